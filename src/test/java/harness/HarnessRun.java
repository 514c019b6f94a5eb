/*
 * Drives one app session under Robolectric from system properties and prints a text trace of it.
 * run calls server so UrlManager's URLs point at the local server, launches the first activity
 * onto a stack, then performs each step and calls settle, which pumps the main looper while real
 * threads finish. After startup and after every step, report drains what is new since the last
 * call: server requests, toasts, dialogs, Lua calls and started intents. It also pushes launched
 * activities, pops finished ones and prints the top screen. The static counters and urlSeen
 * remember between reports what was already printed; server and settle are also used by
 * AppActivityTest.
 */
package harness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdelix.game.lib.net.UrlManager;
import com.standin.server.StandInServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Callable;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The run harness: starts the stand-in server, launches the activity named by -Dactivity (DemoActivity when none),
 * carries out the steps of -Dsteps one by one (separated by ";") and prints what the program shows after each.
 * A step is the text of a view to press (a button, a list row or a dialog button), "back" (the back key),
 * "lua TYPE FUNCID JSON" (a Lua call into the activity's static luaCallJava), "paid" (the stand-in server marks
 * the last order paid) or "page" (the browser's part: the web page's body handed to the page's JS handler).
 * -Dswop=1 has the stand-in 19you server answer pay with its web-pay page; -DlatestVersion=2 offers an update.
 */
@RunWith(RobolectricTestRunner.class)
public class HarnessRun {
    /**
     * Index of the first shown toast not yet printed; report advances it so each toast is printed
     * once.
     */
    private static int toastsSeen;
    /**
     * Same as toastsSeen, for the list of shown dialogs, which keeps dialogs after they are
     * dismissed.
     */
    private static int dialogsSeen;
    /**
     * Last WebView URL printed, so a "loaded:" line appears only when the top WebView's URL
     * changes.
     */
    private static String urlSeen;

    /** Starts the stand-in server and points the 19you URLs at it, as DemoActivity does for its test server. */
    public static StandInServer server() throws Exception {
        // start returns the already running instance when there is one, so every caller shares one
        // server and the orders, sessions and log it holds.
        StandInServer server = StandInServer.start(StandInServer.PORT);
        // These assignments must happen before any activity is built; requests made earlier would
        // go to the URLs UrlManager held before.
        UrlManager.INIT_URL = server.url("/Apiactivate");
        UrlManager.LOGINCHECK_URL = server.url("/Apichecklogin");
        UrlManager.CHECKLOGIN_URL = server.url("/Apilogin");
        UrlManager.PAY_URL = server.url("/Apipay");
        UrlManager.REPINFO_URL = server.url("/Apigameinfo");
        UrlManager.VERSIONURL = server.url("/Apicheckversion");
        UrlManager.PAYTYPE_URL = server.url("/Apipaytype");
        return server;
    }

    /** Runs the main looper, while background work goes on, until the condition holds (null: for all the time). */
    public static boolean settle(long maxMillis, Callable<Boolean> until) throws Exception {
        // Wall-clock deadline: the loop below waits in real time, because server answers arrive on
        // other threads.
        long end = System.currentTimeMillis() + maxMillis;
        do {
            // Advances the looper clock 20 ms and runs the tasks due in it, then sleeps 20 ms of
            // real time; with maxMillis 2500 that is at most about 125 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The condition is checked after every idle, so settle returns as soon as it holds
            // instead of waiting out maxMillis.
            if (until != null && until.call()) {
                return true;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        // One last idle runs whatever is due at the current clock before the result is decided.
        shadowOf(Looper.getMainLooper()).idle();
        // With no condition the full time always passes and the result is true; with one, reaching
        // here means it never held, so false.
        return until == null;
    }

    /** Presses the shown view with this text: in the newest dialog that shows it, else in the activity. */
    public static boolean press(Activity activity, String text) {
        // Shown dialogs include dismissed ones, hence the isShowing check; walking from the end
        // lets the newest dialog win over older dialogs and over the activity.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && click(find(dialogs.get(i).getWindow().getDecorView(), text))) {
                return true;
            }
        }
        return click(find(activity.getWindow().getDecorView(), text));
    }

    private static boolean click(View view) {
        if (view == null) {
            return false;
        }
        // Climbs from the matched view towards the root; if some ancestor sits directly in an
        // AdapterView, the press becomes an item click on that row so the list's item listener
        // fires. Example: a TextView inside a row layout climbs to the row, whose parent is the
        // ListView.
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) child.getParent();
                int position = list.getPositionForView(child);
                return list.performItemClick(child, position, list.getItemIdAtPosition(position));
            }
        }
        // No AdapterView above the view, so it is clicked directly.
        return view.performClick();
    }

    public static View find(View root, String text) {
        // A view counts only if it and every ancestor are VISIBLE; a hidden subtree yields null at
        // once.
        if (!shows(root)) {
            return null;
        }
        // Exact match against the view's trimmed text; the search text itself is not trimmed (run
        // trims steps). The search is depth-first, so the first match in child order wins.
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(View view) {
        // The walk ends at the first parent that is not a View, that is, at the top of the
        // window's view tree.
        for (Object at = view; at instanceof View; at = ((View) at).getParent()) {
            if (((View) at).getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /** The texts of the shown views under root, joined with " | ". */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A non-visible view drops its whole subtree; unlike find, ancestors are not checked,
        // which is enough when starting from a decor view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped so no empty fields appear between separators.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static String toastText(Toast toast) {
        // Reads the private "text" field of the toast's Robolectric shadow by reflection.
        return ReflectionHelpers.getField(Shadow.extract(toast), "text");
    }

    /** The latest toast's text, or null when none has shown. */
    public static String lastToast() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        return toasts.isEmpty() ? null : toastText(toasts.get(toasts.size() - 1));
    }

    /** Hands the loaded page's body to its JS handler, as the browser does when the page has loaded. */
    public static String playPage(WebView webView) throws Exception {
        // The page is fetched here from the WebView's last loaded URL; this needs a WebView on
        // screen that has loaded a URL, or the call fails.
        String url = shadowOf(webView).getLastLoadedUrl();
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Reads byte by byte to end of stream; the body is decoded as UTF-8 only once it is
        // complete, so multi-byte characters stay whole.
        for (int b; (b = in.read()) >= 0;) {
            body.write(b);
        }
        in.close();
        String page = body.toString("UTF-8");
        // The object the page registered as the JavaScript interface "handler"; its show(String)
        // is invoked with the whole page body.
        Object handler = shadowOf(webView).getJavascriptInterface("handler");
        ReflectionHelpers.callInstanceMethod(handler, "show", ReflectionHelpers.ClassParameter.from(String.class, page));
        return page;
    }

    public static WebView findWebView(View root) {
        // Depth-first; returns the first WebView found, or null.
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void backKey(Activity activity) {
        // Both down and up are sent because Activity runs its back handling on the key up that
        // follows a tracked key down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void run() throws Exception {
        // Started first so UrlManager points at the local server before the activity makes its
        // first request.
        StandInServer server = server();
        // Integer.getInteger reads the system property, so -Dswop=1 changes how the server answers
        // pay; absent gives 0.
        server.setSwop(Integer.getInteger("swop", 0));
        server.setLatestVersion(Integer.getInteger("latestVersion", 1));
        // -Dsettle overrides the 2500 ms waited after startup and after every step.
        long settleMillis = Long.getLong("settle", 2500);
        // The activity on top is the one steps act on; report pushes started activities and pops
        // finishing ones.
        Deque<Activity> stack = new ArrayDeque<Activity>();
        String name = System.getProperty("activity", "com.example.obdelix.DemoActivity");
        System.out.println("launch " + name);
        // setup takes the activity through create, start and resume, so its startup requests are
        // already under way.
        stack.push(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get());
        settle(settleMillis, null);
        report(stack, server);
        // An unset property gives one empty step, which is skipped; once the stack is empty every
        // remaining step is skipped too.
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty() || stack.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            Activity current = stack.peek();
            if (step.equals("back")) {
                backKey(current);
            } else if (step.equals("paid")) {
                // Marks the order most recently created by a pay request, so the web-pay page
                // served afterwards for it says paid.
                server.markPaid(server.getLastOrderId());
            } else if (step.equals("page")) {
                System.out.println("  page body: " + playPage(findWebView(current.getWindow().getDecorView())));
            } else if (step.startsWith("lua ")) {
                // Split with limit 4 keeps spaces inside the JSON. Example: "lua 4 10 {\"a\":1}"
                // gives type 4, function id 10 and that JSON; "lua 4 10" sends "{}". The call's
                // argument order is type, JSON, function id.
                String[] parts = step.split(" ", 4);
                ReflectionHelpers.callStaticMethod(current.getClass(), "luaCallJava",
                        ReflectionHelpers.ClassParameter.from(int.class, Integer.parseInt(parts[1])),
                        ReflectionHelpers.ClassParameter.from(String.class, parts.length > 3 ? parts[3] : "{}"),
                        ReflectionHelpers.ClassParameter.from(int.class, Integer.parseInt(parts[2])));
            } else if (!press(current, step)) {
                System.out.println("  nothing shown says " + step);
            }
            // Every step, even one that pressed nothing, is followed by the full settle and a
            // report.
            settle(settleMillis, null);
            report(stack, server);
        }
    }

    private static void report(Deque<Activity> stack, StandInServer server) throws Exception {
        // takeLog empties the server's log, so each request is printed once.
        for (String line : server.takeLog()) {
            System.out.println("  server: " + line);
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            System.out.println("  toast: " + toastText(toasts.get(toastsSeen)));
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Dialogs new since the last report; one already dismissed is still printed, marked
        // closed.
        for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
            Dialog dialog = dialogs.get(dialogsSeen);
            System.out.println("  dialog " + dialog.getClass().getSimpleName() + ": "
                    + texts(dialog.getWindow().getDecorView()) + (dialog.isShowing() ? "" : " (closed)"));
        }
        for (String call : Cocos2dxLuaJavaBridge.takeCalls()) {
            System.out.println("  lua got: " + call);
        }
        Intent intent;
        // Each started intent is taken off the queue once; only those naming a component are built
        // and pushed so later steps act on them, while others are just printed.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("  started: " + intent + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
            if (intent.getComponent() != null) {
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                stack.push(Robolectric.buildActivity(cls, intent).setup().get());
                // A shorter wait lets the new activity start its own work before the next intent
                // is handled.
                settle(500, null);
            }
        }
        // Only finishing activities at the top are popped, so one below a live activity stays
        // until it reaches the top.
        while (!stack.isEmpty() && stack.peek().isFinishing()) {
            System.out.println("  finished: " + stack.pop().getClass().getName());
        }
        // Only the top activity's first WebView is checked for a new URL.
        WebView webView = stack.isEmpty() ? null : findWebView(stack.peek().getWindow().getDecorView());
        if (webView != null && shadowOf(webView).getLastLoadedUrl() != null
                && !shadowOf(webView).getLastLoadedUrl().equals(urlSeen)) {
            urlSeen = shadowOf(webView).getLastLoadedUrl();
            System.out.println("  loaded: " + urlSeen);
        }
        if (!stack.isEmpty()) {
            System.out.println("  screen " + stack.peek().getClass().getSimpleName() + ": "
                    + texts(stack.peek().getWindow().getDecorView()));
        }
    }
}
