/*
 * Tests the hidden audio vault end to end: creating and sorting albums, importing tracks from a
 * fake media store through the scanner, and recording with the microphone. It also covers playing,
 * deleting, restoring and renaming items, and deleting an album. The static helpers are shared
 * steps: reading an album's rows from the app database, opening a new album from home, placing a
 * track and its media-store row on the device, and walking the add dialog to the scanner or the
 * recorder. Checks cover both the screens and the effects: public files moved away, counts of
 * hidden files, database rows, and upload records on the server.
 */
package com.yq.privacyapp.ui.activity.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.User.tap;
import static vault.Vault.albums;
import static start.User.tapInDialog;
import static vault.Vault.file;

import android.Manifest;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;


import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Audio;
import com.yq.privacyapp.ui.activity.home.HomeActivity;
import com.yq.privacyapp.ui.activity.pic.BridaVanDetailActivity;
import com.yq.privacyapp.ui.activity.pic.PhotoVaultTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import prefs.PreferenceUtils;
import proj.base.PrivacyApplication;
import recorder.AudioRecorder;
import server.ServerRule;
import start.User;
import vault.MediaProvider;
import vault.Vault;

@RunWith(RobolectricTestRunner.class)
public class AudioVaultTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    static List<Audio> rows(String album) {
        return Vault.rows(2, album, name -> PrivacyApplication.getApp().getDatabase().audioDao().getAudiosByAlbum(name));
    }

    static AudioAlbumDetailActivity album(HomeActivity home, String name) {
        // Opens the albums page from home's audio entry, creates an album with the given name and
        // returns its detail screen.
        return Vault.openNew(Vault.open(home, R.id.tv_audio, AudioAlbumsActivity.class), name, AudioAlbumDetailActivity.class);
    }

    /** A track on the device, in its media store. */
    static File track(String name) throws Exception {
        File track = file(Environment.DIRECTORY_MUSIC, name);
        // The row carries the file path, a title equal to the file name, a 3000 ms duration, album
        // id 1 and album "Music". Queries on the audio media store can therefore list the file.
        MediaProvider.audio.add(MediaProvider.row(MediaStore.Audio.Media.DATA, track.getPath(), MediaStore.Audio.Media.TITLE, name,
                MediaStore.Audio.Media.DURATION, 3000, MediaStore.Audio.Media.ALBUM_ID, 1L, MediaStore.Audio.Media.ALBUM, "Music"));
        return track;
    }

    /** "Add", "import audio", the first tracks ticked in the scanner, and its confirm. */
    static void importFromScanner(AudioAlbumDetailActivity detail, int count) {
        tap(detail.binding.ivAdd);
        tapInDialog(R.id.rl_album);
        AudioScannerActivity scanner = User.next(AudioScannerActivity.class);
        // Ticks the first count tiles in screen order. With count 3 the confirm label must read
        // "已选择3个".
        for (int i = 0; i < count; i++) {
            tap(Vault.shown(scanner.binding.recyclerView).get(i));
        }
        assertEquals("已选择" + count + "个", scanner.binding.okText.getText().toString());
        tap(scanner.binding.okText);
        // Confirming returns to the detail screen, whose list fills asynchronously. The test waits
        // for exactly count rows.
        User.back();
        ServerRule.await(() -> detail.binding.recyclerViewPics.getChildCount() == count);
    }

    /** "Add", "record": the recorder, asking for the microphone the first time. */
    static RecordAudioActivity openRecorder(AudioAlbumDetailActivity detail) {
        tap(detail.binding.ivAdd);
        tapInDialog(R.id.rl_camera);
        // The microphone is asked for only when no answer is stored yet. On later openings no
        // permission was requested, so there is nothing to answer.
        if (shadowOf(detail).getLastRequestedPermission() != null) {
            User.answerPermission(detail, true);
        }
        return User.next(RecordAudioActivity.class);
    }

    @Test
    public void albumsAreCreatedAtOnceSortedAndOpened() {
        AudioAlbumsActivity page = Vault.open(Vault.home(serverRule), R.id.tv_audio, AudioAlbumsActivity.class);
        Vault.createNewestFirst(page, "KEY_AUDIOALBUM_ORDER", "歌", "书");
        tap(Vault.tile(albums(page), "书").findViewById(R.id.fl_cover));
        User.next(AudioAlbumDetailActivity.class);
    }

    @Test
    public void theScannerAndTheRecorderImportIntoHiddenStorage() throws Exception {
        HomeActivity home = Vault.home(serverRule);
        File song = track("song.mp3");
        track("talk.mp3");
        // The photo camera was asked for before: the microphone is still asked for.
        BridaVanDetailActivity photos = PhotoVaultTest.album(home, "照片");
        tap(photos.binding.addText);
        tapInDialog(R.id.rl_camera);
        User.answerPermission(photos, false);
        User.pressBack();
        User.pressBack();

        AudioAlbumDetailActivity detail = album(home, "收藏");
        importFromScanner(detail, 1);
        // Importing moves the track: the public file is gone and the row's newPath points at a
        // hidden file.
        assertFalse(song.exists());
        assertTrue(new File(rows("收藏").get(0).newPath).isFile());
        // The import is also reported to the server; one upload record's fileInfoList names
        // song.mp3.
        ServerRule.await(() -> serverRule.server.records.stream().anyMatch(r -> String.valueOf(r.get("fileInfoList")).contains("song.mp3")));

        RecordAudioActivity recorder = openRecorder(detail);
        // Granting the microphone stores a non-empty value under the permission's name, which is
        // why later openRecorder calls skip the request.
        assertTrue(PreferenceUtils.getString(detail, Manifest.permission.RECORD_AUDIO).length() > 0);
        tap(recorder.binding.startView);
        String path = AudioRecorder.getInstance().getRecordPath();
        // Bytes are written to the recorder's current path so that a file exists to import. The
        // start view is tapped three times in all before ok.
        Files.write(new File(path).toPath(), "recorded sound".getBytes());
        tap(recorder.binding.startView);
        tap(recorder.binding.startView);
        tap(recorder.binding.okView);
        User.back();
        ServerRule.await(() -> detail.binding.recyclerViewPics.getChildCount() == 2);
        // The recording is moved like a scanned track. The vault then holds two hidden files: the
        // imported song and the recording.
        assertFalse(new File(path).exists());
        assertEquals(2, Vault.hiddenFiles());

        // A recording left with back is not imported later by a "done" without recording.
        RecordAudioActivity again = openRecorder(detail);
        tap(again.binding.startView);
        Files.write(new File(AudioRecorder.getInstance().getRecordPath()).toPath(), "left".getBytes());
        tap(again.binding.backView);
        User.back();
        // The recorder opened here is left with ok without starting. The test checks that the file
        // abandoned before is not picked up: the album keeps two rows and two shown items.
        tap(openRecorder(detail).binding.okView);
        User.back();
        User.settle();
        assertEquals(2, rows("收藏").size());
        assertEquals(2, detail.binding.recyclerViewPics.getChildCount());
    }

    @Test
    public void itemsPlayAndAreDeletedRestoredAndTheAlbumRenamedAndDeleted() throws Exception {
        HomeActivity home = Vault.home(serverRule);
        for (String name : new String[]{"a.mp3", "b.mp3", "c.mp3"}) {
            track(name);
        }
        AudioAlbumDetailActivity detail = album(home, "播放");
        importFromScanner(detail, 3);

        Audio first = AudioAlbumDetailActivity.audioList.get(0);
        // Robolectric's media player is told this path lasts 65000 ms. The player must therefore
        // show 65 s as "01:05" for its maximum.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first.newPath), new ShadowMediaPlayer.MediaInfo(65000, 0));
        tap(Vault.shown(detail.binding.recyclerViewPics).get(0).findViewById(R.id.iv_cover));
        AudioPlayActivity player = User.next(AudioPlayActivity.class);
        ServerRule.await(() -> "01:05".equals(((TextView) player.findViewById(R.id.tv_max_progress)).getText().toString()));
        tap(player.findViewById(R.id.iv_start));
        // The start button toggles: one tap shows the pause icon, a second tap shows the play icon
        // again.
        assertEquals(R.drawable.icon_pause, shadowOf(((ImageView) player.findViewById(R.id.iv_start)).getDrawable()).getCreatedFromResId());
        tap(player.findViewById(R.id.iv_start));
        assertEquals(R.drawable.icon_play1, shadowOf(((ImageView) player.findViewById(R.id.iv_start)).getDrawable()).getCreatedFromResId());
        tap(player.findViewById(R.id.iv_back));
        User.back();

        // A long press starts multi-select with the first item ticked. Deleting and confirming
        // removes its row and its hidden file, leaving 2 rows and 2 hidden files out of 3.
        User.longPress(Vault.shown(detail.binding.recyclerViewPics).get(0).findViewById(R.id.iv_cover));
        tap(detail.binding.tvDel);
        tapInDialog(R.id.tv_confirm);
        ServerRule.await(() -> !detail.adapter.isMultiSelete() && detail.binding.recyclerViewPics.getChildCount() == 2);
        assertEquals(2, rows("播放").size());
        assertFalse(new File(first.newPath).exists());
        assertEquals(2, Vault.hiddenFiles());

        // After the delete, index 0 holds the next track, which is the one restored here.
        Audio second = AudioAlbumDetailActivity.audioList.get(0);
        User.longPress(Vault.shown(detail.binding.recyclerViewPics).get(0).findViewById(R.id.iv_cover));
        tap(detail.binding.tvRecovery);
        ServerRule.await(() -> !detail.adapter.isMultiSelete() && detail.binding.recyclerViewPics.getChildCount() == 1);
        // Restoring copies the track back to its original path and passes that path to the media
        // scanner. The hidden count drops from 2 to 1 and the item leaves the list.
        assertTrue(new File(second.originalPath).isFile());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(second.originalPath));
        assertEquals(1, Vault.hiddenFiles());

        // A track whose hidden copy is gone can't come back: its row stays.
        new File(AudioAlbumDetailActivity.audioList.get(0).newPath).delete();
        // Select all plus restore empties the list. Its hidden file was deleted just above, so its
        // database row remains and the album still has 1 row.
        tap(detail.binding.tvSlectAll);
        tap(detail.binding.tvRecovery);
        ServerRule.await(() -> detail.binding.recyclerViewPics.getChildCount() == 0);
        assertEquals(1, rows("播放").size());

        tap(detail.binding.ivMore);
        tapInDialog(R.id.rl_rename);
        User.answer("新歌");
        // The rename is written asynchronously, so the test polls until the new name finds rows.
        ServerRule.await(() -> rows("新歌") != null);
        tap(detail.binding.ivMore);
        tapInDialog(R.id.rl_del);
        tapInDialog(R.id.tv_confirm);
        // Deleting the album finishes the detail screen. The albums page it returns to drops the
        // name after reloading.
        assertTrue(detail.isFinishing());
        AudioAlbumsActivity page = (AudioAlbumsActivity) User.back();
        ServerRule.await(() -> !Vault.names(albums(page)).contains("新歌"));
    }
}
