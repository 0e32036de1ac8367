/*
 * Binds one answer option of a practice question into a list row: a letter label from its
 * position, plus text, an image or an audio clip, whichever the item has first. Checked state,
 * scaling and wrong-answer styling are read from the PracticeOptionAdapter passed in at
 * construction, so setData depends on that adapter. Image taps go to the preview listener once the
 * image is marked loaded and otherwise retry the load. Audio taps toggle the play button and
 * report the new state through the play listener. The owner must set both listeners before the
 * user taps.
 */
package com.alvolio.teacher.modules.practice.holder;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.practice.adapter.PracticeOptionAdapter;
import com.alvolio.teacher.modules.practice.beans.ItemWrapper;
import com.alvolio.teacher.modules.practice.beans.SingleAnswer;
import com.alvolio.teacher.utils.ImageLoaderUtils;

public class PracticeOptionViewHolder extends BaseViewHolder<ItemWrapper<SingleAnswer.Item>> {
    RadioButton rb_option;
    LinearLayout ll_option;
    TextView tv_item;
    ImageView iv_item;
    RelativeLayout rl_item;
    RadioButton rb_music_item;
    LinearLayout fl_item;
    ImageView image_reload;
    TextView text_down;
    /**
     * 听力Item点击事件
     */
    public OnPlayClickListener onPlayClickListener;

    /**
     * 图片Item点击事件
     */
    public OnImagePreivewListener mOnImagePreivewListener;
    /**
     * Source of the checked positions, play position, scale request and earlier wrong answers that
     * setData reads on every bind.
     */
    private PracticeOptionAdapter adapter;
    /**
     * Captured in init from the layout's initial look, so setData can restore the option button on
     * a reused row before applying wrong-answer styling.
     */
    private Drawable defaultOptionBackground;
    private ColorStateList defaultOptionTextColors;

