// Stands in for Play services' ObjectWrapper (com.google.android.gms.dynamic): wraps an object as a binder and unwraps it again.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import java.lang.reflect.Field;

public final class ObjectWrapper extends BinderBase implements ModuleHandle {
    public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";
    private final Object wrapped;

    public ObjectWrapper(Object wrapped) {
        super(DESCRIPTOR, 0);
        this.wrapped = wrapped;
    }

    public static ModuleHandle asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof ModuleHandle ? (ModuleHandle) local : () -> binder;
    }

    public static Object unwrap(ModuleHandle handle) {
        IBinder binder = handle.asBinder();
        if (binder instanceof ObjectWrapper) {
            return ((ObjectWrapper) binder).wrapped;
        }
        Field[] fields = binder.getClass().getDeclaredFields();
        Field found = null;
        int count = 0;
        for (Field field : fields) {
            if (!field.isSynthetic() && !java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                found = field;
                count++;
            }
        }
        if (count != 1) {
            throw new IllegalArgumentException("Unexpected number of IObjectWrapper declared fields: " + count);
        }
        try {
            found.setAccessible(true);
            return found.get(binder);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Could not access the wrapped field", e);
        }
    }
}
