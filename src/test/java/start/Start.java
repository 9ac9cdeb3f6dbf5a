/*
 * Boots the app as the launcher would and dumps what appears on screen. A single test starts the
 * server replacement, points the base URL at it, and builds the activity that answers the launcher
 * intent. It lets two seconds of main-looper time pass, then prints the visible view tree and
 * saves screenshots of the activity and of any dialog that is showing. main runs the same test
 * through JUnit and turns its outcome into the exit code. The server is stopped in finally, even
 * when a step throws.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import prefs.PreferenceUtils;
import server.AppServer;

/**
 * Starts the program: the server replacement on a free port, then the manifest's launcher
 * activity under Robolectric. Prints the view tree of each window and writes screenshots to
 * target/start-*.png. Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        // The exit code is 0 when the test passes and 1 otherwise.
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        AppServer server = new AppServer(0);
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            PreferenceUtils.putString(app, "KEY_BASE_URL", server.baseUrl());
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // The first activity that answers the launcher intent within this package is the one
            // started.
            ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
            Class<? extends Activity> main = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
            // Two seconds of looper time let the first screen's delayed work and dialogs appear
            // before the dump.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            System.out.println("== " + activity.getClass().getName());
            print(activity.getWindow().getDecorView(), "");
            save(activity.getWindow().getDecorView(), "start-activity");
            // Only the latest dialog is dumped, and only while it is showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog " + dialog.getClass().getName());
                print(dialog.getWindow().getDecorView(), "");
                save(dialog.getWindow().getDecorView(), "start-dialog");
            }
        } finally {
            server.stop();
        }
    }

    static void print(View view, String indent) {
        // A view without an id prints no id, and a text view adds its text in quotes.
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : "";
        if (view.getVisibility() == View.VISIBLE) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        // A hidden group is neither printed nor descended into, so everything under it drops out
        // of the dump.
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    static void save(View view, String name) throws IOException {
        // A view that was never laid out has zero size, and Bitmap.createBitmap rejects a zero
        // dimension, so nothing is saved for it.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must already
        // exist there.
        File file = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file.getAbsolutePath());
    }
}
