package app.viewmodel;

import androidx.lifecycle.f0_2;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.h0_2;

import internal.Intrinsics;

public final class ViewModelFactory
        implements g0_2.b_2 {

    public ViewModelFactory(ViewModelInitializer... initializers) {
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public f0_2 a(Class modelClass, CreationExtras extras) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(extras, "extras");
        f0_2 viewModel = null;
        // There is no break, so when several initializers share a class the last one wins.
        // Matching uses exact class equality, so subclasses don't match.
        for (final ViewModelInitializer initializer : initializers) {
            if (Intrinsics.areEqual(initializer.getClazz(), modelClass)) {
                final Object result = initializer.getInitializer().invoke(extras);
                // A result that isn't an f0_2 resets viewModel to null, even if an earlier
                // initializer matched.
                viewModel = result instanceof f0_2 ? (f0_2) result : null;
            }
        }
        if (viewModel != null) {
            return viewModel;
        }
        throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
    }

    @Override
    public f0_2 b(Class c) {
        return h0_2.a(this, c);
    }

    private final ViewModelInitializer[] initializers;
}
