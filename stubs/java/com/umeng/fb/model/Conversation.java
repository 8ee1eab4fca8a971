/*
 * Stand-in for Umeng's feedback conversation: a sync logs itself and reports no new replies.
 */
package com.umeng.fb.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
	public interface SyncListener {
		void onSendUserReply(List<Reply> replies);

		void onReceiveDevReply(List<DevReply> replies);
	}

	public void sync(SyncListener listener) {
		Log.i("Conversation", "sync: no new replies");
		listener.onSendUserReply(new ArrayList<Reply>());
		listener.onReceiveDevReply(new ArrayList<DevReply>());
	}
}
