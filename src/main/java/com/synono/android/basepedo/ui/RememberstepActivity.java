/*
 * Screen that shows a live step count from the hardware step counter, falling back to the
 * accelerometer. Sensors are registered in onResume and unregistered in onPause, and every sensor
 * event updates the count and the text view.
 */
package com.synono.android.basepedo.ui;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synono.android.move.R;

/**
 * The step counter: steps from the phone's step counter, or counted from the accelerometer where
 * there is none (a step is the shake rising through STEP_FORCE).
 */
public class RememberstepActivity extends Activity implements SensorEventListener {
	/**
	 * Acceleration magnitude, in m/s², that a reading must exceed to count as above the threshold.
	 */
	private static final float STEP_FORCE = 11f;
	private TextView tv_steps;
	private SensorManager sensorManager;
	/**
	 * -1 marks that no step-counter reading has arrived yet.
	 */
	private float firstCount = -1;
	private boolean above;
	private int steps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remember_step);
		tv_steps = (TextView) findViewById(R.id.tv_steps);
		findViewById(R.id.step_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
		if (sensor == null) {
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		// With neither sensor present nothing is registered and the count stays 0.
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
			if (firstCount < 0) {
				// The counter reports a running total, so the first reading is kept as a baseline;
				// firstCount survives onPause, so steps taken while paused are included after
				// resuming.
				firstCount = event.values[0];
			}
			// E.g. a first reading of 500 and a later one of 512 show 12.
			steps = (int) (event.values[0] - firstCount);
		} else {
			float x = event.values[0], y = event.values[1], z = event.values[2];
			boolean nowAbove = Math.sqrt(x * x + y * y + z * z) > STEP_FORCE;
			// Only a rise through the threshold counts: magnitudes 9.8, 12, 12.5, 9.5, 11.2 add
			// two steps, at 12 and at 11.2.
			if (nowAbove && !above) {
				steps++;
			}
			above = nowAbove;
		}
		show();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	private void show() {
		tv_steps.setText(String.valueOf(steps));
	}
}
