/*
 * Builds file paths for recordings and reports file sizes. Each path getter creates its directory
 * first, then returns an empty string when TDevice.isSdcardReady() is false.
 */
package com.alvolio.teacher.utils.audio;

import android.media.MediaRecorder;

import com.alvolio.teacher.common.constants.G;
import com.alvolio.teacher.utils.TDevice;

import java.io.File;

/**
 * 一些关于wav音频操作的方法集合类
 */
public class AudioFileFunc {

    // 音频输入-麦克风
    public static final int AUDIO_INPUT = MediaRecorder.AudioSource.MIC;
    // 采样频率
    public final static int AUDIO_SAMPLE_RATE = 44100;

    // 音频原始文件名字
    private static final String AUDIO_RAW_FILENAME = "RawAudio.raw";

    public static String getRawFilePath() {
        File file = new File(G.APP_RECORD);
        // list() returns null when the path is missing or not a directory, so mkdirs runs only
        // then.
        if (file.list() == null)
            file.mkdirs();// 创建文件夹
        String mAudioRawPath = "";
        if (TDevice.isSdcardReady()) {// 当前是否可以进行读写操作
            mAudioRawPath = G.APP_RECORD + AUDIO_RAW_FILENAME;
        }
        return mAudioRawPath;
    }

    public static String getWavFilePath(String savePath, String fileName) {
        File file = new File(savePath);
        if (file.list() == null)
            file.mkdirs();
        String mAudioWavPath = "";
        if (TDevice.isSdcardReady()) {
            mAudioWavPath = savePath + "/" + fileName;
        }
        return mAudioWavPath;
    }

    /**
     * Unlike getWavFilePath, no separator is added, so savePath must end with one for fileName to
     * land inside it.
     */
    public static String getAMRFilePath(String savePath, String fileName) {
        File file = new File(savePath);
        if (file.list() == null)
            file.mkdirs();
        String mAudioAMRPath = "";
        if (TDevice.isSdcardReady()) {
            mAudioAMRPath = savePath + fileName;
        }
        return mAudioAMRPath;
    }

    /** 获得音频文件大小，文件不存在时返回-1 */
    public static long getFileSize(String path) {
        // -1 distinguishes a missing file from an existing empty one, whose length is 0.
        File mFile = new File(path);
        if (!mFile.exists())
            return -1;
        return mFile.length();
    }
}
