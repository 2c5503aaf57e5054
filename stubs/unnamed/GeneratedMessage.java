// Stands in for protobuf-lite's GeneratedMessageLite: default instances registered per class, dynamicMethod(3) builds the message info.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class GeneratedMessage extends SerializableMessage {
    private static final Map<Class<?>, GeneratedMessage> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    protected static void registerDefaultInstance(Class<? extends GeneratedMessage> cls, GeneratedMessage instance) {
        DEFAULT_INSTANCES.put(cls, instance);
    }

    public static GeneratedMessage defaultInstance(Class<? extends GeneratedMessage> cls) {
        GeneratedMessage instance = DEFAULT_INSTANCES.get(cls);
        if (instance == null) {
            try {
                Class.forName(cls.getName(), true, cls.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            instance = DEFAULT_INSTANCES.get(cls);
        }
        // Fails at once in this stub; protobuf-lite first asks an instance allocated through
        // Unsafe for its default instance before it throws.
        if (instance == null) {
            throw new IllegalStateException("Unable to get default instance for: " + cls.getName());
        }
        return instance;
    }

    public abstract Object dynamicMethod(int method);
}
