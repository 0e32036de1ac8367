/*
 * Exercises three annotations whose advice is woven into this class's own methods and constructor.
 * @DebugTrace logs a timing line for a call, @DBClose runs advice after the body, and
 * @SecurityCheckAnnotation runs the body only when the permission is held, otherwise it asks for
 * the permission through the activity given to SecurityCheckManager.createInstance. calls records
 * which bodies ran, and ShadowLog captures the log lines the assertions read.
 */
package com.fenbevel.aoplibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.app.AppCompatActivity;

import com.fenbevel.aoplibrary.annotations.DBClose;
import com.fenbevel.aoplibrary.annotations.DebugTrace;
import com.fenbevel.aoplibrary.annotations.SecurityCheckAnnotation;
import com.fenbevel.aoplibrary.util.SecurityCheckManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The AOP library's aspects at work: this class's annotated methods are woven by ajc at
 * test-compile (aspectj-maven-plugin in pom.xml), nothing else is.
 */
@RunWith(RobolectricTestRunner.class)
public class AspectsTest {

    /**
     * Bodies that actually ran, in order. JUnit creates a new instance for each test, so the list
     * starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void printTheLogToTheConsole() {
        // ShadowLog still keeps the lines for getLogs; the stream only echoes them.
        ShadowLog.stream = System.out; // DebugTrace's timing line shows in the run's output
    }

    @DebugTrace
    String traced() {
        calls.add("traced");
        return "done";
    }

    /**
     * An annotated constructor, so the trace shows that constructor join points are logged under
     * the name "<init>".
     */
    static class TracedOnCreation {
        @DebugTrace
        TracedOnCreation() {
        }
    }

    @DBClose
    public void readDb() {
        calls.add("readDb");
    }

    @SecurityCheckAnnotation(declaredPermission = Manifest.permission.RECORD_AUDIO)
    public void record() {
        calls.add("record");
    }

    /**
     * The body throws, so a test can check that the exception passes through the advice unchanged.
     */
    @SecurityCheckAnnotation(declaredPermission = Manifest.permission.RECORD_AUDIO)
    public void recordWithoutAMicrophone() {
        throw new IllegalStateException("no microphone");
    }

    /**
     * READ_CONTACTS is not declared in the manifest, which sends this call down the request path.
     */
    @SecurityCheckAnnotation(declaredPermission = Manifest.permission.READ_CONTACTS)
    public void readContacts() {
        calls.add("readContacts");
    }

    @Test
    public void debugTraceLogsHowLongTheMethodTook() {
        assertEquals("done", traced());
        assertEquals(Arrays.asList("traced"), calls);
        // The line reads "myLogUtil --> " followed by the method name and then " --> [" before the
        // timing.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("myLogUtil --> traced --> [")));
    }

    @Test
    public void debugTraceLogsAConstructorToo() {
        new TracedOnCreation();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("myLogUtil --> <init> --> [")));
    }

    @Test
    public void dbCloseCallsTheMethodOnTheJoinPointAfterTheBody() {
        try {
            readDb();
            fail();
        } catch (IllegalArgumentException e) {
            // DBAspect: method.invoke(joinPoint) after proceed(); a join point is no AspectsTest
            System.out.println("DBClose: after the body " + calls + " the advice called readDb: " + e);
        }
        // The body ran once before the advice's call failed.
        assertEquals(Arrays.asList("readDb"), calls);
    }

    @Test
    public void securityCheckRunsTheBodyOnlyWithThePermission() {
        // setup() takes the activity through create, start and resume so it can request
        // permissions.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SecurityCheckManager.createInstance(activity);

        // not in the manifest: the body is skipped and the permission asked for
        readContacts();
        assertEquals(0, calls.size());
        // The shadow records the last requestPermissions call, and index 0 is the first permission
        // it named.
        String asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions[0];
        System.out.println("SecurityCheck: readContacts() skipped, asked for " + asked);
        assertEquals(Manifest.permission.READ_CONTACTS, asked);

        // in the manifest, granted
        record();
        System.out.println("SecurityCheck: RECORD_AUDIO granted, bodies run: " + calls);
        assertEquals(Arrays.asList("record"), calls);
    }

    @Test
    public void securityCheckPassesOnWhatTheBodyThrows() {
        SecurityCheckManager.createInstance(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        try {
            recordWithoutAMicrophone();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("no microphone", e.getMessage());
        }
    }

    @Test
    public void securityCheckAsksTheScreenThatIsOpenNow() {
        // A destroyed activity is registered first and then replaced; the request landing on the
        // second activity shows that the most recent instance is used.
        AppCompatActivity closed = Robolectric.buildActivity(AppCompatActivity.class).setup().destroy().get();
        SecurityCheckManager.createInstance(closed);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SecurityCheckManager.createInstance(activity);

        readContacts();
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
