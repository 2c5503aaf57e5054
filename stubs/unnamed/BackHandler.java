// Stands in for Flutter's activity back-press path (FlutterActivity.onBackPressed through the back callback).
package unnamed;

public interface BackHandler {
    void handleBack();
}
