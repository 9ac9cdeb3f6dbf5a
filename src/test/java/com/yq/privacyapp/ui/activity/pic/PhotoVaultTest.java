package com.yq.privacyapp.ui.activity.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vault.Vault.file;
import static vault.Vault.item;
import static vault.Vault.tap;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import com.yq.privacyapp.room.entity.Album;
import com.yq.privacyapp.room.entity.Pic;
import com.yq.privacyapp.luban.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.dialog2.MessageCountdownDialog;
import bridavan.PicAlbumsFragment;
import proj.base.PrivacyApplication;
import prefs.PreferenceUtils;
import server.ServerRule;
import vault.Vault;

@RunWith(RobolectricTestRunner.class)
public class PhotoVaultTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Vault.prepare(app);
    }

    List<Pic> rows(Album album) {
        return Vault.db(() -> PrivacyApplication.getApp().getDatabase().picDao().getByPhotoAlbum(album.name));
    }

    PicAlbumsFragment openAlbums() {
        PicAlbumsActivity page = Robolectric.buildActivity(PicAlbumsActivity.class).setup().get();
        ServerRule.await(() -> page.albumFragment != null && page.albumFragment.adapter.getItemCount() > 0);
        return page.albumFragment;
    }

    Album create(PicAlbumsFragment albums, String name) {
        albums.openAlbum(albums.albums.size() - 1);
        Vault.answer(name);
        return albums.albums.get(albums.albums.size() - 2);
    }

    /** Opens the album as its tile does and imports real pictures through the picker's result. */
    BridaVanDetailActivity openWith(Album album, File... pictures) {
        BridaVanDetailActivity detail = Robolectric.buildActivity(BridaVanDetailActivity.class,
                new Intent(app, BridaVanDetailActivity.class).putExtra("key_album", album)).setup().get();
        if (pictures.length > 0) {
            tap(detail.binding.addText);
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_album));
            Vault.pick(detail, java.util.Arrays.stream(pictures).map(File::getAbsolutePath).toArray(String[]::new));
            ServerRule.await(() -> BridaVanDetailActivity.picList.size() == pictures.length);
        }
        return detail;
    }

    @Test
    public void entryAsksForStorageAndShowsTheNotice() {
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        ActivityController<PicAlbumsActivity> controller = Robolectric.buildActivity(PicAlbumsActivity.class).setup();
        PicAlbumsActivity page = controller.get();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(page).getNextStartedActivity().getAction());
        assertNull(page.albumFragment);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        controller.pause().resume();
        assertTrue(page.albumFragment != null);

        tap(page.binding.iv1);
        MessageCountdownDialog notice = (MessageCountdownDialog) ShadowDialog.getLatestDialog();
        assertEquals("我已了解(5)", notice.binding.tvConfirm.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertEquals("我已了解", notice.binding.tvConfirm.getText().toString());
    }

    @Test
    public void albumsAreCreatedSortedAndOpened() {
        PicAlbumsFragment albums = openAlbums();
        assertEquals("新建相簿", albums.albums.get(0).name);
        Album trip = create(albums, "旅行");
        assertTrue(trip.name.startsWith("旅行_"));
        create(albums, "北京");
        ServerRule.await(() -> Vault.db(() -> PrivacyApplication.getApp().getDatabase().albumDao().getAlbumsByMimeType(0)).size() == 2);

        tap(albums.binding.tvOrder);
        tap(Vault.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "文件名称升序"));
        assertEquals("文件名称升序", PreferenceUtils.getString(app, "KEY_ALBUM_ORDER"));
        assertTrue(albums.albums.get(0).name.startsWith("北京_"));
        assertEquals("新建相簿", albums.albums.get(2).name);

        albums.openAlbum(0);
        Intent open = shadowOf(albums.getActivity()).getNextStartedActivity();
        assertEquals(BridaVanDetailActivity.class.getName(), open.getComponent().getClassName());
        BridaVanDetailActivity detail = Robolectric.buildActivity(BridaVanDetailActivity.class, open).setup().get();
        assertEquals("北京", detail.binding.titleText.getText().toString());
        ServerRule.await(() -> detail.binding.noneText.getVisibility() == View.VISIBLE);
    }

    @Test
    public void importedPicturesAreHiddenRecordedAndReported() throws Exception {
        Album album = create(openAlbums(), "相册");
        File one = file(Environment.DIRECTORY_DCIM, "one.jpg");
        File two = file(Environment.DIRECTORY_DCIM, "two.jpg");
        openWith(album, one, two);
        assertFalse(one.exists());
        assertEquals(2, rows(album).size());
        for (Pic pic : rows(album)) {
            assertTrue(new File(pic.newPath).isFile());
        }
        assertEquals("2", PreferenceUtils.getString(app, "KEY_COUNT_DISMISS"));
        ServerRule.await(() -> serverRule.server.records.stream().anyMatch(r -> String.valueOf(r.get("fileInfoList")).contains("one.jpg")));
    }

    @Test
    public void theCameraSavesIntoTheAlbum() throws Exception {
        Album album = create(openAlbums(), "相机");
        BridaVanDetailActivity detail = openWith(album);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        tap(detail.binding.addText);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_camera));
        Intent camera = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertTrue(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().startsWith("content://com.yq.privacyapp.luban.fileprovider/"));
        File shot = new File(detail.capturePath);
        file(Environment.DIRECTORY_PICTURES, "luban/" + shot.getName());
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, null);
        ServerRule.await(() -> BridaVanDetailActivity.picList.size() == 1);
        assertFalse(shot.exists());
    }

    File sized(String name, int extra) throws Exception {
        File picture = file(Environment.DIRECTORY_DCIM, name);
        java.nio.file.Files.write(picture.toPath(), new byte[extra], java.nio.file.StandardOpenOption.APPEND);
        return picture;
    }

    @Test
    public void theAlbumSortsSelectsDeletesRestoresRenamesAndIsDeleted() throws Exception {
        Album album = create(openAlbums(), "假期");
        File small = sized("small.jpg", 0);
        File big = sized("big.jpg", 5000);
        File mid = sized("mid.jpg", 2000);
        BridaVanDetailActivity detail = openWith(album, small, big, mid);
        tap(detail.binding.orderText);
        tap(Vault.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "文件大小降序"));
        assertEquals("文件大小降序", PreferenceUtils.getString(app, "KEY_ALBUMPIC_ORDER"));
        assertTrue(BridaVanDetailActivity.picList.get(0).originalPath.endsWith("big.jpg"));

        Vault.longPress(item(detail.binding.picsRecyclerView, 0).findViewById(R.id.iv_cover));
        assertEquals(View.VISIBLE, detail.binding.bottomLayout.getVisibility());
        tap(detail.binding.deleteText);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        ServerRule.await(() -> !detail.adapter.isMultiSelete() && rows(album).size() == 2);
        assertFalse(big.exists());
        ServerRule.await(() -> Vault.stored(0, album).num == 2);

        Vault.longPress(item(detail.binding.picsRecyclerView, 0).findViewById(R.id.iv_cover));
        tap(detail.binding.recoveryText);
        ServerRule.await(() -> !detail.adapter.isMultiSelete() && mid.isFile() && rows(album).size() == 1);

        // A picture whose hidden copy is gone can't come back: its row stays.
        new File(BridaVanDetailActivity.picList.get(0).newPath).delete();
        tap(detail.binding.selectAllText);
        tap(detail.binding.recoveryText);
        ServerRule.await(() -> BridaVanDetailActivity.picList.isEmpty());
        assertFalse(small.exists());
        assertEquals(1, rows(album).size());

        tap(detail.binding.moreImage);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_rename));
        Vault.answer("暑假");
        assertEquals("暑假", detail.binding.titleText.getText().toString());
        ServerRule.await(() -> Vault.stored(0, album).nameBackup.startsWith("暑假_"));

        tap(detail.binding.moreImage);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_del));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(detail.isFinishing());
        ServerRule.await(() -> Vault.stored(0, album) == null);
    }

    @Test
    public void thePagerDeletesAndRestoresAndTheAlbumFollows() throws Exception {
        Album album = create(openAlbums(), "翻看");
        File first = file(Environment.DIRECTORY_DCIM, "first.jpg");
        File second = file(Environment.DIRECTORY_DCIM, "second.jpg");
        BridaVanDetailActivity detail = openWith(album, first, second);
        tap(item(detail.binding.picsRecyclerView, 1).findViewById(R.id.iv_cover));
        Intent open = shadowOf(detail).getNextStartedActivityForResult().intent;
        PicDetailActivity pager = Robolectric.buildActivity(PicDetailActivity.class, open).setup().get();
        assertEquals("second.jpg", pager.binding.tvTitle.getText().toString());

        tap(pager.binding.tvDel);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        ServerRule.await(() -> "first.jpg".equals(pager.binding.tvTitle.getText().toString()));
        assertEquals(1, rows(album).size());
        tap(pager.binding.tvShow);
        ServerRule.await(pager::isFinishing);
        assertTrue(first.isFile());
        assertEquals(-100, shadowOf(pager).getResultCode());
        shadowOf(detail).receiveResult(open, -100, new Intent());
        ServerRule.await(() -> Vault.stored(0, album).num == 0);
    }
}
