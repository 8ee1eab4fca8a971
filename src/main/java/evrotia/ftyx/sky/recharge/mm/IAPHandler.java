package evrotia.ftyx.sky.recharge.mm;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Receives the results that IAPListener posts (10000 init, 10001 billing, 10002 query) and logs the
 * text each one carries.
 */
public class IAPHandler extends Handler {
	private static final String TAG = "IAPHandler";

	public IAPHandler(Activity context) {
		// Bound to the activity's main looper, so results posted from billing threads are logged
		// on the UI thread.
		super(context.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		Log.e(TAG, msg.what + ":" + msg.obj);
	}
}
