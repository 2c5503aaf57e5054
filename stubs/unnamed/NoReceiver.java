// Stands in for kotlin.jvm.internal.CallableReference.NoReceiver (kotlin-stdlib): the receiver of an unbound reference.
package unnamed;

public final class NoReceiver {
    public static final NoReceiver INSTANCE = new NoReceiver();

    private NoReceiver() {
    }
}
