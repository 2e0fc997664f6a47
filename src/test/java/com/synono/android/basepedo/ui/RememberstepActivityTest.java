/*
 * Feeds made-up accelerometer readings to RememberstepActivity and checks the step count that the
 * activity shows.
 */
package com.synono.android.basepedo.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class RememberstepActivityTest {

	@Test
	public void shakesPastTheStepForceCountAsSteps() {
		SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The sensor is registered before the activity is built, so it is already present when
		// setup runs.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(manager).addSensor(accelerometer);
		RememberstepActivity activity = Robolectric.buildActivity(RememberstepActivity.class).setup().get();
		// The rows rise above the resting 9.8 twice, to 12.5 and to 13, and return to rest between
		// them. The test expects these two excursions to count as exactly 2 steps.
		float[][] readings = {{0, 0, 9.8f}, {0, 3, 12f}, {0, 3, 12.5f}, {0, 0, 9.8f}, {0, 4, 13f}, {0, 0, 9.8f}};
		for (float[] values : readings) {
			shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(values)
					.setTimestamp(1).build());
		}
		assertEquals("2", ((TextView) activity.findViewById(R.id.tv_steps)).getText().toString());
	}
}
