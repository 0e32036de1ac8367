/*
 * Runs one rhythm practice question inside the shared testing flow. initData parses the question's
 * answer JSON into mAnswer, and the base class uses that answer to build the download URL and
 * bean. When toBit is called, the current media, timer and animation are stopped. Playback then
 * starts at once if the background file is already stored locally; otherwise the activity
 * downloads it first. Bus events show the replay control when this question's playback ends, and
 * pass submit events on to the base class.
 */
package com.alvolio.teacher.modules.practice.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseTestingFragment;
import com.alvolio.teacher.common.constants.G;
import com.alvolio.teacher.event.SubmitEvent;
import com.alvolio.teacher.event.functionEvent.RhythmFinishEvent;
import com.alvolio.teacher.modules.practice.beans.DownloadBean;
import com.alvolio.teacher.modules.practice.beans.RhythmAnswer;
import com.alvolio.teacher.modules.practice.view.IPracticeDownloadView;
import com.alvolio.teacher.utils.CommonUtils;
import com.alvolio.teacher.utils.StringUtils;

import java.io.File;

public class RhythmFragment extends BaseTestingFragment<RhythmAnswer> implements IPracticeDownloadView {

    @Bind(R.id.iv_high)
    ImageView iv_high;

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
        // The local path is the music folder joined with the file name that getHttpFileName takes
        // from the URL. Any URL yielding the same name counts as already downloaded.
        File file = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(url));
        if (file.exists()) {
            mTActivity.canPause(false);
            tb_time_remaining.setStaticText("答题中...");
            realToBit();
        } else {
            mTActivity.canPause(true);
            waitMoment();
            tb_time_remaining.setStaticText(getString(R.string.wait_moment));
            mTActivity.setCurrStateBit();
            mTActivity.downloadMusic(url);
        }
    }

    private void realToBit() {
        Bundle bundle = new Bundle();
        // The array always has three entries in this order: background file, rhythm file, bpm.
        bundle.putStringArray("flag", new String[]{mAnswer.background_file, mAnswer.rhythm_file, mAnswer.bpm});
        bundle.putInt("index", getIndex());
        bundle.putInt("type", practiceBean.question_type);
        // practiceBean.id is text; parseInt throws NumberFormatException unless it is a plain
        // integer.
        bundle.putInt("id", Integer.parseInt(practiceBean.id));
        mTActivity.realToBit(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rhythm;
    }

    @Override
    protected void initPerformanceBySubClass() {

    }


    @Override
    protected int getPracticeTypeConstants() {
        return 8;
    }

    @Override
    protected String getDownloadUrl() {
        // A fixed sample file is used while mAnswer is still null, so this method does not
        // dereference a missing answer.
        return mAnswer != null ? mAnswer.background_file : "http://test.static.file1.example/2016/04/20/ca5fe5d72abc.mp3";
    }

    @Override
    protected void generateDownloadBean(String url) {
        // This dereferences mAnswer, so it needs initData to have parsed the answer first.
        downloadBean = new DownloadBean(url, fileName, mAnswer.rhythm_file,
                mAnswer.bpm, getPracticeTypeConstants());
    }

    @Override
    public void initData() {
        super.initData();
        // Activity type 5 reads the JSON from question_answer, and every other type reads it from
        // answer.
        if (mActivity.getType() == 5) {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.question_answer, RhythmAnswer.class);
        } else {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer, RhythmAnswer.class);
        }
    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }



    @Override
    public void timeEnd() {
        super.timeEnd();
        tb_time_remaining.clearTimer();
    }

    @Subscribe
    public void subscribeRhythmFinishEvent(RhythmFinishEvent event) {
        // The end-of-playback event carries a question index. Only the fragment with the matching
        // index shows its replay button and finished text.
        if (index == event.index) {
            ib_replay.setVisibility(View.VISIBLE);
            tb_time_remaining.setStaticText("播放结束");
        }
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent event) {
        super.subscribeSubmitEvent(event);
    }
}
