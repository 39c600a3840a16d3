/*
 * Presenter contract: request data, release the view, and receive model results through callbacks.
 */
package com.app.tutwo.shoppingguide.fragment.mvp.presenter;

public interface WorkPresenter {

    void getData();

    void onDetach();

    interface OnListenterCallBack {
        void OnSuccess();

        void OnFailed();
    }
}
