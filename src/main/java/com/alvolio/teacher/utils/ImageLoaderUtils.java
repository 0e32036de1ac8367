package com.alvolio.teacher.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads practice images with Glide. The view's tag tells whether its picture is there: "0" while
 * loading or after a failure, "1" once loaded; screens read it to decide between opening the
 * preview and loading again. Glide's own request is therefore kept outside the view tag.
 */
public class ImageLoaderUtils {

    /**
     * The request shown in each view, so a new load cancels the previous one.
     */
    private static final Map<ImageView, WeakReference<Request>> REQUESTS = new WeakHashMap<>();

    /**
     * Target that marks the view "1" when the picture is set.
     */
    private static class TaggingTarget extends GlideDrawableImageViewTarget {
        TaggingTarget(ImageView view) {
            super(view);
        }

        @Override
        public void setRequest(Request request) {
            // Glide passes null when it clears the target, and the entry is removed. Keys are
            // weak, so views no longer in use drop out as well.
            if (request == null) {
                REQUESTS.remove(view);
            } else {
                REQUESTS.put(view, new WeakReference<>(request));
            }
        }

        @Override
        public Request getRequest() {
            // A collected request reads as null, which Glide takes as no earlier request to
            // cancel.
            WeakReference<Request> ref = REQUESTS.get(view);
            return ref == null ? null : ref.get();
        }

        @Override
        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
            super.onResourceReady(resource, animation);
            // Set after super so the picture is already on screen when the tag reads "1"; a
            // failure leaves the "0" set in load.
            view.setTag("1");
        }
    }

    private static void load(DrawableRequestBuilder<String> builder, ImageView imageView) {
        // Set before loading, so a view reused for a new URL reads as not loaded until this load
        // finishes.
        imageView.setTag("0");
        // SOURCE caches the original download, so fitCenter and centerCrop versions of the same
        // URL share one file.
        builder.diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate()
                .into(new TaggingTarget(imageView));
    }

    /**
     * Score sheet picture (staff or numbered notation), with placeholder while loading and error
     * picture on failure.
     */
    public static void displayWxJpByGlide(Context context, String url, ImageView imageView, int placeholder, int error) {
        load(Glide.with(context).load(url).fitCenter().placeholder(placeholder).error(error), imageView);
    }

    /**
     * Picture in a question's description.
     */
    public static void displayPHeaderByGlide(Context context, String url, ImageView imageView) {
        load(Glide.with(context).load(url).fitCenter(), imageView);
    }

    /**
     * Option picture with placeholder and an error picture the user can tap to load again.
     */
    public static void displayPlaceholderImageByGlideHaveReLoad(Context context, String url, ImageView imageView, int placeholder, int error) {
        // centerCrop fills the option box and cuts off edges; the other two use fitCenter to show
        // the whole picture.
        load(Glide.with(context).load(url).centerCrop().placeholder(placeholder).error(error), imageView);
    }
}
