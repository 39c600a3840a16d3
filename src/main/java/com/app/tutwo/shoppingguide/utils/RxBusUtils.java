/*
 * A process-wide event bus keyed by tag. Each register call adds a new PublishSubject under its
 * tag and returns it, post sends the content to every subject under that tag, and unregister
 * removes one subject. One lock on the instance guards the tag map, so register, unregister and
 * the lookup in post never see it half-changed. The content is passed on unchecked; clazz only
 * sets the generic type of the returned stream.
 */
package com.app.tutwo.shoppingguide.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * 按tag收发事件的RxBus：register得到事件流，post发给该tag的所有订阅者
 */
public class RxBusUtils {

    private static RxBusUtils instance;

    /**
     * One list per tag and one subject per register call; a tag with no subjects left is removed.
     */
    private final Map<Object, List<Subject>> subjectMapper = new HashMap<>();

    private RxBusUtils() {
    }

    public static synchronized RxBusUtils get() {
        if (instance == null) {
            instance = new RxBusUtils();
        }
        return instance;
    }

    /**
     * 注册tag，返回该tag上类型为clazz的事件流
     */
    public synchronized <T> Observable<T> register(Object tag, Class<T> clazz) {
        List<Subject> subjectList = subjectMapper.get(tag);
        if (subjectList == null) {
            subjectList = new ArrayList<>();
            subjectMapper.put(tag, subjectList);
        }
        // A PublishSubject gives subscribers only the events posted after they subscribe.
        Subject<T, T> subject = PublishSubject.create();
        subjectList.add(subject);
        return subject;
    }

    /**
     * 取消注册
     */
    public synchronized void unregister(Object tag, Observable observable) {
        List<Subject> subjects = subjectMapper.get(tag);
        if (subjects != null) {
            // This needs the exact observable that register returned. Once the last subject goes,
            // the tag is dropped and post returns early for it.
            subjects.remove(observable);
            if (subjects.isEmpty()) {
                subjectMapper.remove(tag);
            }
        }
    }

    /**
     * 向tag的所有订阅者发送事件
     */
    @SuppressWarnings("unchecked")
    public void post(Object tag, Object content) {
        List<Subject> subjects;
        synchronized (this) {
            List<Subject> list = subjectMapper.get(tag);
            if (list == null) {
                return;
            }
            // The copy lets subscribers run outside the lock, so they can register or unregister
            // while events are going out.
            subjects = new ArrayList<>(list);
        }
        for (Subject subject : subjects) {
            subject.onNext(content);
        }
    }
}
