/*
 * Walks through the photo vault: storage permission on entry; album creation and sorting;
 * importing pictures from a picker or the camera; and selecting, deleting, restoring and renaming
 * them in an album or in the full-screen pager. Imports are checked end to end: the source file
 * disappears, a Pic row appears for the album, its newPath file exists, Vault.hiddenFiles rises,
 * and the fake server receives a record naming the file. album and importPictures are the shared
 * path into an album that has content, and rows reads an album's Pic rows. Many checks use
 * ServerRule.await because lists update after the tap that triggers them.
 */
package com.yq.privacyapp.ui.activity.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.User.tap;
import static vault.Vault.albums;
import static start.User.tapInDialog;
import static vault.Vault.file;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;


import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Album;
import com.yq.privacyapp.room.entity.Pic;
import com.yq.privacyapp.ui.activity.camouflage.UnlockComputerActivity;
import com.yq.privacyapp.ui.activity.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.dialog2.MessageCountdownDialog;
import prefs.PreferenceUtils;
import proj.base.PrivacyApplication;
import server.ServerRule;
import start.User;
import vault.Vault;

@RunWith(RobolectricTestRunner.class)
public class PhotoVaultTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    static List<Pic> rows(String album) {
        // Reads the Pic rows of the named picture album through Vault.rows; once that album has
        // been deleted, the test expects null here rather than an empty list.
        return Vault.rows(Album.TYPE_PIC, album, name -> PrivacyApplication.getApp().getDatabase().picDao().getByPhotoAlbum(name));
    }

    /** From home to a new album of that name, opened with its tile. */
    public static BridaVanDetailActivity album(HomeActivity home, String name) {
        // Opens the album list from home, creates an album with the given name and opens its
        // detail page.
        return Vault.openNew(Vault.open(home, R.id.tv_album, PicAlbumsActivity.class), name, BridaVanDetailActivity.class);
    }

    /** "Add", "from the album", the pictures chosen in the picker, "OK". */
    static void importPictures(BridaVanDetailActivity detail, File... pictures) {
        // Add opens a source dialog in which rl_album chooses the picker. The wait ends only when
        // the recycler shows one child per picked file, so callers continue with every picture on
        // screen.
        tap(detail.binding.addText);
        tapInDialog(R.id.rl_album);
        Vault.pickPictures(pictures);
        ServerRule.await(() -> detail.binding.picsRecyclerView.getChildCount() == pictures.length);
    }

    static View picture(BridaVanDetailActivity detail, int position) {
        // Returns the cover image of the shown item at that position, which is the target for taps
        // and long presses.
        return Vault.shown(detail.binding.picsRecyclerView).get(position).findViewById(R.id.iv_cover);
    }

    @Test
    public void entryAsksForStorageAndShowsTheNotice() {
        HomeActivity home = Vault.home(serverRule);
        // With storage access ignored, entering the albums raises a notice whose confirm opens the
        // all-files access settings. No album list exists until access is granted and the page
        // resumes; then a single tile appears.
        Vault.storageAccess(AppOpsManager.MODE_IGNORED);
        tap(User.onTab(home, R.id.rb_home, R.id.tv_album));
        PicAlbumsActivity page = User.next(PicAlbumsActivity.class);
        tapInDialog(R.id.tv_confirm);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, User.nextOutside().getAction());
        assertNull(albums(page));
        User.away();
        Vault.storageAccess(AppOpsManager.MODE_ALLOWED);
        User.comeBack(null, 0, null);
        ServerRule.await(() -> albums(page) != null && albums(page).getChildCount() == 1);

        // iv1 opens a countdown notice whose button label ends in "(5)"; after 6000 ms of idle
        // time the count has gone from the label.
        tap(page.binding.iv1);
        MessageCountdownDialog notice = (MessageCountdownDialog) User.dialog();
        assertEquals("我已了解(5)", notice.binding.tvConfirm.getText().toString());
        User.idle(6000);
        assertEquals("我已了解", notice.binding.tvConfirm.getText().toString());
    }

    @Test
    public void albumsAreCreatedAtOnceSortedAndOpened() {
        PicAlbumsActivity page = Vault.open(Vault.home(serverRule), R.id.tv_album, PicAlbumsActivity.class);
        // A fresh list holds only the create tile, and each new album is inserted before it
        // straight away.
        assertEquals(Arrays.asList("新建相簿"), Vault.names(albums(page)));
        Vault.create(albums(page), "旅行");
        assertEquals(Arrays.asList("旅行", "新建相簿"), Vault.names(albums(page)));
        Vault.create(albums(page), "北京");

        List<View> tiles = Vault.shown(albums(page));
        // The last tile is the create tile. An empty name is refused with a toast, and after
        // cancelling the list still holds three tiles.
        tap(tiles.get(tiles.size() - 1).findViewById(R.id.fl_cover));
        User.answer("");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        tapInDialog(R.id.tv_cancel);
        assertEquals(3, Vault.shown(albums(page)).size());

        // Choosing name-ascending order stores the choice under KEY_ALBUM_ORDER and reorders the
        // albums, with the create tile still last.
        tap(page.findViewById(R.id.tv_order));
        Vault.choose("文件名称升序");
        assertEquals("文件名称升序", PreferenceUtils.getString(page, "KEY_ALBUM_ORDER"));
        assertEquals(Arrays.asList("北京", "旅行", "新建相簿"), Vault.names(albums(page)));

        tap(Vault.tile(albums(page), "北京").findViewById(R.id.fl_cover));
        BridaVanDetailActivity detail = User.next(BridaVanDetailActivity.class);
        assertEquals("北京", detail.binding.titleText.getText().toString());
        // A new album shows noneText once its empty contents have loaded.
        ServerRule.await(() -> detail.binding.noneText.isShown());
    }

    @Test
    public void importedPicturesAreHiddenShownAndReported() throws Exception {
        BridaVanDetailActivity detail = album(Vault.home(serverRule), "相册");
        File one = file(Environment.DIRECTORY_DCIM, "one.jpg");
        File two = file(Environment.DIRECTORY_DCIM, "two.jpg");
        importPictures(detail, one, two);
        // Importing moves the pictures: the source file is gone and each of the two rows points at
        // an existing file.
        assertFalse(one.exists());
        assertEquals(2, rows("相册").size());
        for (Pic pic : rows("相册")) {
            assertTrue(new File(pic.newPath).isFile());
        }
        assertEquals(2, Vault.hiddenFiles());
        assertFalse(detail.binding.noneText.isShown());
        // Out of selection, the tick keeps its place in the tile without showing.
        assertEquals(View.INVISIBLE, Vault.shown(detail.binding.picsRecyclerView).get(0).findViewById(R.id.cb).getVisibility());
        // KEY_COUNT_DISMISS holds the number imported as a string, and the server is expected to
        // get a record whose fileInfoList names one.jpg.
        assertEquals("2", PreferenceUtils.getString(detail, "KEY_COUNT_DISMISS"));
        ServerRule.await(() -> serverRule.server.records.stream().anyMatch(r -> String.valueOf(r.get("fileInfoList")).contains("one.jpg")));
    }

    @Test
    public void theCameraSavesIntoTheAlbumAndComingBackFromItDoesNotLock() throws Exception {
        BridaVanDetailActivity detail = album(Vault.home(serverRule), "相机");
        // With an unlock password stored, the away-and-back at the end must lead to
        // UnlockComputerActivity, whereas the camera return must leave nothing further started
        // outside.
        PreferenceUtils.putString(detail, "KEY_UNLOCK_PWD", "1234");
        shadowOf(User.app()).grantPermissions(Manifest.permission.CAMERA);
        tap(detail.binding.addText);
        tapInDialog(R.id.rl_camera);
        Intent camera = User.nextOutside();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture target is a FileProvider content URI. The test then creates a file with the
        // capturePath name under Pictures/luban before returning RESULT_OK, and after the import
        // the file at capturePath must be gone.
        assertTrue(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().startsWith("content://com.yq.privacyapp.luban.fileprovider/"));
        User.away();
        File shot = new File(detail.capturePath);
        file(Environment.DIRECTORY_PICTURES, "luban/" + shot.getName());
        User.comeBack(camera, Activity.RESULT_OK, null);
        ServerRule.await(() -> detail.binding.picsRecyclerView.getChildCount() == 1);
        assertFalse(shot.exists());
        assertNull(User.nextOutside());
        User.away();
        User.comeBack(null, 0, null);
        User.next(UnlockComputerActivity.class);
    }

    /**
     * Creates a picture in DCIM and appends that many zero bytes, so the pictures differ in size
     * for the size sort.
     */
    File sized(String name, int extra) throws Exception {
        File picture = file(Environment.DIRECTORY_DCIM, name);
        java.nio.file.Files.write(picture.toPath(), new byte[extra], java.nio.file.StandardOpenOption.APPEND);
        return picture;
    }

    @Test
    public void theAlbumSortsSelectsDeletesRestoresRenamesAndIsDeleted() throws Exception {
        HomeActivity home = Vault.home(serverRule);
        BridaVanDetailActivity detail = album(home, "假期");
        File small = sized("small.jpg", 0);
        File big = sized("big.jpg", 5000);
        File mid = sized("mid.jpg", 2000);
        // With 0, 5000 and 2000 extra bytes, big.jpg comes first in size-descending order, and
        // that order is stored under KEY_ALBUMPIC_ORDER.
        importPictures(detail, small, big, mid);
        tap(detail.binding.orderText);
        Vault.choose("文件大小降序");
        assertEquals("文件大小降序", PreferenceUtils.getString(home, "KEY_ALBUMPIC_ORDER"));
        assertTrue(BridaVanDetailActivity.picList.get(0).originalPath.endsWith("big.jpg"));

        // A long press on the first picture (big.jpg) starts multi-select. Deleting needs a
        // confirm, removes its row and hidden copy, and does not bring back the original file.
        User.longPress(picture(detail, 0));
        User.reachable(detail.binding.deleteText);
        tap(detail.binding.deleteText);
        tapInDialog(R.id.tv_confirm);
        ServerRule.await(() -> !detail.adapter.isMultiSelete() && detail.binding.picsRecyclerView.getChildCount() == 2);
        assertEquals(2, rows("假期").size());
        assertFalse(big.exists());
        assertEquals(2, Vault.hiddenFiles());

        // The new first picture is mid.jpg (2000 bytes); restoring it puts it back at its source
        // path and leaves one hidden file and one tile.
        User.longPress(picture(detail, 0));
        tap(detail.binding.recoveryText);
        ServerRule.await(() -> !detail.adapter.isMultiSelete() && mid.isFile() && detail.binding.picsRecyclerView.getChildCount() == 1);
        assertEquals(1, Vault.hiddenFiles());

        // A picture whose hidden copy is gone can't come back: its row stays.
        new File(BridaVanDetailActivity.picList.get(0).newPath).delete();
        // Select-all then restore, with small.jpg's hidden copy already deleted: small.jpg does
        // not reappear and its row stays, so the count remains one.
        tap(detail.binding.selectAllText);
        tap(detail.binding.recoveryText);
        ServerRule.await(() -> !detail.adapter.isMultiSelete());
        assertFalse(small.exists());
        assertEquals(1, rows("假期").size());

        // Renaming through the more menu updates the title, and after User.settle the row is
        // counted under the new name.
        tap(detail.binding.moreImage);
        tapInDialog(R.id.rl_rename);
        User.answer("暑假");
        assertEquals("暑假", detail.binding.titleText.getText().toString());
        User.settle();
        assertEquals(1, rows("暑假").size());

        // Deleting the album from the more menu finishes the detail page. Back on the album list
        // the tile disappears, and rows returns null for that name.
        tap(detail.binding.moreImage);
        tapInDialog(R.id.rl_del);
        tapInDialog(R.id.tv_confirm);
        assertTrue(detail.isFinishing());
        PicAlbumsActivity page = (PicAlbumsActivity) User.back();
        ServerRule.await(() -> !Vault.names(albums(page)).contains("暑假"));
        assertNull(rows("暑假"));
    }

    @Test
    public void thePagerDeletesAndRestoresAndTheAlbumFollows() throws Exception {
        BridaVanDetailActivity detail = album(Vault.home(serverRule), "翻看");
        File first = file(Environment.DIRECTORY_DCIM, "first.jpg");
        File second = file(Environment.DIRECTORY_DCIM, "second.jpg");
        importPictures(detail, first, second);
        // The pager opens on second.jpg. Deleting it moves the pager to first.jpg; tvShow then
        // restores first.jpg and closes the pager, and the album's list is checked with a count of
        // 0.
        tap(picture(detail, 1));
        PicDetailActivity pager = User.next(PicDetailActivity.class);
        assertEquals("second.jpg", pager.binding.tvTitle.getText().toString());

        tap(pager.binding.tvDel);
        tapInDialog(R.id.tv_confirm);
        ServerRule.await(() -> "first.jpg".equals(pager.binding.tvTitle.getText().toString()));
        assertEquals(1, rows("翻看").size());
        assertEquals(1, Vault.hiddenFiles());
        tap(pager.binding.tvShow);
        ServerRule.await(pager::isFinishing);
        assertTrue(first.isFile());
        User.back();
        Vault.assertShows(detail.binding.picsRecyclerView, 0);
    }
}
