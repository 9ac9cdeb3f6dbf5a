package tour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;

import prefs.PreferenceUtils;
import server.ServerRule;

/** Dev tool: screenshots of screens. -Dscreens=a.b.C,d.e.F */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Tour {
    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void tour() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (!"0".equals(System.getProperty("vip"))) {
            PreferenceUtils.putString(app, "KEY_LOGIN_INFO", "{\"id\":7,\"status\":1,\"vipTime\":\"2099-01-01\",\"loginKey\":\"k\"}");
        }
        PreferenceUtils.putString(app, "KEY_PRIVACY", "1");
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        new File("target/tour").mkdirs();
        for (String name : System.getProperty("screens", "").split(",")) {
            try {
                if (name.startsWith("dialog:")) {
                    Activity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
                    host.setTheme(com.yq.privacyapp.luban.R.style.AppTheme);
                    Class<?> dc = Class.forName(name.substring(7));
                    Dialog d = (Dialog) dc.getConstructor(android.content.Context.class).newInstance(host);
                    d.show();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    shot(d.getWindow().getDecorView(), dc.getSimpleName());
                    continue;
                }
                Class<? extends Activity> c = Class.forName(name).asSubclass(Activity.class);
                Activity a = Robolectric.buildActivity(c, new Intent(app, c)).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                String simple = c.getSimpleName();
                shot(a.getWindow().getDecorView(), simple);
                Dialog d = ShadowDialog.getLatestDialog();
                if (d != null && d.isShowing()) {
                    shot(d.getWindow().getDecorView(), simple + "-dialog");
                }
            } catch (Throwable t) {
                System.out.println("TOUR FAIL " + name + ": " + t);
                t.printStackTrace(System.out);
            }
        }
    }

    public static void shot(View root, String name) throws Exception {
        try (PrintStream out = new PrintStream(new FileOutputStream("target/tour/" + name + ".txt"))) {
            dump(root, "", out);
        }
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/tour/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void dump(View v, String indent, PrintStream out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = v.getId() == View.NO_ID ? "" : " " + safeName(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        out.println(indent + v.getClass().getSimpleName() + id + text + " " + v.getWidth() + "x" + v.getHeight() + " @" + r.left + "," + r.top + (v.hasOnClickListeners() ? " CLICK" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ", out);
            }
        }
    }

    static String safeName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "#" + v.getId();
        }
    }
}
