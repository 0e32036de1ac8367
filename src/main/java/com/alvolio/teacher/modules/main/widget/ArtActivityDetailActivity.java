/*
 * Shows one arts activity received from the previous screen and lets its creator publish,
 * unpublish, edit or delete it. initData reads the ArtActivityBean and the logged-in user, and
 * initPresenter creates the shared request and the state presenter. initView calls showAllData,
 * which fills every view, writes the activity id into the request and picks the action buttons
 * through updateView. Clicks send a target state through the presenter; updatePromotionalCallback
 * posts the result on the bus and then finishes or redraws the buttons. An edit event reloads the
 * detail, and its callback replaces mBean and runs showAllData again.
 */
package com.alvolio.teacher.modules.main.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.squareup.otto.Subscribe;
import com.alvolio.teacher.AppContext;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.common.views.DialogHaveTitleWithTwoBtn;
import com.alvolio.teacher.common.views.MyGridView;
import com.alvolio.teacher.event.BusProvider;
import com.alvolio.teacher.event.EditPromotionalEevnt;
import com.alvolio.teacher.event.UpdatePromotionalStateEevnt;
import com.alvolio.teacher.modules.login.model.LoginInfo;
import com.alvolio.teacher.modules.main.adapter.PromotionalClassesAdapter;
import com.alvolio.teacher.modules.main.bean.ArtActivityBean;
import com.alvolio.teacher.modules.main.presenter.GetPromotionalDetailPresenterImpl;
import com.alvolio.teacher.modules.main.presenter.UpdatePromotionalStatePresenterImpl;
import com.alvolio.teacher.modules.main.view.GetPromotionalDetailView;
import com.alvolio.teacher.modules.main.view.UpdatePromotionalStateView;
import com.alvolio.teacher.modules.main.vo.GetPromotionalDetailRequest;
import com.alvolio.teacher.modules.main.vo.GetPromotionalDetailResponse;
import com.alvolio.teacher.modules.main.vo.UpdatePromotionalStateRequest;
import com.alvolio.teacher.modules.main.vo.UpdatePromotionalStateResponse;
import com.alvolio.teacher.utils.CommonUtils;
import com.alvolio.teacher.utils.DisplayUtil;
import com.alvolio.teacher.utils.GlideImageEngine;
import com.alvolio.teacher.utils.StringUtils;
import com.alvolio.teacher.utils.Toast;

import java.util.ArrayList;

