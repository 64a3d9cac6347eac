// Small replacement for the ExoMedia library interface: told the video's size once it is known.
package com.devbrackets.android.exomedia.listener;

public interface OnVideoSizeChangedListener {

    void onVideoSizeChanged(int intrinsicWidth, int intrinsicHeight, float pixelWidthHeightRatio);
}
