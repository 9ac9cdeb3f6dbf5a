package com.yq.privacyapp.ui.activity.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vault.Vault.file;
import static vault.Vault.item;
import static vault.Vault.tap;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Album;
import com.yq.privacyapp.room.entity.Audio;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.media2.AudioAlbumFragment;
import prefs.PreferenceUtils;
import recorder.AudioRecorder;
import proj.base.PrivacyApplication;
import server.ServerRule;
import vault.MediaProvider;
import vault.Vault;

@RunWith(RobolectricTestRunner.class)
public class AudioVaultTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Vault.prepare(app);
        MediaProvider.audio.clear();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    List<Audio> rows(Album album) {
        return Vault.db(() -> PrivacyApplication.getApp().getDatabase().audioDao().getAudiosByAlbum(album.name));
    }

    AudioAlbumFragment openAlbums() {
        AudioAlbumsActivity page = Robolectric.buildActivity(AudioAlbumsActivity.class).setup().get();
        ServerRule.await(() -> page.getSupportFragmentManager().getFragments().size() == 1
                && ((AudioAlbumFragment) page.getSupportFragmentManager().getFragments().get(0)).albums.size() > 0);
        return (AudioAlbumFragment) page.getSupportFragmentManager().getFragments().get(0);
    }

    Album create(AudioAlbumFragment albums, String name) {
        albums.onAlbumClick(albums.albums.size() - 1);
        Vault.answer(name);
        return albums.albums.get(albums.albums.size() - 2);
    }

    AudioAlbumDetailActivity open(Album album) {
        AudioAlbumDetailActivity detail = Robolectric.buildActivity(AudioAlbumDetailActivity.class,
                new Intent(app, AudioAlbumDetailActivity.class).putExtra("key_album", album)).setup().get();
        ServerRule.await(() -> detail.binding.tvNone.getVisibility() == View.VISIBLE || !AudioAlbumDetailActivity.audioList.isEmpty());
        return detail;
    }

    /** Picks the device's tracks in the scanner, as "import audio" opens it. */
    void importFromScanner(AudioAlbumDetailActivity detail, int count) {
        tap(detail.binding.ivAdd);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_album));
        Intent scan = shadowOf(detail).getNextStartedActivityForResult().intent;
        AudioScannerActivity scanner = Robolectric.buildActivity(AudioScannerActivity.class, scan).setup().get();
        assertEquals(MediaProvider.audio.size(), scanner.adapter.getItemCount());
        for (int i = 0; i < count; i++) {
            tap(item(scanner.binding.recyclerView, i).findViewById(R.id.csl_content));
        }
        assertEquals("已选择" + count + "个", scanner.binding.okText.getText().toString());
        tap(scanner.binding.okText);
        shadowOf(detail).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
    }

    @Test
    public void albumsAreCreatedSortedAndOpened() {
        AudioAlbumFragment albums = openAlbums();
        create(albums, "歌");
        create(albums, "书");
        ServerRule.await(() -> Vault.db(() -> PrivacyApplication.getApp().getDatabase().albumDao().getAlbumsByMimeType(2)).size() == 2);
        tap(albums.binding.tvOrder);
        tap(Vault.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "创建时间降序"));
        assertEquals("创建时间降序", PreferenceUtils.getString(app, "KEY_AUDIOALBUM_ORDER"));
        assertTrue(albums.albums.get(0).name.startsWith("书_"));
        albums.onAlbumClick(0);
        assertEquals(AudioAlbumDetailActivity.class.getName(),
                shadowOf(albums.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theScannerAndTheRecorderImportIntoHiddenStorage() throws Exception {
        File song = file(Environment.DIRECTORY_MUSIC, "song.mp3");
        File talk = file(Environment.DIRECTORY_MUSIC, "talk.mp3");
        MediaProvider.audio.add(new Object[]{song.getPath(), "song", 3000, 1L, "Music"});
        MediaProvider.audio.add(new Object[]{talk.getPath(), "talk", 3000, 2L, "Talks"});
        Album album = create(openAlbums(), "收藏");
        AudioAlbumDetailActivity detail = open(album);
        importFromScanner(detail, 1);
        ServerRule.await(() -> rows(album).size() == 1);
        assertFalse(song.exists());
        assertTrue(new File(rows(album).get(0).newPath).isFile());
        ServerRule.await(() -> serverRule.server.records.stream().anyMatch(r -> String.valueOf(r.get("fileInfoList")).contains("song.mp3")));

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tap(detail.binding.ivAdd);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_camera));
        if (shadowOf(detail).peekNextStartedActivityForResult() == null) {
            // The first tap asks for the permission; the answer starts the recorder.
            detail.onRequestPermissionsResult(24, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        Intent record = shadowOf(detail).getNextStartedActivityForResult().intent;
        RecordAudioActivity recorder = Robolectric.buildActivity(RecordAudioActivity.class, record).setup().get();
        tap(recorder.binding.startView);
        tap(recorder.binding.startView);
        tap(recorder.binding.startView);
        String path = AudioRecorder.getInstance().getRecordPath();
        Files.write(new File(path).toPath(), "recorded sound".getBytes());
        tap(recorder.binding.okView);
        assertEquals(path, shadowOf(recorder).getResultIntent().getStringExtra("KEY_PATH"));
        shadowOf(detail).receiveResult(record, Activity.RESULT_OK, shadowOf(recorder).getResultIntent());
        ServerRule.await(() -> rows(album).size() == 2);
        assertFalse(new File(path).exists());

        // Done without recording: nothing is imported.
        RecordAudioActivity idle = Robolectric.buildActivity(RecordAudioActivity.class, record).setup().get();
        tap(idle.binding.okView);
        shadowOf(detail).receiveResult(record, Activity.RESULT_OK, shadowOf(idle).getResultIntent());
        Thread.sleep(300);
        ServerRule.await(() -> true);
        assertEquals(2, rows(album).size());
    }

    @Test
    public void itemsPlayAndAreDeletedRestoredAndTheAlbumRenamedAndDeleted() throws Exception {
        File[] tracks = {file(Environment.DIRECTORY_MUSIC, "a.mp3"), file(Environment.DIRECTORY_MUSIC, "b.mp3"), file(Environment.DIRECTORY_MUSIC, "c.mp3")};
        for (File track : tracks) {
            MediaProvider.audio.add(new Object[]{track.getPath(), track.getName(), 3000, 1L, "Music"});
        }
        Album album = create(openAlbums(), "播放");
        AudioAlbumDetailActivity detail = open(album);
        importFromScanner(detail, 3);
        ServerRule.await(() -> AudioAlbumDetailActivity.audioList.size() == 3);

        Audio first = AudioAlbumDetailActivity.audioList.get(0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first.newPath), new ShadowMediaPlayer.MediaInfo(65000, 0));
        tap(item(detail.binding.recyclerViewPics, 0).findViewById(R.id.iv_cover));
        Intent play = shadowOf(detail).getNextStartedActivity();
        AudioPlayActivity player = Robolectric.buildActivity(AudioPlayActivity.class, play).setup().get();
        ServerRule.await(() -> "01:05".equals(((TextView) player.findViewById(R.id.tv_max_progress)).getText().toString()));
        tap(player.findViewById(R.id.iv_start));
        assertEquals(R.drawable.icon_pause, shadowOf(((ImageView) player.findViewById(R.id.iv_start)).getDrawable()).getCreatedFromResId());
        tap(player.findViewById(R.id.iv_start));
        assertEquals(R.drawable.icon_play1, shadowOf(((ImageView) player.findViewById(R.id.iv_start)).getDrawable()).getCreatedFromResId());

        Vault.longPress(item(detail.binding.recyclerViewPics, 0).findViewById(R.id.iv_cover));
        tap(detail.binding.tvDel);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        ServerRule.await(() -> !detail.adapter.isMultiSelete() && rows(album).size() == 2);
        assertFalse(new File(first.newPath).exists());

        Audio second = AudioAlbumDetailActivity.audioList.get(0);
        Vault.longPress(item(detail.binding.recyclerViewPics, 0).findViewById(R.id.iv_cover));
        tap(detail.binding.tvRecovery);
        ServerRule.await(() -> !detail.adapter.isMultiSelete() && rows(album).size() == 1);
        assertTrue(new File(second.originalPath).isFile());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(second.originalPath));

        // A track whose hidden copy is gone can't come back: its row stays.
        new File(AudioAlbumDetailActivity.audioList.get(0).newPath).delete();
        tap(detail.binding.tvSlectAll);
        tap(detail.binding.tvRecovery);
        ServerRule.await(() -> AudioAlbumDetailActivity.audioList.isEmpty());
        assertEquals(1, rows(album).size());

        tap(detail.binding.ivMore);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_rename));
        Vault.answer("新歌");
        ServerRule.await(() -> Vault.stored(2, album).nameBackup.startsWith("新歌_"));
        tap(detail.binding.ivMore);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_del));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(detail.isFinishing());
        ServerRule.await(() -> Vault.stored(2, album) == null);
    }
}
