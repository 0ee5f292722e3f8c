/*
 * Gives two routes onto the main thread: by comparing Loopers, or through an Activity's
 * runOnUiThread.
 */
package com.jalnonex.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread, where the SDK expects its calls.
 */
public class TaskUtil {

    /**
     * Runs the task at once on the main thread, else posts it to the main Looper.
     */
    public static void runOnMainThread(Runnable task) {
        // On the main thread the task runs synchronously before this returns. From any other
        // thread it is queued and runs later, in posting order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    /**
     * Runs the task through the Activity's runOnUiThread.
     */
    public static void runOnMainThread(Runnable task, Context context) {
        ((Activity) context).runOnUiThread(task);
    }
}
