// Stands in for kotlin.Unit (kotlin-stdlib): the single value of functions that return nothing.
package kotlin;

/**
 * There is no toString here, so it does not print as kotlin.Unit.
 */
public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }
}
