package com.norritec.more_app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import app.ui.AppCategory;
import app.ui.AppEntry;
import app.ui.AppIds;
import app.ui.AppListAdapter;
import app.ui.DeviceUtils;
import app.ui.AppUtils;
import app.ui.ItemPosition;
import app.ui.LayoutIds;
import app.ui.StringIds;
import app.ui.IdsManager;

/**
 * The add*Apps methods write into the field sections and read englishOnly through addItem, so they
 * have to run after onCreate has set englishOnly.
 */
public class Activity_moreapp extends AppCompatActivity {
    /**
     * Holds the activity itself; the anonymous click listener uses it to start the market intent
     * and show the toast, because this inside the listener would be the listener.
     */
    Context context = this;
    /**
     * Categories in the order they were added; only the add*Apps methods fill it, and the click
     * handler reads it to resolve positions.
     */
    ArrayList<AppCategory> sections;
    /**
     * Stays null until onCreate has built every category.
     */
    AppListAdapter adapter;
    /**
     * Last entry the user tapped, set in the click handler just before its URL is opened.
     */
    AppEntry selectedItem;
    /**
     * True means addItem drops entries whose public_app flag is false; onCreate sets it before any
     * category is built.
     */
    boolean englishOnly;
    /**
     * Starts empty and stays empty when the activity is launched without extras, in which case the
     * toolbar and activity titles are set to an empty string.
     */
    String pageTitle;

    /**
     * Sets defaults before onCreate runs, so sections is already an empty list when the first
     * add*Apps call appends to it.
     */
    public Activity_moreapp() {
        adapter = null;
        pageTitle = "";
        sections = new ArrayList<AppCategory>();
    }

    // when englishOnly is set, only public apps are listed
    public void addItem(ArrayList<AppEntry> sections, boolean public_app, int iconId, String title, String desc, String pkg_name) {
        if (englishOnly == false) {
            sections.add(new AppEntry(iconId, title, desc, "market://details?id=" + pkg_name));
        } else {
            // Entries with public_app false are skipped without notice in this branch, so a
            // category can end up with no items.
            if (public_app == true) {
                sections.add(new AppEntry(iconId, title, desc, "market://details?id=" + pkg_name));
            }
        }
    }


    /**
     * Builds the Data Logger category; all three entries are public, so it is listed whatever
     * englishOnly is.
     */
    public void addDataLoggerApps() {
        AppCategory section = new AppCategory("Data Logger");
        ArrayList<AppEntry> items = new ArrayList<>();

        // 1.GPS Logger Lite
        addItem(items, true, AppIds.gpsloggerlite, "GPS Logger Lite", "Log gps data into SD card", "com.sampledev.gpsloggerlite");

        // 2.NMEA Tools
        addItem(items, true, AppIds.nmeatools, "NMEA Tools", "Log raw NMEA sentences into SD card", "com.sampledev.nmeapaserpro");

        // 3.g-sensor Logger
        addItem(items, true, AppIds.gsensor_logger, "G-Sensor Logger", "Log accelerometer data CSV file", "com.sampledev.gsensor_debug");

        section.setItems(items);
        // A category is appended only when at least one entry got past addItem's filter, so an
        // empty category never reaches sections.
        if (items.size() != 0) sections.add(section);
    }

    /**
     * Maths category with three public entries; because of the call order in onCreate it sits
     * between Game and Misc.
     */
    public void addMathsApps() {
        AppCategory section = new AppCategory("Maths");
        ArrayList<AppEntry> items = new ArrayList<>();

        // 1.Linear equations
        addItem(items, true, AppIds.linear_equation, "Linear Equations", "Solver linear equations", "com.sampledev.linearequation");

        // 2.Quadratic equations
        addItem(items, true, AppIds.quadratic, "Quadratic Equations", "Solve quadratic equations showing real roots and complex roots", "com.sampledev.quadratic");

        // 3.Cubic equations
        addItem(items, true, AppIds.cubic_equation, "Cubic Equations", "Solve cubic equations showing real roots and complex roots", "com.sampledev.cubicequation");

        section.setItems(items);
        if (items.size() != 0) sections.add(section);
    }

