/*
 * Function reference that compares, hashes and prints itself from its name, signature, receiver
 * and owner without Kotlin reflection; reflect returns the object itself, so equals and toString
 * fill an empty reflected cache with this object.
 */
package unnamed;

public abstract class FunctionReferenceBase extends CallableReference implements ArityFunction, FunctionReflection, ReferencedFunction {
    public final int arity;

    public FunctionReferenceBase(int arity, Object receiver, Class owner, String name, String signature, int flags, int mask) {
        // Only bit 0 of flags reaches the base constructor: flags 3 passes true, flags 2 passes
        // false.
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final FunctionReflection reflect() {
        ReflectionSupport.factory.getClass();
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        FunctionReflection target;
        if (obj == this) {
            return true;
        }
        if (obj instanceof FunctionReferenceBase) {
            FunctionReferenceBase other = (FunctionReferenceBase) obj;
            // Matches on name, signature, receiver and owner; arity is not compared.
            return this.name.equals(other.name) && this.signature.equals(other.signature) && ObjectUtils.areEqual(this.receiver, other.receiver) && getOwner().equals(other.getOwner());
        }
        if (!(obj instanceof FunctionReflection)) {
            return false;
        }
        // Any other FunctionReflection decides equality through its own equals against the cached
        // reflection.
        FunctionReflection cached = this.reflected;
        if (cached == null) {
            reflect();
            this.reflected = this;
            target = this;
        } else {
            target = cached;
        }
        return obj.equals(target);
    }

    @Override
    public final int hashCode() {
        getOwner();
        // Computes (owner*31 + name)*31 + signature in int arithmetic, which can wrap.
        return this.signature.hashCode() + ((this.name.hashCode() + (getOwner().hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        FunctionReflection target = this.reflected;
        if (target == null) {
            reflect();
            this.reflected = this;
            target = this;
        }
        if (target != this) {
            return target.toString();
        }
        String str = this.name;
        // A reference named <init> prints as a constructor; any other prints as a function with
        // its name.
        return "<init>".equals(str) ? "constructor (Kotlin reflection is not available)" : StringJoining.concat("function ", str, " (Kotlin reflection is not available)");
    }

    public FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        // Uses NoReceiver.INSTANCE as the receiver and 0 as mask.
        this(arity, NoReceiver.INSTANCE, owner, name, signature, flags, 0);
    }
}
