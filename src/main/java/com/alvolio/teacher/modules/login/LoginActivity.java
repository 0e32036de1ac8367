/*
 * Runs the login screen as the ILoginView of a LoginPresenterImpl. BaseActivity hooks prefill
 * saved credentials, size the background and wire the click handlers. A login click validates the
 * inputs, saves them, hashes the password with MD5 and hands a LoginRequest to the presenter. The
 * presenter answers through getLoginCallback or getLoginError, which hide the progress indicator
 * and either open MainActivity or show a LoginErrorDialog. The shared state is the mask flag, the
 * presenter, and an error string that initData reads from the intent and initView then uses, so
 * initData must run before initView.
 */
package com.alvolio.teacher.modules.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alvolio.teacher.AppContext;
import com.alvolio.teacher.AppManager;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.common.net.OkHttpNetCenter;
import com.alvolio.teacher.common.views.CustomeEditText;
import com.alvolio.teacher.common.views.LoginErrorDialog;
import com.alvolio.teacher.modules.login.presenter.LoginPresenterImpl;
import com.alvolio.teacher.modules.login.view.ILoginView;
import com.alvolio.teacher.modules.login.vo.LoginRequest;
import com.alvolio.teacher.modules.login.vo.LoginResponse;
import com.alvolio.teacher.modules.main.widget.MainActivity;
import com.alvolio.teacher.utils.CommonUtils;
import com.alvolio.teacher.utils.DisplayUtil;
import com.alvolio.teacher.utils.MD5;
import com.alvolio.teacher.utils.SharedPreferencesUtils;
import com.alvolio.teacher.utils.StringUtils;
import com.alvolio.teacher.utils.TDevice;
import com.alvolio.teacher.utils.Toast;

public class LoginActivity extends BaseActivity implements ILoginView {

    @Bind(R.id.tv_login)
    TextView tv_login;           //登录
    @Bind(R.id.tv_forget)
    TextView tv_forget;          //忘记密码
    @Bind(R.id.tv_version)
    TextView tv_version;         //版本号
    @Bind(R.id.tv_pass_visiable)
    TextView tv_pass_visiable;   //密码是否可见
    @Bind(R.id.rl_pass_visiable)
    RelativeLayout rl_pass_visiable;  //密码是否可见
    @Bind(R.id.et_name)
    CustomeEditText et_name;          //账号
    @Bind(R.id.et_password)
    CustomeEditText et_password;      //密码
    @Bind(R.id.iv_login_bg)
    ImageView iv_login_bg;            //登录背景
    @Bind(R.id.tv_initial)
    TextView tv_initial;              //初始密码

    /**
     * True means the password field is masked; each click on rl_pass_visiable flips it.
     */
    private boolean isHidden = true;         //控制密码显示的隐藏
    /**
     * Set only in initPresenter; the login click dereferences it, so initPresenter must have run
     * before the user can click.
     */
    private LoginPresenterImpl loginPresenter;
    /**
     * Null unless the launching intent carries it; initView only checks that it is non-empty, not
     * its value.
     */
    private String loginError;               //登录错误

    @Override
    protected void initData() {
        super.initData();
        // The intent may lack a bundle under key "bundle", in which case loginError stays null and
        // no toast is scheduled.
        Bundle data = getIntent().getBundleExtra("bundle");
        if (data != null) {
            loginError = data.getString("state");
        }

        // Prefills from preferences with "" as the default, so a first launch shows empty fields.
        // The stored values come from the last login click that passed validation.
        et_name.setText((String) SharedPreferencesUtils.getParam(LoginActivity.this, "account", ""));
        et_password.setText((String) SharedPreferencesUtils.getParam(LoginActivity.this, "password", ""));
    }

