/*
 * Builds a countdown stream that ticks once per second and delivers on the main thread.
 */
package com.app.tutwo.shoppingguide.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 倒计时
 */
public class TimeDownUtils {

    /**
     * 从time秒开始每秒发出剩余秒数，直到0，在主线程回调
     */
    public static Observable<Long> rxcountdown(final int time) {
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long passed) {
                        // interval emits 0, 1, 2… starting at once, so time = 3 gives 3, 2, 1, 0.
                        // take(time + 1) ends the stream after the 0: four items over three
                        // seconds.
                        return time - passed;
                    }
                })
                .take(time + 1)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
