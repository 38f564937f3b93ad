package app.math;

import java.util.ArrayList;
import java.util.List;

import app.utils.Util;

public abstract class DoubleArrays {

    /**
     * Turns a String into a double array, each element separated
     * by <code>regex</code>
     *
     * @param line   the input line
     * @param regex  the regex to split the input by
     * @return a double array
     */
    public static double[] parseDoubles(String line, String regex) {
        // Trimming keeps leading spaces from producing an empty first token.
        final String[] inputStrings = line.trim().split(regex);
        final List<Double> coefficients = new ArrayList<>();
        for (int i = 0; i < inputStrings.length; i++) {
            // Empty tokens, such as those from doubled separators, are skipped, so a blank line
            // yields an empty array.
            if (inputStrings[i].length() == 0) {
                continue;
            }
            coefficients.add(Util.parseDouble(inputStrings[i], 0.0));
        }
        final double[] result = new double[coefficients.size()];
        for (int i = 0; i < coefficients.size(); ++i) {
            result[i] = coefficients.get(i);
        }
        return result;
    }

    /**
     * Turns a String into a double array, each element separated
     * by <code>regex</code>
     *
     * @param line   the input line
     * @param regex  the regex to split the input by
     * @param ordering Selects if the output should be in order of powers
     *                 asending or decending
     * @return a double array
     */
    public static double[] parseDoublesOrdered(String line, String regex, int ordering) {
        final double[] array = parseDoubles(line, regex);
        // Ordering 0 reverses the result and any other value keeps input order; for example, "1 2
        // 3" with 0 gives [3, 2, 1].
        if (ordering == 0) {
            return reverseArray(array);
        }
        return array;
    }

    public static double[] copyArray(final double[] array) {
        // Returns a fresh array, so the caller can change it without touching the source.
        double[] result = new double[array.length];
        for (int i = 0; i < array.length; i++) {
            result[i] = array[i];
        }
        return result;
    }

    /**
     * Reverses a double array
     *
     * @param array the input array
     * @return a double array
     */
    public static double[] reverseArray(double[] array) {
        // Returns a new array and leaves the input unchanged.
        final double[] reversed = new double[array.length];
        int iteration = 0;
        for (int i = array.length - 1; i >= 0; i--) {
            reversed[iteration++] = array[i];
        }
        return reversed;
    }
}
