/*
 * Turns taps and long presses on a RecyclerView's rows into callbacks that carry the row view and
 * its adapter position. onInterceptTouchEvent feeds each event that lands on a row to a
 * GestureDetector. A completed single tap fires onItemClick from there, and a long press fires
 * from the detector's own callback.
 */
package com.lantelix.status;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a tap and a long press on a row with the row's adapter position. It never intercepts
 * the touch, so the row's own buttons still get their clicks.
 */
public class RecyclerItemClick implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLongItemClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerItemClick(Context context, final RecyclerView recyclerView, final OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent report true on the finger-up of
                // a tap, and that is the signal onInterceptTouchEvent treats as a click.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The press may not be over a row, for example in a gap between rows, so a null
                // child is skipped.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    listener.onLongItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // The && stops short, so events over empty space never reach the detector.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, view.getChildAdapterPosition(child));
        }
        // Returning false leaves every event to the rows and to scrolling, which is why
        // onTouchEvent below is never called for this listener.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
