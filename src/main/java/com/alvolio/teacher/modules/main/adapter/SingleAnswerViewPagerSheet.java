/*
 * ViewPager adapter that builds one zoomable PhotoView per image URL only when the pager asks for
 * that page, loads the image into it through Glide, and removes the view when the pager discards
 * the page.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * 大图预览：每页一张可缩放的图片。
 */
public class SingleAnswerViewPagerSheet extends PagerAdapter {

    private ArrayList<String> sheetList;
    private Context context;

    public SingleAnswerViewPagerSheet(ArrayList<String> sheetList, Context context) {
        this.sheetList = sheetList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return sheetList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a page matches only when the
        // view and the key are the same instance.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Glide.with(context).load(sheetList.get(position)).into(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view here pairs with the addView in instantiateItem; without it, discarded
        // pages would stay attached to the container.
        container.removeView((View) object);
    }
}
