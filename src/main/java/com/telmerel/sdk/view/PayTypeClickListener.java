/*
 * Handles a tap on a payment-method row. Each attached row's check icon is reset to unchecked,
 * then the tapped row's icon is set to checked. The row's label text becomes the selected pay type
 * on the activity reached through the loader's owner.
 */
package com.telmerel.sdk.view;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdelix.game.lib.util.ResourceUtil;

/**
 * 支付类型点击事件
 */
class PayTypeClickListener implements AdapterView.OnItemClickListener {
    /**
     * Kept so the listener can reach loader.owner when a row is tapped.
     */
    final PayTypeLoader loader;
    private final ListView listView;
    private final Activity activity;

    PayTypeClickListener(PayTypeLoader loader, ListView listView, Activity activity){
        this.loader = loader;
        this.listView=listView;
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        int count = listView.getChildCount();
        for (int i = 0; i < count; i++) {
            final View childAt = listView.getChildAt(i);    //初始化所有ImgPayTyep
            final ImageView img_check_all = (ImageView) childAt.findViewById(ResourceUtil.getId(activity, "ycx_iv_check_item"));
            img_check_all.setImageResource(ResourceUtil.getDrawableId(activity, "ycx_img_pay_nocheck"));
        }
        // The tapped row is checked after the reset loop; checking it earlier would let the loop
        // uncheck it again.
        final ImageView img_check = (ImageView) view.findViewById(ResourceUtil.getId(activity, "ycx_iv_check_item"));
        img_check.setImageResource(ResourceUtil.getDrawableId(activity, "ycx_img_pay_check"));

        final TextView tv_paytype = (TextView) view.findViewById(ResourceUtil.getId(activity, "ycx_tv_paytype_item"));
        // The selection is the text shown in the row's paytype TextView, not a value taken from
        // the adapter's data.
        loader.owner.getActivity().setPayType(tv_paytype.getText().toString());
        // showPayType runs only when the stored pay type reads back non-null.
        if (loader.owner.getActivity().getPayType() != null) {
            loader.owner.getActivity().showPayType();
        }
        Log.e("19you", "payType = " + loader.owner.getActivity().getPayType());
    }
}
