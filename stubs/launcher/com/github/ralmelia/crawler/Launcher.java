// Stand-in for the host app's launch (run by stubs/start, not part of the test suite): boots
// Robolectric, serves the host's local web server, builds and resumes test.MainActivity with an
// intent made from the launch.* properties, waits for its call and prints the answer.
package com.github.ralmelia.crawler;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import test.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        int count = Integer.getInteger("launch.count", 0);
        String[] args = new String[count];
        for (int i = 0; i < count; i++) args[i] = System.getProperty("launch.arg" + i);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("spider", System.getProperty("launch.spider"))
                .putExtra("ext", System.getProperty("launch.ext"))
                .putExtra("call", System.getProperty("launch.call"))
                .putExtra("args", args);
        HttpServer host = HostServer.start();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            long end = System.currentTimeMillis() + 300_000;
            while (!activity.isFinishing() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            Intent result = shadowOf(activity).getResultIntent();
            System.out.println(result == null ? "no answer" : result.getStringExtra("answer"));
        } finally {
            host.stop(0);
        }
    }
}
