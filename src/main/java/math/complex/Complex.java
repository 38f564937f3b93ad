/*
 * Represents an immutable complex number as a real and an imaginary double, with NaN and infinity
 * flags worked out once in the constructor. Arithmetic returns NaN as soon as an operand has a NaN
 * part, and builds computed results through createComplex, which a subclass can override to return
 * its own type. Modulus, division and square root scale by the larger component so that
 * intermediate squares stay small.
 */
package math.complex;

import java.io.Serializable;

import org.apache.commons.math3.util.FastMath;
import org.apache.commons.math3.util.MathUtils;

public class Complex implements Serializable {
    public static final Complex I = new Complex(0.0D, 1.0D);
    
    public static final Complex NaN = new Complex(Double.NaN, Double.NaN);
    
    /**
     * Both parts are positive infinity; multiply returns this for any infinite operand.
     */
    public static final Complex INF = new Complex(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
    
    public static final Complex ONE = new Complex(1.0D, 0.0D);
    
    public static final Complex ZERO = new Complex(0.0D, 0.0D);
    
    private final double imaginary;
    
    private final double real;
    
    private final transient boolean infinite;
    
    private final transient boolean nan;
    
    public Complex(double real, double imaginary) {
        this.real = real;
        this.imaginary = imaginary;
        boolean v = (Double.isNaN(real) || Double.isNaN(imaginary));
        this.nan = v;
        // A number with a NaN part is never also counted as infinite, so (NaN, infinity) has nan
        // true and infinite false.
        this.infinite = (!v && (Double.isInfinite(real) || Double.isInfinite(imaginary)));
    }
    
    /**
     * The flags are transient, so a deserialized number is built again from its parts.
     */
    protected final Object readResolve() {
        // Going through createComplex lets a subclass get back its own type.
        return createComplex(this.real, this.imaginary);
    }
    
    public double abs() {
        if (this.nan)
            return Double.NaN; 
        if (isInfinite())
            return Double.POSITIVE_INFINITY; 
        // Scales by the larger part. For 3+4i, q = 0.75 and the result is 4 * sqrt(1.5625) = 5,
        // without squaring a large component directly.
        if (FastMath.abs(this.real) < FastMath.abs(this.imaginary)) {
            if (this.imaginary == 0.0D)
                return FastMath.abs(this.real); 
            double q = this.real / this.imaginary;
            return FastMath.abs(this.imaginary) * FastMath.sqrt(1.0D + q * q);
        } 
        // Covers a zero real part, which here means 0+0i, so the division below never divides by
        // zero.
        if (this.real == 0.0D)
            return FastMath.abs(this.imaginary); 
        double d = this.imaginary / this.real;
        return FastMath.abs(this.real) * FastMath.sqrt(1.0D + d * d);
    }
    
    public Complex add(Complex addend) {
        MathUtils.checkNotNull(addend);
        if (this.nan || addend.nan)
            return NaN; 
        // Infinite parts are added as plain doubles, so infinity plus negative infinity leaves a
        // NaN part.
        return createComplex(this.real + addend.getReal(), this.imaginary + addend
                .getImaginary());
    }
    
    protected Complex createComplex(double real, double imaginary) {
        return new Complex(real, imaginary);
    }
    
    public Complex divide(Complex divisor) {
        MathUtils.checkNotNull(divisor);
        if (this.nan || divisor.nan)
            return NaN; 
        double c = divisor.getReal();
        double d = divisor.getImaginary();
        // Division by exact zero gives NaN rather than infinity.
        if (c == 0.0D && d == 0.0D)
            return NaN; 
        // A finite number over an infinite one gives ZERO; an infinite number over an infinite one
        // goes on to the formula.
        if (divisor.isInfinite() && !isInfinite())
            return ZERO; 
        // Smith's method divides by the larger divisor part. For (1+2i)/(3+4i), q = 0.75 and the
        // denominator is 6.25, giving 2.75/6.25 = 0.44 and 0.5/6.25 = 0.08.
        if (FastMath.abs(c) < FastMath.abs(d)) {
            double q = c / d;
            double denominator = c * q + d;
            return createComplex((this.real * q + this.imaginary) / denominator, (this.imaginary * q - this.real) / denominator);
        } 
        double q = d / c;
        double denominator = d * q + c;
        return createComplex((this.imaginary * q + this.real) / denominator, (this.imaginary - this.real * q) / denominator);
    }
    
    public boolean equals(Object other) {
        if (this == other)
            return true; 
        if (other instanceof Complex) {
            Complex rhs = (Complex)other;
            // Any two NaN numbers count as equal whatever their parts, and a NaN never equals a
            // non-NaN value.
            if (rhs.nan)
                return this.nan; 
            if (MathUtils.equals(this.real, rhs.real) && MathUtils.equals(this.imaginary, rhs.imaginary))
                return true; 
        } 
        return false;
    }
    
    public double getImaginary() {
        return this.imaginary;
    }
    
    public double getReal() {
        return this.real;
    }
    
    public boolean isInfinite() {
        return this.infinite;
    }
    
    public int hashCode() {
        // Each NaN hashes to 7, so NaN values that equals treats as equal share a hash.
        if (this.nan)
            return 7; 
        return 37 * (17 * MathUtils.hash(this.imaginary) + 
                MathUtils.hash(this.real));
    }
    
    public Complex multiply(Complex factor) {
        MathUtils.checkNotNull(factor);
        if (this.nan || factor.nan)
            return NaN; 
        // NaN is checked first, so a NaN operand still gives NaN. Otherwise an infinite part on
        // either side gives INF, whatever the other operand holds.
        if (Double.isInfinite(this.real) || Double.isInfinite(this.imaginary) || 
            
            Double.isInfinite(factor.real) || Double
            .isInfinite(factor.imaginary))
            return INF; 
        return createComplex(this.real * factor.real - this.imaginary * factor.imaginary, this.real * factor.imaginary + this.imaginary * factor.real);
    }
    
    public Complex sqrt() {
        if (this.nan)
            return NaN; 
        // Zero is returned directly because t would be 0 and the divisions below would produce
        // NaN.
        if (this.real == 0.0D && this.imaginary == 0.0D)
            return createComplex(0.0D, 0.0D); 
        // For 3+4i, abs is 5 and t = sqrt((3 + 5) / 2) = 2, so the root is 2 + 4/4 i = 2+i.
        double t = FastMath.sqrt((FastMath.abs(this.real) + abs()) / 2.0D);
        if (this.real >= 0.0D)
            return createComplex(t, this.imaginary / (2.0D * t)); 
        // For a negative real part the imaginary sign carries over through copySign. -4+0i gives
        // 0+2i, while -4-0i gives -2i, because copySign reads the sign of -0.0.
        return createComplex(FastMath.abs(this.imaginary) / (2.0D * t), FastMath.copySign(1.0D, this.imaginary) * t);
    }
    
    public Complex subtract(Complex subtrahend) {
        MathUtils.checkNotNull(subtrahend);
        if (this.nan || subtrahend.nan)
            return NaN; 
        return createComplex(this.real - subtrahend.getReal(), this.imaginary - subtrahend
                .getImaginary());
    }
    
    /**
     * Prints both parts in Java's default double format, for example (1.0, -2.5).
     */
    public String toString() {
        return "(" + this.real + ", " + this.imaginary + ")";
    }
}
