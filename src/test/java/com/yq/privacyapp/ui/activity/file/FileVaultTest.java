/*
 * Robolectric tests cover the file vault: creating and ordering albums, adding documents through
 * the system picker or through a scan of common app folders, and then opening, deleting, restoring
 * and sorting them, renaming the album and deleting it. The helpers write sized placeholder
 * documents under external storage, take the add dialog through the picker and back with a result,
 * read album rows from the Room file DAO, and poll the detail list. Hiding a document moves it out
 * of its original place. The tests therefore check the database rows, the count of hidden files
 * and whether the original file still exists.
 */
package com.yq.privacyapp.ui.activity.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static start.User.tap;
import static vault.Vault.albums;
import static start.User.tapInDialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;


import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.File;
import com.yq.privacyapp.ui.activity.updateapp.BlankBridgeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.List;

import prefs.PreferenceUtils;
import proj.base.PrivacyApplication;
import server.ServerRule;
import start.User;
import vault.Vault;

@RunWith(RobolectricTestRunner.class)
public class FileVaultTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /** A document of the given size, under the external storage. */
    static java.io.File doc(String dir, String name, int size) throws Exception {
        java.io.File file = new java.io.File(Environment.getExternalStorageDirectory(), dir + "/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    static List<File> rows(String album) {
        // Rows come from the DAO's findFiles, looked up by album name. The rename step waits for a
        // non-null result here.
        return Vault.rows(3, album, name -> PrivacyApplication.getApp().getDatabase().fileDao().findFiles(name));
    }

    /** "Add", "other documents": the system's picker hands back one document. */
    static void pick(FileAlbumDetailActivity detail, java.io.File document) {
        tap(detail.binding.addText);
        tapInDialog(R.id.rl_album);
        // The picker is an intent sent outside the app, which must be a GET_CONTENT request. away
        // and comeBack then act out leaving for the picker and returning RESULT_OK with a file
        // Uri.
        Intent picker = User.nextOutside();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        User.away();
        User.comeBack(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
    }

    static void shows(FileAlbumDetailActivity detail, int count) {
        // getChildCount counts the rows laid out in the recycler, so the test polls until the list
        // has settled at the expected size.
        ServerRule.await(() -> detail.binding.picturesRecycler.getChildCount() == count);
    }

    @Test
    public void albumsAreCreatedAtOnceSortedOpenedAndRefreshed() throws Exception {
        FileAlbumsActivity page = Vault.open(Vault.home(serverRule), R.id.tv_file, FileAlbumsActivity.class);
        // Two albums are created through the helper, which is given the album-order preference
        // key.
        Vault.createNewestFirst(page, "KEY_FILEALBUM_ORDER", "合同", "笔记");

        tap(Vault.tile(albums(page), "笔记").findViewById(R.id.fl_cover));
        FileAlbumDetailActivity detail = User.next(FileAlbumDetailActivity.class);
        pick(detail, doc("Documents", "plan.pdf", 10));
        shows(detail, 1);
        User.pressBack();
        // Back on the albums page, the tile's count must update to "1个" without the page being
        // reopened; the test polls because that refresh is asynchronous.
        ServerRule.await(() -> "1个".contentEquals(((android.widget.TextView) Vault.tile(albums(page), "笔记").findViewById(R.id.tv_num)).getText()));
    }

    @Test
    public void documentsArePickedOrScannedIntoHiddenStorage() throws Exception {
        FileAlbumsActivity page = Vault.open(Vault.home(serverRule), R.id.tv_file, FileAlbumsActivity.class);
        FileAlbumDetailActivity detail = Vault.openNew(page, "资料", FileAlbumDetailActivity.class);
        java.io.File photo = doc("Documents", "photo.jpg", 10);
        pick(detail, photo);
        // A .jpg is refused with a toast and left in place, as the later
        // assertTrue(photo.exists()) confirms.
        assertEquals("不支持此类文件", ShadowToast.getTextOfLatestToast());
        java.io.File plan = doc("Documents", "plan.docx", 10);
        pick(detail, plan);
        shows(detail, 1);
        // The accepted .docx is moved away, counts as one hidden file, and is reported to the
        // server under fileInfoList.
        assertFalse(plan.exists());
        assertTrue(photo.exists());
        assertEquals(1, Vault.hiddenFiles());
        ServerRule.await(() -> serverRule.server.records.stream().anyMatch(r -> String.valueOf(r.get("fileInfoList")).contains("plan.docx")));

        // Hiding that fails (here: a folder, not a file) leaves the original and writes no row.
        java.io.File folder = new java.io.File(Environment.getExternalStorageDirectory(), "Documents/folder.pdf");
        folder.mkdirs();
        pick(detail, folder);
        // No screen changes on this failure, so settle lets pending work finish before the test
        // checks that nothing changed.
        User.settle();
        assertTrue(folder.isDirectory());
        assertEquals(1, rows("资料").size());
        shows(detail, 1);

        // Three 2000-byte documents go into the WeiXin, QQ and DingTalk folders. tiny.pdf sits
        // directly in "tencent" at 10 bytes and is not among the three results counted below.
        java.io.File wx = doc("Download/WeiXin", "wx.pdf", 2000);
        java.io.File qq = doc("tencent/QQfile_recv", "qq.xlsx", 2000);
        doc("tencent", "tiny.pdf", 10);
        java.io.File dd = doc("DingTalk", "dd.docx", 2000);
        tap(detail.binding.addText);
        tapInDialog(R.id.rl_camera);
        FileScanCommonAppActivity scanner = User.next(FileScanCommonAppActivity.class);
        // The scan is given time in rounds: 1600 ms of looper time, then 3100 ms of real time,
        // four times over, with one more idle before the count.
        for (int i = 0; i < 4; i++) {
            User.idle(1600);
            Thread.sleep(3100);
        }
        User.idle(1600);
        assertEquals(3, Vault.shown(scanner.binding.recyclerView).size());
        tap(scanner.binding.rbWx);
        // Each tab filters to one app's folder; the WeiXin tab and the DingTalk tab each show one
        // of the three files.
        assertEquals(1, Vault.shown(scanner.binding.recyclerView).size());
        tap(scanner.binding.rbDd);
        assertEquals(1, Vault.shown(scanner.binding.recyclerView).size());
        tap(scanner.binding.rbAll);
        tap(scanner.binding.tvImport);
        // Import with nothing selected is refused; select-all and then import brings all three in.
        assertEquals("还未选择文件哦", ShadowToast.getTextOfLatestToast());
        tap(scanner.binding.tvSlectAll);
        tap(scanner.binding.tvImport);
        User.back();
        // 4 = plan.docx plus the three imported files; every imported original must be gone.
        shows(detail, 4);
        assertFalse(wx.exists() || qq.exists() || dd.exists());
        assertEquals(4, Vault.hiddenFiles());
    }

    @Test
    public void filesOpenAreDeletedRestoredSortedAndTheAlbumRenamedAndDeleted() throws Exception {
        FileAlbumsActivity page = Vault.open(Vault.home(serverRule), R.id.tv_file, FileAlbumsActivity.class);
        FileAlbumDetailActivity detail = Vault.openNew(page, "办公", FileAlbumDetailActivity.class);
        // The documents are 5000, 100 and 50 bytes. Sorted by size descending, that gives big.pdf,
        // then small.pdf, then tool.apk, so index 0 is big.pdf and index 2 is the apk.
        java.io.File big = doc("Documents", "big.pdf", 5000);
        pick(detail, big);
        shows(detail, 1);
        java.io.File small = doc("Documents", "small.pdf", 100);
        pick(detail, small);
        java.io.File apk = doc("Documents", "tool.apk", 50);
        pick(detail, apk);
        shows(detail, 3);
        tap(detail.binding.orderText);
        Vault.choose("文件大小降序");
        // The chosen sort label itself is stored under KEY_FILEALBUM_ITEM_ORDER.
        assertEquals("文件大小降序", PreferenceUtils.getString(page, "KEY_FILEALBUM_ITEM_ORDER"));
        assertEquals("big.pdf", ((android.widget.TextView) Vault.shown(detail.binding.picturesRecycler).get(0).findViewById(R.id.tv_name)).getText().toString());

        tap(Vault.shown(detail.binding.picturesRecycler).get(0).findViewById(R.id.iv_cover));
        Intent[] view = new Intent[1];
        // The intent is captured into an array because a lambda cannot assign a local variable.
        ServerRule.await(() -> (view[0] = User.nextOutside()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        // The viewer gets read permission on a content Uri from the app's FileProvider rather than
        // on a file path.
        assertTrue((view[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(view[0].getData().toString().startsWith("content://com.yq.privacyapp.luban.fileprovider/"));
        User.away();
        User.comeBack(null, 0, null);
        tap(Vault.shown(detail.binding.picturesRecycler).get(2).findViewById(R.id.iv_cover));
        // The apk row opens no viewer; instead its path is left in
        // BlankBridgeActivity.pendingApkPath and that screen opens.
        ServerRule.await(() -> BlankBridgeActivity.pendingApkPath != null && BlankBridgeActivity.pendingApkPath.endsWith("tool.apk"));
        User.next(BlankBridgeActivity.class);
        User.pressBack();

        // A long press starts multi-select with big.pdf chosen. Delete and confirm remove it from
        // the list and from hidden storage, leaving 2 rows and 2 hidden files.
        User.longPress(Vault.shown(detail.binding.picturesRecycler).get(0).findViewById(R.id.iv_cover));
        tap(detail.binding.deleteText);
        tapInDialog(R.id.tv_confirm);
        ServerRule.await(() -> !detail.adapter.isMultiSelete() && detail.binding.picturesRecycler.getChildCount() == 2);
        assertEquals(2, rows("办公").size());
        assertEquals(2, Vault.hiddenFiles());
        // After the delete, the first row is small.pdf. Recovery puts it back at its original path
        // and passes that path to the media scanner.
        User.longPress(Vault.shown(detail.binding.picturesRecycler).get(0).findViewById(R.id.iv_cover));
        tap(detail.binding.recoveryText);
        ServerRule.await(() -> !detail.adapter.isMultiSelete() && detail.binding.picturesRecycler.getChildCount() == 1);
        assertTrue(small.isFile());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(small.getAbsolutePath()));
        assertEquals(1, Vault.hiddenFiles());

        tap(detail.binding.moreButton);
        tapInDialog(R.id.rl_rename);
        User.answer("工作");
        // The album's rows are looked up under its new name until that lookup is non-null.
        ServerRule.await(() -> rows("工作") != null);
        tap(detail.binding.moreButton);
        tapInDialog(R.id.rl_del);
        tapInDialog(R.id.tv_confirm);
        // Deleting the album finishes the detail screen at once; back on the albums page, the
        // renamed album must disappear.
        assertTrue(detail.isFinishing());
        User.back();
        ServerRule.await(() -> !Vault.names(albums(page)).contains("工作"));
    }
}
