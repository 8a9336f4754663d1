package com.tt.video.utils;

import org.greenrobot.eventbus.EventBus;

/** The one app-wide event bus: skin changes and download progress. */
public class EventBusManager {

    private static EventBusManager instance;

    private final EventBus globalEventBus = EventBus.getDefault();

    public static synchronized EventBusManager getInstance() {
        if (instance == null) {
            instance = new EventBusManager();
        }
        return instance;
    }

    public EventBus getGlobaEventBus() {
        return globalEventBus;
    }
}
