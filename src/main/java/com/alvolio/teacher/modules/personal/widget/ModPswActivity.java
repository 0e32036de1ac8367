/*
 * Lets a teacher change their password. The submit click checks the typed old password against the
 * one saved in shared preferences under "password" and requires the new and confirm fields to be
 * filled. It then sends MD5 hashes of all three through the presenter created in initPresenter.
 * The presenter reports back through modPswCallBack; a code of 0 clears the saved password and
 * schedules logout and a return to the login screen. Two toggles switch the new and confirm fields
 * between masked and plain text.
 */
package com.alvolio.teacher.modules.personal.widget;

import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.alvolio.teacher.AppContext;
import com.alvolio.teacher.AppManager;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.base.BaseResponse;
import com.alvolio.teacher.common.net.OkHttpNetCenter;
import com.alvolio.teacher.modules.login.LoginActivity;
import com.alvolio.teacher.modules.personal.presenter.ModPswPresenterImp;
import com.alvolio.teacher.modules.personal.view.IModPswView;
import com.alvolio.teacher.modules.personal.vo.ModPswRequest;
import com.alvolio.teacher.utils.MD5;
import com.alvolio.teacher.utils.SharedPreferencesUtils;
import com.alvolio.teacher.utils.StringUtils;

public class ModPswActivity extends BaseActivity implements IModPswView {
    @Bind(R.id.et_old_psw)
    EditText et_old_psw;
    @Bind(R.id.et_psw)
    EditText et_psw;
    @Bind(R.id.et_psw2)
    EditText et_psw2;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.tv_pass_visiable)
    TextView tv_pass_visiable;

    @Bind(R.id.tv_pass_visiable2)
    TextView tv_pass_visiable2;

    /**
     * Set only in initPresenter; the submit click calls it, so initPresenter must run before any
     * click is handled.
     */
    private ModPswPresenterImp pswPresenterImp;
    /**
     * Created with no Looper argument, so it posts to the thread that builds the activity, the
     * main thread, where the delayed teardown in modPswCallBack must run.
     */
    private Handler handler = new Handler();

    /**
     * true means the next click on tv_pass_visiable reveals et_psw; each click flips it. isHidden2
     * does the same for et_psw2 and tv_pass_visiable2.
     */
    private boolean isHidden = true;
    private boolean isHidden2 = true;

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initEvent() {
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPsw = et_old_psw.getText().toString();
                // With nothing saved the default "" comes back, so any non-empty old password
                // fails the comparison. The comparison uses plain text, before hashing.
                String myPsw = (String) SharedPreferencesUtils.getParam(ModPswActivity.this,"password","");
                String newPsw = et_psw.getText().toString();
                String rePsw = et_psw2.getText().toString();
                // Checks run in order and stop at the first failure, so only one toast shows; an
                // empty old field reports that even if every field is empty.
                if (StringUtils.isEmpty(oldPsw)) {
                    showToast("请输入旧密码");
                } else if (!myPsw.equals(oldPsw)) {
                    showToast("请输入正确的旧密码");
                } else if (StringUtils.isEmpty(newPsw)) {
                    showToast("请输入新密码");
                } else if (StringUtils.isEmpty(rePsw)) {
                    showToast("请输入确认密码");
                } else {
                    // Each field is hashed separately; the request carries only the three hashes.
                    pswPresenterImp.modPsw(new ModPswRequest(MD5.getMD5Code(oldPsw),MD5.getMD5Code(newPsw),MD5.getMD5Code(rePsw)));
                }

            }
        });

        tv_pass_visiable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //切换后将EditText光标置于末尾
                if (isHidden){
                    // HideReturnsTransformationMethod draws the characters as typed;
                    // PasswordTransformationMethod masks them.
                    et_psw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    et_psw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isHidden = !isHidden;
                et_psw.postInvalidate();
                CharSequence charSequence = et_psw.getText();
                // Selection works on a Spannable; the instanceof check guards the cast.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });

        // Same toggle as above for the confirm field, with its own flag so each field's state is
        // independent.
        tv_pass_visiable2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //切换后将EditText光标置于末尾
                if (isHidden2){
                    et_psw2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    et_psw2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isHidden2 = !isHidden2;
                et_psw2.postInvalidate();
                CharSequence charSequence = et_psw2.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_mod_psw);
    }

    @Override
    public void initPresenter() {
        pswPresenterImp = new ModPswPresenterImp(this);
    }

    @Override
    public void modPswCallBack(BaseResponse response) {
        // A null response is ignored; a non-zero code shows the server's msg instead.
        if (response!=null && response.code  == 0) {
            showToast("修改成功，请重新登录");
            // Clears the saved password, so the old-password check on this device no longer
            // matches it.
            SharedPreferencesUtils.setParam(this,"password","");
            // The teardown runs 500 ms later on the main-thread handler. It removes the network
            // headers, logs out, finishes all activities, then opens the login screen and finishes
            // this one, in that order.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    OkHttpNetCenter.getInstance().removeAllHeaders();
                    AppContext.getInstance().logout();
                    AppManager.getAppManager().finishAllActivity();
                    toActivity(LoginActivity.class);
                    finish();
                }
            },500);

        } else if (response != null) {
            showToast(response.msg);
        }
    }

    /**
     * Errors reported by the presenter leave the screen unchanged.
     */
    @Override
    public void modPswError() {
    }
}
