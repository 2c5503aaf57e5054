// Stands in for Play services' Api.Client a client callback reports for.
package unnamed;

public interface EngineConfig {
}
