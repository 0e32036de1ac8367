/*
 * Binds one zone post: text, time, media and a type label with a category icon. Media follows the
 * same choice as the growth timeline. An .mp4 video shows the first image as its cover, and a tap
 * posts a VideoClickEvent to the bus. Otherwise the comma-separated images fill a grid, and
 * tapping a cell opens the full-screen browser through gotoPop.
 */
package com.alvolio.teacher.modules.main.viewholder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlelix.adapter.BaseViewHolder;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.MultiImageView;
import com.alvolio.teacher.event.BusProvider;
import com.alvolio.teacher.event.VideoClickEvent;
import com.alvolio.teacher.modules.main.bean.ZoneBean;
import com.alvolio.teacher.utils.CommonUtils;
import com.alvolio.teacher.utils.GlideImageEngine;
import com.alvolio.teacher.utils.StringUtils;

import java.util.ArrayList;

/**
 * 空间记录
 */
public class ZoneRecordViewHolder extends BaseViewHolder<ZoneBean> {
    public ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;
    public ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
    public ImageBrowserConfig.ScreenOrientationType screenOrientationType = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;
    private ImageEngine imageEngine = new GlideImageEngine();

    MultiImageView multiImageView=$(R.id.multiImageView);
    TextView content=$(R.id.content);
    View line1=$(R.id.line1);
    TextView tv_time=$(R.id.tv_time);
    TextView tv_type=$(R.id.tv_type);
    ImageView image_type=$(R.id.image_type);
    FrameLayout fl_video=$(R.id.fl_video);
    ImageView image_video=$(R.id.image_video);
    LinearLayout ll_zone=$(R.id.ll_zone);

    public ZoneRecordViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(final ZoneBean data) {
        super.setData(data);
        // ll_zone is forced visible on every bind, whatever the previous item did.
        ll_zone.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(data.getContents())){
            content.setVisibility(View.GONE);
        }else {
            content.setVisibility(View.VISIBLE);
            content.setText(data.getContents());
        }
        // With an empty create_time the time text is not set, so it keeps the previous bind's
        // value. Otherwise the seconds are multiplied by 1000 into milliseconds.
        if (!StringUtils.isEmpty(data.getCreate_time())){
            tv_time.setText(CommonUtils.parseDateTime6( StringUtils.parseLong( data.getCreate_time())*1000));
        }
        // Both media areas are hidden first, then at most one is shown below.
        multiImageView.setVisibility(View.GONE);
        fl_video.setVisibility(View.GONE);
        ArrayList<String> imageList = null;
        // The video test ignores letter case, so "a.MP4" also counts as video.
        if (!StringUtils.isEmpty(data.getVideo()) && data.getVideo().toLowerCase().endsWith(".mp4")) {
            fl_video.setVisibility(View.VISIBLE);
            String[] imgs = (data.getImg() == null ? "" : data.getImg()).split(",");
            imageList = new ArrayList<>();
            for (String img : imgs) {
                imageList.add(img);
            }
            // Cover url example: img "p,q" gives "p_400x800.jpg".
            String url=imageList.get(0)+"_400x800.jpg";
            Glide.with(getContext())
                    .load(url)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(image_video);
            image_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Playback is passed to a bus subscriber with the cover (the first image)
                    // and the video.
                    BusProvider.getBusInstance().post(new VideoClickEvent(imgs[0],
                            data.getVideo()));
                }
            });
        }else if (!StringUtils.isEmpty(data.getImg())){
            // Image mode example: img "x,y" gives a two-cell grid.
            String[] imgs = data.getImg().split(",");
            imageList = new ArrayList<>();
            for (String img : imgs) {
                imageList.add(img);
            }
            multiImageView.setList(imageList);
            multiImageView.setVisibility(View.VISIBLE);
        }
        // A final copy is needed for the anonymous listener. In video mode the list holds the
        // cover entries but the grid stays hidden.
        final ArrayList<String>  finalImageList=imageList;
        multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (finalImageList!=null&&finalImageList.size()>0){
                    gotoPop(getContext(), (ImageView) view, finalImageList, position);
                }
            }
        });

        // A non-empty tag_name is used as the whole label. Otherwise a fixed prefix is followed by
        // a sub_type name. For example, with no tag, a non-empty type and sub_type "10", the
        // prefix is joined to the class-activity text.
        StringBuffer zone_type=new StringBuffer();
        if (!StringUtils.isEmpty(data.getTag_name())){
            zone_type.append(data.getTag_name());
        }else {
            zone_type.append("校园活动-");
            // The check is on getType; the code that follows compares getSub_type in a
            // null-safe way.
            if (!StringUtils.isEmpty(data.getType())){
            if ("9".equals(data.getSub_type())){
                zone_type.append("学校活动");
            }else if ("10".equals(data.getSub_type())){
                zone_type.append("班级活动");
            }}
        }
        // sub_type "1" and "2" pick the icon. Other values leave image_type's background unchanged
        // from the previous bind.
        if (!StringUtils.isEmpty(data.getSub_type())){
            if (data.getSub_type().equals("1")){
                image_type.setBackgroundResource(R.mipmap.image_zone_music);
            }else  if (data.getSub_type().equals("2")){
                image_type.setBackgroundResource(R.mipmap.image_zone_paint);
            }
        }
        tv_type.setText(zone_type.toString());

    }

    /**
     * Shows the image list full screen, starting at the tapped position and animating from
     * imageView, using the holder's browser settings.
     */
    private void gotoPop(Context context, ImageView imageView, ArrayList<String> imgList, final int position) {
        MNImageBrowser.with(context)
                .setTransformType(transformType)
                .setIndicatorType(indicatorType)
                .setIndicatorHide(false)
                .setCustomShadeView(null)
                .setCurrentPosition(position)
                .setImageEngine(imageEngine)
                .setImageList(imgList)
                .setScreenOrientationType(screenOrientationType)
                .show(imageView);
    }
}
