package com.video.newvideoapp.Extras;

public class flowmetersfvmevs {

    public interface SimpleGestureListener {
        void onSwipe(int direction);

        void onStart(Boolean fullscreen);
    }
}
