package backend;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Starts the backend stand-in in the test JVM before the first test (registered in surefire's config). */
public class BackendListener extends RunListener {

	@Override
	public void testRunStarted(Description description) throws Exception {
		Backend.start();
	}
}
