// Stands in for a Flutter plugin's hold on its activity binding (set on attach, cleared on detach).
package unnamed;

public class HostHolder {
    public PluginBinding binding;
}
