/*
 * Shows the video albums in a three-column grid whose last entry is always the placeholder
 * addAlbum, which opens a create dialog instead of a detail screen. loadAlbums queries the
 * database on a background executor and posts the result back through handler, where the list is
 * rebuilt and passed to refreshAdapter. The sort order is stored under the KEY_VIDEOALBUM_ORDER
 * preference, picked from sortOptions in a dialog, and applied to every entry except the
 * placeholder. The static needsRefresh flag makes the next onResume reload from the database.
 */
package video;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Album;
import com.yq.privacyapp.ui.activity.video.VideoAlbumDetailActivity;
import com.yq.privacyapp.ui.adapter.AlbumAdapter;
import com.yqtech.common.base.BaseFragment;

import app.holder.ref.StringRunnable;

import app.binding.PhotoAlbumBinding;
import app.clicks.DebouncedClickListener;
import app.dialog2.InputStringDialog;
import app.dialog2.StringListDialog;
import executor.BackgroundExecutor;
import app.tracking.EventReporter;
import prefs.PreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import proj.base.PrivacyApplication;

public class VideoAlbumFragment extends BaseFragment {
    public PhotoAlbumBinding binding;
    public AlbumAdapter adapter;
    /**
     * Backing list for the adapter. Every method here assumes its last element is addAlbum.
     */
    public List<Album> albums = new ArrayList<>();
    public Album addAlbum;
    /**
     * Static, so it is shared by all instances. initData sets it so that the first onResume loads
     * the albums.
     */
    public static boolean needsRefresh;
    public List<String> sortOptions;
    public String defaultSortOrder;
    public String sortOrder;
    public Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_videoalbum;
    }

    @Override
    public void initData() {
        addAlbum = new Album();
        addAlbum.name = "新建相簿";
        addAlbum.nameBackup = "新建相簿";
        addAlbum.coverImg = "-1";

        needsRefresh = true;

        sortOptions = new ArrayList<>();
        sortOptions.add("创建时间降序");
        sortOptions.add("创建时间升序");
        sortOptions.add("文件大小降序");
        sortOptions.add("文件大小升序");
        sortOptions.add("文件名称降序");
        sortOptions.add("文件名称升序");

        // The default is index 1, which sortAlbums maps to ascending createTime. It is written
        // back to preferences on first run so the label and the dialog agree.
        defaultSortOrder = sortOptions.get(1);
        sortOrder = PreferenceUtils.getString(getContext(), "KEY_VIDEOALBUM_ORDER");
        if (TextUtils.isEmpty(sortOrder)) {
            sortOrder = defaultSortOrder;
            PreferenceUtils.putString(getContext(), "KEY_VIDEOALBUM_ORDER", sortOrder);
        }
        // Reads binding, so initView must already have run.
        binding.orderText.setText(sortOrder);
    }

    @Override
    public void initView() {
        binding = PhotoAlbumBinding.bind(findViewById(R.id.csl_content));
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new AlbumAdapter();

        adapter.setVideo(true);
        binding.recyclerView.setAdapter(adapter);
        // Clicks are forwarded by adapter position, which indexes albums directly.
        adapter.setCallback(new AlbumAdapter.Callback() {
            @Override
            public void onItemClick(int position) {
                onItemClick2(position);
            }

            @Override
            public void onMoreClick(int position, View view) {
                trackMoreClick(position, view);
            }
        });
        binding.orderText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                showSortDialog();
            }
        });
    }

    /**
     * Only reports a tracking event; the position and item view are not used.
     */
    public final void trackMoreClick(int position, View itemView) {
        EventReporter.trackClick(getActivity(), "shouye-S-sd");
    }

    /**
     * Sorts in place and returns the same list, matching sortOrder against sortOptions by index.
     * Indexes 0, 2 and 4 sort descending and 1, 3 and 5 ascending, by createTime, num and name
     * respectively. An order that matches no option leaves the list unchanged. Example: createTime
     * values 300, 100, 200 under option 1 become 100, 200, 300.
     */
    public final List<Album> sortAlbums(List<Album> albumList) {

        // An empty order gets the same ascending createTime sort as option 1.
        if (TextUtils.isEmpty(sortOrder) || sortOrder.equals(sortOptions.get(1))) {
            Collections.sort(albumList, new Comparator<Album>() {
                @Override
                public int compare(Album o1, Album o2) {
                    return Long.compare(o1.createTime, o2.createTime);
                }
            });
        }
        if (sortOrder.equals(sortOptions.get(0))) {
            Collections.sort(albumList, new Comparator<Album>() {
                @Override
                public int compare(Album o1, Album o2) {
                    return Long.compare(o2.createTime, o1.createTime);
                }
            });
        }
        if (sortOrder.equals(sortOptions.get(3))) {
            Collections.sort(albumList, new Comparator<Album>() {
                @Override
                public int compare(Album o1, Album o2) {
                    return o1.num - o2.num;
                }
            });
        }
        if (sortOrder.equals(sortOptions.get(2))) {
            Collections.sort(albumList, new Comparator<Album>() {
                @Override
                public int compare(Album o1, Album o2) {
                    return o2.num - o1.num;
                }
            });
        }
        if (sortOrder.equals(sortOptions.get(5))) {
            Collections.sort(albumList, new Comparator<Album>() {
                @Override
                public int compare(Album o1, Album o2) {
                    return o1.name.compareTo(o2.name);
                }
            });
        }
        if (sortOrder.equals(sortOptions.get(4))) {
            Collections.sort(albumList, new Comparator<Album>() {
                @Override
                public int compare(Album o1, Album o2) {
                    return o2.name.compareTo(o1.name);
                }
            });
        }
        return albumList;
    }

    public final void refreshAdapter() {
        // Removes the last element, assumed to be addAlbum, sorts the rest and re-appends the
        // placeholder so it stays last. An empty list is left alone and the adapter is not
        // updated.
        if (albums != null && albums.size() > 0) {
            // The last entry is the "new album" item; sort the rest and put it back at the end
            albums.remove(albums.size() - 1);
            sortAlbums(albums);
            albums.add(addAlbum);
            adapter.setNewData(albums);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared once the load starts, so later resumes keep the current list until
        // something sets the flag again.
        if (needsRefresh) {
            loadAlbums();
            needsRefresh = false;
        }
    }

    public final void loadAlbums() {
        // The query runs on the background executor. Results are applied only inside the runnable
        // posted to handler, so albums is changed on the thread that created the fragment.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<Album> list = PrivacyApplication.getApp().getDatabase().albumDao().getAlbumsByMimeType(Album.TYPE_VIDEO);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Rebuilds the list from scratch and appends addAlbum, so the remove-last
                        // step in refreshAdapter drops the placeholder rather than a real album.
                        albums.clear();
                        albums.addAll(list);
                        albums.add(addAlbum);
                        refreshAdapter();
                    }
                });
            }
        });
    }

    public final void showSortDialog() {
        StringListDialog orderDialog = new StringListDialog(getContext());
        // The chosen label is persisted, shown and applied at once. It only changes the order if
        // it equals one of sortOptions.
        orderDialog.setItemCallback(new StringRunnable() {
            @Override
            public void run() {
                PreferenceUtils.putString(getContext(), "KEY_VIDEOALBUM_ORDER", stringValue);
                binding.orderText.setText(stringValue);
                sortOrder = stringValue;
                refreshAdapter();
            }
        });
        // Preselects the stored order, or the default when none is stored.
        String order = PreferenceUtils.getString(getContext(), "KEY_VIDEOALBUM_ORDER");
        if (TextUtils.isEmpty(order)) {
            order = defaultSortOrder;
        }
        orderDialog.setItems(sortOptions, order);
        orderDialog.show();
    }

    public void showCreateDialog() {
        InputStringDialog dialog = new InputStringDialog(getContext());
        dialog.setMessage("新建相簿");
        dialog.setInputText("新相簿");
        dialog.setButtonTexts("取消", "确认");
        dialog.show();
        dialog.setInputCallback(new StringRunnable() {
            @Override
            public void run() {
                // The album is built fully in memory. The insert runs on the background executor,
                // and the list is updated without waiting for it.
                Album album = new Album();
                album.mimeType = Album.TYPE_VIDEO;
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
                // Inserted before the placeholder; refreshAdapter then sorts it among the real
                // albums. Under option 1, its current-time createTime places it after albums
                // created earlier.
                albums.add(albums.size() - 1, album);
                refreshAdapter();
            }
        });
        EventReporter.trackClick(getActivity(), "shouye-S-qd");
    }

    public final void onItemClick2(int position) {
        // The last position is the placeholder and opens the create dialog; any other position
        // opens that album's detail screen.
        if (position == albums.size() - 1) {
            showCreateDialog();
        } else {
            Album album = albums.get(position);
            VideoAlbumDetailActivity.start(getContext(), album);
        }
    }
}
