/*
 * Runs one test session as a swipeable pager of question fragments: it plays each question's
 * spoken and musical audio in a fixed order, records sung answers and uploads them. initData
 * flattens the nested question map into practiceBeanArrayList and builds one fragment per question
 * in the same order, so pager positions, list indexes and PracticeBean.index line up. Playback
 * goes through the bound TestingService's MediaPlayer: each play method stores a step in
 * currState, its completion listener turns that step into a *_DONE handler message, and mHandler
 * picks the next step, while the current fragment does the UI and file checks in between. Answers
 * arrive from fragments through registered functions, bus events or upload callbacks and are
 * written into each bean's select field, with "-1" meaning unanswered. Pause, page change, dialogs
 * and lifecycle callbacks stop the chain by clearing canPlayAudio, queued messages and downloads,
 * and restart it through descriptionAudio.
 */
package com.alvolio.teacher.modules.practice.widget;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.edu.lanmerex.coreprogress.listener.impl.UIProgressListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.LastPageSwipeLeftCallback;
import com.squareup.otto.Subscribe;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.base.BaseApplication;
import com.alvolio.teacher.base.BaseTestingFragment;
import com.alvolio.teacher.common.animations.DepthPageTransformer;
import com.alvolio.teacher.common.constants.G;
import com.alvolio.teacher.common.enums.ComeInType;
import com.alvolio.teacher.common.net.BaseTag;
import com.alvolio.teacher.common.net.OkHttpNetCenter;
import com.alvolio.teacher.common.net.SingTag;
import com.alvolio.teacher.common.net.upload.UploadPhotoResponse;
import com.alvolio.teacher.common.net.upload.UploadPresenterImpl;
import com.alvolio.teacher.common.service.TestingService;
import com.alvolio.teacher.common.views.DialogFragmentWithConfirm;
import com.alvolio.teacher.common.views.DialogFragmentWithSingleConfirm;
import com.alvolio.teacher.common.views.DialogPreviewFragment;
import com.alvolio.teacher.common.views.DialogScantroFragment;
import com.alvolio.teacher.common.views.MyToolBar;
import com.alvolio.teacher.common.views.TestingViewPager;
import com.alvolio.teacher.common.views.TimeTextView;
import com.alvolio.teacher.common.views.VoiceLineView;
import com.alvolio.teacher.event.CollectionEvent;
import com.alvolio.teacher.event.LineDrawEvent;
import com.alvolio.teacher.event.OptionSelectedEvent;
import com.alvolio.teacher.event.PreviewEevnt;
import com.alvolio.teacher.event.RemovePracticeEvent;
import com.alvolio.teacher.event.RhythmDataEvent;
import com.alvolio.teacher.event.RhythmEvent;
import com.alvolio.teacher.event.SubmitEvent;
import com.alvolio.teacher.event.functionEvent.RhythmFinishEvent;
import com.alvolio.teacher.interfaces.IUploadPresenter;
import com.alvolio.teacher.interfaces.IUploadView;
import com.alvolio.teacher.interfaces.OnClickCancleListener;
import com.alvolio.teacher.interfaces.OnClickOkListener;
import com.alvolio.teacher.modules.performance.view.IReviewAnalysisView;
import com.alvolio.teacher.modules.performance.vo.response.GetReviewResultResponse;
import com.alvolio.teacher.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.alvolio.teacher.modules.performance.vo.response.ReviewErrorAnalysisResponse;
import com.alvolio.teacher.modules.practice.adapter.PracticeFragmentPagerAdapter;
import com.alvolio.teacher.modules.practice.beans.DownloadBean;
import com.alvolio.teacher.modules.practice.beans.PracticeBean;
import com.alvolio.teacher.modules.practice.presenter.IPracticeDownloadPresenter;
import com.alvolio.teacher.modules.practice.presenter.ITestingPresenter;
import com.alvolio.teacher.modules.practice.presenter.PracticeDownloadPresenterImpl;
import com.alvolio.teacher.modules.practice.presenter.TestingPresenterImpl;
import com.alvolio.teacher.modules.practice.view.IPracticeDownloadView;
import com.alvolio.teacher.modules.practice.view.ITestingView;
import com.alvolio.teacher.modules.practice.vo.response.CollectionResponse;
import com.alvolio.teacher.modules.practice.vo.response.DelErrorQuestionResponse;
import com.alvolio.teacher.modules.practice.vo.response.LoadPracticesResponse;
import com.alvolio.teacher.modules.practice.vo.response.SingleTestResultResponse;
import com.alvolio.teacher.utils.DialogHelp;
import com.alvolio.teacher.utils.Functions;
import com.alvolio.teacher.utils.HomeWatcherUtil;
import com.alvolio.teacher.utils.MediaUtils;
import com.alvolio.teacher.utils.StringUtils;
import com.alvolio.teacher.utils.audio.AudioRecordFunc;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class TestingActivity extends BaseActivity implements IUploadView, OnClickCancleListener, OnClickOkListener, ITestingView, View.OnClickListener, LastPageSwipeLeftCallback, MyToolBar.OnBackNavigationIconClickListener, IPracticeDownloadView, TutorialFragment.OnTutorialClickListener, IReviewAnalysisView {

    @Bind(R.id.viewpager)
    TestingViewPager viewpager;
    @Bind(R.id.fl_bottom)
    FrameLayout fl_bottom;
    @Bind(R.id.tv_pause)
    TextView tv_pause;
    @Bind(R.id.tv_longclick)
    TextView tv_longclick;

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.content_view)
    CoordinatorLayout content_view;

    @Bind(R.id.voiceLine)
    VoiceLineView voiceLine;
    @Bind(R.id.fl_record)
    FrameLayout fl_record;
    @Bind(R.id.iv_audio_record)
    ImageView iv_audio_record;
    @Bind(R.id.iv_start_exam)
    Button iv_start_exam;

    @Bind(R.id.sdv_hint_slide_right)
    SimpleDraweeView sdv_hint_slide_right;

    @Bind(R.id.iv_collect_or_remove)
    ImageView iv_collect_or_remove;

    @Bind(R.id.ll_collect)
    LinearLayout ll_collect;
    @Bind(R.id.ll_finish)
    LinearLayout ll_finish;
    @Bind(R.id.practice_num)
    TextView practice_num;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_finish_or_scantron)
    TextView tv_finish_or_scantron;
    @Bind(R.id.tv_collect)
    TextView tv_collect;
    @Bind(R.id.iv_finish)
    ImageView iv_finish;

    @Bind(R.id.fl_music_reupload)
    FrameLayout fl_music_reupload;

    @Bind(R.id.iv_animation)
    ImageView iv_animation;

    /**
     * Countdown ScaleAnimation built by startRecordAnimation; it is null until the first
     * countdown, and onPause and onPageSelected cancel it so a countdown cannot finish on another
     * question.
     */
    Animation mAnimation_time;

    @Bind(R.id.tv_timer)
    TimeTextView tv_timer;

    @Bind(R.id.ll_practice_pk)
    LinearLayout ll_practice_pk;

    @Bind(R.id.ll_practice_ranking)
    LinearLayout ll_practice_ranking;

    @Bind(R.id.v_bg)
    View v_bg;

    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * One fragment per question, added in the same order as practiceBeanArrayList, so
     * adapter.getItem(i) and practiceBeanArrayList.get(i) describe the same question.
     */
    private PracticeFragmentPagerAdapter adapter;

    /**
     * Flat ordered list of every question built by setupViewPager; select holds the answer string
     * ("-1" when unanswered) and time holds the seconds spent on it.
     */
    private ArrayList<PracticeBean> practiceBeanArrayList;

    /**
     * Shown when the user finishes while some recordings are not uploaded; its tag is UPLOAD, so
     * its two buttons arrive in onClickCancle and onCLickOk under that tag.
     */
    private DialogFragmentWithConfirm uploadDialogFragment;
    /**
     * Built once by onBackNavigationIconClick with tag QUIT; its message is fixed at that first
     * build.
     */
    private DialogFragmentWithConfirm quitPracticeDialogFragment;
    /**
     * Built once by pause() with tag PAUSE; later pauses reuse it with the same message.
     */
    private DialogFragmentWithConfirm pausePracticeDialogFragment;

    private String practice_id;
    /**
     * Handed to DialogScantroFragment when finishPractice runs for the performance-type entries.
     */
    private PerformanceAnalysisResponse.Data scantro;
    /**
     * Questions from the launching intent; data.questions maps an outer key to a LinkedHashMap
     * from question type to that type's beans.
     */
    private LoadPracticesResponse.Data data;

    /**
     * Number of beans across every list in data, counted in initData and shown as the denominator
     * of the "(n/total)" label.
     */
    private int total;

    private IUploadPresenter iUploadPresenter;

    private ITestingPresenter iTestingPresenter;

    private TutorialFragment tutorialFragment;

    /**
     * Start of the current question's timing in milliseconds; finishPractice, toScantron and
     * onPageSelected turn endTime minus this into whole seconds.
     */
    private long startTime;
    private long endTime;

    /**
     * Rhythm answer taps taken from the "flag" list of a RhythmDataEvent bundle; getTimeList joins
     * them into the answer string.
     */
    private ArrayList<String> clickTimes;

    private AudioManager mAudioManager;

    private HomeWatcherUtil mHomeWatcher;

    /**
     * Handler message what carrying one recorded buffer in obj and the read count in arg1 from the
     * record listener to the main thread, where it drives the voice line.
     */
    public static final int BYTES = 2001;

    /**
     * Sent by mAnimationEndRunnable when the countdown ends; mHandler then starts recording and
     * schedules its stop.
     */
    public static final int START_RECORD = 2000;

    /**
     * Fragment of the selected page; onPageSelected swaps it, and every UI step of the audio chain
     * is sent to it, so it must be switched before the chain restarts.
     */
    public BaseTestingFragment mBaseTestingFragment;

    /**
     * Shared recorder from AudioRecordFunc.getInstance(); set to null in onDestroy.
     */
    private AudioRecordFunc audioRecordFunc;

    /**
     * Name of the current recording, "<practice_id>_<id>_record.wav", set by startRecord and read
     * by the record-close callback and renameToNewFile.
     */
    private String fileName;

    /**
     * Created on the first performance-type finish and reused on later ones.
     */
    private DialogScantroFragment dialogScantroFragment;

    private String recordId;

    private String homeworkId;

    // 记录播放流转过程状态的变量
    public volatile int currState = STATE_DESCRIPTION;

    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_PAUSE = 2;
    public static final int STATUS_STOP = 3;
    public static final int STATUS_DESTROY = 4;

    public volatile int currStatus = STATUS_NORMAL;

    public static final int STOP_DONE = 1;
    public static final int STOP_NOT_DONE = 2;

    // 题型描述音频
    public static final int STATE_DESCRIPTION = 11;
    /**
     * Each *_DONE value is its step's value with a 1 appended (11 becomes 111); currState holds
     * the step value while the DONE value is used as a handler message what.
     */
    public static final int STATE_DESCRIPTION_DONE = 111;

    // 第一遍播放描述
    public static final int STATE_FISRT = 21;
    public static final int STATE_FISRT_DONE = 211;

    // 第二遍播放描述
    public static final int STATE_SENCON = 31;
    public static final int STATE_SENCON_DONE = 311;

    public static final int STATE_MAIN = 41;
    public static final int STATE_MAIN_DONE = 411;

    // 带听赏的播放
    public static final int STATE_REPLAY = 61;
    public static final int STATE_REPLAY_DONE = 611;

    // 单选，判断的背景音乐播放
    public static final int STATE_SINGLE_BG = 81;
    // 单选，判断的背景音乐播放完毕
    public static final int STATE_SINGLE_BG_DONE = 811;

    // 伴奏
    public static final int STATE_BANZOU = 51;
    public static final int STATE_BANZOU_DONE = 511;

    // 开始答题提示音
    public static final int STATE_START_EXAM = 71;
    public static final int STATE_START_EXAM_DONE = 711;

    // 等待
    public static final int STATE_WAIT_FIVE = 91;
    /**
     * No completion listener produces this one: it is sent by waitCallback, so the chain after
     * waitFive continues only when that method is called.
     */
    public static final int STATE_WAIT_FIVE_DONE = 911;

    // 选择题点题的播放
    public static final int STATE_SINGLE_CLICK_REPLAY = 131;

    // 非选择题点题的播放
    public static final int STATE_NOT_SINGLE_CLICK_REPLAY = 141;

    // 成绩分析点题的播放
    public static final int STATE_CLICK_PERFORMANCE_REPLAY = 151;

    // 试题条目的播放
    public static final int STATE_ITEM = 101;
    public static final int STATE_ITEM_DONE = 1011;

    // 选择题听赏播放完成
    public static final int STATE_SINGLE_CLICK_REPLAY_DONE = 1311;

    // 非选择题听赏播放完成
    public static final int STATE_NOT_SINGLE_CLICK_REPLAY_DONE = 1411;

    // 成绩分析 听赏播放完成
    public static final int STATE_CLICK_PERFORMANCE_REPLAY_DONE = 1511;

    // 成绩分析播放
    public static final int STATE_PERFORMANCE = 111;
    /**
     * STATE_PERFORMANCE above has the value 111, the same as STATE_DESCRIPTION_DONE, so it only
     * works as a currState value; sent to mHandler it would run afterDescriptionDone.
     */
    public static final int STATE_PERFORMANCE_DONE = 1111;

    // 录音播放
    public static final int STATE_RECORD = 161;
    public static final int STATE_RECORD_DONE = 1611;

    // 跟音
    public static final int STATE_BIT = 121;
    public static final int STATE_BIT_DONE = 1211;

    /**
     * Dialog tags; onClickCancle and onCLickOk switch on them to tell which dialog was answered.
     */
    private static final String QUIT = "QUIT";
    private static final String UPLOAD = "UPLOAD";
    private static final String SCANTRON = "SCANTRON";
    public static final String PAUSE = "PAUSE";

    /**
     * Gate read by canStartPlay and downloadMp3Callback; pausing, the headset hint and onDestroy
     * set it false so a player prepared late or a download that finishes late stays silent.
     */
    private volatile boolean canPlayAudio = true;

    public int isGame = 0;//0不是，1是

    /**
     * Entry value read from the bundle and passed to DialogScantroFragment.newInstance.
     */
    public int comeInType;

    /**
     * Set true by cancelTags and back to false whenever a new download starts, a page is selected
     * or playback resumes.
     */
    public boolean cancelDownByHand = false;

    public TestingService mTestingService;

    /**
     * Set when the quit dialog's cancel button finishes the activity; onResume clears it.
     */
    private boolean isClickQuick = false;

    private boolean isAudioEnabled = true;


    /**
     * lastItem is the page before the current one (or the page toScantron ran on); currItem is the
     * selected page, updated near the end of onPageSelected, so during that method it still names
     * the old page while viewpager.getCurrentItem() already names the new one.
     */
    private int lastItem = 0;
    private int currItem = 0;

    /**
     * Page that was visible at the last onPause.
     */
    private int lastVisiableItem = 0;

    /**
     * Cleared by pause(); swipeLeftCallback only submits from the last page while it is true.
     */
    private boolean isShowable = true;

    /**
     * Last answer string written by any answer path; singleTestResultCallback derives the uploaded
     * file name from it.
     */
    private String currentSelected = "-1";

    private boolean isRyhthm = false;

    /**
     * True once a submit has started; uploadWithTag then treats an upload of the current question
     * as the final one.
     */
    private boolean isClickFinish = false;

    /**
     * When this is true and mUploadList is empty, uploadWithTagCallback ignores the result.
     */
    private boolean isHomeKeyPressed = false;

    private boolean isStoped = false;
    PowerManager powerManager = null;
    PowerManager.WakeLock wakeLock = null;
    /**
     * Recordings waiting for or done with upload, keyed by question index; onClose adds an entry
     * and a success or failure callback removes it, so an empty map counts as all uploaded in
     * isAllUploaded.
     */
    private Map<Integer, Upload> mUploadList = new Hashtable<>();
    /**
     * Read from the bundle and put back into the bundle that toScantron builds.
     */
    private int homeWorkType;

    /**
     * Most recent download request; downloadMp3Callback plays a result only when its url equals
     * this tag's url, so results of superseded downloads are dropped.
     */
    private volatile BaseTag currTag;

    /**
     * Set before jumping to a page chosen in the result of request 1000 so the coming onResume and
     * onServiceConnected do not restart the description audio; both clear it.
     */
    private boolean isFromScantron = false;

    /**
     * Set when the upload of the final recording succeeds; examEnd only moves on when this is
     * already true, and the upload callback only moves on when isAudioPlayDone is true, so
     * whichever of the two finishes second triggers toScantron.
     */
    private boolean isUploaded = false;

    /**
     * True while a pause, quit or headset dialog or a final upload is in progress; onResume does
     * not restart audio while it is set.
     */
    private boolean isPauseStatus = false;

    /**
     * Posted by mTimeoutRunnable; it does nothing while isPaused is set.
     */
    private Runnable mDelayed2ScatronRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isPaused) {
                hideProgress();
                toScantron();
            }
        }
    };

    /**
     * Posted 30 000 ms after a final upload starts; removeCallbacksAndMessages and, for types 3
     * and 4, a successful upload remove it.
     */
    private Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Types 3 and 4 stay on the question with an error and all pending uploads cancelled;
            // every other type moves on to the result step with whatever was uploaded.
            if (type == 4 || type == 3) {
                showErrorToast("上传失败");
                cancleUpload();
                hideProgress();
            } else {
                showToast("部分答案上传失败");
                mHandler.post(mDelayed2ScatronRunnable);
            }
        }
    };


    /**
     * Posted 4000 ms after the countdown starts, which matches the countdown's length of 8 runs of
     * 500 ms, so recording begins as the last number disappears.
     */
    private Runnable mAnimationEndRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(START_RECORD);
        }
    };


    /**
     * Posted with the same 4000 ms delay as mAnimationEndRunnable so the level meter appears when
     * recording starts.
     */
    private Runnable mVoiceLineRunnable = new Runnable() {
        @Override
        public void run() {
            voiceLine.setVisibility(View.VISIBLE);
        }
    };


    /**
     * Created afresh for each START_RECORD whose fragment reports a positive duration; it ends the
     * recording with stop type 2.
     */
    private Runnable mStopRecordRunnable;

    private boolean isServiceConnected = false;

    /**
     * Receives the TestingService binder; until onServiceConnected runs, mTestingService is null
     * and none of the play methods can be used.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Performance types never start the chain here. Otherwise a first entry, with
            // preference "isfirstpractice" still at its default true and outside game mode and
            // type 8, shows the tutorial, whose click starts the description; a return from the
            // result screen only clears isFromScantron; any other case starts the description at
            // once.
            isServiceConnected = true;
            mTestingService = ((TestingService.MyBinder) binder).getService();

            if (!StringUtils.isPerformance(type)) {
                if (BaseApplication.getPreferences().getBoolean("isfirstpractice", true) && isGame == 0 && 8 != type) {
                    showTHint();
                } else if (!isFromScantron) {
                    descriptionAudio();
                } else {
                    isFromScantron = false;
                }
                // Outside game mode and type 8 the first fragment gets its entry UI, whichever
                // branch above ran.
                if (isGame == 0 && 8 != type) {
                    mBaseTestingFragment.firstEnterUI(type);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isServiceConnected = false;
        }
    };
    /**
     * Makes descriptionAudio skip descriptionAudioUI on the very first description, since
     * onServiceConnected already calls firstEnterUI for it.
     */
    private boolean isFirstEnter = true;

    /**
     * Plays the downloaded accompaniment; currState is still STATE_BANZOU from banzouAudio, so its
     * completion sends STATE_BANZOU_DONE and ends in examEnd.
     */
    public void realBanzouAudio(String httpFileName) {
        initMediaPlayer(httpFileName);
        mBaseTestingFragment.realMainAudioUI();
        mTestingService.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onCompletionCallback(mp);
            }
        });
        canStartPlay();
    }

    /**
     * The only source of STATE_WAIT_FIVE_DONE; posting through mHandler keeps the next step on the
     * main thread and lets removeCallbacksAndMessages drop it.
     */
    public void waitCallback() {
        mHandler.obtainMessage(STATE_WAIT_FIVE_DONE).sendToTarget();
    }


    @Override
    public void downloadMp3Callback(String path, Object tag) {
        // Results are dropped while the start button's skip is in flight, while an item clip is
        // playing, when the url is not that of currTag, or while canPlayAudio is false.
        if (!isClickStartExam && currState != STATE_ITEM) {
            SingTag singTag = ((SingTag) tag);
            if (singTag.url.equals(currTag.url) && canPlayAudio) {
                switch (currState) {
                    // The accompaniment file goes to the fragment, which works out the countdown
                    // from it; playback itself comes later through realBanzouAudio.
                    case STATE_BANZOU:
                        mBaseTestingFragment.caculatorDaojishi(path);
                        break;
                    case STATE_BIT:
                        mBaseTestingFragment.toBit();
                        break;
                    default:
                        // First and second listening passes land here; currState stays STATE_FISRT
                        // or STATE_SENCON, which onCompletionCallback and STATE_MAIN_DONE use to
                        // pick the next step.
                        realMainAudio(StringUtils.getHttpFileName(path));
                        break;
                }

            }
        }
    }

    @Override
    public void loadMp3Callback(DownloadBean downloadBean, String tag) {

    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public void downloadMp3ErrorCallback(Object tag) {
        // Rhythm questions lock paging in startExamAudio; a failed download unlocks it again
        // (except in type 8) so the user is not stuck on the page.
        if (StringUtils.isRhythm(practiceBeanArrayList.get(currItem).question_type) && 8 != type) {
            viewpager.setNoScroll(false);
        }
        BaseTag t = (BaseTag) tag;
        // Removes the partly written file only when the tag is not marked downloaded, then lets
        // the fragment show the failure for that url.
        deleteDownloadedFile(t);
        mBaseTestingFragment.downloadFailUI(t.url);
    }

    /**
     * Stop type 0 leaves the record views alone in stopRecord, so the ended-state views are set
     * here first by hand.
     */
    public void collectionErrorClickRecord() {
        tv_longclick.setText("演唱结束");
        isAudioEnabled = false;
        voiceLine.setVisibility(View.GONE);
        fl_record.setVisibility(View.GONE);
        iv_start_exam.setVisibility(View.GONE);
        iv_audio_record.setVisibility(View.VISIBLE);
        iv_audio_record.setEnabled(false);
        stopRecord(0, 0);
    }


    @Override
    public void getReviewResultCallback(GetReviewResultResponse getReviewResultResponse) {

    }

    @Override
    public void getReviewResultCallback(ReviewErrorAnalysisResponse response) {

    }

    @Override
    public void getReviewAnalysisError(){

    }


    @Override
    protected void onResume() {
        // canPlayAudio goes back to true before anything else so audio started below is not
        // blocked by the false value onPause left.
        super.onResume();
        canPlayAudio = true;
        // The wake lock is acquired on every resume and released again in onPause.
        wakeLock.acquire();
        // Starts from speaker routing; the sing step switches to headset routing itself.
        speakerMode();
        isClickQuick = false;
        // startTime is also set in onCreate and in onPageSelected, so this only fills it when it
        // is still 0.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }

        // bindService reports onServiceConnected asynchronously on the main thread, so on first
        // launch this is normally still false here and the chain starts from onServiceConnected
        // instead; on later resumes the controls are reset and the description replays unless
        // returning from the result screen or still paused.
        if (isServiceConnected) {
            resetRecordStatus();

            if (!isFromScantron && !isPauseStatus) {
                viewpager.setNoScroll(false);
                descriptionAudio();
            }

        }

        // Clears the per-visit flags after they were read above, so the next onResume starts from
        // a neutral state.
        isFromScantron = false;
        isClickFinish = false;
        isStoped = false;
        isHomeKeyPressed = false;
        cancelDownByHand = false;

        setReviewNoScroll();

    }

    /**
     * Re-locks paging in type 8; callers that unlock paging call this afterwards so type 8 can
     * never be left scrollable.
     */
    private void setReviewNoScroll() {
        if (8 == type) {
            //复习时禁止滑动
            viewpager.setNoScroll(true);
        }
    }

    @Override
    protected void onStop() {
        // Drops queued steps and runnables so nothing advances the chain while the activity is not
        // visible.
        super.onStop();
        isStoped = true;
        removeCallbacksAndMessages();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the acquire in onResume; the lock was made with FULL_WAKE_LOCK in onCreate.
        wakeLock.release();
        // Downloads are cancelled before dealPauseStatus releases the player, so a download
        // finishing now cannot start playback.
        cancelTags();

        dealPauseStatus();

        // Null until the first countdown has run.
        if (mAnimation_time != null) {
            mAnimation_time.cancel();
            iv_animation.clearAnimation();
        }

        // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss can raise once
        // instance state may have been saved.
        if (uploadDialogFragment != null && uploadDialogFragment.isVisible()) {
            uploadDialogFragment.dismissAllowingStateLoss();
        }

        lastVisiableItem = viewpager.getCurrentItem();
    }

    /**
     * Removes every runnable and DONE message the audio chain and upload flow post, so a step
     * queued before a pause, page change or stop cannot move currState forward later. BYTES
     * messages are left in the queue.
     */
    public void removeCallbacksAndMessages() {

        mHandler.removeCallbacks(mStopRecordRunnable);
        mHandler.removeCallbacks(mTimeoutRunnable);

        mHandler.removeCallbacks(mDelayed2ScatronRunnable);
        mHandler.removeCallbacks(mAnimationEndRunnable);
        mHandler.removeMessages(START_RECORD);
        mHandler.removeCallbacks(mVoiceLineRunnable);

        mHandler.removeMessages(STATE_REPLAY_DONE);
        mHandler.removeMessages(STATE_FISRT_DONE);
        mHandler.removeMessages(STATE_SENCON_DONE);

        mHandler.removeMessages(STATE_DESCRIPTION_DONE);
        mHandler.removeMessages(STATE_START_EXAM_DONE);
        mHandler.removeMessages(STATE_MAIN_DONE);
        mHandler.removeMessages(STATE_SINGLE_BG_DONE);
        mHandler.removeMessages(STATE_BANZOU_DONE);

        mHandler.removeMessages(STATE_ITEM_DONE);
        mHandler.removeMessages(STATE_WAIT_FIVE_DONE);
        mHandler.removeMessages(STATE_PERFORMANCE_DONE);

        mHandler.removeMessages(STATE_SINGLE_CLICK_REPLAY_DONE);
        mHandler.removeMessages(STATE_NOT_SINGLE_CLICK_REPLAY_DONE);
        mHandler.removeMessages(STATE_CLICK_PERFORMANCE_REPLAY_DONE);
        mHandler.removeMessages(STATE_RECORD_DONE);
        mHandler.removeMessages(STATE_BIT_DONE);

    }

    /**
     * Resets the bottom controls according to the visible question; needSubmit is true only from
     * finishPractice, where the recording is stopped separately so its upload still happens.
     */
    private void pauseStatus(int question_type, boolean needSubmit) {
        removeCallbacksAndMessages();
        switch (question_type) {
            case 1://单选
            case 2://多选
            case 10:
                pauseSingle();
                break;
            case 3://唱谱
                if (practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 2) {
                    pauseSingle();//判断
                } else if (practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
                    pauseRecord(needSubmit);//唱
                }
                break;
            case 4:
                if (practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 2) {
                    pauseLigature();//连线
                } else if (practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
                    pauseRecord(needSubmit);//唱
                }
                break;
            case 5:
                // Both conditions together only match stype 1; stype 2 questions of this type keep
                // their state.
                if (practiceBeanArrayList.get(viewpager.getCurrentItem()).stype != 2
                        && practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
                    pauseRecord(needSubmit);//唱
                }
                break;
            case 11://连线
                pauseLigature();
                break;
            case 8://节拍
            case 9:
                pauseRhythm();
                break;
            // Question types not listed, such as 6 and 7, are treated as sung questions.
            default:
                pauseRecord(needSubmit);//唱
                break;
        }
    }

    private void pauseSingle() {
        fl_bottom.setVisibility(View.GONE);
        tv_longclick.setVisibility(View.INVISIBLE);
    }

    /**
     * Asks the current fragment to clear drawn lines.
     */
    private void pauseLigature() {//连线题重置
        adapter.getItem(viewpager.getCurrentItem()).resetSubClassStatus();
    }

    private void pauseRecord(boolean needSubmit) {
        // Stop type 0 only stops the recorder and leaves the record views; the views are set
        // below.
        if (!needSubmit)//不是提交的第一步暂停，则停止录音
            stopRecord(0, 0);

        // In performance types the bottom area stays hidden; otherwise the start button is shown
        // disabled with its prompt, ready for resumeStatus to enable the flow again.
        if (!StringUtils.isPerformance(type)) {
            fl_bottom.setVisibility(View.VISIBLE);
            fl_record.setVisibility(View.GONE);
            iv_audio_record.setVisibility(View.GONE);
            iv_start_exam.setVisibility(View.VISIBLE);
            iv_start_exam.setEnabled(false);

            tv_longclick.setVisibility(View.VISIBLE);
            tv_longclick.setText("开始答题");
        }
    }

    private void pauseRhythm() {

    }

    /**
     * Stops the chain, pauses the fragment, then either finishes at once or shows the pause
     * dialog. Types 1, 2, 3, 4, 6, 7, 8, 1002 and 1006 get the dialog; any other type finishes.
     */
    private void pause() {
        dealPauseStatus();
        adapter.getItem(viewpager.getCurrentItem()).onPause();
        if (type != 1006 && type != 2 && type != 1 && type != 6 && type != 8 && type != 7 && type != 1002 && type != 3
                && type != 4) {
            finish();
        } else {
            isShowable = false;
            // The message is picked by type only on the first pause, since the dialog is reused
            // afterwards.
            if (pausePracticeDialogFragment == null) {
                String message = "当前考试处于暂停状态，点击“继续”继续考试，点击“退出”则退出考试";
                switch (type){
                    case 1:
                    case 3:
                    case 4:
                    case 6:
                    case 1006:
                        message = "练习处于暂停状态，点击“继续”继续练习，点击“退出”退出练习";
                        break;
                    case 2://考试
                        break;
                    case 7:
                    case 1002:
                        message = "作业处于暂停状态，点击“继续”继续作业，点击“退出”退出作业";
                        break;
                    case 8://复习
                        message = "复习处于暂停状态，点击“继续”继续复习，点击“退出”退出复习";
                        break;
                    default:
                        message = "练习处于暂停状态，点击“继续”继续练习，点击“退出”退出练习";
                        break;
                }

                // Game mode overrides the type-based message.
                if (isGame == 1) {
                    message = "您当前处于暂停状态，点击“继续”继续闯关，点击“退出”退出闯关";
                }
                setPausePracticeDialogFragment(message, "继续", "退出");
            }

            // In game mode the dialog is skipped once isClickFinishGame is set.
            if (isGame == 0) {
                DialogHelp.showSpecifiedFragmentDialog(pausePracticeDialogFragment, fragmentManager, PAUSE);
            } else if (isGame == 1) {
                if (!isClickFinishGame) {
                    DialogHelp.showSpecifiedFragmentDialog(pausePracticeDialogFragment, fragmentManager, PAUSE);
                }
            }

            // Stops the on-screen timer; resetRecordStatus restarts it when the user continues.
            tv_timer.pause();
        }

    }



    boolean isClickFinishGame = false;
    /**
     * Set when the finish button is clicked in type 8.
     */
    boolean isClickFinishReview = false;

    /**
     * Builds the pause dialog with this activity as both listeners and setCancelable(false), so
     * only its two buttons close it.
     */
    private void setPausePracticeDialogFragment(String message, String ok, String cancel) {
        pausePracticeDialogFragment = new DialogFragmentWithConfirm();
        pausePracticeDialogFragment.setOnClickCancleListener(this);
        pausePracticeDialogFragment.setOnClickOkListener(this);
        pausePracticeDialogFragment.setMessage(message);
        pausePracticeDialogFragment.setTag(PAUSE);
        pausePracticeDialogFragment.setOk(ok);
        pausePracticeDialogFragment.setCancel(cancel);
        pausePracticeDialogFragment.setCancelable(false);
    }

    /**
     * Skips super, so no activity or fragment state is written to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * True from a start-button click until STATE_START_EXAM_DONE; downloadMp3Callback ignores
     * finished downloads meanwhile.
     */
    private volatile boolean isClickStartExam = false;

    /**
     * canPlayAudio is cleared before the player is released so no callback can restart it; pending
     * messages are dropped and the visible page's controls are reset with needSubmit false, which
     * also stops a running recording.
     */
    private void dealPauseStatus() {
        fl_music_reupload.setVisibility(View.GONE);
        canPlayAudio = false;
        removeCallbacksAndMessages();
        realseMediaPlayer();
        mBaseTestingFragment.pauseUI();
        pauseStatus(practiceBeanArrayList.get(viewpager.getCurrentItem()).question_type, false);
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed; unbindService in onDestroy undoes the
     * binding.
     */
    public void bindServiceConnection() {
        Intent intent = new Intent(this, TestingService.class);
        Log.d("BaseFragment", "Service-bindService");
        bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * The receiver registered here is unregistered in onDestroy; the wake lock made here is held
     * from onResume to onPause. The service is bound only outside game mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // registerHeadsetPlugReceiver runs first; ACTION_HEADSET_PLUG is a sticky broadcast, so
        // the receiver is also told the current plug state right after registering.
        super.onCreate(savedInstanceState);
        registerHeadsetPlugReceiver();
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen on at full brightness while held.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        // The shared element callback must exist before it is handed to
        // setExitSharedElementCallback on the next line.
        initShareElementCallback();

        setExitSharedElementCallback(mSharedElementCallback);

        // adapter is assigned only in setupViewPager, which initData calls, so this line relies on
        // initData having run inside super.onCreate.
        mBaseTestingFragment = adapter.getItem(0);

        // Starts timing the first question; onResume does not overwrite a non-zero startTime.
        startTime = System.currentTimeMillis();
        Log.d("BaseFragment", "Activity-onCreate");
        if (isGame == 0) {
            bindServiceConnection();
        }

    }

    /**
     * Entry point of each question's audio chain. Game mode and type 8 always go to the wait step;
     * performance types start nothing; otherwise the spoken description plays only when the
     * question group changed, else the wait step runs.
     */
    private void descriptionAudio() {
        if (isGame == 1 || 8 == type) {
            waitFive();
        } else if (isGame == 0 && 8 != type) {
            if (!StringUtils.isPerformance(type)) {
                boolean result = needPlayDescriptionAudio();
                if (result) {
                    currState = STATE_DESCRIPTION;
                    playDescriptionAudio();
                    // The first description skips descriptionAudioUI because firstEnterUI already
                    // set up that screen.
                    if (!isFirstEnter) {
                        mBaseTestingFragment.descriptionAudioUI();
                    } else {
                        isFirstEnter = false;
                    }
                } else {
                    waitFive();
                }
            }
        }

    }

    /**
     * Sets the wait state and leaves the timing to the fragment UI; the chain continues when
     * waitCallback sends STATE_WAIT_FIVE_DONE.
     */
    private void waitFive() {
        currState = STATE_WAIT_FIVE;
        mBaseTestingFragment.waitFiveUI();
    }


    /**
     * Unlike canStartPlay, this starts the player without checking canPlayAudio;
     * setScreenOnWhilePlaying keeps the screen on during the description.
     */
    private void playDescriptionAudio() {
        initMediaPlayerNew();
        mTestingService.mMediaPlayer.setScreenOnWhilePlaying(true);
        mTestingService.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onCompletionCallback(mp);
            }
        });
        mTestingService.mMediaPlayer.start();
    }

    /**
     * Decides whether the question's group changed. For example, if beans 0, 1 and 2 map to groups
     * A, A and B through StringUtils.getQuestionType, the description plays on 0 and 2 while
     * question 1 goes to waitFive. Index 0 always plays it.
     */
    private boolean needPlayDescriptionAudio() {
        PracticeBean curr = practiceBeanArrayList.get(currItem);
        boolean result;
        if (currItem == 0) {
            result = true;
        } else {
            int q1 = StringUtils.getQuestionType(practiceBeanArrayList.get(currItem - 1));
            int q2 = StringUtils.getQuestionType(curr);
            result = q1 != q2;
        }
        return result;
    }

    /**
     * "0" picks the first resource of each pair below; any other value picks the second.
     */
    private String sex = "0";


    /**
     * Picks the spoken description for the visible question by question_type and, for types 3, 4
     * and 5, by stype. A combination not covered, such as type 3 with stype 3, leaves resId at 0,
     * and that 0 is passed to the service.
     */
    private void initMediaPlayerNew() {
        PracticeBean curr = practiceBeanArrayList.get(viewpager.getCurrentItem());
        int resId = 0;
        switch (curr.question_type) {
            case 1:
                if (sex.equals("0")) {
                    resId = R.raw.single_mail;//单选
                } else if (sex.equals("1")) {
                    resId = R.raw.single_femail;//单选
                } else {
                    resId = R.raw.single_femail;//单选
                }

                break;
            case 2:
                if (sex.equals("0")) {
                    resId = R.raw.multi_mail;//多选
                } else if (sex.equals("1")) {
                    resId = R.raw.multi_femail;//多选
                } else {
                    resId = R.raw.multi_femail;//多选
                }

                break;
            case 3:
                if (curr.stype == 1) {

                    if (sex.equals("0")) {
                        resId = R.raw.sing_new_mail;//唱谱
                    } else if (sex.equals("1")) {
                        resId = R.raw.sing_new_femail;//唱谱
                    } else {
                        resId = R.raw.sing_new_femail;//唱谱
                    }
                } else if (curr.stype == 2) {
                    if (sex.equals("0")) {
                        resId = R.raw.judge_mail;//判断
                    } else if (sex.equals("1")) {
                        resId = R.raw.judge_femail;//判断
                    } else {
                        resId = R.raw.judge_femail;//判断
                    }
                }
                break;
            case 4:
                if (curr.stype == 1) {//模唱
                    if (sex.equals("0")) {
                        resId = R.raw.sing_new_mail;//模唱
                    } else if (sex.equals("1")) {
                        resId = R.raw.sing_new_femail;//模唱
                    } else {
                        resId = R.raw.sing_new_femail;//模唱
                    }
                } else if (curr.stype == 2) {//连线
                    if (sex.equals("0")) {
                        resId = R.raw.ligature_mail;//连线
                    } else if (sex.equals("1")) {
                        resId = R.raw.ligature_femail;//连线
                    } else {
                        resId = R.raw.ligature_femail;//连线
                    }
                }

                break;
            case 5:
                if (curr.stype == 1) {
                    if (sex.equals("0")) {
                        resId = R.raw.sing_new_mail;//合作演唱
                    } else if (sex.equals("1")) {
                        resId = R.raw.sing_new_femail;//合作演唱
                    } else {
                        resId = R.raw.sing_new_femail;//合作演唱
                    }
                } else if (curr.stype == 2) {
                    if (sex.equals("0")) {
                        resId = R.raw.ligature_mail;//画谱
                    } else if (sex.equals("1")) {
                        resId = R.raw.ligature_femail;//画谱
                    } else {
                        resId = R.raw.ligature_femail;//画谱
                    }
                }
                break;
            case 6:
            case 7:
                if (sex.equals("0")) {
                    resId = R.raw.sing_new_mail;//即听即练
                } else if (sex.equals("1")) {
                    resId = R.raw.sing_new_femail;//即听即练
                } else {
                    resId = R.raw.sing_new_femail;//即听即练
                }
                break;
            case 8:
                if (sex.equals("0")) {
                    resId = R.raw.rythm_new_mail;//节拍器
                } else if (sex.equals("1")) {
                    resId = R.raw.rythm_new_femail;//节拍器
                } else {
                    resId = R.raw.rythm_new_femail;//节拍器
                }
                break;
            case 9:
                if (sex.equals("0")) {
                    resId = R.raw.rythm_new_mail;//节拍疑听
                } else if (sex.equals("1")) {
                    resId = R.raw.rythm_new_femail;//节拍疑听
                } else {
                    resId = R.raw.rythm_new_femail;//节拍疑听
                }
                break;
            case 10:
                if (sex.equals("0")) {
                    resId = R.raw.judge_mail;//判断
                } else if (sex.equals("1")) {
                    resId = R.raw.judge_femail;//判断
                } else {
                    resId = R.raw.judge_femail;//判断
                }
                break;
            case 11:
                if (sex.equals("0")) {
                    resId = R.raw.ligature_mail;//连线
                } else if (sex.equals("1")) {
                    resId = R.raw.ligature_femail;//连线
                } else {
                    resId = R.raw.ligature_femail;//连线
                }
                break;
            default:
                break;
        }
        mTestingService.initMediaPlayer(resId);
    }

    /**
     * Same selection shape as initMediaPlayerNew but with per-type clips: type 3 stype 1 uses
     * snippet_*, type 4 stype 1 the_high_mochang_*, type 5 ignores stype, and 6, 7, 8 and 9 each
     * have their own clip.
     */
    private void initMMediaPlayer() {
        PracticeBean curr = practiceBeanArrayList.get(viewpager.getCurrentItem());
        int resId = 0;
        switch (curr.question_type) {
            case 1:
                if (sex.equals("0")) {
                    resId = R.raw.single_mail;//单选
                } else if (sex.equals("1")) {
                    resId = R.raw.single_femail;//单选
                } else {
                    resId = R.raw.single_femail;//单选
                }

                break;
            case 2:
                if (sex.equals("0")) {
                    resId = R.raw.multi_mail;//多选
                } else if (sex.equals("1")) {
                    resId = R.raw.multi_femail;//多选
                } else {
                    resId = R.raw.multi_femail;//多选
                }

                break;
            case 3:
                if (curr.stype == 1) {
                    if (sex.equals("0")) {
                        resId = R.raw.snippet_mail;//唱谱
                    } else if (sex.equals("1")) {
                        resId = R.raw.snippet_femail;//唱谱
                    } else {
                        resId = R.raw.snippet_femail;//唱谱
                    }
                } else if (curr.stype == 2) {
                    if (sex.equals("0")) {
                        resId = R.raw.judge_mail;//判断
                    } else if (sex.equals("1")) {
                        resId = R.raw.judge_femail;//判断
                    } else {
                        resId = R.raw.judge_femail;//判断
                    }
                }

                break;
            case 4:
                if (curr.stype == 1) {
                    if (sex.equals("0")) {
                        resId = R.raw.the_high_mochang_mail;//模唱
                    } else if (sex.equals("1")) {
                        resId = R.raw.the_high_mochang_femail;//模唱
                    } else {
                        resId = R.raw.the_high_mochang_femail;//模唱
                    }
                } else if (curr.stype == 2) {
                    if (sex.equals("0")) {
                        resId = R.raw.ligature_mail;//连线
                    } else if (sex.equals("1")) {
                        resId = R.raw.ligature_femail;//连线
                    } else {
                        resId = R.raw.ligature_femail;//连线
                    }
                }

                break;
            case 5:
                if (sex.equals("0")) {
                    resId = R.raw.cooperation_sing_mail;//合作演唱
                } else if (sex.equals("1")) {
                    resId = R.raw.cooperation_sing_femail;//合作演唱
                } else {
                    resId = R.raw.cooperation_sing_femail;//合作演唱
                }
                break;
            case 6:
                if (sex.equals("0")) {
                    resId = R.raw.duo_mail;//二重唱
                } else if (sex.equals("1")) {
                    resId = R.raw.duo_femail;//二重唱
                } else {
                    resId = R.raw.duo_femail;//二重唱
                }
                break;
            case 7:
                if (sex.equals("0")) {
                    resId = R.raw.accompaniment_mail;//伴奏
                } else if (sex.equals("1")) {
                    resId = R.raw.accompaniment_femail;//伴奏
                } else {
                    resId = R.raw.accompaniment_femail;//伴奏
                }
                break;
            case 8:
                if (sex.equals("0")) {
                    resId = R.raw.rhythm_mail;//节拍器
                } else if (sex.equals("1")) {
                    resId = R.raw.rhythm_femail;//节拍器
                } else {
                    resId = R.raw.rhythm_femail;//节拍器
                }
                break;
            case 9:
                if (sex.equals("0")) {
                    resId = R.raw.rhythm_monica_mail;//节拍疑听
                } else if (sex.equals("1")) {
                    resId = R.raw.rhythm_monica_femail;//节拍疑听
                } else {
                    resId = R.raw.rhythm_monica_femail;//节拍疑听
                }
                break;
            case 10:
                if (sex.equals("0")) {
                    resId = R.raw.judge_mail;//判断
                } else if (sex.equals("1")) {
                    resId = R.raw.judge_femail;//判断
                } else {
                    resId = R.raw.judge_femail;//判断
                }
                break;
            case 11:
                if (sex.equals("0")) {
                    resId = R.raw.ligature_mail;//连线
                } else if (sex.equals("1")) {
                    resId = R.raw.ligature_femail;//连线
                } else {
                    resId = R.raw.ligature_femail;//连线
                }
                break;
            default:
                break;
        }
        mTestingService.initMediaPlayer(resId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 returning RESULT_OK clears the pause and upload flags; only when no page
        // change happened since (lastItem equals currItem) and outside performance types does it
        // restore controls or jump pages.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            isPauseStatus = false;
            isUploaded = false;
            if (lastItem == currItem && !StringUtils.isPerformance(type)) {
                // "index" is the page picked on the returned screen, -1 when absent. Picking the
                // same page only restores its controls; picking another sets isFromScantron,
                // because onActivityResult runs before onResume and the page change already starts
                // the chain through onPageSelected.
                int index = data.getIntExtra("index", -1);
                if (index != -1) {
                    if (index == lastItem) {
                        resumeStatus(practiceBeanArrayList.get(currItem).question_type);
                    } else {
                        isFromScantron = true;//防止刷新
                        viewpager.setCurrentItem(index);
                    }
                } else {
                    resumeStatus(practiceBeanArrayList.get(currItem).question_type);
                }
            }
        }
    }

    /**
     * Remaps shared elements on return from a child screen; set as the exit callback in onCreate.
     */
    protected SharedElementCallback mSharedElementCallback;

    /**
     * Extras from onActivityReenter; the next onMapSharedElements call reads them once and sets
     * this back to null.
     */
    protected Bundle mTmpReenterState;

    @Override
    public void onActivityReenter(int requestCode, Intent data) {
        // Reads the start and current positions the child screen reported and lets the visible
        // fragment prepare for the return transition.
        super.onActivityReenter(requestCode, data);
        mTmpReenterState = data.getExtras();
        int startPosition = mTmpReenterState.getInt("extra_start_position");
        int currentPosition = mTmpReenterState.getInt("extra_current_position");
        adapter.getItem(viewpager.getCurrentItem()).rennter(startPosition, currentPosition);
    }

    private void initShareElementCallback() {
        mSharedElementCallback = new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                if (mTmpReenterState != null) {
                    int startingPosition = mTmpReenterState.getInt("extra_start_position");
                    int currentPosition = mTmpReenterState.getInt("extra_current_position");
                    // When the user paged inside the child screen, for example from image 0 to
                    // image 3, the mapping is replaced by "image3" and the view the fragment
                    // returns for position 3; when the fragment returns null, the default mapping
                    // stays.
                    if (startingPosition != currentPosition) {
                        View newSharedElement = adapter.getItem(viewpager.getCurrentItem()).getNewSharedElement(currentPosition);
                        if (newSharedElement != null) {
                            names.clear();
                            names.add("image" + currentPosition);
                            sharedElements.clear();
                            sharedElements.put("image" + currentPosition, newSharedElement);
                        }
                    }
                    // Cleared so the next mapping, which is not a return, takes the else branch.
                    mTmpReenterState = null;
                } else {
                    // For an outgoing transition, on API 21 and later, the status and navigation
                    // bar backgrounds join the shared elements under their own transition names
                    // when they exist.
                    View navigationBar = findViewById(android.R.id.navigationBarBackground);
                    View statusBar = findViewById(android.R.id.statusBarBackground);
                    if (Build.VERSION.SDK_INT >= 21) {
                        if (navigationBar != null) {
                            names.add(navigationBar.getTransitionName());
                            sharedElements.put(navigationBar.getTransitionName(), navigationBar);
                        }
                        if (statusBar != null) {
                            names.add(statusBar.getTransitionName());
                            sharedElements.put(statusBar.getTransitionName(), statusBar);
                        }
                    }
                }
            }
        };
    }

    /**
     * Wires click listeners, the recorder's callbacks and the page listener; the recorder and
     * adapter used here are created earlier in initData.
     */
    @Override
    protected void initEvent() {

        ll_practice_pk.setOnClickListener(this);
        ll_practice_ranking.setOnClickListener(this);
        mToolbar.setOnBackNavigationIconClickListener(this);
        iv_start_exam.setOnClickListener(this);
        fl_record.setOnClickListener(this);
        fl_music_reupload.setOnClickListener(this);
        // recordBytes hands each buffer to mHandler, which was created on the main thread, so the
        // voice line is updated there.
        audioRecordFunc.setOnRecordListener(new AudioRecordFunc.OnRecordListener() {
            @Override
            public void recordBytes(byte[] bytes, int bufferReadResult) {
                Message msg = mHandler.obtainMessage(BYTES);
                msg.arg1 = bufferReadResult;
                msg.obj = bytes;
                mHandler.sendMessage(msg);
            }

            @Override
            public void recordBytesError() {
                // The toast is posted to mHandler so it is shown from the main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast("没有录音权限，请到设置->权限管理中添加录音权限");
                    }
                });
            }
        });

        audioRecordFunc.setOnRecordCloseCallback(new AudioRecordFunc.OnRecordCloseCallback() {
            @Override
            public void onClose(int type, int currItem) {

                // Upload path is the record directory plus the fileName of the recording that just
                // closed.
                String wavPath = G.APP_RECORD + fileName;

                Upload upload = new Upload();
                upload.index = currItem;
                upload.isUploaded = false;
                upload.state = UploadState.UPLOADING;
                upload.wavPath = wavPath;

                // Stored before the upload starts so the reupload button and uploadFailed can find
                // the wav path by question index.
                mUploadList.put(currItem, upload);
                uploadWithTag(currItem, wavPath);
            }
        });
        ll_collect.setOnClickListener(this);
        ll_finish.setOnClickListener(this);
        tv_pause.setOnClickListener(this);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Back to speaker routing, since the previous question may have switched to
                // headset routing for singing.
                speakerMode();

                // The outgoing fragment's handler and replay flag are reset before
                // mBaseTestingFragment is switched to the new page.
                mBaseTestingFragment.releaseHandler();
                mBaseTestingFragment.isClickedReplay(false);
                mBaseTestingFragment = adapter.getItem(position);
                cancelTags();
                cancelDownByHand = false;
                endTime = System.currentTimeMillis();
                // currItem still names the page being left. For example, 12 300 ms spent gives
                // 12.3, rounded up to 13 seconds.
                practiceBeanArrayList.get(currItem).time = (int) Math.ceil((endTime - startTime) / 1000.0);

                MyLogUtil.d("TestingActivity", currItem + "题目用时" + practiceBeanArrayList.get(currItem).time);

                // Stop type 2 closes the previous page's recording, which leads to its upload
                // under the old index through onClose.
                stopRecord(2, currItem);

                startTime = System.currentTimeMillis();

                // Drops queued steps of the previous page so they cannot drive the new one.
                removeCallbacksAndMessages();

                fl_music_reupload.setVisibility(View.GONE);

                realseMediaPlayer();

                PracticeBean curr = practiceBeanArrayList.get(viewpager.getCurrentItem());

                setFl_bottomVisibility(curr);

                // The swipe hint is hidden on the last page and always in type 8.
                if ((position + 1) == adapter.getCount()) {
                    sdv_hint_slide_right.setVisibility(View.GONE);
                } else {
                    sdv_hint_slide_right.setVisibility(View.VISIBLE);
                }
                if(8 == type){
                    sdv_hint_slide_right.setVisibility(View.GONE);
                }

                // Overrides the startTime set a few lines above, so the new question's time counts
                // from the moment the previous one's ended.
                startTime = endTime;
                lastItem = currItem;
                currItem = position;

                // The label is 1-based: position 2 out of 10 shows "(3/10)".
                practice_num.setText("(" + (position + 1) + "/" + total + ")");

                if (mAnimation_time != null) {
                    mAnimation_time.cancel();
                    iv_animation.clearAnimation();
                }

                // Question type 5 with stype 2 cannot be collected, so its button is disabled and
                // shows the plain collect label.
                if (curr.stype == 2 && curr.question_type == 5) {
                    ll_collect.setEnabled(false);
                    tv_collect.setEnabled(false);
                    tv_collect.setText(getResources().getString(R.string.collection));
                } else {
                    ll_collect.setEnabled(true);
                    tv_collect.setEnabled(true);
                    if (curr.is_favorite == 1) {
                        tv_collect.setText(getResources().getString(R.string.cancel_collection));
                    } else {
                        tv_collect.setText(getResources().getString(R.string.collection));
                    }
                }
                // Restores the new page's controls and starts its chain; performance types have no
                // chain.
                if (!StringUtils.isPerformance(type)) {
                    resumeStatus(curr.question_type);
                    descriptionAudio();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager.SCROLL_STATE_IDLE; startExamAudio only locks paging while
                // the pager is idle.
                if (state == 0) {
                    canSetScroll = true;
                } else {
                    canSetScroll = false;
                }
            }
        });

    }

    /**
     * Enables or disables the three parts of the finish control together.
     */
    private void setFinishEnable(boolean flag) {
        tv_finish_or_scantron.setEnabled(flag);
        iv_finish.setEnabled(flag);
        ll_finish.setEnabled(flag);
    }

    /**
     * False while a player started by canStartPlay is running; set when the answer phase ends, and
     * read by the upload callbacks before moving to the result step.
     */
    private boolean isAudioPlayDone = false;

    /**
     * Wait step for questions whose description was skipped: choice-like questions go to their
     * background music, non-line questions start the first listening pass, and line questions
     * start nothing here.
     */
    private void waitFiveAudio() {
        PracticeBean curr = practiceBeanArrayList.get(currItem);
        if (StringUtils.isSingleFragment(curr)) {
            currState = STATE_SINGLE_BG;
            mBaseTestingFragment.checkIfBackGroundFileExist();
        } else if (!StringUtils.isLigature(curr)) {
            firstPassAudio();
        }

    }

    /**
     * After the description, choice-like, line and drawing questions play their background music;
     * every other question starts the first listening pass.
     */
    private void afterDescriptionDone() {
        PracticeBean curr = practiceBeanArrayList.get(currItem);

        if (StringUtils.isSingleFragment(curr) || StringUtils.isLigature(curr) || StringUtils.isPaintExpression(curr)) {
            currState = STATE_SINGLE_BG;
            mBaseTestingFragment.checkIfBackGroundFileExist();
        } else {
            firstPassAudio();
        }
    }

    /**
     * Ends the answer phase. Performance types only update the UI; otherwise recording is stopped
     * with type 2 if still running, routing returns to the speaker, and the result step follows
     * when the upload already finished.
     */
    private void examEnd() {
        if (StringUtils.isPerformance(type)) {
            fl_record.setVisibility(View.GONE);
            mBaseTestingFragment.endExamUI();
        } else {
            isAudioEnabled = false;
            voiceLine.setVisibility(View.GONE);
            fl_record.setVisibility(View.GONE);
            iv_start_exam.setVisibility(View.GONE);
            iv_audio_record.setVisibility(View.VISIBLE);
            iv_audio_record.setEnabled(false);

            if (audioRecordFunc.isRecording()) {
                tv_longclick.setText("演唱结束");
                stopRecord(2, viewpager.getCurrentItem());
            }

            // With a wired headset plugged in, setSpeakerphoneOn keeps headset routing instead.
            setSpeakerphoneOn(true);

            mBaseTestingFragment.endExamUI();
            isAudioPlayDone = true;
            if (isUploaded) {
                isPauseStatus = false;
                toScantron();
            }
        }

    }

    /**
     * Ends a choice question's background playback by handing the end-of-exam UI to the fragment.
     */
    private void singleBgEnd() {
        mBaseTestingFragment.endExamUI();
    }

    /**
     * Picks the answer-phase audio: performance types play the performance clip, sung questions
     * switch to headset routing, show the countdown overlay and check the accompaniment file,
     * choice-like questions play background music, and the rest go to the fragment's toBit.
     */
    private void banzouAudio() {
        if (StringUtils.isPerformance(type)) {
            currState = STATE_PERFORMANCE;
            mBaseTestingFragment.checkIfBackGroundFileExist();
        } else {
            currState = STATE_BANZOU;
            PracticeBean curr = practiceBeanArrayList.get(currItem);
            if (StringUtils.isSing(curr)) {
                headSetMode();
                initRecordAnimation();
                mBaseTestingFragment.checkIfBanzouFileExist();
            } else if (StringUtils.isSingleFragment(curr)) {
                mBaseTestingFragment.checkIfBackGroundFileExist();
            } else {
                mBaseTestingFragment.toBit();
            }
        }

    }

    public void realToBit(Bundle bundle) {


    }

    public void startBitAnimation() {
        mBaseTestingFragment.startBitAnimation();
    }

    /**
     * Rhythm questions lock paging during the answer phase, but only when the pager is idle, so an
     * in-progress swipe is not frozen.
     */
    private void startExamAudio() {
        if (StringUtils.isRhythm(practiceBeanArrayList.get(currItem).question_type) && canSetScroll) {
            viewpager.setNoScroll(true);
        }
        currState = STATE_START_EXAM;
        int resId;
        if (sex.equals("0")) {
            resId = R.raw.start_anwser_mail;
        } else if (sex.equals("1")) {
            resId = R.raw.start_anwser_femail;
        } else {
            resId = R.raw.start_anwser_femail;
        }
        // Plays the "start answering" prompt; its completion goes through onCompletionCallback to
        // STATE_START_EXAM_DONE and then banzouAudio.
        initMediaPlayer(resId);
        mBaseTestingFragment.startExamAudioUI();
        mTestingService.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onCompletionCallback(mp);
            }
        });
        canStartPlay();
    }


    /**
     * The completion listener sends STATE_SENCON_DONE itself rather than going through
     * onCompletionCallback; currState stays STATE_SENCON, which is what STATE_MAIN_DONE later
     * checks after the music plays.
     */
    private void secondPassAudio() {
        currState = STATE_SENCON;
        int resId;
        if (sex.equals("0")) {
            resId = R.raw.second_pass_mail;
        } else if (sex.equals("1")) {
            resId = R.raw.second_pass_femail;
        } else {
            resId = R.raw.second_pass_femail;
        }
        initMediaPlayer(resId);
        mBaseTestingFragment.secondPassAudioUI();
        mTestingService.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mHandler.obtainMessage(STATE_SENCON_DONE).sendToTarget();
            }
        });
        canStartPlay();
    }

    /**
     * The fragment checks or downloads the question's music; the chain resumes in
     * downloadMp3Callback or through realMainAudio.
     */
    private void mainAudio() {
        mBaseTestingFragment.checkIfBackGroundFileExist();
    }

    /**
     * Plays the question's music while currState still tells which listening pass is running.
     */
    public void realMainAudio(String fileName) {
        initMediaPlayer(fileName);
        mBaseTestingFragment.realMainAudioUI();
        mTestingService.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onCompletionCallback(mp);
            }
        });
        canStartPlay();
    }

    /**
     * onCompletionCallback has no case for STATE_BIT, so this clip's completion only releases the
     * player and sends no further message.
     */
    public void realBitAudio(String fileName) {
        currState = STATE_BIT;
        initMediaPlayer(fileName);
        mBaseTestingFragment.realMainAudioUI();
        mTestingService.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onCompletionCallback(mp);
            }
        });
        canStartPlay();
    }

    /**
     * While STATE_ITEM is set, downloadMp3Callback ignores finished downloads; completion sends
     * STATE_ITEM_DONE so the fragment resets its list item.
     */
    public void realItemAudio(String fileName) {
        currState = STATE_ITEM;
        initMediaPlayer(fileName);
        mTestingService.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onCompletionCallback(mp);
            }
        });
        canStartPlay();
    }

    /**
     * Completion sends STATE_RECORD_DONE, which only tells the fragment playback of the recording
     * finished.
     */
    public void realRecordAudio(String fileName) {
        currState = STATE_RECORD;
        initMediaPlayer(fileName);
        mTestingService.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onCompletionCallback(mp);
            }
        });
        canStartPlay();
    }

    /**
     * Replay on user request. Performance and choice questions jump to fetching their audio again;
     * other questions reuse the after-second-pass branch, and in types 3 and 4 non-rhythm
     * questions cannot be submitted until they are sung again.
     */
    public void setCurrStateReplay() {
        setSpeakerphoneOn(true);
        if (StringUtils.isPerformance(type)) {
            currState = STATE_CLICK_PERFORMANCE_REPLAY;
            mHandler.obtainMessage(STATE_CLICK_PERFORMANCE_REPLAY_DONE).sendToTarget();
        } else {
            PracticeBean curr = practiceBeanArrayList.get(currItem);
            if (StringUtils.isSingleFragment(curr)) {
                currState = STATE_SINGLE_CLICK_REPLAY;
                mHandler.obtainMessage(STATE_SINGLE_CLICK_REPLAY_DONE).sendToTarget();
            } else {
                currState = STATE_NOT_SINGLE_CLICK_REPLAY;

                if ((type == 4 || type == 3) && !StringUtils.isRhythm(curr.question_type)) {
                    setFinishEnable(false);//非节拍题重听后，演唱完成前不能提交
                }

                fl_music_reupload.setVisibility(View.GONE);
                mHandler.obtainMessage(STATE_NOT_SINGLE_CLICK_REPLAY_DONE).sendToTarget();

                initRecordAnimation();

                iv_animation.clearAnimation();
                // Shows the overlay and the ready image again 100 ms after the running animation
                // is cleared.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v_bg.setVisibility(View.VISIBLE);
                        iv_animation.setVisibility(View.VISIBLE);
                        iv_animation.setImageResource(R.mipmap.record_animation_ready);
                    }
                }, 100);
            }
        }

    }

    public void setCurrStateBit() {
        currState = STATE_BIT;
    }

    /**
     * Releases the finished player before anything else, then turns the step in currState into its
     * DONE message. Both listening passes send STATE_MAIN_DONE, the three replay steps send
     * STATE_REPLAY_DONE, and steps without a case, such as STATE_BIT, send nothing.
     */
    private void onCompletionCallback(MediaPlayer mp) {
        MediaUtils.release(mp);
        switch (currState) {
            case STATE_DESCRIPTION:
                // The description completing re-opens the audio gate for the steps that follow.
                canPlayAudio = true;
                mHandler.obtainMessage(STATE_DESCRIPTION_DONE).sendToTarget();
                break;
            case STATE_FISRT:
            case STATE_SENCON:
                mHandler.obtainMessage(STATE_MAIN_DONE).sendToTarget();
                break;
            case STATE_BANZOU:
                mHandler.obtainMessage(STATE_BANZOU_DONE).sendToTarget();
                break;
            case STATE_REPLAY:
                mHandler.obtainMessage(STATE_REPLAY_DONE).sendToTarget();
                break;
            case STATE_START_EXAM:
                mHandler.obtainMessage(STATE_START_EXAM_DONE).sendToTarget();
                break;
            case STATE_SINGLE_BG:
                mHandler.obtainMessage(STATE_SINGLE_BG_DONE).sendToTarget();
                break;
            case STATE_ITEM:
                mHandler.obtainMessage(STATE_ITEM_DONE).sendToTarget();
                break;
            case STATE_PERFORMANCE:
                mHandler.obtainMessage(STATE_PERFORMANCE_DONE).sendToTarget();
                break;
            case STATE_SINGLE_CLICK_REPLAY:
                mHandler.obtainMessage(STATE_REPLAY_DONE).sendToTarget();
                break;
            case STATE_CLICK_PERFORMANCE_REPLAY:
                mHandler.obtainMessage(STATE_REPLAY_DONE).sendToTarget();
                break;
            case STATE_RECORD:
                mHandler.obtainMessage(STATE_RECORD_DONE).sendToTarget();
                break;
            default:
                break;
        }
    }

    /**
     * Both runnables wait 4000 ms, the full length of the countdown animation started here.
     */
    public void startCountdownAnimation() {
        startRecordAnimation();
        mHandler.postDelayed(mVoiceLineRunnable, 4000);
        mHandler.postDelayed(mAnimationEndRunnable, 4000);
    }

    /**
     * Shows and enables the start button so the user can skip both listening passes, then plays
     * the first-pass prompt, whose completion sends STATE_FISRT_DONE directly.
     */
    private void firstPassAudio() {

        iv_start_exam.setVisibility(View.VISIBLE);

        iv_start_exam.setEnabled(true);

        currState = STATE_FISRT;
        int resId;
        if (sex.equals("0")) {
            resId = R.raw.first_pass_mail;
        } else if (sex.equals("1")) {
            resId = R.raw.first_pass_femail;
        } else {
            resId = R.raw.first_pass_femail;
        }
        initMediaPlayer(resId);
        mBaseTestingFragment.firstPassAudioUI();
        mTestingService.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mHandler.obtainMessage(STATE_FISRT_DONE).sendToTarget();
            }
        });
        canStartPlay();
    }

    /**
     * True only while the pager is idle; set by onPageScrollStateChanged.
     */
    private boolean canSetScroll = true;
    /**
     * Created on the main thread when the activity is constructed, so every step of the chain runs
     * there.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reads the question at currItem, the page that the chain was started for.
            PracticeBean curr = practiceBeanArrayList.get(currItem);
            switch (msg.what) {
                case STATE_FISRT_DONE:
                    mainAudio();//听伴奏
                    break;
                case STATE_SENCON_DONE:
                    mainAudio();//听伴奏
                    break;
                // Sent after the music of either listening pass; currState tells which pass just
                // ended.
                case STATE_MAIN_DONE:
                    if (currState == STATE_FISRT) {//第一遍播放后，播放第二遍描述
                        secondPassAudio();
                    } else if (currState == STATE_SENCON) {//第二遍播放后，准备开始答题
                        if (StringUtils.isSing(curr)) {
                            initRecordAnimation();
                        } else {
                            setRhtStartExamStatus();
                        }
                        // needHeadOnHint is cleared by showHeadsetHint, so this branch is taken
                        // once unless the field is set again.
                        if (needHeadOnHint) {
                            showHeadsetHint();
                        } else {
                            startExamAudio();
                        }
                    }
                    break;
                case STATE_REPLAY_DONE:
                    if (StringUtils.isSingleFragment(curr)) {
                        singleBgEnd();
                    } else {
                        examEnd();
                    }
                    break;
                case STATE_BANZOU_DONE:
                    examEnd();
                    break;
                case STATE_START_EXAM_DONE:
                    // The skip is over; downloads may be played again.
                    isClickStartExam = false;
                    banzouAudio();
                    break;
                case STATE_ITEM_DONE:
                    mBaseTestingFragment.resetRecycleViewItemStatus();
                    break;
                case STATE_DESCRIPTION_DONE:
                    afterDescriptionDone();
                    break;
                case STATE_WAIT_FIVE_DONE:
                    waitFiveAudio();
                    break;
                case STATE_SINGLE_BG_DONE:
                    singleBgEnd();
                    break;
                case STATE_PERFORMANCE_DONE:
                    mBaseTestingFragment.performanceDoneUI();
                    break;
                case STATE_RECORD_DONE:
                    mBaseTestingFragment.recordAudioDoneUI();
                    break;

                case STATE_SINGLE_CLICK_REPLAY_DONE:
                    mBaseTestingFragment.checkIfBackGroundFileExist();
                    break;

                // Reuses the after-second-pass branch so a replay goes straight to the answer
                // phase.
                case STATE_NOT_SINGLE_CLICK_REPLAY_DONE:
                    currState = STATE_SENCON;
                    mHandler.obtainMessage(STATE_MAIN_DONE).sendToTarget();
                    break;

                case STATE_CLICK_PERFORMANCE_REPLAY_DONE:
                    mBaseTestingFragment.checkIfBackGroundFileExist();
                    break;
                // Recording start: the level meter shows, routing leaves the speaker, and with a
                // positive fragment duration, for example 30 000 ms, the recording is stopped with
                // type 2 after that time.
                case START_RECORD:
                    tv_longclick.setText("演唱中");

                    voiceLine.setVisibility(View.VISIBLE);
                    voiceLine.start();

                    setSpeakerphoneOn(false);//关闭扬声器
                    int durarion = mBaseTestingFragment.getEndTime();
                    if (durarion > 0) {
                        mStopRecordRunnable = new Runnable() {
                            @Override
                            public void run() {
                                stopRecord(2, currItem);
                            }
                        };
                        mHandler.removeCallbacks(mStopRecordRunnable);
                        mHandler.postDelayed(mStopRecordRunnable, durarion);
                    }
                    startRecord();

                    break;
                // Converts the buffer to a level and passes it to the voice line.
                case BYTES:
                    byte[] bytes = null;
                    bytes = (byte[]) msg.obj;
                    int s = (int) getMaxAmplitude(bytes, msg.arg1);
                    voiceLine.setVolume(s);
                    break;
            }
        }
    };

    /**
     * Starts the prepared player only while canPlayAudio allows it; a player prepared during a
     * pause stays silent.
     */
    private void canStartPlay() {
        if (canPlayAudio) {
            isAudioPlayDone = false;
            mTestingService.mMediaPlayer.start();
        }
    }

    /**
     * Runs on the main thread through mHandler. The upload is treated as final when it is for the
     * last question, or when a submit is underway and it is for the visible page; a final upload
     * shows progress and, outside game mode and type 8, arms the 30 000 ms timeout.
     */
    private void uploadWithTag(final int index, final String wavPath) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (8 == type) {
                    showProgress(false, "正在上传录音文件");
                }
                // With 10 questions, index 9 is always final; index 4 is final only when
                // isClickFinish is set and currItem is 4.
                if ((index == practiceBeanArrayList.size() - 1) || (isClickFinish && (currItem == index))) {//最后一题或者点了交卷
                    isClickFinish = true;
                    isPauseStatus = true;
                    if (8 != type)
                        showProgress(false, "正在上传录音文件");
                    if (isGame == 0) {
                        if (8 != type) {
                            mHandler.postDelayed(mTimeoutRunnable, 30000);
                        }
                    }
                }
                // The question index is the upload tag, so success and error callbacks can find
                // the question and the mUploadList entry.
                iUploadPresenter.uploadWithTag(new File(wavPath), new UIProgressListener(index) {

                    @Override
                    public void onUIStart(long bytesRead, long contentLength, boolean done) {
                        super.onUIStart(bytesRead, contentLength, done);

                    }

                    @Override
                    public void onUIProgress(long bytesRead, long contentLength, boolean done) {
                    }

                    @Override
                    public void onUIFinish(long bytesRead, long contentLength, boolean done) {
                        super.onUIFinish(bytesRead, contentLength, done);
                    }

                    // Failures are moved to the main thread before dealUploadError touches views.
                    @Override
                    public void onFailed(Object tag) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dealUploadError(tag, false);
                            }
                        });
                    }
                }, index);
            }
        });
    }

    /**
     * Reads the buffer as little-endian 16-bit samples and takes the largest value, starting from
     * 0, so negative peaks are not counted. A peak of 6000 gives 6000 / 0.6 = 10000 and 20 ×
     * log10(10000) = 80, truncated to an integer. When no sample is above 0, log10(0) is negative
     * infinity and the int cast turns it into Integer.MIN_VALUE.
     */
    private double getMaxAmplitude(byte[] bs, int len) {
        short[] shorts = new short[bs.length / 2];

        ByteBuffer.wrap(bs).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                .get(shorts);

        int nMaxAmp = 0;

        for (short tmp : shorts) {
            if (tmp >= nMaxAmp) {
                nMaxAmp = tmp;
            }
        }

        double peakIndex = nMaxAmp / 0.6;
        double db = 20.0 * Math.log10(peakIndex);
        db = (int) db;
        return db;
    }

    @Override
    protected void onProgressDismiss() {

    }

    @Override
    protected void initData() {
        // super.initData runs first; the question list and total must be ready before initView,
        // which reads both.
        super.initData();

        practiceBeanArrayList = new ArrayList<>();

        // Everything below needs data, which only comes from the "bundle" extra.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            data = bundle.getParcelable("questions");
            homeworkId = bundle.getString("homeworkId");
            recordId = bundle.getString("recordId");
            scantro = bundle.getParcelable("scantro");
            type = bundle.getInt("type");
            practice_id = bundle.getString("practice_id");
            homeWorkType = bundle.getInt("homeWorkType", 0);
            comeInType = bundle.getInt("comeInType", 0);
        }

        // Counts every bean under every outer key. For outer 1 with lists of sizes 2 and 1 and
        // outer 2 with one list of size 3, total is 6.
        for (Map.Entry<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> entry : data.questions.entrySet()) {
            LinkedHashMap<Integer, ArrayList<PracticeBean>> q1 = data.questions.get(entry.getKey());
            for (Integer type : q1.keySet()) {
                total += q1.get(type).size();
            }
        }

        // Builds the flat list and the fragments; both the page listener and initView depend on
        // it.
        setupViewPager(viewpager);

        audioRecordFunc = AudioRecordFunc.getInstance();

        // On API 23 and later the recorder is told to use its runtime-permission behaviour.
        if (Build.VERSION.SDK_INT >= 23) {
            audioRecordFunc.setAfterAndroidM(true);
        }

    }

    /**
     * The first list stored for a key is a copy, so later addAll calls for the same key do not
     * change the source list inside data.
     */
    private void putArray(TreeMap<Integer, ArrayList<PracticeBean>> treeMap, Integer set, ArrayList<PracticeBean> practiceBeens) {
        if (treeMap.get(set) == null) {
            ArrayList<PracticeBean> ps = new ArrayList<>();
            ps.addAll(practiceBeens);
            treeMap.put(set, ps);
        } else {
            treeMap.get(set).addAll(practiceBeens);
        }
    }

    /**
     * Merges question types into page buckets: 3 to 7 share bucket 3, 8 and 9 share bucket 8, and
     * 1, 2, 10 and 11 keep their own. Types outside 1 to 11 are left out. The TreeMap returns
     * buckets in ascending key order; for keys 7, 1, 3 in that order, the result is 1 then 3
     * holding type 7's beans followed by type 3's.
     */
    private TreeMap<Integer, ArrayList<PracticeBean>> generateIntegrate(LinkedHashMap<Integer, ArrayList<PracticeBean>> listLinkedHashMap) {
        TreeMap<Integer, ArrayList<PracticeBean>> treeMap = new TreeMap<>();

        Set<Integer> sets = listLinkedHashMap.keySet();
        for (Integer set : sets) {
            switch (set) {
                case 1:
                    putArray(treeMap, set, listLinkedHashMap.get(set));
                    break;
                case 2:
                    putArray(treeMap, set, listLinkedHashMap.get(set));
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    putArray(treeMap, 3, listLinkedHashMap.get(set));
                    break;
                case 8:
                case 9:
                    putArray(treeMap, 8, listLinkedHashMap.get(set));
                    break;
                case 10:
                    putArray(treeMap, set, listLinkedHashMap.get(set));
                    break;
                case 11:
                    putArray(treeMap, set, listLinkedHashMap.get(set));
                    break;
            }
        }

        return treeMap;
    }

    /**
     * setupViewPager expects exactly one fragment per bean. Types 3, 4 and 5 need stype 1 or 2 and
     * the type must be 1 to 11; other beans get no fragment, which would shift later pages against
     * practiceBeanArrayList.
     */
    private void initFragment(int index, PracticeBean p) {
        switch (p.question_type) {
            case 1:
                adapter.addFragment(BaseTestingFragment.newInstance(new SingleTestingFragment(), p, index));//单选
                break;
            case 2:
                adapter.addFragment(BaseTestingFragment.newInstance(new SingleTestingFragment(), p, index));//多选
                break;
            case 3:
                if (p.stype == 1) {//唱谱
                    adapter.addFragment(BaseTestingFragment.newInstance(new SnippetFragment(), p, index));
                } else if (p.stype == 2) {//判断
                    adapter.addFragment(BaseTestingFragment.newInstance(new SingleTestingFragment(), p, index));
                }
                break;
            case 4:
                if (p.stype == 1) {//模唱
                    adapter.addFragment(BaseTestingFragment.newInstance(new ThehighMoChangFragment(), p, index));
                } else if (p.stype == 2) {//连线
                    adapter.addFragment(BaseTestingFragment.newInstance(new LigatureFragment(), p, index));
                }
                break;
            case 5:
                if (p.stype == 1) {//合作演唱
                    adapter.addFragment(BaseTestingFragment.newInstance(new CooperationFragment(), p, index));
                } else if (p.stype == 2) {//画谱
                    adapter.addFragment(BaseTestingFragment.newInstance(new PaintExpressionFragment(), p, index));
                }
                break;
            case 6:
                adapter.addFragment(BaseTestingFragment.newInstance(new DuoFragment(), p, index));//二重唱
                break;
            case 7:
                adapter.addFragment(BaseTestingFragment.newInstance(new AccompanimentFragment(), p, index));//伴唱
                break;
            case 8:
                adapter.addFragment(BaseTestingFragment.newInstance(new RhythmFragment(), p, index));//节拍器
                break;
            case 9:
                adapter.addFragment(BaseTestingFragment.newInstance(new RhythmMonicaFragment(), p, index));//节拍于听
                break;

            case 10:
                adapter.addFragment(BaseTestingFragment.newInstance(new SingleTestingFragment(), p, index));//判断
                break;
            case 11:
                adapter.addFragment(BaseTestingFragment.newInstance(new LigatureFragment(), p, index));//连线
                break;
        }
    }

    /**
     * Builds the flat order: outer keys ascending, then each key's merged buckets, then the beans
     * in each bucket. With outer key 1 having buckets of 2 and 3 beans, they get indexes 0 to 1
     * and 2 to 4, and the next outer key starts at 5.
     */
    private void setupViewPager(ViewPager mViewPager) {
        mViewPager.setPageTransformer(true, new DepthPageTransformer());
        adapter = new PracticeFragmentPagerAdapter(getSupportFragmentManager());

        Set<Integer> keySets = data.questions.keySet();

        Integer[] arrs = keySets.toArray(new Integer[]{});

        //排序
        Arrays.sort(arrs, new Comparator<Integer>() {
            @Override
            public int compare(Integer lhs, Integer rhs) {
                // Orders the outer keys ascending.
                return lhs - rhs;
            }

        });

        // Running count of beans already placed, used as the offset of the next bucket.
        int sum = 0;//已加入的题目数
        int outCount = arrs.length;
        for (int m = 0; m < outCount; m++) {
            LinkedHashMap<Integer, ArrayList<PracticeBean>> q1 = data.questions.get(arrs[m]);
            TreeMap<Integer, ArrayList<PracticeBean>> q = generateIntegrate(q1);
            for (Map.Entry<Integer, ArrayList<PracticeBean>> entry : q.entrySet()) {
                ArrayList<PracticeBean> ps = entry.getValue();
                int count = ps.size();
                PracticeBean p;
                for (int i = 0; i < count; i++) {
                    p = ps.get(i);
                    practiceBeanArrayList.add(p);
                    // Each bean's index is its global position; the matching fragment is created
                    // with the same index.
                    int index = sum + i;
                    ps.get(i).index = index;
                    initFragment(index, p);
                }
                sum += count;
            }
        }
        // The adapter is attached only after every fragment was added, so the pager sees the full
        // count at once.
        mViewPager.setAdapter(adapter);
    }

    public LoadPracticesResponse.Data getData() {
        return data;
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_testing);

    }

    @Override
    public void initPresenter() {
        // Each presenter gets this activity as its view, so its results arrive in the callback
        // methods of this class.
        iUploadPresenter = new UploadPresenterImpl(this);
        iTestingPresenter = new TestingPresenterImpl(this);
        mIPracticeDownloadPresenter = new PracticeDownloadPresenterImpl(this);
    }

    /**
     * Sets up the toolbar, timer and finish control for the entry type, then the bottom controls
     * for the first question.
     */
    @Override
    protected void initView() {
        super.initView();

        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));

        // Starts at "(1/total)"; onPageSelected updates it afterwards.
        practice_num.setText("(1/" + total + ")");

        iv_audio_record.setEnabled(false);
        tv_longclick.setEnabled(false);
        ll_collect.setVisibility(View.GONE);
        // The first question decides the initial collect label and bottom controls.
        PracticeBean curr = practiceBeanArrayList.get(0);

        // Types without a case here keep the layout defaults, apart from the shared steps after
        // the switch.
        switch (type) {
            case 1:
            case 6:
            case 7:
            case 1002:
            case 1006:
                tv_timer.setVisibility(View.VISIBLE);
                tv_timer.initTimer();
                tv_pause.setVisibility(View.VISIBLE);
                if (type == 1002 || type == 7) {//作业
                    toolbar_title.setText("作业");
                    tv_finish_or_scantron.setText("提交作业");
                }
                if (curr.is_favorite == 1) {
                    setCollected(true, curr);
                } else {
                    setCollected(false, curr);
                }
                break;
            case 2:
                tv_timer.setVisibility(View.VISIBLE);
                tv_timer.initTimer();
                tv_pause.setVisibility(View.VISIBLE);
                toolbar_title.setText(R.string.simulation);
                tv_finish_or_scantron.setText(R.string.finish_simulation);
                sdv_hint_slide_right.setVisibility(View.VISIBLE);

                if (curr.is_favorite == 1) {
                    setCollected(true, curr);
                } else {
                    setCollected(false, curr);
                }
                break;
            case 3://错题库
                tv_timer.setVisibility(View.VISIBLE);
                tv_timer.initTimer();
                tv_pause.setVisibility(View.VISIBLE);
                tv_collect.setText(R.string.error_remove);
                toolbar_title.setText(R.string.error_practice);
                tv_finish_or_scantron.setText(R.string.finish_submit);

                if (StringUtils.isSing(practiceBeanArrayList.get(viewpager.getCurrentItem()))) {//第一题如果是唱谱，则不能提交了
                    setFinishEnable(false);
                }
                break;
            case 5://解析
                tv_longclick.setVisibility(View.INVISIBLE);
                iv_audio_record.setVisibility(View.GONE);
                iv_start_exam.setVisibility(View.GONE);
                tv_finish_or_scantron.setText(R.string.title_activity_scantron);
                iv_finish.setBackgroundResource(R.drawable.bg_practice_finish_scatron_selector);
                toolbar_title.setText(R.string.analysis);
                if (curr.is_favorite == 1) {
                    setCollected(true, curr);
                } else {
                    setCollected(false, curr);
                }
                break;
            case 4://收藏
                tv_timer.setVisibility(View.VISIBLE);
                tv_timer.initTimer();
                tv_pause.setVisibility(View.VISIBLE);
                toolbar_title.setText(R.string.collection);
                tv_finish_or_scantron.setText(R.string.finish_submit);
                setCollected(true, curr);

                if (StringUtils.isSing(practiceBeanArrayList.get(viewpager.getCurrentItem()))) {//第一题如果是唱谱，则不能提交了
                    setFinishEnable(false);
                }
                break;
            // The submit control starts gray in type 8 and is enabled only when an answer arrives,
            // through gameSubmitEnable.
            case 8://复习
                gameSetSubmitGray();
                tv_timer.setVisibility(View.VISIBLE);
                tv_timer.initTimer();
                tv_pause.setVisibility(View.VISIBLE);
                toolbar_title.setText(R.string.title_activity_review);
                tv_finish_or_scantron.setText("提交");
                // Paging is locked from the start in type 8.
                viewpager.setNoScroll(true);
                sdv_hint_slide_right.setVisibility(View.GONE);
                if (curr.is_favorite == 1) {
                    setCollected(true, curr);
                } else {
                    setCollected(false, curr);
                }
                break;
        }

        // With one page there is nothing to swipe to, so the hint is hidden whatever the type.
        if (adapter.getCount() <= 1) {
            sdv_hint_slide_right.setVisibility(View.GONE);
        }

        initFingerAnimation();

        setFl_bottomVisibility(curr);

    }

    /**
     * Starts the finger animation on the swipe hint view.
     */
    public void initFingerAnimation(){
        AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.animation_test_finger);
        sdv_hint_slide_right.startAnimation(animationSet);
    }

    /**
     * Disables and grays the finish control; gameSubmitEnable reverses each of these three
     * changes.
     */
    public void gameSetSubmitGray(){
        ll_finish.setEnabled(false);
        tv_finish_or_scantron.setTextColor(Color.parseColor("#999999"));
        iv_finish.setBackgroundResource(R.mipmap.practice_finish_gray);
    }

    /**
     * b tells whether the question is already collected; type 5 with stype 2 is always shown as
     * not collectable.
     */
    private void setCollected(boolean b, PracticeBean curr) {
        if (curr.stype == 2 && curr.question_type == 5) {
            ll_collect.setEnabled(false);
            tv_collect.setEnabled(false);
            tv_collect.setText(getResources().getString(R.string.collection));
        } else {
            ll_collect.setEnabled(true);
            tv_collect.setEnabled(true);
            if (b) {
                tv_collect.setText(R.string.cancel_collection);
            } else {
                tv_collect.setText(R.string.collection);
            }
        }
    }

    /**
     * Hides the bottom area for performance types, choice-like questions and type 5 with stype 2,
     * clears the line-question controls for line questions, and otherwise shows the recording
     * controls.
     */
    private void setFl_bottomVisibility(PracticeBean practiceBean) {
        if (StringUtils.isPerformance(type)) {
            fl_bottom.setVisibility(View.GONE);
            tv_longclick.setVisibility(View.INVISIBLE);
        } else if (StringUtils.isSingleFragment(practiceBean)) {
            fl_bottom.setVisibility(View.GONE);
            tv_longclick.setVisibility(View.INVISIBLE);
        } else if (StringUtils.isLigature(practiceBean)) {
            initLigature();
        } else {
            if (practiceBean.stype == 2 && practiceBean.question_type == 5) {
                fl_bottom.setVisibility(View.GONE);
                tv_longclick.setVisibility(View.INVISIBLE);
            } else {
                initRecord();
            }
        }
    }

    /**
     * Counts repeats of the countdown animation; startRecordAnimation resets it to 0.
     */
    int i = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Pause marks the pause status and cancels downloads before pause() stops the chain.
            case R.id.tv_pause://点击练习中的中间暂停按钮
                isPauseStatus = true;
                cancelTags();
                pause();
            break;
            // Resends the recording of the visible page. In game mode and type 8 a failed entry is
            // kept in mUploadList, so its wav path is still available here.
            case R.id.fl_music_reupload:
                fl_music_reupload.setVisibility(View.GONE);
                iv_audio_record.setVisibility(View.VISIBLE);
                tv_longclick.setVisibility(View.VISIBLE);
                tv_longclick.setText("演唱结束");
                if (mUploadList.get(currItem) != null)
                    uploadWithTag(currItem, mUploadList.get(currItem).wavPath);
                break;
            // Skips the listening passes. Rhythm questions lock paging and hide the controls;
            // other questions show the ready overlay. The click then jumps to the
            // after-second-pass branch by setting STATE_SENCON and sending STATE_MAIN_DONE.
            case R.id.iv_start_exam:
                cancelTags();
                canPlayAudio = true;
                fl_music_reupload.setVisibility(View.GONE);
                if (StringUtils.isRhythm(practiceBeanArrayList.get(viewpager.getCurrentItem()).question_type)) {
                    viewpager.setNoScroll(true);
                    fl_bottom.setVisibility(View.GONE);
                    tv_longclick.setVisibility(View.INVISIBLE);
                } else {
                    initRecordAnimation();

                    iv_animation.clearAnimation();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            v_bg.setVisibility(View.VISIBLE);
                            iv_animation.setVisibility(View.VISIBLE);
                            iv_animation.setImageResource(R.mipmap.record_animation_ready);
                        }
                    }, 100);
                }
                isClickStartExam = true;
                // Queued steps and the running player are stopped first so the skipped pass cannot
                // finish afterwards.
                removeCallbacksAndMessages();
                realseMediaPlayer();
                currState = STATE_SENCON;
                mHandler.obtainMessage(STATE_MAIN_DONE).sendToTarget();
                break;
            case R.id.ll_finish://完成按钮
                // In type 8 the click is recorded in isClickFinishReview before submitting.
                if(8 == type){
                    isClickFinishReview = true;
                }
                finishPractice();
                break;
        }
    }

    public void setRhtStartExamStatus() {//非演唱题开始答题时隐藏底部操作区
        fl_bottom.setVisibility(View.GONE);
        tv_longclick.setVisibility(View.INVISIBLE);
    }

    /**
     * Puts the bottom area into the ready state before the countdown: the record frame, dimmed
     * background and ready image show, and sung questions get the ready label; the fragment then
     * shows its own waiting UI.
     */
    public void initRecordAnimation() {
        iv_audio_record.setVisibility(View.GONE);
        iv_start_exam.setVisibility(View.GONE);
        fl_record.setVisibility(View.VISIBLE);
        v_bg.setVisibility(View.VISIBLE);
        voiceLine.setVisibility(View.GONE);
        iv_animation.setVisibility(View.VISIBLE);
        iv_animation.setImageResource(R.mipmap.record_animation_ready);
        if (StringUtils.isSing(practiceBeanArrayList.get(currItem))) {
            tv_longclick.setVisibility(View.VISIBLE);
            tv_longclick.setText(R.string.ready_sing);
        }
        mBaseTestingFragment.startExamAndWaitUI();
    }

    /**
     * Countdown of 8 runs of 500 ms, growing from the centre then shrinking, since REVERSE mode
     * alternates direction. onAnimationRepeat raises i after each run, so the image changes at i =
     * 2 (1 s), 4 (2 s) and 6 (3 s), and the animation ends at 4 s when mAnimationEndRunnable
     * fires.
     */
    private void startRecordAnimation() {

        i = 0;
        // 以图片中心为原点，从无到原始大小缩放的倒计时动画
        mAnimation_time = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        mAnimation_time.setDuration(500);
        mAnimation_time.setRepeatCount(7);
        iv_audio_record.setVisibility(View.GONE);
        iv_animation.setImageResource(R.mipmap.record_animation_ready);
        mAnimation_time.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                Log.d("onAnimation", "onAnimationEnd");
                iv_animation.setVisibility(View.GONE);
                v_bg.setVisibility(View.GONE);
                iv_animation.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Log.d("onAnimation", "onAnimationRepeat");

                i++;
                if (i == 2) {
                    iv_animation.setImageResource(R.mipmap.record_animation_third);
                } else if (i == 4) {
                    iv_animation.setImageResource(R.mipmap.record_animation_second);
                } else if (i == 6) {
                    iv_animation.setImageResource(R.mipmap.record_animation_first);
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
                Log.d("onAnimation", "onAnimationStart");
                iv_animation.setVisibility(View.VISIBLE);
                v_bg.setVisibility(View.VISIBLE);
            }

        });

        mAnimation_time.setRepeatMode(Animation.REVERSE);
        iv_animation.startAnimation(mAnimation_time);
    }

    /**
     * Names the file after the visible question, then records directly below API 23. On later
     * versions any missing permission among audio recording and storage read and write is
     * requested with code 1000, and doNext calls startRecord again once it is granted.
     */
    private void startRecord() {
        PracticeBean curr = practiceBeanArrayList.get(viewpager.getCurrentItem());
        fileName = curr.practice_id + "_" + curr.id + "_record.wav";
        if (Build.VERSION.SDK_INT < 23) {
            audioRecordFunc.startRecordAndFile(G.APP_RECORD, fileName);
        } else {
            Set<String> ps = new HashSet<>();
            if (ContextCompat.checkSelfPermission(TestingActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ps.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ContextCompat.checkSelfPermission(TestingActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ps.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (ContextCompat.checkSelfPermission(TestingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ps.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if(ps.size() > 0){
                requestPermissions(ps.toArray(new String[]{}), 1000);
            }else{
                audioRecordFunc.startRecordAndFile(G.APP_RECORD, fileName);
            }

        }
    }

    /**
     * Passes the result to doNext after super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * Request 1000 is the recording permission: only grantResults[0] is checked; on grant the
     * controls are restored (not in type 5) and recording restarts. Request 1001 is the storage
     * permission for downloadMusic: on grant the saved currTag is queued and downloaded.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (type != 5)
                    resumeStatus(practiceBeanArrayList.get(viewpager.getCurrentItem()).question_type);
                startRecord();
            } else {
                Toast.makeText(this, "已取消应用录音授权，请到设置->权限管理中开启权限", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                urlRequests.add(currTag);
                mIPracticeDownloadPresenter.downloadMp3New(currTag.url, currTag);
            } else {
                showToast("已取消应用读取/写入本地存储授权");
            }
        }

    }

    /**
     * Always stops the recorder with the given type and index; a non-zero type, such as 2, also
     * switches the bottom area to its ended state and disables recording.
     */
    private void stopRecord(int type, int currItem) {
        audioRecordFunc.stopRecordAndFile(type, currItem);
        if (type != 0) {
            tv_longclick.setText("演唱结束");
            isAudioEnabled = false;
            voiceLine.setVisibility(View.GONE);
            fl_record.setVisibility(View.GONE);
            iv_start_exam.setVisibility(View.GONE);
            iv_audio_record.setVisibility(View.VISIBLE);
            iv_audio_record.setEnabled(false);
        }
    }

    /**
     * Saves the visible question's time, then splits by entry type: performance types show the
     * answer-sheet dialog, collection and error types submit when every question is answered, and
     * practice, exam, homework and review types stop the current question and move toward the
     * result step.
     */
    private void finishPractice() {

        PracticeBean curr = practiceBeanArrayList.get(viewpager.getCurrentItem());
        endTime = System.currentTimeMillis();
        curr.time = (int) Math.ceil((endTime - startTime) / 1000.0);
        if (type == ComeInType.PERFORMANCE.getValue() || type == 1001 || type == 5) {
            if (dialogScantroFragment == null) {
                dialogScantroFragment = DialogScantroFragment.newInstance(scantro, comeInType);
            }
            isClickFinish = true;
            DialogHelp.showSpecifiedFragmentDialog(dialogScantroFragment, fragmentManager, "scantron");
        } else if (type == ComeInType.COLLECTION.getValue() || type == ComeInType.ERRORLIBRARY.getValue() || type == 4 || type == 3) {//收藏或者错题库点击完成提交
            // checkPractice lists the "-1" answers, so any unanswered question blocks the submit.
            if (checkPractice().size() > 0) {
                showToast("请先答题");
            } else {
                isClickFinish = true;
                showAnalysis();
            }
        } else if (type == ComeInType.PRACTICE.getValue() || type == 2 || type == 1002 || type == 1006 || type == 7 || type == 8) {
            isClickFinish = true;
            // needSubmit true keeps the recording running so the code below can stop it with type
            // 2 and have it uploaded.
            pauseStatus(curr.question_type, true);
            realseMediaPlayer();
            // Drops a pending START_RECORD so the countdown cannot start a recording after
            // submitting.
            mHandler.removeMessages(START_RECORD);//移除待开始录音的消息
            // A sung question still recording is stopped here; its upload sees isClickFinish and
            // becomes the final one, and the result step follows in uploadWithTagCallback or in
            // the timeout.
            if (audioRecordFunc != null && audioRecordFunc.isRecording() && StringUtils.isSing(curr)) {//正在录音时先停止录音

                audioRecordFunc.setRecording(false);
                isPauseStatus = true;
                tv_longclick.setText("演唱结束");
                isAudioEnabled = false;
                voiceLine.setVisibility(View.GONE);
                fl_record.setVisibility(View.GONE);
                iv_start_exam.setVisibility(View.VISIBLE);
                iv_start_exam.setEnabled(false);
                iv_audio_record.setVisibility(View.GONE);
                adapter.getItem(currItem).onStop();
                setSpeakerphoneOn(true);
                stopRecord(2, currItem);
                isAudioPlayDone = true;

                if (type != ComeInType.COLLECTION.getValue() && type != ComeInType.ERRORLIBRARY.getValue() && type != 3 && type != 4) {

                    mHandler.postDelayed(mTimeoutRunnable, 30000);

                }

            } else {
                // Nothing is recording, so uploads decide what happens next.
                canToScantron();
            }

        }
    }

    /**
     * While paused nothing happens. With everything uploaded it goes to the result step;
     * otherwise, during a submit, the UPLOAD dialog lets the user finish anyway or stay.
     */
    private void canToScantron() {
        if (!isPaused) {
            if (isAllUploaded()) {
                toScantron();
            } else {
                if (isClickFinish) {
                    if (uploadDialogFragment == null) {
                        String message = "当前有未上传成功的答案,是否结束上传,提交答案?";
                        uploadDialogFragment = DialogHelp.newInstance(message, "提交", "取消", this, this, UPLOAD);
                        uploadDialogFragment.setCancelable(false);
                    }
                    DialogHelp.showSpecifiedFragmentDialog(uploadDialogFragment, fragmentManager, UPLOAD);
                }
            }
        }

    }

    /**
     * Returns true for an empty map, so having nothing to upload counts as done.
     */
    private boolean isAllUploaded() {
        Collection<Upload> cs = mUploadList.values();
        for (Upload u : cs) {
            if (u.state.value != UploadState.UPLOADED.value) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when at least one entry is still in the UPLOADING state.
     */
    private boolean hasUploading() {
        Collection<Upload> cs = mUploadList.values();
        for (Upload u : cs) {
            if (u.state.value == UploadState.UPLOADING.value) {
                return true;
            }
        }
        return false;
    }

    private void showAnalysis() {
    }

    /**
     * The page change runs onPageSelected, which stops the old question and starts the chain of
     * the chosen one.
     */
    public void onClickDialogScantron(int index) {
        viewpager.setCurrentItem(index);
    }


    public int getCurrItem() {
        return currItem;
    }

    public int getLastItem(){
        return lastItem;
    }

    public boolean isHomeKeyPressed() {
        return isHomeKeyPressed;
    }

    /**
     * Compares each bean's id parsed with StringUtils.parseInt to id and returns the first match,
     * or null when none matches.
     */
    private PracticeBean find(List<PracticeBean> pracs, int id) {
        PracticeBean result = null;
        int count = pracs.size();
        for (int i = 0; i < count; i++) {
            if (StringUtils.parseInt(pracs.get(i).id) == id) {
                result = pracs.get(i);
                break;
            }
        }
        return result;
    }

    /**
     * Joins the rhythm taps with commas, for example ["120", "480"] becomes "120,480"; an empty
     * list gives "-1", the unanswered marker.
     */
    private String getTimeList() {
        StringBuilder s = new StringBuilder();
        for (String str : clickTimes) {
            s.append(str).append(",");
        }
        if(s.length() != 0){
            s.deleteCharAt(s.length() - 1);
        }
        MyLogUtil.d("打击题答案：" + s.toString());

        return s.length() > 0 ? s.toString() : "-1";
    }

    /**
     * Joins the selected option indexes in the set's iteration order, for example {0, 2} becomes
     * "0,2"; an empty set gives "".
     */
    private String generateSelected(Set<Integer> selectedItems) {
        StringBuilder sb = new StringBuilder();
        for (Integer i : selectedItems) {
            sb.append(i).append(",");
        }
        if (sb.length() > 0)
            sb.deleteCharAt(sb.lastIndexOf(","));
        return sb.toString();
    }

    /**
     * Registers one handler per event class name; the fragment invokes them through its Functions
     * object by that simple name.
     */
    @Override
    protected void setFunctionsForFragment(BaseTestingFragment fragment, int fragmentIndex) {
        fragment.setFunctions(new Functions()
                .addFunction(OptionSelectedEvent.class.getSimpleName(), new Functions.FunctionWithParamNoResult<OptionSelectedEvent>("FUNCTION_HAS_PARAM_NO_RESULT") {
                    @Override
                    public void function(OptionSelectedEvent event) {
                        PracticeBean curr = practiceBeanArrayList.get(event.index);
                        // No option selected stores "-1", the unanswered marker that
                        // calcNumberHaveNotDone and checkPractice count; in type 8 the submit
                        // control also turns gray again.
                        if (event.option_index.size() == 0) {
                            curr.select = "-1";
                            if(8 == type){
                                gameSetSubmitGray();
                            }
                        } else {
                            curr.select = generateSelected(event.option_index);
                            if(8 == type){
                                gameSubmitEnable();
                            }
                        }
                        currentSelected = curr.select;

                        // Answering the last question submits at once, except for multiple-choice
                        // questions and in types 3 and 4.
                        if (event.index == (practiceBeanArrayList.size()) - 1 && type != 4 && type != 3) {
                            if (curr.question_type == 2 || (curr.question_type == 2 && curr.stype == 2)) {//多选不自动提交
                            } else {
                                finishPractice();
                            }
                        }
                    }
                }).addFunction(LineDrawEvent.class.getSimpleName(), new Functions.FunctionWithParamNoResult<LineDrawEvent>("FUNCTION_HAS_PARAM_NO_RESULT") {
                    @Override
                    public void function(LineDrawEvent event) {
                        // No lines stores "-1"; otherwise generateDrawed encodes them. In type 8
                        // submit is enabled in both cases.
                        if(event.linesMap == null || event.linesMap.size() == 0){
                            practiceBeanArrayList.get(event.index).select = "-1";
                        }else{
                            practiceBeanArrayList.get(event.index).select = generateDrawed(event.linesMap);
                        }
                        if(8 == type){
                            gameSubmitEnable();
                        }
                        currentSelected = practiceBeanArrayList.get(event.index).select;
                    }
                }).addFunction(PracticeBean.class.getSimpleName(), new Functions.FunctionWithParamNoResult<PracticeBean>("FUNCTION_HAS_PARAM_NO_RESULT") {
                    @Override
                    public void function(PracticeBean practiceBean) {
                        // Called when a fragment reports its question: the collect label follows
                        // is_favorite (kept unchanged in the error library type) and the bottom
                        // controls are set per question kind.
                        if (type != ComeInType.ERRORLIBRARY.getValue()) {//错题库不更新收藏按钮文字
                            if (practiceBean.is_favorite == 1) {
                                tv_collect.setText(getResources().getString(R.string.cancel_collection));
                            } else {
                                tv_collect.setText(getResources().getString(R.string.collection));
                            }

                        }
                        if (StringUtils.isSingleFragment(practiceBean) || type == 5) {//选择判断题或者解析模式
                            iv_start_exam.setVisibility(View.GONE);
                            tv_longclick.setVisibility(View.INVISIBLE);
                            iv_start_exam.setVisibility(View.GONE);
                        } else if(practiceBean.question_type == 8 || practiceBean.question_type == 9){
                            iv_audio_record.setVisibility(View.GONE);
                            iv_start_exam.setVisibility(View.VISIBLE);
                            tv_longclick.setVisibility(View.VISIBLE);
                        }else if (practiceBean.question_type == 11 || (practiceBean.stype == 2 && practiceBean.question_type == 4)) {//连线
                            // In performance types line questions show no bottom controls.
                            if (StringUtils.isPerformance(type)) {
                                fl_bottom.setVisibility(View.GONE);
                                fl_record.setVisibility(View.GONE);
                            } else {
                                initLigature();
                            }
                        } else {//唱谱或者跟音等等
                            iv_start_exam.setVisibility(View.VISIBLE);
                            tv_longclick.setText("开始答题");
                            tv_longclick.setVisibility(View.VISIBLE);
                        }
                    }
                }).addFunction(RhythmEvent.class.getSimpleName(), new Functions.FunctionWithParamNoResult<RhythmEvent>("FUNCTION_HAS_PARAM_NO_RESULT") {
                    // A rhythm question started: its flag is kept and the start controls are
                    // hidden.
                    @Override
                    public void function(RhythmEvent rhythmEvent) {
                        isRyhthm = rhythmEvent.isRhythm;
                        iv_start_exam.setVisibility(View.GONE);
                        tv_longclick.setVisibility(View.INVISIBLE);
                        fl_bottom.setVisibility(View.GONE);
                    }
                })
        );

    }

    /**
     * Writes each line as "left-right", in key order and list order. For {1: [3, 4], 2: [1]} the
     * result is "1-3,1-4,2-1"; no lines gives "-1".
     */
    private String generateDrawed(Map<Integer, List<Integer>> linesMap) {
        Set<Integer> keys = linesMap.keySet();
        StringBuilder stringBuilder = new StringBuilder();
        for (Integer key : keys) {
            List<Integer> rights = linesMap.get(key);
            for (Integer in : rights) {
                stringBuilder.append(String.valueOf(key)).append("-").append(String.valueOf(in)).append(",");
            }
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
        } else {
            stringBuilder.append("-1");
        }

        return stringBuilder.toString();
    }

    /**
     * Stores the returned path as the answer of the visible page; on the last page outside types 3
     * and 4 it submits right away.
     */
    @Override
    public void uploadCallback(UploadPhotoResponse responseBody) {
        hideProgress();
        MyLogUtil.e("上传完成");
        practiceBeanArrayList.get(viewpager.getCurrentItem()).select = responseBody.img_path;
        currentSelected = responseBody.img_path;
        if (viewpager.getCurrentItem() == practiceBeanArrayList.size() - 1 && type != 3 && type != 4) {
            finishPractice();
        }
    }

    @Override
    public void uploadWithTagCallback(UploadPhotoResponse responseBody, Object tag) {
        // After the home key with nothing left to upload, the result is ignored.
        if (mUploadList.size() == 0 && isHomeKeyPressed) {//按过home键且没有待上传的录音，不再进入流程
        } else {
            // The tag is the question index given to uploadWithTag, so the answer goes to the
            // right bean even if the user has moved on.
            practiceBeanArrayList.get((Integer) tag).select = responseBody.img_path;

            // In game mode, a sung question on the visible page with a real answer enables submit.
            if (isGame == 1 ) {
                PracticeBean curr = practiceBeanArrayList.get(viewpager.getCurrentItem());//演唱题有答案后完成按钮才可点击
                if(StringUtils.isSing(curr) && !curr.select.equals("-1")){
                    gameSubmitEnable();
                }
            }

            if(8 == type){
                gameSubmitEnable();
            }

            // The entry is marked uploaded only when it is for the visible page; the entry is then
            // removed from the map either way.
            if (currItem == (Integer) tag) {//上传的是当前题
                Upload upload = mUploadList.get(currItem);
                if (upload != null) {
                    upload.isUploaded = true;
                    upload.state = UploadState.UPLOADED;
                }
                currentSelected = responseBody.img_path;
            }
            // tag is an Integer, so remove matches the map's Integer key.
            mUploadList.remove(tag);
            // Types 3 and 4 stay on the question: progress and the timeout go away and submit
            // becomes available again.
            if (type == 4 || type == 3) {//收藏和错题库上传完成后恢复提交按钮
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        mHandler.removeCallbacks(mTimeoutRunnable);
                        setFinishEnable(true);
                        isPauseStatus = false;
                    }
                });
            } else {
                // The four branches move to the result step when this was the final upload: the
                // visible page during a submit, the last question while on the last page, or the
                // last question or the visible page while the progress dialog is showing.
                // toScantron only runs here if the answer audio already ended; otherwise examEnd
                // triggers it.
                if (currItem == (Integer) tag && isClickFinish) {//如果当前题和点击完成的题相等
                    hideProgress();
                    isPauseStatus = false;
                    isUploaded = true;
                    if (isAudioPlayDone) {//上传完成，并且音频也播放完成
                        toScantron();
                    }
                } else if ((Integer) tag == (practiceBeanArrayList.size() - 1) && currItem == practiceBeanArrayList.size() - 1) {
                    hideProgress();
                    isPauseStatus = false;
                    isUploaded = true;
                    if (isAudioPlayDone) {
                        toScantron();
                    }
                } else if (mUploadList.size() == 0 && (Integer) tag == adapter.getCount() - 1 && mProgressDialog != null && mProgressDialog.isShowing()) {
                    hideProgress();
                    isPauseStatus = false;
                    isUploaded = true;
                    if (isAudioPlayDone) {
                        toScantron();
                    }
                } else if (currItem == (Integer) tag && mProgressDialog != null && mProgressDialog.isShowing()) {
                    hideProgress();
                    isPauseStatus = false;
                    isUploaded = true;
                    if (isAudioPlayDone) {//上传完成，并且音频也播放完成
                        toScantron();
                    }
                }
            }
        }
    }

    /**
     * Enables the finish control and restores its normal colour and background.
     */
    private void gameSubmitEnable() {
        ll_finish.setEnabled(true);
        tv_finish_or_scantron.setTextColor(Color.parseColor("#4a4a4a"));
        iv_finish.setBackgroundResource(R.drawable.bg_practice_finish_selector);
    }

    /**
     * Error from the presenter; unlike the listener's onFailed path, this one shows a toast in
     * game mode and type 8.
     */
    @Override
    public void uploadWithTagCallbackError(Object tag) {
        dealUploadError(tag, true);
    }

    /**
     * In game mode and type 8 the reupload button appears and the entry is kept for it. Other
     * types drop the entry and, if it was the last question or a final upload with progress
     * showing, report a partial failure and continue to submit or to the result step.
     */
    private void dealUploadError(Object tag, boolean showToast) {
        if (isGame == 1 || 8 == type) {
            hideProgress();
            isPauseStatus = false;
            if(showToast){
                showErrorToast("录音上传失败");
            }

            fl_music_reupload.setVisibility(View.VISIBLE);
            iv_audio_record.setVisibility(View.GONE);
            tv_longclick.setVisibility(View.VISIBLE);
            tv_longclick.setText("重新上传");
        } else {
            // An empty map means there is nothing left to mark for this tag.
            if (mUploadList.size() != 0) {
                if (currItem == (Integer) tag) {
                    mUploadList.get(currItem).isUploaded = false;
                    mUploadList.get(currItem).state = UploadState.UPLOADFAILED;
                }
                mUploadList.remove(tag);
                if (type != 4 && type != 3) {
                    if ((Integer) tag == (practiceBeanArrayList.size() - 1)) {
                        showToast("部分答案上传失败");
                        hideProgress();
                        isPauseStatus = false;
                        if (type != 3 && type != 4) {
                            finishPractice();
                            return;
                        }
                    } else if (mUploadList.size() == 0 && (Integer) tag == adapter.getCount() - 1 && mProgressDialog != null && mProgressDialog.isShowing()) {
                        showToast("部分答案上传失败");
                        hideProgress();
                        isPauseStatus = false;
                        toScantron();
                        return;
                    }
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        showToast("部分答案上传失败");
                        hideProgress();
                        isPauseStatus = false;
                        toScantron();
                    }
                }
            }
        }
    }

    @Override
    public void questionCollectionCallback(CollectionResponse collectionResponse) {
        // Code 0 means success; the visible page's bean and label are updated and a
        // CollectionEvent is posted.
        if (collectionResponse.code == 0) {
            hideProgressSuccess("收藏成功");
            practiceBeanArrayList.get(viewpager.getCurrentItem()).is_favorite = 1;
            setCollected(true, practiceBeanArrayList.get(viewpager.getCurrentItem()));
            sendEvent(new CollectionEvent(true));
        } else {
            hideProgressFailure("收藏失败");
        }
    }

    @Override
    public void questionCancleCollectionCallback(CollectionResponse collectionResponse) {
        if (collectionResponse.code == 0) {
            hideProgressSuccess("取消成功");
            practiceBeanArrayList.get(viewpager.getCurrentItem()).is_favorite = 0;
            setCollected(false, practiceBeanArrayList.get(viewpager.getCurrentItem()));
            sendEvent(new CollectionEvent(false));
        } else {
            hideProgressFailure("取消收藏失败");
        }
    }

    /**
     * On success the collect control, which removes errors in this mode, is disabled and a
     * RemovePracticeEvent is posted.
     */
    @Override
    public void delErrorQuestionCallback(DelErrorQuestionResponse delErrorQuestionResponse) {
        if (delErrorQuestionResponse.code == 0) {
            showToast("已经移除");
            ll_collect.setEnabled(false);
            sendEvent(new RemovePracticeEvent());
        }
    }

    @Override
    public void singleTestResultCallback(SingleTestResultResponse singleTestResultResponse) {

        // The event carries the file name taken from the last answer's url, and the local
        // recording is moved into the music directory under that same name.
        SubmitEvent submitEvent = new SubmitEvent(singleTestResultResponse.data);
        submitEvent.fileName = StringUtils.getHttpFileName(currentSelected);
        sendEvent(submitEvent);

        renameToNewFile(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(currentSelected));

        showRightToast("提交成功");
        // A sung question cannot be submitted twice.
        if (StringUtils.isSing(practiceBeanArrayList.get(viewpager.getCurrentItem()))) {//演唱题提交后不能再提交
            setFinishEnable(false);
        }
    }

    @Override
    public void singleTestResultError() {
        showErrorToast("上传失败");
    }

    @Override
    public void lastUpload(com.alvolio.teacher.modules.practice.vo.response.UploadPhotoResponse responseBody, Object tag) {
    }

    /**
     * File.renameTo returns false when the move fails, for example when the source does not exist;
     * the caller does not use the result.
     */
    private boolean renameToNewFile(String dest) {
        File srcDir = new File(G.APP_RECORD + File.separator + fileName);
        boolean isOk = srcDir.renameTo(new File(dest));
        return isOk;
    }

    /**
     * One recording's upload record; index and wavPath let failed uploads be sent again.
     */
    class Upload {
        public boolean isUploaded;
        public int index;
        public UploadState state;
        public String wavPath;
    }

    /**
     * Code compares states by value; UPLOADED is the only state isAllUploaded accepts.
     */
    enum UploadState {
        UPLOADFAILED(1), UPLOADED(2), UPLOADING(3);

        UploadState(int value) {
            this.value = value;
        }

        public int value;
    }

    /**
     * Marks the entry for tag as failed.
     */
    @Override
    public void lastUploadErrorCallback(Object tag) {
        mUploadList.get(tag).state = UploadState.UPLOADFAILED;
    }

    /**
     * This undoes onCreate and onResume: the receiver, the service binding and the
     * speaker routing. audioRecordFunc is cleared after the receiver is unregistered, because the
     * receiver calls into it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is blocked before cancelling downloads so nothing restarts while the activity
        // goes away.
        canPlayAudio = false;
        cancelTags();
        speakerMode();
        // The timer is stopped before the field is cleared.
        tv_timer.onDestroy();
        tv_timer = null;
        unregisterReceiver(headsetPlugReceiver);
        audioRecordFunc = null;
        unbindService(mServiceConnection);
        isServiceConnected = false;
    }

    @Override
    public void swipeLeftCallback() {
        // Swiping left on the last page submits, while isShowable is still true.
        if (currItem == adapter.getCount() - 1 && isShowable) {
            finishPractice();//最后一题继续左滑时提交
        }
    }

    /**
     * Only outside game mode and type 8: saves the visible question's time and, when the upload
     * dialog is not showing, cancels pending uploads, records lastItem and fills a bundle with the
     * session data, the unanswered count and homeWorkType.
     */
    private void toScantron() {
        if (isGame == 0 && 8 != type) {
            PracticeBean curr = practiceBeanArrayList.get(viewpager.getCurrentItem());
            endTime = System.currentTimeMillis();
            curr.time = (int) Math.ceil((endTime - startTime) / 1000.0);
            if (uploadDialogFragment == null || !uploadDialogFragment.isVisible()) {
                cancleUpload();
                lastItem = viewpager.getCurrentItem();
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", data);
                bundle.putString("homeworkId", homeworkId);
                bundle.putString("recordId", recordId);
                bundle.putString("practice_id", practice_id);
                bundle.putInt("type", type);
                bundle.putInt("sum", calcNumberHaveNotDone());
                bundle.putInt("homeWorkType", homeWorkType);

            }
        } else if (isGame == 1) {
        }
    }

    /**
     * Cancels each pending upload by its question index, then empties the map.
     */
    private void cancleUpload() {
        Set<Integer> keyset = mUploadList.keySet();
        for (Integer i : keyset) {
            iUploadPresenter.cancleUploadTag(null, i);
        }
        mUploadList.clear();
    }

    /**
     * Counts answers still "-1"; with selects "0", "-1" and "-1" the result is 2.
     */
    private int calcNumberHaveNotDone() {
        int sum = 0;
        for (PracticeBean bean : practiceBeanArrayList) {
            if ("-1".equals(bean.select)) {
                sum++;
            }
        }
        return sum;
    }

    /**
     * First unanswered index found by checkPractice, -1 until one is found.
     */
    private int notDoneIndex = -1;

    // 检测练习的完成情况, 返回没有完成的index
    private List<Integer> checkPractice() {
        // Also stores the first unanswered index in notDoneIndex; when everything is answered,
        // notDoneIndex keeps its previous value.
        List<Integer> l = new ArrayList<>();
        for (int i = 0; i < practiceBeanArrayList.size(); i++) {
            if ("-1".equals(practiceBeanArrayList.get(i).select)) {
                l.add(i);
            }
        }
        if (l.size() > 0) {
            notDoneIndex = l.get(0);
        }
        return l;
    }

    @Override
    public void onClickCancle(String tag) {
        // Any dialog answer ends the pause status and re-opens the audio gate before the tag is
        // checked.
        isPauseStatus = false;
        canPlayAudio = true;
        switch (tag) {
            case UPLOAD:
                hideProgress();
                uploadDialogFragment.dismiss();
                isClickFinish = false;
                break;
            case QUIT:
                isClickQuick = true;
                finish();
                break;
            case PAUSE:
                finish();
                break;
        }
    }

    /**
     * Paging is unlocked and then locked again for type 8. UPLOAD forgets pending uploads and goes
     * to the result step; PAUSE and QUIT resume the question from its description.
     */
    @Override
    public void onCLickOk(String tag) {
        isPauseStatus = false;
        canPlayAudio = true;
        viewpager.setNoScroll(false);
        setReviewNoScroll();
        switch (tag) {
            case UPLOAD:
                uploadDialogFragment.dismiss();
                mUploadList.clear();
                toScantron();
                break;
            case PAUSE:
                canPlayAudio = true;
                cancelDownByHand = false;
                pausePracticeDialogFragment.dismiss();
                speakerMode();
                resetRecordStatus();
                descriptionAudio();
                break;
            case QUIT:
                canPlayAudio = true;
                cancelDownByHand = false;
                quitPracticeDialogFragment.dismiss();
                speakerMode();
                resetRecordStatus();
                descriptionAudio();
                break;
        }
    }

    /**
     * Sends again every entry still marked UPLOADFAILED.
     */
    private void uploadFailed() {
        Collection<Upload> cs = mUploadList.values();
        for (Upload u : cs) {
            if (u.state.value == UploadState.UPLOADFAILED.value) {
                uploadWithTag(u.index, u.wavPath);
            }
        }
    }

    /**
     * Restarts the timer, restores the visible page's controls and stops any recording with type
     * 0, outside performance types.
     */
    private void resetRecordStatus() {
        if (!StringUtils.isPerformance(type)) {
            tv_timer.restart();
            resumeStatus(practiceBeanArrayList.get(viewpager.getCurrentItem()).question_type);
            stopRecord(0, 0);
        }
    }

    /**
     * The parameter type is the question type and hides the activity's type field inside this
     * method.
     */
    private void resumeStatus(int type) {
        PracticeBean curr = practiceBeanArrayList.get(viewpager.getCurrentItem());
        switch (type) {
            case 1://单选
            case 2://多选
            case 10:
                initSingle();
                break;
            case 3://唱谱
                if (curr.stype == 2) {
                    initSingle();//判断
                } else if (curr.stype == 1) {
                    initRecord();//唱
                }
                break;
            case 4:
                if (curr.stype == 2) {
                    initLigature();//连线
                } else if (curr.stype == 1) {
                    initRecord();//唱
                }
                break;
            case 5:
                // Both conditions together only match stype 1.
                if (curr.stype != 2 && curr.stype == 1) {
                    initRecord();//唱
                }
                break;
            case 8:
            case 9:
                initRhythm();
                break;
            case 11:
                initLigature();//连线
                break;
            default:
                initRecord();
                break;
        }
    }

    /**
     * Line questions use no bottom controls: every record view is hidden and the label is set to
     * the reset text but kept invisible.
     */
    private void initLigature() {
        iv_audio_record.setVisibility(View.GONE);
        iv_start_exam.setVisibility(View.GONE);
        fl_bottom.setVisibility(View.GONE);
        fl_record.setVisibility(View.GONE);
        voiceLine.setVisibility(View.GONE);
        v_bg.setVisibility(View.GONE);
        iv_animation.setVisibility(View.GONE);
        iv_animation.setImageResource(R.mipmap.icon_ligature_reset);
        tv_longclick.setVisibility(View.INVISIBLE);
        tv_longclick.setText("重置连线");
        tv_longclick.setEnabled(true);
        tv_finish_or_scantron.setEnabled(true);
    }

    /**
     * Choice questions use no bottom controls; the record views are hidden.
     */
    private void initSingle() {
        isAudioEnabled = true;
        tv_longclick.setVisibility(View.INVISIBLE);
        iv_audio_record.setVisibility(View.GONE);
        iv_start_exam.setVisibility(View.GONE);
        fl_record.setVisibility(View.GONE);
    }

    /**
     * Sung questions use the same start-button state as rhythm questions.
     */
    private void initRecord() {
        initRhythm();
    }

    /**
     * Shows the start button disabled with its prompt; outside performance types the chain enables
     * it later in firstPassAudio.
     */
    private void initRhythm() {
        if (!StringUtils.isPerformance(type)) {
            fl_bottom.setVisibility(View.VISIBLE);
            isAudioEnabled = true;
            fl_record.setVisibility(View.GONE);
            iv_audio_record.setEnabled(true);
            iv_audio_record.setVisibility(View.GONE);
            iv_start_exam.setVisibility(View.VISIBLE);
            tv_longclick.setVisibility(View.VISIBLE);
            tv_longclick.setText("开始答题");
            iv_start_exam.setEnabled(false);
        }
    }

    /**
     * Like pause(), but types 3 and 4 finish at once here, while pause() shows them its dialog.
     */
    @Override
    public void onBackNavigationIconClick() {
        isPauseStatus = true;
        cancelTags();
        dealPauseStatus();
        if (type != 1006 && type != 2 && type != 1 && type != 6 && type != 1002 && type != 7 && type != 8) {
            finish();
        } else {
            if (quitPracticeDialogFragment == null) {
                String message = "您正在进行考试，点击“继续”恢复考试，点击“退出”退出考试";
                switch (type){
                    case 1:
                    case 6:
                    case 1006:
                        message = "您正在进行练习，点击“继续”恢复练习，点击“退出”退出练习";
                        break;
                    case 7:
                    case 1002:
                        message = "您正在进行作业，点击“继续”恢复作业，点击“退出”退出作业";
                        break;
                    case 8:
                        message = "您正在进行复习，点击“继续”恢复复习，点击“退出”退出复习";
                        break;
                }

                if (isGame == 1) {//闯关模式
                    message = "您正在进行闯关，点击“继续”恢复闯关，点击“退出”退出闯关";
                }
                setQuitPracticeDialogFragment(message, "继续", "退出");
            }
            DialogHelp.showSpecifiedFragmentDialog(quitPracticeDialogFragment, fragmentManager, QUIT);
        }
    }

    /**
     * Builds the quit dialog with this activity as both listeners; it cannot be cancelled, so only
     * its buttons close it.
     */
    private void setQuitPracticeDialogFragment(String message, String ok, String cancel) {
        quitPracticeDialogFragment = new DialogFragmentWithConfirm();
        quitPracticeDialogFragment.setOnClickCancleListener(this);
        quitPracticeDialogFragment.setOnClickOkListener(this);
        quitPracticeDialogFragment.setMessage(message);
        quitPracticeDialogFragment.setTag(QUIT);
        quitPracticeDialogFragment.setOk(ok);
        quitPracticeDialogFragment.setCancel(cancel);
        quitPracticeDialogFragment.setCancelable(false);
    }

    /**
     * super is not called, so back never finishes directly; it only opens the quit flow, and does
     * nothing while canPause(false) is in effect.
     */
    @Override
    public void onBackPressed() {
        if (pauseable) {
            onBackNavigationIconClick();
        }
    }

    /**
     * ACTION_AUDIO_BECOMING_NOISY covers the headset being removed; ACTION_HEADSET_PLUG with state
     * 1 switches the recorder and routing to the headset.
     */
    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                handleHeadsetDisconnected();
            } else if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                int state = intent.getIntExtra("state", -1);// 0是拔出，1是插头
                switch (state) {
                    case 1:
                        Log.d(TAG, "state:" + state);
                        audioRecordFunc.setHeadSetOn(true);
                        headSetMode();
                        break;
                    // Unplugging is handled through ACTION_AUDIO_BECOMING_NOISY, so other states
                    // only log.
                    default:
                        Log.d(TAG, "未知状态");
                        break;
                }
            }
        }

    };

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private void registerHeadsetPlugReceiver() {
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetPlugReceiver, intentFilter);
    }

    /**
     * Routing only goes back to the speaker when no recording is running; the recorder is told the
     * headset is gone in every case.
     */
    private void handleHeadsetDisconnected() {
        if (!audioRecordFunc.isRecording()) {
            speakerMode();
        }
        audioRecordFunc.setHeadSetOn(false);
    }

    /**
     * A wired headset always gets headset routing; otherwise on picks the speaker and off the
     * earpiece routing of headSetMode.
     */
    private void setSpeakerphoneOn(boolean on) {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        if (mAudioManager.isWiredHeadsetOn()) {
            headSetMode();
        } else if (on) {
            speakerMode();
        } else {
            headSetMode();
        }
    }

    /**
     * Does nothing while a wired headset is plugged in; otherwise it switches routing on a new
     * thread.
     */
    private void headSetMode() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        if (!mAudioManager.isWiredHeadsetOn()) {
            new Thread(headSetModeRunnable).start();
        }
    }

    private void speakerMode() {
        new Thread(speakerModeRunnable).start();
    }

    /**
     * Communication mode from Lollipop on, in-call mode before it; the speaker is turned off and
     * the volume keys control the voice call stream.
     */
    private Runnable headSetModeRunnable = new Runnable() {
        @Override
        public void run() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

            } else {
                mAudioManager.setMode(AudioManager.MODE_IN_CALL);
            }
            mAudioManager.setSpeakerphoneOn(false);
            TestingActivity.this.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        }
    };

    /**
     * Gets the AudioManager itself because speakerMode does not create it first.
     */
    private Runnable speakerModeRunnable = new Runnable() {
        @Override
        public void run() {
            if (mAudioManager == null)
                mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.setSpeakerphoneOn(true);// 设置为扬声器
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            TestingActivity.this.setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
        }
    };

    public int getTotal() {
        return total;
    }


    /**
     * Bus event sent when a rhythm answer finishes: paging and pausing are allowed again, and the
     * taps become the answer of the bean at the bundle's index.
     */
    @Subscribe
    public void subscribeRhythmDataEvent(RhythmDataEvent event) {

        viewpager.setNoScroll(false);
        setReviewNoScroll();
        canPause(true);

        Bundle b = event.bundle;
        if (b != null) {
            isRyhthm = false;
            clickTimes = b.getStringArrayList("flag");

            int index = b.getInt("index");
            b.getInt("type");
            b.getInt("id");

            PracticeBean bean = practiceBeanArrayList.get(index);
            bean.select = getTimeList();
            currentSelected = getTimeList();

            sendEvent(new RhythmFinishEvent(index));

            // Enables submit after a rhythm answer.
            gameSubmitEnable();
        }

    }

    public ArrayList<PracticeBean> getPracticeBeanArrayList() {
        return practiceBeanArrayList;
    }

    private DialogPreviewFragment mDialogPreviewFragment;

    /**
     * Removes the new instance, which is not yet added, then shows it under a random 5-character
     * tag so each preview gets its own tag.
     */
    @Subscribe
    public void subscribePreviewEevnt(PreviewEevnt eevnt) {
        mDialogPreviewFragment = DialogPreviewFragment.newInstance(eevnt.imageUrls, eevnt.curr);
        fragmentManager.beginTransaction().remove(mDialogPreviewFragment).commit();
        mDialogPreviewFragment.show(fragmentManager, StringUtils.randomStr(5));
    }

    private boolean pauseable = true;

    /**
     * Enables or disables the pause button, the toolbar back icon and onBackPressed together.
     */
    public void canPause(boolean pauseable) {
        tv_pause.setEnabled(pauseable);
        mToolbar.setBackNavigationIconEnable(pauseable);
        this.pauseable = pauseable;
    }

    /**
     * Both overloads prepare the service's player; callers then set the completion listener and
     * start it through canStartPlay.
     */
    public void initMediaPlayer(int resId) {
        mTestingService.initMediaPlayer(resId);
    }

    public void initMediaPlayer(String fileName) {
        mTestingService.initMediaPlayer(fileName);
    }

    /**
     * Null before the service is connected; then there is no player to release.
     */
    public void realseMediaPlayer() {
        if (mTestingService != null) {
            mTestingService.releaseMediaPlayer();
        }
    }

    private IPracticeDownloadPresenter mIPracticeDownloadPresenter;

    /**
     * Downloads in flight, in request order; cancelTags cancels and clears them all.
     */
    protected List<BaseTag> urlRequests = new ArrayList<>();

    /**
     * Makes the url the current tag before starting, so only its result is played. Missing storage
     * permission on API 23 and later defers the download to doNext through request 1001.
     */
    public void downloadMusic(String url) {
        cancelDownByHand = false;
        currTag = new SingTag(url);

        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
            } else {
                urlRequests.add(currTag);
                mIPracticeDownloadPresenter.downloadMp3New(url, currTag);
            }
        } else {
            urlRequests.add(currTag);
            mIPracticeDownloadPresenter.downloadMp3New(url, currTag);
        }

    }

    /**
     * Cancels every queued download and deletes what each had written; cancelDownByHand is set
     * first so code reading it sees the cancel as deliberate.
     */
    private void cancelTags() {
        cancelDownByHand = true;
        int count = urlRequests.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                mIPracticeDownloadPresenter.cancleTag(new OkHttpNetCenter.OnTagCalcelListener() {
                    @Override
                    public void onTagCalcel(Object tag) {
                        deleteDownloadedFile((BaseTag) tag);
                    }
                }, urlRequests.get(i));
            }
        }
        urlRequests.clear();
    }

    /**
     * Removes only the first request with that url; an empty url changes nothing.
     */
    public void removeTags(String url) {
        if (!StringUtils.isEmpty(url)) {
            int count = urlRequests.size();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    if (urlRequests.get(i).url.equals(url)) {
                        urlRequests.remove(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Only incomplete downloads are deleted; a file marked downloaded is kept.
     */
    private void deleteDownloadedFile(BaseTag t) {
        if (!t.isDownloaded) {
            File file = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(t.url));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Without a wired headset and with the hint still due, the dialog is shown and playback is
     * blocked until onConfirmClick; otherwise the answer prompt plays at once. Either way the hint
     * is not due again.
     */
    private void showHeadsetHint() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        boolean isWiredHeadsetOn = audioManager.isWiredHeadsetOn();
        if (!isWiredHeadsetOn && needHeadOnHint) {
            // The dialog is built once, and only that first build also stops the fragment's music
            // and animation.
            if (dialogFragmentWithSingleConfirm == null) {
                dialogFragmentWithSingleConfirm = DialogFragmentWithSingleConfirm.newInstance("\u68c0\u6d4b\u5230\u4f60\u6ca1\u6709\u63d2\u5165\u8033\u673a\u8fdb\u884c\u6d4b\u8bd5\uff0c\u4e0d\u63d2\u5165\u8033\u673a\u5c06\u4f1a\u5f71\u54cd\u542c\u53d6\u97f3\u4e50\u4f34\u594f");
                dialogFragmentWithSingleConfirm.setOnSingleConfirmClickListener(this);
                dialogFragmentWithSingleConfirm.setCancelable(false);
                stopMusicAndAnimator();
            }
            DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithSingleConfirm, fragmentManager, "headset");
            isPauseStatus = true;
            cancelTags();
            canPlayAudio = false;
        } else {
            startExamAudio();
        }
        needHeadOnHint = false;
    }

    protected void stopMusicAndAnimator() {
        mBaseTestingFragment.releaseHandler();
    }

    /**
     * Public flag that makes the next after-second-pass step show the headset hint.
     */
    public boolean needHeadOnHint = true;
    private DialogFragmentWithSingleConfirm dialogFragmentWithSingleConfirm;

    /**
     * The headset dialog's button clears BaseApplication.isNeedRemindHeadset, re-opens audio and
     * paging, and re-sends STATE_MAIN_DONE with STATE_SENCON; since needHeadOnHint is now false,
     * the answer prompt plays.
     */
    @Override
    public void onConfirmClick(String tag) {
        super.onConfirmClick(tag);
        isPauseStatus = false;
        switch (tag) {
            case "headset"://没插耳机
                BaseApplication.isNeedRemindHeadset = false;
                dialogFragmentWithSingleConfirm.dismiss();
                viewpager.setNoScroll(false);
                canPlayAudio = true;
                currState = STATE_SENCON;
                cancelDownByHand = false;
                mHandler.obtainMessage(STATE_MAIN_DONE).sendToTarget();
                break;
        }

        setReviewNoScroll();
    }

    /**
     * The tutorial dialog is built once and cannot be cancelled, so only its click continues to
     * onTutorialClick.
     */
    private void showTHint() {
        if (tutorialFragment == null) {
            tutorialFragment = new TutorialFragment();
            tutorialFragment.setOnTutorialClickListener(this);
            tutorialFragment.setCancelable(false);
        }
        DialogHelp.showSpecifiedFragmentDialog(tutorialFragment, fragmentManager, "tutorial");
    }

    @Override
    public void onTutorialClick() {
        // commit writes synchronously, so the flag is stored before the description starts and
        // later sessions skip the tutorial.
        BaseApplication.getPreferences().edit().putBoolean("isfirstpractice", false).commit();
        tutorialFragment.dismiss();
        descriptionAudio();
        if(8 != type){
            mBaseTestingFragment.descriptionAudioUI();
        }
    }
}
