/*
 * Checks the feedback screen. An empty submit gives the "please fill in feedback" toast, typing
 * updates a character counter out of 100, and a filled-in submit closes the screen with the
 * success toast.
 */
package com.alvolio.teacher.modules.personal.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.alvolio.teacher.JobTestBase;
import com.alvolio.teacher.R;

import org.junit.Test;

public class FeedBackActivityTest extends JobTestBase {

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        FeedBackActivity feedBack = openFromProfile(loginAs("teacher01", "123456"), R.id.rl_feedback);
        feedBack.findViewById(R.id.tv_done).performClick();
        assertEquals("请填写反馈内容", toast(feedBack));

        ((EditText) feedBack.findViewById(R.id.et_content)).setText("希望增加合唱曲目");
        // The counter reads typed length over 100. The eight-character sentence "希望增加合唱曲目" gives
        // "8/100".
        assertEquals("8/100", ((TextView) feedBack.findViewById(R.id.tv_count)).getText().toString());
        feedBack.findViewById(R.id.tv_done).performClick();
        waitUntil(feedBack::isFinishing);

        assertTrue(feedBack.isFinishing());
        assertEquals("提交成功", toast(feedBack));
    }
}
