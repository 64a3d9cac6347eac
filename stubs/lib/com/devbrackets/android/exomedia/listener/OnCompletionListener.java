// Small replacement for the ExoMedia library interface: told when the video reaches its end.
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {

    void onCompletion();
}
