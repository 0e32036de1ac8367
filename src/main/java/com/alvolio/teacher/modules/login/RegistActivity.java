/*
 * Runs a two-step sign-up screen. Step one takes a phone number and a code sent to it; step two
 * takes a name and a password typed twice. Click listeners check input locally and pass request
 * objects to two presenters, which answer through the IYzmView and IRegisteView callbacks. Those
 * callbacks either toast the server message or move the flow on. A successful code check slides
 * ll_step_two in over ll_step_one, and a successful registration closes the activity 500 ms later.
 * Both presenters are created in initPresenter and must exist before any click reaches a listener.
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
import android.widget.TextView;

import butterknife.Bind;

import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.common.views.CustomeEditText;
import com.alvolio.teacher.common.views.TimeButton;
import com.alvolio.teacher.modules.login.presenter.RegistePresenterImpl;
import com.alvolio.teacher.modules.login.presenter.YzmPresenterImpl;
import com.alvolio.teacher.modules.login.view.IRegisteView;
import com.alvolio.teacher.modules.login.view.IYzmView;
import com.alvolio.teacher.modules.login.vo.CheckYzmRequest;
import com.alvolio.teacher.modules.login.vo.CheckYzmResponse;
import com.alvolio.teacher.modules.login.vo.GetYzmRequest;
import com.alvolio.teacher.modules.login.vo.GetYzmResponse;
import com.alvolio.teacher.modules.login.vo.RegisteResponse;
import com.alvolio.teacher.modules.login.vo.RegisterRequest;
import com.alvolio.teacher.utils.MD5;
import com.alvolio.teacher.utils.StringUtils;

public class RegistActivity extends BaseActivity implements TimeButton.TimeCallback,IYzmView,IRegisteView{
    @Bind(R.id.btn_getyzm)
    TimeButton btn_getyzm;
    @Bind(R.id.tv_next)
    TextView tv_next;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.tv_pass_visiable)
    TextView tv_pass_visiable;
    @Bind(R.id.ll_step_one)
    LinearLayout ll_step_one;
    @Bind(R.id.ll_step_two)
    LinearLayout ll_step_two;
    @Bind(R.id.et_tel_number)
    EditText et_tel_number;
    @Bind(R.id.et_yzm)
    EditText et_yzm;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_psw)
    CustomeEditText et_psw;
    @Bind(R.id.et_psw2)
    CustomeEditText et_psw2;
    private YzmPresenterImpl iLoginPresenter;
    private RegistePresenterImpl registePresenter;
    /**
     * flag goes unchanged into both the get and the check requests; nothing here alters it.
     */
    private int flag=9;
    /**
     * Tracks whether the password fields are masked. It starts true, so the first tap on
     * tv_pass_visiable shows both fields as plain text.
     */
    private boolean isHidden=true;
    /**
     * Created with the constructing thread's looper, so the delayed finish in registerCallBack
     * runs on that thread.
     */
    Handler handler=new Handler();

    @Override
    protected void initView() {
        super.initView();
        // Sets the idle label and the text shown after the remaining seconds; initText then shows
        // the idle label.
        btn_getyzm.setClickbefore("获取验证码");
        btn_getyzm.setTimebefore("");
        btn_getyzm.setTimeafter("秒后重新获取");
        btn_getyzm.initText();
    }

    @Override
    protected void initEvent() {
        btn_getyzm.setTimeCallback(this);
        tv_pass_visiable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields switch together so they always share one masking mode; the flag
                // flips only after the switch.
                if(isHidden){
                    et_psw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_psw2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    et_psw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_psw2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isHidden=!isHidden;
            }
        });

        btn_getyzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The number is checked for emptiness and then for format, each failure stopping
                // with its own toast; only a number that passes both reaches the presenter.
                String tel=et_tel_number.getText().toString();
                if(StringUtils.isEmpty(tel)){
                    showToast("请输入手机号码");
                    return;
                }

                if(!StringUtils.isTelNumber(tel)){
                    showToast("请输入正确手机格式");
                    return;
                }
                // The countdown is not started here; it starts in getYzmCallback once the server
                // reports code 0.
                iLoginPresenter.getYzm(new GetYzmRequest(tel,flag));
            }
        });
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Runs the same phone checks as the send button, plus a non-empty code; the code's
                // format is not checked locally.
                String yzm=et_yzm.getText().toString();
                String tel=et_tel_number.getText().toString();
                if(StringUtils.isEmpty(tel)){
                    showToast("请输入手机号码");
                    return;
                }

                if(!StringUtils.isTelNumber(tel)){
                    showToast("请输入正确手机格式");
                    return;
                }
                if(StringUtils.isEmpty(yzm)){
                    showToast("请输入验证码");
                    return;
                }

                iLoginPresenter.check(new CheckYzmRequest(tel,yzm,flag));
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two password fields are validated here; the phone number is read again
                // from the step-one field.
                String tel=et_tel_number.getText().toString();
                String name=et_name.getText().toString();
                String psw=et_psw.getText().toString();
                String rePsw=et_psw2.getText().toString();
                if(StringUtils.isEmpty(psw)){
                    showToast("请输入密码");
                    return;
                }
                if(StringUtils.isEmpty(rePsw)){
                    showToast("请再次输入密码");
                    return;
                }
                if(!rePsw.equals(psw)){
                    showToast("两次密码不一致");
                    return;
                }


               // The request receives MD5.getMD5Code of each entry rather than the typed text, and
               // the literal "android" fills its last argument.
               registePresenter.register(new RegisterRequest(tel,name,MD5.getMD5Code(psw),MD5.getMD5Code(rePsw),"android"));
            }
        });

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_regist);
    }

    @Override
    public void initPresenter() {
        iLoginPresenter =new YzmPresenterImpl(this);
        registePresenter=new RegistePresenterImpl(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown button gets its own destroy call after the activity's teardown has run.
        btn_getyzm.onDestroy();
    }

    @Override
    public void timeStart() {

    }

    @Override
    public void timeEnd() {
        // Stops the timer and puts back the idle label set in initView.
        btn_getyzm.clearTimer();
        btn_getyzm.initText();
    }

    @Override
    public void timeGo(long time) {

    }

    @Override
    public void getYzmCallback(GetYzmResponse getYzmResponse) {
        // A null response shows nothing. Code 0 starts the countdown after the toast, and any
        // other code toasts the server's msg.
        if(getYzmResponse!=null&&getYzmResponse.code==0){
            showToast("验证码已发送，请注意查收");
            btn_getyzm.initTimer();
        }else if(getYzmResponse!=null){
            showToast(getYzmResponse.msg);
        }
    }

    @Override
    public void getYzmError() {

    }


    @Override
    public void checkYzmCallback(CheckYzmResponse checkYzmResponse) {
        // Only a non-null response with code 0 advances; a non-zero code toasts msg, and a null
        // response is ignored.
        if(checkYzmResponse==null||checkYzmResponse.code!=0){
            if(checkYzmResponse!=null){
                showToast(checkYzmResponse.msg);
            }
        }else {
            toNext();
        }
    }

    @Override
    public void checkYzmError() {

    }

    private void toNext() {
        // ll_step_two starts one full width of itself to the right and ends at its own place, with
        // no vertical move. For a layout 1080 pixels wide, the x offset runs from 1080 to 0 over
        // 500 ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,1,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0);
        // fillAfter keeps the end position once the animation stops.
        animation.setFillAfter(true);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Step one is hidden only when the slide ends, so it stays under step two while
                // step two moves in.
                ll_step_one.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ll_step_two.startAnimation(animation);
        // Step two becomes visible in the same pass that starts its slide.
        ll_step_two.setVisibility(View.VISIBLE);


    }

    @Override
    public void registerCallBack(RegisteResponse registeResponse) {
        // Follows the same pattern: code 0 is success, any other code toasts msg, and null is
        // ignored.
        if(registeResponse!=null&&registeResponse.code==0){
            showToast("注册成功");
            // finish runs 500 ms after the success toast, posted through the field handler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                   finish();
                }
            },500);

        }else if(registeResponse!=null){
            showToast(registeResponse.msg);
        }

    }

    @Override
    public void registerError() {

    }
}
