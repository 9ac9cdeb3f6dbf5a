/*
 * Shows the stored picture albums as a three-column grid and keeps them sorted by a user-chosen
 * order that is saved in preferences. The grid's last cell is a placeholder album that opens a
 * create dialog. initData writes to the binding, so it relies on initView having run first.
 * onResume loads the albums on a background executor when the static needsRefresh flag is set,
 * then the handler rebuilds the list on its own thread. Loading, sorting and album creation all go
 * through refreshAlbumList, which expects the placeholder to be the list's last element.
 */
package bridavan;

import executor.BackgroundExecutor;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.binding.AlbumListBinding;
import app.holder.ref.StringRunnable;
import app.clicks.DebouncedClickListener;
import app.dialog2.InputStringDialog;
import app.dialog2.StringListDialog;
import app.tracking.EventReporter;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Album;
import com.yq.privacyapp.ui.activity.pic.BridaVanDetailActivity;
import com.yq.privacyapp.ui.adapter.AlbumAdapter;
import com.yqtech.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import proj.base.PrivacyApplication;

import prefs.PreferenceUtils;

public class PicAlbumsFragment extends BaseFragment {
    public AlbumListBinding binding;
    public AlbumAdapter adapter;
    /**
     * Backing list handed to the adapter by setNewData; once filled it holds the real albums
     * followed by newAlbum as the final element.
     */
    public List<Album> albums = new ArrayList();
    /**
     * Bound to the looper of the thread that constructs the fragment, so the result of the
     * background query is applied to albums on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Static, so one flag is shared by every instance; initData sets it and onResume clears it
     * after triggering a single reload.
     */
    public static boolean needsRefresh;
    public String defaultSortOrder;
    /**
     * Label of the active order, matched against sortOptions by equal text; a value equal to none
     * of them leaves the list unsorted.
     */
    public String sortOrder;
    public List<String> sortOptions;
    /**
     * Placeholder that sits in the last grid cell and stands for creating an album rather than for
     * a stored one.
     */
    public Album newAlbum;

    /**
     * Only reports a click event; the position and view are not used.
     */
    public final void trackMoreClick(int paramInt, View paramView) {
        EventReporter.trackClick(this.getActivity(), "shouye-P-sd");
    }

    /**
     * Sorts input in place and returns the same list. Option indices 0/1 order by createTime
     * descending/ascending, 2/3 by num descending/ascending, and 4/5 by name descending/ascending.
     * The option strings are distinct, so at most one branch applies, and an empty sortOrder gets
     * ascending createTime.
     */
    public final List<Album> sortAlbums(List<Album> input) {
        if (TextUtils.isEmpty(this.sortOrder) || this.sortOrder.equals(this.sortOptions.get(1))) {
            Collections.sort(input, new Comparator<Album>() {
                public int compare(Album lhs, Album rhs) {
                    // Long.compare orders the timestamps without subtracting them; for example,
                    // times 300 and 100 give 100, 300.
                    return Long.compare(lhs.createTime, rhs.createTime);
                }
            });
        }

        if (this.sortOrder.equals(this.sortOptions.get(0))) {
            Collections.sort(input, new Comparator<Album>() {
                public int compare(Album lhs, Album rhs) {
                    return Long.compare(rhs.createTime, lhs.createTime);
                }
            });
        }

        if (this.sortOrder.equals(this.sortOptions.get(3))) {
            Collections.sort(input, new Comparator<Album>() {
                public int compare(Album lhs, Album rhs) {
                    // Ascending by num; for example, nums 5, 2, 9 become 2, 5, 9.
                    return lhs.num - rhs.num;
                }
            });
        }

        if (this.sortOrder.equals(this.sortOptions.get(2))) {
            Collections.sort(input, new Comparator<Album>() {
                public int compare(Album lhs, Album rhs) {
                    return rhs.num - lhs.num;
                }
            });
        }

        if (this.sortOrder.equals(this.sortOptions.get(5))) {
            Collections.sort(input, new Comparator<Album>() {
                public int compare(Album lhs, Album rhs) {
                    // Ascending name order from String.compareTo, which compares UTF-16 code
                    // units, so names sort by character code and not by locale.
                    return lhs.name.compareTo(rhs.name);
                }
            });
        }

        if (this.sortOrder.equals(this.sortOptions.get(4))) {
            Collections.sort(input, new Comparator<Album>() {
                public int compare(Album lhs, Album rhs) {
                    return rhs.name.compareTo(lhs.name);
                }
            });
        }

        return input;
    }

    public final void refreshAlbumList() {
        // An empty list is left alone. Taking the placeholder out before sorting keeps it from
        // being mixed in with real albums.
        if (this.albums != null && this.albums.size() > 0) {
            // The last entry is the "new album" item: sort the rest and put it back at the end.
            this.albums.remove(this.albums.size() - 1);
            this.sortAlbums(this.albums);
            this.albums.add(this.newAlbum);
            this.adapter.setNewData(this.albums);
        }
    }

    public final void loadAlbums() {
        // The database query runs on the background executor. Only the posted block touches albums
        // and the adapter.
        BackgroundExecutor.getInstance().execute(() -> {
            List<Album> dbAlbums = PrivacyApplication.getApp().getDatabase().albumDao().getAlbumsByMimeType(Album.TYPE_PIC);
            this.handler.post(() -> {
                this.albums.clear();
                this.albums.addAll(dbAlbums);
                // The placeholder must be appended before refreshing because refreshAlbumList
                // removes the last element; without it, the last loaded album would be removed and
                // then replaced by the placeholder.
                this.albums.add(this.newAlbum);
                this.refreshAlbumList();
            });
        });
    }

