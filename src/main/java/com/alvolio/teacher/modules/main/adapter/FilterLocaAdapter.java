/*
 * BaseAdapter that shows LabelBean entries as labels and styles each row by its isSelected flag.
 * When the flag is true the row gets the checked border and white text; when false it gets the
 * unchecked border and blue_grow_deep text. A row is inflated from item_grow_up_label only when no
 * recycled view is given, and its two views are fetched through ViewHodler.get on every call
 * rather than through a holder class.
 */
package com.alvolio.teacher.modules.main.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.FitTextView;
import com.alvolio.teacher.modules.main.bean.LabelBean;
import com.alvolio.teacher.utils.ViewHodler;

import java.util.List;

/**
 * @description: 筛选地点适配器
 */
public class FilterLocaAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    public Context mContext;
    /**
     * Public, and returned as is by getList, so setting isSelected on its beans changes their
     * style at the next getView.
     */
    public List<LabelBean> list;

    public FilterLocaAdapter(Context context, List<LabelBean> list) {
        mContext = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    public List<LabelBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * View.setBackground(Drawable) needs API 16, hence the JELLY_BEAN requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_grow_up_label, null);
        }
        LinearLayout ll_grow = ViewHodler.get(convertView, R.id.item_ll_grow_up_bg);
        FitTextView tv_grwo = ViewHodler.get(convertView, R.id.item_tv_label);
        LabelBean bean = list.get(position);
        // Each branch sets both background and text colour, because a recycled row may still carry
        // the other state's style.
        if (bean.isSelected) {
            ll_grow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_item_checked));
            tv_grwo.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            ll_grow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_item_no_checked));
            tv_grwo.setTextColor(ContextCompat.getColor(mContext, R.color.blue_grow_deep));
        }

        tv_grwo.setText(bean.name);
        return convertView;
    }
}
