/*
 * Screen that decomposes a rational function into partial fractions from two fields of
 * space-separated coefficients (the defaults are 3 7 over 1 8 15). As the user types,
 * SpaceCollapseWatcher keeps single spacing and redraws a stacked HTML preview of the fraction.
 * calculate parses, validates and runs PartialFractionSolver, and that solver is then reused by
 * the export and report actions, each of which recalculates first. The AdvData passed in the
 * intent decides whether the screen runs in preview mode, where denominators are limited to three
 * coefficients.
 */
package com.norritec.act_control_system_group.act_partial_fraction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norritec.act_calculator_adv.AdvData;
import com.norritec.act_print.Activity_score_sheet;
import com.norritec.partial_fraction.Myapp;
import com.norritec.partial_fraction.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import fileio.TextFileWriter;
import zalrario.FractionTerm;
import zalrario.HtmlReportCopier;
import zalrario.PartialFractionSolver;
import app.math.DoubleArrays;
import app.math.Polynomial;
import app.utils.ActivityUtil;
import app.utils.MessageDialog;
import app.utils.SaveNotifier;
import app.utils.StringUtil;
import app.utils.Util;

/**
 * User can input numerator and denominator separated by space
 */
public class Activity_partial_fraction extends AppCompatActivity implements View.OnClickListener {
    final String tag = "EECAL";
    Context context = this;
    Myapp myApp;
    EditText et_numerator, et_denominator;
    TextView tv_result;
    PartialFractionSolver solver;
    Button btn_cal, btn1, btn2, btn3, btn4;
    AdvData advData;
    TextView tv_html;
    ImageButton ibtn_export, ibtn_report;
    SpaceCollapseWatcher numWatcher, denWatcher;
    ArrayList entries = new ArrayList<>();

    /**
     * Watches one field, picked by which_et (0 numerator, 1 denominator), to redraw the preview on
     * every edit and to collapse a doubled space back to one.
     */
    private class SpaceCollapseWatcher implements TextWatcher {
        int which_et = 0;
        String mLastText = "";
        int mNewCursorPosition = 0;

        public SpaceCollapseWatcher(int b) {
            which_et = b;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Records where the edit starts so the cursor can be put back there after a collapse.
            mLastText = s.toString();
            mNewCursorPosition = start;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String newText = s.toString();
            updateHtmlPreview(newText);
        }


        @Override
        public void afterTextChanged(Editable s) {
            // Typing a second space after "3 " gives "3  ", which is rewritten as "3 " with the
            // cursor at 2, where the edit began. The watcher is detached around setText, since
            // setText would otherwise fire this watcher again on its own rewrite.
            final EditText[] array = {et_numerator, et_denominator};
            final SpaceCollapseWatcher[] watcher = {numWatcher, denWatcher};
            String s1 = array[which_et].getText().toString();
            boolean found = false;
            if (s1.contains("  ")) {
                found = true;
                s1 = s1.replace("  ", " ");
            }

            Log.d(tag, "afterTextChanged: idx=" + which_et + ", found=" + (found ? "y" : "n"));
            if (found) {
                array[which_et].removeTextChangedListener(watcher[which_et]);
                array[which_et].setText(s1);
                array[which_et].addTextChangedListener(watcher[which_et]);
                array[which_et].setSelection(mNewCursorPosition);
            }
        }
    }


    public void initViews() {
        et_numerator = (EditText) findViewById(R.id.et_numerator);
        et_denominator = (EditText) findViewById(R.id.et_denominator);
        tv_result = (TextView) findViewById(R.id.tv_result);

        btn_cal = (Button) findViewById(R.id.btn_cal);
        btn_cal.setOnClickListener(this);
        ibtn_export = (ImageButton) findViewById(R.id.ibtn_export);
        ibtn_export.setOnClickListener(this);
        ibtn_report = (ImageButton) findViewById(R.id.ibtn_report);
        ibtn_report.setOnClickListener(this);

        btn1 = (Button) findViewById(R.id.btn1);
        btn2 = (Button) findViewById(R.id.btn2);
        btn3 = (Button) findViewById(R.id.btn3);
        btn4 = (Button) findViewById(R.id.btn4);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);

