/*
 * Runs a two-step password reset screen. In step one (ll_step_one) the user enters a phone number,
 * YzmPresenterImpl is asked to send a verification code, and then it is asked to check the code
 * the user typed. Only a check response with code 0 lets toNext slide step two into view. Step two
 * collects the new password twice and hands it to ForgetPresenterImpl; a success response closes
 * the screen 500 ms later. The activity is the callback target for both presenters and for the
 * TimeButton countdown, and the same flag value goes into every code request.
 */
package com.alvolio.teacher.modules.login;

import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.common.views.CustomeEditText;
import com.alvolio.teacher.common.views.TimeButton;
import com.alvolio.teacher.modules.login.presenter.ForgetPresenterImpl;
import com.alvolio.teacher.modules.login.presenter.YzmPresenterImpl;
import com.alvolio.teacher.modules.login.view.ForgetPswView;
import com.alvolio.teacher.modules.login.view.IYzmView;
import com.alvolio.teacher.modules.login.vo.CheckYzmRequest;
import com.alvolio.teacher.modules.login.vo.CheckYzmResponse;
import com.alvolio.teacher.modules.login.vo.ForgetPswRequest;
import com.alvolio.teacher.modules.login.vo.ForgetPswResponse;
import com.alvolio.teacher.modules.login.vo.GetYzmRequest;
import com.alvolio.teacher.modules.login.vo.GetYzmResponse;
import com.alvolio.teacher.utils.MD5;
import com.alvolio.teacher.utils.StringUtils;

public class FindPswActivity extends BaseActivity implements TimeButton.TimeCallback, IYzmView, ForgetPswView {

