/*
 * Collects pairs of a Kotlin class and an initializer function, converting each class to its Java
 * Class, and build copies them into a ViewModelFactory. The order of adding matters, because the
 * factory lets a later entry for the same class win.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class ViewModelFactoryBuilder {

    public final void addInitializer(KClass clazz, Function1 initializer) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        initializers.add(new ViewModelInitializer(JvmClassMappingKt.getJavaClass(clazz), initializer));
    }

    public final ViewModelProvider.Factory build() {
        return new ViewModelFactory((ViewModelInitializer[]) initializers.toArray(new ViewModelInitializer[0]));
    }

    private final List initializers = new ArrayList<>();
}
