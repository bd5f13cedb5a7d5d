package com.prisatro.call_base.actionbarcompat2;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.prisatro.call_base.activity.BaseActivity;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * Action-bar activity whose members the app component injects in onCreate; its support fragments
 * are injected through the injector the component gives it.
 */
public abstract class DaggerActionBarActivityBase extends BaseActivity implements HasSupportFragmentInjector {

    DispatchingAndroidInjector<Fragment> supportFragmentInjector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before super.onCreate, so the injected members are there for the subclass's onCreate.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return supportFragmentInjector;
    }
}