    /**
     * Electronics category, the largest with fifteen entries, all public; the descriptions carry
     * bullet characters and CRLF line breaks that are handed to AppEntry as they are.
     */
    public void addElectronicsApps() {
        AppCategory section = new AppCategory("Electronics");

        ArrayList<AppEntry> items = new ArrayList<>();

        // 1.Pico Workshop (MicroPython)
        addItem(items, true, AppIds.pico_workshop, "Pico workshop (MicroPython)", "\u2022 Displays, sensors, automation, IoT projects and more...\r\n", "com.sampledev.pico_workshop");

        // 2.Pico Workshop (Arduino IDE)
        addItem(items, true, AppIds.pico_workshop_arduino, "Pico workshop (Arduino IDE)", "\u2022 Displays, sensors, automation, IoT projects and more...\r\n", "com.sampledev.pico_workshop_arduino2");

        //3.Raspberry Pi Workshop
        addItem(items, true, AppIds.rpi_workshop, "Raspberry Pi Workshop", "\u2022 Displays, sensors, automation, IoT projects and more...\r\n", "com.sampledev.rpi_workshop");

        // 4.Arduino workshop
        addItem(items, true, AppIds.arduino_workshop, "Arduino workshop", "\u2022 Displays, sensors, automation, IoT projects and more...\r\n", "com.sampledev.arduinoworkshop");

        // 5.My Maker Project
        addItem(items, true, AppIds.maker_projects, "Maker projects 360", "\u2022 Support 8051, Atmega16, Arduino Uno, NodeMCU, STM32, Raspberry Pi\r\n" +
                "\u2022 Displays, sensors, automation, IoT projects\r\n", "com.sampledev.mymakerproject");

        // 6.Operational Amplifier tools
        addItem(items, true, AppIds.opamp_tools, "Operational amplifier tools", "\u2022 amplifier, comparator, filter, oscillator\r\n", "com.sampledev.opamp_tools");

        // 7.Thermistor tools
        addItem(items, true, AppIds.thermistor, "Thermistor Tool", "\u2022 support β model\r\n" +
                        "\u2022 support Steinhart–Hart model\r\n" +
                        "\u2022 conversion between temperature and resistance\r\n" +
                        "\u2022 show temperature-resistance graph\r\n",
                "com.sampledev.thermistor");

        //8.8051 tutorial lite
        addItem(items, true, AppIds.c8051_tutorial, "8051 tutorial", "21 projects with C source code\r\n" +
                "\u2022 8051 C language\r\n" +
                "\u2022 Baud calculator\r\n" +
                "\u2022 Auto generate C source code of timer mode 0,1,2\r\n" +
                "\u2022 Generate data pattern of 8x8 LED matrix\r\n" +
                "\u2022 21 projects including LED, buzzer, key switch, external interrupt, 7-segment display, 8x8 led matrix," +
                " timer (mode 0,1,2), 4x4 keypad, piano, serial debug monitor, 16x2 LCM, eeprom,etc\r\n", "com.sampledev.C8051_tutoriallite");

        //9.8051 Studio
        addItem(items, true, AppIds.c8051_studio, "8051 Studio", "Generate C source code by a few clicks\r\n" +
                "\u2022 Support led, key switch, keypad, LCM, etc\r\n" +
                "\u2022 Fast timer 0,1 setting\r\n" +
                "\u2022 Pin conflict detection\r\n", "com.sampledev.C8051_studiopro");

        //10.AVR Tutorial
        addItem(items, true, AppIds.avr_tutorial, "AVR Tutorial", "Generate C source code by a few clicks\r\n" +
                "\u2022 Support led, key switch, keypad, LCM, etc\r\n" +
                "\u2022 Fast timer, uart setting\r\n" +
                "\u2022 Pin conflict detection\r\n", "com.sampledev.atmega_tutoriallite");

        //11.timer555 Calculator
        addItem(items, true, AppIds.timer555, "Timer 555 Calculator", "Calculate 555 astable and monostable circuit", "com.sampledev.timer555calculator");

        //12.EECalculator
        addItem(items, true, AppIds.eecalculator, "Electronics toolbox", "Collection of basic electronic calculators\r\n" +
                "\u2022 Resistor in series / parallel\r\n" +
                "\u2022 Ratio R1/R2, voltage divider\r\n" +
                "\u2022 Ohm's Law calculation\r\n" +
                "\u2022 Star-delta conversion\r\n" +
                "\u2022 RC charging circuit\r\n" +
                "\u2022 RC, RL, LC Filter\r\n" +
                "\u2022 Timer 555 circuit\r\n", "com.sampledev.eecalculator");

        // 13.Voltage regulator
        addItem(items, true, AppIds.regulator, "Voltage Regulator", "\u2022 To find out resistors making a desired output voltage\r\n" +
                "\u2022 Calculate resistor values / output voltage\r\n" +
                "\u2022 Export result to CSV file\r\n", "com.sampledev.regulator");

        // 14.RC Circuit
        addItem(items, true, AppIds.rc_circuit, "RC Circuit", "1.Calculate time constant by R and\n" +
                "2. Calculate cutoff frequency by resistor and capacitor values", "com.sampledev.rccircuit");

        // 15.LC Circuit
        addItem(items, true, AppIds.lc_circuit, "LC Circuit", "Calculate resonant frequency by capacitor and inductor values", "com.sampledev.lccircuit");

        section.setItems(items);
        // Same non-empty check as the other categories; with fifteen public entries this section
        // is always added.
        if (items.size() != 0) sections.add(section);
    }

