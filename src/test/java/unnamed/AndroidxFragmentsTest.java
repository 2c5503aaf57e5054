/*
 * Exercises helper classes behind the app's libraries under Robolectric, each test building its
 * object directly and checking one behaviour: tint and level handling of an image button,
 * SearchView button visibility as text changes, WebView startup-feature lookup and the
 * safe-browsing response adapter, Custom Tabs extras, ending of view transitions, the emoji font
 * load failure, and fixed string names. The tests share only the application context.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Transformation;
import android.webkit.SafeBrowsingResponse;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;
import org.robolectric.RuntimeEnvironment;
import androidx.work.impl.background.systemjob.SystemJobService;

import com.torvidor.mypgallery.R;

import org.chromium.support_lib_boundary.SafeBrowsingResponseBoundaryInterface;
import org.chromium.support_lib_glue.SupportLibReflectionUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AndroidxFragmentsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tintedButtonAppliesLayoutTintsAndKeepsTheLevel() {
        // Layout attributes give a red multiply image tint and a green background tint; the
        // background tint uses SRC_IN since no background mode is given.
        TintedImageButton button = new TintedImageButton(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tint, "#ffff0000").addAttribute(R.attr.tintMode, "multiply")
                .addAttribute(R.attr.backgroundTint, "#ff00ff00").build(), 0);
        button.setBackground(new ColorDrawable(Color.WHITE));
        assertEquals(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN), button.getBackground().getColorFilter());
        Drawable image = new ColorDrawable(Color.BLUE);
        image.setLevel(42);
        button.setImageDrawable(image);
        assertEquals(42, button.getDrawable().getLevel());
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY), button.getDrawable().getColorFilter());
        button.setSupportImageTintList(android.content.res.ColorStateList.valueOf(Color.BLACK));
        // Changing the tint list keeps the multiply mode from the layout.
        assertEquals(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY), button.getDrawable().getColorFilter());
        button.setImageLevel(3);
        Drawable next = new ColorDrawable(Color.CYAN);
        next.setLevel(9);
        button.setImageDrawable(next);
        // Once a level is set on the button it is reapplied to every later drawable, so 3 wins
        // over the new drawable's 9; before that the drawable's own 42 stood.
        assertEquals(3, button.getDrawable().getLevel());
    }

    @Test
    public void searchTextDrivesVoiceAndSubmitButtons() {
        SearchView search = new SearchView(context);
        // Internal fields are set directly so both submit and voice buttons are allowed to show.
        search.mSubmitButtonEnabled = true;
        search.mVoiceButtonEnabled = true;
        assertTrue(search.mSearchSrcTextView.requestFocus());
        search.mSearchSrcTextView.setText("cat");
        assertEquals("cat", search.mUserQuery.toString());
        // With text present the submit button shows and the voice button hides; clearing the text
        // reverses both.
        assertEquals(View.VISIBLE, search.mGoButton.getVisibility());
        assertEquals(View.GONE, search.mVoiceButton.getVisibility());
        search.mSearchSrcTextView.setText("");
        assertEquals(View.GONE, search.mGoButton.getVisibility());
        assertEquals(View.VISIBLE, search.mVoiceButton.getVisibility());
        assertEquals(View.VISIBLE, search.mSubmitArea.getVisibility());
    }

    @Test
    public void webViewProviderFeaturesAndConverter() {
        PackageInfo provider = new PackageInfo();
        provider.packageName = "com.android.webview";
        ServiceInfo holder = new ServiceInfo();
        holder.packageName = provider.packageName;
        holder.name = "org.chromium.android_webview.services.StartupFeatureMetadataHolder";
        holder.metaData = new Bundle();
        holder.metaData.putBoolean("STARTUP_FEATURE_SET_DATA_DIRECTORY_SUFFIX", true);
        provider.services = new ServiceInfo[]{holder};
        shadowOf(context.getPackageManager()).installPackage(provider);
        ShadowWebView.setCurrentWebViewPackage(provider);
        // The answer depends on the holder's meta-data: the feature flagged there and one that is
        // absent give opposite results.
        assertTrue(new ChromiumFeature(0, "STARTUP", "STARTUP_FEATURE_SET_DATA_DIRECTORY_SUFFIX").isUnavailable(context));
        assertFalse(new ChromiumFeature(0, "STARTUP", "STARTUP_FEATURE_OTHER").isUnavailable(context));

        SafeBrowsingResponse framework = new SafeBrowsingResponse() {
            public void showInterstitial(boolean allowReporting) {
            }

            public void proceed(boolean report) {
            }

            public void backToSafety(boolean report) {
            }
        };
        SafeBrowsingResponseAdapter adapter = new SafeBrowsingResponseAdapter();
        adapter.boundaryInterface = (SafeBrowsingResponseBoundaryInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SafeBrowsingResponseBoundaryInterface.class}, new SupportLibReflectionUtil.Boundary(framework));
        assertSame(framework, adapter.getResponse());
        adapter.boundaryInterface = null;
        // The framework response stays the same after the boundary is cleared, so the adapter
        // keeps the first response it got.
        assertSame(framework, adapter.getResponse());
    }

    @Test
    public void customTabsSendExtrasReachesTheBrowser() throws Exception {
        CustomTabsBrowserHost browser = new CustomTabsBrowserHost();
        Binder session = new Binder();
        browser.sessions.add(session);
        browser.engagementSignals = true;
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        ComponentName name = new ComponentName("org.browser", "org.browser.Tabs");
        // The session binder is one the browser knows, so the extras arrive and the call returns
        // true.
        assertTrue(new CustomTabsSessionHolder(new TabsServiceProxy(browser), () -> session, name).sendExtras(extras));
        assertEquals("v", browser.lastExtras.getString("k"));
        CustomTabsSessionHolder stranger = new CustomTabsSessionHolder(new TabsServiceProxy(browser), Binder::new, name);
        // A new binder on every call is unknown to the browser; its SecurityException comes back
        // wrapped in UnsupportedOperationException.
        UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class, () -> stranger.sendExtras(null));
        assertTrue(e.getCause() instanceof SecurityException);
    }

    @Test
    public void transitionsEndTheDisappearingChild() {
        FrameLayout parent = new FrameLayout(Robolectric.setupActivity(Activity.class));
        View child = new View(parent.getContext());
        parent.addView(child);
        parent.startViewTransition(child);
        parent.removeView(child);
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(10);
        ViewTransitionAnimationSet set = new ViewTransitionAnimationSet(fade, parent, child);
        assertTrue(set.getTransformation(0, new Transformation()));
        assertTrue(set.getTransformation(1000, new Transformation()));
        // The 10 ms fade keeps reporting true even well past its end, and the child stays attached
        // until the next pre-draw.
        assertTrue(set.getTransformation(1016, new Transformation()));
        assertSame(parent, child.getParent());
        // The pre-draw pass is what marks the set finished and detaches the removed child.
        parent.getViewTreeObserver().dispatchOnPreDraw();
        assertTrue(set.finished);
        assertNull(child.getParent());

        View other = new View(parent.getContext());
        parent.addView(other);
        parent.startViewTransition(other);
        parent.removeView(other);
        PendingTransition[] ended = new PendingTransition[1];
        PendingTransition transition = new PendingTransition(new PendingTransition.Owner(t -> ended[0] = t));
        // Running the task ends the transition on the removed view, detaches it and hands the same
        // transition to the owner's callback.
        new TaskRunnable(parent, other, transition, 2).run();
        assertNull(other.getParent());
        assertSame(transition, ended[0]);
    }

    @Test
    public void emojiLoadWithoutProviderFailsAndShutsThePool() {
        Throwable[] failure = new Throwable[1];
        ThreadPoolExecutor pool = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        new TaskRunnable(new EmojiLoadTask(context), new FocusUtils() {
            public void onLoaded(android.graphics.Typeface typeface) {
            }

            public void fail(Throwable throwable) {
                failure[0] = throwable;
            }
        }, pool, 5).run();
        // Without a font provider the load reports this exact message through fail, and the pool
        // is shut down afterwards.
        assertEquals("EmojiCompat font provider not available on this device.", failure[0].getMessage());
        assertTrue(pool.isShutdown());
    }

    @Test
    public void shareProviderAuthorityAndWorkTags() {
        assertEquals(context.getPackageName() + ".flutter.share_provider", new CaseRunnable(new ShareParams(null, context), 12).run());
        assertEquals("WM-SystemJobService", SystemJobService.TAG);
        // The "WM-" prefix plus "ConstraintTrackingWorker" is 27 characters and gets cut to 23,
        // leaving "WM-ConstraintTrackingWo".
        assertEquals("WM-ConstraintTrackingWo", LogTags.create("ConstraintTrackingWorker"));
    }
}
