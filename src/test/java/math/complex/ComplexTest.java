/*
 * Pins down how Complex behaves: exact results for simple arithmetic, the sign of zero choosing
 * the sqrt branch, and the rule that any NaN part makes a value equal to the shared NaN constant,
 * which arithmetic returns as that same instance. The serialization round trip must keep these
 * rules.
 */
package math.complex;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class ComplexTest {
    private static Complex c(double re, double im) {
        return new Complex(re, im);
    }

    @Test
    public void arithmetic() {
        assertEquals(c(4, 6), c(1, 2).add(c(3, 4)));
        assertEquals(c(-2, -2), c(1, 2).subtract(c(3, 4)));
        assertEquals(c(-5, 10), c(1, 2).multiply(c(3, 4)));
        // Multiplying by the conjugate 3-4i gives (-5+10i)(3-4i) = 25+50i over |3+4i|² = 25, so
        // exactly 1+2i.
        assertEquals(c(1, 2), c(-5, 10).divide(c(3, 4)));
        assertEquals(c(0.5, 1), c(1, 2).divide(c(2, 0)));
        assertEquals(c(0, -1), Complex.ONE.divide(Complex.I));
        assertEquals(c(2, 1), c(3, 4).sqrt());
        assertEquals(c(0, 2), c(-4, 0).sqrt());
        // A negative-zero imaginary part selects the lower branch: sqrt(-4 - 0i) is -2i, while +0
        // gives 2i.
        assertEquals(c(0, -2), c(-4, -0.0).sqrt());
        assertEquals(5, c(3, 4).abs(), 0);
        assertEquals(5, c(-4, 3).abs(), 0);
        assertArrayEquals(new Complex[] {c(1.5, 0), c(-2, 0)}, ComplexUtils.toComplexArray(new double[] {1.5, -2}));
    }

    @Test
    public void nanAndInfinityRules() throws Exception {
        Complex nan = c(Double.NaN, 1);
        assertEquals(c(1, Double.NaN), nan);
        // Every value with a NaN part hashes alike, here 7, which keeps hashCode consistent with
        // the NaN equality above.
        assertEquals(7, nan.hashCode());
        assertEquals(Complex.NaN.hashCode(), c(2, Double.NaN).hashCode());
        assertNotEquals(nan, Complex.ONE);
        assertNotEquals(Complex.ONE, nan);
        assertSame(Complex.NaN, nan.add(Complex.ONE));
        assertSame(Complex.NaN, Complex.ONE.subtract(nan));
        assertSame(Complex.NaN, Complex.INF.multiply(nan));
        assertSame(Complex.NaN, Complex.ONE.divide(Complex.ZERO));
        assertSame(Complex.NaN, nan.sqrt());
        assertTrue(Double.isNaN(nan.abs()));
        // Zero times infinity gives INF here, not NaN, while INF times NaN stays NaN.
        assertSame(Complex.INF, Complex.ZERO.multiply(c(Double.POSITIVE_INFINITY, 0)));
        assertSame(Complex.ZERO, Complex.ONE.divide(Complex.INF));
        assertEquals(Double.POSITIVE_INFINITY, c(1, Double.NEGATIVE_INFINITY).abs(), 0);
        assertFalse(nan.isInfinite());
        assertEquals(c(1, 2).hashCode(), c(1, 2).hashCode());
        assertNotEquals(c(1, 2), c(2, 1));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new Complex[] {nan, c(1, Double.POSITIVE_INFINITY)});
        }
        // Values read back from the stream must follow the same NaN and infinity rules as newly
        // built ones.
        Complex[] back = (Complex[]) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(7, back[0].hashCode());
        assertTrue(back[1].isInfinite());
    }
}
