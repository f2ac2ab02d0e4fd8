/*
 * Opens the circle picker the way a caller expecting a result would, and waits for the server's
 * four circles. It checks the names in the first and last rows. It then checks that clicking a row
 * finishes the screen with RESULT_OK and returns that row's id and name as extras.
 */
package com.yb.ballworld.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrorex.douqiu.AppHarness;
import com.yb.ballworld.circle.ui.activity.CircleSelectActivity;
import com.yb.ballworld.information.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CircleSelectTest {

    @Test
    public void listsTheServersCirclesHottestFirstAndReturnsThePickedOne() {
        AppHarness.server();
        // as goCircleSelectActivity starts it (for a result)
        CircleSelectActivity activity = AppHarness.start(CircleSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleSelectActivity.class)).get();
        RecyclerView rv = activity.findViewById(R.id.rvCircle);
        // Waits up to 10 s for all four rows to be laid out.
        assertTrue(AppHarness.idleUntil(() -> rv.getChildCount() == 4, 10000));
        assertEquals("英超圈", ((TextView) rv.getChildAt(0).findViewById(R.id.tvCircleName)).getText().toString());
        assertEquals("中超圈", ((TextView) rv.getChildAt(3).findViewById(R.id.tvCircleName)).getText().toString());

        // Clicking the second row must return id 2 and name NBA圈.
        rv.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("2", result.getStringExtra("circleId"));
        assertEquals("NBA圈", result.getStringExtra("circleName"));
    }
}