        //disable 4 test buttons
        btn1.setVisibility(View.GONE);
        // The preset buttons are wired up but hidden, so loadPreset cannot be reached through them
        // while they stay hidden.
        btn2.setVisibility(View.GONE);
        btn3.setVisibility(View.GONE);
        btn4.setVisibility(View.GONE);
    }


    /**
     * Returns 0 after writing the solver's HTML into tv_result, or -1 after a message when input
     * is rejected or the solver returns null; the result is cleared first so a rejected run leaves
     * it empty. On success the solver field holds this result for the export and report actions.
     */
    public int calculate() {
        String s;
        Util.hideKeyboard(this);
        tv_result.setText("");

        double[] b_num = DoubleArrays.parseDoubles(et_numerator.getText().toString().trim(), " ");
        double[] a_den = DoubleArrays.parseDoubles(et_denominator.getText().toString().trim(), " ");

        // limit order check.
        if (advData.iapData.purchased == false) {
            // Without the purchase only denominators of up to three coefficients pass: the default
            // 1 8 15 is accepted, preset 0's 1 3 7 5 is refused.
            if (a_den.length > 3) {
                MessageDialog.show(context, getString(R.string.MESSAGE), getString(R.string.preview_allow_order2));
                return -1;
            }
        }
        if ((b_num.length == 0) || (a_den.length == 0)) {
            MessageDialog.show(context, getString(R.string.MESSAGE), getString(R.string.partial_fraction_error));
            return -1;
        }
        // A lone 0 in either field is rejected like an empty field.
        if (((b_num.length == 1 && b_num[0] == 0)) || ((a_den.length == 1 && a_den[0] == 0))) {
            MessageDialog.show(context, getString(R.string.MESSAGE), getString(R.string.partial_fraction_error));
            return -1;
        }

        // The typed order is reversed before each Polynomial is built, and the numerator's degree
        // must be strictly below the denominator's, so only proper fractions reach the solver.
        double x[] = DoubleArrays.reverseArray(b_num);
        double y[] = DoubleArrays.reverseArray(a_den);
        Polynomial p1 = new Polynomial(x);
        Polynomial p2 = new Polynomial(y);
        if (p1.getDegree() >= p2.getDegree()) {
            MessageDialog.show(context, getString(R.string.MESSAGE), getString(R.string.partial_fraction_order_error));
            return -1;
        }

        solver = new PartialFractionSolver(context, p1, p2);
        ArrayList<FractionTerm> list = solver.solve();
        if (list == null) {
            MessageDialog.show(context, getString(R.string.MESSAGE), getString(R.string.partial_fraction_error));
            return -1;
        }

        for (int i = 0; i < list.size(); i++) {
            Log.d(tag, "onBtnTest_click: " + "\r\n" + list.get(i).toDisplayString(2));
        }
        s = solver.toHtmlString();
        tv_result.setText(s);
        return 0;
    }

    /**
     * Save result text to file
     */
    public void exportResult() {
        // Recalculating makes the saved text match the current fields; on -1 nothing is written.
        if (calculate() == -1) return;

        String s = tv_result.getText().toString();
        String folder = myApp.getExportFolder();
        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String mdate = df.format(System.currentTimeMillis());
        // The timestamp gives each export its own name, partial_fraction_ followed by the
        // yyyyMMdd_HHmmss time, in the export folder; the saved notice appears only when the
        // writer returns 0.
        String output_fn = folder + "/partial_fraction_" + mdate + ".txt";
        if (TextFileWriter.write(context, output_fn, s) == 0)
            SaveNotifier.showSaved(context, output_fn);

    }

    /**
     * Create Html report file and show it
     */
    public void showHtmlReport() {
        // calculate must run first because it creates the solver whose page is written below; on
        // -1 no report is made.
        if (calculate() == -1) return;

        HtmlReportCopier copier = new HtmlReportCopier();
        // Lets the copier place the jQuery file in the HTML folder if needed before the page is
        // written there.
        copier.copyJqueryIfNeeded(context, myApp.getHtmlFolder());

        //create html file
        String output_fn = myApp.getHtmlFolder() + "/pfd.htm";
        String s = solver.getHtmlPage();
        TextFileWriter.write(context, output_fn, s);
        Log.d(tag, "onBtnHtmlReport_click: file=" + output_fn);

        // open the report
        Bundle bundle = new Bundle();
        bundle.putBoolean("bAssetFile", false);
        bundle.putString("strHtml", output_fn);
        Intent intent = new Intent(context, Activity_score_sheet.class);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity; a view matches at most one branch, so the separate ifs
        // act like a switch.
        if (v == btn_cal) {
            calculate();
        }
        if (v == ibtn_export) {
            exportResult();
        }
        if (v == ibtn_report) {
            showHtmlReport();
        }

        if (v == btn1) {
            loadPreset(0);
        }
        if (v == btn2) {
            loadPreset(1);
        }
        if (v == btn3) {
            loadPreset(2);
        }
        if (v == btn4) {
            loadPreset(3);
        }
    }


    protected void onCreate(Bundle savedInstanceState) {
        Bundle extras;
        Toolbar toolbar;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partial_fraction);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // cannot rotate this screen.

        myApp = (Myapp) getApplication();
        initViews();
        //set title
        setTitle(getString(R.string.partial_fraction_decomposition));
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.partial_fraction_decomposition);

        ActivityUtil.applyEdgeToEdge(this);

        //get data
        extras = getIntent().getExtras();
        if (extras != null) {
            // An intent with extras but no AdvData closes the screen at once.
            advData = extras.getParcelable("AdvData");
            if (advData == null) {
                finish();
                return;
            }
        }

        if (advData.iapData.purchased == false)
            getSupportActionBar().setSubtitle(getString(R.string.preview));


        // The defaults are set before the watchers are attached, so no watcher runs for them; the
        // preview is drawn by the explicit calls at the end.
        et_numerator.setText("3 7");

        et_denominator.setText("1 8 15");
        numWatcher = new SpaceCollapseWatcher(0);
        denWatcher = new SpaceCollapseWatcher(1);
        et_numerator.addTextChangedListener(numWatcher);
        et_denominator.addTextChangedListener(denWatcher);
        onViewsReady();

        updateHtmlPreview(et_numerator.getText().toString());
        updateHtmlPreview(et_denominator.getText().toString());
    }


    public void onViewsReady() {


    }

    /**
     * @param i 0,1,2 select a preset; any other value selects the last one
     */
    public void loadPreset(int i) {
        // Each setText fires the attached watcher, so the preview is redrawn for both fields.
        if (i == 0) {
            et_numerator.setText("1");
            et_denominator.setText("1 3 7 5");
        } else if (i == 1) {
            et_numerator.setText("4 11 9");
            et_denominator.setText("1 4 5 2");
        } else if (i == 2) {
            et_numerator.setText("3 17 51 93 108 56");
            et_denominator.setText("1 7 25 55 74 58 20");
        } else {
            et_numerator.setText("2 7 11 6 -4");
            et_denominator.setText("1 6 16 24 20 8");
        }
    }


    /**
     * Rebuilds the preview from both fields' current text whichever one changed, drawing
     * numerator, a dash rule and denominator on three lines.
     */
    public void updateHtmlPreview(String s) {
        tv_html = findViewById(R.id.tv_html);

        String sNum = et_numerator.getText().toString();
        String sDen = et_denominator.getText().toString();

        Polynomial num = new Polynomial(DoubleArrays.parseDoublesOrdered(sNum, " ", 0));
        Polynomial den = new Polynomial(DoubleArrays.parseDoublesOrdered(sDen, " ", 0));

        String var = "x";
        String sn = num.toCaretString(var);
        String sd = den.toCaretString(var);

        // The rule has as many dashes as the longer caret-notation string, so it spans the wider
        // of the two polynomials.
        int maxlen = Math.max(sn.length(), sd.length());
        String line = StringUtil.repeat("-", maxlen);
        String sEquation = num.toHtmlString(var) + "<br>" + line + "<br>" + den.toHtmlString(var);

        //update html view
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // The flagged overload needs API 24 (N); older devices fall back to the
            // single-argument form.
            tv_html.setText(Html.fromHtml(sEquation, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tv_html.setText(Html.fromHtml(sEquation));
        }
    }
}
