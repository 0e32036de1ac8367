/*
 * Runs one question screen in a testing flow. It splits the question content into text and image
 * pieces, binds the shared views, and drives a countdown TimeButton and a rotating image while the
 * hosting TestingActivity plays audio. The activity moves through stages by calling the public *UI
 * methods, which start or stop the timer and animation. Some of them post delayed runnables on one
 * Handler that call back into the activity, and releaseRunnable cancels those on pause, leave,
 * retry and failure. Audio downloads go through a presenter and their tags are kept in
 * urlRequests, so onDestroy can cancel them and delete partial files. initView reads practiceBean,
 * typeStr and mAnswer, so initData and a subclass's assignment of mAnswer must come first.
 */
package com.alvolio.teacher.base;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.alvolio.teacher.R;
import com.alvolio.teacher.common.NoDoubleClickListener;
import com.alvolio.teacher.common.constants.G;
import com.alvolio.teacher.common.net.BaseTag;
import com.alvolio.teacher.common.net.OkHttpNetCenter;
import com.alvolio.teacher.common.net.RecordTag;
import com.alvolio.teacher.common.views.DialogFragmentWithSingleConfirm;
import com.alvolio.teacher.common.views.DialogPreviewFragment;
import com.alvolio.teacher.common.views.FilterView;
import com.alvolio.teacher.common.views.FlowLayout;
import com.alvolio.teacher.common.views.TimeButton;
import com.alvolio.teacher.event.SubmitEvent;
import com.alvolio.teacher.modules.practice.beans.AccompanimentAnswer;
import com.alvolio.teacher.modules.practice.beans.BaseAnswer;
import com.alvolio.teacher.modules.practice.beans.BaseSingAnswer;
import com.alvolio.teacher.modules.practice.beans.CooperationAnswer;
import com.alvolio.teacher.modules.practice.beans.DescriptionBean;
import com.alvolio.teacher.modules.practice.beans.DownloadBean;
import com.alvolio.teacher.modules.practice.beans.DuoAnswer;
import com.alvolio.teacher.modules.practice.beans.PracticeBean;
import com.alvolio.teacher.modules.practice.presenter.IPracticeDownloadPresenter;
import com.alvolio.teacher.modules.practice.presenter.PracticeDownloadPresenterImpl;
import com.alvolio.teacher.modules.practice.view.IPracticeDownloadView;
import com.alvolio.teacher.modules.practice.widget.TestingActivity;
import com.alvolio.teacher.utils.Functions;
import com.alvolio.teacher.utils.GlideImageEngine;
import com.alvolio.teacher.utils.ImageLoaderUtils;
import com.alvolio.teacher.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base for all question fragments, typed by the answer bean a subclass stores in mAnswer.
 * Subclasses supply the accompaniment and download URLs, the practice type constant and the
 * performance layout for question kinds this class does not handle. The fragment is its own timer
 * callback, click listener, download view and dialog listener.
 */
@SuppressWarnings({"unchecked", "WeakerAccess"})
public abstract class BaseTestingFragment<Answer extends BaseAnswer> extends BaseFragment implements TimeButton.TimeCallback, View.OnClickListener, IPracticeDownloadView, DialogFragmentWithSingleConfirm.OnSingleConfirmClickListener {
    // The same object as mActivity, cast once in initData and then used for every activity
    // callback in this class.
    public TestingActivity mTActivity;
    // Position of this question, set through newInstance. It is shown as index + 1 and checked by
    // firstEnterUI so that only the first question starts on its own.
    protected int index;
    protected boolean isClickStart = false;
    protected SimpleDraweeView sdv_practice_type;
    protected PracticeBean practiceBean;
    protected ImageView iv_rotate;
    protected TextView tv_practice_type;
    protected FlowLayout fl_introduce;
    protected LinearLayout ll_analysis;
    protected String sex;
    protected IPracticeDownloadPresenter iPracticeDownloadPresenter;
    protected DownloadBean downloadBean;
    protected TimeButton tb_time_remaining;
    // Label chosen by initStr from question_type and stype. It stays empty for any combination
    // that initStr does not match.
    private String typeStr = "";
    protected long startTime;

    // JP and WX are the two values of currentXP, which picks which of the answer's two score
    // pictures is current.
    protected static final int JP = 0;
    protected static final int WX = 1;
    // Name of the cached audio file, set by loadMp3Callback either from the download result or
    // from the URL's file name.
    protected volatile String fileName;
    protected RelativeLayout rl_record;
    protected RadioButton rb_record;
    protected TextView tv_no_record;
    protected static final int MUSIC_BACKGROUND = 1;
    protected static final int MUSIC_BANZOU = 2;
    // Tag of the most recent record-file download. download() registers it, and
    // onRequestPermissionsResult reads its URL to restart the download.
    protected volatile BaseTag currTag;
    // Cleared by firstEnterUI after it starts the first question's timer, so the auto-start
    // happens at most once.
    protected boolean isFisrtEnter = true;
    public boolean isEntered = false;
    protected ImageButton ib_replay;
    protected LinearLayout ll_range;
    protected LinearLayout ll_result;
    protected LinearLayout ll_toggle;
    protected TextView tv_right_wrong;
    protected TextView tv_result;
    protected ImageView iv_no_data_1;
    protected TextView tv_range;
    protected ImageView iv_no_data;
    protected ImageView iv_music_icon;
    protected TextView tv_analysis;
    protected ImageView iv_high;
    protected LinearLayout ll_jp_exchange;
    protected TextView tv_jp_exchange;
    protected ImageView iv_arrow;
    protected TextView tv_xiangguan;
    protected TextView tv_answer_title;
    protected TextView tv_exam_score;
    protected TextView tv_exam_get_score;
    protected TextView tv_exam_loss_score;
    protected Functions mFunctions;
    protected boolean banzouLoaded = false;
    // Set only by loadMp3Callback, and only when the finished tag equals the answer's
    // background_file URL.
    protected volatile boolean backgroundLoaded = false;
    protected boolean isSelected;
    protected Answer mAnswer;
    protected boolean isPaused = false;
    protected LinearLayout ll_score_analysis;
    protected LinearLayout ll_sing_answer;
    protected LinearLayout ll_my_answer;
    // Starts as WX (1). The exchange button flips it, and the iv_high click and preview read it to
    // pick the current picture.
    protected int currentXP = 1;
    // True while the analysis panel is collapsed. onClick flips it on each ll_toggle tap and picks
    // the arrow direction from it.
    private boolean rotationFlag = true;
    protected boolean isStoped = false;
    // Rotates iv_rotate from 0 to 359 degrees. It is created in initContent, and each caller sets
    // the duration to match the countdown.
    protected ObjectAnimator operatingAnim;
    protected long endTime;
    // Posted by waitFiveUI to fire after 3000 ms, and removed by releaseRunnable if the stage is
    // left early.
    protected Runnable waitFiveRunnable = new Runnable() {
        @Override
        public void run() {
            mTActivity.waitCallback();
        }
    };
    // The one Handler for every delayed runnable here, so releaseRunnable can cancel all named
    // pending steps in one place.
    protected Handler mHandler = new Handler();
    private DialogFragmentWithSingleConfirm dialogFragmentWithSingleConfirm;
    TextView tv_index;
    // Posted by caculatorDaojishi when the singing start is more than 4000 ms into the
    // accompaniment.
    Runnable startAnimationRunnable = new Runnable() {
        @Override
        public void run() {
            mTActivity.startCountdownAnimation();
        }
    };
    // Replaced on each caculatorDaojishi call, and any previous instance is removed from the
    // handler first, so at most one pending accompaniment start exists.
    Runnable realPlayBanzouRunnable;
    protected boolean isClickedReplay = false;
    // Tags of the downloads started through download(). cancelTags cancels and clears them, and
    // removeTags drops one by URL.
    protected List<BaseTag> urlRequests = new ArrayList<>();
    private DialogPreviewFragment mDialogPreviewFragment;
    // Display settings handed to MNImageBrowser by showPreviewDialog.
    public ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;
    public ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
    public ImageBrowserConfig.ScreenOrientationType screenOrientationType = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;

