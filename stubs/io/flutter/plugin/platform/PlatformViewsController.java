// Stands in for io.flutter.plugin.platform.PlatformViewsController (Flutter embedding): platform views by id, built by registered factories; no engine compositing.
package io.flutter.plugin.platform;

import android.content.Context;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import unnamed.ResizeCallback;
import unnamed.ViewCreation;
import unnamed.ViewId;
import unnamed.ViewUpdate;

public class PlatformViewsController {
    private final Context context;
    public final Map<String, Function<Context, View>> factories = new HashMap<>();
    private final SparseArray<View> views = new SparseArray<>();
    private final Set<Integer> textureViews = new HashSet<>();
    private long nextTextureId;
    public final AccessibilityEventsDelegate accessibilityEventsDelegate = new AccessibilityEventsDelegate();
    public final ChannelHandler channelHandler = new ChannelHandler(this);
    public boolean synchronizeToNativeViewHierarchy = true;

    public PlatformViewsController(Context context) {
        this.context = context;
    }

    public void detachAccessibilityBridge() {
        accessibilityEventsDelegate.accessibilityBridge = null;
    }

    /**
     * Here this is true for views made with a texture layer through getViewId, not for views shown
     * in a virtual display as in Flutter.
     */
    public boolean usesVirtualDisplay(int viewId) {
        return textureViews.contains(viewId);
    }

    public View getPlatformViewById(int viewId) {
        return views.get(viewId);
    }

    View viewOf(int viewId, String action) {
        View view = views.get(viewId);
        if (view == null) {
            throw new IllegalStateException(action + " an unknown platform view with id: " + viewId);
        }
        return view;
    }

    View create(ViewId request, boolean textureLayer) {
        if (views.get(request.viewId) != null) {
            throw new IllegalStateException("Trying to create an already created platform view, view id: " + request.viewId);
        }
        Function<Context, View> factory = factories.get(request.viewType);
        if (factory == null) {
            throw new IllegalStateException("Trying to create a platform view of unregistered type: " + request.viewType);
        }
        View view = factory.apply(context);
        view.setLayoutDirection(request.direction);
        views.put(request.viewId, view);
        if (textureLayer) {
            textureViews.add(request.viewId);
        }
        return view;
    }

    public static class ChannelHandler {
        public final PlatformViewsController controller;

        ChannelHandler(PlatformViewsController controller) {
            this.controller = controller;
        }

        public void addListener(ViewId request) {
            controller.create(request, false);
        }

        public void registerView(ViewId request) {
            controller.create(request, false);
        }

        /**
         * Ids count up from 0 here and no surface texture is registered with the engine, unlike
         * Flutter, which returns the id of a registered texture.
         */
        public long getViewId(ViewId request) {
            controller.create(request, true);
            return controller.nextTextureId++;
        }

        public void applyViewUpdate(ViewUpdate touch) {
            View view = controller.viewOf(touch.viewId, "Sending touch to");
            MotionEvent event = MotionEvent.obtain(touch.downTime, touch.eventTime, touch.action, touch.x, touch.y, touch.metaState);
            view.dispatchTouchEvent(event);
            event.recycle();
        }

        public void updateViewPosition(int viewId, double top, double left) {
            View view = controller.viewOf(viewId, "Setting offset for");
            float density = controller.context.getResources().getDisplayMetrics().density;
            view.setTranslationX((float) (left * density));
            view.setTranslationY((float) (top * density));
        }

        public void resizeView(int viewId, int direction) {
            controller.viewOf(viewId, "Setting direction to").setLayoutDirection(direction);
        }

        public void disposeViewById(int viewId) {
            controller.viewOf(viewId, "Clearing focus on").clearFocus();
        }

        public void createView(ViewCreation request, ResizeCallback onResized) {
            View view = controller.viewOf(request.viewId, "Resizing");
            float density = controller.context.getResources().getDisplayMetrics().density;
            int width = (int) Math.round(request.newLogicalWidth * density);
            int height = (int) Math.round(request.newLogicalHeight * density);
            view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            onResized.onResized((int) Math.round(width / density), (int) Math.round(height / density));
        }

        public void disposeView(int viewId) {
            View view = controller.viewOf(viewId, "Disposing");
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            controller.views.remove(viewId);
            controller.textureViews.remove(viewId);
        }
    }
}
