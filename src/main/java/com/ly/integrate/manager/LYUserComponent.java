/*
 * Lazily created singleton that forwards user-account operations (login, account switch,
 * extra-data submission, exit, float visibility, data setting, anti-addiction) to a LYUserAdapter
 * obtained from ComponentFactory. The no-argument init() must run first to fetch the adapter;
 * until it has, or if the factory returned null, each forwarding method checks the adapter and
 * silently does nothing.
 */
package com.ly.integrate.manager;

import android.app.Activity;

import com.ly.integrate.ComponentFactory;
import com.ly.integrate.adapter.LYUserAdapter;
import com.ly.integrate.bean.SubmitExtraDataParams;

/**
 * 登录组件入口   调用接口
 */
public class LYUserComponent {

    /**
     * Created on the first getInstance call and reused for the rest of the process.
     */
    private static LYUserComponent instance;

    /**
     * Assigned only by init(); while null, every forwarding method below returns without effect.
     */
    private LYUserAdapter adapter;

    private LYUserComponent() {
    }

    public static LYUserComponent getInstance() {
        if (instance == null) {
            instance = new LYUserComponent();
        }
        return instance;
    }

    /**
     * Replaces any earlier adapter with the factory's component for key 0, cast to LYUserAdapter.
     */
    public void init() {
        ComponentFactory factory = ComponentFactory.getInstance();
        this.adapter = ((LYUserAdapter) factory
                .initComponent(0));
    }


    /**
     * Separate from init(): this hands the Activity to the adapter's own init and needs init() to
     * have run first.
     */
    public void init(Activity act) {
        if (adapter != null) {
            adapter.init(act);
        }
    }


    public void login(Activity act, String screen) {
        if (adapter != null) {
            adapter.login(act, screen);
        }
    }


    public void switchAccount(Activity act) {
        if (adapter != null) {
            adapter.switchAccount(act);
        }
    }


    public void submitExtraData(Activity act, SubmitExtraDataParams params) {
        if (adapter != null) {
            adapter.submitExtraData(act, params);
        }
    }


    public void exit(Activity act) {
        if (adapter != null) {
            adapter.exit(act);
        }
    }


    public void setFloatVisible(boolean isShow) {
        if (adapter != null) {
            adapter.setFloatVisible(isShow);
        }
    }


    public void setData(Activity act, SubmitExtraDataParams params) {
        if (adapter != null) {
            adapter.setData(act, params);
        }
    }


    public void AntiAddiction(Activity act){
        if (adapter!=null){
            adapter.AntiAddiction(act);
        }
    }
}