    // Plays the countdown over the full length of the activity's current media player. It returns
    // without any change unless the activity, its service and the player all exist.
    protected void initTimeAndAnimation() {
        if (mActivity == null || ((TestingActivity) mActivity).mTestingService == null || ((TestingActivity) mActivity).mTestingService.mMediaPlayer == null) {
            return;
        }
        long duration = ((TestingActivity) mActivity).mTestingService.mMediaPlayer.getDuration();
        // Rounds the duration up to a whole second so the seconds countdown and the rotation end
        // together. For example, 12340 ms has a remainder of 340 and becomes 13000, while 12000
        // stays as it is.
        long leave = duration % 1000;
        if (leave > 0) {
            duration = (duration + (1000 - leave));
        }
        ib_replay.setVisibility(View.GONE);
        tb_time_remaining.clearTimer();
        if (mTActivity.mTestingService.mMediaPlayer == null) {
            tb_time_remaining.setStaticText("下载失败");
            releaseRunnable();
        } else {
            // The timer and the rotation both get the rounded length, so the icon stops turning
            // when the countdown reaches zero.
            tb_time_remaining.setLength(duration).initText();
            tb_time_remaining.initTimer();
            operatingAnim.setDuration(duration).start();
        }
    }

    // A fixed 3-second countdown shared by the first-pass, second-pass and start-exam stages. If
    // the service has no media player, it shows a failure text and cancels pending runnables
    // instead.
    public void initFirstAndSecondAndStartExamTimeAndAnimation() {
        ib_replay.setVisibility(View.GONE);
        tb_time_remaining.clearTimer();
        if (mTActivity.mTestingService.mMediaPlayer == null) {
            tb_time_remaining.setStaticText("下载失败");
            releaseRunnable();
        } else {
            tb_time_remaining.setLength(3000L).initText();
            tb_time_remaining.initTimer();
            operatingAnim.setDuration(3000L).start();
        }
    }

    // Stops the countdown and the rotation at once, without posting anything new.
    protected void clearTimeAndAnimation() {
        tb_time_remaining.clearTimer();
        operatingAnim.cancel();
        operatingAnim.end();
    }

    // Empty hook that subclasses override.
    public void resetLineMap() {

    }

    // Empty hook, called by the music icon click when the activity is in state 121.
    public void toBit() {

    }

