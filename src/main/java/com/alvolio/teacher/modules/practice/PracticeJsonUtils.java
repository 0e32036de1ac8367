/*
 * Parses a JSON string into a LoadPracticesResponse with the Gson instance from CommonUtils. It
 * keeps no state, so the static method can be called from anywhere.
 */
package com.alvolio.teacher.modules.practice;

import com.alvolio.teacher.modules.practice.vo.response.LoadPracticesResponse;
import com.alvolio.teacher.utils.CommonUtils;

public class PracticeJsonUtils {
    private static final String TAG = "PracticeJsonUtils";

    public static final LoadPracticesResponse readLoadPracticesResponse(String res) {
        LoadPracticesResponse loadPracticesResponse=CommonUtils.getGson().fromJson(res, LoadPracticesResponse.class);
        return loadPracticesResponse;
    }
}
