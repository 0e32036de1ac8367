/*
 * Drives the login screen through its checks: empty fields, a good and a wrong password, the
 * show-password toggle, the initial-password shortcut and the back key. Each test types into a
 * newly launched screen through type, which replaces the login field, so any assertion after a
 * second call to type reads the newer screen.
 */
package com.alvolio.teacher.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.alvolio.teacher.AppContext;
import com.alvolio.teacher.JobTestBase;
import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.CustomDialog;
import com.alvolio.teacher.modules.main.widget.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

public class LoginActivityTest extends JobTestBase {

    /**
     * Reassigned by every call to type, so it always points at the most recently launched screen.
     */
    private LoginActivity login;

    /**
     * Casts whatever launch returns to LoginActivity, so these tests rely on the app starting at
     * login when no one is logged in. An empty string leaves its field blank, which the refusal
     * checks below use.
     */
    private void type(String account, String password) throws Exception {
        login = (LoginActivity) launch();
        ((EditText) login.findViewById(R.id.et_name)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
    }

    @Test
    public void emptyAccountOrPasswordIsRefusedWithAToast() throws Exception {
        // The account is checked first: with the account empty, its toast appears even though a
        // password was typed.
        type("", "123456");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入帐号", toast(login));

        // A second launch gives a clean screen, so the password toast cannot be left over from the
        // account check.
        type("teacher01", "");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入密码", toast(login));
    }

    @Test
    public void goodAccountOpensTheMainScreenWithTheTeachersName() throws Exception {
        type("teacher01", "123456");
        login.findViewById(R.id.tv_login).performClick();
        // The login reply arrives asynchronously, so the test waits for the screen to finish
        // before reading the stored login data.
        waitUntil(() -> login.isFinishing());

        assertTrue(login.isFinishing());
        // The teacher's name comes from the login data saved in the database, and the main screen
        // shows the same name.
        assertEquals("王芳", AppContext.getInstance().getLoginInfoFromDb().getTeacher_name());
        MainActivity main = next(login);
        assertEquals("王芳", ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageInTheErrorDialog() throws Exception {
        type("teacher01", "654321");
        login.findViewById(R.id.tv_login).performClick();
        // The dialog appears only after the server rejects the password, so the test waits for a
        // CustomDialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("账号或密码错误", ((TextView) dialog.findViewById(R.id.text_content)).getText().toString());
        // A rejected login keeps the screen open for another try.
        assertTrue(!login.isFinishing());
    }

    @Test
    public void passwordCanBeShownAndHidden() throws Exception {
        type("teacher01", "123456");
        EditText password = (EditText) login.findViewById(R.id.et_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        login.findViewById(R.id.rl_pass_visiable).performClick();
        assertTrue(!(password.getTransformationMethod() instanceof PasswordTransformationMethod));
        // After the toggle, the cursor sits at the end of the six characters of "123456", so the
        // selection end is 6.
        assertEquals(6, password.getSelectionEnd());
        login.findViewById(R.id.rl_pass_visiable).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void initialPasswordIsFilledForASystemAccountOnly() throws Exception {
        // teacher02 is a system account, so the shortcut fills in "123456". The phone number below
        // gets a toast instead, and its password field stays empty.
        type("teacher02", "");
        login.findViewById(R.id.tv_initial).performClick();
        assertEquals("123456", ((EditText) login.findViewById(R.id.et_password)).getText().toString());

        type("13800000001", "");
        login.findViewById(R.id.tv_initial).performClick();
        assertEquals("手机号无法获取初始密码，请输入系统帐号", toast(login));
        assertEquals("", ((EditText) login.findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void backOnTheLoginScreenEndsTheApp() throws Exception {
        // Back on the login screen finishes it and also kills the app's own process.
        login = (LoginActivity) launch();
        login.onBackPressed();
        assertTrue(login.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
