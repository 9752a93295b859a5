/*
 * Drives the screens under Robolectric with AppController seeded in configure() instead of a
 * fetch. It checks the home buttons, the ten-second countdown on the two gate screens and their
 * swipe buttons, the delayed HTML on the link screens, the skip when IFlag is "0", and banners
 * that appear only with BFlag "1". Time advances only by idling the main looper. Started
 * activities come from the application shadow in order, so each nextStarted call consumes one
 * start and the calls must follow the starts in sequence.
 */
package com.lanvidex.youtubeintegration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Robolectric builds a fresh application for each test, so the values set in configure() do
     * not carry over between tests; the cast fails unless the app's Application class is
     * AppController.
     */
    private AppController app;

    /** Sets AppController as the splash does from a record with every flag "1". */
    @Before
    public void configure() {
        app = (AppController) RuntimeEnvironment.getApplication();
        app.setAppID("app");
        app.setBanner3("banner3");
        app.setBanner4("banner4");
        app.setBanner5("banner5");
        app.setIntersial1("interstitial1");
        app.setIntersial2("interstitial2");
        app.setIFlag("1");
        app.setBFlag("1");
        app.setOtherFlag("1");
        // links(1), links(3) and links(5) give URL1 videos 1 and 2, URL2 videos 3 and 4, and URL3
        // videos 5 and 6; linkScreensShowTheirUrlAfterTheCountdown expects exactly these numbers.
        app.setURL1(links(1));
        app.setURL2(links(3));
        app.setURL3(links(5));
    }

    private static String links(int n) {
        return "<a href=\"https://example.com/" + n + "\">video " + n + "</a><br>"
                + "<a href=\"https://example.com/" + (n + 1) + "\">video " + (n + 1) + "</a>";
    }

    private static void idleSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Down at x = 1 and up at 1 + distance, all with one timestamp. SwipeButton ignores the move
     * and fires only when up minus down exceeds 80% of its width: for a width of 100, half (50)
     * stays below 80 and 98 passes.
     */
    private static void swipe(View button, float distance) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, distance / 2, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1 + distance, 10, 0));
    }

    /**
     * Only the key-down half of Back is dispatched, so the assertions after it rely on the screen
     * acting on key-down alone.
     */
    private static void back(Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void homeButtonsOpenFirstAndSecond() {
        Activity home = Robolectric.setupActivity(ChannelActivity.class);
        home.findViewById(R.id.open_first).performClick();
        // Each click should queue exactly one start, so the second assertion sees only the second
        // button's screen.
        assertEquals(first.class.getName(), LaunchApp.nextStarted());
        home.findViewById(R.id.open_second).performClick();
        assertEquals(second.class.getName(), LaunchApp.nextStarted());
    }

    @Test
    public void gatesCountTenSecondsThenSwipesOpenTheirScreens() {
        // Each row is a gate followed by the screens its buttons open; buttons[i] pairs with
        // gate[i], and index 0 is unused because gate[0] is the gate itself, so second uses btn1
        // alone.
        Class<?>[][] gates = {{first.class, VideoActivity.class, VideoActivity1.class}, {second.class, secondsecond.class}};
        int[] buttons = {0, R.id.btn1, R.id.btn2};
        for (Class<?>[] gate : gates) {
            Activity screen = Robolectric.setupActivity(gate[0].asSubclass(Activity.class));
            TextView label = screen.findViewById(R.id.label);
            // At nine seconds the countdown still reads 9 and the buttons are hidden; one more
            // second hides the label and shows them.
            idleSeconds(9);
            assertEquals("Please Wait 10 Second....... : 9", label.getText().toString());
            for (int i = 1; i < gate.length; i++) {
                assertEquals(View.INVISIBLE, screen.findViewById(buttons[i]).getVisibility());
            }
            idleSeconds(1);
            assertEquals(View.INVISIBLE, label.getVisibility());
            for (int i = 1; i < gate.length; i++) {
                View button = screen.findViewById(buttons[i]);
                assertEquals(View.VISIBLE, button.getVisibility());
                swipe(button, button.getWidth() / 2f);
                // A half-width swipe must start nothing.
                assertNull(shadowOf(app).getNextStartedActivity());
                swipe(button, button.getWidth() - 2);
                assertEquals(gate[i].getName(), LaunchApp.nextStarted());
            }
            // After its swipes the gate is expected to be finishing, and Back is still expected to
            // open the home screen.
            assertTrue(screen.isFinishing());
            back(screen);
            assertEquals(ChannelActivity.class.getName(), LaunchApp.nextStarted());
        }
    }

    @Test
    public void onRewardedOpensTheScreenOfTheSwipedButton() {
        first gate = Robolectric.setupActivity(first.class);
        idleSeconds(10);
        int[] buttons = {R.id.btn1, R.id.btn2};
        Class<?>[] targets = {VideoActivity.class, VideoActivity1.class};
        for (int i = 0; i < 2; i++) {
            View button = gate.findViewById(buttons[i]);
            swipe(button, button.getWidth() - 2);
            // The swipe's own start is discarded, so the start read next can only come from
            // onRewarded, which is expected to open the screen of the button swiped last.
            LaunchApp.nextStarted();
            gate.onRewarded(null);
            assertEquals(targets[i].getName(), LaunchApp.nextStarted());
        }
        // On second, onRewarded with no swipe still opens secondsecond.
        Robolectric.setupActivity(second.class).onRewarded(null);
        assertEquals(secondsecond.class.getName(), LaunchApp.nextStarted());
    }

    @Test
    public void linkScreensShowTheirUrlAfterTheCountdown() {
        // Each row holds the link screen, the first video number of its URL field, and the screen
        // that Back should open.
        Object[][] screens = {{VideoActivity.class, 1, first.class}, {VideoActivity1.class, 3, first.class},
                {secondsecond.class, 5, ChannelActivity.class}};
        for (Object[] expected : screens) {
            Activity screen = Robolectric.setupActivity(((Class<?>) expected[0]).asSubclass(Activity.class));
            TextView links = screen.findViewById(R.id.label1);
            idleSeconds(9);
            // Text stays empty until the tenth second.
            assertEquals("", links.getText().toString());
            idleSeconds(1);
            int n = (Integer) expected[1];
            assertEquals("video " + n + "\nvideo " + (n + 1), links.getText().toString());
            // Each anchor must survive as a URLSpan, and LinkMovementMethod is what makes the
            // spans respond to taps.
            URLSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), URLSpan.class);
            assertEquals("https://example.com/" + n, spans[0].getURL());
            assertEquals("https://example.com/" + (n + 1), spans[1].getURL());
            assertTrue(links.getMovementMethod() instanceof LinkMovementMethod);
            back(screen);
            assertEquals(((Class<?>) expected[2]).getName(), LaunchApp.nextStarted());
        }
    }

    @Test
    public void anyOtherInterstitialFlagSkipsTheCountdown() {
        // With IFlag "0" the gate shows its buttons and hides the label right after setup, and the
        // link screen fills in without any idling.
        app.setIFlag("0");
        Activity gate = Robolectric.setupActivity(first.class);
        assertEquals(View.VISIBLE, gate.findViewById(R.id.btn2).getVisibility());
        assertEquals(View.INVISIBLE, gate.findViewById(R.id.label).getVisibility());
        Activity links = Robolectric.setupActivity(VideoActivity.class);
        assertEquals("video 1\nvideo 2", ((TextView) links.findViewById(R.id.label1)).getText().toString());
    }

    @Test
    public void bannersShowOnlyWithBannerFlagOne() {
        // Both flags run in one test against the same application, so BFlag is set before each
        // round of setups.
        for (String flag : new String[] {"1", "0"}) {
            app.setBFlag(flag);
            for (Class<? extends Activity> screen : new Class[] {first.class, second.class, VideoActivity.class, secondsecond.class}) {
                Activity activity = Robolectric.setupActivity(screen);
                for (int holder : new int[] {R.id.main_adTopBanner, R.id.main_adTopBanner1}) {
                    ViewGroup banners = activity.findViewById(holder);
                    // Each of the two holders should hold one AdView with flag "1" and no child
                    // otherwise.
                    assertEquals(flag.equals("1") ? 1 : 0, banners.getChildCount());
                    if (flag.equals("1")) {
                        assertTrue(banners.getChildAt(0) instanceof AdView);
                    }
                }
            }
        }
    }
}
