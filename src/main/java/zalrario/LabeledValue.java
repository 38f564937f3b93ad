/*
 * Pairs a number with a text label, the form used by the "(number,label)" tokens inside symbolic
 * polynomial terms. It parses one token and formats it for display.
 */
package zalrario;

import java.util.Locale;

// handle value with label. ex (2,x).

public class LabeledValue {
    final String logTag = "EECAL";
    double number = 0;
    String label = "";


    public LabeledValue(double Number, String Label) {
        this.number = Number;
        this.label = Label;
    }

    public LabeledValue() {

    }

    // format ==>  2.3500 x
    public String format(int iDecimalPlace) {
        StringBuilder sb = new StringBuilder();
        String format = "%." + iDecimalPlace + "f";

        // The default locale decides the decimal separator of the printed number.
        sb.append(String.format(Locale.getDefault(), format, number));
        sb.append(" ");
        sb.append(label);
        return sb.toString();
    }

    // parse string to LabelValue. ex  (3,A)
    public static LabeledValue parse(String str) {
        // (2.35,X)
        if (str.contains("(") && str.contains(")")) {
            str = str.replace('(', ' ');
            str = str.replace(')', ' ');
            String[] list = str.split(",");
            // Brackets become spaces, so "(2.35,X)" turns into " 2.35,X ". That splits into "
            // 2.35" and "X ", and Double.parseDouble ignores the surrounding spaces, giving 2.35
            // with label "X ".
            double value = Double.parseDouble(list[0]);
            String s = list[1];

            return new LabeledValue(value, s);
        } else {
            // A string without both brackets yields the default value 0 with an empty label.
            return new LabeledValue();
        }

    }
}
