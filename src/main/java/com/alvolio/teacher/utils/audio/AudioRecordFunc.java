/*
 * Records 16 kHz mono 16-bit microphone PCM through one shared instance: RecordPlayThread streams
 * reads into a raw temporary file and, when stopped with a non-zero type, copies them behind a
 * 44-byte WAV header at the target path. startRecordAndFile creates the AudioRecord and AudioTrack
 * on first use and starts the thread; stopRecordAndFile stores its arguments and clears the
 * volatile isRecording flag the thread polls. The thread then writes the WAV, releases the
 * recorder, nulls audioRecord and, for non-zero types, calls onRecordCloseCallback. With
 * isHeadSetOn and afterAndroidM both set, captured audio is also played back live.
 */
package com.alvolio.teacher.utils.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

import com.alvolio.teacher.utils.FileUtil;
import com.alvolio.teacher.utils.TDevice;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 录音类
 */
public class AudioRecordFunc {

    private static final String TAG = "AudioRecordFunc";

    // 音频输入-麦克风
    public final static int AUDIO_INPUT = MediaRecorder.AudioSource.MIC;
    // 采样频率
    public final static int AUDIO_SAMPLE_RATE = 16000;
    // 单声道输入/输出
    public final static int CHANNEL_IN_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    public final static int CHANNEL_OUT_CONFIG = AudioFormat.CHANNEL_OUT_MONO;
    // 比特数
    public final static int ENCODING_PCM_BIT = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * Called on the recording thread, not the caller's, at most about every 100 ms with the latest
     * buffer, and once from the error path.
     */
    private OnRecordListener mOnRecordListener;

    /**
     * 录音对象
     */
    private volatile AudioRecord audioRecord;

    // 原始录音文件
    private String AudioName = "";
    // 生成的wav文件
    private String NewAudioName = "";


    /**
     * onClose runs on the recording thread after the recorder is released, with the type and index
     * given to stopRecordAndFile, and only when that type is non-zero.
     */
    public interface OnRecordCloseCallback {
        void onClose(int type, int index);
    }

    public OnRecordCloseCallback onRecordCloseCallback;

    /**
     * Minimum AudioRecord buffer size set by creatAudioRecord; it sizes each read and the WAV copy
     * buffer, while the AudioRecord itself gets ten times this.
     */
    private int recBufSize;// 录音最小buffer大小

    /**
     * 控制录音状态
     */
    private volatile boolean isRecording = false;

    /**
     * Written by stopRecordAndFile before isRecording is cleared, so the volatile write makes it
     * visible to the thread once its loop exits; 0 discards the take with no WAV file and no
     * onClose.
     */
    private int stopType;
    private int index;

    private static AudioRecordFunc mInstance;

    /**
     * Created alongside audioRecord and kept afterwards; stop is called on it at the end of each
     * normally finished take.
     */
    private AudioTrack mAudioTrack;
    /**
     * Read on every loop pass, so changing it mid-recording starts or stops writes to the track,
     * but play is only called when the thread starts.
     */
    private volatile boolean isHeadSetOn = false;
    private int playBufSize;
    /**
     * Needed together with isHeadSetOn for live playback; it is a plain field, so set it before
     * starting.
     */
    private boolean afterAndroidM = false;

    public void setAfterAndroidM(boolean afterAndroidM) {
        this.afterAndroidM = afterAndroidM;
    }

    private AudioRecordFunc() {
        isRecording = false;
    }

