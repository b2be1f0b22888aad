package com.github.ralmelia.spider;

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
        assertSame(Init.get(), Init.get());
        CountDownLatch latch = new CountDownLatch(1);
        Init.execute(latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void runWithDelayPostsToTheMainLooperAfterTheDelay() {
        AtomicBoolean ran = new AtomicBoolean();
        Init.run(() -> ran.set(Looper.myLooper() == Looper.getMainLooper()), 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(ran.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(ran.get());
    }
}
