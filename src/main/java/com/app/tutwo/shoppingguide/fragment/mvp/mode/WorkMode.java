/*
 * Model contract: fetch data and report the outcome through a presenter callback.
 */
package com.app.tutwo.shoppingguide.fragment.mvp.mode;

import com.app.tutwo.shoppingguide.fragment.mvp.presenter.WorkPresenter;

public interface WorkMode {

    void getData(WorkPresenter.OnListenterCallBack callBack);

}