    /**
     * Finance category holding a single public entry.
     */
    public void addFinanceApps() {
        AppCategory section = new AppCategory("Finance");
        ArrayList<AppEntry> items = new ArrayList<>();

        // 1.Easy Expense
        addItem(items, true, AppIds.easy_expense, "Easy Expese", "\u2022 Keep tracks of income and expense\r\n" +
                "\u2022 Customize income and expense categories\r\n" +
                "\u2022 Report generation\r\n" +
                "\u2022 Export to CSV file\r\n", "com.sampledev.easyexpense");
        section.setItems(items);
        if (items.size() != 0) sections.add(section);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.layoutRoot);

        // Screens of 7 inches or more keep the default orientation handling, and anything smaller
        // is locked to portrait; for example, a 6.1-inch phone takes the else branch.
        double inches = DeviceUtils.getScreenInches(this);
        if (inches >= 7.0) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // check parent activity
        Bundle bundle = getIntent().getExtras();
        // Defaults to public-only when there are no extras. If extras exist but have no EN_APP
        // key, getBoolean returns false, so every entry, public or not, is listed.
        englishOnly = true;
        if (bundle != null) {
            englishOnly = bundle.getBoolean("EN_APP");    //from parent activity
            pageTitle = bundle.getString("TITLE");        //from parent activity
            // A missing TITLE falls back to the string resource; with no extras at all this block
            // is skipped and pageTitle keeps the constructor's empty string.
            if (pageTitle == null)
                pageTitle = getString(StringIds.stringTitle);
        }

        Toolbar toolbar = findViewById(IdsManager.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(pageTitle);

        AppUtils.applyEdgeToEdge(this);

        // The call order fixes the order of categories in sections: Utilities, Sports, Data
        // Logger, Finance, Electronics, 香港, Game, Maths, Misc. Each call appends, so calling one
        // twice would add its category twice.
        addUtilitiesApps();
        addSportsApps();
        addDataLoggerApps();
        addFinanceApps();
        addElectronicsApps();
        addHongKongApps();
        addGameApps();
        addMathsApps();
        addMiscApps();

        // show listview
        final ListView listView = findViewById(IdsManager.listView);
        // Created only after every category is in place, because the click handler indexes into
        // the same sections list the adapter was given.
        adapter = new AppListAdapter(this, sections);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                final Object o = listView.getItemAtPosition(i);
                Log.v("Listview", "select " + i);
                // Turns the flat list position i into a section index and an offset within that
                // section's items, so the lookup depends on sections being the list passed to the
                // adapter.
                ItemPosition p = AppCategory.locate(sections, i);

                // The section's items are the AppEntry objects that addItem created, which is why
                // the cast holds.
                selectedItem = (AppEntry) sections.get(p.sectionIndex).getItems().get(p.offset);
                Uri uri = Uri.parse(selectedItem.url);

                Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);

