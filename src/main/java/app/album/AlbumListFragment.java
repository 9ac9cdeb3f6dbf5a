/*
 * Shows the file-type albums from the app database in a three-column grid, followed by a "new
 * folder" entry at the end that opens a name dialog. loadAlbumsAsync runs the query on
 * BackgroundExecutor and posts the result through handler. That code rebuilds albums and calls
 * refreshAlbumList, which takes off the trailing entry, sorts the rest in place by the stored
 * order, puts the entry back and hands the list to the adapter. The chosen order is kept in
 * preferences under KEY_FILEALBUM_ORDER and is changed through showSortDialog. The static
 * needsReload flag decides whether onResume reloads.
 */
package app.album;

import executor.BackgroundExecutor;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.binding.AlbumOrderBinding;
import app.clicks.DebouncedClickListener;
import app.dialog2.InputStringDialog;
import app.dialog2.StringListDialog;
import app.holder.ref.StringRunnable;
import app.tracking.EventReporter;
import prefs.PreferenceUtils;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Album;
import com.yq.privacyapp.ui.activity.file.FileAlbumDetailActivity;
import com.yq.privacyapp.ui.adapter.FileAlbumAdapter;

import com.yqtech.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import proj.base.PrivacyApplication;

public class AlbumListFragment extends BaseFragment {
    public AlbumOrderBinding binding;
    /**
     * Backing list for the grid. Once loaded, its last element is newAlbumItem, and both
     * handleItemClick and the insertion in showNewAlbumDialog rely on that position.
     */
    public List<Album> albums = new ArrayList<>();
    public FileAlbumAdapter adapter;
    public List<String> sortOptions;
    public String defaultSortOrder;
    public Album newAlbumItem;
    public String sortOrder;
    /**
     * Static, so it is shared by all instances. initData sets it, and onResume clears it after
     * scheduling a reload.
     */
    public static boolean needsReload;
    public Handler handler;

    public AlbumListFragment() {
        // A Handler built with no Looper argument binds to the looper of the thread that
        // constructs it. loadAlbumsAsync posts its list changes through it, so they run on that
        // thread and not on the executor's.
        handler = new Handler();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_filealbums;
    }

    @Override
    public void initData() {
        // Grid entry for creating a folder. It is only ever appended to albums and is never passed
        // to the database insert.
        newAlbumItem = new Album();
        newAlbumItem.name = "新建文件夹";
        newAlbumItem.nameBackup = "新建文件夹";
        newAlbumItem.coverImg = "-1";
        needsReload = true;

        sortOptions = new ArrayList<>();
        sortOptions.add("创建时间降序");
        sortOptions.add("创建时间升序");
        sortOptions.add("文件大小降序");
        sortOptions.add("文件大小升序");
        sortOptions.add("文件名称降序");
        sortOptions.add("文件名称升序");
        // Index 1 is creation time ascending. It becomes the default and is saved when no order is
        // stored yet, so later reads of the preference find a value.
        defaultSortOrder = sortOptions.get(1);
        sortOrder = PreferenceUtils.getString(getContext(), "KEY_FILEALBUM_ORDER");
        if (TextUtils.isEmpty(sortOrder)) {
            sortOrder = defaultSortOrder;
            PreferenceUtils.putString(getContext(), "KEY_FILEALBUM_ORDER", sortOrder);
        }
        binding.tvOrder.setText(sortOrder);
    }

