import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.ui.LeadActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Shared set-up of the jobs' tests: the backend stand-in, the signed-in user, waiting for replies.
 */
public final class TestApp {

    /**
     * Kept for the whole test run, so every test after the first reuses one server and one
     * api.host.
     */
    private static ApiServer server;

    private TestApp() {
    }

    /** Starts the backend stand-in once (shipped data) and points the app at it. */
    public static ApiServer backend() throws IOException {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("api.host", "http://127.0.0.1:" + server.port());
        }
        // Runs on every call, so canned replies and recorded requests from an earlier test are
        // dropped first.
        server.resetReplies();
        server.clearRequests();
        return server;
    }

    /** Grants what the screens ask for at sign-in, as the user would. */
    public static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadow = Shadows.shadowOf(app);
        shadow.grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    /** Writes the preferences that a guider's (or a manager's) sign-in writes, from the shipped login reply. */
    public static void signIn(boolean manager) throws IOException {
        String reply = new String(Files.readAllBytes(Paths.get(ApiServer.DEFAULT_DATA_DIR,
                manager ? "manager/login.json" : "guider/login.json")), StandardCharsets.UTF_8);
        com.google.gson.JsonObject user = new com.google.gson.JsonParser().parse(reply).getAsJsonObject()
                .getAsJsonObject("result");
        // A manager's stored user gets userObject 1 and a guider field holding the manager object.
        if (manager) {
            user.addProperty("userObject", 1);
            user.add("guider", user.get("manager"));
        }
        Appcontext.set("isfirst", false);
        Appcontext.set("userinfo_v2.0", user.toString());
    }

    public static <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Runs the main looper until the condition holds (replies arrive on a background thread). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten-second deadline. A condition already true returns without sleeping or idling the
        // looper.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
            // Runs what the background reply posted to the main thread.
            ShadowLooper.idleMainLooper();
        }
    }

    /** Waits until a request to the path has reached the stand-in. */
    public static ApiServer.Request waitForRequest(final String path) throws Exception {
        final ApiServer.Request[] found = new ApiServer.Request[1];
        waitFor(() -> {
            for (ApiServer.Request request : server.requests()) {
                // No break: with several requests to the path, the last one recorded is returned.
                if (request.path.equals(path)) {
                    found[0] = request;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** How many requests went to these paths (a late reload of an earlier test may still reach the stand-in). */
    public static long sentTo(String... paths) {
        List<String> wanted = Arrays.asList(paths);
        // Counts only requests recorded since the last backend() call.
        return server.requests().stream().filter(request -> wanted.contains(request.path)).count();
    }

    /** Goes to the first-run guide's last page and taps its button, as the user does. */
    public static void finishGuide(LeadActivity lead) {
        // Expects the ViewPager as the container's first child; anything else fails the cast.
        ViewPager pager = (ViewPager) ((ViewGroup) lead.findViewById(R.id.contentFragment)).getChildAt(0);
        // false jumps to the last page without a scroll animation.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        ((View) findText(pager, "立即体验").getParent()).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first in child order; the first whole-text match wins, null if none.
     */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The badge on a home's bottom tab. */
    public static TextView tabBadge(Activity home, int tab) {
        ViewGroup items = home.findViewById(R.id.bottom_navigation_bar_item_container);
        return items.getChildAt(tab).findViewById(R.id.fixed_bottom_navigation_badge);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Intent nextStarted() {
        // Idled first so starts posted to the main looper are recorded. Each call takes one intent
        // off the queue; null when none is left.
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