    /**
     * Setting false ends the recording loop like stopRecordAndFile, but keeps the previous
     * stopType and index.
     */
    public void setRecording(boolean recording) {
        isRecording = recording;
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * Synchronized lazy creation gives all callers one recorder and one isRecording flag.
     */
    public static synchronized AudioRecordFunc getInstance() {
        if (mInstance == null)
            mInstance = new AudioRecordFunc();
        return mInstance;
    }

    /**
     * 开启录音并且生成wav录音文件
     * 
     * @param savePath
     *            文件保存目录
     * @param fileName
     *            文件名
     * @return 1000 录音正常开始 1001 sd卡不可用 1002 正在录音中
     */
    public int startRecordAndFile(String savePath, String fileName) {
        // Checks run in order: storage first (1001), then an active recording (1002); otherwise
        // recording starts and 1000 is returned.
        if (TDevice.isSdcardReady()) {
            if (isRecording) {
                return 1002;
            } else {
                // An existing recorder is reused along with the paths chosen at its creation;
                // savePath and fileName apply only when audioRecord is null, as it is after a take
                // completes normally.
                if (audioRecord == null) {
                    creatAudioRecord(savePath, fileName);
                }
                // The flag is set before the thread starts, so its loop sees true on the first
                // check.
                setRecording(true);// 标志开始录制
                // 开线程读取录制的音频数据
                new RecordPlayThread().start();
                return 1000;
            }
        } else {
            return 1001;
        }
    }

    /**
     * 停止录音，stopType不为0时生成wav录音文件
     */
    public void stopRecordAndFile(int type, int index) {
        // Both values are stored before isRecording is cleared; when no recorder exists the flag
        // is left unchanged.
        stopType = type;
        this.index = index;
        if (null != audioRecord) {
            isRecording = false;// 停止文件写入
        }
    }

    public void setHeadSetOn(boolean headSetOn) {
        isHeadSetOn = headSetOn;
    }


    /**
     * 获取录音文件的大小
     */
    public long getRecordFileSize() {
        // Reports the WAV target, -1 while no file exists at NewAudioName.
        return AudioFileFunc.getFileSize(NewAudioName);
    }

    public void setOnRecordCloseCallback(OnRecordCloseCallback onRecordCloseCallback) {
        this.onRecordCloseCallback = onRecordCloseCallback;
    }

    /**
     * 录音线程
     */
    class RecordPlayThread extends Thread {
        @Override
        public void run() {
            FileOutputStream os = null;
            try
            {
                // The raw file is removed first so each take starts from an empty file.
                File file = new File(AudioName);
                if (file.exists())
                {
                    file.delete();
                }
                os = new FileOutputStream(file);
                byte[] buffer = new byte[recBufSize];

                audioRecord.startRecording();// 开始录制

                if (isHeadSetOn && afterAndroidM) {
                    mAudioTrack.play();// 开始播放
                }

                // old marks the last listener callback and only a gap over 100 ms triggers the
                // next, so reads ending at 60, 120 and 180 ms give one callback, at 120.
                long old = System.currentTimeMillis();
                while (isRecording) {
                    // 读取录音数据，返回读取的字节数
                    int bufferReadResult = audioRecord.read(buffer, 0, recBufSize);

                    // A read that returns ERROR_INVALID_OPERATION adds nothing to the raw file;
                    // other results write the buffer.
                    if (AudioRecord.ERROR_INVALID_OPERATION != bufferReadResult)
                    {
                        if (os != null)
                        {
                            try
                            {
                                os.write(buffer);
                            } catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }

                    // 每隔100ms回调一次录音数据
                    if (mOnRecordListener != null)
                    {
                        long now = System.currentTimeMillis();
                        if ((now - old) > 100)
                        {
                            old = now;
                            // buffer is the array the next read overwrites, so listeners must copy
                            // what they keep; the count may be a negative error code.
                            mOnRecordListener.recordBytes(buffer, bufferReadResult);
                        }
                    }

                    // Copies exactly the bytes read for the track; a negative error count makes
                    // this allocation throw, ending the take through the catch block.
                    byte[] tmpBuf = new byte[bufferReadResult];
                    System.arraycopy(buffer, 0, tmpBuf, 0, bufferReadResult);

                    // 写入数据即播放
                    if (isHeadSetOn && afterAndroidM) {
                        mAudioTrack.write(tmpBuf, 0, tmpBuf.length);
                    }
                }

                MyLogUtil.d("RecordPlayThread", "停止录音");
                // The WAV must be built before audioRecord is released and nulled, since
                // copyWaveFile reads its channel configuration.
                if (stopType != 0) {
                    copyWaveFile(AudioName, NewAudioName);// 给原始录音添加wav头 存到目标文件
                }
                // 停止播放
                mAudioTrack.stop();
                audioRecord.stop();
                audioRecord.release();
                // Clearing the reference makes the next startRecordAndFile create a new recorder
                // with the new paths.
                audioRecord = null;

                MyLogUtil.d("RecordPlayThread", "释放资源");
                if (stopType != 0)
                    onRecordCloseCallback.onClose(stopType, index);
            } catch (Exception e)
            {
                e.printStackTrace();
                MyLogUtil.e("RecordPlayThread", "录音异常");
                // Clearing the flag lets a later startRecordAndFile proceed instead of returning
                // 1002.
                isRecording = false;
                mOnRecordListener.recordBytesError();
            } finally
            {
                if (os != null)
                {
                    try
                    {
                        os.close();
                    } catch (IOException e)
                    {
                        MyLogUtil.e("RecordPlayThread", "关闭写入流异常");
                        e.printStackTrace();
                    }
                }
                // The raw file is removed on every path, after the stream is closed, whether or
                // not a WAV was made.
                FileUtil.deleteFileWithPath(AudioName);
            }
        }
    }

    /**
     * AudioRecord获得的音频是原始的裸音频，不能直接播放，需要加入wav头信息后写入目标文件。
     * 
     * @param inFilename
     *            源文件
     * @param outFilename
     *            目标文件
     */
    private void copyWaveFile(String inFilename, String outFilename) {
        // Writes the header first, then appends the raw PCM after it. For mono at 16000 Hz,
        // byteRate is 16 * 16000 * 1 / 8 = 32000 bytes per second.
        FileInputStream in;
        RandomAccessFile out;
        long totalAudioLen;
        long totalDataLen;
        long longSampleRate = AUDIO_SAMPLE_RATE;// 16000
        int channels =
                audioRecord.getChannelConfiguration() == AudioFormat.CHANNEL_IN_MONO ? 1 : 2;

        // 音频数据传输速率 = 采样位数 * 采样率 * 声道数 / 8
        long byteRate = bitsPerSample() * AUDIO_SAMPLE_RATE * channels / 8;// 每秒的传输量

        byte[] data = new byte[recBufSize];
        try {
            in = new FileInputStream(inFilename);
            out = new RandomAccessFile(outFilename, "rw");

            // totalDataLen adds 36, the header's 44 bytes minus the 8 taken by the RIFF id and its
            // size field; 10 s of audio, 320000 bytes, gives 320036.
            totalAudioLen = in.getChannel().size();
            totalDataLen = totalAudioLen + 36;
            WriteWaveFileHeader(out, totalAudioLen, totalDataLen, longSampleRate, channels,
                    byteRate);
            // The header write leaves the file position at 44, so the data follows it directly.
            while (in.read(data) != -1) {
                out.write(data);
            }
            in.close();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 每个采样的位数，PCM 16bit
     */
    public byte bitsPerSample() {
        // Returned as a byte so it fits header[34] without a cast.
        return 16;
    }

    /**
     * 写入wav文件头。wave是RIFF文件结构，由RIFF WAVE chunk、FMT chunk和Data chunk组成。
     */
    private void WriteWaveFileHeader(RandomAccessFile out, long totalAudioLen, long totalDataLen,
                                     long longSampleRate, int channels, long byteRate) throws IOException {

        // Multi-byte fields are little-endian: each shift by 8 and mask with 0xff emits the next
        // lowest byte, so 16000 (0x3E80) becomes 0x80, 0x3E, 0, 0 at offsets 24 to 27.
        byte[] header = new byte[44];
        header[0] = 'R'; // RIFF
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        header[4] = (byte) (totalDataLen & 0xff);// 数据大小
        header[5] = (byte) ((totalDataLen >> 8) & 0xff);
        header[6] = (byte) ((totalDataLen >> 16) & 0xff);
        header[7] = (byte) ((totalDataLen >> 24) & 0xff);
        header[8] = 'W';// WAVE
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        // FMT Chunk
        header[12] = 'f'; // 'fmt '
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        // 数据大小
        header[16] = 16; // 4 bytes: size of 'fmt ' chunk PCM是16
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        // 编码方式 1为PCM编码格式
        header[20] = 1; // format = 1
        header[21] = 0;
        // 通道数
        header[22] = (byte) channels;
        header[23] = 0;
        // 采样率，每个通道的播放速度
        header[24] = (byte) (longSampleRate & 0xff);
        header[25] = (byte) ((longSampleRate >> 8) & 0xff);
        header[26] = (byte) ((longSampleRate >> 16) & 0xff);
        header[27] = (byte) ((longSampleRate >> 24) & 0xff);
        // 音频数据传送速率,采样率*通道数*采样深度/8
        header[28] = (byte) (byteRate & 0xff);
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);
        // 确定系统一次要处理多少个这样字节的数据，确定缓冲区，通道数*采样位数
        header[32] = (byte) (channels * 16 / 8);// block align
        // With 16-bit samples the block align is channels * 2, so 2 bytes for mono, and its high
        // byte stays 0.
        header[33] = 0;
        // 每个样本的数据位数
        header[34] = bitsPerSample();
        header[35] = 0;
        // Data chunk
        header[36] = 'd';// data
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        // 实际音频数据的大小
        header[40] = (byte) (totalAudioLen & 0xff);
        header[41] = (byte) ((totalAudioLen >> 8) & 0xff);
        header[42] = (byte) ((totalAudioLen >> 16) & 0xff);
        header[43] = (byte) ((totalAudioLen >> 24) & 0xff);
        // Seeking to 0 puts the header at the start even when the file already existed.
        out.seek(0);// 将文件指到开头
        out.write(header, 0, 44);
    }

    /**
     * 创建AudioRecord
     */
    private void creatAudioRecord(String savePath, String fileName) {
        // The raw path is the same fixed file for every take, while the WAV path comes from the
        // caller; both stay fixed until audioRecord is next recreated.
        AudioName = AudioFileFunc.getRawFilePath();
        // The AudioRecord gets ten times the minimum buffer, and the track uses the same rate,
        // mono layout and 16-bit encoding so captured bytes play back unchanged.
        NewAudioName = AudioFileFunc.getWavFilePath(savePath, fileName);

        // 录音buffer最小值
        recBufSize = AudioRecord.getMinBufferSize(AUDIO_SAMPLE_RATE, CHANNEL_IN_CONFIG,
                ENCODING_PCM_BIT);

        // 播放buffer最小值
        playBufSize = AudioTrack.getMinBufferSize(AUDIO_SAMPLE_RATE, CHANNEL_OUT_CONFIG,
                ENCODING_PCM_BIT);
        // 参数1：录音的音频来源,麦克风
        // 参数2：采样率
        // 参数3：声道
        // 参数4：音频量化位数
        // 参数5：采集数据需要的缓冲区的大小
        audioRecord = new AudioRecord(AUDIO_INPUT, AUDIO_SAMPLE_RATE, CHANNEL_IN_CONFIG,
                ENCODING_PCM_BIT, recBufSize * 10);

        // 参数一：流的类型，这里为AudioManager.STREAM_MUSIC
        // 参数二：采样率，要和AudioRecord中的值相同
        // 参数三：声道
        // 参数四：量化位数
        // 参数五：缓冲区大小
        // 参数六：AudioTrack.MODE_STREAM
        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, AUDIO_SAMPLE_RATE,
                CHANNEL_OUT_CONFIG, ENCODING_PCM_BIT, playBufSize, AudioTrack.MODE_STREAM);
    }

    /**
     * 录音回调
     */
    public interface OnRecordListener {
        /**
         * bytes is the shared read buffer and range the count returned by its last read.
         */
        void recordBytes(byte[] bytes, int range);

        /**
         * Called from the recording thread when recording fails with an exception.
         */
        void recordBytesError();
    }

    /**
     * 设置录音回调
     */
    public void setOnRecordListener(OnRecordListener onRecordListener) {
        mOnRecordListener = onRecordListener;
    }

}
