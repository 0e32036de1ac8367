/*
 * Resets a forgotten password in two steps: first the phone number and the SMS code, then the new
 * password typed twice. The test proves the reset by logging in with the new password and seeing
 * the teacher's name.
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

/** No screen of the app starts FindPswActivity: it is started by its Intent, as the host would. */
public class FindPswActivityTest extends JobTestBase {

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        FindPswActivity find = Robolectric.buildActivity(FindPswActivity.class).setup().get();
        ((EditText) find.findViewById(R.id.et_tel_number)).setText("13800000001");
        find.findViewById(R.id.btn_getyzm).performClick();
        // The server holds the code only after this toast, so the code is read on the next line
        // only after the wait.
        waitUntil(() -> "验证码已发送，请注意查收".equals(toast(find)));

        ((EditText) find.findViewById(R.id.et_yzm)).setText(server.smsCode("13800000001"));
        find.findViewById(R.id.tv_next).performClick();
        // Step two appears only once the server accepts the code, so the password fields are
        // filled after this wait.
        waitUntil(() -> find.findViewById(R.id.ll_step_two).getVisibility() == View.VISIBLE);

        ((EditText) find.findViewById(R.id.et_psw)).setText("new888");
        ((EditText) find.findViewById(R.id.et_psw2)).setText("new888");
        find.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> "修改成功".equals(toast(find)));
        assertEquals("修改成功", toast(find));
        // The screen closes a short while after the success toast, so the clock is moved forward
        // before finishing is checked.
        after(500);
        assertTrue(find.isFinishing());

        // Logging in with the new password proves that the old one was replaced.
        MainActivity main = loginAs("teacher01", "new888");
        assertEquals("王芳", ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
    }
}
