/*
 * Builds a screen with a button and a check box and hooks the root through VibratorManager, first
 * with touch vibration off and then on. It reads the Robolectric vibrator shadow after each step.
 * With vibration off, the click runs its own listener and no vibration is recorded. With it on,
 * the click still runs and a 50 ms vibration is recorded. After the shadow is cleared, a checked
 * change on the box records 50 ms again.
 */
package com.yb.ballworld.hook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.yb.ballworld.manager.VibratorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

/** With click vibration on, a click on a hooked view vibrates after its own action; off, none. */
@RunWith(RobolectricTestRunner.class)
public class ClickVibrationTest {

    @Test
    public void hookedClicksVibrateOnlyWhenSwitchedOn() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        Button button = new Button(activity);
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);
        CheckBox box = new CheckBox(activity);
        root.addView(button);
        root.addView(box);
        activity.setContentView(root);
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));

        VibratorManager.INSTANCE.setTouchShock(false);
        VibratorManager.INSTANCE.addVibratorView(root);
        button.performClick();
        assertEquals(1, clicks[0]);
        assertEquals(0, vibrator.getMilliseconds());

        VibratorManager.INSTANCE.setTouchShock(true);
        // The tree is hooked again after the switch changes, before the next click.
        VibratorManager.INSTANCE.addVibratorView(root);
        button.performClick();
        assertEquals(2, clicks[0]);
        assertEquals(50, vibrator.getMilliseconds());

        // Real time passes before the shadow is reset and the check box is toggled.
        Thread.sleep(250);
        ShadowVibrator.reset();
        box.setChecked(true);
        assertEquals(50, vibrator.getMilliseconds());
    }
}
