/*
 * Keeps one process-wide map from GIF names to decoded GifDrawable objects, reached through a
 * lazily created singleton; each accessor recreates the static map if it is null, so callers never
 * find it missing.
 */
package com.alvolio.teacher.utils;

import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

public class BitmapMemoCache {
    private static BitmapMemoCache instance;
    public static Map<String,GifDrawable> giflist;

    public static BitmapMemoCache getInstance(){
        if(instance == null){
            instance = new BitmapMemoCache();
        }
        if (giflist==null){
            giflist = new HashMap<>();
        }
        return instance;
    }

    public void setGifDrawable(String gifName,GifDrawable gifDrawable){
        if (giflist==null){
            giflist = new HashMap<>();
        }
        // A repeated name replaces the earlier drawable.
        giflist.put(gifName,gifDrawable);

    }

    public GifDrawable getGifDrawable(String gifName){
        if (giflist==null){
            giflist = new HashMap<>();
        }
        return giflist.get(gifName);
    }
}
