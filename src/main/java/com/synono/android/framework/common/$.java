/*
 * Helper bound to one context and one root view, used by screens and fragments for view lookup,
 * resource access, main-thread posting, tagged timers and HTTP calls. View getters search only
 * within layout and cast the result to the requested type. A lazily made Handler on the main
 * looper backs runOnUiThread and the completion step of runOnNewThread. Timers are kept in a map
 * by tag so a new timer cancels and replaces the old one, and doRequest turns a parameter map into
 * an AsyncHttpClient GET, POST or DELETE whose handler parses the body into a bean for an
 * HttpRequestCallback.
 */
package com.synono.android.framework.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synono.android.framework.beans.BaseSerializableBean;
import com.synono.android.framework.common.app.BaseApplication;
import com.synono.android.framework.constant.Dictionary;
import com.synono.android.framework.utils.JSONUtils;
import com.synono.android.framework.utils.MapUtils;
import com.synono.android.framework.view.CantScrollViewPager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpResponse;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class $ {
	public Context context;
	public View layout;
	/**
	 * Static, so every instance shares the application captured by the first one made with a
	 * non-null context.
	 */
	private static BaseApplication app;
	public LayoutInflater inflater;
	public Map<String, Timer> timers;
	private Handler mHandler;
	
	/**
	 * Leaves context, layout and inflater null until they are assigned and initValue is called.
	 */
	public $(){
	}

	public $(Context context, View layout) {
		super();
		this.context = context;
		this.layout = layout;
		initValue();
	}
	
	public void initValue() {
		if (app == null) {
			if (context != null) {
				// The first context must be an Activity, since it is cast before getApplication is
				// called.
				app = (BaseApplication) ((Activity) context).getApplication();
			} 
		}
			inflater = LayoutInflater.from(context);
	}

	public View findViewById(int res) {
		// Returns null when no root view was given; lookups never reach outside layout.
		return layout == null ? null : layout.findViewById(res);
	}

	public final View getInflaterView(int id) {
		// Inflates with no parent and unattached, so the root's layout params are not applied
		// until it is added somewhere.
		return inflater != null ? inflater.inflate(id, null, false) : null;
	}

	public String getResString(int res) {
		// Returns null instead of looking up when no context is set.
		return context == null ? null : context.getResources().getString(res);
	}

	/**
	 * Each typed getter casts the lookup result, so a view of another type throws
	 * ClassCastException and a missing one gives null.
	 */
	public TextView getTextView(int res) {
		return (TextView) findViewById(res);
	}

	public EditText getEditText(int res) {
		return (EditText) findViewById(res);
	}
	
	public Button getButton(int res) {
		return (Button) findViewById(res);
	}

	public RelativeLayout getRelativeLayout(int res) {
		return (RelativeLayout) findViewById(res);
	}

	public LinearLayout getLinearLayout(int res) {
		return (LinearLayout) findViewById(res);
	}

	public FrameLayout getFrameLayout(int res) {
		return (FrameLayout) findViewById(res);
	}

	public ViewPager getViewPager(int res) {
		return (ViewPager) findViewById(res);
	}

	public CantScrollViewPager getCantScrollViewPager(int res) {
		return (CantScrollViewPager) findViewById(res);
	}

	public FragmentTabHost getFragmentTabHost(int res) {
		return (FragmentTabHost) findViewById(res);
	}

	public GridView getGridView(int res) {
		return (GridView) findViewById(res);
	}

	public ListView getListView(int res) {
		return (ListView) findViewById(res);
	}
	
	public View getView(int res) {
		return findViewById(res);
	}

	public SwipeRefreshLayout getSwipeRefreshLayout(int res) {
		return (SwipeRefreshLayout) findViewById(res);
	}

	public Handler getHandler() {
		if (mHandler == null) {
			// Built once on the context's main looper, so posted work runs on the UI thread
			// whichever thread posts it.
			mHandler = new Handler(context.getMainLooper());
		}
		return mHandler;
	}
	
	public Integer getColor(int res){
		Integer c = null;
		try {
			// A failed lookup is printed and yields null rather than an exception.
			c=context.getResources().getColor(res);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return c;
	}

	public void runOnUiThread(final Runnable runnable) {
		// Goes through getHandler, so the first call needs a context.
		getHandler().post(runnable);
	}

	public void runOnNewThread(final NewThreadRunnable runnable) {
		// complete is posted only after doInNewTherad returns; if that throws, the thread ends and
		// complete never runs.
		new Thread(new Runnable() {
			@Override
			public void run() {
					runnable.doInNewTherad();

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
							runnable.complete();
					}
				});
			}
		}).start();
	}

	/**
	 * Work to run off the main thread, followed by a step to run on it.
	 */
	public interface NewThreadRunnable {
		public void doInNewTherad();

		public void complete();
	}
	

	public Timer getTimer(String tag, TimerTask timerTask, int seconds, boolean loop) {
		Timer timer = null;
		try {
			Timer oldTimer = null;
			// An empty map, not only a null one, is replaced, which loses nothing since it holds
			// no timer to cancel.
			if (MapUtils.isEmpty(timers)) {
				timers = new HashMap<String, Timer>();
			} else {
				oldTimer = timers.get(tag);
			}
			// A timer already under this tag is cancelled, so each tag has at most one live timer.
			if (oldTimer != null) {
				oldTimer.cancel();
			}
			timer = new Timer();
			// Delays are int milliseconds: seconds 5 with loop runs first after 5000 ms, then
			// every 5000 ms. Seconds above 2147483 overflow to a negative delay, and seconds 0
			// with loop gives a zero period; either way schedule throws, and the catch returns the
			// unscheduled timer without storing it.
			if (loop) {
				timer.schedule(timerTask, seconds * 1000, seconds * 1000);
			} else {
				timer.schedule(timerTask, seconds * 1000);
			}
			timers.put(tag, timer);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return timer;
	}
	
	/**
	 * Receives the parsed result from doRequest, or is told of failure or cancellation.
	 */
	public interface HttpRequestCallback{
		void onSuccessed(BaseSerializableBean result);
		void onFailed();
		void onCanceled();
	}
	
	public void doGetRequest(String url,Map<String, Object> parameters,HttpRequestCallback callback,
			Class<? extends BaseSerializableBean> parserCls,boolean showProgress){
		doRequest(url, Dictionary.HTTP_GET, parameters, callback, parserCls, showProgress);
	}
	
	public void doPostRequest(String url,Map<String, Object> parameters,HttpRequestCallback callback,
			Class<? extends BaseSerializableBean> parserCls,boolean showProgress){
		doRequest(url, Dictionary.HTTP_POST, parameters, callback, parserCls, showProgress);
	}
	
	public void doDeleteRequest(String url,Map<String, Object> parameters,HttpRequestCallback callback,
			Class<? extends BaseSerializableBean> parserCls,boolean showProgress){
		doRequest(url, Dictionary.HTTP_DELETE, parameters, callback, parserCls, showProgress);
	}
	
	public RequestParams formatHttParameters(Map<String, Object> parameters){
		RequestParams rp = new RequestParams();
		// Each map entry becomes one request parameter; parameters must not be null.
		for(String key :parameters.keySet()){
			rp.put(key, parameters.get(key));
		}
		return rp;
	}
	
	// httpMethod: Dictionary.HTTP_GET, HTTP_POST or HTTP_DELETE
	public void doRequest(String url,int httpMethod,Map<String, Object> parameters,final HttpRequestCallback callback,
			final Class<? extends BaseSerializableBean> parserCls,boolean showProgress){
		
			// A new client is made per call, and a httpMethod matching none of the three branches
			// sends nothing.
			AsyncHttpClient httpClient = new AsyncHttpClient();
			final RequestParams rp = formatHttParameters(parameters);
			if(httpMethod==Dictionary.HTTP_GET){
				httpClient.get(url, rp, new ResponseHandlerInterface() {
					@Override
					public void sendStartMessage() {
						
					}
					
					@Override
					public void sendFinishMessage() {
						
					}
					
					@Override
					public void sendProgressMessage(long bytesWritten, long bytesTotal) {
						
					}
					

					@Override
					public void sendCancelMessage() {
						// Only cancel, success and failure reach the callback; the other methods
						// of this handler do nothing or return fixed values.
						callback.onCanceled();
					}
					
					@Override
					public void sendSuccessMessage(int statusCode, Header[] headers, byte[] responseBody) {
						// The body is decoded with the default charset and passed with parserCls
						// to JSONUtils.parse.
						callback.onSuccessed(JSONUtils.parse(new String(responseBody), parserCls));
					}
					
					@Override
					public void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						callback.onFailed();
					}
					
					@Override
					public void sendResponseMessage(HttpResponse response) throws IOException {
					}
					

					@Override
					public void sendRetryMessage(int retryNo) {
						
					}
					
					@Override
					public URI getRequestURI() {
						return null;
					}
					
					@Override
					public void setRequestURI(URI requestURI) {
						
					}
					
					@Override
					public Header[] getRequestHeaders() {
						return new Header[0];
					}
					
					@Override
					public void setRequestHeaders(Header[] requestHeaders) {
						
					}
					
					@Override
					public boolean getUseSynchronousMode() {
						return false;
					}
					
					@Override
					public void setUseSynchronousMode(boolean useSynchronousMode) {
						
					}
					
					@Override
					public boolean getUsePoolThread() {
						return false;
					}
					
					@Override
					public void setUsePoolThread(boolean usePoolThread) {
						
					}
					
					@Override
					public void onPreProcessResponse(ResponseHandlerInterface instance,HttpResponse response) {
						
					}
					
					@Override
					public void onPostProcessResponse(ResponseHandlerInterface instance,HttpResponse response) {
						
					}
					
					@Override
					public Object getTag() {
						return null;
					}
					
					@Override
					public void setTag(Object TAG) {
						
					}
					
				});
				
			}else if(httpMethod==Dictionary.HTTP_POST){
				
				// Same handler shape as the GET branch, only sent as a POST carrying rp.
				httpClient.post(url, rp, new ResponseHandlerInterface() {
					@Override
					public void sendStartMessage() {
						
					}
					
					@Override
					public void sendFinishMessage() {
						
					}
					
					@Override
					public void sendProgressMessage(long bytesWritten, long bytesTotal) {
						
					}
					

					@Override
					public void sendCancelMessage() {
						callback.onCanceled();
					}
					
					@Override
					public void sendSuccessMessage(int statusCode, Header[] headers, byte[] responseBody) {
						callback.onSuccessed(JSONUtils.parse(new String(responseBody), parserCls));
					}
					
					@Override
					public void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						callback.onFailed();
					}
					
					@Override
					public void sendResponseMessage(HttpResponse response) throws IOException {
					}
					

					@Override
					public void sendRetryMessage(int retryNo) {
						
					}
					
					@Override
					public URI getRequestURI() {
						return null;
					}
					
					@Override
					public void setRequestURI(URI requestURI) {
						
					}
					
					@Override
					public Header[] getRequestHeaders() {
						return new Header[0];
					}
					
					@Override
					public void setRequestHeaders(Header[] requestHeaders) {
						
					}
					
					@Override
					public boolean getUseSynchronousMode() {
						return false;
					}
					
					@Override
					public void setUseSynchronousMode(boolean useSynchronousMode) {
						
					}
					
					@Override
					public boolean getUsePoolThread() {
						return false;
					}
					
					@Override
					public void setUsePoolThread(boolean usePoolThread) {
						
					}
					
					@Override
					public void onPreProcessResponse(ResponseHandlerInterface instance,HttpResponse response) {
						
					}
					
					@Override
					public void onPostProcessResponse(ResponseHandlerInterface instance,HttpResponse response) {
						
					}
					
					@Override
					public Object getTag() {
						return null;
					}
					
					@Override
					public void setTag(Object TAG) {
						
					}
					
				});
			}else if(httpMethod==Dictionary.HTTP_DELETE){
				
				// DELETE uses the library's stock AsyncHttpResponseHandler, overriding just
				// success and failure.
				httpClient.delete(url, rp, new AsyncHttpResponseHandler() {
					@Override
                    public void onSuccess(int statusCode, Header[] headers,
                            byte[] responseBody) {
						// A null body is passed on as a null result instead of being parsed.
						callback.onSuccessed(responseBody == null ? null : JSONUtils.parse(new String(responseBody), parserCls));
                    }

					@Override
					public void onFailure(int statusCode, Header[] headers,
                            byte[] responseBody, Throwable error) {
						callback.onFailed();
                    }

                });
		 
			}
	}
}
