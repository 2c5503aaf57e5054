// Stands in for Play services' TaskApiCall and its builder (merged): the features it needs, its method key and the remote call to run.
package unnamed;

public final class ApiCall {
    public Object features;
    public int methodKey;
    public boolean autoResolve;
    public ApiCallRunner runner;

    public ApiCall() {
    }

    public ApiCall(ApiCall builder, Module[] features, boolean autoResolve, int methodKey) {
        this.features = features;
        this.autoResolve = autoResolve;
        this.methodKey = methodKey;
        this.runner = builder.runner;
    }
}
