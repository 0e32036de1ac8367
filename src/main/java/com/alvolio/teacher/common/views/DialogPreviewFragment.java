/*
 * newInstance stores a copy of the URL list and the start index in the fragment arguments, and
 * onCreate reads the list back. onCreateView builds a black FrameLayout that holds a ViewPager of
 * PhotoViews loaded by Glide, with a text overlay near the bottom. The adapter, the page listener
 * and the start position all read the same imageUrls list, so the page count and the indicator
 * stay consistent. Because all state comes from the arguments, the fragment can be rebuilt after
 * the system recreates it.
 */
package com.alvolio.teacher.common.views;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen image preview: swipe between the images, pinch to zoom, tap to close. The
 * position is shown as "n/total".
 */
public class DialogPreviewFragment extends DialogFragment {
    /**
     * Argument keys; keeping the data in the arguments Bundle lets it survive fragment recreation.
     */
    private static final String ARG_URLS = "imageUrls";
    private static final String ARG_CURR = "curr";

    private ArrayList<String> imageUrls;

    public static DialogPreviewFragment newInstance(List<String> imageUrls, int curr) {
        DialogPreviewFragment fragment = new DialogPreviewFragment();
        Bundle args = new Bundle();
        // A null list becomes an empty one, and a non-null list is copied, so later changes to the
        // caller's list don't reach the preview.
        args.putStringArrayList(ARG_URLS, imageUrls == null ? new ArrayList<String>() : new ArrayList<>(imageUrls));
        // curr is not range-checked here; onCreateView clamps it.
        args.putInt(ARG_CURR, curr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The black full-screen theme gives the dialog the whole screen with no title bar.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // This has to run before onCreateView, which sizes and indexes the pager from this list.
        imageUrls = getArguments().getStringArrayList(ARG_URLS);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        root.setBackgroundColor(Color.BLACK);

        ViewPager pager = new ViewPager(getActivity());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final TextView indicator = new TextView(getActivity());
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Converts 30dp to pixels for the current screen density.
        indicatorParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        root.addView(indicator, indicatorParams);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key object, so identity is
                // the whole check.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        // The AllowingStateLoss variant avoids an exception when the tap arrives
                        // after the host has saved its state.
                        dismissAllowingStateLoss();
                    }
                });
                // Glide is bound to this fragment, so loads follow the fragment's lifecycle.
                Glide.with(DialogPreviewFragment.this).load(imageUrls.get(position)).into(photoView);
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages that leave the pager's offscreen window are removed and rebuilt by
                // instantiateItem when scrolled back into range.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shown 1-based, so position 0 of 5 images reads "1/5".
                indicator.setText((position + 1) + "/" + imageUrls.size());
            }
        });
        // Clamps the start index into range: with 5 URLs, 7 becomes 4 and -2 becomes 0; with no
        // URLs, min gives -1 and max raises it to 0.
        int curr = Math.max(0, Math.min(getArguments().getInt(ARG_CURR), imageUrls.size() - 1));
        // false jumps straight to the page without a scroll animation.
        pager.setCurrentItem(curr, false);
        // Set directly because onPageSelected does not fire when the start page is already the
        // current page 0; an empty list leaves the text blank instead of "1/0".
        indicator.setText(imageUrls.isEmpty() ? "" : (curr + 1) + "/" + imageUrls.size());
        return root;
    }
}
