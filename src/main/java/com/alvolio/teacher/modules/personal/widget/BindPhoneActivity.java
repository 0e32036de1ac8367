/*
 * Lets the teacher bind a phone number using an SMS code. The code button checks the number and
 * asks YzmPresenterImpl for a code. The countdown starts only when getYzmCallback reports success,
 * and timeEnd restores the button. The bind button checks the number and code, fills the shared
 * BindPhoneRequest and passes it to BindPhonePresenterImpl. On success bindPhoneCallback stores
 * the number in the login info, posts a BindPhoneEvent and closes the screen. Both click handlers
 * use the objects made in initPresenter, so it must run before any click.
 */
package com.alvolio.teacher.modules.personal.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.alvolio.teacher.AppContext;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.common.views.TimeButton;
import com.alvolio.teacher.event.BindPhoneEvent;
import com.alvolio.teacher.modules.login.presenter.BindPhonePresenterImpl;
import com.alvolio.teacher.modules.login.presenter.YzmPresenterImpl;
import com.alvolio.teacher.modules.login.view.BindPhoneView;
import com.alvolio.teacher.modules.login.view.IYzmView;
import com.alvolio.teacher.modules.login.vo.BindPhoneRequest;
import com.alvolio.teacher.modules.login.vo.BindPhoneResponse;
import com.alvolio.teacher.modules.login.vo.CheckYzmResponse;
import com.alvolio.teacher.modules.login.vo.GetYzmRequest;
import com.alvolio.teacher.modules.login.vo.GetYzmResponse;
import com.alvolio.teacher.utils.StringUtils;

public class BindPhoneActivity extends BaseActivity implements BindPhoneView,
        TimeButton.TimeCallback, IYzmView {

    @Bind(R.id.tv_bind)
    TextView tv_bind;

    @Bind(R.id.btn_getyzm)
    TimeButton btn_getyzm;

    @Bind(R.id.et_tel_number)
    EditText et_tel_number;

    @Bind(R.id.et_yzm)
    EditText et_yzm;

    BindPhonePresenterImpl phonePresenter;

    /**
     * Created once in initPresenter and reused. Each bind click overwrites code and phone before
     * sending it.
     */
    BindPhoneRequest request;
    /**
     * Kept from the last bind click, so bindPhoneCallback saves and announces the number that was
     * actually submitted. The get-code click uses its own local copy and leaves this field
     * unchanged.
     */
    private String tel;

    /**
     * Passed unchanged as the second argument of every GetYzmRequest.
     */
    private int flag=11;
    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initEvent() {
        tv_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String yzm = et_yzm.getText().toString();
                tel = et_tel_number.getText().toString();
                // Checks run in order and stop at the first failure, each with its own toast: an
                // empty number, then a number StringUtils.isTelNumber rejects, then an empty code.
                if (StringUtils.isEmpty(tel)) {
                    showToast("请输入手机号码");
                } else if (!StringUtils.isTelNumber(tel)) {
                    showToast("请输入正确手机格式");
                } else  if (StringUtils.isEmpty(yzm)) {
                    showToast("请输入验证码");
                } else {
                    request.code=yzm;
                    request.phone=tel;
                    phonePresenter.bindPhone(request);
                }
            }
        });

        btn_getyzm.setTimeCallback(this);
        btn_getyzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tel = et_tel_number.getText().toString();
                if (StringUtils.isEmpty(tel)) {
                    showToast("请输入手机号码");
                } else if (!StringUtils.isTelNumber(tel)) {
                    showToast( "请输入正确手机格式");
                } else {
                    // No timer starts here. The button counts down only after a successful reply
                    // in getYzmCallback, so a failed request leaves it clickable.
                    iLoginPresenter.getYzm(new GetYzmRequest(tel,flag));
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_bind_phone);
    }

    @Override
    protected void initView() {
        super.initView();
        // The button's texts are configured before initText is called.
        btn_getyzm.setClickbefore("获取验证码");
        btn_getyzm.setTimebefore("");
        btn_getyzm.setTimeafter("秒后重新获取");
        btn_getyzm.initText();
    }

    @Override
    public void initPresenter() {
        phonePresenter = new BindPhonePresenterImpl(this);
        iLoginPresenter=new YzmPresenterImpl(this);
        request = new BindPhoneRequest();
    }

    @Override
    public void bindPhoneCallback(BindPhoneResponse phoneResponse) {
        // Only code 0 counts as success. Any other code shows the server message, and a null
        // response is ignored without feedback.
        if (null != phoneResponse && phoneResponse.code == 0) {
            // Sets the phone on the login info from AppContext, then notifies listeners through
            // the event before closing.
            AppContext.getInstance().getLoginInfoFromDb().setPhone(tel);
            sendEvent(new BindPhoneEvent(tel));
            this.finish();
        } else if (null != phoneResponse) {
            showToast(phoneResponse.msg);
        }
    }

    @Override
    public void bindPhoneError() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown button gets its own teardown call after the activity's.
        btn_getyzm.onDestroy();
    }


    /**
     * 获取验证码回调
     *
     * @param getYzmResponse
     */
    @Override
    public void getYzmCallback(GetYzmResponse getYzmResponse) {
        // The countdown begins only on code 0, right after the sent-code toast.
        if (null != getYzmResponse && getYzmResponse.code == 0) {
            showToast("验证码已发送，请注意查收");
            btn_getyzm.initTimer();
        } else if (null != getYzmResponse) {
            showToast(getYzmResponse.msg);
        }
    }

    @Override
    public void getYzmError() {

    }


    @Override
    public void checkYzmCallback(CheckYzmResponse checkYzmResponse) {

    }

    @Override
    public void checkYzmError() {

    }



    @Override
    public void timeStart() {

    }

    @Override
    public void timeEnd() {
        // When the countdown ends, the timer is cleared and the first label restored, so the user
        // can ask for a new code.
        btn_getyzm.clearTimer();
        btn_getyzm.initText();
    }

    @Override
    public void timeGo(long time) {

    }

    private YzmPresenterImpl iLoginPresenter;
}
