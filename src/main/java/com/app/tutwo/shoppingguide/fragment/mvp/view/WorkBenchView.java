package com.app.tutwo.shoppingguide.fragment.mvp.view;

import com.app.tutwo.shoppingguide.base.BaseView;

/**
 * 工作台接口
 */

public interface WorkBenchView extends BaseView {


}
