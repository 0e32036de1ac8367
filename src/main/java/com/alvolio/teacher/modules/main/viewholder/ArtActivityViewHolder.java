/*
 * Binds one art activity into a list row: a status label, title, school or class tag, an optional
 * cover image loaded with Glide, a music or art badge, content, address and start date. Each bind
 * also registers a one-shot layout listener. That listener caps the title width at the title row's
 * width minus 70dp, leaving room for the other views on the row. Most fields are set on every
 * branch, so a recycled row takes the new item's values.
 */
package com.alvolio.teacher.modules.main.viewholder;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlelix.adapter.BaseViewHolder;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.bean.ArtActivityBean;
import com.alvolio.teacher.utils.CommonUtils;
import com.alvolio.teacher.utils.DisplayUtil;
import com.alvolio.teacher.utils.StringUtils;

public class ArtActivityViewHolder extends BaseViewHolder<ArtActivityBean> {

    ImageView iv_otype = $(R.id.iv_otype);

    TextView tv_title = $(R.id.tv_title);

    TextView tv_tag = $(R.id.tv_tag);

    TextView tv_status = $(R.id.tv_status);

    ImageView iv_activity_img = $(R.id.iv_activity_img);

    TextView tv_activity_stype = $(R.id.tv_activity_stype);

    TextView tv_activity_content = $(R.id.tv_activity_content);

    TextView tv_activity_address = $(R.id.tv_activity_address);

    TextView tv_activity_time = $(R.id.tv_activity_time);

    LinearLayout ll_title_layout = $(R.id.ll_title_layout);

    public ArtActivityViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(ArtActivityBean data) {
        super.setData(data);
        // The listener removes itself after the first layout: setMaxWidth requests another
        // layout, so a listener left in place would re-layout the list without end.
        ll_title_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_title_layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The width is read inside the listener because it is only known after a layout
                // pass. For example, a 360px row at density 3 loses 210px for 70dp, giving a 150px
                // title limit.
                int ll_width = ll_title_layout.getWidth();
                int titleMaxW = ll_width - DisplayUtil.dp2px(getContext(), 70);
                tv_title.setMaxWidth(titleMaxW);
            }
        });
        // otype 1 shows the marker image; any other value hides it.
        if (data.otype == 1) {
            iv_otype.setVisibility(View.VISIBLE);
        } else {
            iv_otype.setVisibility(View.GONE);
        }
        // When state is 2, the stage picks the label and color. A stage outside 1 to 3 gets only
        // the default label. State 1 sets its own label with the hint color.
        if (data.state == 2) {
            //stage: 未开始(1)，进行中(2)，已结束(3)
            switch (data.stage) {
                case 1:
                    tv_status.setText("未开始");
                    tv_status.setTextColor(ContextCompat.getColor(getContext(), R.color.text_hint));
                    break;
                case 2:
                    tv_status.setText("进行中");
                    tv_status.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_deep));
                    break;
                case 3:
                    tv_status.setText("已结束");
                    tv_status.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_white));
                    break;
                default:
                    tv_status.setText("已发布");
                    break;
            }
        } else if (data.state == 1) {
            tv_status.setText("未发布");
            tv_status.setTextColor(ContextCompat.getColor(getContext(), R.color.text_hint));
        }
        tv_title.setText(data.title);
        // tag 9 selects the school label; every other tag value falls to the class label.
        if (data.tag == 9) {
            tv_tag.setText("学校活动");
        } else {
            tv_tag.setText("班级活动");
        }

        if (StringUtils.isEmpty(data.img_url)) {
            iv_activity_img.setVisibility(View.GONE);
        } else {
            iv_activity_img.setVisibility(View.VISIBLE);
            // A fixed suffix is appended to img_url to form the loaded URL. DiskCacheStrategy.ALL
            // keeps both the source and the decoded result on disk, and the placeholder and error
            // images show while loading or after a failure.
            String url = data.img_url + "_400x800.jpg";
            Glide.with(getContext()).load(url)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.image_loading_new)
                    .error(R.mipmap.image_load_failure_new)
                    .into(iv_activity_img);
        }
        // stype 1 gives the music badge; any other value, including 0, gives the art badge.
        if (data.stype == 1) {
            tv_activity_stype.setText("音乐");
            tv_activity_stype.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_pro_deep));
            tv_activity_stype.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_music));
        } else {
            tv_activity_stype.setText("美术");
            tv_activity_stype.setTextColor(ContextCompat.getColor(getContext(), R.color.homework_art_color));
            tv_activity_stype.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_art));
        }
        // Padding is applied after setBackground because a background drawable with its own
        // padding replaces the view's padding. Resetting 8dp horizontally and 2dp vertically keeps
        // both badge styles the same size.
        tv_activity_stype.setPadding(DisplayUtil.dp2px(getContext(),8),DisplayUtil.dp2px(getContext(),2),DisplayUtil.dp2px(getContext(),8),DisplayUtil.dp2px(getContext(),2));
        tv_activity_content.setText(data.content);
        tv_activity_address.setText("地址：" + data.address);
        // stime is multiplied by 1000 before formatting, seconds to milliseconds. The long literal
        // keeps the product in long arithmetic, so a value like 1,500,000,000 does not overflow an
        // int.
        tv_activity_time.setText("活动日期：" + CommonUtils.parseDateTime6(data.stime * 1000L));
    }
}
