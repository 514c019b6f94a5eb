/*
 * Supplies an AdapterView with a list of payment types. Each row shows the type's name and an
 * image that is checked when the bean's type equals the payType fixed at construction, and
 * unchecked otherwise. Layout, view and drawable ids are looked up by name through ResourceUtil.
 */
package com.telmerel.sdk.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmerel.sdk.bean.PayTypeBean;
import com.obdelix.game.lib.util.ResourceUtil;

import java.util.ArrayList;

/**
 * 支付类型列表
 */
public class PayAdapter extends BaseAdapter {
    private final Context context;
    private final String payType;
    private final ArrayList<PayTypeBean> list;

    public PayAdapter(Context context, String payType, ArrayList<PayTypeBean> list) {
        this.context = context;
        this.payType = payType;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids stay stable only while the list is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused and only their text and image are reset, so every bound value
        // must be set on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "ycx_item_paytype"), parent, false);
        }
        final PayTypeBean bean = list.get(position);
        final TextView tv_paytype = (TextView) convertView.findViewById(ResourceUtil.getId(context, "ycx_tv_paytype_item"));
        tv_paytype.setText(bean.getName());
        final ImageView img_check = (ImageView) convertView.findViewById(ResourceUtil.getId(context, "ycx_iv_check_item"));
        // Each bean needs a non-null type, because equals is called on it.
        img_check.setImageResource(ResourceUtil.getDrawableId(context,
                bean.getType().equals(payType) ? "ycx_img_pay_check" : "ycx_img_pay_nocheck"));
        return convertView;
    }
}
