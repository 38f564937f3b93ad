package zalrario;

import java.util.Locale;

import app.utils.Util;

/**
 * One coefficient slot of a Polynomial, either a plain number or text listing coefficient/variable
 * pairs such as "(2.0,A) (1.0,B) ".
 */
public class PolyTerm {
    // text : for non-numeric only. ex : (2.0,A) (1.0,B)
    String text = "";
    // value : numeric value. ex : 2, 3
    double value = 0;

    // numeric : true when the term holds a plain number, false when it holds text
    boolean numeric = true;

    public PolyTerm() {

    }

    public PolyTerm(double Value) {
        this.value = Value;
        this.numeric = true;
    }

    public PolyTerm(String Text) {
        this.text = Text;
        this.numeric = false;

    }

    /**
     * Matching is by substring, so a search for "A" also hits any entry containing that letter;
     * the last match wins and -1 means none.
     */
    private int last_pos_list(String[] list, String text) {
        int ret = -1;
        for (int i = 0; i < list.length; i++) {
            if (list[i].contains(text)) {
                ret = i;
            }
        }
        return ret;
    }

    /**
     * Takes "(2.5,A)" to 2.5 by blanking the brackets and keeping the part before the comma. The
     * number was written by appendProductTerm, so it is read the same way in every locale.
     */
    private double get_coef_value(String str) {
        String s1 = str;
        s1 = s1.replace('(', ' ');
        s1 = s1.replace(')', ' ');
        String[] list = s1.split(",");
        double dValue = Double.parseDouble(list[0]);
        return dValue;
    }

    /**
     * Concatenates the other term's text with a trailing space; pt's own numeric value is not
     * carried over, so only text terms add up meaningfully.
     */
    public void appendTerm(PolyTerm pt)
    {
        numeric = false; // after append,  only can be non-numeric
        text += pt.getText().trim() + " ";
    }

    /**
     * Records pt2's numeric value paired with pt1's text, e.g. pt2=3 and pt1 text "A" gives
     * "(3.0,A) ".
     */
    public static void appendProductTerm(PolyTerm pt_out, PolyTerm pt1, PolyTerm pt2) {
        pt_out.numeric = false;
        String s = "";
        s += "(" + pt2.getValue() + "," + pt1.getText() + ") ";
        pt_out.text += s;
    }

    /**
     * Rounds this term's own value (not dValue) to the given places and compares exactly, e.g.
     * 0.999 at 2 places gives 1.00 and matches 1.
     */
    public boolean isValueRounded(double dValue, int iDecimalPlace) {
        String format = "%." + iDecimalPlace + "f";

        String s = String.format(Locale.getDefault(), format, value);
        double dVal = Util.parseDouble(s, 1);
        if (dVal == dValue) {
            return true;
        } else {
            return false;
        }
    }

    public String toDisplayString(int iDecimalPlace) {
        String ret = "";
        String format = "%." + iDecimalPlace + "f";

        // Text holding pairs is reformatted; other text is shown raw.
        if (numeric) {
            ret = String.format(Locale.getDefault(), format, value);
        } else {
            if (text.contains("("))
            {
                ret = formatExpression(iDecimalPlace);
            } else {
                ret = text;
            }

        }
        return ret;
    }

    //              (1,A) (2,X)
    public double[] valuesFor(char[] vars) {
        double[] buf = new double[vars.length];

        String s1 = text;
        String[] list = s1.split(" ");   // split to each variable
        for (int i = 0; i < vars.length; i++) {
            char chVar = vars[i];
            int iPos_in_list = last_pos_list(list, "," + chVar + ")");
            if (iPos_in_list == -1) {
                // variable not found, value=0
                buf[i] = 0;
            } else {
                double dCoefValue = get_coef_value(list[iPos_in_list]);
                buf[i] = dCoefValue;
            }
        }
        return buf;
    }


    public String getText() {
        return text;
    }

    public double getValue() {
        return value;
    }

    /**
     * A text term counts as negative only when its text starts with "-"; empty text is not
     * negative.
     */
    public boolean isNegative() {
        if (numeric) {
            return value < 0;
        } else {
            if (text.length() != 0) {
                String sParsing = text.substring(0, 1);
                if (sParsing.compareTo("-") == 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    // Format expression. ex   (2,x) ==> 2.00 x    (3,A) (4,X) ==> (3.00 A + 4.00 X)
    public String formatExpression(int iDecimalPlace) {
        StringBuilder sb = new StringBuilder();

        String[] list = text.split(" ");      //(3,A)  (-1.2000,B)  (4,X)

        // Brackets are added only when there are two or more pairs.
        if (list.length > 1) {
            sb.append("(");
        }

        for (int i = 0; i < list.length; i++) {
            LabeledValue lv = LabeledValue.parse(list[i]);

            sb.append(lv.format(iDecimalPlace));

            if (i != list.length - 1) {
                sb.append(" + ");
            }
        }
        if (list.length > 1) {
            sb.append(")");
        }


        return sb.toString();
    }
}
