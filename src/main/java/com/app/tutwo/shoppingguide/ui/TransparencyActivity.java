/*
 * Hosts a TripFragment in a window without a title bar and passes the fragment's choice back to
 * the caller. When the fragment calls selectResult, the chosen position goes back with result code
 * 10 and the activity closes.
 */
package com.app.tutwo.shoppingguide.ui;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.fragment.TripFragment;

public class TransparencyActivity extends BaseActivity implements TripFragment.OnselcteResultListenter {
    @Override
    protected int getContentView() {
        return R.layout.pop_trip_type_layout;
    }

    @Override
    protected void initWindow() {
        // Window features must be requested before any content view is added, otherwise Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.content,new TripFragment());
        ft.commit();
    }

    @Override
    public void selectResult(int position) {
        Intent intent = new Intent();
        // The key is spelled "postion", and the caller must read the extra under exactly this
        // spelling.
        intent.putExtra("postion",position);
        setResult(10,intent);
        finish();
    }
}
