/*
 * Stand-in for MNImageBrowser's com.maning.imagebrowserlibrary.model.ImageBrowserConfig: the
 * settings gathered by MNImageBrowser and read by MNImageBrowserActivity.
 */
package com.maning.imagebrowserlibrary.model;

import android.view.View;

import com.maning.imagebrowserlibrary.ImageEngine;

import java.util.ArrayList;

public class ImageBrowserConfig {

    /** Page change animation. */
    public enum TransformType {
        /**
         * Only the default values here; the library offers more.
         */
        Transform_Default
    }

    /** Page indicator: "current/total" text. */
    public enum IndicatorType {
        Indicator_Number
    }

    /** Screen orientation of the browser; default follows the device. */
    public enum ScreenOrientationType {
        Screenorientation_Default
    }

    public TransformType transformType = TransformType.Transform_Default;
    public IndicatorType indicatorType = IndicatorType.Indicator_Number;
    public ScreenOrientationType screenOrientationType = ScreenOrientationType.Screenorientation_Default;
    public boolean indicatorHide = false;
    public View customShadeView;
    public int currentPosition = 0;
    public ImageEngine imageEngine;
    public ArrayList<String> imageList = new ArrayList<String>();
}
