/*
 * Runs the app end to end from its launcher intent and reports where it lands. Each pass starts
 * the activity named by the intent and idles the looper. It then answers any dialog or permission
 * request for up to ten simulated seconds, and follows the next intent taken from the shadow
 * application, for at most five activities. The last controller's window is dumped as an indented
 * view tree and drawn to a PNG. Permission requests already answered are kept in a static list, so
 * none is granted twice.
 */
package com.pelrorex.douqiu;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a program: the API server stand-in, then the launcher activity of the
 * manifest; each activity that the app starts in turn is started too, until it settles. Prints
 * the view tree of the screen it reaches and writes target/app.png.
 * Not matched by Surefire's default includes; run with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Calling server() first also resets the static app state and points the domain setting at
        // the server before any activity starts.
        System.out.println("API server stand-in at " + AppHarness.server().baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in manifest", intent);
        System.out.println("Application " + app.getClass().getName());
        ActivityController<? extends Activity> controller = null;
        // At most five hops, so an activity loop cannot run forever; a null intent from
        // nextStarted also ends the walk.
        for (int i = 0; intent != null && i < 5; i++) {
            // An intent with no component would need the system to resolve it, so the walk stops
            // there.
            if (intent.getComponent() == null) {
                System.out.println("The app asked the system for " + intent + " (not followed)");
                break;
            }
            // The class is loaded from the component name and must be an Activity, or asSubclass
            // throws ClassCastException.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("Starting " + cls.getName());
            controller = AppHarness.start(cls, intent);
            Activity activity = controller.get();
            // The condition is never true, so this just runs the looper for 1.5 seconds of real
            // time, letting start-up requests answer.
            AppHarness.idleUntil(() -> false, 1500);
            // Up to ten rounds, each answering prompts, moving the clock one second and idling 200
            // ms. The rounds stop early once the activity is finishing.
            for (int s = 0; s < 10 && !activity.isFinishing(); s++) {
                answerDialogs(activity);
                AppHarness.advance(Duration.ofSeconds(1));
                AppHarness.idleUntil(() -> false, 200);
            }
            intent = AppHarness.nextStarted();
        }
        View decor = controller.get().getWindow().getDecorView();
        System.out.println("Screen reached: " + controller.get().getClass().getName());
        dump(decor, "");
        Screens.capture(decor, "app.png");
    }

    /**
     * On a first start the splash asks to agree to the user terms, then may explain the phone-state
     * permission: press agree and open, and allow in the system's request, as a user would.
     */
    private static void answerDialogs(Activity activity) {
        // Only the most recent dialog is checked, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // Both ids are tried on the same dialog, and a button it lacks is passed over.
            for (int id : new int[]{R.id.tv_agree, R.id.tv_click_open}) {
                View button = dialog.findViewById(id);
                if (button != null) {
                    System.out.println("Pressing " + activity.getResources().getResourceEntryName(id)
                            + " on " + dialog.getClass().getSimpleName());
                    button.performClick();
                    AppHarness.idleUntil(() -> false, 200);
                }
            }
        }
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        // The last request stays recorded on the shadow, so answered keeps it from being granted
        // and reported again on later rounds.
        if (request != null && !answered.contains(request)) {
            answered.add(request);
            System.out.println("Allowing " + String.join(",", request.requestedPermissions));
            // Granting on the application makes later permission checks pass. The result is then
            // delivered by hand, since no system prompt appears under Robolectric.
            Shadows.shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            // A new int array is all zeros, which equals PERMISSION_GRANTED for every entry.
            int[] granted = new int[request.requestedPermissions.length];
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            AppHarness.idleUntil(() -> false, 200);
        }
    }

    /**
     * Static, so it spans every activity started in this run.
     */
    private static final List<Object> answered = new ArrayList<>();

    private static void dump(View v, String indent) {
        // Hidden views and everything under them are left out of the dump.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                // An id with no resource entry makes getResourceEntryName throw, so the id is
                // printed in hex instead.
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = " #0x" + Integer.toHexString(v.getId());
            }
        }
        // Each line gives class, id, text, position in the parent and size; for example, TextView
        // #title "Hi" [0,48 1080x120].
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
