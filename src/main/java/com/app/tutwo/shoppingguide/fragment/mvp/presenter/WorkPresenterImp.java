/*
 * Presenter that builds its own model and passes itself as that model's callback, so a getData
 * call leads straight back into OnSuccess or OnFailed on the same thread. onDetach drops the view
 * reference.
 */
package com.app.tutwo.shoppingguide.fragment.mvp.presenter;

import com.app.tutwo.shoppingguide.fragment.mvp.mode.WorkMode;
import com.app.tutwo.shoppingguide.fragment.mvp.mode.WorkModeImpl;
import com.app.tutwo.shoppingguide.fragment.mvp.view.WorkBenchView;

public class WorkPresenterImp implements WorkPresenter,WorkPresenter.OnListenterCallBack{

    private WorkBenchView mView;
    private WorkMode mMode;

    public WorkPresenterImp(WorkBenchView mView) {
        this.mView = mView;
        mMode = new WorkModeImpl();
    }

    @Override
    public void getData() {
        mMode.getData(this);
    }

    @Override
    public void onDetach() {
        // After this, mView is null, so any callback code that touches the view must check it
        // first.
        mView = null;
    }

    @Override
    public void OnSuccess() {

    }

    @Override
    public void OnFailed() {

    }
}
