package com.ixtefen.ganjinesiyavashkasraei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Walks the app as a user does: from the launcher intent, screen by screen. */
final class Screens {
    private Screens() {
    }

    /** The launcher intent that the manifest declares. */
    static Intent launcher() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Null if the manifest declares no launcher activity, and open then fails.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts the activity that an intent names and brings it to the front. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume and makes it visible.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen that an activity started last. */
    static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // opened only once.
        return open(shadowOf(from).getNextStartedActivity());
    }

    static void idle(int seconds) {
        // Moves the main looper's clock forward and runs the delayed tasks that fall due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The launcher's screen, then Home once the splash's 3 s have passed. */
    static Home home() {
        Activity first = open(launcher());
        // 3 seconds is exactly the splash delay; StartTest shows that 2 seconds are not enough.
        idle(3);
        return next(first);
    }

    /** A screen that Home's image with this id opens. */
    static <T extends Activity> T fromHome(int id) {
        Home home = home();
        home.findViewById(id).performClick();
        return next(home);
    }

    /** The row view that the list shows at position. */
    static View row(ListView list, int position) {
        // A null convertView builds a fresh row on every call, so clicks act on the adapter's
        // data.
        return list.getAdapter().getView(position, null, list);
    }
}
