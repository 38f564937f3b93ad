/*
 * Turns a Complex value into display text and tests its imaginary part against small thresholds.
 */
package app.math;

import java.util.Locale;

import math.complex.Complex;

public abstract class ComplexFormat {

    /**
     * Gets a descriptive text of the given Complex number
     *
     * @param precision number of decimal places to round
     * @return the number's description
     */
    public static String format(Complex complex, int precision) {
        final String realFormat = "%." + precision + "f";
        final String imagFormat = "%." + precision + "f %s %." + precision + "f i";
        // An imaginary part below 1E-5 in magnitude prints the real part alone. Otherwise the sign
        // is written separately and the magnitude follows, so precision 2 on 3 - 1.5i gives "3.00
        // - 1.50 i", using the default locale's decimal mark.
        if (Math.abs(complex.getImaginary()) < 1E-5) {
            return String.format(Locale.getDefault(), realFormat, complex.getReal());
        } else {
            return String.format(
                    Locale.getDefault(),
                    imagFormat,
                    complex.getReal(),
                    complex.getImaginary() >= 0.0 ? "+" : "-",
                    complex.getImaginary() >= 0 ? complex.getImaginary() : -complex.getImaginary());
        }
    }

    public static boolean isNonZero(Complex complex) {
        return !isZero(complex);
    }

    /**
     * Only the imaginary part is compared, against 1E-4, a looser bound than the 1E-5 that format
     * uses.
     */
    public static boolean isZero(Complex complex) {
        return Math.abs(complex.getImaginary()) < 1E-4;
    }
}
