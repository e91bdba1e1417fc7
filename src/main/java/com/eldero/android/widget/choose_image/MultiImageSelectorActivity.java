/*
 * Shows the device's images in a grid and lets the user pick up to a limit, then returns their
 * paths. onCreate reads the limit (9 when absent), loads all image paths from the media store, and
 * binds the grid. Each tap toggles a path in selected, refreshes the check marks and updates the
 * commit button. Commit puts selected in the result, in tap order, and finishes.
 */
package com.eldero.android.widget.choose_image;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.eldero.android.product.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 从相册多选图片：extra "max_select_count" 为最多可选张数，结果 "select_result" 为所选图片路径
 */
public class MultiImageSelectorActivity extends AppCompatActivity {
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_RESULT = "select_result";

    /**
     * Paths in grid order, newest first; grid positions index this list directly.
     */
    private final ArrayList<String> images = new ArrayList<>();
    /**
     * Chosen paths in the order they were tapped; this same list is placed in the result.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private Button commitButton;
    private ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mis_activity_default);
        maxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        commitButton = findViewById(R.id.mis_commit);
        commitButton.setOnClickListener(v -> commit());
        loadImages();
        adapter = new ImageAdapter();
        GridView grid = findViewById(R.id.mis_grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(images.get(position)));
        updateCommit();
    }

    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor, and a null cursor simply yields no images.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Media rows whose file no longer exists are left out.
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
        }
    }

    private void toggle(String path) {
        // Deselecting is always allowed; adding at the limit shows a message and leaves both the
        // grid and the button untouched.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxCount) {
            Toast.makeText(this, getString(R.string.mis_max_select, maxCount), Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateCommit();
    }

    private void updateCommit() {
        // Disabled while nothing is chosen, so a committed result holds at least one path; the
        // label reads e.g. "(2/9)".
        commitButton.setEnabled(!selected.isEmpty());
        commitButton.setText(getString(R.string.mis_commit) + "(" + selected.size() + "/" + maxCount + ")");
    }

    private void commit() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, selected);
        setResult(RESULT_OK, data);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when the grid offers one; only the picture and the check mark
            // change with the position.
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.mis_list_item_image, parent, false);
            String path = images.get(position);
            Glide.with(MultiImageSelectorActivity.this).load(new File(path)).into((ImageView) view.findViewById(R.id.mis_image));
            // The check mark's selected flag follows membership in selected, and toggle's
            // notifyDataSetChanged makes the visible cells re-run this.
            view.findViewById(R.id.mis_checkmark).setSelected(selected.contains(path));
            return view;
        }
    }
}
