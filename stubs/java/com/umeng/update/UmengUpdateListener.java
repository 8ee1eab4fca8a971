/*
 * Stand-in for Umeng's update SDK: the listener that hears the result of an update check.
 */
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
