package com.brasabex.bishe.common.event;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * 应用内唯一的事件总线（otto）。Subscribers mark their methods with @Subscribe and receive the
 * events of that class while registered. Posts may come from any thread.
 */
public class EventBus {

    private static final EventBus instance = new EventBus();

    private final Bus bus = new Bus(ThreadEnforcer.ANY);

    public static EventBus getInstance() {
        return instance;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
