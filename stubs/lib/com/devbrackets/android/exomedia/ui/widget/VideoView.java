// Small replacement for the ExoMedia library VideoView: the platform VideoView plus the
// ExoMedia-style listeners, restart(), release() and seekTo(long) that the app calls.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.listener.OnVideoSizeChangedListener;

public class VideoView extends android.widget.VideoView {

    private OnVideoSizeChangedListener sizeListener;
    private OnPreparedListener preparedListener;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The platform class keeps its own size listener on the player, so the size is told
        // once the video is prepared, together with the prepared callback.
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (sizeListener != null) {
                    sizeListener.onVideoSizeChanged(mp.getVideoWidth(), mp.getVideoHeight(), 1f);
                }
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            }
        });
    }

    public void setOnVideoSizedChangedListener(OnVideoSizeChangedListener listener) {
        sizeListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(final OnCompletionListener listener) {
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion();
            }
        });
    }

    public void restart() {
        seekTo(0);
        start();
    }

    public void release() {
        stopPlayback();
    }

    public void seekTo(long milliseconds) {
        seekTo((int) milliseconds);
    }
}
