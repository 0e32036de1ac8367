/*
 * Stand-in for com.maning.imagebrowserlibrary.MNImageBrowser: a builder collecting the browser
 * settings; show(View) opens MNImageBrowserActivity with them (pages in a ViewPager, starting at
 * the current position).
 */
package com.maning.imagebrowserlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;

public class MNImageBrowser {

    private final Context context;
    private final ImageBrowserConfig config = new ImageBrowserConfig();

    private MNImageBrowser(Context context) {
        this.context = context;
    }

    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    /**
     * Stored but never read in this stub, like the indicator type and orientation; the library
     * applies them.
     */
    public MNImageBrowser setTransformType(ImageBrowserConfig.TransformType transformType) {
        config.transformType = transformType;
        return this;
    }

    public MNImageBrowser setIndicatorType(ImageBrowserConfig.IndicatorType indicatorType) {
        config.indicatorType = indicatorType;
        return this;
    }

    public MNImageBrowser setIndicatorHide(boolean indicatorHide) {
        config.indicatorHide = indicatorHide;
        return this;
    }

    /**
     * A view laid over the pages; null for none.
     */
    public MNImageBrowser setCustomShadeView(View customShadeView) {
        config.customShadeView = customShadeView;
        return this;
    }

    public MNImageBrowser setCurrentPosition(int currentPosition) {
        config.currentPosition = currentPosition;
        return this;
    }

    public MNImageBrowser setImageEngine(ImageEngine imageEngine) {
        config.imageEngine = imageEngine;
        return this;
    }

    public MNImageBrowser setImageList(ArrayList<String> imageList) {
        config.imageList = imageList;
        return this;
    }

    public MNImageBrowser setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType screenOrientationType) {
        config.screenOrientationType = screenOrientationType;
        return this;
    }

    /**
     * Opens the browser. The view is the tapped image (the real library animates from it; here
     * it is not used). Nothing opens for an empty list or without an image engine.
     */
    public void show(View view) {
        if (config.imageList == null || config.imageList.isEmpty() || config.imageEngine == null) {
            return;
        }
        // The engine cannot go into an Intent, so the activity reads the config from here.
        MNImageBrowserActivity.config = config;
        Intent intent = new Intent(context, MNImageBrowserActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
