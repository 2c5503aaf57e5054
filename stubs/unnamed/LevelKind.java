// Stands in for local_auth_android's Pigeon enum AuthClassification (raw = index on the wire).
package unnamed;

public enum LevelKind {
    WEAK(0),
    STRONG(1);

    public final int raw;

    LevelKind(int raw) {
        this.raw = raw;
    }
}
