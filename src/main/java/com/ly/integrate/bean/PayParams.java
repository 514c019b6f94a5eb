/*
 * Carries one purchase from the game into the pay flow: product, amount, server and role fields,
 * plus two pass-through strings. Every value except count is a string, with no checks or
 * conversion. PayOrderCallback fills orderId and oExInfo from the server's order reply before it
 * hands this object to LYPayComponent.
 */
package com.ly.integrate.bean;

/**
 * 支付参数实例.
 */
public class PayParams {
    /**
     * 订单号
     */
    private String orderId;

    /**
     * 商品ID
     */
    private String productId;

    /**
     * 商品名
     */
    private String productName;

    /**
     * 描述
     */
    private String productDesc;

    /**
     * 游戏币数量
     */
    private String money;

    /**
     * 游戏币单位
     */
    private String coinType;
    /** 透传字段，会在支付结果通知时原样通知 **/
    private String oExInfo;

    /**
     * 区服代号
     */
    private String serverId;

    /** 区服名 **/
    private String serverName;

    /**
     * 角色代号
     */
    private String roleId;

    /**
     * 角色名
     */
    private String roleName;

    /**
     * 角色等级
     */
    private String roleLevel;

    /**
     * 角色VIP等级
     */
    private String roleVIPLevel;

    /**
     * 角色余额
     */
    private String roleBalance;

    /**
     * 宗族
     */
    private String roleParty;

    /** 游戏币兑换人民币的汇率,10金币=1元，该兑换比例为10 **/
    private String exchangeRate;

    /** 透传字段 **/
    private String rExInfo;
    /**
     * 购买物品数量.
     */
    private int count;

    /**
     * Null until an order reply arrives, unless the caller sets it first.
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * Receives the server transactionId on a code 200 order reply; toString labels this value
     * transactionId.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * The amount is kept as text and is never parsed here; coinType names its unit.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }



    /**
     * count defaults to 0 when it is never set.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getoExInfo() {
        return oExInfo;
    }

    /**
     * Overwritten by the oExInfo string from the order reply, so any value the game set before
     * ordering is replaced on success.
     */
    public void setoExInfo(String oExInfo) {
        this.oExInfo = oExInfo;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleVIPLevel() {
        return roleVIPLevel;
    }

    public void setRoleVIPLevel(String roleVIPLevel) {
        this.roleVIPLevel = roleVIPLevel;
    }

    public String getRoleBalance() {
        return roleBalance;
    }

    public void setRoleBalance(String roleBalance) {
        this.roleBalance = roleBalance;
    }

    public String getRoleParty() {
        return roleParty;
    }

    public void setRoleParty(String roleParty) {
        this.roleParty = roleParty;
    }

    /**
     * Kept as text: with 10 coins per yuan the value is "10", and nothing in this class parses it
     * or applies it to money.
     */
    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    /**
     * rExInfo is a pass-through separate from oExInfo; this class never copies one into the other.
     */
    public String getrExInfo() {
        return rExInfo;
    }

    public void setrExInfo(String rExInfo) {
        this.rExInfo = rExInfo;
    }

    public String getCoinType() {
        return coinType;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    /**
     * Builds a semicolon-separated summary for logging, such as
     * transactionId:null;productId:p1;productName:null;money:6;count:0;... with unset fields
     * printed as null. productDesc, serverName, roleVIPLevel, roleBalance, roleParty and
     * exchangeRate are left out of it.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("transactionId:" + orderId)
                .append(";productId:" + productId)
                .append(";productName:" + productName)
                .append(";money:" + money).append(";count:" + count)
                .append(";oExInfo:" + oExInfo)
                .append(";serverId:" + serverId)
                .append(";roleId:" + roleId).append(";roleName:" + roleName)
                .append(";roleLevel:" + roleLevel)
                .append(";rExInfo:" + rExInfo)
                .append(";coinType:" + coinType);
        return sb.toString();
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }
}
