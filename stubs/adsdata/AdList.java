/*
 * Stand-in for the house-ad inventory of the ad service (adsdata), which no registry here serves.
 * It lists the developer's own apps, more entries than the ad wall has rows on any phone.
 */
package adsdata;

import java.util.ArrayList;

import app.ui.AppEntry;
import app.ui.AppIds;

public class AdList {
    public ArrayList<AppEntry> items = new ArrayList<>();

    /** englishOnly leaves out the entries that are not in English */
    public AdList(boolean englishOnly) {
        add(AppIds.secure_delete, "Secure delete", "Delete files for good", "securedelete");
        add(AppIds.cube_timer, "Cube Timer", "Time your Rubik's cube solves", "cubetimer");
        add(AppIds.mybowling, "My Bowling", "Bowling scores and pin locations", "mybowling");
        add(AppIds.duckpin_bowling, "Scoreboard for duckpin", "Duckpin bowling scores", "duckpinbowling");
        add(AppIds.archery, "Archery Score Keeper", "Scores of each session", "archery");
        add(AppIds.gpsloggerlite, "GPS Logger Lite", "Log GPS data to the SD card", "gpsloggerlite");
        add(AppIds.nmeatools, "NMEA Tools", "Log raw NMEA sentences", "nmeapaserpro");
        add(AppIds.gsensor_logger, "G-Sensor Logger", "Log accelerometer data", "gsensor_debug");
        add(AppIds.easy_expense, "Easy Expense", "Track income and expense", "easyexpense");
        add(AppIds.pico_workshop, "Pico workshop", "MicroPython projects", "pico_workshop");
        add(AppIds.pico_workshop_arduino, "Pico workshop (Arduino)", "Arduino IDE projects", "pico_workshop_arduino2");
        add(AppIds.rpi_workshop, "Raspberry Pi Workshop", "Displays, sensors, IoT", "rpi_workshop");
        add(AppIds.arduino_workshop, "Arduino workshop", "Displays, sensors, IoT", "arduinoworkshop");
        add(AppIds.maker_projects, "Maker projects 360", "8051, AVR, Arduino, STM32 projects", "mymakerproject");
        add(AppIds.opamp_tools, "Op-amp tools", "Amplifier, comparator, filter", "opamp_tools");
        add(AppIds.thermistor, "Thermistor Tool", "Temperature and resistance", "thermistor");
        add(AppIds.c8051_tutorial, "8051 tutorial", "21 projects with C source", "C8051_tutoriallite");
        add(AppIds.c8051_studio, "8051 Studio", "Generate 8051 C code", "C8051_studiopro");
        add(AppIds.avr_tutorial, "AVR Tutorial", "Generate AVR C code", "atmega_tutoriallite");
        add(AppIds.timer555, "Timer 555 Calculator", "Astable and monostable circuits", "timer555calculator");
        add(AppIds.eecalculator, "Electronics toolbox", "Basic electronic calculators", "eecalculator");
        add(AppIds.regulator, "Voltage Regulator", "Resistors for an output voltage", "regulator");
        add(AppIds.rc_circuit, "RC Circuit", "Time constant and cutoff frequency", "rccircuit");
        add(AppIds.lc_circuit, "LC Circuit", "Resonant frequency", "lccircuit");
        add(AppIds.number65536, "65536", "Puzzle game", "number65536");
        add(AppIds.linear_equation, "Linear Equations", "Solve linear equations", "linearequation");
        add(AppIds.quadratic, "Quadratic Equations", "Real and complex roots", "quadratic");
        add(AppIds.cubic_equation, "Cubic Equations", "Real and complex roots", "cubicequation");
        add(AppIds.sd_refresh, "SD Refresh", "Refresh files on the SD card", "sdrefresh");
        if (!englishOnly) {
            add(AppIds.hkid_verifier, "香港身份證驗證器", "檢查香港身份證號碼", "hkidverifier");
        }
    }

    void add(int icon, String title, String description, String name) {
        items.add(new AppEntry(icon, title, description, "market://details?id=com.sampledev." + name));
    }
}