                try {
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the market URI; that case is caught and reported in a long toast instead of
                    // crashing the activity.
                    context.startActivity(gotoMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, getString(StringIds.stringMessage), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Also sets the activity's own title to pageTitle, matching the text put on the toolbar
        // earlier.
        setTitle(pageTitle);
    }

    /**
     * Game category with one public entry.
     */
    public void addGameApps() {
        AppCategory section = new AppCategory("Game");
        ArrayList<AppEntry> items = new ArrayList<>();

        //1.65536
        addItem(items, true, AppIds.number65536, "65536", "Puzzle game", "com.sampledev.number65536");

        section.setItems(items);
        if (items.size() != 0) sections.add(section);
    }

    /**
     * Hong Kong category whose only entry is non-public. When englishOnly is true, addItem drops
     * that entry, items stays empty and the section is not added; for example, launching with no
     * extras hides this category entirely.
     */
    public void addHongKongApps() {
        AppCategory section = new AppCategory("香港");
        ArrayList<AppEntry> items = new ArrayList<>();

        //1.Hong Kong Id Verifier
        addItem(items, false, AppIds.hkid_verifier, "香港身份證驗證器", "檢查香港身份證號碼是否正確", "com.sampledev.hkidverifier");

        section.setItems(items);
        if (items.size() != 0) sections.add(section);
    }

    /**
     * Misc. category; onCreate builds it last, so it ends the list.
     */
    public void addMiscApps() {
        AppCategory section = new AppCategory("Misc.");
        ArrayList<AppEntry> items = new ArrayList<>();

        //1.SD Refresh
        addItem(items, true, AppIds.sd_refresh, "SD Refresh", "Refresh files in SDCard", "com.sampledev.sdrefresh");

        section.setItems(items);
        if (items.size() != 0) sections.add(section);
    }

    /**
     * Sports category with three public entries, second in the list after Utilities.
     */
    public void addSportsApps() {
        AppCategory section = new AppCategory("Sports");
        ArrayList<AppEntry> items = new ArrayList<>();

        //1.MyBowling
        addItem(items, true, AppIds.mybowling, "My Bowling", "Record bowling score or pin location in database", "com.sampledev.mybowling");

        // 2.Duck pin bowling
        addItem(items, true, AppIds.duckpin_bowling, "Scoreboard for duckpin", "Record bowling score or pin location in database", "com.sampledev.duckpinbowling");

        // 3.Archery Scorer Keeper
        addItem(items, true, AppIds.archery, "Archery Score Keeper", "Keep track score of each session", "com.sampledev.archery");
        section.setItems(items);
        if (items.size() != 0) sections.add(section);
    }

    /**
     * Utilities category, built first in onCreate so it opens the list; its first description
     * spans two lines through an embedded CRLF.
     */
    public void addUtilitiesApps() {
        AppCategory section = new AppCategory("Utilities");
        ArrayList<AppEntry> items = new ArrayList<>();

        // 1.Secure delete
        addItem(items, true, AppIds.secure_delete, "Secure delete", "Delete files\r\n" +
                "*** Deleted files CANNOT be recovered ***", "com.sampledev.securedelete");


        // 2.Cube timer
        addItem(items, true, AppIds.cube_timer, "Cube Timer", "Records the time for completion of Rubik 3x3x3, 4x4x4 etc.", "com.sampledev.cubetimer");

        section.setItems(items);
        // Appended only when non-empty, the same rule as every other category.
        if (items.size() != 0) sections.add(section);
    }
}