public class ArtActivityDetailActivity extends BaseActivity implements UpdatePromotionalStateView, GetPromotionalDetailView {
    @Bind(R.id.tv_promotional_edit)
    TextView tv_promotional_edit;
    @Bind(R.id.iv_otype)
    ImageView iv_otype;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_stype)
    TextView tv_stype;
    @Bind(R.id.tv_tag)
    TextView tv_tag;
    @Bind(R.id.tv_creat_time)
    TextView tv_creat_time;
    @Bind(R.id.iv_activity_img)
    ImageView iv_activity_img;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_unit)
    TextView tv_unit;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_limit)
    TextView tv_limit;
    @Bind(R.id.tv_pub)
    TextView tv_pub;
    @Bind(R.id.tv_del)
    TextView tv_del;

    /**
     * The activity on screen. Its id keys every request, and it is replaced whole when a reloaded
     * detail arrives.
     */
    private ArtActivityBean mBean;
    @Bind(R.id.tv_join_type)
    TextView tv_join_type;
    @Bind(R.id.gv_classes)
    MyGridView gv_classes;
    @Bind(R.id.tv_detail)
    TextView tv_detail;
    /**
     * Compared by uid with the activity's creator to decide which controls appear.
     */
    private LoginInfo mLoginInfo;
    private UpdatePromotionalStatePresenterImpl mPresenter;
    /**
     * One request is reused for every state change: showAllData sets activity_id, each click sets
     * state, and the callback reads state afterwards to choose its toast.
     */
    private UpdatePromotionalStateRequest mRequest;

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        //Read bundle
        mBean = (ArtActivityBean) bundle.getSerializable("datas");
        mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();

    }

    @Override
    protected void initView() {
        super.initView();

        showAllData();
    }

    private void showAllData() {
        // mRequest must already exist from initPresenter; otherwise this line throws.
        mRequest.activity_id = mBean.id;
        tv_title.setText(mBean.title);

        // Only stype 1 and 2 get text, colour and border; any other value leaves the layout's
        // defaults.
        switch (mBean.stype) {
            case 1:
                //音乐
                tv_stype.setText("音乐");
                tv_stype.setTextColor(ContextCompat.getColor(this, R.color.blue_pro_deep));
                tv_stype.setBackground(ContextCompat.getDrawable(this, R.drawable.border_music));
                break;
            case 2:
                //美术
                tv_stype.setText("美术");
                tv_stype.setTextColor(ContextCompat.getColor(this, R.color.homework_art_color));
                tv_stype.setBackground(ContextCompat.getDrawable(this, R.drawable.border_art));
                break;
            default:
                break;
        }
        // Padding is set after the background because setting a drawable background can replace
        // the view's padding with the drawable's own. This line restores 8 horizontally and 2
        // vertically, each converted by DisplayUtil.dp2px.
        tv_stype.setPadding(DisplayUtil.dp2px(this, 8), DisplayUtil.dp2px(this, 2), DisplayUtil.dp2px(this, 8), DisplayUtil.dp2px(this, 2));
        // A tag of 9 means a school activity; every other value is shown as a class activity.
        if (mBean.tag == 9) {
            tv_tag.setText("学校活动");
        } else {
            tv_tag.setText("班级活动");
        }
        // Times arrive in seconds and are multiplied to milliseconds before formatting, so 1,500
        // seconds becomes 1,500,000 ms.
        tv_creat_time.setText(CommonUtils.parseDateTime6(mBean.create_time * 1000L));
        tv_content.setText(mBean.content);
        tv_unit.setText(mBean.organizer);
        tv_address.setText(mBean.address);
        tv_time.setText(CommonUtils.parseDateTime6(mBean.stime * 1000L) + "至" + CommonUtils.parseDateTime6(mBean.etime * 1000L));
        String s;
        // The upload window runs from stime to evaluation_upload_etime, falling back to etime when
        // that field is 0.
        if (mBean.evaluation_upload_etime == 0) {
            s = CommonUtils.parseDateTime6(mBean.stime * 1000) + "至" + CommonUtils.parseDateTime6(mBean.etime * 1000);
        } else {
            s = CommonUtils.parseDateTime6(mBean.stime * 1000) + "至" + CommonUtils.parseDateTime6(mBean.evaluation_upload_etime * 1000);
        }
        tv_limit.setText(s);
        // imgList is only built when there is a URL, so it stays null if no image has been shown;
        // the tap handler checks for that.
        if (StringUtils.isEmpty(mBean.img_url)) {
            iv_activity_img.setVisibility(View.GONE);
        } else {
            iv_activity_img.setVisibility(View.VISIBLE);
            imgList = new ArrayList<String>();
            imgList.add(mBean.img_url);
            Glide.with(this)
                    .load(mBean.img_url)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_activity_img);
        }
        // otype 1 shows the school marker and a one-column participant list. Otherwise the
        // participating classes are laid out in three columns.
        if (mBean.otype == 1) {
            tv_join_type.setText("参与学校");
            iv_otype.setVisibility(View.VISIBLE);
            gv_classes.setNumColumns(1);
        } else {
            tv_join_type.setText("参与班级");
            iv_otype.setVisibility(View.GONE);
            gv_classes.setNumColumns(3);
        }
        // With no room names, the grid keeps whatever adapter it already had.
        if (mBean.room_names != null && mBean.room_names.size() > 0) {
            gv_classes.setAdapter(new PromotionalClassesAdapter(this, mBean.room_names));
        }

        //有详情页时，班级端不显示其他控件
        if (mBean.otype == 1) {
            tv_pub.setVisibility(View.GONE);
            tv_del.setVisibility(View.GONE);
            tv_promotional_edit.setVisibility(View.GONE);
            tv_detail.setVisibility(View.VISIBLE);
        } else {
            // For other otype values, the creator, state and stage decide the buttons.
            updateView(mBean.state, mBean.stage, mBean.uid);
        }
    }

    /**
     * Picks the action buttons. For the creator, state 1 shows edit, delete and publish (tag 2); a
     * later state hides edit and, at stage 1, shows unpublish (tag 1), else only the detail link.
     * For anyone else, all actions are hidden and the detail link shows unless state is 1. The tag
     * stores the state the next click will send; tv_pub is only ever hidden here, never made
     * visible.
     */
    private void updateView(int state, int stage, int uid) {
        //创建者
        if (uid == mLoginInfo.getUid()) {
            //未发布，可发布
            if (state == 1) {
                tv_detail.setVisibility(View.GONE);
                tv_del.setVisibility(View.VISIBLE);
                tv_pub.setText("发布");
                tv_pub.setTag(2);
                tv_promotional_edit.setVisibility(View.VISIBLE);
            } else {
                tv_promotional_edit.setVisibility(View.GONE);
                //已发布
                if (stage == 1) {
                    tv_pub.setText("取消发布");
                    tv_pub.setTag(1);
                    tv_del.setVisibility(View.GONE);
                    tv_detail.setVisibility(View.GONE);
                } else {
                    tv_pub.setVisibility(View.GONE);
                    tv_del.setVisibility(View.GONE);
                    tv_detail.setVisibility(View.VISIBLE);
                }
            }

        } else {
            tv_promotional_edit.setVisibility(View.GONE);
            tv_pub.setVisibility(View.GONE);
            tv_del.setVisibility(View.GONE);
            if (state == 1) {
                tv_detail.setVisibility(View.GONE);
            } else {
                tv_detail.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initEvent() {
        // Opens ParticipationClassDetailActivity with only the activity id.
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", mBean.id);
                toActivity(ParticipationClassDetailActivity.class, bundle);
            }
        });
        tv_promotional_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", mBean);
                toActivity(PromotionalActivity.class, bundle);
            }
        });
        tv_pub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消发布或者发布
                int state = (int) tv_pub.getTag();
                mRequest.state = state;
                mPresenter.updateState(mRequest);
                showProgress(getResources().getString(R.string.wait_moment));
            }
        });
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogHaveTitleWithTwoBtn.Builder builder = new DialogHaveTitleWithTwoBtn.Builder(ArtActivityDetailActivity.this);
                builder.setMessage("是否删除当前活动?");
                builder.setConfirm("确定");
                // The positive listener only closes the dialog; the delete request is sent from
                // the negative listener below.
                builder.setPositiveButton(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //state 活动状态 1：未发布 2：已发布 3: 删除
                        mRequest.state = 3;
                        // Reuses the shared request, so activity_id is the one showAllData set.
                        mPresenter.updateState(mRequest);
                        showProgress(getResources().getString(R.string.wait_moment));
                    }
                });
                builder.create().show();
            }
        });

        iv_activity_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // imgList is null when showAllData never found an image URL.
                if (imgList != null) {
                    // The list holds a single URL, so the browser opens at position 0 and loads it
                    // through imageEngine.
                    MNImageBrowser.with(ArtActivityDetailActivity.this)
                            .setTransformType(transformType)
                            .setIndicatorType(indicatorType)
                            .setIndicatorHide(false)
                            .setCustomShadeView(null)
                            .setCurrentPosition(0)
                            .setImageEngine(imageEngine)
                            .setImageList(imgList)
                            .setScreenOrientationType(screenOrientationType)
                            .show(iv_activity_img);
                }
            }
        });

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_art_detail);
    }

    @Override
    public void initPresenter() {
        // showAllData writes into mRequest, so this has to run before initView.
        mRequest = new UpdatePromotionalStateRequest();
        mPresenter = new UpdatePromotionalStatePresenterImpl(this);
    }

    /**
     * Holds the one image URL handed to the image browser.
     */
    ArrayList<String> imgList;//存储网络图片url集合or本地图片地址集合


    //动画效果
    public ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;
    //指示器效果
    public ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
    //屏幕显示方向
    public ImageBrowserConfig.ScreenOrientationType screenOrientationType = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;

    /**
     * Lets MNImageBrowser load images through Glide.
     */
    private ImageEngine imageEngine = new GlideImageEngine();

    /***************************************************************************************
     *                                以下实现 UpdatePromotionalStateView
     ***************************************************************************************
     */
    @Override
    public void updatePromotionalCallback(UpdatePromotionalStateResponse response) {
        // Code 0 is success. The toast follows the state that was sent in mRequest, not the state
        // returned.
        if (response.code == 0) {
            if (mRequest.state == 1) {
                Toast.makeText(this, "取消成功", Toast.LENGTH_SHORT).show();
            } else if (mRequest.state == 2) {
                Toast.makeText(this, "发布成功", Toast.LENGTH_SHORT).show();
            } else if (mRequest.state == 3) {
                Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
            }
            UpdatePromotionalStateResponse.StateBean bean = response.data;
            // Posts the returned state and stage, with the activity id, for any bus subscriber.
            BusProvider.getBusInstance().post(new UpdatePromotionalStateEevnt(mBean.id, bean.state, bean.stage));
            // State 3 means deleted, so the screen closes. Otherwise the buttons are redrawn with
            // the current user as uid, which selects the creator branch of updateView.
            if (bean.state == 3) {
                finish();
            } else {
                updateView(bean.state, bean.stage, mLoginInfo.getUid());
            }
        } else {
            // A non-zero code shows the server's message and leaves the view unchanged.
            Toast.makeText(this, response.msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A failed request leaves the screen as it is.
     */
    @Override
    public void updatePromotionalError() {

    }


    /**
     * Otto delivers this only while the activity is registered on the bus. The edit reply holds
     * only stage and is_finish, so the saved activity is read again and replaces the shown one.
     */
    @Subscribe
    public void subscribeEdit(EditPromotionalEevnt event) {
        // A new presenter is created per event, and the request uses the id of the activity
        // currently shown.
        new GetPromotionalDetailPresenterImpl(this).getActivityDetail(new GetPromotionalDetailRequest(mBean.id));
    }

    @Override
    public void getPromotionalDetailCallback(GetPromotionalDetailResponse response) {
        // Only a successful reply with data replaces mBean; otherwise the old content stays.
        if (response.code == 0 && response.data != null) {
            mBean = response.data;
            // Re-running showAllData also refreshes mRequest.activity_id and redraws the buttons
            // from the new state.
            showAllData();
        }
    }

    @Override
    public void getPromotionalDetailError() {

    }

}
