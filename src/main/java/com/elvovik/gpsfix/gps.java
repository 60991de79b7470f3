/*
 * Keeps the GPS provider delivering location updates while the service runs, optionally holding a
 * partial wake lock. onCreate reads the "active_gps" preferences: "wake_lock" decides whether the
 * lock is taken, and "work_mode" picks the update interval and distance. Received fixes and
 * provider events are ignored. onDestroy releases the lock and removes the listener registered in
 * onCreate.
 */
package com.elvovik.gpsfix;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;

/*
Service that keeps GPS active, with the update rate taken from the settings
 */



public class gps extends Service implements LocationListener{

    public IBinder onBind(Intent intent)
    {
        // Returning null means clients cannot bind; the service runs only when started.
        return null;
    }
    /**
     * Stays null unless "wake_lock" was true at creation, hence the null check in onDestroy.
     */
    protected PowerManager.WakeLock mWakeLock;


    @Override
    public void onCreate()
    {
        // Multi-process mode, so values written by another process are reread here.
        SharedPreferences settings = getSharedPreferences("active_gps", Context.MODE_MULTI_PROCESS);
        if (settings.getBoolean("wake_lock", false))
        {
            PowerManager powerManager = (PowerManager)getSystemService("power");
            // A partial wake lock keeps the CPU running while the screen may turn off.
            mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ActiveGPS");
            mWakeLock.acquire();
        }
        LocationManager lm = (LocationManager) getSystemService("location");
        // A missing key gives mode 1, the 5000 ms / 50 m setting.
        int refreshRate = settings.getInt("work_mode", 1);
        switch (refreshRate) {
            case 2:
                // Slowest mode: 60 s minimum interval, 1000 m minimum distance.
                lm.requestLocationUpdates("gps", 60000, 1000.0f, this);
                break;
            case 0:
                // Fastest mode: 1 s and 10 m.
                lm.requestLocationUpdates("gps", 1000, 10.0f, this);
                break;
            case 1:
            // Any unrecognised mode value falls back to the mode 1 rate.
            default:
                lm.requestLocationUpdates("gps", 5000, 50.0f, this);
                break;
        }
    }

    @Override
    public void onDestroy()
    {
        // Only releases a lock that is still held.
        if (mWakeLock != null && mWakeLock.isHeld())
            mWakeLock.release();
        LocationManager lm = (LocationManager)getSystemService("location");
        if (null != lm)
            lm.removeUpdates(this);
        stopService(new Intent(this, gps.class));
        super.onDestroy();
    }

    /**
     * Empty callbacks: fixes and status changes are not stored or forwarded.
     */
    public void onLocationChanged(Location location) {}
    public void onStatusChanged(String s, int i, Bundle bundle) {}
    public void onProviderEnabled(String s) {}
    public void onProviderDisabled(String s) {}

}
