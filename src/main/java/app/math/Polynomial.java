/*
 * Holds a real polynomial as coefficients indexed by power, so index 0 is the constant term and
 * getDegree is length minus one. multiply and divide return new instances. divide and the shared
 * formatter work on reversed copies with the highest power first. toHtmlString and toCaretString
 * differ only in writing exponents above one as sup tags or as a caret.
 */
package app.math;

public class Polynomial {
    final String tag = "EECAL";

    public Polynomial(double coefficients[]) {
        this.coefficients = coefficients;
    }

    /**
     * A coefficient of exactly 1 or -1 drops its digits except on the constant term, and zeros are
     * still printed, so {-1, 0, 1} with "x" and caret gives "x^2 + 0.0 x - 1.0 ".
     */
    private String formatPolynomial(String variable, boolean caret) {
        final double[] coefficients = DoubleArrays.reverseArray(this.coefficients);
        final int degree = this.coefficients.length - 1;
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.coefficients.length; i++) {
            final double coefficient = coefficients[i];
            if (!(coefficient >= 0)) {
                sb.append(" - ");
                if (coefficient != -1.0) {
                    sb.append(-coefficient + " ");
                } else {
                    if (this.coefficients.length == 1 || i == this.coefficients.length - 1) {
                        sb.append(-coefficient + " ");
                    }
                }
            } else {
                if (i != 0) {
                    sb.append(" + ");
                }
                if (coefficient != 1.0) {
                    sb.append(coefficient + " ");
                } else {
                    if (this.coefficients.length == 1 || i == this.coefficients.length - 1) {
                        sb.append(1);
                    }
                }
            }
            // The constant term gets no variable, and power 1 gets the variable without an
            // exponent.
            if (i != degree) {
                sb.append(variable);
                if (caret) {
                    if (degree - i > 1) {
                        sb.append("^");
                        sb.append(degree - i);
                    }
                } else {
                    if (degree - i > 1) {
                        sb.append("<sup>");
                        sb.append(degree - i);
                        sb.append("</sup>");
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Long division that returns only the quotient and discards the remainder; a divisor of higher
     * degree gives the zero polynomial. For {-1, 0, 1} over {-1, 1}, the reversed arrays {1, 0,
     * -1} and {1, -1} yield terms 1 and 1, giving {1, 1}.
     */
    public Polynomial divide(Polynomial divisor) {
        if (divisor.getDegree() > getDegree()) {
            return new Polynomial(new double[]{0.0});
        }
        final int outDegree = getDegree() - divisor.getDegree();
        if (outDegree < 0) {
            return new Polynomial(new double[]{0.0});
        }
        final double[] numerator = DoubleArrays.copyArray(coefficients);
        final double[] denominator = divisor.getCoefficients();
        final double[] workingQuotient = DoubleArrays.reverseArray(numerator);
        final double[] workingDivisor = DoubleArrays.reverseArray(denominator);
        final double[] quotient = new double[outDegree + 1];
        for (int i = 0; i <= outDegree; i++) {
            final double quotientTerm = workingQuotient[i] / workingDivisor[0];
            for (int j = 0; j < workingDivisor.length; ++j) {
                // Subtracting the scaled divisor cancels the entry at i, so the next pass starts
                // at the next remaining coefficient.
                workingQuotient[i + j] = workingQuotient[i + j] - (quotientTerm * workingDivisor[j]);
            }
            quotient[i] = quotientTerm;
        }
        return new Polynomial(DoubleArrays.reverseArray(quotient));
    }

    /**
     * Returns a label for the polynomial that can be well formatted using
     * HTML.
     *
     * @param var The independent variable, typically "x" or "s" and is
     *            not enclosed in <HML> tags.
     * @return the HTML styled string.
     */
    public String toHtmlString(String var) {
        return formatPolynomial(var, false);
    }

    /**
     * Returns the stored array itself, so changes made by the caller alter this polynomial.
     */
    public double[] getCoefficients() {
        return coefficients;
    }

    /**
     * Returns a label for the polynomial using the caret followed by the
     * power.
     *
     * @param var The independent variable, typically "x" or "s" and is
     *            not enclosed in <HML> tags.
     * @return the string with the caret and integer.
     */
    public String toCaretString(String var) {
        return formatPolynomial(var, true);
    }

    /**
     * The product of entries i and j adds to power i + j, so inputs of lengths m and n give length
     * m + n - 1, and {1, 1} times {1, 1} is {1, 2, 1}.
     */
    public Polynomial multiply(Polynomial other) {
        final double[] result = new double[coefficients.length - 1 +
                (other.getCoefficients().length - 1) + 1];
        final double[] temp = other.getCoefficients();
        for (int i = 0; i < coefficients.length; i++) {
            for (int j = 0; j < temp.length; j++) {
                final double k = coefficients[i] * temp[j];
                result[i + j] += k;
            }
        }
        return new Polynomial(result);
    }

    public int getDegree() {
        return coefficients.length - 1;
    }

    private double coefficients[];
}
