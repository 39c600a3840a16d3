package com.app.tutwo.shoppingguide.zxing.activity;

/**
 * 收银、发货、会员、商品查询等页面用的扫码入口：与 CaptureNewActivity 是同一个扫码页
 * （视图绑定沿用父类的 CaptureNewActivity_ViewBinding），结果同样是 qr_scan_result 和 goodsNo
 */
public class CaptureActivity extends CaptureNewActivity {
}
