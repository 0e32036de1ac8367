/*
 * Mutable holder pairing a Bitmap list with int fields for delay, frame index, frame count, start
 * and end.
 */
package com.alvolio.teacher.common.views;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class SpanInfo {
	public ArrayList<Bitmap> mapList = new ArrayList<Bitmap>();
	public int delay = 0;
	public int currentFrameIndex = 0;
	public int frameCount = 0;
	public int end = 0;
	public int start  = 0;
}
