package com.ywxs.ywsdk;

import android.app.Application;
import android.util.Log;

/** Stand-in for the channel SDK com.ywxs.ywsdk (not served): its application setup only logs. */
public class UwhyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(Uwhy.TAG, "application setup");
    }
}
