// Stands in for androidx.glance.GlanceModifier (glance): foldIn, any/all and the support check of a modifier.
package unnamed;

public interface Visitor2 {
    Object accept(Object input, Visitor visitor);

    boolean evaluate(Context2 context);

    boolean isSupported(Node node);
}
