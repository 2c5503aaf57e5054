// Stands in for the $$delegatedProperties table of Glance's GlanceAppWidgetManager (glance-appwidget).
package unnamed;

public final class StoreProps {
    public static final PropertyRef[] PROPERTIES = {new PropertyRef()};

    private StoreProps() {
    }
}
