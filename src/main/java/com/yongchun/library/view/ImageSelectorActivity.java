/*
 * Picks image paths from the device and returns them to the caller. start() packs the limit, the
 * mode and the already-checked paths into the intent. onCreate reads them back and loads every
 * existing image path from MediaStore into images. It then wires the grid so that taps edit the
 * shared selected list, and ImageAdapter redraws the checkboxes from that list. finishWith wraps
 * the chosen paths as LocalMedia and ends the screen with RESULT_OK. The back button ends it
 * without a result.
 */
package com.yongchun.library.view;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvolio.teacher.R;
import com.bumptech.glide.Glide;
import com.yongchun.library.model.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's images (MediaStore) in a grid. In multiple mode the user checks up to
 * maxSelectNum images and taps "完成"; in single mode a tap returns at once. The picked images
 * come back as an ArrayList of {@link LocalMedia} under {@link #REQUEST_OUTPUT}, with request code
 * {@link #REQUEST_IMAGE}. This plain selector offers neither camera, preview nor crop.
 */
public class ImageSelectorActivity extends Activity {
    public static final int REQUEST_IMAGE = 66;
    public static final String REQUEST_OUTPUT = "outputList";

    public static final int MODE_MULTIPLE = 1;
    public static final int MODE_SINGLE = 2;

    private static final String EXTRA_MAX_SELECT_NUM = "MaxSelectNum";
    private static final String EXTRA_SELECT_MODE = "SelectMode";
    private static final String EXTRA_SELECTED = "SelectedList";

    private int maxSelectNum;
    private int selectMode;
    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private TextView doneText;
    private ImageAdapter adapter;

    /**
     * Opens the selector for a result.
     *
     * @param maxSelectNum   most images in the result, counting the already selected ones
     * @param mode           {@link #MODE_MULTIPLE} or {@link #MODE_SINGLE}
     * @param enableCamera   not offered by this selector
     * @param enablePreview  not offered by this selector
     * @param enableCrop     not offered by this selector
     * @param selectedList   images shown as already checked
     * @param selectedNum    how many of them there are
     */
    public static void start(Activity activity, int maxSelectNum, int mode, boolean enableCamera,
                             boolean enablePreview, boolean enableCrop, List<LocalMedia> selectedList,
                             int selectedNum) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum);
        intent.putExtra(EXTRA_SELECT_MODE, mode);
        ArrayList<String> paths = new ArrayList<>();
        if (selectedList != null) {
            // Only the first selectedNum entries are copied. A selectedNum larger than the list is
            // bounded by the list's size, and a null list sends an empty list.
            for (int i = 0; i < selectedList.size() && i < selectedNum; i++) {
                paths.add(selectedList.get(i).getPath());
            }
        }
        intent.putStringArrayListExtra(EXTRA_SELECTED, paths);
        activity.startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        // When the extras are missing, the selector allows 9 images in multiple mode.
        maxSelectNum = getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 9);
        selectMode = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTIPLE);
        // The preselected paths go into selected even when they are not among the loaded images.
        // They still count toward maxSelectNum and are returned by the done button.
        ArrayList<String> preselected = getIntent().getStringArrayListExtra(EXTRA_SELECTED);
        if (preselected != null) {
            selected.addAll(preselected);
        }

        // The images are loaded before the adapter and the empty view are set up, since both read
        // images. The query runs synchronously on the main thread.
        loadImages();

        doneText = (TextView) findViewById(R.id.image_selector_done);
        doneText.setVisibility(selectMode == MODE_MULTIPLE ? View.VISIBLE : View.GONE);
        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is RESULT_OK even with nothing checked, in which case the caller gets
                // an empty list.
                finishWith(selected);
            }
        });
        findViewById(R.id.image_selector_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the result at the activity default,
                // RESULT_CANCELED.
                finish();
            }
        });

        GridView grid = (GridView) findViewById(R.id.image_selector_grid);
        // When no image was found, the grid is hidden and the empty view shown; the adapter is
        // still set on the hidden grid.
        if (images.isEmpty()) {
            grid.setVisibility(View.GONE);
            findViewById(R.id.image_selector_empty).setVisibility(View.VISIBLE);
        }
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position);
                // Single mode ignores selected and maxSelectNum, and returns just the tapped path.
                if (selectMode == MODE_SINGLE) {
                    ArrayList<String> one = new ArrayList<>();
                    one.add(path);
                    finishWith(one);
                    return;
                }
                // A checked path is always unchecked first, so at the limit the user can still
                // drop one. With maxSelectNum 9 and 9 checked, tapping a tenth image only shows
                // the toast.
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() >= maxSelectNum) {
                    Toast.makeText(ImageSelectorActivity.this, "最多选择" + maxSelectNum + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    selected.add(path);
                }
                // All cells are redrawn, so every checkbox is recomputed from selected.
                adapter.notifyDataSetChanged();
                updateDoneText();
            }
        });
        updateDoneText();
    }

    /**
     * Newest images first.
     */
    private void loadImages() {
        // The query asks for the file path column only, newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // When the resolver returns no cursor, images stays empty and the empty view is shown.
        if (cursor == null) {
            return;
        }
        try {
            int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(column);
                // Rows with no path, or whose file no longer exists on disk, are skipped.
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
        } finally {
            // The finally block closes the cursor even when the column lookup throws.
            cursor.close();
        }
    }

    private void updateDoneText() {
        // For example, with 2 checked and a limit of 9, the button reads the done label followed
        // by "(2/9)".
        doneText.setText(selected.isEmpty() ? "完成" : "完成(" + selected.size() + "/" + maxSelectNum + ")");
    }

    private void finishWith(List<String> paths) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (String path : paths) {
            result.add(new LocalMedia(path));
        }
        // The cast selects the Serializable overload of putExtra, under which the caller reads the
        // ArrayList of LocalMedia back.
        setResult(RESULT_OK, new Intent().putExtra(REQUEST_OUTPUT, (Serializable) result));
        finish();
    }

    /**
     * The adapter holds no data of its own; it reads images, selected and selectMode from the
     * activity.
     */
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
            // Recycled cells are reused, so every field below is set again on each call.
            if (convertView == null) {
                convertView = LayoutInflater.from(ImageSelectorActivity.this).inflate(R.layout.item_image_selector, parent, false);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.image_selector_item_image);
            CheckBox check = (CheckBox) convertView.findViewById(R.id.image_selector_item_check);
            String path = images.get(position);
            // Glide loads the file itself, cropped to fill the cell, and replaces whatever image
            // the reused view last showed.
            Glide.with(ImageSelectorActivity.this).load(new File(path)).centerCrop().into(image);
            check.setVisibility(selectMode == MODE_MULTIPLE ? View.VISIBLE : View.GONE);
            // The checkbox state comes from a linear search of selected on each bind.
            check.setChecked(selected.contains(path));
            return convertView;
        }
    }
}
