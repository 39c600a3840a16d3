/*
 * Part of the PictureSelector 1.x stand-in (com.luck.picture.lib), not a class of the library: a fragment without
 * a view that the picker adds to the calling activity to start the system's content picker or camera for a result
 * and hand that result back (so no activity of its own is needed). It removes itself once answered.
 */
package com.luck.picture.standin;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;

public class PickFragment extends Fragment {

    public interface Listener {
        void onResult(Activity activity, int resultCode, Intent data);
    }

    private static final String TAG = "picture_selector_pick";
    private static final int REQUEST = 1;

    private Listener listener;

    public static void start(Activity activity, Intent intent, Listener listener) {
        PickFragment fragment = new PickFragment();
        fragment.listener = listener;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        manager.executePendingTransactions();
        fragment.startActivityForResult(intent, REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = getActivity();
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (listener != null && activity != null) {
            listener.onResult(activity, resultCode, data);
        }
    }
}