    @Override
    protected void initView() {
        tv_version.setText("版本号：V" + TDevice.getVersionName());
        if(!StringUtils.isEmpty(loginError)){
            // The toast is posted 500 ms later on a Handler bound to the current thread's looper
            // rather than shown at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(LoginActivity.this, "密码错误", Toast.LENGTH_SHORT).show();
                }
            }, 500);
        }

        FrameLayout.LayoutParams para;
        // The cast assumes iv_login_bg's parent in activity_login is a FrameLayout; any other
        // parent throws ClassCastException.
        para = (FrameLayout.LayoutParams) iv_login_bg.getLayoutParams();
        // Stretches the background to the full display size in pixels reported by DisplayUtil.
        para.width = DisplayUtil.getWidthInPx(LoginActivity.this);
        para.height = DisplayUtil.getHeightInPx(LoginActivity.this);
        iv_login_bg.setLayoutParams(para);
    }

    @Override
    protected void initEvent() {
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = et_name.getText().toString();
                String psw = et_password.getText().toString();

                // The account is checked first, so when both fields are empty only the account
                // toast appears.
                if (StringUtils.isEmpty(account)) {
                    showToast("请输入帐号");
                } else if (StringUtils.isEmpty(psw)) {
                    showToast("请输入密码");
                } else {
                    // Credentials are saved before the request is sent, so they are prefilled next
                    // time even if this login fails.
                    SharedPreferencesUtils.setParam(LoginActivity.this, "account", account);
                    SharedPreferencesUtils.setParam(LoginActivity.this, "password", psw);
                    showProgress("正在登录");
                    // Only the MD5 hash of the password reaches the request; the LoginRequest
                    // constructor takes the hash first and the account second.
                    String md5 = MD5.getMD5Code(psw);
                    loginPresenter.login(new LoginRequest(md5, account));
                }
            }
        });

        tv_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //忘记密码
                showLoginDialog("请联系管理员找回密码","忘记密码");
            }
        });

        //控制密码键入的可见和隐藏
        rl_pass_visiable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While masked, HideReturnsTransformationMethod shows the text in plain form;
                // otherwise PasswordTransformationMethod masks it again. The flag is flipped only
                // afterwards.
                if (isHidden) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isHidden = !isHidden;
                et_password.postInvalidate();
                // Moves the cursor to the end of the text after the transformation changes, so
                // typing continues after the last character.
                CharSequence charSequence = et_password.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });

        //初始密码
        tv_initial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String account = et_name.getText().toString();
                // Empty accounts get a toast, accounts that CommonUtils.isMobile accepts get a
                // different toast, and only other accounts have the fixed initial password filled
                // in.
                if (StringUtils.isEmpty(account)) {
                    showToast("请输入帐号");
                } else if (CommonUtils.isMobile(account)) {
                    showToast("手机号无法获取初始密码，请输入系统帐号");
                } else {
                    et_password.setText("123456");
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initPresenter() {
        loginPresenter = new LoginPresenterImpl(this);
    }

    @Override
    public void onBackPressed() {
        // Back exits the whole app through AppManager instead of just closing this screen.
        AppManager.getAppManager().appExit(this);
    }

    @Override
    public void getLoginCallback(LoginResponse loginResponse) {
        hideProgress();
        // Success requires a non-null response with code 0. Headers are removed before the login
        // info is stored, and finish() keeps Back from returning to this screen.
        if (loginResponse != null && loginResponse.code == 0) {
            //去除请求头
            OkHttpNetCenter.getInstance().removeAllHeaders();
            //存储登录信息
            AppContext.getInstance().loginSuccess(loginResponse);
            toActivity(MainActivity.class);
            finish();
        } else {
            hideProgress();
            // A null response shows the dialog with an empty message; the title is always empty on
            // this path.
            showLoginDialog(loginResponse != null ? loginResponse.msg : "", "");
        }
    }

    @Override
    public void getLoginError() {
        hideProgress();
        // Called by the presenter when the request itself fails, as opposed to a rejected login.
        showLoginDialog("网络异常", "");
    }

    /**
     * The dialog's only button just dismisses it, leaving the user on the login screen.
     */
    public void showLoginDialog(String message, String title){
        //自定义的dialog显示登录错误信息
        LoginErrorDialog.Builder builder = new LoginErrorDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
