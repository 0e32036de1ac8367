/*
 * View contract extending IBaseView with a single no-argument download callback.
 */
package com.alvolio.teacher.interfaces;

import com.alvolio.teacher.base.IBaseView;

public interface IDownloadView extends IBaseView {

    void downlaodCallback();
}
