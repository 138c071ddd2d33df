/*
 * Watches the RecyclerView's touches without ever taking them: events over a child feed a
 * GestureDetector, and when it reports a single tap up, the child under that event and its
 * position go to the listener, while scrolling and the children's own handling carry on.
 */
package com.galrorix.replacetest.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a single tap on a child of a RecyclerView into an onItemClick call with that child and
 * its adapter position.
 */
public class RecyclerViewOnClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View childView, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerViewOnClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent report the ACTION_UP ending a
                // tap as handled, which is what fires the click below.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The null check comes first, so events over a gap between children never reach the
        // detector.
        if (childView != null && gestureDetector.onTouchEvent(e)) {
            // The position can be NO_POSITION when the child has no current adapter position.
            listener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
        }
        // Always false, so the RecyclerView never claims the gesture and onTouchEvent below is
        // never called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
