package vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static start.User.tap;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.home.HomeActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.Function;

import app.media.FileNameEncoder;
import prefs.PreferenceUtils;
import proj.base.PrivacyApplication;
import server.ServerRule;
import start.User;

/** What the vault tests share: a paying user's device with its media, and what the vault screens show. */
public class Vault {

    /** A paying user whose device has given the app all-files access, at home from the start. */
    public static HomeActivity home(ServerRule server) {
        MediaProvider.images.clear();
        MediaProvider.audio.clear();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        freshFileProvider();
        storageAccess(AppOpsManager.MODE_ALLOWED);
        server.payingDevice();
        return User.home();
    }

    public static void storageAccess(int mode) {
        shadowOf((AppOpsManager) User.app().getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), User.app().getPackageName(), mode);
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

    /** Opens the vault from its home tile. */
    public static <T extends Activity> T open(HomeActivity home, int tile, Class<T> screen) {
        tap(User.onTab(home, R.id.rb_home, tile));
        T page = User.next(screen);
        ServerRule.await(() -> albums(page) != null && albums(page).getChildCount() > 0);
        return page;
    }

    /** The album tiles of a vault's page. */
    public static RecyclerView albums(Activity page) {
        return page.findViewById(R.id.recycler_view_bridavan);
    }

    /** Makes an album of that name on the vault's page and opens it with its tile. */
    public static <T extends Activity> T openNew(Activity page, String name, Class<T> screen) {
        create(albums(page), name);
        tap(tile(albums(page), name).findViewById(R.id.fl_cover));
        return User.next(screen);
    }

    /** What the query reads for the album of that name and kind; null when there is no such album. */
    public static <T> List<T> rows(int mimeType, String album, Function<String, List<T>> query) {
        return db(() -> PrivacyApplication.getApp().getDatabase().albumDao().getAlbumsByMimeType(mimeType)).stream()
                .filter(a -> a.nameBackup.startsWith(album + "_")).findFirst()
                .map(a -> db(() -> query.apply(a.name))).orElse(null);
    }

    /** Runs a database call off the main thread, as the app does. */
    public static <T> T db(Callable<T> call) {
        try {
            return Executors.newSingleThreadExecutor().submit(call).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A real picture (or any file with the given bytes when not an image name), in the device's media when a picture. */
    public static File file(String dir, String name) throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(dir), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (name.endsWith(".jpg")) {
                Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.RED);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                out.write(("content of " + name).getBytes());
            }
        }
        if (name.endsWith(".jpg")) {
            MediaProvider.images.add(MediaProvider.row(MediaStore.MediaColumns.DATA, file.getPath()));
        }
        return file;
    }

    /** What the list shows now: the laid-out item views. */
    public static List<View> shown(RecyclerView list) {
        User.idle(100);
        List<View> items = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            items.add(list.getChildAt(i));
        }
        return items;
    }

    /** The names that the tiles of the list show. */
    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View item : shown(list)) {
            names.add(((TextView) item.findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** The tile of the list that shows the name. */
    public static View tile(RecyclerView list, String name) {
        for (View item : shown(list)) {
            if (name.contentEquals(((TextView) item.findViewById(R.id.tv_name)).getText())) {
                return item;
            }
        }
        throw new AssertionError("no tile shows " + name + "; shown: " + names(list));
    }

    /** Makes an album with the last tile, which makes new ones. */
    public static void create(RecyclerView albums, String name) {
        List<View> tiles = shown(albums);
        tap(tiles.get(tiles.size() - 1).findViewById(R.id.fl_cover));
        User.answer(name);
        tile(albums, name);
    }

    /** Two new albums, then the sort "newest first": the choice is kept under the key and the newer album leads. */
    public static void createNewestFirst(Activity page, String key, String older, String newer) {
        create(albums(page), older);
        create(albums(page), newer);
        tap(page.findViewById(R.id.tv_order));
        choose("创建时间降序");
        assertEquals("创建时间降序", PreferenceUtils.getString(page, key));
        assertEquals(Arrays.asList(newer, older), names(albums(page)).subList(0, 2));
    }

    /** In the picker that has just opened: the pictures ticked, then "OK"; back on the screen that asked. */
    public static void pickPictures(File... pictures) {
        MatisseActivity picker = User.next(MatisseActivity.class);
        ViewGroup grid = (ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1)).getChildAt(0);
        for (File picture : pictures) {
            tap(grid.getChildAt(picker.imagePaths().indexOf(picture.getPath())));
        }
        tap(withText(picker.getWindow().getDecorView(), "OK"));
        User.back();
    }

    /** The files in the app's hidden folder. */
    public static int hiddenFiles() {
        return FileNameEncoder.hiddenDir().list().length;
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

    /** Taps the entry with the text in the list dialog on top. */
    public static void choose(String text) {
        View entry = withText(User.dialog().getWindow().getDecorView(), text);
        assertNotNull(text + " is not offered", entry);
        tap(entry);
    }

    public static void assertShows(RecyclerView list, int count) {
        assertEquals(count, shown(list).size());
    }
}
