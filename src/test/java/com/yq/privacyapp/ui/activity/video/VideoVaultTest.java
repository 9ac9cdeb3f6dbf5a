package com.yq.privacyapp.ui.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vault.Vault.file;
import static vault.Vault.item;
import static vault.Vault.tap;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Album;
import com.yq.privacyapp.room.entity.Video;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;

import app.dialog2.MessageCountdownDialog;
import prefs.PreferenceUtils;
import proj.base.PrivacyApplication;
import server.ServerRule;
import vault.Vault;
import video.VideoAlbumFragment;
import video.VideoPlayer;

@RunWith(RobolectricTestRunner.class)
public class VideoVaultTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Vault.prepare(app);
    }

    List<Video> rows(Album album) {
        return Vault.db(() -> PrivacyApplication.getApp().getDatabase().videoDao().getByPhotoAlbum(album.name));
    }

    VideoAlbumFragment openAlbums() {
        VideoAlbumsActivity page = Robolectric.buildActivity(VideoAlbumsActivity.class).setup().get();
        ServerRule.await(() -> page.fragment != null && page.fragment.adapter.getItemCount() > 0);
        return page.fragment;
    }

    Album create(VideoAlbumFragment albums, String name) {
        albums.onItemClick2(albums.albums.size() - 1);
        Vault.answer(name);
        return albums.albums.get(albums.albums.size() - 2);
    }

    /** The album as its tile opens it, with videos imported through the system picker's result. */
    VideoAlbumDetailActivity openWith(Album album, File... videos) {
        VideoAlbumDetailActivity detail = Robolectric.buildActivity(VideoAlbumDetailActivity.class,
                new Intent(app, VideoAlbumDetailActivity.class).putExtra("key_album", album)).setup().get();
        ServerRule.await(() -> detail.adapter.getItemCount() == 0 && detail.binding.tvNone.getVisibility() == View.VISIBLE);
        if (videos.length > 0) {
            tap(detail.binding.ivAdd);
            Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
            ClipData picked = ClipData.newRawUri("", Uri.fromFile(videos[0]));
            for (int i = 1; i < videos.length; i++) {
                picked.addItem(new ClipData.Item(Uri.fromFile(videos[i])));
            }
            Intent result = new Intent();
            result.setClipData(picked);
            shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, result);
            ServerRule.await(() -> VideoAlbumDetailActivity.videos.size() == videos.length);
        }
        return detail;
    }

    @Test
    public void entryAsksForStorageAndShowsTheNotice() {
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        ActivityController<VideoAlbumsActivity> controller = Robolectric.buildActivity(VideoAlbumsActivity.class).setup();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(controller.get()).getNextStartedActivity().getAction());
        assertNull(controller.get().fragment);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        controller.pause().resume();
        assertNotNull(controller.get().fragment);
        tap(controller.get().binding.iv1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MessageCountdownDialog);
    }

    @Test
    public void albumsAreCreatedSortedAndOpened() {
        VideoAlbumFragment albums = openAlbums();
        create(albums, "甲");
        create(albums, "乙");
        ServerRule.await(() -> Vault.db(() -> PrivacyApplication.getApp().getDatabase().albumDao().getAlbumsByMimeType(1)).size() == 2);
        tap(albums.binding.orderText);
        tap(Vault.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "创建时间降序"));
        assertEquals("创建时间降序", PreferenceUtils.getString(app, "KEY_VIDEOALBUM_ORDER"));
        assertTrue(albums.albums.get(0).name.startsWith("乙_"));
        albums.onItemClick2(0);
        Intent open = shadowOf(albums.getActivity()).getNextStartedActivity();
        assertEquals(VideoAlbumDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("乙", Robolectric.buildActivity(VideoAlbumDetailActivity.class, open).setup().get().binding.tvTitle.getText().toString());
    }

    @Test
    public void theAlbumImportsDeletesRestoresRenamesAndIsDeleted() throws Exception {
        Album album = create(openAlbums(), "电影");
        File a = file(Environment.DIRECTORY_MOVIES, "a.mp4");
        File b = file(Environment.DIRECTORY_MOVIES, "b.mp4");
        VideoAlbumDetailActivity detail = openWith(album, a, b);
        assertFalse(a.exists());
        assertEquals(2, rows(album).size());
        assertEquals("2", PreferenceUtils.getString(app, "KEY_COUNT_DISMISS"));
        ServerRule.await(() -> serverRule.server.records.stream().anyMatch(r -> String.valueOf(r.get("fileInfoList")).contains("b.mp4")));

        Vault.longPress(item(detail.binding.recyclerViewPics, 0).findViewById(R.id.iv_cover));
        assertEquals(View.VISIBLE, detail.binding.cslBtm.getVisibility());
        tap(detail.binding.tvDel);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        ServerRule.await(() -> rows(album).size() == 1 && VideoAlbumDetailActivity.videos.size() == 1);
        assertEquals(1, Vault.stored(1, album).num);

        Vault.longPress(item(detail.binding.recyclerViewPics, 0).findViewById(R.id.iv_cover));
        tap(detail.binding.tvRecovery);
        ServerRule.await(() -> rows(album).isEmpty() && detail.binding.tvNone.getVisibility() == View.VISIBLE);
        assertTrue(a.isFile() || b.isFile());

        tap(detail.binding.ivMore);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_rename));
        Vault.answer("纪录片");
        ServerRule.await(() -> Vault.stored(1, album).nameBackup.startsWith("纪录片_"));
        tap(detail.binding.ivMore);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_del));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(detail.isFinishing());
        ServerRule.await(() -> Vault.stored(1, album) == null);
    }

    @Test
    public void thePagerPlaysSwipesDeletesAndRestores() throws Exception {
        Album album = create(openAlbums(), "翻看");
        File one = file(Environment.DIRECTORY_MOVIES, "one.mp4");
        File two = file(Environment.DIRECTORY_MOVIES, "two.mp4");
        File three = file(Environment.DIRECTORY_MOVIES, "three.mp4");
        VideoAlbumDetailActivity detail = openWith(album, one, two, three);
        tap(item(detail.binding.recyclerViewPics, 0).findViewById(R.id.iv_cover));
        Intent open = shadowOf(detail).getNextStartedActivityForResult().intent;
        VideoDetailActivity pager = Robolectric.buildActivity(VideoDetailActivity.class, open).setup().get();
        for (Video video : VideoAlbumDetailActivity.videos) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.newPath), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }

        tap(item(pager.binding.recyclerView, 0).findViewById(R.id.iv_play));
        assertNotNull(VideoPlayer.getInstance().mediaPlayer);
        assertEquals(View.VISIBLE, pager.binding.surfaceView.getVisibility());
        pager.binding.recyclerView.scrollBy(300, 0);
        assertNull(VideoPlayer.getInstance().mediaPlayer);
        tap(item(pager.binding.recyclerView, 1).findViewById(R.id.iv_play));
        assertEquals(1, shadowOf(pager.binding.surfaceView).getFakeSurfaceHolder().getCallbacks().size());
        VideoPlayer.getInstance().release();

        // A video whose hidden file is gone can't be put back, and keeps its row.
        new File(VideoAlbumDetailActivity.videos.get(0).newPath).delete();
        pager.currentIndex = 0;
        tap(pager.binding.tvShow);
        ServerRule.await(() -> !detailLoading());
        assertEquals(3, rows(album).size());

        tap(pager.binding.tvDel);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        ServerRule.await(() -> rows(album).size() == 2);
        pager.currentIndex = 0;
        tap(pager.binding.tvShow);
        ServerRule.await(() -> rows(album).size() == 1);
        assertTrue(two.isFile() || three.isFile());
    }

    static boolean detailLoading() {
        return util.LoadingManager.getInstance().dialog != null && util.LoadingManager.getInstance().dialog.isShowing();
    }
}