    public final void showSortDialog() {
        StringListDialog dialog = new StringListDialog(this.getContext());
        // A chosen option is saved under KEY_ALBUM_ORDER, shown on the label and applied at once
        // by re-sorting the current list.
        dialog.setItemCallback(new StringRunnable() {
            @Override
            public void run() {
                PreferenceUtils.putString(PicAlbumsFragment.this.getContext(), "KEY_ALBUM_ORDER", this.stringValue);
                PicAlbumsFragment.this.binding.tvOrder.setText(this.stringValue);
                PicAlbumsFragment.this.sortOrder = this.stringValue;
                PicAlbumsFragment.this.refreshAlbumList();
            }
        });
        String savedOrder = PreferenceUtils.getString(this.getContext(), "KEY_ALBUM_ORDER");
        // The dialog is preselected with the saved order, or with the default when nothing is
        // saved.
        if (TextUtils.isEmpty(savedOrder)) {
            savedOrder = this.defaultSortOrder;
        }
        dialog.setItems(this.sortOptions, savedOrder);
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_picalbums;
    }

    @Override
    public void initData() {
        // The placeholder gets the label "新建相簿" as both name and backup name, and the cover value
        // "-1".
        this.newAlbum = new Album();
        this.newAlbum.name = "新建相簿";
        this.newAlbum.nameBackup = "新建相簿";
        this.newAlbum.coverImg = "-1";
        // Makes the next onResume load the albums from the database.
        needsRefresh = true;
        this.sortOptions = new ArrayList();
        this.sortOptions.add("创建时间降序");
        this.sortOptions.add("创建时间升序");
        this.sortOptions.add("文件大小降序");
        this.sortOptions.add("文件大小升序");
        this.sortOptions.add("文件名称降序");
        this.sortOptions.add("文件名称升序");
        // The default is index 1, ascending creation time, which is also the order sortAlbums uses
        // for an empty value.
        this.defaultSortOrder = this.sortOptions.get(1);
        this.sortOrder = PreferenceUtils.getString(this.getContext(), "KEY_ALBUM_ORDER");
        // When nothing is saved yet, the default is saved so that later reads of KEY_ALBUM_ORDER
        // find a value.
        if (TextUtils.isEmpty(this.sortOrder)) {
            this.sortOrder = this.defaultSortOrder;
            PreferenceUtils.putString(this.getContext(), "KEY_ALBUM_ORDER", this.sortOrder);
        }

        this.binding.tvOrder.setText(this.sortOrder);
    }

    @Override
    public void initView() {
        this.binding = AlbumListBinding.bind(this.findViewById(R.id.csl_content));
        // Three albums per row.
        GridLayoutManager manager = new GridLayoutManager(this.getContext(), 3);
        this.binding.recyclerViewBridavan.setLayoutManager(manager);
        this.adapter = new AlbumAdapter();
        this.binding.recyclerViewBridavan.setAdapter(this.adapter);
        this.adapter.setCallback(new AlbumAdapter.Callback() {
            @Override
            public void onItemClick(int position) {
                PicAlbumsFragment.this.openAlbum(position);
            }

            @Override
            public void onMoreClick(int position, View view) {
                PicAlbumsFragment.this.trackMoreClick(position, view);
            }
        });
        this.binding.tvOrder.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                PicAlbumsFragment.this.showSortDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Albums are reloaded only when the flag is set, so returning to the fragment otherwise
        // keeps the list already in memory.
        if (needsRefresh) {
            this.loadAlbums();
            needsRefresh = false;
        }
    }

    /**
     * On confirm, a picture album with num 0, an empty cover and the current time as createTime is
     * inserted into the database on the background executor. The same album is also put into the
     * in-memory list at once, at index size - 1, just before the placeholder, and refreshAlbumList
     * then re-sorts. The list does not wait for the insert to finish.
     */
    public void showCreateAlbumDialog() {
        InputStringDialog dialog = new InputStringDialog(this.getContext());
        dialog.setMessage("新建相簿");
        dialog.setInputText("新相簿");
        dialog.setButtonTexts("取消", "确认");
        dialog.show();
        dialog.setInputCallback(new StringRunnable() {
            @Override
            public void run() {
                Album album = new Album();
                album.mimeType = Album.TYPE_PIC;
                album.setName(this.stringValue);
                album.nameBackup = album.name;
                album.num = 0;
                album.coverImg = "";
                album.createTime = System.currentTimeMillis();
                BackgroundExecutor.getInstance().execute(() -> PrivacyApplication.getApp().getDatabase().albumDao().insert(album));
                PicAlbumsFragment.this.albums.add(PicAlbumsFragment.this.albums.size() - 1, album);
                PicAlbumsFragment.this.refreshAlbumList();
                EventReporter.trackClick(PicAlbumsFragment.this.getActivity(), "shouye-P-qd");
            }
        });
    }

    public final void openAlbum(int position) {
        // The last position is the "new album" item.
        if (position == this.albums.size() - 1) {
            this.showCreateAlbumDialog();
            EventReporter.trackClick(this.getActivity(), "shouye-P-new");
        } else {
            // Any other position opens the detail screen for the album at that index of albums.
            BridaVanDetailActivity.start(this.getContext(), this.albums.get(position));
        }
    }
}
