// Stand-in for the calls LeanCloud's SDK makes to its IM server, which the backend stand-in keeps
// (im/rooms/ on im.example, stubs/backend/src/backend/Im.java): plain HTTP, the answer as JSON.
package com.avos.avoscloud.im.v2;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

class IMServer {
	static final String ROOMS = "http://im.example/1.0/im/rooms/";

	/** method on ROOMS + path with the form fields given as name, value pairs (a null value is left out); a refusal throws */
	static JSONObject call(String method, String path, String... fields) throws AVIMException {
		try {
			HttpURLConnection http = (HttpURLConnection) new URL(ROOMS + path).openConnection();
			http.setRequestMethod(method);
			if (fields.length > 0) {
				StringBuilder form = new StringBuilder();
				for (int i = 0; i < fields.length; i += 2) {
					if (fields[i + 1] != null) {
						form.append(form.length() > 0 ? "&" : "").append(fields[i]).append('=')
								.append(URLEncoder.encode(fields[i + 1], "UTF-8"));
					}
				}
				http.setDoOutput(true);
				http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				http.getOutputStream().write(form.toString().getBytes("UTF-8"));
			}
			int code = http.getResponseCode();
			InputStream in = code < 400 ? http.getInputStream() : http.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; ) {
				body.write(buffer, 0, n);
			}
			in.close();
			JSONObject answer = new JSONObject(body.toString("UTF-8"));
			if (code >= 400) {
				throw new AVIMException(answer.optString("detail"));
			}
			return answer;
		} catch (IOException | JSONException e) {
			throw new AVIMException(String.valueOf(e));
		}
	}
}
