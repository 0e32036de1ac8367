/*
 * Runs a rhythm practice question of type 9 in the shared testing flow and hands playback to the
 * hosting activity. initData deserializes the answer with JsonUtils. Malformed JSON is logged and
 * does not crash the fragment. toBit stops the running player, timer and animation, then checks
 * for the background file in the local music folder. If the file exists it builds the playback
 * Bundle; if not, it asks the activity to download the file first. The fragment listens on the bus
 * for its own playback end and for submit events.
 */
package com.alvolio.teacher.modules.practice.widget;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.squareup.otto.Subscribe;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseTestingFragment;
import com.alvolio.teacher.common.constants.G;
import com.alvolio.teacher.event.SubmitEvent;
import com.alvolio.teacher.event.functionEvent.RhythmFinishEvent;
import com.alvolio.teacher.modules.practice.beans.DownloadBean;
import com.alvolio.teacher.modules.practice.beans.RhythmMonicaAnswer;
import com.alvolio.teacher.utils.JsonUtils;
import com.alvolio.teacher.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;

public class RhythmMonicaFragment extends BaseTestingFragment<RhythmMonicaAnswer> {
    @Override
    protected int getPracticeTypeConstants() {
        return 9;
    }

    @Override
    protected String getDownloadUrl() {
        return mAnswer.background_file;
    }

    @Override
    protected void generateDownloadBean(String url) {
        // If parsing failed and mAnswer is null, downloadBean is not replaced and keeps whatever
        // value it had.
        if (mAnswer != null) {
            downloadBean = new DownloadBean(url, fileName, mAnswer.rhythm_file,
                    mAnswer.bpm, getPracticeTypeConstants());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rhythm_monica;
    }

    @Override
    public void initData() {
        super.initData();
        try {
            // Activity type 5 uses question_answer as the JSON source, and every other type uses
            // answer.
            if (mActivity.getType() == 5) {
                mAnswer = JsonUtils.deserialize(practiceBean.question_answer, RhythmMonicaAnswer.class);
            } else {
                mAnswer = JsonUtils.deserialize(practiceBean.answer, RhythmMonicaAnswer.class);
            }
        } catch (JsonSyntaxException e) {
            MyLogUtil.e(TAG, "initData: \n解析报错");
        }
    }

    @Override
    protected void initPerformanceBySubClass() {

    }

    @Override
    public void toBit() {
        mTActivity.realseMediaPlayer();
        mTActivity.viewpager.setNoScroll(true);
        tb_time_remaining.clearTimer();
        operatingAnim.end();
        releaseRunnable();
        checkIfFileExist();
    }

    private void checkIfFileExist() {
        String url = mAnswer.background_file;
        // The music folder path plus the file name that getHttpFileName takes from the URL is
        // where a completed download is expected.
        File file = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(url));
        if (file.exists()) {
            mTActivity.canPause(false);
            tb_time_remaining.setStaticText("答题中...");
            realToBit();
        } else {
            // Download path: pausing is enabled and the wait text is shown, and the activity
            // records the bit state before downloadMusic starts.
            mTActivity.canPause(true);
            waitMoment();
            tb_time_remaining.setStaticText(getString(R.string.wait_moment));
            mTActivity.setCurrStateBit();
            mTActivity.downloadMusic(url);
        }
    }

    private void realToBit() {
        Bundle bundle = new Bundle();
        // The fixed order is background file, rhythm file, bpm.
        bundle.putStringArray("flag", new String[]{mAnswer.background_file, mAnswer.rhythm_file, mAnswer.bpm});
        bundle.putInt("index", getIndex());
        bundle.putInt("type", practiceBean.question_type);
        // Integer.parseInt throws NumberFormatException if the id string is not a valid integer.
        bundle.putInt("id", Integer.parseInt(practiceBean.id));
        mTActivity.realToBit(bundle);
    }

    @Subscribe
    public void subscribeRhythmFinishEvent(RhythmFinishEvent event) {
        // Events for other question indices are ignored, so only this page shows the replay button
        // and the end text.
        if (event.index == index) {
            ib_replay.setVisibility(View.VISIBLE);
            tb_time_remaining.setStaticText("播放结束");
        }
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent event) {
        super.subscribeSubmitEvent(event);
    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

}
