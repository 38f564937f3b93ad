/*
 * Keyed extra values backed by an insertion-ordered map that subclasses fill in. Empty is a shared
 * instance whose get returns null after rejecting a null key.
 */
package app.viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public abstract class CreationExtras {

    private final Map entries = new LinkedHashMap<>();

    public final Map getEntries() {
        return entries;
    }

    public abstract Object get(Key key);

    public static final class Empty
            extends CreationExtras {

        public static final Empty EMPTY = new Empty();

        private Empty() {
        }

        public Object get(Key key) {
            Intrinsics.checkNotNullParameter(key, "key");
            return null;
        }
    }

    public interface Key {

    }
}
