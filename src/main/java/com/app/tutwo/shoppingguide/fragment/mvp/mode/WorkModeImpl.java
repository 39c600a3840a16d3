/*
 * Model that calls OnSuccess on the given callback synchronously, before getData returns, without
 * fetching anything.
 */
package com.app.tutwo.shoppingguide.fragment.mvp.mode;

import com.app.tutwo.shoppingguide.fragment.mvp.presenter.WorkPresenter;

public class WorkModeImpl implements WorkMode {

    @Override
    public void getData(WorkPresenter.OnListenterCallBack callBack) {
        callBack.OnSuccess();
    }
}
