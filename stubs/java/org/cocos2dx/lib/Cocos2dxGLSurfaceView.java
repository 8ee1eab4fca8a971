/*
 * Stand-in for the cocos2d-x engine's GL view: it renders nothing, and queueEvent runs the event at
 * once, standing for the engine's GL thread.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {
	private static Cocos2dxGLSurfaceView sInstance;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		sInstance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return sInstance;
	}

	public void queueEvent(Runnable event) {
		// Runs on the caller's thread, where GLSurfaceView defers it to its GL thread.
		event.run();
	}
}
