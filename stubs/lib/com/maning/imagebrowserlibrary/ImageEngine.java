/*
 * Stand-in for com.maning.imagebrowserlibrary.ImageEngine (MNImageBrowser): the app's image
 * loader, called by MNImageBrowserActivity for each page.
 */
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.widget.ImageView;

import pl.droidsonroids.gif.GifImageView;

public interface ImageEngine {

    /**
     * @param context               the browser activity
     * @param url                   image address or local path
     * @param imageView             the image of the page
     * @param imageViewPlaceholder  placeholder / failure image of the page
     * @param gifImageView          view for GIFs (its parent is a RelativeLayout)
     */
    void loadImage(Context context, String url, ImageView imageView, ImageView imageViewPlaceholder, GifImageView gifImageView);
}
