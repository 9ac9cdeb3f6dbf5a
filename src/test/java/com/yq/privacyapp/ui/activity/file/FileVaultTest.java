package com.yq.privacyapp.ui.activity.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vault.Vault.item;
import static vault.Vault.tap;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Album;
import com.yq.privacyapp.room.entity.File;
import com.yq.privacyapp.ui.activity.updateapp.BlankBridgeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import app.album.AlbumListFragment;
import prefs.PreferenceUtils;
import proj.base.PrivacyApplication;
import server.ServerRule;
import vault.Vault;

@RunWith(RobolectricTestRunner.class)
public class FileVaultTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Vault.prepare(app);
    }

    /** A document of the given size, under the external storage. */
    static java.io.File doc(String dir, String name, int size) throws Exception {
        java.io.File file = new java.io.File(Environment.getExternalStorageDirectory(), dir + "/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    List<File> rows(Album album) {
        return Vault.db(() -> PrivacyApplication.getApp().getDatabase().fileDao().findFiles(album.name));
    }

    AlbumListFragment openAlbums() {
        FileAlbumsActivity page = Robolectric.buildActivity(FileAlbumsActivity.class).setup().get();
        ServerRule.await(() -> page.fragment != null && page.fragment.albums.size() > 0);
        return page.fragment;
    }

    Album create(AlbumListFragment albums, String name) {
        albums.handleItemClick(albums.albums.size() - 1);
        Vault.answer(name);
        return albums.albums.get(albums.albums.size() - 2);
    }

    FileAlbumDetailActivity open(Album album) {
        FileAlbumDetailActivity detail = Robolectric.buildActivity(FileAlbumDetailActivity.class,
                new Intent(app, FileAlbumDetailActivity.class).putExtra("key_album", album)).setup().get();
        ServerRule.await(() -> detail.binding.noneText.getVisibility() == View.VISIBLE || !FileAlbumDetailActivity.currentFiles.isEmpty());
        return detail;
    }

    /** "Import other documents": the system picker hands back one document. */
    void pick(FileAlbumDetailActivity detail, java.io.File document) {
        tap(detail.binding.addText);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_album));
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void albumsAreCreatedSortedOpenedAndRefreshed() throws Exception {
        AlbumListFragment albums = openAlbums();
        create(albums, "合同");
        Album notes = create(albums, "笔记");
        ServerRule.await(() -> Vault.db(() -> PrivacyApplication.getApp().getDatabase().albumDao().getAlbumsByMimeType(3)).size() == 2);
        tap(albums.binding.tvOrder);
        tap(Vault.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "创建时间降序"));
        assertEquals("创建时间降序", PreferenceUtils.getString(app, "KEY_FILEALBUM_ORDER"));
        assertTrue(albums.albums.get(0).name.startsWith("笔记_"));
        albums.handleItemClick(0);
        assertEquals(FileAlbumDetailActivity.class.getName(), shadowOf(albums.getActivity()).getNextStartedActivity().getComponent().getClassName());

        FileAlbumDetailActivity detail = open(notes);
        pick(detail, doc("Documents", "plan.pdf", 10));
        ServerRule.await(() -> Vault.stored(3, notes).num == 1 && AlbumListFragment.needsReload);
        albums.onPause();
        albums.onResume();
        ServerRule.await(() -> albums.albums.stream().anyMatch(a -> a.name.equals(notes.name) && a.num == 1));
    }

    @Test
    public void documentsArePickedOrScannedIntoHiddenStorage() throws Exception {
        Album album = create(openAlbums(), "资料");
        FileAlbumDetailActivity detail = open(album);
        java.io.File photo = doc("Documents", "photo.jpg", 10);
        pick(detail, photo);
        assertEquals("不支持此类文件", ShadowToast.getTextOfLatestToast());
        java.io.File plan = doc("Documents", "plan.docx", 10);
        pick(detail, plan);
        ServerRule.await(() -> rows(album).size() == 1);
        assertFalse(plan.exists());
        assertTrue(photo.exists());
        ServerRule.await(() -> serverRule.server.records.stream().anyMatch(r -> String.valueOf(r.get("fileInfoList")).contains("plan.docx")));

        // Hiding that fails (here: a folder, not a file) leaves the original and writes no row.
        java.io.File folder = new java.io.File(Environment.getExternalStorageDirectory(), "Documents/folder.pdf");
        folder.mkdirs();
        pick(detail, folder);
        Thread.sleep(300);
        ServerRule.await(() -> true);
        assertTrue(folder.isDirectory());
        assertEquals(1, rows(album).size());

        java.io.File wx = doc("Download/WeiXin", "wx.pdf", 2000);
        java.io.File qq = doc("tencent/QQfile_recv", "qq.xlsx", 2000);
        doc("tencent", "tiny.pdf", 10);
        tap(detail.binding.addText);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_camera));
        Intent scan = shadowOf(detail).getNextStartedActivityForResult().intent;
        FileScanCommonAppActivity scanner = Robolectric.buildActivity(FileScanCommonAppActivity.class, scan).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Thread.sleep(3100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Thread.sleep(3100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(2, scanner.adapter.getItemCount());
        tap(scanner.binding.rbWx);
        assertEquals(1, scanner.adapter.getItemCount());
        tap(scanner.binding.rbAll);
        tap(scanner.binding.tvImport);
        assertEquals("还未选择文件哦", ShadowToast.getTextOfLatestToast());
        tap(scanner.binding.tvSlectAll);
        tap(scanner.binding.tvImport);
        shadowOf(detail).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        ServerRule.await(() -> rows(album).size() == 3);
        assertFalse(wx.exists() || qq.exists());
    }

    @Test
    public void filesOpenAreDeletedRestoredSortedAndTheAlbumRenamedAndDeleted() throws Exception {
        Album album = create(openAlbums(), "办公");
        FileAlbumDetailActivity detail = open(album);
        java.io.File big = doc("Documents", "big.pdf", 5000);
        pick(detail, big);
        ServerRule.await(() -> FileAlbumDetailActivity.currentFiles.size() == 1);
        java.io.File small = doc("Documents", "small.pdf", 100);
        pick(detail, small);
        java.io.File apk = doc("Documents", "tool.apk", 50);
        pick(detail, apk);
        ServerRule.await(() -> FileAlbumDetailActivity.currentFiles.size() == 3);
        tap(detail.binding.orderText);
        tap(Vault.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "文件大小降序"));
        assertEquals("文件大小降序", PreferenceUtils.getString(app, "KEY_FILEALBUM_ITEM_ORDER"));
        assertEquals("big.pdf", FileAlbumDetailActivity.currentFiles.get(0).title);

        shadowOf(detail).clearNextStartedActivities();
        tap(item(detail.binding.picturesRecycler, 0).findViewById(R.id.iv_cover));
        Intent view = null;
        for (long end = System.currentTimeMillis() + 5000; view == null && System.currentTimeMillis() < end; ) {
            ServerRule.await(() -> true);
            view = shadowOf(detail).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(view.getData().toString().startsWith("content://com.yq.privacyapp.luban.fileprovider/"));
        tap(item(detail.binding.picturesRecycler, 2).findViewById(R.id.iv_cover));
        ServerRule.await(() -> BlankBridgeActivity.pendingApkPath != null && BlankBridgeActivity.pendingApkPath.endsWith("tool.apk"));

        Vault.longPress(item(detail.binding.picturesRecycler, 0).findViewById(R.id.iv_cover));
        tap(detail.binding.deleteText);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        ServerRule.await(() -> !detail.adapter.isMultiSelete() && rows(album).size() == 2);
        Vault.longPress(item(detail.binding.picturesRecycler, 0).findViewById(R.id.iv_cover));
        tap(detail.binding.recoveryText);
        ServerRule.await(() -> !detail.adapter.isMultiSelete() && rows(album).size() == 1);
        assertTrue(small.isFile());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(small.getAbsolutePath()));

        tap(detail.binding.moreButton);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_rename));
        Vault.answer("工作");
        ServerRule.await(() -> Vault.stored(3, album).nameBackup.startsWith("工作_"));
        tap(detail.binding.moreButton);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_del));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(detail.isFinishing());
        ServerRule.await(() -> Vault.stored(3, album) == null);
    }
}
