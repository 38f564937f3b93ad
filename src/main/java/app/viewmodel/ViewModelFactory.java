/*
 * Creates a ViewModel by matching the requested class against a fixed array of initializer entries
 * and calling the matched function with the creation extras. Every entry is checked, so when a
 * class appears more than once the last match decides the result. No match, or a non-ViewModel
 * result from the last match, throws IllegalArgumentException.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory
        implements ViewModelProvider.Factory {

    public ViewModelFactory(ViewModelInitializer... initializers) {
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public ViewModel create(Class modelClass, androidx.lifecycle.viewmodel.CreationExtras extras) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(extras, "extras");
        ViewModel viewModel = null;
        for (final ViewModelInitializer initializer : initializers) {
            if (Intrinsics.areEqual(initializer.getClazz(), modelClass)) {
                final Object result = initializer.getInitializer().invoke(extras);
                // A result that isn't a ViewModel resets viewModel to null, even if an earlier
                // initializer matched.
                viewModel = result instanceof ViewModel ? (ViewModel) result : null;
            }
        }
        if (viewModel != null) {
            return viewModel;
        }
        // Reached both when no class matched and when the last match returned something that is
        // not a ViewModel.
        throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
    }

    @Override
    public ViewModel create(Class c) {
        return ViewModelProvider.Factory.super.create(c);
    }

    private final ViewModelInitializer[] initializers;
}
