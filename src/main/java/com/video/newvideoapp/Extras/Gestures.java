/*
 * Declares a callback for swipe directions and fullscreen starts.
 */
package com.video.newvideoapp.Extras;

public class Gestures {

    public interface SimpleGestureListener {
        void onSwipe(int direction);

        void onStart(Boolean fullscreen);
    }
}
