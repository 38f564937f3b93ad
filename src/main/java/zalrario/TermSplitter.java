package zalrario;

import java.util.ArrayList;

import math.complex.Complex;

/**
 * Groups the roots of the denominator into factors and builds one FractionTerm with letters A, B,
 * ... per power of each factor.
 */
public class TermSplitter {
    final String logTag = "EECAL";
    Complex[] roots;
    /**
     * Rounding precision for grouping roots. Roots that differ only beyond this many decimals
     * count as one root.
     */
    int decimalPlaces = 4;
    /**
     * Holds RootWithMultiplicity items and is replaced on every groupRoots call.
     */
    ArrayList rootFactors = new ArrayList();

    public TermSplitter(Complex[] roots1) {
        this.roots = roots1;
    }

    public void setDecimalPlaces(int places) {
        this.decimalPlaces = places;
    }

    private double round(double d) {
        double scale = Math.pow(10, decimalPlaces);
        // With 4 places, 1.00004 becomes 1.0 and 1.00006 becomes 1.0001. Two roots that lie close
        // together but on either side of a step stay separate.
        return Math.round(d * scale) / scale;
    }

    /**
     * Roots equal at decimalPlaces become one RootWithMultiplicity (their mean). A root with a
     * negative imaginary part is left out: its conjugate stands for the pair, one quadratic factor.
     */
    public void groupRoots() {
        // A fresh list, so calling groupRoots twice does not duplicate factors.
        rootFactors = new ArrayList();
        boolean[] used = new boolean[roots.length];
        for (int i = 0; i < roots.length; i++) {
            double re = round(roots[i].getReal());
            double im = round(roots[i].getImaginary());
            // The check uses the rounded value: an imaginary part of -0.00004 rounds to 0.0, so
            // the root is kept and treated as real.
            if (used[i] || im < 0) continue;

            int count = 0;
            double sumRe = 0, sumIm = 0;
            // Starting at i is enough, because any earlier matching root would already have
            // claimed this one.
            for (int j = i; j < roots.length; j++) {
                if (!used[j] && round(roots[j].getReal()) == re && round(roots[j].getImaginary()) == im) {
                    used[j] = true;
                    count++;
                    sumRe += roots[j].getReal();
                    sumIm += roots[j].getImaginary();
                }
            }
            // The mean smooths out numeric noise. For example, 2.00001 and 1.99999 become root 2.0
            // with multiplicity 2. Forcing the imaginary part to 0 keeps the factor linear.
            Complex root = new Complex(sumRe / count, (im == 0) ? 0 : sumIm / count);
            rootFactors.add(new RootWithMultiplicity(root, count));
        }
    }

    public ArrayList getRootFactors() {
        return rootFactors;
    }

    private String letter(int index) {
        // 0 gives A and 25 gives Z; a higher index goes past the capital letters.
        return Character.toString((char) (index + 65));
    }

    /**
     * Adds A/(x-r), B/(x-r)^2, ... for a real root, (Ax + B)/(x^2 + px + q)^k for a complex pair.
     * Returns the count of letters, which equals the degree of the denominator.
     */
    public int buildFractionTerms(ArrayList rootFactors, ArrayList fractionTerms) {
        // Example: roots 1, 1, i, -i give A/(x-1), B/(x-1)^2 and (Cx+D)/(x^2+1), and the method
        // returns 4.
        int count = 0;
        for (int i = 0; i < rootFactors.size(); i++) {
            RootWithMultiplicity rm = (RootWithMultiplicity) rootFactors.get(i);
            Complex r = rm.getRoot();
            double a = r.getReal();
            double b = r.getImaginary();
            boolean quadratic = (b != 0);
            // (x - r), or (x - r)(x - conj r) = x^2 - 2a x + a^2 + b^2
            app.math.Polynomial base = quadratic
                    ? new app.math.Polynomial(new double[]{a * a + b * b, -2 * a, 1})
                    : new app.math.Polynomial(new double[]{-a, 1});

            // Starts at the constant 1, so the term for power k has base^k as its denominator.
            app.math.Polynomial power = new app.math.Polynomial(new double[]{1});
            for (int k = 1; k <= rm.getMultiplicity(); k++) {
                power = power.multiply(base);
                Polynomial numerator = new Polynomial();
                if (quadratic) {
                    // index is the power: constant B, x coefficient A
                    numerator.addTerm(new PolyTerm(letter(count + 1))).addTerm(new PolyTerm(letter(count)));
                    // Each quadratic power takes two letters, which keeps the letter count equal
                    // to the degree.
                    count += 2;
                } else {
                    numerator.addTerm(new PolyTerm(letter(count)));
                    count++;
                }
                FractionTerm term = new FractionTerm().setNumerator(numerator)
                        .setDenominator(new Polynomial(power)).setPower(new Polynomial(base), k);
                fractionTerms.add(term);
            }
        }
        return count;
    }
}
