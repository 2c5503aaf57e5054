// Stands in for an R8-merged static holder whose channel field the updater branch reads only to load the class.
package unnamed;

public final class FieldTypeHintHandling {
    public static MethodChannel codec;
}
