/*
 * Gathers the drawable ids of the listed apps' icons under short names, so other code reaches an
 * icon through this class instead of through R.
 */
package app.ui;

import com.norritec.partial_fraction.R;

/**
 * Icon of each listed app
 */
public abstract class AppIds {
    /**
     * The fields are in alphabetical order of their names, and each copies the matching app_
     * drawable id from R. A new icon needs both the drawable resource and a field here.
     */
    public static final int archery = R.drawable.app_archery;
    public static final int arduino_workshop = R.drawable.app_arduino_workshop;
    public static final int avr_tutorial = R.drawable.app_avr_tutorial;
    public static final int c8051_studio = R.drawable.app_c8051_studio;
    public static final int c8051_tutorial = R.drawable.app_c8051_tutorial;
    public static final int cube_timer = R.drawable.app_cube_timer;
    public static final int cubic_equation = R.drawable.app_cubic_equation;
    public static final int duckpin_bowling = R.drawable.app_duckpin_bowling;
    public static final int easy_expense = R.drawable.app_easy_expense;
    public static final int eecalculator = R.drawable.app_eecalculator;
    public static final int gpsloggerlite = R.drawable.app_gpsloggerlite;
    public static final int gsensor_logger = R.drawable.app_gsensor_logger;
    public static final int hkid_verifier = R.drawable.app_hkid_verifier;
    public static final int lc_circuit = R.drawable.app_lc_circuit;
    public static final int linear_equation = R.drawable.app_linear_equation;
    public static final int maker_projects = R.drawable.app_maker_projects;
    public static final int mybowling = R.drawable.app_mybowling;
    public static final int nmeatools = R.drawable.app_nmeatools;
    public static final int number65536 = R.drawable.app_number65536;
    public static final int opamp_tools = R.drawable.app_opamp_tools;
    public static final int pico_workshop = R.drawable.app_pico_workshop;
    public static final int pico_workshop_arduino = R.drawable.app_pico_workshop_arduino;
    public static final int quadratic = R.drawable.app_quadratic;
    public static final int rc_circuit = R.drawable.app_rc_circuit;
    public static final int regulator = R.drawable.app_regulator;
    public static final int rpi_workshop = R.drawable.app_rpi_workshop;
    public static final int sd_refresh = R.drawable.app_sd_refresh;
    public static final int secure_delete = R.drawable.app_secure_delete;
    public static final int thermistor = R.drawable.app_thermistor;
    public static final int timer555 = R.drawable.app_timer555;
}
