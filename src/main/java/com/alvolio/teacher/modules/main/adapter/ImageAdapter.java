/*
 * Recycler adapter for the activity image grid; each row is an ImageViewHolder, and
 * setImageBeanList makes the grid's data match a list the caller owns.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.ImageBean;
import com.alvolio.teacher.modules.main.viewholder.ImageViewHolder;

import java.util.List;

/**
 * 活动图片网格：已选图片加最后的“添加”格子（del 为 false 的那一项）。
 */
public class ImageAdapter extends RecyclerArrayAdapter<ImageBean> {

    public ImageAdapter(Context context) {
        super(context);
    }

    /**
     * 以页面持有的图片列表为准，替换网格里的全部图片。
     */
    public void setImageBeanList(List<ImageBean> imageBeanList) {
        List<ImageBean> data = getAllData();
        // If the caller passes the adapter's own backing list, clearing it first would also empty
        // the source, so the copy is skipped and only a refresh is sent.
        if (data != imageBeanList) {
            data.clear();
            data.addAll(imageBeanList);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(parent, R.layout.item_pro_image);
    }
}
