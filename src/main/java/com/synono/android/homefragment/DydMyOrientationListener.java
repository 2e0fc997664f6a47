/*
 * Registers this object with the system SensorManager for orientation events at UI rate when
 * start() is called. It passes values[0] of each event, the azimuth, to the single listener set
 * through setOnOrientationListener. stop() unregisters this object from every sensor. Both methods
 * look up the sensor service from the stored Context, so each start should be matched by a stop.
 */
package com.synono.android.homefragment;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向传感器：把设备朝向（0-360度）报给监听者
 */
public class DydMyOrientationListener implements SensorEventListener {
	private Context mContext;
	private OnOrientationListener mOnOrientationListener;

	public DydMyOrientationListener(Context context) {
		mContext = context;
	}

	public void start() {
		SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
		// On a device without this sensor type, getDefaultSensor returns null, registerListener
		// returns false, and no events arrive.
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_UI);
	}

	public void stop() {
		SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
		sensorManager.unregisterListener(this);
	}

	public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
		mOnOrientationListener = onOrientationListener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// The listener is optional; events that arrive before setOnOrientationListener is called
		// are dropped.
		if (mOnOrientationListener != null) {
			mOnOrientationListener.onOrientationChanged(event.values[0]);
		}
	}

	/**
	 * Accuracy changes are ignored; only sensor values reach the listener.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public interface OnOrientationListener {
		void onOrientationChanged(float x);
	}
}
