/*
 * Lays out a list of image urls as a grid. setList copies the urls and rebuilds horizontal rows of
 * three equal-weight cells inside this vertical layout. createImageView makes a square,
 * center-cropped thumbnail for each index, loads its url with Glide and wires the click to
 * mOnItemClickListener. Each setList call discards all earlier rows and views.
 */
package com.alvolio.teacher.common.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of image urls as a grid of square thumbnails, three per row. A tap on a
 * thumbnail calls the {@link OnItemClickListener} with that ImageView and its index.
 */
public class MultiImageView extends LinearLayout {
    private static final int COLUMNS = 3;

    private final List<String> mImages = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * A 4dp gap, used both between rows and between cells in a row.
     */
    private final int mSpacing;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setList(ArrayList<String> images) {
        // The urls are copied into mImages, so later changes to the caller's list do not affect
        // the positions passed to clicks. A null list shows nothing.
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < mImages.size(); i++) {
            // A new row starts at indices 0, 3, 6 and so on; only rows after the first get a top
            // margin.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    rowParams.topMargin = mSpacing;
                }
                addView(row, rowParams);
            }
            // Width 0 with weight 1 splits the row's width evenly among its three cells after
            // margins.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            if (i % COLUMNS > 0) {
                params.leftMargin = mSpacing;
            }
            row.addView(createImageView(i), params);
        }
        // keeps the last row's cells the same width as in full rows
        if (row != null) {
            // Adds empty weighted views until the last row holds three cells. With 7 images, 7 % 3
            // = 1, so i runs 1 and 2 and two fillers are added. With 6 images the remainder is 0
            // and the loop does not run.
            for (int i = mImages.size() % COLUMNS; i > 0 && i < COLUMNS; i++) {
                View filler = new View(getContext());
                LayoutParams params = new LayoutParams(0, 0, 1);
                params.leftMargin = mSpacing;
                row.addView(filler, params);
            }
        }
    }

    private ImageView createImageView(final int position) {
        ImageView imageView = new SquareImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(Color.parseColor("#f0f0f0"));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // position is the index captured when the view was built, matching mImages at
                    // that time.
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        Glide.with(getContext()).load(mImages.get(position)).centerCrop().into(imageView);
        return imageView;
    }

    /**
     * ImageView as tall as it is wide.
     */
    private static class SquareImageView extends AppCompatImageView {
        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Measures with the width spec for both dimensions, so the height equals the width the
            // row gives the cell.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
