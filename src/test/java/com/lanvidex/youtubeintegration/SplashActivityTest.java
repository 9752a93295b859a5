/*
 * Runs SplashActivity against a local configuration server whose only possible record is 48.json
 * in a per-test temporary folder, the record the app is expected to request. It checks the state
 * AppController ends in: every field filled and APINull "2" for a JSON record, "10" with no
 * record, and defaults kept for a body that is not JSON, with ChannelActivity opening about four
 * seconds later. It also fakes connectivity through the ConnectivityManager shadow: Wi-Fi alone
 * should count as online, while with mobile and Wi-Fi both disconnected the splash and both gates
 * show an offline dialog whose OK finishes them.
 */
package com.lanvidex.youtubeintegration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Each key is both a JSON record key and the AppController field that value() reads by
     * reflection.
     */
    static final String[] KEYS = {"AppID", "Banner1", "Banner2", "Banner3", "Banner4", "Banner5",
            "Intersial1", "Intersial2", "IFlag", "BFlag", "OtherFlag", "URL1", "URL2", "URL3", "URL4"};

    @Rule
    public TemporaryFolder records = new TemporaryFolder();
    /**
     * Assigned by launch or by serve directly; a test that assigned neither would make stopServer
     * throw NullPointerException.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Starts the server on this test's records (48.json holds record, if any) and the splash. */
    private AppController launch(String record) throws Exception {
        // With a null record no file is written, so the server answers 404.
        if (record != null) {
            Files.write(records.newFile("48.json").toPath(), record.getBytes("UTF-8"));
        }
        // The server starts first so the proxy properties are set before the splash begins its
        // fetch.
        server = LaunchApp.serve(records.getRoot());
        Robolectric.setupActivity(SplashActivity.class);
        return (AppController) RuntimeEnvironment.getApplication();
    }

    private static String value(AppController app, String key) throws Exception {
        // Works without setAccessible because the fields are package-visible and this class shares
        // their package.
        return (String) AppController.class.getDeclaredField(key).get(app);
    }

    @Test
    public void fetchFillsAppControllerThenHomeOpensAfterFourSeconds() throws Exception {
        JSONObject record = new JSONObject();
        for (String key : KEYS) {
            // Giving each key its own value, such as "AppID of 48", makes a value stored under the
            // wrong field fail.
            record.put(key, key + " of 48");
        }
        AppController app = launch(record.toString());
        // Settling for 3800 ms and then idling another 200 ms pins the home start between 3.8 and
        // 4 seconds of looper time.
        LaunchApp.settle(Duration.ofMillis(3800));
        for (String key : KEYS) {
            assertEquals(key + " of 48", value(app, key));
        }
        assertEquals("2", app.APINull);
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(ChannelActivity.class.getName(), LaunchApp.nextStarted());
    }

    @Test
    public void noRecordSetsTenAndStillOpensHome() throws Exception {
        AppController app = launch(null);
        LaunchApp.settle(Duration.ofSeconds(4));
        // A 404 yields status "10", and home still opens.
        assertEquals("10", app.APINull);
        assertEquals(ChannelActivity.class.getName(), LaunchApp.nextStarted());
    }

    @Test
    public void recordThatIsNotJsonLeavesValues() throws Exception {
        AppController app = launch("<html>not json</html>");
        LaunchApp.settle(Duration.ofSeconds(4));
        // A body that is not JSON leaves the status at "1" and keeps the defaults "0" and "".
        assertEquals("1", app.APINull);
        assertEquals("0", app.IFlag);
        assertEquals("", app.AppID);
    }

    @Test
    public void wifiOnlyDeviceIsOnlineOnSplashAndGates() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The mobile network is absent and only Wi-Fi is connected.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppController app = launch(null);
        Robolectric.setupActivity(first.class);
        Robolectric.setupActivity(second.class);
        // None of the three screens may raise the offline dialog.
        assertNull(ShadowDialog.getLatestDialog());
        LaunchApp.settle(Duration.ofSeconds(4));
        // The fetch still ran; with no record the status is "10".
        assertEquals("10", app.APINull);
    }

    @Test
    public void offlineDialogOnSplashAndGatesAndOkCloses() throws Exception {
        // The server is started directly, because launch would start the splash before the network
        // is marked down.
        server = LaunchApp.serve(records.getRoot());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Types 0 and 1 are ConnectivityManager.TYPE_MOBILE and TYPE_WIFI.
        for (int type = 0; type <= 1; type++) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        for (Class<? extends Activity> screen : new Class[] {SplashActivity.class, first.class, second.class}) {
            Activity activity = Robolectric.setupActivity(screen);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Offline !!", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
            assertEquals("Please Connect Your Phone With Internet.",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // The screen finishes only after OK is clicked and the main looper runs.
            assertFalse(activity.isFinishing());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
        }
        LaunchApp.settle(Duration.ofSeconds(5));
        // Status "0" means no fetch ever started, and no screen was opened.
        assertEquals("0", ((AppController) RuntimeEnvironment.getApplication()).APINull);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
