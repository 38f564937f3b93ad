package zalrario;

/**
 * A root and how many times it repeats, used to form repeated factor terms.
 */
public class RootWithMultiplicity {
    final String logTag = "EECAL";
    private l5.a_2 root;
    private int multiplicity;

    public RootWithMultiplicity(l5.a_2 root1, int multiplicity1) {
        this.root = root1;
        this.multiplicity = multiplicity1;
    }

    public l5.a_2 getRoot() {
        return root;
    }

    public int getMultiplicity() {
        return multiplicity;
    }
}
