/*
 * Drives TestingActivity under Robolectric the way its host would. Each test builds its questions
 * as PracticeBean maps, uploads a raw sound to the server's upload address to get a music URL, and
 * opens the player with a bundle carrying the type, the practice_id and the parcelled questions.
 * The setup makes every media player report soundMillis of duration and log its data source into
 * played, mounts storage, grants the permissions and binds a created TestingService. Tests then
 * idle the main looper or step the clock until the expected UI state appears, and they find
 * dialogs by fragment tag and buttons by exact label.
 */
package com.alvolio.teacher.modules.practice.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alvolio.teacher.JobTestBase;
import com.alvolio.teacher.R;
import com.alvolio.teacher.common.constants.G;
import com.alvolio.teacher.base.BaseApplication;
import com.lanlelix.EasyRecyclerView;
import com.alvolio.teacher.common.service.TestingService;
import com.alvolio.teacher.modules.practice.beans.PracticeBean;
import com.alvolio.teacher.modules.practice.vo.response.LoadPracticesResponse;
import com.alvolio.teacher.utils.audio.AudioFileFunc;
import com.alvolio.teacher.utils.audio.AudioRecordFunc;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

/**
 * The question player's answering modes, started by its Intent as the host would (no screen of the
 * app starts them): practice (type 1) and homework (type 7) with questions built here.
 */
public class TestingActivityTest extends JobTestBase {

    /**
     * Static and overwritten by every open call, so lifecycle steps in a test always act on the
     * activity opened most recently.
     */
    private static ActivityController<TestingActivity> controller;
    /**
     * Data sources in the order the player asked for their media info. JUnit creates a new
     * instance for each test, so counts such as the 2 below cover only that test's sounds.
     */
    private final java.util.List<String> played = new ArrayList<>();
    /**
     * Duration in ms that every sound reports. The start-button test raises it to 20000 so the
     * first pass is still playing when the button is pressed.
     */
    private int soundMillis = 1000;

