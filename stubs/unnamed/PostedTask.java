// Stands in for a task posted to Flutter's platform task queue.
package unnamed;

public interface PostedTask extends Runnable {
}
