/*
 * Callback that receives events tagged by an int with an object payload, plus a finish signal.
 */
package unnamed;

public interface EventCallback {
    void onFinished();

    void onEvent(int i, Object obj);
}
