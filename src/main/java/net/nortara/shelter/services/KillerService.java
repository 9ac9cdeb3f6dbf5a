package net.nortara.shelter.services;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Holds the services of both profiles while the UI lives; when the user removes the app's task,
 * it stops them.
 */
public class KillerService extends Service {

    public ShelterService main;
    public ShelterService work;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extra = intent == null ? null : intent.getBundleExtra("extra");
        if (extra != null) {
            main = ShelterService.ShelterStub.asInterface(extra.getBinder("main"));
            work = ShelterService.ShelterStub.asInterface(extra.getBinder("work"));
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        for (ShelterService service : new ShelterService[]{main, work}) {
            try {
                if (service != null) {
                    service.setEnabled(false);
                }
            } catch (RemoteException e) {
                // that profile's service is gone already
            }
        }
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
