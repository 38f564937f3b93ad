/*
 * Pairs a complex root with its multiplicity; both fields are set once by the constructor and only
 * read afterwards.
 */
package zalrario;

import math.complex.Complex;

public class RootWithMultiplicity {
    final String logTag = "EECAL";
    private Complex root;
    private int multiplicity;

    public RootWithMultiplicity(Complex root1, int multiplicity1) {
        this.root = root1;
        this.multiplicity = multiplicity1;
    }

    public Complex getRoot() {
        return root;
    }

    public int getMultiplicity() {
        return multiplicity;
    }
}