    @Override
    public void initView() {
        binding = AlbumOrderBinding.bind(findViewById(R.id.csl_content));
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        binding.recyclerViewBridavan.setLayoutManager(layoutManager);
        adapter = new FileAlbumAdapter();
        binding.recyclerViewBridavan.setAdapter(adapter);
        adapter.setCallback(new FileAlbumAdapter.Callback() {
            @Override
            public void onItemClick(int position) {
                handleItemClick(position);
            }

            @Override
            public void onMoreClick(int position, View view) {
                trackMoreClick(position, view);
            }
        });
        binding.tvOrder.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                showSortDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsReload) {
            loadAlbumsAsync();
            needsReload = false;
        }
    }

    public void showNewAlbumDialog() {
        InputStringDialog dialog = new InputStringDialog(getContext());
        dialog.setMessage("新建文件夹");
        dialog.setInputText("新文件夹");
        dialog.setButtonTexts("取消", "确认");
        dialog.showDialog();
        dialog.setInputCallback(new StringRunnable() {
            @Override
            public void run() {
                final Album album = new Album();
                // TYPE_FILE matches getAlbumsByMimeType(TYPE_FILE) in loadAlbumsAsync, so the new
                // album also appears after a reload.
                album.mimeType = Album.TYPE_FILE;
                album.setName(stringValue);
                album.nameBackup = album.name;
                album.num = 0;
                album.coverImg = "";
                album.createTime = System.currentTimeMillis();
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        PrivacyApplication.getApp().getDatabase().albumDao().insert(album);
                    }
                });
                // Inserting at size()-1 keeps the new album ahead of the trailing new-folder
                // entry. The list changes right away while the database insert runs on the
                // executor, so the grid does not wait for it.
                AlbumListFragment.this.albums.add(AlbumListFragment.this.albums.size()-1, album);
                refreshAlbumList();
                EventReporter.trackClick(getActivity(), "shouye-P-qd");
            }
        });
    }

    public final void handleItemClick(int position) {
        // After loading, the last position holds newAlbumItem, so clicking it opens the name
        // dialog instead of a detail screen.
        if(position == albums.size() - 1) {
            showNewAlbumDialog();
            EventReporter.trackClick(getActivity(), "shouye-P-new");
        } else {
            FileAlbumDetailActivity.start(getContext(), albums.get(position));
        }
    }

    public final void trackMoreClick(int position, View view) {
        EventReporter.trackClick(getActivity(), "shouye-P-sd");
    }

    public final void showSortDialog() {
        StringListDialog dialog = new StringListDialog(getContext());
        dialog.setItemCallback(new StringRunnable() {
            @Override
            public void run() {
                // The chosen label is saved, shown and stored in sortOrder before the refresh, so
                // the grid, the label and the next dialog agree.
                PreferenceUtils.putString(getContext(), "KEY_FILEALBUM_ORDER", stringValue);
                binding.tvOrder.setText(stringValue);
                sortOrder = stringValue;
                refreshAlbumList();
            }
        });
        String order = PreferenceUtils.getString(getContext(), "KEY_FILEALBUM_ORDER");
        if(TextUtils.isEmpty(order)) {
            order = defaultSortOrder;
        }
        // Passes the saved order along with the options and falls back to the default label when
        // nothing is stored.
        dialog.setItems(sortOptions, order);
        dialog.showDialog();
    }

    /**
     * Sorts the given list in place and returns that same list. The first test also matches an
     * empty sortOrder. Option indices: 0 and 1 sort by creation time descending and ascending, 2
     * and 3 by num descending and ascending, 4 and 5 by name descending and ascending. For option
     * 2 with num values 3, 7, 1, the result is 7, 3, 1. A label that matches none of these leaves
     * the order unchanged.
     */
    public final List<Album> sortAlbums(List<Album> data) {
        if (TextUtils.isEmpty(sortOrder) || sortOrder.equals(sortOptions.get(1))) {
            Collections.sort(data, new Comparator<Album>() {
                @Override
                public int compare(Album o1, Album o2) {
                    return Long.compare(o1.createTime, o2.createTime);
                }
            });
        }
        if (sortOrder.equals(sortOptions.get(0))) {
            Collections.sort(data, new Comparator<Album>() {
                @Override
                public int compare(Album o1, Album o2) {
                    return Long.compare(o2.createTime, o1.createTime);
                }
            });
        }
        if (sortOrder.equals(sortOptions.get(3))) {
            Collections.sort(data, new Comparator<Album>() {
                @Override
                public int compare(Album o1, Album o2) {
                    return o1.num - o2.num;
                }
            });
        }
        if (sortOrder.equals(sortOptions.get(2))) {
            Collections.sort(data, new Comparator<Album>() {
                @Override
                public int compare(Album o1, Album o2) {
                    return o2.num - o1.num;
                }
            });
        }
        if (sortOrder.equals(sortOptions.get(5))) {
            Collections.sort(data, new Comparator<Album>() {
                @Override
                public int compare(Album o1, Album o2) {
                    return o1.name.compareTo(o2.name);
                }
            });
        }
        if (sortOrder.equals(sortOptions.get(4))) {
            Collections.sort(data, new Comparator<Album>() {
                @Override
                public int compare(Album o1, Album o2) {
                    return o2.name.compareTo(o1.name);
                }
            });
        }
        return data;
    }

    public final void refreshAlbumList() {
        // The last item is the "new folder" entry; sort the rest and put it back at the end
        if(albums != null && albums.size()>0) {
            albums.remove(albums.size() - 1);
            // albums1 is the same list object as albums. Adding newAlbumItem afterwards therefore
            // also puts it at the end of the list the adapter receives.
            List<Album> albums1 = sortAlbums(albums);
            albums.add(newAlbumItem);
            adapter.setNewData(albums1);
        }
    }

    public final void loadAlbumsAsync() {
        BackgroundExecutor executor = BackgroundExecutor.getInstance();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread. Only the query result crosses back, through
                // handler.post.
                final List<Album> list = PrivacyApplication.getApp().getDatabase().albumDao()
                        .getAlbumsByMimeType(Album.TYPE_FILE);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing and refilling before the refresh leaves newAlbumItem as the
                        // last element, which is exactly what refreshAlbumList removes and appends
                        // again.
                        albums.clear();
                        albums.addAll(list);
                        albums.add(newAlbumItem);
                        refreshAlbumList();
                    }
                });
            }
        });
    }
}
