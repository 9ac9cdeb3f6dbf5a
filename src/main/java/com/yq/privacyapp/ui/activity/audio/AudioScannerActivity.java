/*
 * Lets the user pick audio files from the shared MusicLibrary, grouped by album, and returns the
 * chosen file paths to the caller. initView builds the binding and a four-column grid adapter, and
 * initData needs both, so initView has to run first. initData loads the albums, wires the
 * selection label, the album popup and the preview button, then fills the grid through
 * showFolderMusic. Picking an album in the title popup calls showFolderMusic again, and onDestroy
 * clears the library singleton.
 */
package com.yq.privacyapp.ui.activity.audio;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import base.BaseActivity;

import album.AlbumInfo;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.resource.bean.Music;
import com.yq.privacyapp.ui.adapter.AudioScanAdapter;

import app.binding.PreviewBinding;
import app.clicks.DebouncedClickListener;
import app.dialog2.StringPopup;

import app.media.MusicLibrary;

import java.util.ArrayList;
import java.util.List;

/**
 * Scanner for Audio.
 */
public class AudioScannerActivity extends BaseActivity {
    /**
     * Albums from loadAlbums with unnamed entries removed; the title popup lists them after the
     * full-list label.
     */
    public List<AlbumInfo> folders;
    /**
     * The list most recently handed to the adapter, either the whole library or one album's
     * filtered music.
     */
    public List<Music> currentMusics;
    public PreviewBinding binding;
    public AudioScanAdapter adapter;

    /**
     * On confirm the result is RESULT_OK with the checked paths under "data"; back and cancel
     * finish without setResult, so the caller gets Android's default RESULT_CANCELED.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AudioScannerActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Clears checks before swapping data so selections from the old list never carry over; the
     * literal label selects the whole library, any other name is matched against folders.
     */
    public final void showFolderMusic(String name) {
        adapter.clearChecked();
        if (name.equals("所有音频")) {
            currentMusics = MusicLibrary.getInstance().getMusicList();
            adapter.setNewData(currentMusics);
        } else {
            // Linear search by name; with duplicate album names the first match wins.
            int index = 0;
            int count = folders == null ? 0 : folders.size();
            for (; index < count; index++) {
                if (folders.get(index).name.equals(name)) {
                    break;
                }
            }
            // no folder with this name
            if (index >= count) {
                // An unknown name leaves the previous list showing, with its checks already
                // cleared above.
                return;
            }

            currentMusics = MusicLibrary.getInstance().filterByAlbumId(folders.get(index).albumId);
            adapter.setNewData(currentMusics);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the shared library singleton's state when this screen goes away.
        MusicLibrary.getInstance().clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audioscanner;
    }

    @Override
    public void initData() {
        // The loop below calls size() without a null check, so loadAlbums must not return null.
        folders = MusicLibrary.getInstance().loadAlbums(this);

        // Removing at i shifts the next album into i, so i-- rechecks that slot: for names ["",
        // "", "A"], i=0 removes twice and leaves ["A"].
        for (int i = 0; i < folders.size(); i++) {
            if (TextUtils.isEmpty(folders.get(i).name)) {
                folders.remove(i);
                i--;
            }
        }

        // Runs after each tap: any checked item gives opaque orange text with the count, otherwise
        // the dim semi-transparent white hint comes back.
        adapter.setCallback(new AudioScanAdapter.Callback() {
            @Override
            public void onItemClcik(int position) {
                if (adapter.getCheckedCount() > 0) {
                    binding.okText.setTextColor(0xFFFFA500);
                    binding.okText.setText("已选择" + adapter.getCheckedCount() + "个");
                } else {
                    binding.okText.setText("请选择");
                    binding.okText.setTextColor(0x88FFFFFF);
                }
            }
        });

        showFolderMusic("所有音频");
        binding.okText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                // Does nothing when no item is checked, so the screen stays open.
                if (adapter.getCheckedCount() > 0) {
                    Intent intent = new Intent();
                    List<Music> list = adapter.getCheckedItems();
                    ArrayList<String> paths = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        paths.add(list.get(i).path);
                    }
                    intent.putStringArrayListExtra("data", paths);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });


        binding.titleText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                List<String> strings = new ArrayList<>();
                // Guards against folders being null, though initData has already dereferenced it.
                for (int i = 0; folders != null && i < folders.size(); i++) {
                    strings.add(folders.get(i).name);
                }
                // The full-list label goes first; selection is handled by item text, not position.
                strings.add(0, "所有音频");
                StringPopup.show(AudioScannerActivity.this, strings, v, new StringPopup.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, String item) {
                        // Reselecting the current title returns early, so the current checks
                        // survive.
                        if (item.equals(binding.titleText.getText().toString())) {
                            return;
                        }
                        binding.titleText.setText(item);
                        showFolderMusic(item);
                        // showFolderMusic cleared the checks without firing the adapter callback,
                        // so the label is reset here by hand.
                        binding.okText.setText("请选择");
                        binding.okText.setTextColor(0x88FFFFFF);
                    }
                });
            }
        });

        binding.previewText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                // Only the first checked item is previewed, whatever the number checked.
                Music item = adapter.getFirstCheckedItem();
                if (item == null) {
                    return;
                }
                AudioPlayActivity.start(v.getContext(), item.name, item.path);
            }
        });
    }

    @Override
    public void initView(View rootView) {
        binding = PreviewBinding.bind(rootView);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new AudioScanAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                finish();
            }
        });

        binding.cancelText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                finish();
            }
        });
    }

}
