package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.home.HomeActivity;
import com.yq.privacyapp.ui.activity.vip.VipActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import app.ui.ClickThrottle;
import dialog.PrivacyDialog;
import prefs.PreferenceUtils;
import server.ServerRule;
import session.SessionManager;

/**
 * What a user does: starts the program from the launcher and goes on by touching what the screen
 * shows. A touch lands where the view is on screen, so a view that is hidden, has no size or lies
 * under another one fails the test that touches it.
 */
public class User {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until the app's background work and requests to the server so far are over and what they posted back has run. */
    public static void settle() {
        okhttp3.Dispatcher requests = app.http.ApiCallbacks.getInstance(app()).client.dispatcher();
        for (int round = 0; round < 2; round++) {
            try {
                executor.BackgroundExecutor.getInstance().executor.submit(() -> { }).get(10, java.util.concurrent.TimeUnit.SECONDS);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            ServerRule.await(() -> requests.runningCallsCount() == 0);
            idle(100);
        }
    }

    /** Starts the launcher activity, agrees to the privacy notice when it asks, and returns the screen the start leads to. */
    public static Activity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        String name = info.activityInfo.targetActivity != null ? info.activityInfo.targetActivity : info.activityInfo.name;
        screens.push(Robolectric.buildActivity(type(name), launcher).setup());
        idle(1600);
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent instanceof PrivacyDialog && consent.isShowing()) {
            tap(consent.findViewById(R.id.tv_agree));
        }
        return next(Activity.class);
    }

    /**
     * From the start to home: a user who isn't paying closes the VIP page; home signs the device in.
     * It waits for the config that this start fetches, not one that an earlier start left in memory.
     */
    public static HomeActivity home() {
        HomeActivity.globalPriceWrap = null;
        HomeActivity home = pastVipPage(launch());
        idle(3500);
        ServerRule.await(() -> HomeActivity.globalPriceWrap != null && PreferenceUtils.getString(app(), "KEY_LOGIN_INFO").contains("loginKey"));
        settle();
        return home;
    }

    /** Closes the VIP page that the start shows a user who isn't paying; returns home. */
    public static HomeActivity pastVipPage(Activity first) {
        if (first instanceof VipActivity) {
            tap(first.findViewById(R.id.iv_close));
            Dialog offer = ShadowDialog.getLatestDialog();
            if (offer != null && offer.isShowing()) {
                // A signed-in user is offered a lower price once: declined, and closed again.
                tap(offer.findViewById(R.id.tv_cancel));
                tap(first.findViewById(R.id.iv_close));
            }
            return next(HomeActivity.class);
        }
        return (HomeActivity) first;
    }

    /** The screens in front, the top one first, as the system keeps them. */
    static final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    /** Each test is a new start of the app's process: nothing is held in its memory yet. */
    public static void reset() {
        screens.clear();
        HomeActivity.globalPriceWrap = null;
        SessionManager.setLoggedOut(false);
    }

    /**
     * The screen that was opened last and not yet shown, created and shown as the system would:
     * the one it covers is paused and stopped, or destroyed when it finished itself. Other starts
     * before it are passed over.
     */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app().getPackageName())) {
                Class<? extends Activity> started = type(intent.getComponent().getClassName());
                if (type.isAssignableFrom(started)) {
                    ActivityController<? extends Activity> below = screens.peek();
                    if (below != null) {
                        below.pause();
                    }
                    ActivityController<? extends Activity> shown = Robolectric.buildActivity(started, intent).setup();
                    if (below != null && below.get().isFinishing()) {
                        answer(screens.pop());
                        below.stop().destroy();
                    } else if (below != null) {
                        below.stop();
                    }
                    screens.push(shown);
                    idle(100);
                    return type.cast(shown.get());
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " was opened");
    }

    /** A screen that nothing in the program opens, started on top by the test itself. */
    public static <T extends Activity> T open(Class<T> type) {
        top().startActivity(new Intent(top(), type));
        return next(type);
    }

    /** The next start of something outside the app's screens, such as a system page; null when there is none. */
    public static Intent nextOutside() {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
            if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app().getPackageName())) {
                return intent;
            }
        }
        return null;
    }

    /** The next start outside the app's screens with that action; other starts before it are passed over. */
    public static Intent nextOutside(String action) {
        Intent intent;
        while ((intent = nextOutside()) != null && !action.equals(intent.getAction())) {
            // passed over
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T top() {
        return (T) screens.peek().get();
    }

    /**
     * The top screen closed itself: it goes, with any screens under it that closed too, and the
     * one under them comes back; each closed screen's result goes to the one under it, if that
     * one asked for it.
     */
    public static Activity back() {
        assertTrue(top() + " did not close", top().isFinishing());
        screens.peek().pause();
        Deque<ActivityController<? extends Activity>> closed = new ArrayDeque<>();
        while (top().isFinishing()) {
            closed.add(screens.pop());
            answer(closed.getLast());
        }
        screens.peek().restart().resume();
        for (ActivityController<? extends Activity> screen : closed) {
            screen.stop().destroy();
        }
        idle(100);
        return top();
    }

    /** The closed screen's result, to the screen now on top, if that one asked for it. */
    static void answer(ActivityController<? extends Activity> closed) {
        try {
            shadowOf(screens.peek().get()).receiveResult(closed.get().getIntent(), shadowOf(closed.get()).getResultCode(), shadowOf(closed.get()).getResultIntent());
        } catch (RuntimeException notAsked) {
            // it was not started for a result, or nothing is under it
        }
    }

    /** The screen is made anew, as when the phone is turned. */
    public static Activity turn() {
        screens.peek().recreate();
        idle(100);
        return top();
    }

    /** The back key, on the top screen; when the screen closes, the one under it comes back. */
    public static Activity pressBack() {
        Activity screen = top();
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(100);
        return screen.isFinishing() ? back() : screen;
    }

    /** The user goes to another app, such as the camera or the system settings. */
    public static void away() {
        screens.peek().pause().stop();
        idle(100);
    }

    /** ... and comes back; an answer that the other app gives goes first to the screen that asked. */
    public static void comeBack(Intent asked, int resultCode, Intent answer) {
        if (asked != null) {
            shadowOf(screens.peek().get()).receiveResult(asked, resultCode, answer);
        }
        screens.peek().restart().resume();
        idle(100);
    }

    static Class<? extends Activity> type(String name) {
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return view.toString();
        }
    }

    /** Fails unless a finger can reach the view: shown, with a size, on screen (scrolled to, as a finger would). */
    public static void reachable(View view) {
        assertNotNull("no such view", view);
        idle(0);
        String name = name(view);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        Rect visible = new Rect();
        if (!view.getGlobalVisibleRect(visible) || visible.width() < view.getWidth() || visible.height() < view.getHeight()) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            idle(0);
        }
        assertTrue(name + " is off the screen", view.getGlobalVisibleRect(visible)
                && visible.contains(visible.left + view.getWidth() / 2, visible.top + view.getHeight() / 2 - 1));
    }

    /** A touch at the middle of the view, as it shows on screen. */
    public static void tap(View view) {
        touch(view, 50);
    }

    public static void longPress(View view) {
        touch(view, 800);
    }

    static void touch(View view, long holdMillis) {
        reachable(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        touchAt(view, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, holdMillis);
    }

    /** A touch at that point of the view's window, which must be in front and not under a dialog. */
    static void touchAt(View view, float x, float y, long holdMillis) {
        Activity screen = activityOf(view.getContext());
        if (!screens.isEmpty() && screen != null && screen != top()) {
            throw new AssertionError(name(view) + " is on " + screen.getClass().getSimpleName() + ", which is not in front");
        }
        // A user waits for the loading spinner to go.
        ServerRule.await(() -> util.LoadingManager.getInstance().dialog == null || !util.LoadingManager.getInstance().dialog.isShowing());
        Dialog over = ShadowDialog.getLatestDialog();
        if (over != null && over.isShowing() && over.getWindow().getDecorView() != view.getRootView()
                && activityOf(over.getContext()) == activityOf(view.getContext())) {
            throw new AssertionError(name(view) + " lies under " + over.getClass().getSimpleName());
        }
        ClickThrottle.lastClickTime = 0;
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(holdMillis);
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    /** The system's permission dialog that the screen opened, answered: granted or refused. */
    public static void answerPermission(Activity screen, boolean grant) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertNotNull("no permission was asked", asked);
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (grant) {
                shadowOf(app()).grantPermissions(asked.requestedPermissions[i]);
            }
            results[i] = grant ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED;
        }
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        idle(100);
    }

    /** A touch on the part of the text that shows the given words, such as a link. */
    public static void tapText(TextView view, String words) {
        reachable(view);
        int first = view.getText().toString().indexOf(words);
        assertTrue(words + " is not shown", first >= 0);
        android.text.Layout layout = view.getLayout();
        int line = layout.getLineForOffset(first + words.length() / 2);
        float left = -1;
        for (int x = 0; x < view.getWidth() && left < 0; x++) {
            int offset = layout.getOffsetForHorizontal(line, x);
            if (offset > first && offset < first + words.length()) {
                left = x;
            }
        }
        assertTrue(words + " can't be touched", left >= 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        touchAt(view, at[0] + view.getTotalPaddingLeft() + left,
                at[1] + view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f, 50);
    }

    static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** A finger drawn from the middle of the view leftwards across most of it, as to turn a page. */
    public static void swipeLeft(View view) {
        reachable(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        float from = at[0] + view.getWidth() * 0.8f;
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 10; step++) {
            idle(10);
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, from - view.getWidth() * 0.06f * step, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, from - view.getWidth() * 0.6f, y, 0));
        idle(1000);
    }

    public static void type(EditText field, String text) {
        reachable(field);
        field.setText(text);
        idle(0);
    }

    /** The dialog on top, showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertTrue("the dialog is closed", dialog.isShowing());
        return dialog;
    }

    /** Taps the view of that id in the dialog on top. */
    public static void tapInDialog(int id) {
        tap(dialog().findViewById(id));
    }

    /** Types the text into the input dialog on top and confirms it. */
    public static void answer(String text) {
        type(dialog().findViewById(R.id.tv_message), text);
        tapInDialog(R.id.tv_confirm);
    }

    /** Opens the tab of home and returns the view of that id on it, as shown. */
    public static View onTab(HomeActivity home, int tab, int id) {
        tap(home.findViewById(tab));
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page.isResumed() && page.getView() != null && page.getView().isShown() && page.getView().findViewById(id) != null) {
                return page.getView().findViewById(id);
            }
        }
        throw new AssertionError("the tab shows no such view");
    }

    public static void assertOpened(Class<?> screen, Intent intent) {
        assertNotNull("nothing was opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
