/*
 * Requests the app configuration. parseResponse takes the data object out of the response body and
 * passes its text to AppConfig.parse.
 */
package com.smart.app.jijia.market.video.network.d;

import android.support.annotation.NonNull;

import com.smart.app.jijia.market.video.network.ApiRequest;
import com.smart.app.jijia.market.video.network.HttpClient;
import com.smart.app.jijia.market.video.network.NetException;
import com.smart.app.jijia.market.video.network.c.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigRequest extends ApiRequest<AppConfig> {
	@NonNull
	@Override
	protected String getBaseUrl() {
		return "http://nav.example/api/video/config";
	}

	@Override
	protected AppConfig parseResponse(@NonNull HttpClient.HttpResult result) throws NetException {
		// A failed result, or a body with no data object, falls through to null. Only a body that
		// is not valid JSON throws NetException.
		if (result.success) {
			try {
				JSONObject jsonObject = new JSONObject(result.body);
				// optJSONObject returns null when data is missing or is not an object, so that
				// case ends in null and does not throw.
				JSONObject data = jsonObject.optJSONObject("data");
				if (data != null) {
					return AppConfig.parse(data.toString());
				}
			} catch (JSONException e) {
				throw new NetException(5);
			}
		}

		return null;
	}
}
