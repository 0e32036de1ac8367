/*
 * Binds one cell of a four-column image grid, where each bean is either a chosen picture or the
 * add-a-photo tile. setData sizes the cell from the screen width and clears what a recycled cell
 * showed. It then either loads the picture with Glide and shows the delete badge, or shows the add
 * drawable. Clicks go to the bus: delete and view events carry the bean and its adapter position,
 * while the add tile posts a bare AddImageClickEvent.
 */
package com.alvolio.teacher.modules.main.viewholder;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.lanlelix.adapter.BaseViewHolder;
import com.alvolio.teacher.R;
import com.alvolio.teacher.event.AddImageClickEvent;
import com.alvolio.teacher.event.BusProvider;
import com.alvolio.teacher.event.ImageClickEvent;
import com.alvolio.teacher.event.ImageDelEvent;
import com.alvolio.teacher.modules.main.bean.ImageBean;
import com.alvolio.teacher.utils.DisplayUtil;
import com.alvolio.teacher.utils.StringUtils;

public class ImageViewHolder extends BaseViewHolder<ImageBean> {


    ImageView image;
    ImageView image_del;
    RelativeLayout rel_image;
    RelativeLayout rel_grow_up_media;

    public ImageViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        image = $(R.id.image);
        image_del = $(R.id.image_del);
        rel_image = $(R.id.rel_image);
        rel_grow_up_media = $(R.id.rel_grow_up_media);
    }

    @Override
    public void setData(final ImageBean data) {
        super.setData(data);

        // Screen width less 30dp of margin and four 4dp gaps, split four ways. With a 1080px
        // width, 30dp as 90px and 4dp as 12px, this gives (1080 - 90 - 48) / 4 = 235px, with
        // integer division dropping the .5.
        int imageW = (DisplayUtil.getWidthInPx(getContext()) - DisplayUtil.dp2px(getContext(), 30) - DisplayUtil.dp2px(getContext(), 4) * 4) / 4;
        LinearLayout.LayoutParams relParams = (LinearLayout.LayoutParams) rel_image.getLayoutParams();
        relParams.width = imageW;
        relParams.height = imageW;

        rel_image.setLayoutParams(relParams);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rel_grow_up_media.getLayoutParams();
        // The inner media area is 10dp smaller than the cell on each axis, so 235 - 30 = 205px in
        // the same example.
        params.width = imageW - DisplayUtil.dp2px(getContext(), 10);
        params.height = imageW - DisplayUtil.dp2px(getContext(), 10);

        rel_grow_up_media.setLayoutParams(params);

        // Background and drawable are both cleared first, so a recycled cell that held the add
        // tile or another picture shows nothing stale while the new image loads.
        image.setBackgroundResource(0);
        image.setImageDrawable(null);

        if (data.del) {
            String url;
            // A local path wins when present; otherwise the remote url gets a size suffix before
            // loading.
            if (StringUtils.isEmpty(data.image_path)) {
                url = data.image_url + "_400x800.jpg";
            } else {
                url = data.image_path;
            }
            Glide.with(getContext())
                    .load(url)
                    .asBitmap()
                    .into(image);
            image_del.setVisibility(View.VISIBLE);
        } else {
            image.setBackgroundResource(R.drawable.selector_pro_add_image);
            image_del.setVisibility(View.GONE);
        }

        image_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the click happens, not at bind time, so it
                // reflects moves since the last bind.
                BusProvider.getBusInstance().post(new ImageDelEvent(data, getAdapterPosition()));
            }
        });

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.del) {//查看大图
                    BusProvider.getBusInstance().post(new ImageClickEvent(data, getAdapterPosition(), image));
                } else {//添加照片
                    BusProvider.getBusInstance().post(new AddImageClickEvent());
                }
            }
        });


    }
}
