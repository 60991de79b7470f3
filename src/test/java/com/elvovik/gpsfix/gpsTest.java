/*
 * Robolectric tests for the gps service. Each test writes preferences to the "active_gps" store
 * and then creates the service. They check that the service registers exactly one GPS location
 * request whose interval and distance follow work_mode, and that it takes a partial wake lock
 * tagged ActiveGPS only when wake_lock is true. On destroy, the request must be removed and the
 * lock released.
 */
package com.elvovik.gpsfix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.os.PowerManager;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class gpsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A null workMode leaves the work_mode key unwritten, which exercises the service's default
     * rate.
     */
    private ServiceController<gps> start(Integer workMode, boolean wakeLock) {
        SharedPreferences.Editor editor = context.getSharedPreferences("active_gps", Context.MODE_MULTI_PROCESS)
                .edit().putBoolean("wake_lock", wakeLock);
        if (workMode != null) editor.putInt("work_mode", workMode);
        // commit writes synchronously, so the values are stored before create() starts the
        // service.
        editor.commit();
        return Robolectric.buildService(gps.class, new Intent(context, gps.class)).create();
    }

    private List<LocationRequest> requests() {
        return shadowOf((LocationManager) context.getSystemService("location")).getLocationRequests("gps");
    }

    /**
     * The zero delta makes the distance comparison exact.
     */
    private void assertRate(long millis, float meters) {
        assertEquals(1, requests().size());
        assertEquals(millis, requests().get(0).getIntervalMillis());
        assertEquals(meters, requests().get(0).getMinUpdateDistanceMeters(), 0f);
    }

    @Test
    public void startHoldsRateAndWakeLockUntilStop() {
        assertEquals("com.elvovik.gpsfix", context.getPackageName());
        assertEquals(gps.class.getName(), context.getPackageManager()
                .resolveService(new Intent(context, gps.class), 0).serviceInfo.name);
        ServiceController<gps> service = start(2, true);
        // Work mode 2 should give a 60 s interval and a 1000 m minimum distance.
        assertRate(60000, 1000f);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        assertEquals("ActiveGPS", shadowOf(lock).getTag());
        // The lock's flags are read by reflection from its mFlags field.
        assertEquals(PowerManager.PARTIAL_WAKE_LOCK, (int) ReflectionHelpers.getField(lock, "mFlags"));
        service.destroy();
        assertTrue(requests().isEmpty());
        assertFalse(lock.isHeld());
    }

    @Test
    public void workModePicksRate() {
        start(0, false);
        // Work mode 0 should give a 1 s interval and 10 m.
        assertRate(1000, 10f);
    }

    @Test
    public void unsetWorkModeFallsBackToFiveSeconds() {
        start(null, false);
        // With no work_mode stored, the expected rate is 5 s and 50 m.
        assertRate(5000, 50f);
    }

    @Test
    public void noWakeLockWhenOffAndStopStillRemovesUpdates() {
        ServiceController<gps> service = start(1, false);
        // No wake lock is created at all when wake_lock is false.
        assertNull(ShadowPowerManager.getLatestWakeLock());
        service.destroy();
        assertTrue(requests().isEmpty());
    }
}
