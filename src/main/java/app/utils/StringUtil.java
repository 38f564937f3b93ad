/*
 * Small string helpers for centering with spaces, repetition, and character reversal;
 * EmulatorDetector uses the reversal on its marker literals.
 */
package app.utils;

public abstract class StringUtil {
    /**
     * Center a string
     * @param str input string
     * @param minLen minimum length
     * @return centered string
     */
    public static String padCenter(String str, int minLen) {
        String out = str;
        int len_str = str.length();
        if (len_str < minLen) {
            int diff = minLen - len_str;
            // The odd extra space goes on the right: "ab" with minLen 7 gives diff 5, with 2
            // spaces left and 3 right.
            int npad_left = (int) (diff / 2.0);
            String left = repeat(" ", npad_left);
            String right = repeat(" ", diff - npad_left);
            out = left + str + right;
        }
        return out;
    }

    public static String repeat(String str, int n) {
        StringBuilder sb = new StringBuilder();
        // An n of zero or less yields an empty string.
        for (int i = 0; i < n; i++) {
            sb.append(str);
        }
        return sb.toString();
    }

    public static String reverse(String str) {
        StringBuilder input1 = new StringBuilder();
        input1.append(str);
        input1 = input1.reverse();
        return new String(input1);
    }
}
