/*
 * Represents one partial-fraction term: a numerator polynomial whose coefficients may still be
 * symbolic unknowns, over a denominator that can be shown as a base raised to an exponent. Callers
 * set the parts with setNumerator, setDenominator and setPower. multiplyBy then clears the common
 * denominator, and assignValues replaces the unknowns with solved numbers. toHtml and formatParts
 * render the term before and after values are assigned.
 */
package zalrario;

import android.util.Log;

import app.utils.StringUtil;

public class FractionTerm {
    final String logTag = "EECAL";
    Polynomial numerator;
    Polynomial denominator;
    /**
     * Read only by the display methods, and only when exponent is not 1.
     */
    Polynomial powerBase;    // example (x^2+1)^2    powerbase = x^2+1,  exponent = 2.

    /**
     * At the default of 1 the denominator is printed directly instead of as (powerBase)^exponent.
     */
    int exponent = 1;


    public FractionTerm() {

    }


    public String toDisplayString(int iDecimalPlace) {
        StringBuilder sb = new StringBuilder();
        sb.append(numerator.toDisplayString("x", iDecimalPlace));
        sb.append("\r\n----------\r\n");

        if (exponent == 1) {
            sb.append(denominator.toDisplayString("x", iDecimalPlace));  // 2x+1
        } else {
            sb.append("(");
            sb.append(powerBase.toDisplayString("x", iDecimalPlace));  // 2x+1
            sb.append(")^");
            sb.append(exponent);

        }
        sb.append("\r\n");

        return sb.toString();
    }

    /**
     * Returns numerator, dash line and denominator for a stacked layout. The width comes from the
     * plain display strings at two decimals, but the stored lines are the HTML forms with caret
     * powers, centred to that width.
     */
    public String[] formatParts() {
        String[] ret = new String[3];

        ret[0] = numerator.toDisplayString("x", 2);
        ret[2] = denominator.toDisplayString("x", 2);
        int iMaxLen = Math.max(ret[0].length(), ret[2].length());
        ret[1] = StringUtil.repeat("-", iMaxLen);
        ret[0] = numerator.toHtmlString("x", 2, true);
        ret[2] = denominator.toHtmlString("x", 2, true);

        ret[0] = StringUtil.padCenter(ret[0], iMaxLen);
        ret[2] = StringUtil.padCenter(ret[2], iMaxLen);

        return ret;
    }


    public Polynomial getDenominator() {
        return denominator;
    }

    // return html text like {2/(x-1)^3}
    public String toHtml() {
        StringBuilder sb = new StringBuilder();

        sb.append("{" + numerator.toHtmlString("x", 2, true) + "}");
        sb.append("/");
        if (exponent == 1) {
            sb.append("{" + denominator.toHtmlString("x", 2, true) + "}");
        } else {
            sb.append("{(");
            sb.append(powerBase.toHtmlString("x", 2, true));
            sb.append(")^");
            sb.append(exponent);
            sb.append("}");
        }
        return sb.toString();
    }

    /**
     * Returns numerator * (commonFactor / denominator). For example, a commonFactor of x^2+x-2
     * over a denominator of x-1 gives the quotient x+2, held as [2,1]. A numerator term with text
     * A then yields "(2.0,A)" at x^0 and "(1.0,A)" at x^1.
     */
    public Polynomial multiplyBy(Polynomial commonFactor) {
        app.math.Polynomial p1 = commonFactor.toCoefficients();
        // A null from toCoefficients means a coefficient is still symbolic, so the division cannot
        // be done and null is passed back to the caller.
        if (p1 == null) {
            return null;
        }

        app.math.Polynomial currentDenominator = this.denominator.toCoefficients();
        if (currentDenominator == null) {
            return null;
        }

        // Relies on the denominator dividing the common factor; how a remainder is handled depends
        // on app.math.Polynomial.
        app.math.Polynomial p3 = p1.divide(currentDenominator);
        Log.d(logTag, "multiple: " + p3.toCaretString("x"));

        // multiple numerator
        Polynomial np = new Polynomial(p3);
        // The quotient is wrapped as a numeric Polynomial because multiply takes its labels from
        // the receiver's text and its numbers from the argument's values.
        Polynomial np2 = this.numerator.multiply(np);

        return np2;
    }


    /**
     * Also resets powerBase to the same polynomial, so setPower must come after this call or its
     * base is overwritten.
     */
    public FractionTerm setDenominator(Polynomial denominator1) {
        this.denominator = denominator1;
        powerBase = denominator1;
        return this;
    }

    public FractionTerm setPower(Polynomial powerBase1, int power1) {
        this.powerBase = powerBase1;
        this.exponent = power1;
        return this;
    }

    public FractionTerm setNumerator(Polynomial numerator1) {
        this.numerator = numerator1;
        return this;
    }

    /**
     * Only the numerator carries unknowns, so the denominator is left untouched.
     */
    public void assignValues(String[] varList, double[] valueList) {
        numerator.assignValues(varList, valueList);

    }

}
