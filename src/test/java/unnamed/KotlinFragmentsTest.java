/*
 * Checks small runtime helpers under Robolectric: function references and how they compare, the
 * action runner's modes, main-looper timeout handles, and failure holders. The timeout part
 * depends on Robolectric's paused main looper, which only runs posted work when the test idles it
 * for the needed time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class KotlinFragmentsTest {
    /**
     * Every reference made here shares the owner String.class and the signature "sig()". Only the
     * receiver, name and flags vary, so each assertion below isolates one of these.
     */
    private static FunctionReferenceBase ref(Object receiver, String name, int flags) {
        return new FunctionReferenceBase(1, receiver, String.class, name, "sig()", flags, 0) {
        };
    }

    @Test
    public void functionReferencesCompareByOwnerNameSignatureAndReceiver() {
        FunctionReferenceBase length = ref(NoReceiver.INSTANCE, "length", 0);
        assertEquals(length, ref(NoReceiver.INSTANCE, "length", 0));
        // hashCode must ignore the receiver, because a bound and an unbound reference hash alike
        // even though the next line requires them to be unequal.
        assertEquals(length.hashCode(), ref("bound", "length", 0).hashCode());
        assertNotEquals(length, ref("bound", "length", 0));
        assertNotEquals(length, ref(NoReceiver.INSTANCE, "length", 1));
        assertNotEquals(length, ref(NoReceiver.INSTANCE, "trim", 0));
        // assertEquals calls length.equals(reflected), so this passes only if a
        // FunctionReferenceBase compared with a FunctionReflection gives the other object's
        // answer, which is true for length alone.
        FunctionReflection reflected = new FunctionReflection() {
            @Override
            public boolean equals(Object other) {
                return other == length;
            }
        };
        assertEquals(length, reflected);
        assertNotEquals(length, "length");
        assertEquals("function length (Kotlin reflection is not available)", length.toString());
        // The name "<init>" is shown as "constructor" rather than "function <init>".
        assertEquals("constructor (Kotlin reflection is not available)", ref(NoReceiver.INSTANCE, "<init>", 0).toString());
    }

    @Test
    public void actionRunnerAndTimeoutHandles() {
        List<String> calls = new ArrayList<>();
        ActionOwner owner = new ActionOwner() {
            @Override
            public void dispose() {
                calls.add("dispose");
            }

            @Override
            public void refresh() {
                calls.add("refresh");
            }
        };
        // Mode 0 returns Unit and disposes, mode 1 refreshes, and mode 5 disposes again, which
        // gives the order checked below.
        assertSame(Unit.INSTANCE, new ActionRunner(owner, 0).run());
        new ActionRunner(owner, 1).run();
        new ActionRunner(owner, 5).run();
        assertEquals(List.of("dispose", "refresh", "dispose"), calls);

        HostView main = new HostView(Looper.getMainLooper());
        List<String> ran = new ArrayList<>();
        main.invokeOnTimeout(100, () -> ran.add("kept"));
        // Disposing the returned handle before the delay runs out must cancel only that callback.
        main.invokeOnTimeout(100, () -> ran.add("dropped")).dispose();
        // Idling for 200 ms moves past both 100 ms deadlines, so any callback that was not
        // cancelled has run by now.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(List.of("kept"), ran);
    }

    @Test
    public void failureHoldersKeepTheirCause() {
        IOException cause = new IOException("lost");
        assertSame(cause, new WrappedFailure(new ErrorCode() { }, cause).getCause());
        assertSame(cause, new FutureFailure(cause).cause);
        // A null cause is refused at construction with NullPointerException, not stored.
        assertThrows(NullPointerException.class, () -> new FutureFailure(null));
        // The UNRECOGNIZED constant carries -1 as its number, outside the values the other
        // constants use.
        assertEquals(-1, VerticalAlignment.UNRECOGNIZED.number);
    }
}
