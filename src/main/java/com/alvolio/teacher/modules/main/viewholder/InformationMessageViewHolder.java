/*
 * Binds one entry of a message list, with two looks chosen by the bean's type. Type 1 shows the
 * fixed system icon, an optional red dot and a highlighted title with no read count. Any other
 * type hides the dot and shows a Glide-loaded cover only when an image url is present. It also
 * shows the read count and uses the normal title colour. Title and date are set the same way for
 * both types.
 */
package com.alvolio.teacher.modules.main.viewholder;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlelix.adapter.BaseViewHolder;
import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.RoundPointView;
import com.alvolio.teacher.modules.main.bean.InformationMessageBean;
import com.alvolio.teacher.utils.CommonUtils;
import com.alvolio.teacher.utils.StringUtils;

public class InformationMessageViewHolder extends BaseViewHolder<InformationMessageBean.Information> {

    ImageView iv_img;
    TextView tv_title;
    TextView tv_time;
    TextView tv_read;
    RoundPointView rv_red;

    public InformationMessageViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        iv_img = $(R.id.iv_infor_mes_img);
        tv_title = $(R.id.tv_infor_mes_title);
        tv_time = $(R.id.tv_infor_mes_time);
        tv_read = $(R.id.tv_infor_mes_readed);
        rv_red = $(R.id.rv_red);
    }

    @Override
    public void setData(InformationMessageBean.Information data) {
        super.setData(data);
        if (data.type == 1) {
            // Type 1 always uses the fixed system icon and shows it, even on a recycled row
            // whose image was hidden in the other branch.
            iv_img.setVisibility(View.VISIBLE);
            iv_img.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.sys_mess_img));
            tv_read.setVisibility(View.GONE);
            // needRed decides the unread dot only for type 1; the other branch always hides it.
            if (data.needRed) {
                rv_red.setVisibility(View.VISIBLE);
            } else {
                rv_red.setVisibility(View.GONE);
            }
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.homework_art_color));
        } else {
            rv_red.setVisibility(View.GONE);
            if(StringUtils.isEmpty(data.image)){
                iv_img.setVisibility(View.GONE);
            }else {
                iv_img.setVisibility(View.VISIBLE);
                // DiskCacheStrategy.ALL keeps both the source and the resized image on disk, so
                // rebinding the same cover avoids a fresh download.
                Glide.with(getContext()).load(data.image).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_img);
            }
            tv_read.setVisibility(View.VISIBLE);
            tv_read.setText("阅读：" + data.visited_num);
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.black_text));
        }
        tv_title.setText(data.title);
        // create_time is multiplied by 1000 before formatting, so it is held in seconds and passed
        // on as milliseconds.
        tv_time.setText(CommonUtils.parseDateTimeYMD3(data.create_time * 1000));
    }

}
