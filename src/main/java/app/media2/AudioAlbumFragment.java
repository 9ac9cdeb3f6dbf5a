/*
 * Shows the audio albums stored in the app database in a three-column grid, with a trailing
 * placeholder album that opens a dialog for creating a new folder. initView builds the adapter and
 * click handlers, initData creates the placeholder and loads the saved sort order, and onResume
 * reloads from the database when the shared static flag is set. Loading runs on a background
 * executor and hands its results to the handler, where the list is rebuilt and passed through
 * updateAdapter, which sorts everything but the placeholder. The chosen sort order is kept in
 * preferences under one key and read back both at start and when the sort dialog opens.
 */
package app.media2;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Album;
import com.yq.privacyapp.ui.activity.audio.AudioAlbumDetailActivity;
import com.yq.privacyapp.ui.adapter.AudioAlbumAdapter;
import com.yqtech.common.base.BaseFragment;

import executor.BackgroundExecutor;
import app.binding.AlbumListBinding;
import app.clicks.DebouncedClickListener;
import app.dialog2.InputStringDialog;
import app.dialog2.StringListDialog;
import app.holder.ref.StringRunnable;
import app.tracking.EventReporter;
import proj.base.PrivacyApplication;
import prefs.PreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AudioAlbumFragment extends BaseFragment {
    /**
     * Backing list for the grid; once loaded, its last element is newAlbum, which updateAdapter,
     * showCreateFolderDialog and onAlbumClick all rely on.
     */
    public List<Album> albums = new ArrayList<>();
    public AudioAlbumAdapter adapter;
    public Album newAlbum;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructed it;
     * loadAlbums uses it to change albums and the adapter away from the background thread.
     */
    public Handler handler = new Handler();
    public AlbumListBinding binding;
    /**
     * Static, so it is shared by all instances; set in initData and cleared in onResume once a
     * reload has started.
     */
    public static boolean shouldReload;

    public List<String> sortOptions;
    public String sortOrder;
    /**
     * Default order used when no preference is saved: the option at index 1, which sortAlbums
     * treats as oldest creation time first.
     */
    public String peroidSortOrder;

    /**
     * Only records a click event; it does not change the list or open anything.
     */
    public final void reportMoreClick(final int position, final View view) {
        EventReporter.trackClick(getActivity(), "shouye-P-sd");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audioalbums;
    }


    /**
     * Sorts list in place and returns the same list. The comparator is chosen by matching
     * sortOrder to an index of sortOptions: 0 and 1 sort by createTime newest or oldest first, 2
     * and 3 by num largest or smallest first, 4 and 5 by name in reverse or natural String order.
     * An empty sortOrder gets the index 1 order. Example: with index 3 and nums 7 and 3, the
     * comparator gives 3 - 7 = -4, so the album with 3 comes first.
     */
    public final List<Album> sortAlbums(List<Album> list) {
        if (TextUtils.isEmpty(sortOrder) || sortOrder.equals(sortOptions.get(1))) {
            Collections.sort(list, new Comparator<Album>() {
                @Override
                public int compare(Album o1, Album o2) {
                    return Long.compare(o1.createTime, o2.createTime);
                }
            });
        }
        if (sortOrder.equals(sortOptions.get(0))) {
            Collections.sort(list, new Comparator<Album>() {
                @Override
                public int compare(Album o1, Album o2) {
                    return Long.compare(o2.createTime, o1.createTime);
                }
            });
        }
        if (sortOrder.equals(sortOptions.get(3))) {
            Collections.sort(list, new Comparator<Album>() {
                @Override
                public int compare(Album o1, Album o2) {
                    return o1.num - o2.num;
                }
            });
        }
        if (sortOrder.equals(sortOptions.get(2))) {
            Collections.sort(list, new Comparator<Album>() {
                @Override
                public int compare(Album o1, Album o2) {
                    return o2.num - o1.num;
                }
            });
        }
        if (sortOrder.equals(sortOptions.get(5))) {
            Collections.sort(list, new Comparator<Album>() {
                @Override
                public int compare(Album o1, Album o2) {
                    return o1.name.compareTo(o2.name);
                }
            });
        }
        if (sortOrder.equals(sortOptions.get(4))) {
            Collections.sort(list, new Comparator<Album>() {
                @Override
                public int compare(Album o1, Album o2) {
                    return o2.name.compareTo(o1.name);
                }
            });
        }
        return list;
    }

    public final void updateAdapter() {
        // the last item is the "new folder" placeholder; keep it at the end while sorting
        if (albums != null && albums.size() > 0) {
            // Assumes the last element is newAlbum, the invariant loadAlbums and
            // showCreateFolderDialog keep; an empty list skips this block and leaves the adapter
            // unchanged.
            albums.remove(albums.size() - 1);
            sortAlbums(albums);
            albums.add(newAlbum);
            adapter.setNewData(albums);
        }
    }

    @Override
    public void initData() {
        // Builds the placeholder album that is kept at the end of albums; it is never written to
        // the database.
        newAlbum = new Album();
        newAlbum.name = "新建文件夹";
        newAlbum.nameBackup = "新建文件夹";
        newAlbum.coverImg = "-1";
        // Forces the first onResume to query the database.
        shouldReload = true;
        // The order of these six labels matters: sortAlbums picks its comparator by their index,
        // not their text.
        sortOptions = new ArrayList<>();
        sortOptions.add("创建时间降序");
        sortOptions.add("创建时间升序");
        sortOptions.add("文件大小降序");
        sortOptions.add("文件大小升序");
        sortOptions.add("文件名称降序");
        sortOptions.add("文件名称升序");

        peroidSortOrder = sortOptions.get(1);
        // A saved order takes priority; when none is stored, the default is written back so later
        // reads find a value.
        sortOrder = PreferenceUtils.getString(getContext(), "KEY_AUDIOALBUM_ORDER");
        if (TextUtils.isEmpty(sortOrder)) {
            sortOrder = peroidSortOrder;

            PreferenceUtils.putString(getContext(), "KEY_AUDIOALBUM_ORDER", sortOrder);
        }
        // Reads binding, so initView must already have bound the layout before this runs.
        binding.tvOrder.setText(sortOrder);
    }

    @Override
    public void initView() {
        binding = AlbumListBinding.bind(findViewById(R.id.csl_content));
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        binding.recyclerViewBridavan.setLayoutManager(manager);
        adapter = new AudioAlbumAdapter();
        binding.recyclerViewBridavan.setAdapter(adapter);
        // Item taps go to onAlbumClick; the more button only reports an event.
        adapter.setCallback(new AudioAlbumAdapter.Callback() {
            @Override
            public void onItemClick(final int position) {
                onAlbumClick(position);
            }

            @Override
            public void onMoreClick(final int position, final View v) {
                reportMoreClick(position, v);
            }
        });
        binding.tvOrder.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                showSortDialog();
            }
        });
    }

    /**
     * Lets the user pick one of sortOptions; the picked text is saved, shown, set as sortOrder and
     * applied at once by re-sorting the current list, without querying the database again.
     */
    public final void showSortDialog() {
        StringListDialog dialog = new StringListDialog(getContext());
        dialog.setItemCallback(new StringRunnable() {
            @Override
            public void run() {
                PreferenceUtils.putString(getContext(), "KEY_AUDIOALBUM_ORDER", stringValue);
                binding.tvOrder.setText(stringValue);
                sortOrder = stringValue;
                updateAdapter();
            }
        });
        // Preselects the saved order, or the default when none is stored.
        String order = PreferenceUtils.getString(getContext(), "KEY_AUDIOALBUM_ORDER");
        if (TextUtils.isEmpty(order))
            order = peroidSortOrder;
        dialog.setItems(sortOptions, order);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when flagged, so returning to the fragment does not query the database
        // every time.
        if (shouldReload) {
            loadAlbums();
            shouldReload = false;
        }
    }

    /**
     * Queries audio albums off the main thread, then rebuilds albums through the handler: clear,
     * add the results, append newAlbum, and let updateAdapter strip the placeholder, sort and
     * re-add it.
     */
    public final void loadAlbums() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<Album> albumsFromDb = PrivacyApplication.getApp().getDatabase().albumDao().getAlbumsByMimeType(Album.TYPE_AUDIO);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        albums.clear();
                        albums.addAll(albumsFromDb);
                        albums.add(newAlbum);
                        updateAdapter();
                    }
                });
            }
        });
    }

    /**
     * The new album is added to the list at once while the database insert runs in the background,
     * so the grid updates without waiting for the write.
     */
    public void showCreateFolderDialog() {
        InputStringDialog dialog = new InputStringDialog(getContext());
        dialog.setMessage("新建文件夹");
        dialog.setInputText("新文件夹");
        dialog.setButtonTexts("取消", "确认");
        dialog.show();
        dialog.setInputCallback(new StringRunnable() {
            @Override
            public void run() {
                final Album album = new Album();
                album.mimeType = Album.TYPE_AUDIO;
                album.setName(stringValue);
                album.nameBackup = album.name;
                album.num = 0;
                album.coverImg = "";
                // createTime drives the index 0 and 1 orders, so a new folder sorts as the newest.
                album.createTime = System.currentTimeMillis();
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        PrivacyApplication.getApp().getDatabase().albumDao().insert(album);
                    }
                });
                // Inserts before the placeholder: with [A, B, placeholder] the index is 2, giving
                // [A, B, new, placeholder], which updateAdapter then re-sorts.
                albums.add(albums.size() - 1, album);
                updateAdapter();
                EventReporter.trackClick(getActivity(), "shouye-P-qd");
            }
        });
    }

    public final void onAlbumClick(int position) {
        // The last position holds the placeholder, so it opens the create dialog; every other
        // position opens that album's detail screen.
        if (position == albums.size() - 1) {
            showCreateFolderDialog();
            EventReporter.trackClick(getActivity(), "shouye-P-new");
        } else {
            AudioAlbumDetailActivity.start(getContext(), albums.get(position));
        }
    }
}
