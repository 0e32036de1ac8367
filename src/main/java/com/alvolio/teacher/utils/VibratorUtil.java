package com.alvolio.teacher.utils;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

/**
 * Short vibrations as touch feedback (needs the VIBRATE permission).
 */
public class VibratorUtil {

    /**
     * Vibrates once for milliseconds ms.
     */
    public static void Vibrate(final Activity activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        // A null service means no vibration rather than a crash.
        if (vib != null) {
            vib.vibrate(milliseconds);
        }
    }
}
