/*
 * Robolectric tests that drive the partial-fraction screen through its text fields and buttons.
 * The screen is launched by start, which passes an AdvData extra whose IAPData flag selects the
 * bought mode or the preview mode. calc enters numerator and denominator coefficients, highest
 * power first, clicks a button and parses the result text back into terms. The tests cover
 * computed decompositions and their locale formatting, the live preview, error dialogs, and the
 * text file and HTML report that the screen writes into the application's folders.
 */
package com.norritec.act_control_system_group.act_partial_fraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.norritec.act_calculator_adv.AdvData;
import com.norritec.act_print.Activity_score_sheet;
import com.norritec.inapp.IAPData;
import com.norritec.partial_fraction.Myapp;
import com.norritec.partial_fraction.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class Activity_partial_fractionTest {
    Activity_partial_fraction a;

    /**
     * The last IAPData argument is the purchase flag: false puts the screen in preview mode, which
     * shows a "preview" subtitle and limits the denominator order. setup() runs the activity
     * through resume, so its views exist when a test reads them.
     */
    void start(boolean bought) {
        AdvData d = new AdvData(0, R.drawable.icon_find_root, "PF", Activity_partial_fraction.class)
                .withIapData(new IAPData("PF", "sku_partial_fraction", "d", bought));
        a = Robolectric.buildActivity(Activity_partial_fraction.class, new Intent().putExtra("AdvData", d)).setup().get();
    }

    EditText et(int id) {
        return a.findViewById(id);
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Sets both fields, clicks, and returns the terms as sorted "numerator/denominator" lines */
    String calc(String num, String den, int button) {
        et(R.id.et_numerator).setText(num);
        et(R.id.et_denominator).setText(den);
        a.findViewById(button).performClick();
        String[] l = text(R.id.tv_result).split("\r\n");
        String[] terms = new String[Math.max(0, (l.length - 3) / 4)];
        for (int i = 0; i < terms.length; i++)
            terms[i] = l[4 + 4 * i].trim() + "/" + l[6 + 4 * i].trim();
        // Sorting as strings makes the assertions independent of the order in which the screen
        // prints the terms, so "-1.00/..." comes before "4.00/...".
        Arrays.sort(terms);
        return String.join("; ", terms);
    }

    @Test
    public void calculateShowsDecomposition() {
        start(true);
        // The denominator x^2 + 8x + 15 is (x + 3)(x + 5). For (3x + 7), A = (3*(-3) + 7) / (-3 +
        // 5) = -1 over x + 3, and B = (3*(-5) + 7) / (-5 + 3) = 4 over x + 5.
        assertEquals("-1.00/x + 3.00; 4.00/x + 5.00", calc("3 7", "1 8 15", R.id.btn_cal));
        // For the double root of (x + 1)^2, the repeated factor is printed in expanded form as x^2
        // + 2.00 x + 1.00, with a zero numerator over x + 1.
        assertEquals("0.00/x + 1.00; 1.00/x^2 + 2.00 x + 1.00", calc("1", "1 2 1", R.id.btn_cal));
        // x^2 + 2x + 5 has discriminant 4 - 20 < 0, so it stays whole and the linear numerator is
        // kept unchanged.
        assertEquals("2.00 x + 3.00/x^2 + 2.00 x + 5.00", calc("2 3", "1 2 5", R.id.btn_cal));
        // For x^2 - 2 the roots are about ±1.41, and the coefficients are ±1/(2√2), about ±0.35. A
        // negative constant is printed without spaces, as "x-1.41".
        assertEquals("-0.35/x + 1.41; 0.35/x-1.41", calc("1", "1 0 -2", R.id.btn_cal));
        assertEquals("0.00 x + 1.00/x^2-x + 1.00", calc("1", "1 -1 1", R.id.btn_cal));
        // x^3 - 1 = (x - 1)(x^2 + x + 1). Here A = 5/3 ≈ 1.67 comes from x = 1, then x^2 gives B =
        // -A, and the constant gives C = A - 5 ≈ -3.33.
        assertEquals("-1.67 x-3.33/x^2 + x + 1.00; 1.67/x-1.00", calc("5", "1 0 0 -1", R.id.btn_cal));
        // x^5 - x = x(x - 1)(x + 1)(x^2 + 1). Evaluating 1 / (the other factors) at x = 0, 1 and
        // -1 gives -1, 0.25 and 0.25, and the leftover quadratic takes 0.5x.
        assertEquals("-1.00/x-0.00; 0.25/x + 1.00; 0.25/x-1.00; 0.50 x + 0.00/x^2 + 0.00 x + 1.00",
                calc("1", "1 0 0 0 -1 0", R.id.btn_cal));
        Locale.setDefault(Locale.GERMAN); // as the language screen sets it
        assertEquals("-1,00/x + 3,00; 4,00/x + 5,00", calc("3 7", "1 8 15", R.id.btn_cal));
        // Locale.setDefault is JVM-wide, so US is restored to keep comma decimals out of later
        // tests.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void previewFollowsTyping() {
        start(true);
        // The typed space does not stay as keyed in: the field's text ends up as "3 7", and the
        // preview below uses that value.
        et(R.id.et_numerator).getText().insert(2, " ");
        assertEquals("3 7", et(R.id.et_numerator).getText().toString());
        et(R.id.et_denominator).setText("1 0 -2");
        // The preview updates on setText without any click. It prints one decimal, keeps zero
        // coefficients, and sets the numerator over a dashed line above the denominator.
        assertEquals("3.0 x + 7.0 \n------------------\nx2 + 0.0 x - 2.0 ", text(R.id.tv_html));
    }

    @Test
    public void errorsShowMessageAndNoResult() {
        // An unbought start, so the third case below hits the preview's order limit.
        start(false);
        assertEquals("preview", a.getSupportActionBar().getSubtitle());
        String err = a.getString(R.string.partial_fraction_error);
        // Empty or zero numerators and a zero denominator give the general error. A numerator of
        // order 2 over a denominator of order 1 gives the order error. A cubic denominator in
        // preview mode gives the order-2 limit message.
        String[][] cases = {{"", "1 2", err}, {"0", "1 2", err}, {"1", "0", err},
                {"1 2 3", "1 2", a.getString(R.string.partial_fraction_order_error)},
                {"1", "1 3 7 5", a.getString(R.string.preview_allow_order2)}};
        for (String[] c : cases) {
            // calc returns "" because the result text stays empty when input is rejected.
            assertEquals("", calc(c[0], c[1], R.id.btn_cal));
            assertEquals("", text(R.id.tv_result));
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(d.isShowing());
            assertEquals(c[2], shadowOf(d).getMessage());
            // Without dismissing, a case that showed no dialog would still pass the isShowing
            // check on the previous case's dialog.
            d.dismiss();
        }
    }

    @Test
    public void exportWritesFileAndTellsPath() throws Exception {
        start(true);
        a.findViewById(R.id.ibtn_export).performClick();
        File[] f = new File(((Myapp) a.getApplication()).getExportFolder()).listFiles();
        // Exactly one file, so the export folder starts empty in each test and a click writes one
        // file named with an eight-digit and a six-digit stamp.
        assertEquals(1, f.length);
        assertTrue(f[0].getName().matches("partial_fraction_\\d{8}_\\d{6}\\.txt"));
        // The export holds the result text computed at startup from the fields' initial values.
        assertEquals(text(R.id.tv_result), new String(Files.readAllBytes(f[0].toPath()), "UTF-8"));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith(f[0].getPath()));
    }

    @Test
    public void reportWritesPageAndOpensScoreSheet() throws Exception {
        start(true);
        a.findViewById(R.id.ibtn_report).performClick();
        // The report click writes pfd.htm into the HTML folder and hands that path to the score
        // sheet with bAssetFile false.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_score_sheet.class.getName(), i.getComponent().getClassName());
        assertFalse(i.getBooleanExtra("bAssetFile", true));
        String dir = ((Myapp) a.getApplication()).getHtmlFolder();
        assertEquals(dir + "/pfd.htm", i.getStringExtra("strHtml"));
        String page = new String(Files.readAllBytes(new File(dir, "pfd.htm").toPath()), "UTF-8");
        // For the initial input (3x + 7) over (x + 3)(x + 5), A(x + 5) + B(x + 3) collects to (A +
        // B)x + (5A + 3B), which is shown as this equation line.
        assertTrue(page.contains("={(1.00 B  + 1.00 A ) x + (3.00 B  + 5.00 A ) } $"));
        assertTrue(page.contains("{-1.00 }/{x + 3.00 }") && page.contains("{4.00 }/{x + 5.00 }"));
        // The page shows the solved values A = -1.00 and B = 4.00.
        assertTrue(page.contains("= 7.0......") && page.contains("= -1.00<br>") && page.contains("= 4.00<br>"));
        assertTrue(new File(dir, "jquery-3.4.1.min.js").exists());
        // A second report reads the current fields and overwrites pfd.htm. For (x + 1)^3 the terms
        // are A/(x + 1) + B/(x + 1)^2 + C/(x + 1)^3, whose constant coefficient is A + B + C.
        et(R.id.et_denominator).setText("1 3 3 1");
        a.findViewById(R.id.ibtn_report).performClick();
        page = new String(Files.readAllBytes(new File(dir, "pfd.htm").toPath()), "UTF-8");
        assertTrue(page.contains("(1.00 A  + 1.00 B  + 1.00 C ) } $"));
    }
}
