// Stands in for Flutter's FlutterFragmentActivity: creates the engine stand-in and its fragment, binds the engine's plugins to this activity,
// lets the subclass configure the engine, hands activity results to the plugins and back presses to Dart (through the back callback, or onBackPressed where the platform has not enabled it).
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.window.OnBackInvokedDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterFragmentActivity extends Activity implements BackHandler {
    public final ActivityDelegate activityDelegate = new ActivityDelegate(this);
    private final Fragments fragments = new Fragments();
    public FlutterFragment flutterFragment;
    private MethodChannel navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlutterFragment fragment = (FlutterFragment) this.fragments.findFragmentByTag("flutter_fragment");
        if (fragment == null) {
            fragment = new FlutterFragment();
            this.fragments.byTag.put("flutter_fragment", fragment);
        }
        this.flutterFragment = fragment;
        List<String> shellArgs = new ArrayList<>();
        Intent intent = getIntent();
        if (intent.hasExtra("enable-impeller")) {
            shellArgs.add("--enable-impeller=" + intent.getBooleanExtra("enable-impeller", false));
        }
        FlutterEngine engine = new FlutterEngine(getApplicationContext(), shellArgs);
        HostHolder processTextHost = new HostHolder();
        processTextHost.binding = this.activityDelegate;
        engine.processText.secondary = processTextHost;
        this.navigation = new MethodChannel(engine.dartExecutor.binaryMessenger, "flutter/navigation", PlatformCodec.DEFAULT, null);
        if (Build.VERSION.SDK_INT >= 33) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, new BackCallbackAdapter(this, 0));
        }
        configureFlutterEngine(engine);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void handleBack() {
        this.navigation.invokeMethod("popRoute", null, null);
    }

    /**
     * Empty in this stub; Flutter's FlutterFragmentActivity registers the generated plugins here
     * unless the engine was handed in by the host.
     */
    public void configureFlutterEngine(FlutterEngine engine) {
    }

    public Fragments getSupportFragmentManager() {
        return this.fragments;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.activityDelegate.onActivityResult(requestCode, resultCode, data);
    }

    public static final class Fragments {
        private final Map<String, Object> byTag = new HashMap<>();

        public Object findFragmentByTag(String tag) {
            return this.byTag.get(tag);
        }
    }
}
