/*
 * A singleton that tracks open activities on a stack, plus a current activity that is set
 * separately. When the current activity is the one removed, the new top of the stack becomes
 * current, or null if the stack is empty.
 */
package com.tt.video.utils;

import android.annotation.SuppressLint;
import android.app.Activity;

import java.util.Stack;

/** The stack of open activities. removeActivity also finishes the activity: the back keys rely on it. */
public class ScreenManagerUtils {

    private static ScreenManagerUtils instance;

    @SuppressLint("StaticFieldLeak")
    private static Activity mCurrentActivity;

    private final Stack<Activity> activities = new Stack<>();

    public static synchronized ScreenManagerUtils getInstance() {
        if (instance == null) {
            instance = new ScreenManagerUtils();
        }
        return instance;
    }

    public static void setmCurrentActivity(Activity activity) {
        mCurrentActivity = activity;
    }

    public void addActivity(Activity activity) {
        // Removing first keeps each activity in the stack only once and moves one that is added
        // again to the top.
        activities.remove(activity);
        activities.push(activity);
    }

    public void removeActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activities.remove(activity);
        if (mCurrentActivity == activity) {
            mCurrentActivity = activities.isEmpty() ? null : activities.peek();
        }
        // The isFinishing check skips a second finish when removal is called from an activity that
        // is already closing.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
