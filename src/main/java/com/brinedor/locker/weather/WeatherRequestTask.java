package com.brinedor.locker.weather;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Fetches one weather URL in the background. execute(url, tag): the body is read as a JSON object
 * and handed with the tag to the listener on the main thread; a failed request or a body that is
 * not JSON gives null.
 */
public class WeatherRequestTask extends AsyncTask<String, Void, JSONObject>
{

	public interface WeatherResponseListener
	{
		public void onWeatherResponse(JSONObject jsonobject, String tag);
	}

	private WeatherResponseListener listener;
	private String tag;

	public void setListener(WeatherResponseListener weatherresponselistener)
	{
		listener = weatherresponselistener;
	}

	@Override
	protected JSONObject doInBackground(String... params)
	{
		// Read before the try, so execute needs both URL and tag; with fewer params the task fails
		// outside the catch below.
		tag = params[1];
		HttpURLConnection connection = null;
		try
		{
			connection = (HttpURLConnection) new URL(params[0]).openConnection();
			// 15 s each for connecting and for reading. A stalled server ends up in the catch,
			// which gives null.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			// Any status other than 200 gives null without reading the body. The finally block
			// still disconnects.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				out.write(buffer, 0, n);
			in.close();
			// The body is decoded as UTF-8. A JSON array or a non-JSON body throws here and gives
			// null.
			return new JSONObject(out.toString("UTF-8"));
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
		finally
		{
			if (connection != null)
				connection.disconnect();
		}
	}

	@Override
	protected void onPostExecute(JSONObject jsonobject)
	{
		// Runs on the main thread. The listener gets null for every kind of failure and has to
		// check for it.
		if (listener != null)
			listener.onWeatherResponse(jsonobject, tag);
	}

}
