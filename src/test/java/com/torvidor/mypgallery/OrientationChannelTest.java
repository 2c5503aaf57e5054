/*
 * Checks that orientation calls sent through Launcher reach the orientation channel: a known
 * method answers and takes effect, while unknown methods or channels answer notImplemented.
 */
package com.torvidor.mypgallery;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public final class OrientationChannelTest {
    @Test
    public void dartCallsReachTheOrientationChannelThroughTheEngineMessenger() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("ok null", Launcher.call(activity, "com.mypgallery.app/orientation", "setOrientation", "sensorLandscape"));
        assertEquals("notImplemented", Launcher.call(activity, "com.mypgallery.app/orientation", "bogus", null));
        // The requested orientation the activity ends up with after "sensorLandscape" must be 6.
        assertEquals(6, activity.getRequestedOrientation());
        assertEquals("notImplemented", Launcher.call(activity, "com.mypgallery.app/no_such_channel", "setOrientation", "sensorLandscape"));
    }
}
