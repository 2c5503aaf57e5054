/*
 * Plain mutable holder that groups a scroll host, measure specs and a gravity view group, all of
 * which may be null.
 */
package unnamed;

public final class ViewLayoutHolder {

    public ScrollHost scrollHost;
    public MeasureSpecs measureSpecs;
    public GravityViewGroup gravityGroup;
}