    public PracticeOptionViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        init();
    }
    public PracticeOptionViewHolder(ViewGroup parent, @LayoutRes int res,PracticeOptionAdapter adapter) {
        super(parent, res);
        this.adapter = adapter;
        init();
    }

    private void init() {
        rb_option = (RadioButton) $(R.id.rb_option);
        defaultOptionBackground = rb_option.getBackground();
        defaultOptionTextColors = rb_option.getTextColors();
        ll_option = (LinearLayout) $(R.id.ll_option);
        tv_item = (TextView) $(R.id.tv_item);
        iv_item = (ImageView) $(R.id.iv_item);

        rl_item = (RelativeLayout) $(R.id.rl_item);
        rb_music_item = (RadioButton) $(R.id.rb_music_item);
        fl_item = (LinearLayout) $(R.id.fl_item);
        image_reload = (ImageView) $(R.id.image_reload);
        text_down = (TextView) $(R.id.text_down);
    }


    @Override
    public void setData(final ItemWrapper<SingleAnswer.Item> data) {
        super.setData(data);
        // 65 is the char code of 'A', so position 0 reads "A", position 1 reads "B" and position 3
        // reads "D".
        rb_option.setText(String.valueOf((char) (65 + getAdapterPosition())));
        // Only the row whose position equals the adapter's play position shows its play button
        // checked.
        rb_music_item.setChecked(getAdapterPosition() == adapter.getmPlayCheckPosition());
        final SingleAnswer.Item item = data.item;
        // Text wins over image, and image over audio; an item with several kinds shows only the
        // first non-null one.
        if (item.text != null) {
            tv_item.setVisibility(View.VISIBLE);
            tv_item.setText(item.text);
        } else if (item.image != null) {
            fl_item.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rb_option.getLayoutParams();
            // Aligns the letter to the top so it sits beside the start of a taller image.
            layoutParams.gravity = Gravity.TOP;
            // The tag marks load state: it is set to "0" before each load, and the click handler
            // previews only when it reads "1", otherwise retrying the load.
            iv_item.setTag("0");
            ImageLoaderUtils.displayPlaceholderImageByGlideHaveReLoad(getContext(), item.image, iv_item, R.mipmap.image_loading_new, R.mipmap.image_practice_reload_nokuang);
            // A per-position name such as "image2" for position 2 lets a shared-element transition
            // match this image.
            ViewCompat.setTransitionName(iv_item, "image" + getAdapterPosition());
            iv_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iv_item.getTag() != null && iv_item.getTag().toString().equals("1")) {
                        mOnImagePreivewListener.onImageClick(getAdapterPosition(), iv_item);
                    } else {
                        iv_item.setTag("0");
                        ImageLoaderUtils.displayPlaceholderImageByGlideHaveReLoad(getContext(), item.image, iv_item, R.mipmap.image_loading_new, R.mipmap.image_practice_reload_nokuang);
                    }
                }
            });
        } else if (item.audio != null) {
            // Starts with play hidden and disabled, then the status turns on what applies: 0 shows
            // the downloading text, 1 shows and enables the play button, and 2 shows the
            // re-download text and the reload icon.
            rb_music_item.setEnabled(false);
            rl_item.setVisibility(View.VISIBLE);
            image_reload.setVisibility(View.GONE);
            rb_music_item.setVisibility(View.INVISIBLE);
            if (data.status == 0) {
                text_down.setText("正在下载");
                text_down.setVisibility(View.VISIBLE);
            } else if (data.status == 1) {
                text_down.setVisibility(View.GONE);
                rb_music_item.setVisibility(View.VISIBLE);
                rb_music_item.setEnabled(true);

            } else if (data.status == 2) {
                text_down.setText("重新下载");
                text_down.setVisibility(View.VISIBLE);
                image_reload.setVisibility(View.VISIBLE);
            }
            // The wrapper's enable flag decides whether the whole audio row accepts taps.
            if (data.enalbe) {
                rl_item.setEnabled(true);
            } else {
                rl_item.setEnabled(false);
            }
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // getAdapterPosition returns -1 while the row has no position, for example
                    // during removal, so taps in that state are ignored.
                    if (position >= 0) {
                        // Only a downloaded clip (status 1) toggles; in any other status the
                        // button is unchecked and the listener is told false.
                        if (data.status == 1) {
                            if (rb_music_item.isChecked()) {
                                rb_music_item.setChecked(false);
                                onPlayClickListener.onPlayClick(position, false);
                            } else {
                                rb_music_item.setChecked(true);
                                onPlayClickListener.onPlayClick(position, true);
                            }
                        } else {
                            rb_music_item.setChecked(false);
                            onPlayClickListener.onPlayClick(position, false);
                        }

                    }
                }
            });
            // The play button ignores taps itself, which leaves the surrounding row as the only
            // tap target.
            rb_music_item.setClickable(false);
        }
        // Resets the scale first because a reused row may still carry the enlarged scale of an
        // option that was checked earlier.
        rb_option.setScaleY(1);
        rb_option.setScaleX(1);
        //选项选中，拉伸
        if (adapter.getCheckedItems().contains(getAdapterPosition())){
            // This is a one-shot request. Only the position the adapter asked to animate plays the
            // overshoot from 0.9 to 1.2 over 500 ms, and fillAfter keeps it at 1.2. Clearing
            // canScale and scalePosition stops later binds from replaying it, while other checked
            // options are simply set to 1.2.
            if (adapter.canScale && adapter.scalePosition == getAdapterPosition()){
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.2f, 0.9f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(500);
                scaleAnimation.setFillAfter(true);
                OvershootInterpolator interpolator = new OvershootInterpolator(5f);
                scaleAnimation.setInterpolator(interpolator);
                rb_option.startAnimation(scaleAnimation);
                adapter.canScale = false;
                adapter.scalePosition = -1;
            }else {
                rb_option.setScaleY(1.2f);
                rb_option.setScaleX(1.2f);
            }
        }
        //答案解析
        rb_option.setBackgroundDrawable(defaultOptionBackground);
        rb_option.setTextColor(defaultOptionTextColors);
        // A non-null multi list means a multiple-choice review, where every earlier pick in the
        // list is styled wrong; otherwise only the single earlier pick is styled, and -1 means
        // there is none.
        if (adapter.getMultiPrevSelected() != null) {
            rb_option.setChecked(adapter.getCheckedItems().contains(getAdapterPosition()));
            if (adapter.getMultiPrevSelected().contains(getAdapterPosition())) {
                rb_option.setBackgroundResource(R.drawable.practice_analysis_wrong);
                rb_option.setTextColor(getContext().getResources().getColor(android.R.color.white));
            }
        } else {
            rb_option.setChecked(adapter.getCheckedItems().contains(getAdapterPosition()));
            if (adapter.getmPrevSelected() != -1) {
                if (getAdapterPosition() == adapter.getmPrevSelected()) {
                    rb_option.setBackgroundResource(R.drawable.practice_analysis_wrong);
                    rb_option.setTextColor(getContext().getResources().getColor(android.R.color.white));
                }
            }
        }
    }
    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener;
    }

    /**
     * 图片Item点击事件
     */
    public void setOnImagePreivewListener(OnImagePreivewListener listener) {
        this.mOnImagePreivewListener = listener;
    }
    /**
     * clicked is true when the tap left the play button checked, and false when the tap unchecked
     * it or the clip was not ready.
     */
    public interface OnPlayClickListener {
        void onPlayClick(int position, boolean clicked);
    }
    public interface OnImagePreivewListener {
        void onImageClick(int position, ImageView imageView);
    }
}
