/*
 * Plain JUnit test for creation extras and a view-model factory builder. It checks that extras
 * built from another extras object copy its entries, while later puts stay in the new object only.
 * It also checks that the built factory creates a registered model and uses the later of two
 * initializers for one class. A class with no initializer is rejected with
 * IllegalArgumentException.
 */
package app.viewmodel;

import static org.junit.Assert.*;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;

public class ViewModelFactoryTest {
    static class A extends ViewModel {
        final Object value;
        A(Object value) { this.value = value; }
    }

    static class B extends ViewModel { }

    @Test
    public void factoryBuildsRegisteredModelFromExtras() {
        CreationExtras.Key key = new CreationExtras.Key() { };
        CreationExtras.Key other = new CreationExtras.Key() { };
        MutableCreationExtras source = new MutableCreationExtras(CreationExtras.Empty.EMPTY);
        source.put(key, "x");
        MutableCreationExtras copy = new MutableCreationExtras(source);
        copy.put(other, "y");
        assertEquals("x", copy.get(key));
        assertNull(source.get(other));

        ViewModelFactoryBuilder builder = new ViewModelFactoryBuilder();
        builder.addInitializer(JvmClassMappingKt.getKotlinClass(A.class), e -> new A("first"));
        builder.addInitializer(JvmClassMappingKt.getKotlinClass(A.class), e -> new A(
                ((androidx.lifecycle.viewmodel.CreationExtras) e).get(ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY)));
        ViewModelProvider provider = new ViewModelProvider(new ViewModelStore(), builder.build());
        assertEquals("androidx.lifecycle.ViewModelProvider.DefaultKey:" + A.class.getCanonicalName(),
                provider.get(A.class).value);
        assertThrows(IllegalArgumentException.class, () -> provider.get(B.class));
        assertEquals(com.norritec.partial_fraction.R.id.model_calculator, ResourceIds.resourceId);
    }
}
