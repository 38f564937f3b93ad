package base;

/**
 * Base class that keeps the flags its subclass passes in.
 */
public abstract class FlagsBase {

    /**
     * Final, so it is set once by the subclass constructor and never changed.
     */
    protected final int flags;

    protected FlagsBase(int flags) {
        this.flags = flags;
    }
}
