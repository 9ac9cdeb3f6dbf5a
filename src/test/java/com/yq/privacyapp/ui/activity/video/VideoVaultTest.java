/*
 * Exercises the video vault end to end under Robolectric. The helpers open the video albums page
 * from home, import files through a faked system picker, and drive the player by firing its
 * surface callbacks by hand. The tests then check database rows, hidden-file counts, server
 * records and views after each user action. ServerRule gives each test a new server and new shared
 * storage. The helpers act on the screen stack that User keeps, so each helper must be called
 * while its screen is in front.
 */
package com.yq.privacyapp.ui.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.User.tap;
import static vault.Vault.albums;
import static start.User.tapInDialog;
import static vault.Vault.file;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Album;
import com.yq.privacyapp.room.entity.Video;
import com.yq.privacyapp.ui.activity.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;

import app.dialog.AlbumManageDialog;
import app.dialog2.MessageCountdownDialog;
import prefs.PreferenceUtils;
import proj.base.PrivacyApplication;
import server.ServerRule;
import start.User;
import vault.Vault;
import video.VideoPlayer;

@RunWith(RobolectricTestRunner.class)
public class VideoVaultTest {

    /**
     * Before each test this rule clears User's screen stack, adds the shared storage, starts a new
     * server and points the app's base URL at it.
     */
    @Rule
    public ServerRule serverRule = new ServerRule();

    static List<Video> rows(String album) {
        // Hands the album's DAO lookup to Vault.rows along with 1. The tests compare the result's
        // size, and after a rename they check it against null.
        return Vault.rows(1, album, name -> PrivacyApplication.getApp().getDatabase().videoDao().getByPhotoAlbum(name));
    }

    static VideoAlbumDetailActivity album(HomeActivity home, String name) {
        // Goes from home through the video tile to the albums page, then has Vault create and open
        // an album of that name, and returns that album's detail screen.
        return Vault.openNew(Vault.open(home, R.id.tv_video, VideoAlbumsActivity.class), name, VideoAlbumDetailActivity.class);
    }

