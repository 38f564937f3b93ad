/*
 * Passes roots to TermSplitter and compares the letter count and the HTML of each partial-fraction
 * term. The cases are distinct real roots, near-equal roots merged at four decimal places, a
 * conjugate pair turned into a quadratic factor, and a repeated pair.
 */
package zalrario;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;

import math.complex.Complex;

public class TermSplitterTest {
    /** Letter count, then each term as {numerator}/{denominator} */
    static String split(double... reIm) {
        // reIm holds (re, im) pairs, so an odd trailing value is dropped.
        Complex[] roots = new Complex[reIm.length / 2];
        for (int i = 0; i < roots.length; i++) roots[i] = new Complex(reIm[2 * i], reIm[2 * i + 1]);
        TermSplitter ts = new TermSplitter(roots);
        ts.setDecimalPlaces(4);
        ts.groupRoots();
        ArrayList terms = new ArrayList();
        StringBuilder sb = new StringBuilder().append(ts.buildFractionTerms(ts.getRootFactors(), terms));
        for (Object t : terms) sb.append(' ').append(((FractionTerm) t).toHtml());
        return sb.toString();
    }

    @Test
    public void splitsRootsIntoTerms() {
        // distinct
        assertEquals("2 {A }/{x-1.00 } {B }/{x + 2.00 }", split(1, 0, -2, 0));
        // repeated, equal at 4 places
        assertEquals("2 {A }/{x + 1.00} {B }/{(x + 1.00)^2}", split(-1.00000001, 1e-8, -0.99999999, -1e-8));
        // complex pair
        assertEquals("2 {A x + B }/{x^2 + 2.00 x + 5.00 }", split(-1, 2, -1, -2));
        // repeated complex pair
        assertEquals("4 {A x + B }/{x^2 + 2.00 x + 2.00 } {C x + D }/{(x^2 + 2.00 x + 2.00 )^2}",
                split(-1, 1, -1, -1, -1, 1.000000001, -1, -1.000000001));
    }
}
