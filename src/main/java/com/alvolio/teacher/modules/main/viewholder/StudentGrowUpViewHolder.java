/*
 * Fills one row of a student growth timeline from a StudentGrowUpBean. Each bind first sets the
 * date and the category icon and colour, then hides every section and resets the progress ring. A
 * switch on rt_type then shows the one section for the record kind: pictures or video, attendance,
 * score notice, exam, homework, practice or review. Picture taps open the full-screen browser
 * through gotoPop. Video taps start VideoActivity. Exam and homework rows fill the question counts
 * through getNumList.
 */
package com.alvolio.teacher.modules.main.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlelix.adapter.BaseViewHolder;
import com.github.lzyzsd.circleprogress.DonutProgress2;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.LineTextView2;
import com.alvolio.teacher.common.views.MultiImageView;
import com.alvolio.teacher.modules.main.bean.StudentGrowUpBean;
import com.alvolio.teacher.modules.main.widget.VideoActivity;
import com.alvolio.teacher.utils.CommonUtils;
import com.alvolio.teacher.utils.GlideImageEngine;
import com.alvolio.teacher.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class StudentGrowUpViewHolder extends BaseViewHolder<StudentGrowUpBean> {
    /**
     * Public settings for the image browser, read each time gotoPop opens it, so changes made
     * before a tap take effect on that tap.
     */
    public ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;
    public ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
    public ImageBrowserConfig.ScreenOrientationType screenOrientationType = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;
    /**
     * Image loader the browser uses for its pages. It is created once per holder and reused by
     * every gotoPop call.
     */
    private ImageEngine imageEngine = new GlideImageEngine();

    /**
     * These $ lookups run as field initializers, and Java runs those after super(parent, res)
     * returns. They therefore resolve against the item view the base constructor sets up.
     */
    LinearLayout ll_pic_type=$(R.id.ll_pic_type);
    LinearLayout ll_chuqin_type=$(R.id.ll_chuqin_type);
    LinearLayout ll_score_type=$(R.id.ll_score_type);
    LinearLayout ll_practice_type=$(R.id.ll_practice_type);

    //图片类型
    TextView tv_content=$(R.id.tv_content);
    //出勤类型
    ImageView image_chuqin=$(R.id.image_chuqin);
    TextView text_state=$(R.id.text_state);
    TextView text_chuqin_course=$(R.id.text_chuqin_course);
    TextView text_chuqin_teacher=$(R.id.text_chuqin_teacher);
    TextView text_chuqin_time=$(R.id.text_chuqin_time);
    ImageView image_type=$(R.id.image_type);
    TextView tv_time=$(R.id.tv_time);
    TextView tv_tag=$(R.id.tv_tag);
    //考试类型
    DonutProgress2 dp_progress =$(R.id.dp_progress);
    TextView practice_name=$(R.id.practice_name);
    //图片类型
    MultiImageView multiImageView=$(R.id.multiImageView);
    ImageView image_video=$(R.id.image_video);
    FrameLayout fl_video=$(R.id.fl_video);
    LineTextView2 practice_num=$(R.id.practice_num);
    ImageView image_chuangguan=$(R.id.image_chuangguan);
    //得分记录
    TextView tv_defen=$(R.id.tv_defen);
    public StudentGrowUpViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    @Override
    public void setData(final StudentGrowUpBean data) {
        super.setData(data);
        // create_time is a string of seconds, so it is parsed and multiplied by 1000 to get
        // milliseconds. For example "90" becomes 90000.
        String time = CommonUtils.parseDateTime(StringUtils.parseLong( data.create_time)*1000);
        tv_time.setText(time);
        // A non-empty stype other than "1", "2" or "3" matches no case, so image_type and the time
        // colour keep whatever the previous bind set.
        if (!StringUtils.isEmpty(data.stype)){
            switch (data.stype){
                case "1":
                    image_type.setBackgroundResource(R.mipmap.icon_category_music);
                    tv_time.setTextColor(Color.parseColor("#3EA7E5"));
                    break;
                case "2":
                    image_type.setBackgroundResource(R.mipmap.icon_category_painting);
                    tv_time.setTextColor(Color.parseColor("#ff6900"));
                    break;
                case "3":
                    image_type.setBackgroundResource(R.mipmap.image_zonghe);
                    tv_time.setTextColor(Color.parseColor("#41a160"));
                    break;
            }
        }else {
            image_type.setBackgroundResource(R.mipmap.image_wushuxing);
            tv_time.setTextColor(Color.parseColor("#808080"));
        }
        // setData can run again on the same holder for another item, so every section is hidden
        // and the ring is cleared before the switch shows only what this record needs.
        ll_pic_type.setVisibility(View.GONE);
        ll_chuqin_type.setVisibility(View.GONE);
        ll_score_type.setVisibility(View.GONE);
        ll_practice_type.setVisibility(View.GONE);
        multiImageView.setVisibility(View.GONE);
        fl_video.setVisibility(View.GONE);
        image_chuangguan.setVisibility(View.GONE);
        dp_progress.setVisibility(View.GONE);
        // The ring is zeroed so kinds that hide it leave no old values behind. Only case 7 sets
        // the inner bottom text again.
        dp_progress.setInnerBottomText("");
        dp_progress.setMax(0);
        dp_progress.setProgress(0);
        practice_name.setTextColor(Color.parseColor("#3EA7E5"));
        // An rt_type outside 1 to 7 matches no case: all sections stay hidden and tv_tag keeps its
        // previous text.
        switch (data.rt_type){
            case 1:
                tv_tag.setText(data.tag_name);
                ll_pic_type.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(data.contents)){
                    tv_content.setVisibility(View.GONE);
                }else {
                    tv_content.setText(data.contents);
                    tv_content.setVisibility(View.VISIBLE);
                }
                multiImageView.setVisibility(View.GONE);
                fl_video.setVisibility(View.GONE);
                // imageList stays null when there is neither a usable video nor images. The item
                // click handler checks for null before opening the browser.
                ArrayList<String> imageList = null;
                // Video mode needs a non-empty url ending in ".mp4" in any letter case, so
                // "clip.MP4" qualifies and "clip.mov" falls through to the image branch.
                if (!StringUtils.isEmpty(data.getVideo()) && data.getVideo().toLowerCase().endsWith(".mp4")) {
                    fl_video.setVisibility(View.VISIBLE);
                    // In video mode a missing img_arr is read as an empty string, and its first
                    // entry is used as the cover image.
                    String[] imgs = (data.img_arr == null ? "" : data.img_arr).split(",");
                    imageList = new ArrayList<>();
                    for (String img : imgs) {
                        imageList.add(img);
                    }
                    // The cover is the first comma-separated entry with a size suffix added. For
                    // example "a,b" gives "a_400x800.jpg".
                    String url=imageList.get(0)+"_400x800.jpg";
                    Glide.with(getContext())
                            .load(url)
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(image_video);
                   image_video.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           Intent intent = new Intent(getContext(), VideoActivity.class);
                           // VideoActivity adds the size suffix to this url, so it gets the
                           // first image only, as the cover above.
                           intent.putExtra("image_url", imgs[0]);
                           intent.putExtra("video_url", data.getVideo());
                           getContext().startActivity(intent);
                       }
                   });
                }else if (!StringUtils.isEmpty(data.img_arr)){
                    String[] imgs = data.img_arr.split(",");
                    imageList = new ArrayList<>();
                    for (String img : imgs) {
                        imageList.add(img);
                    }
                    multiImageView.setList(imageList);
                    multiImageView.setVisibility(View.VISIBLE);
                }
                // The anonymous listener can capture only effectively final locals, and imageList
                // is reassigned above, so a final copy is taken.
                final ArrayList<String>  finalImageList=imageList;
                multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (finalImageList!=null&&finalImageList.size()>0){
                            gotoPop(getContext(), (ImageView) view, finalImageList, position);
                        }
                    }
                });

                break;
            case 2:
                tv_tag.setText("出勤记录");
                // class_time is also in seconds and is shown as a date only.
                String class_time=CommonUtils.parseDateTimeYMD(StringUtils.parseLong( data.class_time)*1000);
                ll_chuqin_type.setVisibility(View.VISIBLE);
                // state 1 shows attended and 0 shows absent. Any other value leaves the text and
                // icon from the previous bind.
                if (data.state==1){
                    text_state.setText("已出勤");
                    text_state.setTextColor(Color.parseColor("#70cb47"));
                    image_chuqin.setBackgroundResource(R.mipmap.image_chuqin);
                }else if (data.state==0){
                    text_state.setText("未出勤");
                    text_state.setTextColor(Color.parseColor("#ff962c"));
                    image_chuqin.setBackgroundResource(R.mipmap.image_weichuqin);
                }
                text_chuqin_course.setText("课程：第"+data.course+"节课");
                if (!StringUtils.isEmpty(data.teacher_name)){
                    text_chuqin_teacher.setText("考勤老师："+data.teacher_name);
                }else {
                    text_chuqin_teacher.setText("考勤老师：");
                }
                text_chuqin_time.setText("上课时间："+class_time);
                break;
            case 3:
                tv_tag.setText("得分记录");
                ll_score_type.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString("请前往学业档案查看打分详情");
                // The span covers indices 3 to 6, with the end index exclusive. Those are the four
                // characters naming the academic record, coloured blue.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3EA7E5")), 3, 7,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_defen.setText(spannableString);
                break;
            case 4:
                tv_tag.setText("考试记录-"+data.tag_name);
                ll_practice_type.setVisibility(View.VISIBLE);
                // practice_num is shown here first because getNumList hides it again when
                // question_num is empty.
                practice_num.setVisibility(View.VISIBLE);
                image_chuangguan.setVisibility(View.GONE);
                dp_progress.setVisibility(View.VISIBLE);
                practice_name.setText(data.exam_name);
                dp_progress.setSuffixText("分");
                // A total of zero or less falls back to 100 as the ring maximum. The score string
                // is parsed as a double and truncated, so "87.9" shows 87.
                if (data.total_score<=0){
                    dp_progress.setMax(100);
                }else {
                    dp_progress.setMax(data.total_score);
                }
                dp_progress.setProgress((int) StringUtils.parseDouble(data.score));
                getNumList(data);
                break;
            case 5:
                tv_tag.setText("作业记录");
                ll_practice_type.setVisibility(View.VISIBLE);
                practice_num.setVisibility(View.VISIBLE);
                dp_progress.setVisibility(View.VISIBLE);
                image_chuangguan.setVisibility(View.GONE);
                practice_name.setText(data.name);
                dp_progress.setSuffixText("分");
                // The homework total follows the same rule: a value of zero or less falls back to
                // a maximum of 100.
                if (data.homework_total_score<=0){
                    dp_progress.setMax(100);
                }else {
                    dp_progress.setMax(data.homework_total_score);
                }
                dp_progress.setProgress((int) StringUtils.parseDouble(data.score));
                getNumList(data);
                break;
            case 6:
                tv_tag.setText("练习记录");
                ll_practice_type.setVisibility(View.VISIBLE);
                image_chuangguan.setVisibility(View.VISIBLE);
                dp_progress.setVisibility(View.GONE);
                practice_num.setVisibility(View.GONE);
                practice_name.setTextColor(Color.parseColor("#4a4a4a"));
                // Only the level part is coloured. With title "A" and level 3, startS is the three
                // characters of the quoted title, endS is the level and its suffix, so the span
                // runs from index 3 to 5.
                String content="\"" + data.title + "\"" + data.level + "关 准确率:"+data.accuracy+"%";
                SpannableString spannableString1 = new SpannableString(content);
                String startS="\"" + data.title + "\"" ;
                String endS=data.level + "关" ;
                spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#3EA7E5")), startS.length(),startS.length()+endS.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                practice_name.setText(spannableString1);
                // type 8 to 13 picks the badge image. Other values keep the previous background
                // even though the badge is visible.
                switch (data.type){
                    case 8:
                        image_chuangguan.setBackgroundResource(R.mipmap.image_yichuidingying);
                        break;
                    case 9:
                        image_chuangguan.setBackgroundResource(R.mipmap.image_shensishulv);
                        break;
                    case 10:
                        image_chuangguan.setBackgroundResource(R.mipmap.image_caicaicai);
                        break;
                    case 11:
                        image_chuangguan.setBackgroundResource(R.mipmap.image_zhaoguanlian);
                        break;
                    case 12:
                        image_chuangguan.setBackgroundResource(R.mipmap.image_yanchangdashi);
                        break;
                    case 13:
                        image_chuangguan.setBackgroundResource(R.mipmap.image_jiezoudaren);
                        break;
                }
                break;
            case 7:
                tv_tag.setText("复习记录");
                ll_practice_type.setVisibility(View.VISIBLE);
                dp_progress.setVisibility(View.VISIBLE);
                image_chuangguan.setVisibility(View.GONE);
                practice_num.setVisibility(View.GONE);
                practice_name.setText("进行了复习练习，题量"+data.review_question_num+"题");
                dp_progress.setSuffixText("%");
                dp_progress.setMax(100);
                // accuracy is used directly as a percentage on a ring with a fixed maximum of 100.
                dp_progress.setProgress(data.accuracy);
                dp_progress.setInnerBottomText("准确率");
                practice_name.setTextColor(Color.parseColor("#4a4a4a"));
                break;
        }
    }

    /**
     * Splits question_num on commas and passes the parts to practice_num. For example "10,8,2"
     * gives three texts. An empty value hides the view instead.
     */
    private void getNumList(StudentGrowUpBean data) {
        if (!StringUtils.isEmpty(data.question_num)){
            String[] texts =data.question_num.split(",");
            List<String> stringList = new ArrayList<>();
            for(int i = 0; i < texts.length; i ++)
            {
                stringList.add(texts[i]);
            }
            practice_num.setTexts(stringList);
        }else {
            practice_num.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the full-screen browser from the tapped image, starting at position, using the
     * holder's transform, indicator, orientation and engine settings.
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
