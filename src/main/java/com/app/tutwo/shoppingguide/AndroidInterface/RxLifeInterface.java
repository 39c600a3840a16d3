/*
 * Declares a generic hook that returns an RxLifecycle transformer for binding streams to a
 * lifecycle.
 */
package com.app.tutwo.shoppingguide.AndroidInterface;

import com.trello.rxlifecycle.LifecycleTransformer;

public interface RxLifeInterface {
    <T> LifecycleTransformer<T> bindToLife();

}
