// Stands in for Play services' ModuleAvailabilityResponse: 0 already present, 1 downloadable, other unavailable.
package unnamed;

public final class AvailabilityResult {
    public final int availability;

    /**
     * The available flag is dropped, whereas Play services keeps it for areModulesAvailable.
     */
    public AvailabilityResult(int availability, boolean available) {
        this.availability = availability;
    }
}
