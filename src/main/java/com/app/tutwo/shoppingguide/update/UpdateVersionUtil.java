/*
 * Shows a new-version dialog built from a VersionBean: the title carries the version and the body
 * its description. "立即更新" opens the download URL through an ACTION_VIEW intent.
 */
package com.app.tutwo.shoppingguide.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.tutwo.shoppingguide.bean.VersionBean;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;

/**
 * 版本更新提示：调用方比较过 version/info/current 返回的 serialNumber 后调用。
 * “立即更新”把下载地址交给系统（浏览器/下载器）下载安装；强制更新（mandatoryUpdate 为 "1"）时不能取消。
 */
public class UpdateVersionUtil {

    public static void showDialog(final Context context, final VersionBean versionBean) {
        // Only the exact string "1" counts as mandatory; null or any other value leaves the dialog
        // cancelable and adds a "以后再说" button.
        boolean mandatory = "1".equals(versionBean.getMandatoryUpdate());
        AlertDialog dialog = new AlertDialog(context).builder()
                .setTitle("发现新版本 " + versionBean.getVersion())
                .setMsg(versionBean.getDescript())
                .setCancelable(!mandatory)
                .setPositiveButton("立即更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(versionBean.getDownloadUrl()));
                        // NEW_TASK allows starting from a Context that is not an Activity, such as
                        // the application context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
        // Mandatory dialogs get neither a negative button nor cancel, so they offer no "later"
        // choice.
        if (!mandatory) {
            dialog.setNegativeButton("以后再说", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        dialog.show();
    }
}
