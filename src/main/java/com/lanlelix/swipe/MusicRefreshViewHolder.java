/*
 * Supplies a pull-to-refresh header that shows one image, with its frame and size following the
 * pull, and switches to a looping animation while refreshing. The header is inflated once on first
 * request and its views are cached. The state callbacks toggle which of the two images is visible,
 * and handleScale picks a frame from a 65-entry table by pull scale. getRefreshHeaderView must run
 * before any state or scale callback, because those use the cached views.
 */
package com.lanlelix.swipe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alvolio.teacher.R;

public class MusicRefreshViewHolder extends BGARefreshViewHolder {
    private ImageView image_refreshing;
    private ImageView image_show;
    private AnimationDrawable mHeaderAD;
    /**
     * Frames in pull order; index i is shown for scales in the band from scaleBase*i up to
     * scaleBase*(i+1).
     */
    private int imageResource[] = {
        R.mipmap.image_refresh_1,R.mipmap.image_refresh_2,R.mipmap.image_refresh_3,R.mipmap.image_refresh_4,R.mipmap.image_refresh_5,R.mipmap.image_refresh_6,R.mipmap.image_refresh_7,R.mipmap.image_refresh_8,R.mipmap.image_refresh_9,R.mipmap.image_refresh_10,R.mipmap.image_refresh_11,R.mipmap.image_refresh_12,R.mipmap.image_refresh_13,R.mipmap.image_refresh_14,R.mipmap.image_refresh_15,R.mipmap.image_refresh_16,R.mipmap.image_refresh_17,R.mipmap.image_refresh_18,R.mipmap.image_refresh_19,R.mipmap.image_refresh_20,R.mipmap.image_refresh_21,R.mipmap.image_refresh_22,R.mipmap.image_refresh_23,R.mipmap.image_refresh_24,R.mipmap.image_refresh_25,R.mipmap.image_refresh_26,R.mipmap.image_refresh_27,R.mipmap.image_refresh_28,R.mipmap.image_refresh_29,R.mipmap.image_refresh_30,R.mipmap.image_refresh_31,R.mipmap.image_refresh_32,R.mipmap.image_refresh_33,R.mipmap.image_refresh_34,R.mipmap.image_refresh_35,R.mipmap.image_refresh_36,R.mipmap.image_refresh_37,R.mipmap.image_refresh_38,R.mipmap.image_refresh_39,R.mipmap.image_refresh_40,R.mipmap.image_refresh_41,R.mipmap.image_refresh_42,R.mipmap.image_refresh_43,R.mipmap.image_refresh_44,R.mipmap.image_refresh_45,R.mipmap.image_refresh_46,R.mipmap.image_refresh_47,R.mipmap.image_refresh_48,R.mipmap.image_refresh_49,R.mipmap.image_refresh_50,R.mipmap.image_refresh_51,R.mipmap.image_refresh_52,R.mipmap.image_refresh_53,R.mipmap.image_refresh_54,R.mipmap.image_refresh_55,R.mipmap.image_refresh_56,R.mipmap.image_refresh_57,R.mipmap.image_refresh_58,R.mipmap.image_refresh_59,R.mipmap.image_refresh_60,R.mipmap.image_refresh_61,R.mipmap.image_refresh_62,R.mipmap.image_refresh_63,R.mipmap.image_refresh_64,R.mipmap.image_refresh_65,
    };
    /**
     * Width of each frame band: 65 bands of 0.015 cover scales from 0 up to 0.975.
     */
    private float scaleBase = 0.015f;

    public MusicRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    @Override
    public View getRefreshHeaderView() {
        if (mRefreshHeaderView == null) {
            mRefreshHeaderView = View.inflate(mContext, R.layout.view_refresh_header_music, null);
            mRefreshHeaderView.setBackgroundColor(Color.TRANSPARENT);
            image_refreshing = (ImageView) mRefreshHeaderView.findViewById(R.id.image_refreshing);
            image_show = (ImageView) mRefreshHeaderView.findViewById(R.id.image_show);
            // The cast requires the image_refreshing view in the layout to have an
            // AnimationDrawable source; otherwise this throws ClassCastException.
            mHeaderAD = (AnimationDrawable) image_refreshing.getDrawable();
        }
        return mRefreshHeaderView;
    }

    @Override
    public void changeToIdle() { }

    @Override
    public void changeToPullDown() {
        image_show.setVisibility(View.VISIBLE);
        image_refreshing.setVisibility(View.GONE);
    }

    @Override
    public void changeToReleaseRefresh() {
        image_show.setVisibility(View.GONE);
        image_refreshing.setVisibility(View.VISIBLE);
        // Starting here, as well as in changeToRefreshing, means the animation is already running
        // once release is reached.
        mHeaderAD.start();
    }

    @Override
    public void changeToRefreshing() {
        image_show.setVisibility(View.GONE);
        image_refreshing.setVisibility(View.VISIBLE);
        mHeaderAD.start();
    }

    @Override
    public void onEndRefreshing() {
        // Restores the pull image so the next pull starts from the frame view.
        image_show.setVisibility(View.VISIBLE);
        image_refreshing.setVisibility(View.GONE);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void handleScale(float scale, int moveYDistance) {
        Log.e("handleScale", scale + "  " + moveYDistance);
        // Scales of 0.975 and above match no band in the loop, so this check is what shows the
        // last frame for them; between 0.97 and 0.975 the loop picks that same frame again.
        if (scale > 0.97) {
            image_show.setImageResource(imageResource[imageResource.length - 1]);
        }
        // pick the frame whose scale band contains the current pull scale
        for (int i = 0; i < imageResource.length; i++) {
            // Example: scale 0.1 gives i = 6 (0.09 ≤ 0.1 < 0.105), so image_refresh_7 is shown; a
            // negative scale matches no band and leaves the image unchanged.
            if ((scale >= scaleBase * i) && (scale < scaleBase * (i+1))) {
                image_show.setImageResource(imageResource[i]);
                break;
            }
        }
        // Scaling both axes by the same factor grows the image evenly with the pull; setScaleX and
        // setScaleY need Honeycomb, hence the annotation.
        image_show.setScaleX(scale);
        image_show.setScaleY(scale);
    }
}
