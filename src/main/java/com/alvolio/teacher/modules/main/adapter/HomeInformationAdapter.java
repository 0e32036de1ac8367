/*
 * Lists home information items: the first is shown as a featured entry with a picture and body
 * text, and the rest as title-only rows. The list can be replaced with updataList, which redraws
 * at once.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.vo.GetHomeInformationResponse;
import com.alvolio.teacher.utils.ViewHodler;

import java.util.List;

public class HomeInformationAdapter extends BaseAdapter {
    LayoutInflater layoutInflater;
    Context context;
    List<GetHomeInformationResponse.HomeInformation> homeHotBeanList;

    public HomeInformationAdapter(Context context, List<GetHomeInformationResponse.HomeInformation> homeHotBeanList) {
        this.context = context;
        this.homeHotBeanList = homeHotBeanList;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference without copying and redraws; getHomeHotBeanList returns that
     * same list.
     */
    public void updataList(List<GetHomeInformationResponse.HomeInformation> homeHotBeanList) {
        this.homeHotBeanList = homeHotBeanList;
        notifyDataSetChanged();
    }

    public List<GetHomeInformationResponse.HomeInformation> getHomeHotBeanList() {
        return homeHotBeanList;
    }

    @Override
    public int getCount() {
        return homeHotBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return homeHotBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no visibility or
        // image state carries over from a recycled row.
        convertView = layoutInflater.inflate(R.layout.item_list_home_information, null);
        ImageView img = (ImageView) ViewHodler.get(convertView, R.id.iv_home_infor_img);
        TextView text_title = (TextView) ViewHodler.get(convertView, R.id.tv_home_infor_title);
        TextView text_content = (TextView) ViewHodler.get(convertView, R.id.tv_home_infor_content);
        GetHomeInformationResponse.HomeInformation bean = homeHotBeanList.get(position);
        // Only position 0 shows the picture, loaded through Glide as a bitmap with
        // DiskCacheStrategy.ALL, and the content text. Every other position hides both, so for a
        // list of three items, items 1 and 2 show only their titles.
        if (position == 0) {
            img.setVisibility(View.VISIBLE);
            text_content.setVisibility(View.VISIBLE);
            Glide.with(context).load(bean.main_picture_url).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
            text_content.setText(bean.context);
        } else {
            img.setVisibility(View.GONE);
            text_content.setVisibility(View.GONE);
        }
        text_title.setText(bean.title);
        return convertView;
    }
}
