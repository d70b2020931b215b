/*
 * Checks the launch path. The app runs as Apps, and the launcher opens First. First ignores back
 * and starts Home only once three seconds have passed.
 */
package com.ixtefen.ganjinesiyavashkasraei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsSplashThatIgnoresBackAndOpensHomeAfterThreeSeconds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Apps);
        Activity first = Screens.open(Screens.launcher());
        assertTrue(first instanceof First);

        first.onBackPressed();
        // After 2 s of idle time the splash is still open and has started nothing, even though
        // back was pressed.
        Screens.idle(2);
        assertFalse(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());

        // One more second brings the total to 3 s. At that point Home starts and the splash
        // finishes.
        Screens.idle(1);
        assertEquals(Home.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
    }
}
