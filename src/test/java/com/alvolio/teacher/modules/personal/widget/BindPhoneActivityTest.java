/*
 * Walks through binding a phone number from a teacher's profile. It enters a number and asks for
 * an SMS code, then waits for the sent toast. It first submits a code that cannot match the
 * server's and expects the error toast. It then submits the server's real code and checks that the
 * screen closes and the profile shows the new number.
 */
package com.alvolio.teacher.modules.personal.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alvolio.teacher.JobTestBase;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.main.widget.MainActivity;

import org.junit.Test;

public class BindPhoneActivityTest extends JobTestBase {

    @Test
    public void phoneIsBoundWithTheSmsCodeAndShownOnTheProfile() throws Exception {
        MainActivity main = loginAs("teacher02", "123456");
        BindPhoneActivity bind = openFromProfile(main, R.id.rl_bind_phone);
        ((EditText) bind.findViewById(R.id.et_tel_number)).setText("13912345678");
        bind.findViewById(R.id.btn_getyzm).performClick();
        waitUntil(() -> "验证码已发送，请注意查收".equals(toast(bind)));

        ((EditText) bind.findViewById(R.id.et_yzm)).setText("000000".equals(server.smsCode("13912345678")) ? "111111" : "000000");
        // The code typed just above is built to differ from the server's: if the server holds
        // "000000" the test types "111111", otherwise "000000".
        bind.findViewById(R.id.tv_bind).performClick();
        waitUntil(() -> "验证码错误".equals(toast(bind)));
        assertEquals("验证码错误", toast(bind));

        ((EditText) bind.findViewById(R.id.et_yzm)).setText(server.smsCode("13912345678"));
        // The code typed just above is read from the server for the same number, so this submit
        // should succeed.
        bind.findViewById(R.id.tv_bind).performClick();
        waitUntil(bind::isFinishing);
        // Runs every task queued on the main looper, so the profile's phone text is read only
        // after that queued work has run.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(bind.isFinishing());
        assertEquals("13912345678", ((TextView) main.findViewById(R.id.tv_bind_phone)).getText().toString());
    }
}
