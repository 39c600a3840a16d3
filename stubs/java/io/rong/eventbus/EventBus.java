/*
 * Stand-in for the event bus that RongCloud IMKit 2.x ships as io.rong.eventbus.EventBus (chat kit, not served here).
 * The kit stand-in posts each sent io.rong.imlib.model.Message on it so that its open screens refresh.
 * A subscriber's public one-argument methods named onEvent (called on the posting thread) and onEventMainThread
 * (called on the main thread) receive every posted event their parameter type accepts.
 */
package io.rong.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {

    private static final EventBus defaultInstance = new EventBus();

    private final Map<Object, List<Method>> subscribers = new IdentityHashMap<Object, List<Method>>();

    public static EventBus getDefault() {
        return defaultInstance;
    }

    public synchronized void register(Object subscriber) {
        List<Method> methods = new ArrayList<Method>();
        for (Method method : subscriber.getClass().getMethods()) {
            String name = method.getName();
            if ((name.equals("onEvent") || name.equals("onEventMainThread"))
                    && method.getParameterTypes().length == 1) {
                method.setAccessible(true); // the subscriber's class itself may be not public
                methods.add(method);
            }
        }
        subscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        Map<Object, List<Method>> snapshot;
        synchronized (this) {
            snapshot = new IdentityHashMap<Object, List<Method>>(subscribers);
        }
        boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
        for (Map.Entry<Object, List<Method>> entry : snapshot.entrySet()) {
            for (Method method : entry.getValue()) {
                if (!method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                if (method.getName().equals("onEventMainThread") && !onMainThread) {
                    final Object subscriber = entry.getKey();
                    final Method target = method;
                    final Object posted = event;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            invoke(subscriber, target, posted);
                        }
                    });
                } else {
                    invoke(entry.getKey(), method, event);
                }
            }
        }
    }

    private void invoke(Object subscriber, Method method, Object event) {
        synchronized (this) {
            if (!subscribers.containsKey(subscriber)) {
                return; // unregistered before a main-thread delivery ran
            }
        }
        try {
            method.invoke(subscriber, event);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
    }
}
