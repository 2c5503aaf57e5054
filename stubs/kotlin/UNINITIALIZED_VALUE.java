// Stands in for kotlin.UNINITIALIZED_VALUE (kotlin-stdlib), the marker a lazy holds before its first computation.
package kotlin;

public final class UNINITIALIZED_VALUE {
    public static final UNINITIALIZED_VALUE INSTANCE = new UNINITIALIZED_VALUE();
}