    /** "Add", and the system's picker hands back the videos chosen there. */
    static void importVideos(VideoAlbumDetailActivity detail, File... videos) {
        tap(detail.binding.ivAdd);
        Intent picker = User.nextOutside();
        // The add button must launch the system content picker, checked by its action, before the
        // test leaves the app as a user does while picking.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        User.away();
        // The first file seeds the ClipData and the rest are appended to it, so at least one file
        // is needed; an empty array fails on videos[0].
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(videos[0]));
        for (int i = 1; i < videos.length; i++) {
            picked.addItem(new ClipData.Item(Uri.fromFile(videos[i])));
        }
        Intent answer = new Intent();
        answer.setClipData(picked);
        // The picker's answer reaches the detail screen as RESULT_OK with the clip data, and only
        // then is the screen resumed.
        User.comeBack(picker, Activity.RESULT_OK, answer);
        // The import finishes later, so the wait ends only when the list shows one child per file,
        // for example 2 for a and b.
        ServerRule.await(() -> detail.binding.recyclerViewPics.getChildCount() == videos.length);
    }

    static View video(RecyclerView list, int position) {
        // Returns the cover image of the item at that position among the list's shown items, which
        // is the view a user taps or long-presses.
        return Vault.shown(list).get(position).findViewById(R.id.iv_cover);
    }

    /** Plays the video of the page: the device makes the surface that the player waits for, and the player prepares it. */
    static void play(VideoDetailActivity pager) {
        tap(Vault.shown(pager.binding.recyclerView).get(0).findViewById(R.id.iv_play));
        // Robolectric's fake holder never creates the surface by itself, so each registered
        // callback is told here; the 500 ms of looper time lets the player prepare and start.
        for (android.view.SurfaceHolder.Callback callback : shadowOf(pager.binding.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(pager.binding.surfaceView.getHolder());
        }
        User.idle(500);
    }

    @Test
    public void entryAsksForStorageAndShowsTheNotice() {
        HomeActivity home = Vault.home(serverRule);
        // Storage access starts refused, so entering the page shows the notice, and confirming it
        // must open the all-files-access settings page.
        Vault.storageAccess(AppOpsManager.MODE_IGNORED);
        tap(User.onTab(home, R.id.rb_home, R.id.tv_video));
        VideoAlbumsActivity page = User.next(VideoAlbumsActivity.class);
        tapInDialog(R.id.tv_confirm);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, User.nextOutside().getAction());
        // The albums fragment is held back for as long as access is missing.
        assertNull(page.fragment);
        User.away();
        Vault.storageAccess(AppOpsManager.MODE_ALLOWED);
        // Access is granted while the user is away; coming back with no result makes the page
        // attach its fragment.
        User.comeBack(null, 0, null);
        assertNotNull(page.fragment);
        tap(page.binding.iv1);
        assertTrue(User.dialog() instanceof MessageCountdownDialog);
    }

    @Test
    public void albumsAreCreatedAtOnceSortedAndOpened() {
        VideoAlbumsActivity page = Vault.open(Vault.home(serverRule), R.id.tv_video, VideoAlbumsActivity.class);
        // Creates both albums and checks that they are listed newest first under that preference
        // key; the second album's tile must then open a detail screen with its title.
        Vault.createNewestFirst(page, "KEY_VIDEOALBUM_ORDER", "甲", "乙");
        tap(Vault.tile(albums(page), "乙").findViewById(R.id.fl_cover));
        assertEquals("乙", User.next(VideoAlbumDetailActivity.class).binding.tvTitle.getText().toString());
    }

    @Test
    public void theAlbumImportsDeletesRestoresRenamesAndIsDeleted() throws Exception {
        VideoAlbumDetailActivity detail = album(Vault.home(serverRule), "电影");
        File a = file(Environment.DIRECTORY_MOVIES, "a.mp4");
        File b = file(Environment.DIRECTORY_MOVIES, "b.mp4");
        importVideos(detail, a, b);
        // Importing moves each file: the original is gone, and each file gets a row and a hidden
        // copy, so both counts are 2 and so is the count preference.
        assertFalse(a.exists());
        assertEquals(2, rows("电影").size());
        assertEquals(2, Vault.hiddenFiles());
        assertEquals("2", PreferenceUtils.getString(detail, "KEY_COUNT_DISMISS"));
        // The upload runs in the background, so the test waits until some recorded request's
        // fileInfoList mentions the second file.
        ServerRule.await(() -> serverRule.server.records.stream().anyMatch(r -> String.valueOf(r.get("fileInfoList")).contains("b.mp4")));
        assertFalse(detail.binding.tvOrder.isShown());
        tap(detail.binding.ivMore);
        // The manage dialog uses the first row's hidden path as its cover image.
        assertEquals(rows("电影").get(0).newPath, ((AlbumManageDialog) User.dialog()).imageUrl);
        tapInDialog(R.id.iv_close);

        // A long press starts selection; deleting the selected video and confirming drops one row
        // and one hidden file, leaving 1 of each.
        User.longPress(video(detail.binding.recyclerViewPics, 0));
        tap(detail.binding.tvDel);
        tapInDialog(R.id.tv_confirm);
        ServerRule.await(() -> rows("电影").size() == 1 && detail.binding.recyclerViewPics.getChildCount() == 1);
        assertEquals(1, Vault.hiddenFiles());

        // Restoring the last video empties the album, so the empty text shows, select-all hides,
        // one original is back on disk and no hidden file remains.
        User.longPress(video(detail.binding.recyclerViewPics, 0));
        tap(detail.binding.tvRecovery);
        ServerRule.await(() -> rows("电影").isEmpty() && detail.binding.tvNone.isShown());
        assertFalse(detail.binding.tvSlectAll.isShown());
        assertTrue(a.isFile() || b.isFile());
        assertEquals(0, Vault.hiddenFiles());

        tap(detail.binding.ivMore);
        // Renaming changes the title at once, but the stored name changes later, so the wait polls
        // under the new name.
        tapInDialog(R.id.rl_rename);
        User.answer("纪录片");
        assertEquals("纪录片", detail.binding.tvTitle.getText().toString());
        ServerRule.await(() -> rows("纪录片") != null);
        tap(detail.binding.ivMore);
        // Deleting the album finishes the detail screen; back on the albums page the name is gone
        // once the list reloads.
        tapInDialog(R.id.rl_del);
        tapInDialog(R.id.tv_confirm);
        assertTrue(detail.isFinishing());
        VideoAlbumsActivity page = (VideoAlbumsActivity) User.back();
        ServerRule.await(() -> !Vault.names(albums(page)).contains("纪录片"));
    }

    @Test
    public void thePagerPlaysSwipesDeletesAndRestores() throws Exception {
        VideoAlbumDetailActivity detail = album(Vault.home(serverRule), "翻看");
        File one = file(Environment.DIRECTORY_MOVIES, "one.mp4");
        File two = file(Environment.DIRECTORY_MOVIES, "two.mp4");
        File three = file(Environment.DIRECTORY_MOVIES, "three.mp4");
        importVideos(detail, one, two, three);
        for (Video video : VideoAlbumDetailActivity.videos) {
            // ShadowMediaPlayer needs media info for each data source before it can prepare it, so
            // each hidden path gets a 1000 ms entry.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.newPath), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        tap(video(detail.binding.recyclerViewPics, 0));
        VideoDetailActivity pager = User.next(VideoDetailActivity.class);

        play(pager);
        assertTrue(VideoPlayer.getInstance().mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, pager.binding.surfaceView.getVisibility());
        // Swiping to the next page stops playback: the player drops its MediaPlayer and the
        // surface hides until play is tapped again.
        User.swipeLeft(pager.binding.recyclerView);
        assertNull(VideoPlayer.getInstance().mediaPlayer);
        assertEquals(View.INVISIBLE, pager.binding.surfaceView.getVisibility());
        play(pager);
        assertEquals(View.VISIBLE, pager.binding.surfaceView.getVisibility());
        assertTrue(VideoPlayer.getInstance().mediaPlayer.isPlaying());
        // Playing twice must still leave exactly one callback on the surface holder.
        assertEquals(1, shadowOf(pager.binding.surfaceView).getFakeSurfaceHolder().getCallbacks().size());
        VideoPlayer.getInstance().release();

        // A video whose hidden file is gone can't be put back, and keeps its row.
        String shown = pager.binding.tvTitle.getText().toString();
        // The title shows the file name, so the current row is the one whose original path ends
        // with it.
        Video current = VideoAlbumDetailActivity.videos.stream().filter(v -> v.originalPath.endsWith(shown)).findFirst().get();
        // With its hidden file gone, the restore has nothing to move back, so all 3 rows stay.
        new File(current.newPath).delete();
        tap(pager.binding.tvShow);
        User.settle();
        assertEquals(3, rows("翻看").size());

        // Delete and then restore on the pager each remove one row, from 3 to 2 to 1, and the
        // restore puts one original file back.
        tap(pager.binding.tvDel);
        tapInDialog(R.id.tv_confirm);
        ServerRule.await(() -> rows("翻看").size() == 2);
        tap(pager.binding.tvShow);
        ServerRule.await(() -> rows("翻看").size() == 1);
        assertTrue(one.isFile() || two.isFile() || three.isFile());
    }
}
