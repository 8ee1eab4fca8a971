/*
 * Runs three HTTP GET requests, each on a newly started thread, and hands the outcome to a
 * callback as a string. Each callback runs on that worker thread. A 200 response passes its body
 * with carriage returns removed, and any other status passes "false". On a transport exception no
 * callback is made. Instead a recharge tip dialog is shown, with code 4 for order creation and 1
 * for the other two requests.
 */
package org.cocos2dx.utils;

import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import evrotia.ftyx.sky.mm.Sky;

public class WebGetUtils {
	public static final String WEB_SERVER_URL_CHECKORDER = "http://login.game.example:8000/user/recharge_query.ashx";
	public static final String WEB_SERVER_URL_GETORDERS = "http://login.game.example:8000/user/generate_orders.ashx";
	/**
	 * Used as a prefix, with the address appended directly after "IP=".
	 */
	public static final String WEB_SERVER_URL_GETADDSRESS =  "HTTP://PAY.GAME.EXAMPLE/RECHARGEWAY/GETWAY.ASHX?IP=";
	/**
	 * Query values are appended without encoding, so user ID "42" and channel 1 give
	 * "?uid=42&channelID=1". A 200 body whose ret is 101 yields userInfo.uid, and any other ret
	 * yields "false".
	 */
	public static void GetOrderID(final String UserID, final int channelID, final WebGetHanlder webGetHanlder) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String s = "";
				try {
					String url = WEB_SERVER_URL_GETORDERS + "?uid=" + UserID
							+ "&channelID=" + channelID;
					Log.e("WebGetHanlder", "url=" + url);
					HttpGet httpRequest = new HttpGet(url);
					HttpResponse httpResponse = new DefaultHttpClient()
							.execute(httpRequest);
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						String strResult = EntityUtils
								.toString(httpResponse.getEntity());
						strResult = strResult.replaceAll("\r", "");
						Log.e("msg", strResult);
						s = strResult;

						// A JSONException leaves s at its last value: the raw body if thrown
						// before the uid is read, or the uid if thrown afterwards.
						try {
							JSONTokener jsonParser = new JSONTokener(strResult);
							JSONObject person = (JSONObject) jsonParser
									.nextValue();
							if (person.getInt("ret") == 101) {
								person = person.getJSONObject("userInfo");
								s = person.getString("uid");
								Log.e("msg", person.getJSONObject("userInfo").toString());

								Log.e("msg", person.getString("uid").toString());
							} else
								s = "false";
						} catch (JSONException e) {
							e.printStackTrace();
						}

					} else {
						s = "false";
					}
					// Reached for every HTTP status, but not after an exception, so the caller
					// receives nothing when the request fails.
					webGetHanlder.GetOrderID(s);

				} catch (ClientProtocolException e) {
					e.printStackTrace();
					DialogUtil.showRechargeTipDialog(4);
				} catch (IOException e) {
					e.printStackTrace();
					DialogUtil.showRechargeTipDialog(4);
				}
			}
		}).start();
	}

	/**
	 * Passes the raw body unparsed, and returns cnt unchanged as the callback's second argument,
	 * so the caller can carry a counter across repeated checks.
	 */
	public static void CheckOrder(final String orderID, final int cnt,
			final WebGetHanlder webGetHanlder) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String url = WEB_SERVER_URL_CHECKORDER + "?orderID="
						+ orderID;
				Log.e("WebGetUtils", "url=" + url);
				String s = "";
				try {

					HttpGet httpRequest = new HttpGet(url);
					HttpResponse httpResponse = new DefaultHttpClient()
							.execute(httpRequest);
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						String strResult = EntityUtils
								.toString(httpResponse.getEntity());
						strResult = strResult.replaceAll("\r", "");
						Log.e("msg", strResult);
						s = strResult;
					}

					else {
						s = "false";
					}
					webGetHanlder.CheckOrderID(s, cnt);

				} catch (ClientProtocolException e) {
					e.printStackTrace();
					DialogUtil.showRechargeTipDialog(1);
				} catch (IOException e) {
					e.printStackTrace();
					DialogUtil.showRechargeTipDialog(1);
				}
			}
		}).start();
	}
	/**
	 * The URL is built from Sky.phoneIP as it stands when the thread runs, and the ip parameter
	 * does not affect it.
	 */
	public static void getAddress(final String ip,
			final WebGetHandler webGetHandler) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String url = WEB_SERVER_URL_GETADDSRESS + Sky.phoneIP;
				Log.e("getRechargeType", url);
				String s = "";
				try {

					HttpGet httpRequest = new HttpGet(url);
					HttpResponse httpResponse = new DefaultHttpClient()
							.execute(httpRequest);
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						String strResult = EntityUtils
								.toString(httpResponse.getEntity());
						strResult = strResult.replaceAll("\r", "");
						Log.e("msg", strResult);
						s = strResult;
					}

					else {
						s = "false";
					}
					webGetHandler.getRechargeWay(s);

				} catch (ClientProtocolException e) {
					e.printStackTrace();
					DialogUtil.showRechargeTipDialog(1);
				} catch (IOException e) {
					e.printStackTrace();
					DialogUtil.showRechargeTipDialog(1);
				}
			}
		}).start();
	}

	/**
	 * Both methods are called from the worker threads above, so implementations must switch
	 * threads before touching UI.
	 */
	public interface WebGetHanlder {
		public abstract void GetOrderID(String result);

		public abstract void CheckOrderID(String result, int Gold);
	}
	/**
	 * Receives the body text from the recharge-way lookup, or "false" on a non-200 status.
	 */
	public interface WebGetHandler {

		public abstract void getRechargeWay(String result);
	}
	
}
