// Stands in for local_auth_android's Pigeon record AuthStrings (reason, sign-in hint, cancel button, sign-in title).
package unnamed;

public final class MetadataRecord {
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;

    public MetadataRecord(String first, String second, String third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
