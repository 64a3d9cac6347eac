package com.lantelix.status;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The app's start under Robolectric: launches it from its LAUNCHER activity on the sample content,
 * follows each screen it opens, writes a screenshot of each to target/screens and prints its text.
 * Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host host = new Host(new File(System.getProperty("content.root")));
        Activity screen = host.launch();
        for (int i = 1; screen != null; i++) {
            host.runUntil(() -> shadowOf(host.app).peekNextStartedActivity() != null, 15000);
            String name = i + "-" + screen.getClass().getSimpleName();
            host.screenshot(screen, ShadowDialog.getLatestDialog(), new File("target/screens/" + name + ".png"));
            System.out.println("== screen " + name + ": " + Host.texts(screen.getWindow().getDecorView()));
            host.follow();
            screen = host.current != screen ? host.current : null;
        }
        host.server.stop();
    }
}
