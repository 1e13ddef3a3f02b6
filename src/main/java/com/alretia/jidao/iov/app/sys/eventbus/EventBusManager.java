package com.alretia.jidao.iov.app.sys.eventbus;

import de.greenrobot.event.EventBus;

/**
 * The app's event bus. Subscribers register themselves and receive posted events in their
 * onEventMainThread(Event) methods on the main thread.
 */
public final class EventBusManager {

    private EventBusManager() {
    }

    /**
     * The one bus that the whole process shares.
     */
    public static EventBus global() {
        return EventBus.getDefault();
    }
}
