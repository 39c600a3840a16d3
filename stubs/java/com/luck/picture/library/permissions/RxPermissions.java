/*
 * Stand-in for PictureSelector 2.x's com.luck.picture.library.permissions.RxPermissions, which no registry here
 * serves. ui/v2/fragment/FragmentComplete calls new RxPermissions(activity).request(permissions...) and subscribes
 * to the rx2 Observable<Boolean>. It answers from the real permission state of the activity: true when every
 * permission is granted. It shows no system dialog and asks for nothing.
 */
package com.luck.picture.library.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission)
                            != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
                return true;
            }
        });
    }
}
