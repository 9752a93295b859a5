package com.lanvidex.youtubeintegration;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import server.ConfigServer;

/**
 * The start (mvn -q test -Dtest=LaunchApp): does the host's part and no more. It starts the
 * configuration server stand-in on stubs/api, points the app's url at it, launches the launcher
 * activity from the manifest, lets each screen's fetch and main looper run, starts each activity
 * that the app asks for in turn, and prints each screen it reaches with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    /** Starts the configuration server on the records in folder; the JVM's proxy points at it. */
    static HttpServer serve(File folder) throws IOException {
        HttpServer server = ConfigServer.start(folder);
        // These properties apply only to http URLs. They send the app's request, host unchanged,
        // to the local server. An https URL would bypass them.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    /** Waits for the app's AsyncTasks, then runs the main looper for the given time. */
    static void settle(Duration time) throws Exception {
        // This is a no-op queued behind the tasks already on the serial executor, which
        // AsyncTask.execute uses. Its completion means every earlier task has finished.
        FutureTask<Void> done = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(done);
        // If those tasks take more than 10 seconds, this throws TimeoutException and fails the
        // run.
        done.get(10, TimeUnit.SECONDS);
        // Delayed posts, such as a timer that starts the next screen, run only once the looper
        // clock passes them.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** The class name of the next activity that the app asked to start. */
    static String nextStarted() {
        // This throws NullPointerException when no activity was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void start() throws Exception {
        HttpServer server = serve(new File("stubs/api"));
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher activity. If it is null, the loop
        // never runs and nothing is printed.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The walk ends at the first screen that starts no activity within its 5 seconds.
        while (intent != null) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            StringBuilder texts = new StringBuilder();
            collect(screen.getWindow().getDecorView(), texts);
            System.out.println("== " + screen.getClass().getSimpleName() + texts);
            settle(Duration.ofSeconds(5));
            // This takes the oldest recorded start and removes it, so later starts wait for the
            // next pass.
            intent = shadowOf(app).getNextStartedActivity();
        }
        server.stop(0);
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown is false for a hidden view or one under a hidden parent, so those texts are
        // skipped.
        if (view instanceof TextView && view.isShown()) {
            texts.append("\n   ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