    @Before
    public void host() {
        // the host "plays" every sound for soundMillis; the sounds started are kept in played
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds.toString());
            // The second argument is the preparation delay; 0 lets prepare complete at once.
            return new ShadowMediaPlayer.MediaInfo(soundMillis, 0);
        });
        // the host's storage is mounted
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // the user has allowed storage and the microphone
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // the host creates TestingService when the player binds it
        Intent service = new Intent(RuntimeEnvironment.getApplication(), TestingService.class);
        // The service is created first so its onBind binder can be registered for this Intent;
        // without the registration the player's bindService would not connect to it.
        TestingService s = Robolectric.buildService(TestingService.class, service).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                service, new ComponentName(RuntimeEnvironment.getApplication(), TestingService.class), s.onBind(service));
    }

    @Test
    public void aPracticePagesThroughItsQuestionsWithThePromptAndTheDownloadedMusic() throws Exception {
        // Marks the tutorial as already seen so it does not hold back the prompt.
        // theFirstPracticeShowsTheTutorialOnce leaves this unset so the tutorial appears.
        BaseApplication.getPreferences().edit().putBoolean("isfirstpractice", false).commit();
        String music = serve("violin.wav", R.raw.judge_mail);
        TestingActivity player = open(1, choices(music));

        // choices builds two questions, and the first one is showing.
        assertEquals("(1/2)", text(player, R.id.practice_num));
        assertEquals("练习", text(player, R.id.toolbar_title));
        // the spoken prompt of a single choice question, then the question's music from the server
        waitUntil(() -> "播放完毕".equals(text(player, R.id.tb_time_remaining)));
        // The music at the server address is saved under its own file name in G.APP_MUSIC before
        // it plays.
        assertTrue(new File(G.APP_MUSIC, "violin.wav").exists());
        // Two sounds: the spoken prompt, then the question's music.
        assertEquals(2, played.size());
        assertEquals(DataSource.toDataSource(G.APP_MUSIC + File.separator + "violin.wav"),
                shadowOf(player.mTestingService.mMediaPlayer).getDataSource());

        ((ViewPager) player.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Running the main looper's posted page-change work before the counter is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("(2/2)", text(player, R.id.practice_num));
    }

    @Test
    public void pauseShowsTheConfirmDialogAndQuitClosesThePractice() throws Exception {
        BaseApplication.getPreferences().edit().putBoolean("isfirstpractice", false).commit();
        TestingActivity player = open(1, choices(serve("violin.wav", R.raw.judge_mail)));

        player.findViewById(R.id.tv_pause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // PAUSE is the activity's tag constant for the pause dialog.
        View pause = dialog(player, TestingActivity.PAUSE);
        assertEquals("练习处于暂停状态，点击“继续”继续练习，点击“退出”退出练习", text(pause, R.id.tv_message));
        click(pause, "继续");
        assertTrue(!player.isFinishing());

        // Pressing back during a practice shows the confirmation tagged "QUIT" instead of
        // finishing straight away.
        player.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        View quit = dialog(player, "QUIT");
        assertEquals("您正在进行练习，点击“继续”恢复练习，点击“退出”退出练习", text(quit, R.id.tv_message));
        click(quit, "退出");
        assertTrue(player.isFinishing());
    }

    @Test
    public void theScreenIsKeptOnOnlyWhileThePlayerIsInFront() throws Exception {
        BaseApplication.getPreferences().edit().putBoolean("isfirstpractice", false).commit();
        open(1, choices(serve("violin.wav", R.raw.judge_mail)));
        // The latest wake lock is the player's, since open is the last thing in this test to
        // create one.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());

        // the user goes home and back, then home again
        controller.pause().stop().restart().start().resume();
        controller.pause().stop();
        assertFalse(lock.isHeld());
    }

    @Test
    public void theFirstPracticeShowsTheTutorialOnce() throws Exception {
        // The preference is left unset here, so the player treats this as the first practice.
        TestingActivity player = open(1, choices(serve("violin.wav", R.raw.judge_mail)));

        View tutorial = dialog(player, "tutorial");
        // No sound has started while the tutorial shows; playback waits until the tutorial is
        // dismissed.
        assertEquals(0, played.size());
        tutorial.findViewById(R.id.fl_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getBoolean defaults to true, so reading false shows that the tap stored the flag.
        assertTrue(!BaseApplication.getPreferences().getBoolean("isfirstpractice", true));
        assertTrue(played.size() >= 1);
    }

    /**
     * Native graphics gives the views measured positions in the window, and the touch coordinates
     * below are taken from them.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void choosingAnOptionKeepsItsOriginalIndexAsTheAnswer() throws Exception {
        BaseApplication.getPreferences().edit().putBoolean("isfirstpractice", false).commit();
        LoadPracticesResponse.Data data = choices(serve("violin.wav", R.raw.judge_mail));
        TestingActivity player = open(1, data);
        waitUntil(() -> "播放完毕".equals(text(player, R.id.tb_time_remaining)));
        after(100);                                         // the next frames lay the window out

        RecyclerView options = ((EasyRecyclerView) player.findViewById(R.id.viewpager).findViewById(R.id.recyclerView))
                .getRecyclerView();
        // One row for each of question 1's three options.
        assertEquals(3, options.getChildCount());           // every option has its row
        // a tap where the window's last frame drew the option
        View option = row(options, "长笛");
        int[] at = new int[2];
        option.getLocationInWindow(at);
        View window = player.getWindow().getDecorView();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // DOWN and then UP at the row's centre, sent through the decor view so the touch goes
            // through normal dispatch instead of performClick.
            window.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + option.getWidth() / 2f, at[1] + option.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // the original index of the option, whatever order the options were shown in
        assertEquals("1", data.questions.get(1).get(1).get(0).select);
        assertEquals("-1", data.questions.get(1).get(1).get(1).select);
    }

    @Test
    public void aHomeworkSingingAnswerIsRecordedAfterTheHeadsetHintAndUploaded() throws Exception {
        BaseApplication.getPreferences().edit().putBoolean("isfirstpractice", false).commit();
        String music = serve("molihua.wav", R.raw.judge_mail);
        ArrayList<PracticeBean> sing = new ArrayList<>();
        sing.add(question("103", 1, 3, "请演唱这段旋律。",
                "{\"start\":\"0\",\"end\":\"2\",\"background_file\":\"" + music + "\"}"));
        // Practice 31 with question id 103 gives the uploaded name 31_103_record.wav checked
        // below.
        sing.get(0).practice_id = 31;
        LinkedHashMap<Integer, ArrayList<PracticeBean>> kinds = new LinkedHashMap<>();
        kinds.put(3, sing);
        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> qs = new LinkedHashMap<>();
        qs.put(1, kinds);
        // Type 7 opens homework mode, as the title and finish-button texts then show.
        TestingActivity player = open(7, new LoadPracticesResponse.Data("31", qs));
        assertEquals("作业", text(player, R.id.toolbar_title));
        assertEquals("提交作业", text(player, R.id.tv_finish_or_scantron));

        // prompt, first pass, the music, second pass, the music again: then the hint, no headset being in
        runUntil(() -> player.getSupportFragmentManager().findFragmentByTag("headset") != null);
        View headset = dialog(player, "headset");
        assertEquals("检测到你没有插入耳机进行测试，不插入耳机将会影响听取音乐伴奏", text(headset, R.id.tv_message));
        click(headset, "确定");

        // the start prompt, the accompaniment's countdown, two seconds of singing, then the upload:
        // the host's microphone gives its sound as it comes (16 kHz, 16 bit), and the app's clock
        // moves at the steps here alone (no frame moves it on) and waits for the recorder's first bytes
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Sleeps size/32 ms, so 3200 bytes take 100 ms: the pace of 16000 two-byte samples a
            // second on one channel. It then reports every requested byte as filled; an interrupt
            // reports 0 bytes.
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    return 0;
                }
                return size;
            }
        });
        // With the choreographer paused, frames no longer move the clock, so only the steps in
        // runUntil advance it while recording.
        ShadowChoreographer.setPaused(true);
        // The recorder must start first; the raw file then receives bytes, and the upload is done
        // once select holds a URL.
        runUntil(() -> AudioRecordFunc.getInstance().isRecording());
        waitUntil(() -> new File(AudioFileFunc.getRawFilePath()).length() > 0);
        runUntil(() -> sing.get(0).select.startsWith("http"));
        assertEquals("演唱结束", text(player, R.id.tv_longclick));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.server) + "/files/31_103_record.wav",
                sing.get(0).select);
        // Fetches the stored recording back from the server. A RIFF start and more than 44 bytes,
        // the usual header size of a plain PCM WAV, show a header followed by some samples.
        byte[] stored = readAll(new java.net.URL(sing.get(0).select).openStream());
        assertEquals("RIFF", new String(stored, 0, 4, "US-ASCII"));
        assertTrue(stored.length > 44);
    }

    @Test
    public void startingToAnswerSkipsTheRestOfThePrompts() throws Exception {
        BaseApplication.getPreferences().edit().putBoolean("isfirstpractice", false).commit();
        String music = serve("molihua.wav", R.raw.judge_mail);
        ArrayList<PracticeBean> sing = new ArrayList<>();
        sing.add(question("103", 1, 3, "请演唱这段旋律。",
                "{\"start\":\"0\",\"end\":\"2\",\"background_file\":\"" + music + "\"}"));
        LinkedHashMap<Integer, ArrayList<PracticeBean>> kinds = new LinkedHashMap<>();
        kinds.put(3, sing);
        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> qs = new LinkedHashMap<>();
        qs.put(1, kinds);
        // Twenty seconds per sound, so the first pass is still playing when the button is pressed.
        soundMillis = 20000;
        TestingActivity player = open(1, new LoadPracticesResponse.Data("31", qs));

        // the start button is offered while the first pass plays
        runUntil(() -> player.currState == TestingActivity.STATE_FISRT);
        assertTrue(player.findViewById(R.id.iv_start_exam).isEnabled());
        // The sound count before the click; if it is unchanged afterwards, no second pass started.
        int heard = played.size();
        player.findViewById(R.id.iv_start_exam).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // no second pass: straight to the headset hint before answering
        dialog(player, "headset");
        assertEquals(heard, played.size());
    }

    /** Lets the app's time run on, 100 ms a step, until the condition holds (at most a minute of it; downloads and uploads take real time). */
    private static void runUntil(Condition condition) throws InterruptedException {
        // 600 steps is at most 60 s of app time and about 30 s of real sleep. The sleeps give the
        // download and upload threads real time to run.
        for (int i = 0; i < 600 && !condition.holds(); i++) {
            Thread.sleep(50);
            after(100);
        }
        // Fails the test if the limit ran out before the condition held.
        assertTrue(condition.holds());
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matching the whole bracketed text keeps "[笛]" from matching inside "[长笛]".
            if (texts(list.getChildAt(i)).contains("[" + text + "]")) {
                return list.getChildAt(i);
            }
        }
        // The message includes the row count, the list height and all visible texts, to show what
        // was actually laid out.
        throw new AssertionError("no row " + text + " among " + list.getChildCount() + " h=" + list.getHeight() + " " + texts(list));
    }

    private static String texts(android.view.View v) {
        StringBuilder sb = new StringBuilder();
        // A view that is invisible or gone adds nothing, and neither does any of its children.
        if (v.getVisibility() != android.view.View.VISIBLE) return "";
        // Each non-empty TextView adds its text in brackets, taken depth first.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append("[").append(((TextView) v).getText()).append("]");
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** Puts a sound file on the stand-in (its /upload) and gives its address. */
    private static String serve(String name, int rawId) throws Exception {
        byte[] bytes;
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(rawId)) {
            bytes = readAll(in);
        }
        // Posts a hand-built multipart body with boundary b0 and one part named "another" that
        // carries the file name.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                RuntimeEnvironment.getApplication().getString(R.string.upload)).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(("--b0\r\nContent-Disposition: form-data; name=\"another\"; filename=\"" + name
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            out.write(bytes);
            out.write("\r\n--b0--\r\n".getBytes("UTF-8"));
        }
        String reply = new String(readAll(c.getInputStream()), "UTF-8");
        // The reply is searched for its "img_path" value rather than parsed as JSON; when the
        // value is absent, the test fails with the reply as its message.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"img_path\":\"([^\"]+)\"").matcher(reply);
        assertTrue(reply, m.find());
        return m.group(1);
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Copies until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static LoadPracticesResponse.Data choices(String music) {
        ArrayList<PracticeBean> single = new ArrayList<>();
        // Both questions have stype 1 and kind 1, so they share the one list under key 1.
        single.add(question("1", 1, 1, "下列哪种乐器属于弦乐器？", "{\"background_file\":\"" + music
                + "\",\"options\":[{\"text\":\"小提琴\"},{\"text\":\"长笛\"},{\"text\":\"小号\"}]}"));
        single.add(question("2", 1, 1, "哪个是打击乐器？", "{\"background_file\":\"" + music
                + "\",\"options\":[{\"text\":\"鼓\"},{\"text\":\"笛\"}]}"));
        LinkedHashMap<Integer, ArrayList<PracticeBean>> music1 = new LinkedHashMap<>();
        music1.put(1, single);
        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> qs = new LinkedHashMap<>();
        qs.put(1, music1);
        // "9" becomes practice_id in the bundle that open builds.
        return new LoadPracticesResponse.Data("9", qs);
    }

    /** The window of the dialog fragment shown under the tag. */
    private static View dialog(TestingActivity player, String tag) {
        DialogFragment f = (DialogFragment) player.getSupportFragmentManager().findFragmentByTag(tag);
        // The tag is the assertion message, so a failure names the dialog that is missing.
        assertTrue(tag, f != null && f.getDialog() != null && f.getDialog().isShowing());
        return f.getDialog().getWindow().getDecorView();
    }

    private static void click(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any text that contains the label, ignoring case, so the
        // exact comparison below picks the one button whose whole label matches.
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (label.equals(((TextView) v).getText().toString())) {
                v.performClick();
                // Idling lets the work posted by the click finish before the caller checks
                // anything.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    private static PracticeBean question(String id, int stype, int kind, String content, String answer) {
        PracticeBean p = new PracticeBean();
        p.id = id;
        p.qid = id;
        p.stype = stype;
        p.question_type = kind;
        p.content = content;
        p.answer = answer;
        // "-1" is the unanswered value that the tests compare against.
        p.select = "-1";
        return p;
    }

    /**
     * The activity reads its extras from one Bundle stored under the key "bundle".
     */
    private static TestingActivity open(int type, LoadPracticesResponse.Data questions) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("practice_id", questions.practice_id);
        bundle.putParcelable("questions", questions);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestingActivity.class).putExtra("bundle", bundle);
        // Runs create, start, postCreate and resume now; visible() is called only after the
        // animation is cleared, so the window is attached last.
        controller =
                Robolectric.buildActivity(TestingActivity.class, intent).create().start().postCreate(null).resume();
        // Robolectric's choreographer moves the clock on at every frame: the endless swipe-hint
        // animation would keep the looper from ever being idle
        controller.get().findViewById(R.id.sdv_hint_slide_right).clearAnimation();
        return controller.visible().get();
    }
}
