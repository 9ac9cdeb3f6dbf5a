package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the Matisse picker screen: a grid of the device's images that the filters accept;
 * tapping one chooses it (up to the maximum), "OK" returns the chosen ones as Matisse does, under
 * "extra_result_selection" (uris) and "extra_result_selection_path" (paths).
 */
public class MatisseActivity extends Activity {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    public final ArrayList<Uri> chosenUris = new ArrayList<>();
    public final ArrayList<String> chosenPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectionSpec spec = SelectionSpec.INSTANCE;
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        Button ok = new Button(this);
        ok.setText("OK");
        ok.setOnClickListener(v -> {
            Intent result = new Intent();
            result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, chosenUris);
            result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, chosenPaths);
            setResult(RESULT_OK, result);
            finish();
        });
        page.addView(ok);
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(4);
        int size = getResources().getDisplayMetrics().widthPixels / 4;
        for (String path : imagePaths()) {
            // Images that a filter rejects are left out of the grid here, while Matisse's filters
            // check an item only when it is chosen and refuse it with a message.
            if (!accepted(spec, path)) {
                continue;
            }
            // Matisse returns content uris from the media store, whereas this stub returns file
            // uris built from each path.
            Uri uri = Uri.fromFile(new File(path));
            ImageView image = new ImageView(this);
            image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            if (spec.imageEngine != null) {
                spec.imageEngine.loadThumbnail(this, size, null, image, uri);
            }
            image.setOnClickListener(v -> {
                if (chosenPaths.remove(path)) {
                    chosenUris.remove(uri);
                    v.setAlpha(1f);
                } else if (chosenPaths.size() < spec.maxSelectable) {
                    chosenPaths.add(path);
                    chosenUris.add(uri);
                    v.setAlpha(0.5f);
                }
                if (spec.onSelectedListener != null) {
                    spec.onSelectedListener.onSelected(chosenUris, chosenPaths);
                }
            });
            grid.addView(image);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(grid);
        page.addView(scroll);
        setContentView(page);
    }

    public boolean accepted(SelectionSpec spec, String path) {
        for (Filter filter : spec.filters) {
            if (!filter.accept(this, path)) {
                return false;
            }
        }
        return true;
    }

    public ArrayList<String> imagePaths() {
        ArrayList<String> paths = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        return paths;
    }
}
