package com.fendaria.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities. BaseActivity adds each one when it is created and removes it
 * when it is destroyed.
 */
public class ActivityTack {

    private static final ActivityTack INSTANCE = new ActivityTack();

    private final List<Activity> activityList = new ArrayList<>();

    private ActivityTack() {
    }

    public static ActivityTack getInstanse() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * Finishes every open activity of the given class.
     */
    public void removeActivityByClass(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityList)) {
            if (activity.getClass().equals(cls)) {
                activityList.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * Finishes the activities above the topmost one of the given class, so that it comes to the
     * front. Nothing is finished when no activity of that class is open.
     */
    public void popUntilActivity(Class<?> cls) {
        int index = -1;
        for (int i = activityList.size() - 1; i >= 0; i--) {
            if (activityList.get(i).getClass().equals(cls)) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        for (int i = activityList.size() - 1; i > index; i--) {
            activityList.remove(i).finish();
        }
    }
}
