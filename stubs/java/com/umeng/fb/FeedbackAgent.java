/*
 * Stand-in for Umeng's feedback SDK (no feedback service or screen here): it hands out the default
 * conversation and logs that the feedback screen was asked for.
 */
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

import com.umeng.fb.model.Conversation;

public class FeedbackAgent {
	private final Conversation conversation = new Conversation();

	public FeedbackAgent(Context context) {
		Log.i("FeedbackAgent", "created for " + context.getPackageName());
	}

	public Conversation getDefaultConversation() {
		return conversation;
	}

	public void startFeedbackActivity() {
		Log.i("FeedbackAgent", "startFeedbackActivity: feedback screen asked for");
	}
}
