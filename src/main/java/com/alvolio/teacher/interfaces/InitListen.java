/*
 * Result callback for an initialisation: success delivers a Config, and failure delivers an error
 * message string.
 */
package com.alvolio.teacher.interfaces;

import com.alvolio.teacher.common.Config;

public interface InitListen {
    void initSuccess(Config config);

    void initFailed(String errorMsg);
}
