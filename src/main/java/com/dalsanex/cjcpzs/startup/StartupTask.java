package com.dalsanex.cjcpzs.startup;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.dalsanex.cjcpzs.config.ApiConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Reports the app's start to the API with the client parameters, and warns when no answer comes.
 */
public class StartupTask extends AsyncTask<Void, Void, JSONObject> {

    private final Activity activity;

    private String url;

    public StartupTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds the request from the client parameters and the version code.
     */
    public void prepare() {
        Map<String, String> params = new HashMap<String, String>(ApiConfig.clientParams);
        params.put("versionCode", String.valueOf(ApiConfig.versionCode));
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            query.append(query.length() == 0 ? "?" : "&")
                    .append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
        }
        url = ApiConfig.getBaseUrl() + "/api/startup" + query;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            Log.w("StartupTask", "No answer from " + url, e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (result == null) {
            Toast.makeText(activity, "网络不给力！", Toast.LENGTH_SHORT).show();
        } else {
            Log.i("StartupTask", "Startup answer: " + result);
        }
    }
}
