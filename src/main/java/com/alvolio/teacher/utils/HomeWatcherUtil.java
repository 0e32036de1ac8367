package com.alvolio.teacher.utils;

/**
 * Watcher of the Home key for the testing screen; the screen only declares a field of it and
 * never creates one, so it has no members yet.
 */
public class HomeWatcherUtil {
}
