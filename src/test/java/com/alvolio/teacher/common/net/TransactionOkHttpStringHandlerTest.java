/*
 * Changes a logged-in teacher's password on a second screen, so that the feedback screen, which
 * was opened before the change, now holds an outdated login. The first feedback submission brings
 * up an error dialog. Confirming that dialog leads to the login screen, and logging in with the
 * new password lets the same submission succeed. The order matters: the feedback screen has to be
 * open before the password changes, or no outdated login would be left to test.
 */
package com.alvolio.teacher.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvolio.teacher.JobTestBase;
import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.CustomDialog;
import com.alvolio.teacher.modules.login.FindPswActivity;
import com.alvolio.teacher.modules.login.LoginActivity;
import com.alvolio.teacher.modules.personal.widget.FeedBackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class TransactionOkHttpStringHandlerTest extends JobTestBase {

    /** The server answers 700 once the password changed elsewhere: the app sends the teacher back to login. */
    @Test
    public void passwordChangedElsewhereSendsTheTeacherBackToLoginAndALoginRestoresTheCalls() throws Exception {
        FeedBackActivity feedBack = openFromProfile(loginAs("teacher01", "123456"), R.id.rl_feedback);

        // A separate activity runs the SMS reset flow while the feedback screen stays open behind
        // it.
        ActivityController<FindPswActivity> other = Robolectric.buildActivity(FindPswActivity.class).setup();
        FindPswActivity find = other.get();
        ((EditText) find.findViewById(R.id.et_tel_number)).setText("13800000001");
        find.findViewById(R.id.btn_getyzm).performClick();
        // The code is read back from the server only once it exists for this number, so the wait
        // must come before the code is typed.
        waitUntil(() -> server.smsCode("13800000001") != null);
        ((EditText) find.findViewById(R.id.et_yzm)).setText(server.smsCode("13800000001"));
        find.findViewById(R.id.tv_next).performClick();
        waitUntil(() -> find.findViewById(R.id.ll_step_two).getVisibility() == View.VISIBLE);
        ((EditText) find.findViewById(R.id.et_psw)).setText("new888");
        ((EditText) find.findViewById(R.id.et_psw2)).setText("new888");
        find.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> "修改成功".equals(toast(find)));
        // Destroying the reset screen puts the feedback screen back in front before its submit
        // button is used.
        other.pause().stop().destroy();

        // Kept so the wait below can tell the new error dialog apart from the dialog that was
        // already showing.
        Dialog offer = ShadowDialog.getLatestDialog(); // the update offer that login brought up
        ((EditText) feedBack.findViewById(R.id.et_content)).setText("合唱曲目");
        feedBack.findViewById(R.id.tv_done).performClick();
        // Both checks are needed: the earlier dialog may also be a CustomDialog, so only a
        // different instance proves that the error dialog has appeared.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog && ShadowDialog.getLatestDialog() != offer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("账号或密码错误，请重新登录", ((TextView) dialog.findViewById(R.id.text_content)).getText().toString());
        // The positive button of the error dialog takes the teacher to the login screen.
        dialog.findViewById(R.id.positiveButton).performClick();
        LoginActivity login = next(feedBack);
        // The toast appears on the login screen half a second later, so the clock is moved on
        // before it is read.
        after(500);
        assertEquals("密码错误", toast(login));

        // A fresh login with the new password, followed by the same submission, shows that the
        // calls work again once the login is renewed.
        FeedBackActivity again = openFromProfile(loginAs("teacher01", "new888"), R.id.rl_feedback);
        ((EditText) again.findViewById(R.id.et_content)).setText("合唱曲目");
        again.findViewById(R.id.tv_done).performClick();
        // The feedback screen finishes only after a successful submission, so waiting for it also
        // waits for the reply.
        waitUntil(again::isFinishing);
        assertTrue(again.isFinishing());
        assertEquals("提交成功", toast(again));
    }
}
