package com.ixtefen.ganjinesiyavashkasraei;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a launcher does and prints the screen that shows once the splash is over.
 * Run it with the README's start command; the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        // Opens the launcher's activity, which is the splash screen.
        Activity first = Screens.open(Screens.launcher());
        System.out.println("Started: " + first.getClass().getSimpleName());
        // After the splash's 3 seconds, the splash has started the next screen.
        Screens.idle(3);
        Activity shown = Screens.next(first);
        System.out.println("Showing: " + shown.getClass().getSimpleName());
    }
}
