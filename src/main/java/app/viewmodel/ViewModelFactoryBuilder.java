package app.viewmodel;

import androidx.lifecycle.g0_2;

import java.util.ArrayList;
import java.util.List;

import functions.Function1;

import internal.Intrinsics;

import jvm.JvmClassMappingKt;

import reflect.KClass;

public final class ViewModelFactoryBuilder {

    /**
     * Registration order matters: the built factory uses the last initializer added for a class.
     */
    public final void addInitializer(KClass clazz, Function1 initializer) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        initializers.add(new ViewModelInitializer(JvmClassMappingKt.a(clazz), initializer));
    }

    public final g0_2.b_2 build() {
        // This takes a snapshot of the list, so initializers added after build don't reach that
        // factory.
        return new ViewModelFactory((ViewModelInitializer[]) initializers.toArray(new ViewModelInitializer[0]));
    }

    private final List initializers = new ArrayList<>();
}
