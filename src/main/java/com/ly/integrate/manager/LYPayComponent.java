/*
 * A lazily created singleton that forwards pay requests to the adapter the ComponentFactory builds
 * for type 1. init must run first, because pay silently drops requests while no adapter is set.
 */
package com.ly.integrate.manager;

import com.ly.integrate.ComponentFactory;
import com.ly.integrate.adapter.LYPayAdapter;
import com.ly.integrate.bean.PayParams;

/**
 * 支付组件入口   调用接口
 */
public class LYPayComponent {

    private static LYPayComponent instance;

    private LYPayAdapter adapter;

    private LYPayComponent() {
    }

    public static LYPayComponent getInstance() {
        if (instance == null) {
            instance = new LYPayComponent();
        }
        return instance;
    }

    public void init() {
        ComponentFactory factory = ComponentFactory.getInstance();
        // A null result from the factory passes the cast and simply leaves pay a no-op.
        this.adapter = ((LYPayAdapter) factory
                .initComponent(1));
    }


    public void pay(PayParams params) {
        if (adapter != null) {
            adapter.pay(params);
        }
    }
}
