package app.utils;

import java.text.NumberFormat;
import java.text.ParseException;

public abstract class NumberParser {
    /**
     * Parse value string to double
     * @param value value string
     * @param default_value default value. Return it when conversion fail.
     * @return parsed value
     */
    public static double parseDoubleOrDefault(String value, double default_value){
        double f = default_value;
        try {
            // Uses the default locale, so separators differ: "1,5" gives 1.5 with German and 15
            // with English. Parsing stops at the first unparseable character, so "12abc" gives 12.
            f = NumberFormat.getInstance().parse(value).doubleValue();
        } catch (ParseException ignored) {
        }
        return f;
    }
}
