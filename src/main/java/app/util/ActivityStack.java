/*
 * Keeps three static lists of activities (main, sub and pending) that callers fill and empty, so
 * that finishAll can close every tracked activity at once and callers can fetch the most recently
 * added main or sub activity. Each add skips an activity already in its list, so an activity
 * appears at most once per list. The lists are public, unsynchronized and shared by the whole app.
 */
package app.util;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityStack {
	public static ArrayList<Activity> mainStack = new ArrayList<Activity>();

	public static ArrayList<Activity> subStack = new ArrayList<Activity>();

	public static ArrayList<Activity> pendingStack = new ArrayList<Activity>();

	public static void addPendingActivity(Activity activity) {
		if (!pendingStack.contains(activity)) {
			pendingStack.add(activity);
		}
	}

	public static void addMainActivity(Activity activity) {
		if (!mainStack.contains(activity)) {
			mainStack.add(activity);
		}
	}

	public static void addSubActivity(Activity activity) {
		if (!subStack.contains(activity)) {
			subStack.add(activity);
		}
	}

	public static void removePendingActivity(Activity activity) {
		pendingStack.remove(activity);
	}

	public static void removeMainActivity(Activity activity) {
		mainStack.remove(activity);
	}

	public static void removeSubActivity(Activity activity) {
		subStack.remove(activity);
	}
	
	

	/**
	 * Finishes and empties the lists in order: main, then sub, then pending. finish() only asks
	 * for the close, so a later removeXxxActivity call for one of these activities finds it gone,
	 * and ArrayList.remove then does nothing.
	 */
	public static void finishAll() {
		// iterate from the end so removing does not skip entries
		for (int i = mainStack.size() - 1; i >= 0; i--) {
			mainStack.get(i).finish();
			mainStack.remove(i);
		}
		for (int i = subStack.size() - 1; i >= 0; i--) {
			subStack.get(i).finish();
			subStack.remove(i);
		}
		for (int i = pendingStack.size() - 1; i >= 0; i--) {
			pendingStack.get(i).finish();
			pendingStack.remove(i);
		}
	}

	/**
	 * Returns the last-added main activity, or null on an empty list, and logs its component name
	 * through LogUtils2.
	 */
	public static Activity getTopMainActivity() {
		Activity activity = null;
		if (mainStack.size() >= 1) {
			LogUtils2.log("getLastActivity=="+ mainStack.get(mainStack.size() - 1).getComponentName());
			activity = mainStack.get(mainStack.size() - 1);
		}
		return activity;
	}
	
	public static Activity getTopSubActivity() {
		Activity activity = null;
		if (subStack.size() >= 1) {
			activity = subStack.get(subStack.size() - 1);
		}
		return activity;
	}

	/**
	 * Hands out the live list, not a copy, so caller edits change the shared state.
	 */
	public static ArrayList<Activity> getMainStack() {
		return mainStack;
	}
	
	/**
	 * isInstance also matches subclasses of clazz; only mainStack is searched.
	 */
	public static boolean hasActivityOf(Class<?> clazz)
	{
		for(int i = 0;i<mainStack.size();i++)
		{
			if(clazz.isInstance(mainStack.get(i)))
			{
				return true;
			}
		}
		return false;
	}

}
