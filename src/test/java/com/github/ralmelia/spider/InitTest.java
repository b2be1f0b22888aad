/*
 * Tests Init under Robolectric: init keeps the application, get answers one shared instance,
 * execute runs a task, and run with a delay posts to the main looper only once the delay has
 * passed. show gives a single toast while initialized is false and keeps repeating it while
 * initialized is true, until stopShowingToast.
 */
package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    @Test
    public void initKeepsTheApplicationAndRunsTasks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Init.init(app);
        assertSame(app, Init.context());
        // get is checked for identity: two calls answer the same object.
        assertSame(Init.get(), Init.get());
        CountDownLatch latch = new CountDownLatch(1);
        Init.execute(latch::countDown);
        // The await times out only if the executor never runs the task.
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void runWithDelayPostsToTheMainLooperAfterTheDelay() {
        AtomicBoolean ran = new AtomicBoolean();
        Init.run(() -> ran.set(Looper.myLooper() == Looper.getMainLooper()), 500);
        // The looper's clock is advanced by hand: 400 ms leaves the 500 ms task pending, and 100
        // ms more reaches it exactly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(ran.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(ran.get());
    }

    @Test
    public void showToastsTheMessageAndStopEndsTheRepeatingToast() {
        Init.init(RuntimeEnvironment.getApplication());
        // Writing the flag directly selects the single-toast path.
        Init.initialized = false;
        Init.show("once");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("once", ShadowToast.getTextOfLatestToast());

        Init.initialized = true;
        Init.show("again");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        int shown = ShadowToast.shownToastCount();
        assertEquals("again", ShadowToast.getTextOfLatestToast());
        // Seven seconds must give at least three toasts of "again"; the exact count depends on
        // Init's repeat interval.
        assertTrue(shown >= 3);
        Init.stopShowingToast();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Ten more seconds with the count unchanged show the repetition has ended.
        assertEquals(shown, ShadowToast.shownToastCount());
        // Reset so the flag does not carry into other tests.
        Init.initialized = false;
    }
}
