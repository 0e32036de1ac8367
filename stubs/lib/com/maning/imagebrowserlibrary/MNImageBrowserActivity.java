/*
 * Stand-in for MNImageBrowser's com.maning.imagebrowserlibrary.MNImageBrowserActivity: a
 * full-screen black activity with the image list in a ViewPager, opened at the configured
 * position, a "n/total" indicator, and each page loaded through the configured ImageEngine.
 * Tapping a page closes it. Views are built in code (no resources).
 */
package com.maning.imagebrowserlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

/**
 * Shows the configured image list as full-screen pages, each loaded through the image engine, with
 * a position indicator and tap-to-close. It never reads transformType, indicatorType or
 * screenOrientationType, so those settings change nothing here, while the library uses them for
 * page animation, indicator style and orientation.
 */
public class MNImageBrowserActivity extends Activity {

    /** Set by MNImageBrowser.show just before this activity starts. */
    static ImageBrowserConfig config;

    private ImageBrowserConfig browserConfig;
    private ArrayList<String> imageList;
    private ViewPager viewPager;
    private TextView tvNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        if (config == null || config.imageList == null || config.imageList.isEmpty()) {
            finish();
            return;
        }
        browserConfig = config;
        imageList = browserConfig.imageList;

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (browserConfig.customShadeView != null) {
            root.addView(browserConfig.customShadeView);
        }
        tvNumber = new TextView(this);
        tvNumber.setTextColor(Color.WHITE);
        tvNumber.setTextSize(16);
        FrameLayout.LayoutParams numberParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        numberParams.bottomMargin = (int) (30 * getResources().getDisplayMetrics().density);
        root.addView(tvNumber, numberParams);
        tvNumber.setVisibility(browserConfig.indicatorHide ? View.GONE : View.VISIBLE);
        setContentView(root);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = createPage(imageList.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNumber(position);
            }
        });
        int position = Math.max(0, Math.min(browserConfig.currentPosition, imageList.size() - 1));
        viewPager.setCurrentItem(position, false);
        showNumber(position);
    }

    private void showNumber(int position) {
        tvNumber.setText((position + 1) + "/" + imageList.size());
    }

    /**
     * One page: the image, a centred placeholder and a GIF view, inside a RelativeLayout (the
     * engine may set RelativeLayout params on the GIF view).
     */
    private View createPage(String url) {
        RelativeLayout page = new RelativeLayout(this);
        // A plain ImageView with no pinch zoom, unlike the library's pages, which use a zoomable
        // view.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.addView(imageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView placeholder = new ImageView(this);
        RelativeLayout.LayoutParams placeholderParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        placeholderParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        page.addView(placeholder, placeholderParams);

        GifImageView gifImageView = new GifImageView(this);
        RelativeLayout.LayoutParams gifParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gifParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        gifImageView.setVisibility(View.GONE);
        page.addView(gifImageView, gifParams);

        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        page.setOnClickListener(close);
        imageView.setOnClickListener(close);
        gifImageView.setOnClickListener(close);

        browserConfig.imageEngine.loadImage(this, url, imageView, placeholder, gifImageView);
        return page;
    }
}
