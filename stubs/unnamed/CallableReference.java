// Stands in for kotlin.jvm.internal.CallableReference (kotlin-stdlib): the bound receiver, owner, name and signature of a :: reference.
package unnamed;

public abstract class CallableReference {
    public final Object receiver;
    public final String name;
    public final String signature;
    public FunctionReflection reflected;
    private final Class owner;
    private final boolean isTopLevel;

    public CallableReference(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    /** The declaring class, or the file facade's package when the reference is top level; null without an owner. */
    public Object getOwner() {
        // The owner comes back as a plain private record, not the KClass or KPackage that
        // kotlin-stdlib builds through Reflection.
        return owner == null ? null : new Owner(owner, isTopLevel);
    }

    public abstract FunctionReflection reflect();

    private record Owner(Class<?> jClass, boolean isPackage) {
    }
}
