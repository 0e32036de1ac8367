/*
 * Bound service that owns one MediaPlayer, built by MediaUtils.create from a raw resource, a file
 * name under G.APP_MUSIC, or a full path. Clients bind, reach this instance through
 * MyBinder.getService and call an initMediaPlayer method. Each of those passes the current player
 * to create and keeps what it returns. The player is released by stop, releaseMediaPlayer and
 * onDestroy.
 */
package com.alvolio.teacher.common.service;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import com.alvolio.teacher.base.BaseService;
import com.alvolio.teacher.common.constants.G;
import com.alvolio.teacher.utils.MediaUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;

public class TestingService extends BaseService {

    public MediaPlayer mMediaPlayer;

    /**
     * Every onBind returns this one binder, so all clients share the same service instance.
     */
    public final IBinder binder = new MyBinder();

    public class MyBinder extends Binder {
        public TestingService getService() {
            return TestingService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaUtils.release(mMediaPlayer);
        MyLogUtil.e("TestingService", "结束执行");
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        MyLogUtil.d("TestingService", "重新绑定");
    }

    public void initMediaPlayer(int rawId) {
        mMediaPlayer = MediaUtils.create(this, rawId, mMediaPlayer);
    }

    //根据文件名进行解析
    public void initMediaPlayer(String audioUrl) {
        // The name is joined to G.APP_MUSIC with File.separator and then parsed as a Uri; for
        // example, "a.mp3" gives G.APP_MUSIC + "/a.mp3" on Android.
        mMediaPlayer = MediaUtils.create(this, Uri.parse(G.APP_MUSIC + File.separator + audioUrl), mMediaPlayer);
    }

    public void initMediaPlayerByPath(String audioUrl) {
        // Parsed as given, so audioUrl must already be a complete path or URI.
        mMediaPlayer = MediaUtils.create(this, Uri.parse(audioUrl), mMediaPlayer);
    }

    public void stop() {
        MediaUtils.release(mMediaPlayer);
    }

    public void releaseMediaPlayer() {
        MediaUtils.release(mMediaPlayer);
    }
}
