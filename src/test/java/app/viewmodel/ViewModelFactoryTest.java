package app.viewmodel;

import static org.junit.Assert.*;

import androidx.lifecycle.ViewModel;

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
        builder.addInitializer(JvmClassMappingKt.getKotlinClass(A.class), e -> new A(((CreationExtras) e).get(other)));
        ViewModelFactory factory = (ViewModelFactory) builder.build();
        assertEquals("y", ((A) factory.create(A.class, copy)).value);
        assertThrows(IllegalArgumentException.class, () -> factory.create(B.class, copy));
        assertEquals(com.norritec.partial_fraction.R.id.model_calculator, ResourceIds.resourceId);
    }
}