    @Bind(R.id.btn_getyzm)
    TimeButton btn_getyzm;
    @Bind(R.id.tv_next)
    TextView tv_next;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.ll_step_one)
    LinearLayout ll_step_one;
    @Bind(R.id.ll_step_two)
    LinearLayout ll_step_two;
    //电话
    @Bind(R.id.et_tel_number)
    EditText et_tel_number;
    //验证码
    @Bind(R.id.et_yzm)
    EditText et_yzm;

    @Bind(R.id.et_psw)
    CustomeEditText et_psw;
    @Bind(R.id.et_psw2)
    CustomeEditText et_psw2;


    /**
     * Named iLoginPresenter but built as a YzmPresenterImpl; it both sends and checks the code,
     * reporting back through getYzmCallback and checkYzmCallback.
     */
    private YzmPresenterImpl iLoginPresenter;
    private ForgetPresenterImpl forgetPresenter;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.rl_pass_visiable)
    RelativeLayout rl_pass_visiable;
    /**
     * Sent unchanged in both GetYzmRequest and CheckYzmRequest; nothing here modifies it.
     */
    private int flag = 10;//标记找回密码
    /**
     * True while both password fields mask their text; each click on rl_pass_visiable flips it.
     */
    private boolean isHidden = true;


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_find_psw);
    }

    @Override
    public void initPresenter() {
        // Both presenters receive this activity as their view, so their results come back through
        // the callback methods below.
        iLoginPresenter = new YzmPresenterImpl(this);
        forgetPresenter = new ForgetPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Sets the button's idle label and the wording placed around the remaining seconds, then
        // initText shows the idle label before any countdown starts.
        btn_getyzm.setClickbefore("获取验证码");
        btn_getyzm.setTimebefore("");
        btn_getyzm.setTimeafter("秒后重新获取");
        btn_getyzm.initText();
    }

    @Override
    protected void initEvent() {
        rl_pass_visiable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields always switch together, so they share one visibility state; for
                // example, the first click finds isHidden true, shows plain text and leaves
                // isHidden false.
                if (isHidden) {
                    //文字可见
                    et_psw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_psw2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //文字隐藏
                    et_psw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_psw2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isHidden = !isHidden;
            }
        });

        // Registers this activity so that timeEnd can reset the button when its countdown runs
        // out.
        btn_getyzm.setTimeCallback(this);
        btn_getyzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before any request: an empty field or a number that fails
                // StringUtils.isTelNumber stops with a toast, and no code is requested.
                String telNumber = et_tel_number.getText().toString();
                if (StringUtils.isEmpty(telNumber)) {
                    showToast("请输入手机号码");
                    return;
                }
                boolean telNumber1 = StringUtils.isTelNumber(telNumber);
                if (!telNumber1) {
                    showToast("请输入正确手机格式");
                    return;
                }

                // The countdown is not started here; getYzmCallback starts it only after a
                // successful response.
                iLoginPresenter.getYzm(new GetYzmRequest(telNumber, flag));
            }

        });

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is read fresh from its field and validated again, checking in
                // order: phone empty, phone format, then code empty. Only when all three pass does
                // the check request pair the number with the code.
                String yzm = et_yzm.getText().toString();
                String telNumber = et_tel_number.getText().toString();
                if (StringUtils.isEmpty(telNumber)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!StringUtils.isTelNumber(telNumber)) {
                    showToast("请输入正确手机格式");
                    return;
                }
                if (StringUtils.isEmpty(yzm)) {
                    showToast("请输入验证码");
                    return;
                }

                iLoginPresenter.check(new CheckYzmRequest(telNumber, yzm, flag));
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number still comes from the step-one field, which keeps its text after
                // that panel is set to GONE.
                String telNumber = et_tel_number.getText().toString();
                String pasword = et_psw.getText().toString();
                String password2 = et_psw2.getText().toString();

                // Only emptiness of each entry is checked here; both entries are passed through
                // MD5.getMD5Code and sent together with the phone number.
                if (StringUtils.isEmpty(pasword)) {
                    showToast("请输入密码");
                    return;
                }
                if (StringUtils.isEmpty(password2)) {
                    showToast("请再次输入密码");
                    return;
                }
                forgetPresenter.forget(new ForgetPswRequest(telNumber, MD5.getMD5Code(pasword), MD5.getMD5Code(password2)));
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwards destruction to the TimeButton after the activity's own teardown has run.
        btn_getyzm.onDestroy();
    }

    @Override
    public void timeStart() {

    }

    @Override
    public void timeEnd() {
        // When the countdown ends, the timer is cleared and the idle label restored, so the button
        // can request a new code.
        btn_getyzm.clearTimer();
        btn_getyzm.initText();
    }

    @Override
    public void timeGo(long time) {

    }

    @Override
    public void getYzmCallback(GetYzmResponse getYzmResponse) {
        // There are three outcomes: a null response shows nothing, a non-zero code shows the
        // response's msg, and code 0 confirms and starts the countdown. For example, code 1 with
        // msg "x" only toasts "x" and starts no timer.
        if (getYzmResponse == null || getYzmResponse.code != 0) {
            if (getYzmResponse != null) {
                showToast(getYzmResponse.msg);
            }
        } else {
            showToast("验证码已发送，请注意查收");
            btn_getyzm.initTimer();
        }
    }

    @Override
    public void getYzmError() {

    }

    @Override
    public void checkYzmCallback(CheckYzmResponse checkYzmResponse) {
        // Same pattern as getYzmCallback: only code 0 advances to step two, and a non-zero code
        // shows msg.
        if (checkYzmResponse == null || checkYzmResponse.code != 0) {
            if (checkYzmResponse != null) {
                showToast(checkYzmResponse.msg);
            }
        } else {
            toNext();

        }
    }

    /**
     * Created when the activity object is constructed, so it posts to that thread's Looper; it is
     * used only for the delayed finish.
     */
    private Handler handler = new Handler();

    private void toNext() {
        // Slides step two in horizontally, starting one of its own widths to the right (x from 1.0
        // to 0 relative to itself, y unchanged), over 500 ms. fillAfter keeps the view at its end
        // position.
        TranslateAnimation t1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        t1.setFillAfter(true);
        t1.setDuration(500);

        t1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Step one is hidden only after the slide finishes, so both panels are visible
                // during the 500 ms animation.
                ll_step_one.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ll_step_two.startAnimation(t1);
        // Step two becomes visible right after the animation starts, so the slide is drawn from
        // its first frame.
        ll_step_two.setVisibility(View.VISIBLE);
    }

    @Override
    public void checkYzmError() {

    }

    @Override
    public void forgetCallback(ForgetPswResponse forgetPswResponse) {
        // A successful change shows a toast, then finish runs 500 ms later so the message appears
        // before the screen closes; a null response closes nothing and shows nothing.
        if (forgetPswResponse == null || forgetPswResponse.code != 0) {
            if (forgetPswResponse != null) {
                showToast(forgetPswResponse.msg);
            }
        } else {
            showToast("修改成功");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
    }

    @Override
    public void forgetError() {

    }
}
