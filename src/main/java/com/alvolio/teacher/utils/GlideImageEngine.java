/*
 * Supplies images to the image browser library. A name ending in gif is decoded from a local file
 * into a GifImageView sized to the screen width. Any other name is loaded as a bitmap by Glide,
 * with a failure image shown on error.
 */
package com.alvolio.teacher.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.alvolio.teacher.R;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GlideImageEngine implements ImageEngine {
    public String APPNAME ="xzmusict";
    /**
     * Base folder for stored GIFs: an app-named directory at the root of external storage.
     */
    public String STORAGEPATH=Environment.getExternalStorageDirectory()+"/"+ APPNAME +"/";
    @Override
    public void loadImage(Context mContext, String answerSheetModel, final ImageView img, final ImageView imageview_placeholder, final GifImageView gif_imageview) {
        // The test ignores case and checks for no dot, so both "a.GIF" and "agif" take the GIF
        // branch.
        if (answerSheetModel.toLowerCase().endsWith("gif")){
            gif_imageview.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
            imageview_placeholder.setVisibility(View.GONE);
            String fileName=getHttpFileName(answerSheetModel);
            File gif = new File(STORAGEPATH +fileName);
            File gif_package = new File(STORAGEPATH +"gif/"+fileName);
            File file = new File(answerSheetModel);
            // Tries the string as a local path first, and otherwise the file named by its last URL
            // segment in the base folder. A copy in the gif subfolder, if present, is shown last
            // and so wins. Decoding errors are caught, so the call still returns normally.
            try {
                if (file.exists()) {
                    showGif(gif_imageview,file,mContext);
                } else {
                    if (gif.exists()) {
                        showGif(gif_imageview,gif,mContext);
                    }
                }
                if (gif_package.exists()){
                    showGif(gif_imageview,gif_package,mContext);
                }
            } catch (Exception e) {}

        }else {
            gif_imageview.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(answerSheetModel).asBitmap().dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.image_loading_new)
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            imageview_placeholder.setVisibility(View.VISIBLE);
                            imageview_placeholder.setImageResource(R.mipmap.image_load_failure_new);
                            // Returning false lets Glide go on with its own failure handling after
                            // the failure image is set.
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // Returning false lets Glide deliver the bitmap to the target below.
                            return false;
                        }
                    }).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    imageview_placeholder.setVisibility(View.GONE);
                    img.setImageBitmap(resource);
                }
            });
        }

    }

    public String getHttpFileName(String url)
    {
        String[] sList = url.split("/");
        String fileName = sList[sList.length - 1];  //拆分字符串获取文件名
        return fileName;
    }

    private void showGif(GifImageView gif_imageview,File file,Context context) throws IOException {
        GifDrawable gifDrawable = new GifDrawable(file);
        gif_imageview.setBackgroundDrawable(gifDrawable);

        int w = gifDrawable.getIntrinsicWidth();
        int h = gifDrawable.getIntrinsicHeight();
        // The view must sit in a RelativeLayout and the context must be an Activity, or these
        // casts throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gif_imageview.getLayoutParams();
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        layoutParams.width = metric.widthPixels;
        // Keeps the GIF's aspect ratio at full screen width. A 1080-pixel screen and a 200 by 100
        // GIF give 1080 / 200 * 100 = 540. Float division keeps 5.4 from truncating to 5.
        layoutParams.height = (int) ((float) metric.widthPixels / w * h);
        gif_imageview.setLayoutParams(layoutParams);
    }
}
