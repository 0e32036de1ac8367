/*
 * Registers a new teacher by phone. The flow is an SMS code, then a name and a password typed
 * twice. A mismatched confirmation is refused, the matching one registers, and logging in with the
 * new account shows the chosen name. A second test shows that a wrong code keeps the form on its
 * first step.
 */
package com.alvolio.teacher.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvolio.teacher.JobTestBase;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.widget.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** No screen of the app starts RegistActivity: it is started by its Intent, as the host would. */
public class RegistActivityTest extends JobTestBase {

    @Test
    public void newTeacherRegistersWithAnSmsCodeAndCanLogIn() throws Exception {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        ((EditText) regist.findViewById(R.id.et_tel_number)).setText("13700001111");
        regist.findViewById(R.id.btn_getyzm).performClick();
        // The server has a code for this number only after the send succeeds, hence the wait
        // before it is read.
        waitUntil(() -> "验证码已发送，请注意查收".equals(toast(regist)));

        ((EditText) regist.findViewById(R.id.et_yzm)).setText(server.smsCode("13700001111"));
        regist.findViewById(R.id.tv_next).performClick();
        // Step two opens only after the server accepts the code.
        waitUntil(() -> regist.findViewById(R.id.ll_step_two).getVisibility() == View.VISIBLE);

        ((EditText) regist.findViewById(R.id.et_name)).setText("陈老师");
        ((EditText) regist.findViewById(R.id.et_psw)).setText("abc123");
        ((EditText) regist.findViewById(R.id.et_psw2)).setText("abc124");
        // The confirmation differs only in its last character. The refusal toast is read at once
        // without waiting, so this check runs before any request is sent.
        regist.findViewById(R.id.tv_submit).performClick();
        assertEquals("两次密码不一致", toast(regist));

        ((EditText) regist.findViewById(R.id.et_psw2)).setText("abc123");
        regist.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> "注册成功".equals(toast(regist)));
        assertEquals("注册成功", toast(regist));
        // The screen closes a short while after the success toast, so the clock is moved on before
        // finishing is checked.
        after(500);
        assertTrue(regist.isFinishing());

        // Logging in with the new phone account shows the registered name, which proves that the
        // name was stored.
        MainActivity main = loginAs("13700001111", "abc123");
        assertEquals("陈老师", ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
    }

    @Test
    public void wrongSmsCodeKeepsTheFirstStep() throws Exception {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        ((EditText) regist.findViewById(R.id.et_tel_number)).setText("13700001111");
        regist.findViewById(R.id.btn_getyzm).performClick();
        waitUntil(() -> "验证码已发送，请注意查收".equals(toast(regist)));
        // Picks whichever of two six-digit strings differs from the code that was sent, so the
        // typed code can never match by chance.
        String wrong = "000000".equals(server.smsCode("13700001111")) ? "111111" : "000000";
        ((EditText) regist.findViewById(R.id.et_yzm)).setText(wrong);
        regist.findViewById(R.id.tv_next).performClick();
        waitUntil(() -> "验证码错误".equals(toast(regist)));

        assertEquals("验证码错误", toast(regist));
        // Step two stays hidden, so the form has not moved on.
        assertTrue(regist.findViewById(R.id.ll_step_two).getVisibility() != View.VISIBLE);
    }
}
