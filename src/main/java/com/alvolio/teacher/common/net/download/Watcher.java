/*
 * Adapter for java.util.Observer: every update, whatever its source or argument, only calls the
 * abstract ontifyDownloadDataChange.
 */
package com.alvolio.teacher.common.net.download;

import java.util.Observable;
import java.util.Observer;

public abstract class Watcher implements Observer {

    @Override
    public void update(Observable o, Object arg) {
        ontifyDownloadDataChange();
    }

    public abstract void ontifyDownloadDataChange();

}
