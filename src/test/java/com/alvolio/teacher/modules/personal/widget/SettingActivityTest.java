/*
 * Tests two settings flows. Logout, confirmed in a dialog, finishes the screen, clears the saved
 * login and opens the login screen. A password change first rejects a wrong old password, then
 * succeeds with the right one. The login screen is expected 500 ms after the success toast, and
 * the new password is accepted at the next login.
 */
package com.alvolio.teacher.modules.personal.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alvolio.teacher.AppContext;
import com.alvolio.teacher.JobTestBase;
import com.alvolio.teacher.R;
import com.alvolio.teacher.modules.login.LoginActivity;
import com.alvolio.teacher.modules.main.widget.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingActivityTest extends JobTestBase {

    @Test
    public void logoutReturnsToTheLoginScreenAndForgetsTheTeacher() throws Exception {
        SettingActivity setting = openFromProfile(loginAs("teacher01", "123456"), R.id.rl_setting);
        setting.findViewById(R.id.tv_logout).performClick();
        // ShadowDialog.getLatestDialog gives the most recently shown dialog, here the logout
        // confirmation, whose confirm button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(setting::isFinishing);

        assertTrue(setting.isFinishing());
        // A null login record from the database means the teacher's saved login was removed.
        assertNull(AppContext.getInstance().getLoginInfoFromDb());
        assertTrue(next(setting) instanceof LoginActivity);
    }

    @Test
    public void changedPasswordIsTheOneTheServerTakesAtTheNextLogin() throws Exception {
        SettingActivity setting = openFromProfile(loginAs("teacher01", "123456"), R.id.rl_setting);
        setting.findViewById(R.id.rl_psw).performClick();
        ModPswActivity modPsw = next(setting);
        ((EditText) modPsw.findViewById(R.id.et_old_psw)).setText("111111");
        ((EditText) modPsw.findViewById(R.id.et_psw)).setText("654321");
        ((EditText) modPsw.findViewById(R.id.et_psw2)).setText("654321");
        // The old password "111111" does not match teacher01's "123456", so this submit must be
        // refused with the "enter the correct old password" toast.
        modPsw.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入正确的旧密码", toast(modPsw));

        ((EditText) modPsw.findViewById(R.id.et_old_psw)).setText("123456");
        modPsw.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> "修改成功，请重新登录".equals(toast(modPsw)));
        assertEquals("修改成功，请重新登录", toast(modPsw));
        // The login screen is only expected 500 ms after the success toast, so the test advances
        // that long before checking.
        after(500);
        assertTrue(next(modPsw) instanceof LoginActivity);

        // Logging in with "654321" and seeing the name "王芳" proves the server stored the new
        // password.
        MainActivity main = loginAs("teacher01", "654321");
        assertEquals("王芳", ((android.widget.TextView) main.findViewById(R.id.tv_username)).getText().toString());
    }
}
