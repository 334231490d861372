/*
 * Robolectric test that the launcher chain opens the hall with its eight page fragments attached
 * and only the first one visible.
 */
package com.game.motionelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.motionelf.activity.ActivitySelterel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** H1 start: the launcher opens the hall on page 0 with its eight pages attached. */
@RunWith(RobolectricTestRunner.class)
public class HallStartTest {

    @Test
    public void launcherOpensHallOnPageZero() {
        Launch.hall();
        assertEquals(8, ActivitySelterel.fragments.length);
        for (int i = 0; i < 8; i++) {
            assertTrue("page " + i + " attached", ActivitySelterel.fragments[i].isAdded());
            // Every page must be added, but only index 0 may be unhidden, so the expected shown
            // state is simply i == 0.
            assertEquals("page " + i + " shown", i == 0, !ActivitySelterel.fragments[i].isHidden());
        }
        // The hall must still be running after the launcher has finished and been destroyed.
        assertFalse(ActivitySelterel.getInstance().isFinishing());
    }
}
