/*
 * Parses a payment-methods JSON response and orders the methods by their sort field. It fills the
 * pay-type ListView through a PayAdapter and attaches a PayTypeClickListener to the list. On
 * result 1, the method with the lowest sort becomes the default pay type. On result 0, the pay
 * type is cleared and a failure toast is shown. Malformed JSON shows a separate toast.
 */
package com.telmerel.sdk.view;

import android.app.Activity;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.telmerel.sdk.Adapter.PayAdapter;
import com.telmerel.sdk.bean.PayTypeBean;
import com.obdelix.game.lib.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载支付类型的线程
 */
class PayTypeLoader implements Runnable {
    final PayTypeCallback owner;
    private final String response;
    private final Activity activity;

    PayTypeLoader(PayTypeCallback owner, String response, Activity activity ){
        this.owner = owner;
        this.response = response;
        this.activity=activity;
    }

    @Override
    public void run() {
        try {
            JSONObject obj = new JSONObject(response);
            // optInt gives 0 when result is absent or not numeric, so a missing field takes the
            // failure branch. Any value other than 0 or 1 leaves the list and the pay type
            // untouched.
            int result = obj.optInt("result");
            String datas = obj.optString("datas");
            if (1 == result) {
                Log.e("19you", datas);
                JSONArray jsonArray = new JSONArray(datas);
                final ArrayList<PayTypeBean> arrayList = new ArrayList<PayTypeBean>();
                final int arrayLength = jsonArray.length();
                final HashMap<Integer, PayTypeBean> PayTypeMap = new HashMap<Integer, PayTypeBean>();
                // Sort keys are stored here in parse order and sorted on their own. The map then
                // turns each key back into its bean, which requires every sort value in the
                // response to be distinct.
                final int PayTypeSortInt[] = new int[arrayLength];
                for (int i = 0; i < arrayLength; i++) {
                    JSONObject objJson = (JSONObject) jsonArray.get(i);

                    final PayTypeBean bean = new PayTypeBean();
                    bean.setId(objJson.optString("id"));
                    bean.setType(objJson.optString("code"));
                    bean.setName(objJson.optString("name"));
                    bean.setIconurl(objJson.optString("icon"));
                    int sortInt = objJson.optInt("sort");
                    PayTypeSortInt[i] = sortInt;
                    PayTypeMap.put(sortInt, bean);  //以sort为key把支付类型作为value
                }

                //冒泡排序 PayTypeSortInt
                for (int i = 0; i < arrayLength - 1; i++) {
                    //内层循环：每一趟具体比较的次数
                    for (int j = 0; j < (arrayLength - 1) - i; j++) {
                        // Ascending bubble sort. For example, sorts [3,1,2] become [1,2,3]: the
                        // first pass swaps 3 past 1 and then past 2, and the second pass makes no
                        // swap.
                        if (PayTypeSortInt[j] > PayTypeSortInt[j + 1]) {
                            //中间交换
                            int b = PayTypeSortInt[j];
                            PayTypeSortInt[j] = PayTypeSortInt[j + 1];
                            PayTypeSortInt[j + 1] = b;
                        }
                    }
                }

                for (int i = 0; i < arrayLength; i++) { //遍历已排序过的PayTypeSortInt
                    final PayTypeBean payTypeBean = PayTypeMap.get(PayTypeSortInt[i]);
                    arrayList.add(payTypeBean); //把value--》payTypeBean按排序存入arrayList
                    // The bean at index 0 has the smallest sort (sort 1 in the example above). It
                    // becomes the default pay type before the adapter is built, so PayAdapter
                    // receives it as the current selection.
                    if (i == 0) {
                        owner.getActivity().setPayType(payTypeBean.getType());
                    }
                }
                final ListView listView = (ListView) owner.getActivity().findViewById(ResourceUtil.getId(owner.getActivity().context, "ycx_paytype_listView"));    //找到listView布局
                final PayAdapter payAdapter = new PayAdapter(owner.getActivity().context, owner.getActivity().getPayType(), arrayList);
                listView.setAdapter(payAdapter);
                // Passing PayTypeLoader.this lets the listener reach owner later to change the
                // selection.
                listView.setOnItemClickListener(new PayTypeClickListener(PayTypeLoader.this,listView,activity));    //对每一项设置点击监听
            } else if (result == 0) {
                // A failed lookup stores an empty string rather than null as the pay type.
                owner.getActivity().setPayType("");
                Toast.makeText(owner.getActivity().context, "获取支付方式失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Any JSONException from parsing response or datas, or from reading an array entry,
            // lands here, and the list is left unpopulated.
            e.printStackTrace();
            Toast.makeText(owner.getActivity().context, "json数据异常", Toast.LENGTH_SHORT).show();
        }
    }
}
