package vault;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Album;
import com.zhihu.matisse.ui.MatisseActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.ui.ClickThrottle;
import prefs.PreferenceUtils;
import proj.base.PrivacyApplication;

/** What the vault tests share: a paying user with storage, real files, taps. */
public class Vault {

    public static final String VIP = "{\"id\":7,\"status\":1,\"vipTime\":\"2099-01-01\",\"loginKey\":\"k\"}";

    public static void prepare(Application app) {
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        freshFileProvider();
        PreferenceUtils.putString(app, "KEY_LOGIN_INFO", VIP);
    }

    /** FileProvider keeps each authority's roots in a static map, which outlives a test's folders. */
    public static void freshFileProvider() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs a database call off the main thread, as the app does. */
    public static <T> T db(Callable<T> call) {
        try {
            return Executors.newSingleThreadExecutor().submit(call).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void tap(View view) {
        ClickThrottle.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A real picture (or any file with the given bytes when not an image name). */
    public static File file(String dir, String name) throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(dir), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (name.endsWith(".jpg")) {
                Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.RED);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                out.write(("content of " + name).getBytes());
            }
        }
        return file;
    }

    /** Types the text into the input dialog on top and confirms it. */
    public static void answer(String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).setText(text);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
    }

    /** The album of the given type as the database holds it now, or null once it is deleted. */
    public static Album stored(int mimeType, Album album) {
        return db(() -> PrivacyApplication.getApp().getDatabase().albumDao().getAlbumsByMimeType(mimeType)).stream()
                .filter(a -> a.name.equals(album.name)).findFirst().orElse(null);
    }

    /** What the picker hands back for the chosen files. */
    public static Intent picked(String... paths) {
        return new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Arrays.asList(paths)))
                .putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, new ArrayList<>());
    }

    /** Answers the picker that the page has just opened with the chosen files; returns its request. */
    public static Intent pick(Activity page, String... paths) {
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, picked(paths));
        return picker;
    }

    /** The text view under root showing the text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A long press, then the frames it asks for; the vaults change their lists off the main thread. */
    public static void longPress(View view) {
        view.performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The view of an item of a list, laid out. */
    public static View item(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
