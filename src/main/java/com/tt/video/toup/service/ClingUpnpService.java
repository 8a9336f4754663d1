/*
 * Owns one UPnP stack, created in onCreate and shut down in onDestroy, and lends its registry and
 * control point to clients that bind and fetch the service through LocalBinder. Both getters go
 * through the stack field, so they are usable only between onCreate and onDestroy.
 */
package com.tt.video.toup.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.UpnpServiceImpl;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

/**
 * Runs the UPnP stack for as long as a screen is bound to it; bound screens reach it through
 * LocalBinder.
 */
public class ClingUpnpService extends Service {
    private final IBinder mBinder = new LocalBinder();
    private UpnpService mUpnpService;

    @Override
    public void onCreate() {
        super.onCreate();
        // Built here and not on bind, so every bound client shares this one stack for the
        // service's whole life.
        mUpnpService = new UpnpServiceImpl();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        mUpnpService.shutdown();
        super.onDestroy();
    }

    public Registry getRegistry() {
        return mUpnpService.getRegistry();
    }

    public ControlPoint getControlPoint() {
        return mUpnpService.getControlPoint();
    }

    public class LocalBinder extends Binder {
        /**
         * Hands back the outer service object itself, which only works for clients running in the
         * same process.
         */
        public ClingUpnpService getService() {
            return ClingUpnpService.this;
        }
    }
}
