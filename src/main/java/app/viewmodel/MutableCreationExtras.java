/*
 * Mutable extras that start from another instance's entries, with get and put rejecting null keys.
 * Later puts land only in this instance's map.
 */
package app.viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MutableCreationExtras
        extends CreationExtras {

    public MutableCreationExtras(CreationExtras initialExtras) {

        super();
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        // Copies the entries into this instance's own map instead of sharing the source map.
        getEntries().putAll(initialExtras.getEntries());
    }

    @Override
    public Object get(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return getEntries().get(key);
    }

    public final void put(Key key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        getEntries().put(key, value);
    }

    // Default-argument constructor: bit 0 of mask selects the empty extras as the starting point
    public MutableCreationExtras(CreationExtras initialExtras, int mask, DefaultConstructorMarker marker) {
        // A mask of 1 ignores initialExtras, so the new instance starts with no entries.
        this((mask & 1) != 0 ? CreationExtras.Empty.EMPTY : initialExtras);
    }
}
