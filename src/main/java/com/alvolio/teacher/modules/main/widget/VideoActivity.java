/*
 * Plays a video full screen, either straight from a local path or from a cached copy of a remote
 * file, downloading that copy first when it is missing. initData chooses the source from the
 * intent extras, and initView and initEvent attach the player, touch, seek bar and button
 * listeners. The shared uiHandle polls the play position every 500 ms into cur_time and the seek
 * bar, and also delays showing or hiding the loading circle. isDownLoadSuccess decides whether a
 * touch toggles the controls or closes the screen, and onDestroy uses it to delete an unfinished
 * cache file.
 */
package com.alvolio.teacher.modules.main.widget;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.alvolio.teacher.R;
import com.alvolio.teacher.base.BaseActivity;
import com.alvolio.teacher.common.constants.G;
import com.alvolio.teacher.common.views.LodingCircleView;
import com.alvolio.teacher.utils.StringUtils;

import java.io.File;

public class VideoActivity extends BaseActivity {

    @Bind(R.id.video_view)
    VideoView video_view;
    @Bind(R.id.image_close)
    ImageView image_close;
    @Bind(R.id.image_pause)
    ImageView image_pause;
    @Bind(R.id.image_first)
    ImageView image_first;
    @Bind(R.id.ll_controle)
    LinearLayout ll_controle;
    @Bind(R.id.tv_cur_time)
    TextView tv_cur_time;
    @Bind(R.id.tv_totle_time)
    TextView tv_totle_time;
    @Bind(R.id.seekbar)
    SeekBar seekbar;
    @Bind(R.id.loding_view)
    LodingCircleView loding_view;
    @Bind(R.id.fl_pause)
    FrameLayout fl_pause;
    @Bind(R.id.fl_close)
    FrameLayout fl_close;
    /**
     * Video location from the intent; for a remote video its last path segment also names the
     * cache file.
     */
    private String url;
    private String islocal;
    private String image_url;
    private HttpHandler httpHandler;
    /**
     * Becomes true once a complete file is chosen for playback; while false, touches close the
     * screen and onDestroy removes the cache file.
     */
    private boolean isDownLoadSuccess = false;
    private HttpUtils utils;
    /**
     * Duration in milliseconds, used as the seek bar maximum.
     */
    private int totle_time;
    /**
     * Last polled position in milliseconds; onResume seeks back to it, so it is 0 until the first
     * poll.
     */
    private int cur_time=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only works before any content is added, so both window settings
        // come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏播放
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        image_url = getIntent().getStringExtra("image_url");
        url = getIntent().getStringExtra("video_url");
        utils = new HttpUtils();
        //是否播放本地视频
        islocal = getIntent().getStringExtra("islocal");
        // An empty islocal means url is remote and is played from the cache, downloading it first
        // if needed; otherwise url is passed to the player as a path.
        if (StringUtils.isEmpty(islocal)) {
            utils = new HttpUtils();
            playVideoAndDownLoad();
        } else {
            playLocalVideo();
        }

    }

    @Override
    protected void initView() {
        //设置缩略图
        Glide.with(this).load(image_url+"_400x800.jpg").asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(image_first);
        //设置控制器
        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion the bar is pinned to its maximum and polling stops, so the bar
                // does not jump back; the play icon shows that a tap restarts playback.
                seekbar.setProgress(totle_time);
                image_pause.setBackgroundResource(R.mipmap.image_video_play2);
                uiHandle.removeMessages(UPDATE_UI);
            }
        });
        video_view.setOnTouchListener(new View.OnTouchListener() {
            //已下载时点击切换控制界面的显示，未下载完成时点击退出
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event unconsumed. Before the file is ready, any
                // touch-down closes the screen.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (isDownLoadSuccess) {
                            if (image_close.getVisibility() == View.VISIBLE) {
                                image_close.setVisibility(View.GONE);
                                ll_controle.setVisibility(View.GONE);
                            } else {
                                image_close.setVisibility(View.VISIBLE);
                                ll_controle.setVisibility(View.VISIBLE);
                            }
                        }else{
                             onBackPressed();
                        }

                        break;
                }
                return false;
            }
        });
        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Duration, seek bar progress, seekTo and getCurrentPosition all use milliseconds,
                // so their values can be passed between each other unchanged. Polling starts only
                // once the player is prepared.
                int millsecond = mp.getDuration();//返回总时长，以毫秒计时。
                setTime(tv_totle_time, millsecond);
                uiHandle.sendEmptyMessage(UPDATE_UI);
                totle_time = video_view.getDuration();
                seekbar.setMax(totle_time);
                video_view.start();
                video_view.requestFocus();
                image_first.setVisibility(View.GONE);
            }
        });

    }

    private void setTime(TextView textView, int millsecond) {
        String str;
        // Example: 3725000 ms gives second 3725, hh 1, mm 2, ss 5, shown as 01:02:05; 65000 ms
        // gives hh 0, so it shows 01:05.
        int second = millsecond / 1000;
        int hh = second / 3600;
        int mm = second % 3600 / 60;
        int ss = second % 60;
        if (hh != 0) {
            str = String.format("%02d:%02d:%02d", hh, mm, ss);
        } else {
            str = String.format("%02d:%02d", mm, ss);
        }
        textView.setText(str);
    }

    @Override
    protected void initEvent() {
        //设置滑动条
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This fires for user drags and for the polling updates, so the current-time label
                // follows both.
                setTime(tv_cur_time, progress);
            }

            //当开始滑动的时候
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Polling stops during a drag so its setProgress calls do not pull the thumb away
                // from the finger.
                uiHandle.removeMessages(UPDATE_UI);
            }

            //当结束滑动的时候
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                uiHandle.sendEmptyMessage(UPDATE_UI);
                int pro = seekBar.getProgress();
                // Progress is already in milliseconds, so it goes straight to seekTo.
                video_view.seekTo(pro);
            }
        });
        fl_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon shows the action the next tap will take, and polling is switched on or
                // off to match the play state.
                if(video_view.isPlaying()){
                 image_pause.setBackgroundResource(R.mipmap.image_video_play2);
                 uiHandle.removeMessages(UPDATE_UI);
                 video_view.pause();
                }else{
                    image_pause.setBackgroundResource(R.mipmap.image_video_pause);
                    uiHandle.sendEmptyMessage(UPDATE_UI);
                    video_view.start();
                }
            }
        });
        fl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_video);
    }

    @Override
    public void initPresenter() {

    }

    private void playLocalVideo() {
        // A local video counts as ready at once, so touches toggle the controls and onDestroy
        // never deletes it.
        isDownLoadSuccess = true;
        image_first.setVisibility(View.GONE);
        video_view.setVideoPath(url);
    }

    private void playVideoAndDownLoad() {
        isDownLoadSuccess = false;
        // The file name is everything after the last separator in url. The cache path is
        // G.APP_VIDEO plus that name. onSuccess and onDestroy derive the same path, so all
        // three must stay identical.
        String fileName = url.substring(url.lastIndexOf(File.separator) + 1, url.length());
        // Example: a url ending in /videos/clip.mp4 gives clip.mp4; a url with no separator uses
        // the whole url, because lastIndexOf returns -1 and the substring starts at 0.
        String path = G.APP_VIDEO + fileName;
        File videoFile = new File(path);
        // An existing file is taken as complete because onDestroy deletes whatever an unfinished
        // download leaves behind.
        if (videoFile.exists()) {//已经下载过了
            isDownLoadSuccess = true;
            image_first.setVisibility(View.GONE);
            loding_view.setVisibility(View.GONE);
            video_view.setVideoPath(path);
        } else {
            image_first.setVisibility(View.VISIBLE);
            // The circle appears only after 500 ms, and onSuccess and onFailure remove this
            // pending message, so a quick finish never shows it.
            uiHandle.sendEmptyMessageDelayed(LODING_VIEW_SHOW, 500);
            isDownLoadSuccess = false;
            // httpHandler is kept so onDestroy can cancel the transfer.
            httpHandler = utils.download(url, path
                    , new RequestCallBack<File>() {
                        @Override
                        public void onCancelled() {
                            super.onCancelled();
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onSuccess(ResponseInfo<File> responseInfo) {
                            loding_view.setVisibility(View.GONE);
                            uiHandle.removeMessages(LODING_VIEW_SHOW);
                            // Setting the flag before setVideoPath means onDestroy keeps the file;
                            // playback itself starts in onPrepared.
                            isDownLoadSuccess = true;
                            //播放视频
                            String fileName = url.substring(url.lastIndexOf(File.separator) + 1, url.length());
                            String path = G.APP_VIDEO + fileName;
                            video_view.setVideoPath(path);
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            // Failure leaves isDownLoadSuccess false, so touches still close the
                            // screen and onDestroy deletes any partial file; the toast and hiding
                            // follow 600 ms later.
                            uiHandle.removeMessages(LODING_VIEW_SHOW);
                            uiHandle.sendEmptyMessageDelayed(LODING_VIEW_GONE, 600);
                        }

                        @Override
                        public void onLoading(long total, long current, boolean isUploading) {
                            super.onLoading(total, current, isUploading);
                            // Floats avoid integer division truncating to 0 before the multiply.
                            // Example: current 512 of total 2048 gives 25.
                            int precent = (int) ((float) current / (float) total * 100);
                            loding_view.setProgerss(precent, true);
                        }
                    });
        }
    }
    @Override
    public void onBackPressed() {
        // The download and a partial file are dealt with in onDestroy, which also runs when the
        // system closes the screen.
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling and playback restart, then the player seeks to the last polled position, so the
        // video continues where it was paused.
        uiHandle.sendEmptyMessage(UPDATE_UI);
        video_view.start();
        video_view.seekTo(cur_time);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Polling stops while the screen is hidden; cur_time keeps the last position for onResume.
        uiHandle.removeMessages(UPDATE_UI);
        video_view.pause();

    }

    @Override
    protected void onDestroy() {
        // Pending polls and loading-circle messages are dropped first so none of them runs against
        // a destroyed screen.
        uiHandle.removeCallbacksAndMessages(null);
        if (httpHandler != null) {
            httpHandler.cancel();
        }
        // A false flag means no complete file was chosen for playback, so any file at the cache
        // path is partial and is removed.
        if (!isDownLoadSuccess) {
            String fileName = url.substring(url.lastIndexOf(File.separator) + 1, url.length());
            File videoFile = new File(G.APP_VIDEO + fileName);
            if (videoFile.exists()) {
                videoFile.delete();
            }
        }
        super.onDestroy();
        video_view.suspend();
    }

    /**
     * Message codes for uiHandle: UPDATE_UI polls the position, while LODING_VIEW_SHOW and
     * LODING_VIEW_GONE show or hide the loading circle.
     */
    private final int UPDATE_UI = 1;
    private final int LODING_VIEW_SHOW = 2;
    private final int LODING_VIEW_GONE = 3;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so its
     * messages run on the main thread and may change views.
     */
    Handler uiHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_UI) {
                cur_time = video_view.getCurrentPosition();
                seekbar.setProgress(cur_time);
                // Each UPDATE_UI schedules the next one, so polling goes on until a
                // removeMessages(UPDATE_UI) call stops it.
                uiHandle.sendEmptyMessageDelayed(UPDATE_UI, 500);
            } else if (msg.what == LODING_VIEW_SHOW) {
                loding_view.setVisibility(View.VISIBLE);
            } else if (msg.what == LODING_VIEW_GONE) {
                showToast("下载失败");
                loding_view.setVisibility(View.GONE);

            }
        }
    };
}
