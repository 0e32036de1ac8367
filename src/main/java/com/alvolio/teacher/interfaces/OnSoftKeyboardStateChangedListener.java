/*
 * Callback reporting whether the soft keyboard is shown, together with its height as an int.
 */
package com.alvolio.teacher.interfaces;

public interface OnSoftKeyboardStateChangedListener {

    public void OnSoftKeyboardStateChanged(boolean shown, int keyboardHeight);

}
