/*
 * Receives a payment's outcome: the order id once the order is placed, then success, failure or
 * cancel.
 */
package com.ly.integrate.callback;

/**
 * 支付结果回调
 */
public interface GamePayCallBack {

    /**
     * 下单成功，返回LY订单号
     */
    void payTransactionId(String transactionId);

    void paySuccess();

    void payFail();

    void payCancel();
}
