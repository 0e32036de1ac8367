/*
 * Builds the teacher's personal page. initView fills the name, the account, a total count of
 * classes across all grades, and the bound phone from the stored login info. initEvent sends each
 * row to its own screen, except the subject row, which opens a bottom wheel picker over the two
 * SUBJECT entries. An Otto subscriber rewrites the phone label when a BindPhoneEvent is delivered.
 */
package com.alvolio.teacher.modules.personal.widget;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.alvolio.teacher.AppContext;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseFragment;
import com.alvolio.teacher.common.views.SelectWindow;
import com.alvolio.teacher.event.BindPhoneEvent;
import com.alvolio.teacher.modules.login.beans.RoomBean;
import com.alvolio.teacher.utils.StringUtils;

import java.util.ArrayList;
import java.util.Map;

public class PersonalSettingFragment extends BaseFragment {
    @Bind(R.id.parent)
    View parent;
    @Bind(R.id.rl_setting)
    RelativeLayout rl_setting;
    @Bind(R.id.rl_feedback)
    RelativeLayout rl_feedback;
    @Bind(R.id.rl_teach_subject)
    RelativeLayout rl_teach_subject;
    @Bind(R.id.rl_my_class)
    RelativeLayout rl_my_class;
    @Bind(R.id.rl_about)
    RelativeLayout rl_about;
    @Bind(R.id.rl_bind_phone)
    RelativeLayout rl_bind_phone;
    @Bind(R.id.photo)
    ImageView photo;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_account)
    TextView tv_account;
    @Bind(R.id.tv_my_class)
    TextView tv_my_class;
    @Bind(R.id.tv_bind_phone)
    TextView tv_bind_phone;

    @Bind(R.id.rl_store)
    RelativeLayout rl_store;

    private String[] SUBJECT = {"音乐", "美术"};

    /**
     * Replaced on each showSelectSubject call; the listeners read this field, so they act on the
     * most recently created window.
     */
    private SelectWindow mWindow;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_setting;
    }

    @Override
    public void initEvent() {
        rl_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(SettingActivity.class);
            }
        });
        rl_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(FeedBackActivity.class);
            }
        });
        rl_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(AboutActivity.class);
            }
        });
        rl_bind_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(BindPhoneActivity.class);
            }
        });

        rl_teach_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectSubject();
            }
        });

        rl_my_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(MyClassActivity.class);
            }
        });

        rl_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toActivity(PointsMallActivity.class);
            }
        });
    }

    @Override
    public void initData() {

    }


    @Override
    public void initView() {
        tv_name.setText("姓名：" + AppContext.getInstance().getLoginInfoFromDb().getTeacher_name());
        tv_account.setText("帐号：" + AppContext.getInstance().getLoginInfoFromDb().getAccount());

        // Counts classes over every grade. For example, {"1": [a, b], "2": [c]} gives 3, shown as
        // "3个班级". A null or empty map gives "0个班级".
        int classNum = 0;
        Map<String, ArrayList<RoomBean>> roomMaps = AppContext.getInstance().getLoginInfoFromDb().getRooms();
        if (roomMaps!=null && roomMaps.size() > 0) {
            for (String s : roomMaps.keySet()) {
                for (RoomBean bean : roomMaps.get(s)) {
                    classNum++;
                }
            }
        }
        tv_my_class.setText(classNum + "个班级");

        // An empty stored phone shows the unbound label; otherwise the number itself is shown.
        if (StringUtils.isEmpty(AppContext.getInstance().getLoginInfoFromDb().getPhone())) {
            tv_bind_phone.setText("未绑定");
        } else {
            tv_bind_phone.setText(AppContext.getInstance().getLoginInfoFromDb().getPhone());
        }
    }

    private void showSelectSubject() {
        mWindow = new SelectWindow(getBaseActivity());
        // The wheel is registered under the same key that the OK handler later passes to
        // getValues().get to read the chosen index.
        mWindow.addWheelView("", SUBJECT, 0);
        mWindow.setType("选择学科");
        // Shown anchored to parent at the bottom, centred horizontally, with zero offsets.
        mWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //点击确定
        mWindow.setOnClickOk(new SelectWindow.OnClickOk() {
            @Override
            public void dismiss() {
                // Closes the picker first; the selected position is then read back as an Integer.
                mWindow.dismiss();
                // 获取所需数据
                int index = (Integer) mWindow.getValues().get("");
            }
        });
        //点击取消
        mWindow.setOnClickCancel(new SelectWindow.OnClickCancel() {
            @Override
            public void dismiss() {
                mWindow.dismiss();
            }
        });
        //点击消失
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity to the activity window whenever the picker closes.
                setBackgroundAlpha(1f);
            }
        });
    }

    //设置添加屏幕的背景透明度
    public void setBackgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window. The change takes effect only once the
        // attributes are written back with setAttributes.
        WindowManager.LayoutParams lp = getBaseActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getBaseActivity().getWindow().setAttributes(lp);

    }

    /**
     * Puts event.phone straight into the label, replacing either the unbound text or a previous
     * number.
     */
    @Subscribe
    public void subscribeBindPhoneEvent(BindPhoneEvent event) {
        tv_bind_phone.setText(event.phone);
    }
}
