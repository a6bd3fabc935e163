/*
 * Drives r with Robolectric's paused main looper instead of wall time, so the test decides exactly
 * how much time passes between fixes. It feeds a first fix, lets 450 ms pass, then feeds a second
 * fix and lets 3150 ms pass. It then checks each point handed to the callback: where it lies, how
 * it moves, and how far apart in time the callbacks come. After the no-argument a() call, a
 * further fix and more looper time must yield no new callback.
 */
package com.baidu.location.indoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The smoother r: its clock (System.currentTimeMillis) follows Robolectric's once instrumented. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.location.indoor")
public class SmootherTest {

    private static BDLocation fix(double latitude, double longitude) {
        BDLocation location = new BDLocation();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /**
     * Each step advances the looper clock 450 ms and runs whatever became due, so seven steps
     * cover 3150 ms.
     */
    private static void steps(int count) {
        for (int n = 0; n < count; n++) {
            ShadowLooper.idleMainLooper(450, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void stepsTowardTheLatestFixAtMostOncePerIntervalUntilStopped() {
        List<BDLocation> points = new ArrayList<>();
        List<Long> times = new ArrayList<>();
        r smoother = new r();
        smoother.a(1000);
        smoother.a(location -> {
            points.add(location);
            times.add(SystemClock.uptimeMillis());
        });
        // The test expects c() to be true once the value and callback are set, even before any fix
        // arrives.
        assertTrue(smoother.c());
        smoother.a(fix(30.0, 114.0));
        steps(1);
        BDLocation latest = fix(30.01, 114.02);
        smoother.a(latest);
        steps(7);

        // Reports at least 1000 ms apart give room for three or four within the 3600 ms the test
        // runs; three is the minimum accepted.
        assertTrue(points.size() >= 3);
        double previous = 30.0;
        for (int n = 0; n < points.size(); n++) {
            BDLocation point = points.get(n);
            // The callback must receive a separate object, never the fix instance passed in.
            assertNotSame(latest, point);
            // Latitudes must rise and stay strictly between the first fix and the latest, so no
            // point reaches the target.
            assertTrue(point.getLatitude() > previous && point.getLatitude() < 30.01);
            // The latest fix moved 0.01 in latitude and 0.02 in longitude, so a point on the
            // straight path has twice the offset in longitude, e.g. latitude 30.005 pairs with
            // longitude 114.01.
            assertEquals(2 * (point.getLatitude() - 30.0), point.getLongitude() - 114.0, 1e-9);
            previous = point.getLatitude();
            if (n > 0) {
                // uptimeMillis follows the looper clock under Robolectric, so this measures
                // simulated time between callbacks.
                assertTrue(times.get(n) - times.get(n - 1) >= 1000);
            }
        }

        smoother.a();
        assertFalse(smoother.c());
        int reported = points.size();
        smoother.a(fix(30.02, 114.04));
        steps(5);
        // Five more steps (2250 ms) after stopping must leave the count unchanged.
        assertEquals(reported, points.size());
    }
}