    // Cancels pending steps, then plays the background track from the local cache if it is there,
    // or shows a wait text and asks the activity to download it. The cache path is G.APP_MUSIC
    // plus the URL's file name, the same path used by the other cache checks here. mAnswer is cast
    // to BaseSingAnswer, so this only suits sing answers.
    public void checkIfBackGroundFileExist() {
        waitMoment();
        String url = ((BaseSingAnswer) mAnswer).background_file;
        // An empty background URL only raises a toast. No playback or download starts.
        if (!StringUtils.isEmpty(url)) {
            File file = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(url));
            if (file.exists()) {
                mTActivity.realMainAudio(StringUtils.getHttpFileName(url));
            } else {
                tb_time_remaining.setStaticText(getString(R.string.wait_moment));
                mTActivity.downloadMusic(url);
            }
        } else {
            showToast("题目音乐为空");
        }
    }

    // Picks the accompaniment URL and falls back to getDownloadUrl when getBanzouUrl is empty. A
    // cached file goes straight to the count-in timing. A missing file is handed to the activity
    // to download.
    public void checkIfBanzouFileExist() {
        waitMoment();
        tb_time_remaining.setStaticText(getString(R.string.wait_moment));
        String url;
        if (StringUtils.isEmpty(getBanzouUrl())) {
            url = getDownloadUrl();
        } else {
            url = getBanzouUrl();
        }
        if (!StringUtils.isEmpty(url)) {
            File file = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(url));
            if (file.exists()) {
                caculatorDaojishi(url);
            } else {
                mTActivity.downloadMusic(url);
            }
        } else {
            showToast("题目伴奏音乐为空");
        }
    }

    // Maps question_type, and for types 3 to 5 also stype, to the label shown in tv_practice_type.
    // For types 3 to 5, stype 1 gives the same label as types 6 and 7, stype 2 gives a
    // type-specific label, and any other stype leaves typeStr unchanged. Unknown types also leave
    // it unchanged.
    public void initStr() {
        switch (practiceBean.question_type) {
            case 1:
                typeStr = "单项选择题";
                break;
            case 2:
                typeStr = "多项选择题";
                break;
            case 3:
                if (practiceBean.stype == 1) {
                    typeStr = "演唱题";
                } else if (practiceBean.stype == 2) {
                    typeStr = "判断题";
                }
                break;
            case 4:
                if (practiceBean.stype == 1) {
                    typeStr = "演唱题";
                } else if (practiceBean.stype == 2) {
                    typeStr = "连线题";
                }
                break;
            case 5:
                if (practiceBean.stype == 1) {
                    typeStr = "演唱题";
                } else if (practiceBean.stype == 2) {
                    typeStr = "表现题";
                }
                break;
            case 6:
                typeStr = "演唱题";
                break;
            case 7:
                typeStr = "演唱题";
                break;
            case 8:
                typeStr = "节奏题";
                break;
            case 9:
                typeStr = "节奏题";
                break;
            case 10:
                typeStr = "判断题";
                break;
            case 11:
                typeStr = "连线题";
                break;
            default:
                break;
        }
    }

    public void descriptionAudioUI() {
        initTimeAndAnimation();
    }

    // Runs a 3-second countdown and rotation, and after 3000 ms tells the activity through
    // waitCallback that the wait is over. Because the callback goes through mHandler, pausing or
    // leaving cancels it.
    public void waitFiveUI() {
        ib_replay.setVisibility(View.GONE);
        tb_time_remaining.clearTimer();
        tb_time_remaining.setLength(3000).initText();
        tb_time_remaining.initTimer();
        operatingAnim.setDuration(3000).start();
        mHandler.postDelayed(waitFiveRunnable, 3000);
    }

    public void firstPassAudioUI() {
        initFirstAndSecondAndStartExamTimeAndAnimation();
    }

    public void realMainAudioUI() {
        initTimeAndAnimation();
    }

    public void secondPassAudioUI() {
        initFirstAndSecondAndStartExamTimeAndAnimation();
    }

    public void startExamAudioUI() {
        initFirstAndSecondAndStartExamTimeAndAnimation();
    }

    // Times the count-in against the accompaniment. s is the answer's start offset in seconds,
    // turned into milliseconds. In every branch the countdown animation begins 4000 ms before the
    // accompaniment reaches s. For example, start 6.5 gives s = 6500: the music plays now and the
    // countdown is posted at 2500 ms. Start 1.5 gives s = 1500: the countdown starts now and the
    // music is posted at 2500 ms, so it reaches 1500 ms at the 4000 ms mark.
    public void caculatorDaojishi(String url) {
        double s;
        s = StringUtils.parseDouble(((BaseSingAnswer) mAnswer).start) * 1000;
        if (s > 4000) {
            double v1 = s - 4000;
            mHandler.postDelayed(startAnimationRunnable, (long) v1);
            mTActivity.realBanzouAudio(StringUtils.getHttpFileName(url));
        } else if (s <= 0) {
            mTActivity.startCountdownAnimation();
            if (realPlayBanzouRunnable != null) {
                mHandler.removeCallbacks(realPlayBanzouRunnable);
            }
            realPlayBanzouRunnable = new BanzouRunnable(url);
            mHandler.postDelayed(realPlayBanzouRunnable, (long) 4000);
        } else {
            mTActivity.startCountdownAnimation();
            if (realPlayBanzouRunnable != null) {
                mHandler.removeCallbacks(realPlayBanzouRunnable);
            }
            realPlayBanzouRunnable = new BanzouRunnable(url);
            mHandler.postDelayed(realPlayBanzouRunnable, (long) (4000 - s));
        }
    }

    // Delayed accompaniment start that keeps the URL chosen when it was posted. If that URL is
    // empty when it fires, it only raises a toast.
    private class BanzouRunnable implements Runnable {
        public String url;

        public BanzouRunnable(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            if (!StringUtils.isEmpty(url)) {
                mTActivity.realBanzouAudio(StringUtils.getHttpFileName(url));
            } else {
                showToast("题目伴奏音为空");
            }
        }
    }


    // Length of the sung section in whole milliseconds, from the answer's start and end seconds,
    // with the fraction truncated by intValue. For example, end 12.5 and start 3 give 9.5 s, which
    // becomes 9500. Answers that are not BaseSingAnswer give 0.
    public int getEndTime() {
        Double s = 0.0;
        if (mAnswer instanceof BaseSingAnswer) {
            s = (StringUtils.parseDouble(((BaseSingAnswer) mAnswer).end) - StringUtils.parseDouble(((BaseSingAnswer) mAnswer).start));
        }
        s = s * 1000;
        return s.intValue();
    }

    // Resets the music icon, hides replay and stops the timer. The rotation is left as it is.
    public void startExamAndWaitUI() {
        iv_music_icon.setImageResource(R.mipmap.music_icon);
        ib_replay.setVisibility(View.GONE);
        tb_time_remaining.clearTimer();
    }

    // Ends the rotation, shows the play-done text and offers replay.
    public void endExamUI() {
        operatingAnim.end();
        tb_time_remaining.setStaticText(R.string.play_done);
        ib_replay.setVisibility(View.VISIBLE);
    }

    public void isClickedReplay(boolean isclick) {
        isClickedReplay = isclick;
    }

    protected abstract void generateDownloadBean(String url);

    // Teardown used when the question is left. It cancels pending runnables, resets the shared UI,
    // then runs the subclass hook, in that order.
    public void releaseHandler() {
        releaseRunnable();
        pauseUI();
        doSomethingAfaterLeaveBySubClass();
    }

    // Does not call the superclass, so nothing is written into outState.
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    // Cancels pending steps and puts the shared controls back to idle. The ib_replay null check
    // covers calls made before initView has found the views. Performance types get a visible play
    // button and a waiting text. Other types hide replay and show play-done. The music icon, the
    // rotation, the list items and the subclass state are then reset.
    public void pauseUI() {
        releaseRunnable();
        if (ib_replay != null) {
            if (mActivity != null && StringUtils.isPerformance(mActivity.getType())) {
                ib_replay.setVisibility(View.VISIBLE);
                tb_time_remaining.setStaticText("等待播放");
                ib_replay.setBackgroundResource(R.mipmap.icon_play_performance);
            } else {
                ib_replay.setVisibility(View.GONE);
                tb_time_remaining.setStaticText(R.string.play_done);
            }

            iv_music_icon.setImageResource(R.mipmap.music_icon);
            operatingAnim.cancel();
            operatingAnim.end();
            resetRecycleViewItemStatus();
            resetSubClassStatus();
        }

    }

    // Empty hook that subclasses override to reset list item state. It is called from pauseUI,
    // clickFinish and the replay click.
    public void resetRecycleViewItemStatus() {

    }

    public void performanceDoneUI() {
        ib_replay.setVisibility(View.VISIBLE);
        tb_time_remaining.setStaticText(R.string.play_done);
    }

    public void recordAudioDoneUI() {
        rb_record.setChecked(false);
    }

    protected abstract String getBanzouUrl();

    protected abstract String getDownloadUrl();

    // Reacts only when the failed URL belongs to this question's own audio. The Accompaniment,
    // Cooperation and Duo answers match either background_file or banzou_file, and a plain
    // BaseSingAnswer matches only background_file. The failed url must be non-null, since equals
    // is called on it.
    public void downloadFailUI(String url) {
        boolean b = false;
        if (mAnswer instanceof AccompanimentAnswer) {
            AccompanimentAnswer accompanimentAnswer = (AccompanimentAnswer) mAnswer;
            if (url.equals(accompanimentAnswer.background_file) || url.equals(accompanimentAnswer.banzou_file)) {
                b = true;
            }
        } else if (mAnswer instanceof CooperationAnswer) {
            CooperationAnswer cooperationAnswer = (CooperationAnswer) mAnswer;
            if (url.equals(cooperationAnswer.background_file) || url.equals(cooperationAnswer.banzou_file)) {
                b = true;
            }
        } else if (mAnswer instanceof DuoAnswer) {
            DuoAnswer duoAnswer = (DuoAnswer) mAnswer;
            if (url.equals(duoAnswer.background_file) || url.equals(duoAnswer.banzou_file)) {
                b = true;
            }
        } else if (mAnswer instanceof BaseSingAnswer) {
            BaseSingAnswer singAnswer = (BaseSingAnswer) mAnswer;
            if (url.equals(singAnswer.background_file)) {
                b = true;
            }
        }
        // A cancel made by hand is consumed here and reset, so it suppresses the error message
        // only once. Any other failure shows the reload text and icon, and the music icon click
        // later checks for that text to offer a retry.
        if (b) {
            releaseRunnable();
            if (mTActivity.cancelDownByHand) {
                mTActivity.cancelDownByHand = false;
            } else {
                showToast("网络异常");
                tb_time_remaining.setStaticText(getString(R.string.music_reload));
                iv_music_icon.setImageResource(R.mipmap.image_main_music_reload);
            }
        }
    }

    public void startBitAnimation() {
        initTimeAndAnimation();
    }

    // Releases the activity's player, resets the list items and unchecks the record button.
    public void clickFinish() {
        mTActivity.realseMediaPlayer();
        resetRecycleViewItemStatus();
        rb_record.setChecked(false);
    }

    protected abstract int getPracticeTypeConstants();

    public void setFunctions(Functions functions) {
        mFunctions = functions;
    }

    // Returns null here. Subclasses may return the image used for shared-element transitions.
    public ImageView getNewSharedElement(int position) {
        return null;
    }

    // On API 21 and above, postpones the activity's enter transition. It waits until
    // startPostponedEnterTransition is called on that activity.
    public void rennter(int startPosition, int currentPosition) {
        if (Build.VERSION.SDK_INT >= 21) {
            getActivity().postponeEnterTransition();
        }
    }

    // Registers this fragment with a BaseActivity host under its index, so index must already be
    // set, as newInstance does.
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
            mActivity.setFunctionsForFragment(this, index);
        }
    }

    // Must run before initView, which reads practiceBean and the label that initStr sets. The
    // question comes from the "data" argument put in by newInstance, and sex is always "1".
    @Override
    public void initData() {
        mTActivity = (TestingActivity) mActivity;
        iPracticeDownloadPresenter = new PracticeDownloadPresenterImpl(this);
        practiceBean = getArguments().getParcelable("data");
        sex = "1";
        initStr();
    }

    // Configures the fragment passed in and returns that same object rather than a new one. The
    // "data" key here must match the one read in initData. setArguments has to happen before the
    // fragment is added.
    public static BaseTestingFragment newInstance(BaseTestingFragment baseTestingFragment, PracticeBean practiceBean, int id) {
        Bundle args = new Bundle();
        args.putParcelable("data", practiceBean);
        baseTestingFragment.setArguments(args);
        baseTestingFragment.setIndex(id);
        return baseTestingFragment;
    }

    // Finds the shared views, builds the question content, then sets up the panels for the
    // activity type. Type 1 uses the simulation setup, which does nothing here. Types 3 and 4 get
    // the library setup, and types 5 and 1001 get the performance setup. Any other type adds
    // nothing. A subclass layout may not have every id; ll_jp_exchange is null-checked before use.
    @Override
    public void initView() {
        tv_xiangguan = (TextView) rootView.findViewById(R.id.tv_xiangguan);
        tv_answer_title = (TextView) rootView.findViewById(R.id.tv_answer_title);
        tv_exam_score = (TextView) rootView.findViewById(R.id.tv_exam_score);
        ll_score_analysis = (LinearLayout) rootView.findViewById(R.id.ll_score_analysis);
        ll_sing_answer = (LinearLayout) rootView.findViewById(R.id.ll_sing_answer);
        ll_my_answer = (LinearLayout) rootView.findViewById(R.id.ll_my_answer);
        tv_exam_get_score = (TextView) rootView.findViewById(R.id.tv_exam_get_score);
        tv_exam_loss_score = (TextView) rootView.findViewById(R.id.tv_exam_loss_score);
        sdv_practice_type = (SimpleDraweeView) rootView.findViewById(R.id.sdv_practice_type);
        ib_replay = (ImageButton) rootView.findViewById(R.id.ib_replay);
        ll_analysis = (LinearLayout) rootView.findViewById(R.id.ll_analysis);
        iv_arrow = (ImageView) rootView.findViewById(R.id.iv_arrow);
        ll_range = (LinearLayout) rootView.findViewById(R.id.ll_range);
        ll_result = (LinearLayout) rootView.findViewById(R.id.ll_result);
        ll_toggle = (LinearLayout) rootView.findViewById(R.id.ll_toggle);
        tv_right_wrong = (TextView) rootView.findViewById(R.id.tv_right_wrong);
        tv_result = (TextView) rootView.findViewById(R.id.tv_result);
        iv_no_data_1 = (ImageView) rootView.findViewById(R.id.iv_no_data_1);
        tv_range = (TextView) rootView.findViewById(R.id.tv_range);
        iv_no_data = (ImageView) rootView.findViewById(R.id.iv_no_data);
        iv_music_icon = (ImageView) rootView.findViewById(R.id.iv_music_icon);
        tv_analysis = (TextView) rootView.findViewById(R.id.tv_analysis);
        iv_high = (ImageView) rootView.findViewById(R.id.iv_high);
        ll_jp_exchange = (LinearLayout) rootView.findViewById(R.id.ll_jp_exchange);
        tv_jp_exchange = (TextView) rootView.findViewById(R.id.tv_jp_exchange);
        tb_time_remaining = (TimeButton) rootView.findViewById(R.id.tb_time_remaining);
        iv_rotate = (ImageView) rootView.findViewById(R.id.iv_rotate);
        tv_practice_type = (TextView) rootView.findViewById(R.id.tv_practice_type);
        fl_introduce = (FlowLayout) rootView.findViewById(R.id.fl_introduce);
        tv_index = (TextView) rootView.findViewById(R.id.tv_index);
        rl_record = (RelativeLayout) rootView.findViewById(R.id.rl_record);
        rb_record = (RadioButton) rootView.findViewById(R.id.rb_record);
        tv_no_record = (TextView) rootView.findViewById(R.id.tv_no_record);
        initContent();
        switch (mActivity.getType()) {
            case 1:
                initPractice();
                break;
            case 2:
                initSimulation();
                break;
            case 3:
            case 4:
                initLibrary();
                break;
            case 5:
            case 1001:
                initPerformance();
                break;
            default:
                break;
        }
    }

    protected void initPractice() {
        initSimulation();
    }

    protected void initSimulation() {
    }

    // Shows the analysis section collapsed, with its arrow, and hides the result. Taps on
    // ll_toggle go to onClick, which expands and collapses it.
    protected void initLibrary() {
        ll_analysis.setVisibility(View.VISIBLE);
        iv_arrow.setVisibility(View.VISIBLE);
        ll_result.setVisibility(View.GONE);
        ll_toggle.setOnClickListener(this);
    }

    protected abstract void initPerformanceBySubClass();

    // Performance view: analysis, answer range and result are visible, and playback waits for the
    // play button. Score statistics appear only when comeInType is 1 or 3. Empty range or analysis
    // text shows a placeholder image instead. Sing and rhythm questions are handled here and show
    // a score or accuracy. Every other question kind is left to initPerformanceBySubClass.
    private void initPerformance() {
        ll_analysis.setVisibility(View.VISIBLE);
        ll_range.setVisibility(View.VISIBLE);
        ll_result.setVisibility(View.VISIBLE);
        if (1 == mTActivity.comeInType || mTActivity.comeInType == 3) {
            tv_answer_title.setText("正确答案");
            tv_exam_score.setText("分值：" + practiceBean.set_score);
            tv_exam_get_score.setText("得分率：" + practiceBean.score_rate + "%");
            tv_exam_loss_score.setText("失分人数：" + practiceBean.loss_num);
            ll_score_analysis.setVisibility(View.VISIBLE);
            if (StringUtils.isLigature(practiceBean) || StringUtils.isSingleFragment(practiceBean)) {
                ll_sing_answer.setVisibility(View.VISIBLE);
                ll_my_answer.setVisibility(View.VISIBLE);
            } else {
                ll_sing_answer.setVisibility(View.GONE);
                ll_my_answer.setVisibility(View.GONE);
            }
        } else {
            ll_score_analysis.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(practiceBean.answer_range)) {
            iv_no_data.setVisibility(View.VISIBLE);
        } else {
            tv_range.setText(practiceBean.answer_range);
        }
        if (StringUtils.isEmpty(practiceBean.answer_parse)) {
            iv_no_data_1.setVisibility(View.VISIBLE);
        } else {
            tv_analysis.setText(practiceBean.answer_parse);
        }

        tb_time_remaining.setStaticText("等待播放");
        ib_replay.setBackgroundResource(R.mipmap.icon_play_performance);
        ib_replay.setVisibility(View.VISIBLE);

        if (StringUtils.isSing(practiceBean) || StringUtils.isRhythm(practiceBean.question_type)) {
            if (StringUtils.isSing(practiceBean)) {
                // A sing answer with an uploaded recording URL gets a record button. Without one,
                // a no-record text takes its place.
                if (StringUtils.isUrl(practiceBean.upload_answer)) {
                    rl_record.setVisibility(View.VISIBLE);
                    tv_no_record.setVisibility(View.GONE);
                    rb_record.setVisibility(View.VISIBLE);
                    String url = practiceBean.upload_answer;
                    File file1 = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(url));
                    // If the recording is not cached, the record row stays disabled until
                    // downloadMp3Callback sees this URL finish. currTag is set before download(),
                    // which registers it. On API 23 and above, missing storage permission leads to
                    // a request with code 1002, which onRequestPermissionsResult matches.
                    if (!file1.exists()) {
                        rl_record.setEnabled(false);
                        currTag = new RecordTag(url);
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mActivity,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                download(url);
                            } else {
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
                            }
                        } else {
                            download(url);
                        }
                    }
                    // The service's player is released on every tap, so tapping a checked button
                    // stops playback and unchecks it. Checking it cancels pending steps and the
                    // countdown, shows replay, and plays the cached recording found by the URL's
                    // file name.
                    rl_record.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            mTActivity.mTestingService.releaseMediaPlayer();
                            if (rb_record.isChecked()) {
                                rb_record.setChecked(false);
                            } else {
                                rb_record.setChecked(true);
                                releaseRunnable();
                                clearTimeAndAnimation();
                                if (isClickedReplay) {
                                    tb_time_remaining.setStaticText(R.string.play_done);
                                }
                                ib_replay.setVisibility(View.VISIBLE);
                                mTActivity.realRecordAudio(StringUtils.getHttpFileName(practiceBean.upload_answer));
                            }
                        }
                    });
                } else {
                    rl_record.setVisibility(View.VISIBLE);
                    tv_no_record.setVisibility(View.VISIBLE);
                    rb_record.setVisibility(View.GONE);
                }
            }

            tv_right_wrong.setVisibility(View.GONE);
            tv_result.setVisibility(View.VISIBLE);
            // A real score is rounded to a whole number, for example 87.6 shows as 88. Without
            // one, the accuracy percentage is shown.
            if (!StringUtils.isEmpty(practiceBean.real_score)) {
                float score = Float.parseFloat(practiceBean.real_score);
                tv_result.setText(Math.round(score) + "分");
            } else {
                tv_result.setText("正确率:  " + practiceBean.accuracy + "%");
            }
        } else {
            initPerformanceBySubClass();
        }
    }

    // For request code 1002, restarts the download of the recording held in currTag.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1002) {
            download(currTag.url);
        }
    }

    // Expands or collapses the analysis. Expanding turns the arrow to 180 degrees and fades the
    // placeholder in over 500 ms, then shows either the analysis text or, when it is empty, the
    // placeholder. Collapsing turns the arrow back, fades out, and then hides both.
    @Override
    public void onClick(View v) {
        Animator animator;
        switch (v.getId()) {
            case R.id.ll_toggle:
                if (rotationFlag) {
                    ObjectAnimator.ofFloat(iv_arrow, "rotation", 0, 180).setDuration(200).start();
                    rotationFlag = false;
                    animator = ObjectAnimator.ofFloat(iv_no_data_1, "alpha", 0, 1).setDuration(500);
                    animator.addListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (StringUtils.isEmpty(practiceBean.answer_parse)) {
                                iv_no_data_1.setVisibility(View.VISIBLE);
                                tv_analysis.setVisibility(View.GONE);
                            } else {
                                tv_analysis.setVisibility(View.VISIBLE);
                                tv_analysis.setText(practiceBean.answer_parse);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animator.start();
                } else {
                    ObjectAnimator.ofFloat(iv_arrow, "rotation", -180, 0).setDuration(200).start();
                    rotationFlag = true;
                    animator = ObjectAnimator.ofFloat(iv_no_data_1, "alpha", 1, 0).setDuration(500);
                    animator.addListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            iv_no_data_1.setVisibility(View.GONE);
                            tv_analysis.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animator.start();
                }
                break;
            default:
                break;
        }
    }

    // Registers currTag, not the url argument, in urlRequests, so the caller must set currTag for
    // this URL first. This is what lets cancelTags cancel the request later.
    protected void download(String url) {
        urlRequests.add(currTag);
        iPracticeDownloadPresenter.downloadMp3New(url, currTag);
    }


    // Wires the shared controls. Taps on the countdown are forwarded to the music icon. The icon
    // acts only while the countdown shows the reload text that downloadFailUI sets. It then
    // retries the audio for the activity's current state, which is compared as a raw value. Before
    // checking the cache again, each retry calls the activity's removeTags for that URL.
    @Override
    public void initEvent() {
        tb_time_remaining.setTimeCallback(this);
        tb_time_remaining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_music_icon.performClick();
            }
        });
        iv_music_icon.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("StringFormatInvalid")
            @Override
            public void onClick(View v) {
                if (tb_time_remaining.getText() != null && tb_time_remaining.getText().toString() != null && tb_time_remaining.getText().toString().equals(getString(R.string.music_reload))) {
                    iv_music_icon.setImageResource(R.mipmap.music_icon);
                    if (mTActivity.currState == 81 || mTActivity.currState == 21) {
                        mTActivity.removeTags(((BaseSingAnswer) mAnswer).background_file);
                        checkIfBackGroundFileExist();
                    } else if (mTActivity.currState == 51) {
                        String url;
                        if (StringUtils.isEmpty(getBanzouUrl())) {
                            url = getDownloadUrl();
                        } else {
                            url = getBanzouUrl();
                        }
                        mTActivity.removeTags(url);
                        checkIfBanzouFileExist();
                    } else if (mTActivity.currState == 121) {
                        toBit();
                    } else if (mTActivity.currState == 151) {
                        mTActivity.removeTags(((BaseSingAnswer) mAnswer).background_file);
                        checkIfBackGroundFileExist();
                    }
                }
            }
        });
        // In game mode, or when the activity type is 8, replaying a sing or rhythm question clears
        // its selection to "-1" and greys out submit. The replay then releases the player, resets
        // the item state and the record button, and lets the activity move into its replay state.
        ib_replay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mTActivity.isGame == 1 || ((TestingActivity) mTActivity).type == 8) {
                    if (StringUtils.isSing(practiceBean)) {
                        practiceBean.select = "-1";
                        mTActivity.gameSetSubmitGray();
                    }
                    if (StringUtils.isRhythm(practiceBean.question_type)) {
                        practiceBean.select = "-1";
                        mTActivity.gameSetSubmitGray();
                    }
                }
                isClickedReplay = true;
                ib_replay.setVisibility(View.GONE);
                mTActivity.realseMediaPlayer();
                resetRecycleViewItemStatus();
                rb_record.setChecked(false);
                mTActivity.setCurrStateReplay();
            }
        });
        tv_xiangguan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("qid", practiceBean.qid);
            }
        });

        // A tag of "1" opens the picture preview. Any other tag reloads the picture for the
        // current currentXP, setting the tag back to "0" first.
        iv_high.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv_high.getTag() != null && iv_high.getTag().toString().equals("1")) {
                    jpOrWxPreview();
                } else {
                    if (currentXP == 1) {
                        iv_high.setTag("0");
                        ImageLoaderUtils.displayWxJpByGlide(mActivity, mAnswer.wx_music_pic, iv_high, R.mipmap.image_loading_new, R.mipmap.image_practice_reload);
                    } else if (currentXP == 0) {
                        iv_high.setTag("0");
                        ImageLoaderUtils.displayWxJpByGlide(mActivity, mAnswer.jp_music_pic, iv_high, R.mipmap.image_loading_new, R.mipmap.image_practice_reload);
                    }
                }
            }
        });

        // Switches between the two score pictures. The button text is set from the current value
        // before the switch, for example WX gives exchange_wx. When the 2000 ms fade-in starts,
        // the other picture loads and currentXP flips, so WX becomes JP.
        if (ll_jp_exchange != null) {
            ll_jp_exchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ObjectAnimator alphaAnimator;
                    alphaAnimator = ObjectAnimator.ofFloat(iv_high, "alpha", 0, 1).setDuration(2000);
                    if (currentXP == WX) {
                        tv_jp_exchange.setText(R.string.exchange_wx);
                    } else if (currentXP == JP) {
                        tv_jp_exchange.setText(R.string.exchange_jp);
                    }
                    alphaAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            if (currentXP == WX) {
                                iv_high.setTag("0");
                                ImageLoaderUtils.displayWxJpByGlide(mActivity, mAnswer.jp_music_pic, iv_high, R.mipmap.image_loading_new, R.mipmap.image_practice_reload);
                                currentXP = JP;
                            } else if (currentXP == JP) {
                                currentXP = WX;
                                iv_high.setTag("0");
                                ImageLoaderUtils.displayWxJpByGlide(mActivity, mAnswer.wx_music_pic, iv_high, R.mipmap.image_loading_new, R.mipmap.image_practice_reload);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                    alphaAnimator.start();
                }
            });
        }
    }

    // Builds the preview list with the current picture first and then the other, skipping empty
    // URLs. Opening at position 0 therefore shows the current one.
    private void jpOrWxPreview() {
        ArrayList<String> imageUrls = new ArrayList<>();
        if (currentXP == 1) {
            if (!StringUtils.isEmpty(mAnswer.wx_music_pic)) {
                imageUrls.add(mAnswer.wx_music_pic);
            }
            if (!StringUtils.isEmpty(mAnswer.jp_music_pic)) {
                imageUrls.add(mAnswer.jp_music_pic);
            }
        } else if (currentXP == 0) {
            if (!StringUtils.isEmpty(mAnswer.jp_music_pic)) {
                imageUrls.add(mAnswer.jp_music_pic);
            }
            if (!StringUtils.isEmpty(mAnswer.wx_music_pic)) {
                imageUrls.add(mAnswer.wx_music_pic);
            }
        }
        showPreviewDialog(iv_high, imageUrls, 0);
    }

    // Builds the question header and body. It sets the placeholder by stype, the timer's prefix
    // and suffix, the rotation animator and the type label, then fills fl_introduce with the
    // pieces from analysisContent in order. The index number is shown 1-based outside game mode.
    // mAnswer must already be set, since its picture URLs are read here.
    private void initContent() {
        switch (practiceBean.stype) {
            case 1:
                sdv_practice_type.getHierarchy().setPlaceholderImage(R.mipmap.icon_music_practice_type);
                break;
            case 2:
                sdv_practice_type.getHierarchy().setPlaceholderImage(R.mipmap.icon_painting_practice_type);
                break;
            default:
                break;
        }
        tb_time_remaining.setTimebefore("剩余");
        tb_time_remaining.setTimeafter("s");
        operatingAnim = ObjectAnimator.ofFloat(iv_rotate, "rotation", 0, 359);
        tv_practice_type.setText(typeStr);
        ArrayList<DescriptionBean> content = analysisContent();
        LayoutInflater mInflater = LayoutInflater.from(mActivity);
        if (mTActivity.isGame == 0) {
            tv_index.setText(getIndex() + 1 + ".");
        } else {
            tv_index.setVisibility(View.GONE);
        }
        // One list shared by every image's click listener, so a preview from any description image
        // shows all of them, starting at position 0.
        final ArrayList<String> imageUrls = new ArrayList<String>();
        for (int i = 0; i < content.size(); i++) {
            switch (content.get(i).type) {
                case 0:
                    TextView tv = (TextView) mInflater.inflate(R.layout.practice_description_tv, fl_introduce, false);
                    tv.setText(content.get(i).content);
                    fl_introduce.addView(tv);
                    break;
                case 1:
                    // Each image starts tagged "0". A tap on an image tagged "1" opens the
                    // preview, and any other tap reloads that image.
                    final FilterView imageView = (FilterView) mInflater.inflate(R.layout.practice_description_iv, fl_introduce, false);
                    imageView.setTag("0");
                    fl_introduce.addView(imageView);
                    final String url = content.get(i).content;
                    imageUrls.add(url);
                    ImageLoaderUtils.displayPHeaderByGlide(mActivity, url, imageView);
                    // Every description image and iv_high get the same transition name, "image0".
                    ViewCompat.setTransitionName(imageView, "image" + 0);

                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (imageView.getTag() != null && imageView.getTag().toString().equals("1")) {
                                //绘画题显示上一步答案
                                if (practiceBean.stype == 2) {
                                    // For stype 2, the uploaded answer is added to the preview
                                    // once, and only when it starts with "http". The contains
                                    // check keeps repeated taps from adding it again.
                                    if (!imageUrls.contains(practiceBean.upload_answer))
                                        if (!StringUtils.isEmpty(practiceBean.upload_answer) && practiceBean.upload_answer.startsWith("http")) {
                                            imageUrls.add(practiceBean.upload_answer);
                                        }
                                }
                                showPreviewDialog(imageView, imageUrls, 0);
                            } else {
                                ImageLoaderUtils.displayPHeaderByGlide(mActivity, url, imageView);
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
        // The exchange button is shown only when both pictures exist.
        if ((StringUtils.isEmpty(mAnswer.jp_music_pic) || StringUtils.isEmpty(mAnswer.wx_music_pic)) && ll_jp_exchange != null) {
            ll_jp_exchange.setVisibility(View.GONE);
        }
        // iv_high prefers the wx picture, then the jp one. If both are empty, its visibility is
        // left as the layout sets it.
        iv_high.setTag("0");
        if (!StringUtils.isEmpty(mAnswer.wx_music_pic)) {
            iv_high.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayWxJpByGlide(mActivity, mAnswer.wx_music_pic, iv_high, R.mipmap.image_loading_new, R.mipmap.image_practice_reload);
        } else if (!StringUtils.isEmpty(mAnswer.jp_music_pic)) {
            iv_high.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayWxJpByGlide(mActivity, mAnswer.jp_music_pic, iv_high, R.mipmap.image_loading_new, R.mipmap.image_practice_reload);
        }
        ViewCompat.setTransitionName(iv_high, "image" + 0);
    }

    // Parses the content again and returns only the image URLs, in the order they appear.
    public ArrayList<String> getPaintOptionImage() {
        ArrayList<String> imageUrls = new ArrayList<>();
        ArrayList<DescriptionBean> content = analysisContent();
        for (int i = 0; i < content.size(); i++) {
            switch (content.get(i).type) {
                case 1:
                    final String url = content.get(i).content;
                    imageUrls.add(url);
                    break;
                default:
                    break;
            }
        }
        return imageUrls;
    }

    private ArrayList<DescriptionBean> analysisContent() {
        String res = practiceBean.content;
        String regStr = "<img>(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?</img>";
        String reg = "(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?";
        Pattern p = Pattern.compile(regStr);
        Pattern p2 = Pattern.compile(reg);
        Matcher matcher = p.matcher(res);
        ArrayList<DescriptionBean> strs = new ArrayList<>();
        int start = 0;
        while (matcher.find()) {
            String s = res.substring(start, matcher.start());
            if (!StringUtils.isEmpty(s)) {
                strs.add(new DescriptionBean(0, s));
            }
            // start moves past each match, so the next text piece begins after the closing tag.
            start = matcher.end();
            String tmp = matcher.group();
            Matcher matcher2 = p2.matcher(tmp);
            if (matcher2.find()) {
                strs.add(new DescriptionBean(1, matcher2.group()));
            }
        }
        if (start < res.length()) {
            strs.add(new DescriptionBean(0, res.substring(start, res.length())));
        }
        if (strs.size() == 0) {
            strs.add(new DescriptionBean(0, res));
        }
        return strs;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public Answer getAnswer() {
        return mAnswer;
    }

    // Starts the first question's countdown on its own only once, only at index 0, and only for
    // non-performance types. It also waits until the "isfirstpractice" preference is false; that
    // preference defaults to true.
    public void firstEnterUI(int type) {
        boolean needTu = BaseApplication.getPreferences().getBoolean("isfirstpractice", true);
        if (index == 0 && isFisrtEnter && !StringUtils.isPerformance(type) && (!needTu)) {
            initTimeAndAnimation();
            isFisrtEnter = false;
        }
    }

    // Removes the three named pending runnables. The 500 ms runnable posted by timeEnd is
    // anonymous and is not removed here.
    protected void releaseRunnable() {
        mHandler.removeCallbacks(waitFiveRunnable);
        mHandler.removeCallbacks(startAnimationRunnable);
        mHandler.removeCallbacks(realPlayBanzouRunnable);
    }

    protected void doSomethingAfaterLeaveBySubClass() {
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        isStoped = false;
    }

    // In game mode the service connection is bound again on every start.
    @Override
    public void onStart() {
        super.onStart();
        Log.d("BaseFragment", TAG + "-onStart");
        if (mTActivity.isGame == 1) {
            mTActivity.bindServiceConnection();
        }
    }

    // Marks the fragment paused and cancels pending steps so no delayed callback reaches the
    // activity while it is hidden. An open preview dialog is dismissed.
    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        releaseRunnable();
        if (mDialogPreviewFragment != null && mDialogPreviewFragment.isVisible()) {
            mDialogPreviewFragment.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels downloads still tracked for this fragment when it is destroyed.
        cancelTags();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Shows play-done, ends the rotation and cancels pending steps. isStoped is reset in
        // onResume.
        stopMusicAndAnimator();
        isStoped = true;
    }

    // Asks the presenter to cancel each tracked tag. When a cancel is reported, the cached file
    // for that tag is deleted unless it is marked downloaded. The list is cleared afterwards, and
    // the size is read once before the loop.
    private void cancelTags() {
        int count = urlRequests.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                iPracticeDownloadPresenter.cancleTag(new OkHttpNetCenter.OnTagCalcelListener() {
                    @Override
                    public void onTagCalcel(Object tag) {
                        BaseTag t = (BaseTag) tag;
                        deleteDownloadedFile(t);
                    }
                }, urlRequests.get(i));
            }
        }
        urlRequests.clear();
    }

    // Removes the first tracked tag with the same URL. It returns right after removing, so the
    // index shift from remove never affects the loop.
    public void removeTags(BaseTag tag) {
        int count = urlRequests.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                if (urlRequests.get(i).url.equals(tag.url)) {
                    urlRequests.remove(i);
                    return;
                }
            }
        }
    }

    protected void stopMusicAndAnimator() {
        tb_time_remaining.setStaticText(R.string.play_done);
        operatingAnim.end();
        releaseRunnable();
    }

    // Once the uploaded recording finishes downloading, the record row is enabled again.
    @Override
    public void downloadMp3Callback(String url, Object tag) {
        BaseTag sTag = (BaseTag) tag;
        if (sTag.url.equals(practiceBean.upload_answer)) {
            rl_record.setEnabled(true);
        }
    }

    // Logs the tag, deletes any partial file, and shows a failure text if the failed URL is the
    // sing answer's background track.
    @SuppressLint("StringFormatInvalid")
    @Override
    public void downloadMp3ErrorCallback(Object tag) {
        BaseTag t = (BaseTag) tag;
        MyLogUtil.e("BaseTestingFragment", t.toString());
        deleteDownloadedFile(t);
        if (mAnswer instanceof BaseSingAnswer) {
            BaseSingAnswer baseSingAnswer = (BaseSingAnswer) mAnswer;
            if (!StringUtils.isEmpty(baseSingAnswer.background_file) && !StringUtils.isEmpty(t.url) && baseSingAnswer.background_file.equals(t.url)) {
                tb_time_remaining.setStaticText("下载失败");
            }
        }
    }

    // A file is kept only when its tag is marked downloaded, so an interrupted download leaves no
    // partial file. This is the same cache path the existence checks use.
    private void deleteDownloadedFile(BaseTag t) {
        if (!t.isDownloaded) {
            File file = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(t.url));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    // If the presenter reports a file name that exists in the cache, that name is kept, and
    // backgroundLoaded is set when the tag equals the background URL. Otherwise the name comes
    // from the URL and is written back into the bean. this.downloadBean and downloadBean are the
    // same object here. mAnswer is cast to BaseSingAnswer.
    @Override
    public void loadMp3Callback(DownloadBean downloadBean, String tag) {
        this.downloadBean = downloadBean;
        if (!StringUtils.isEmpty(downloadBean.fileName) && (new File(G.APP_MUSIC + File.separator + downloadBean.fileName)).exists()) {
            fileName = downloadBean.fileName;
            BaseSingAnswer answer = (BaseSingAnswer) mAnswer;
            if (tag.equals(answer.background_file)) {
                backgroundLoaded = true;
            }
        } else {
            fileName = StringUtils.getHttpFileName(downloadBean.url);
            this.downloadBean.fileName = fileName;
            downloadBean.fileName = fileName;
        }
    }

    @Override
    public void timeStart() {

    }

    // When the countdown finishes, the timer is cleared and, 500 ms later, the activity is told it
    // may pause.
    @Override
    public void timeEnd() {
        tb_time_remaining.clearTimer();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((TestingActivity) mActivity).canPause(true);
            }
        }, 500);
    }

    @Override
    public void timeGo(long time) {

    }

    // Unchecks the record button. The null check covers calls made before initView.
    public void resetSubClassStatus() {
        if (rb_record != null) {
            rb_record.setChecked(false);
        }
    }

    // Shows the analysis and result after a submit. Missing result data only raises a retry toast.
    // Questions that are neither single-fragment nor ligature show an accuracy percentage. In
    // library types 3 and 4, sing questions also get a record button that plays the event's file.
    // Single-fragment and ligature questions count as right only when the score is exactly 100.
    // Any other score shows wrong and leaves the result visible.
    protected void subscribeSubmitEvent(SubmitEvent event) {

        ll_analysis.setVisibility(View.VISIBLE);
        ll_result.setVisibility(View.VISIBLE);
        if (event.data != null) {
            if (!StringUtils.isSingleFragment(practiceBean) && !StringUtils.isLigature(practiceBean)) {
                tv_right_wrong.setVisibility(View.GONE);
                tv_result.setVisibility(View.VISIBLE);
                tv_result.setText("正确率:  " + event.data.score + "%");
                if ((mTActivity.getType() == 4 || mTActivity.getType() == 3) && StringUtils.isSing(practiceBean)) {
                    rl_record.setVisibility(View.VISIBLE);
                    tv_no_record.setVisibility(View.GONE);
                    rb_record.setVisibility(View.VISIBLE);
                    // Like the performance record click, but it also clears the activity's pending
                    // callbacks and records the click through collectionErrorClickRecord before
                    // playing.
                    rl_record.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            mTActivity.mTestingService.releaseMediaPlayer();
                            mTActivity.removeCallbacksAndMessages();
                            if (rb_record.isChecked()) {
                                rb_record.setChecked(false);
                            } else {
                                rb_record.setChecked(true);
                                releaseRunnable();
                                tb_time_remaining.setStaticText(R.string.play_done);
                                clearTimeAndAnimation();
                                ib_replay.setVisibility(View.VISIBLE);
                                mTActivity.collectionErrorClickRecord();
                                mTActivity.realRecordAudio(event.fileName);
                            }
                        }
                    });
                }
            } else {
                if (event.data.score == 100) {
                    tv_right_wrong.setText("正确");
                    tv_right_wrong.setTextColor(getResources().getColor(R.color.green));
                    tv_result.setVisibility(View.GONE);
                } else {
                    tv_right_wrong.setText("错误");
                    tv_right_wrong.setTextColor(getResources().getColor(R.color.orange));
                    tv_result.setVisibility(View.VISIBLE);
                }

            }
        } else {
            showToast("请重试");
        }
    }

    // Turns off the app-wide headset reminder flag and closes the confirm dialog.
    @Override
    public void onConfirmClick(String tag) {
        BaseApplication.isNeedRemindHeadset = false;
        dialogFragmentWithSingleConfirm.dismiss();
    }



    // Opens the image browser over imgList at position, animating from imageView, with the display
    // settings held in the fields above and Glide loading the images. A negative position opens
    // nothing.
    protected void showPreviewDialog(ImageView imageView, ArrayList<String> imgList, int position) {
        if (position >= 0) {
            MNImageBrowser.with(getContext())
                    .setTransformType(transformType)
                    .setIndicatorType(indicatorType)
                    .setIndicatorHide(false)
                    .setCustomShadeView(null)
                    .setCurrentPosition(position)
                    .setImageEngine(imageEngine)
                    .setImageList(imgList)
                    .setScreenOrientationType(screenOrientationType)
                    .show(imageView);
        }
    }

    private ImageEngine imageEngine = new GlideImageEngine();

    // Cancels pending steps. Both cache checks call it first, so an earlier countdown or
    // accompaniment start cannot fire while new audio is fetched.
    public void waitMoment() {
        releaseRunnable();
    }
}
