/*
 * A plain mutable holder for one purchase: product, amount, account, role, server, guild and a
 * free extension string. Only money and roleLevel are ints, and both default to 0; every String
 * field is null until set. PayTask reads the money, product, role, server and extension fields
 * when it builds an order.
 */
package com.wt.sdk;

/**
 * 支付参数
 */
public class PayParams {
    private String productId; // 商品id
    private String productName; // 商品名称
    private String productDesc; // 商品描述
    /**
     * Stored in the smallest currency unit, so an amount of 6.00 is set as 600.
     */
    private int money; // 金额（分）
    private String puId; // 账号id
    private String roleId; // 角色id
    private String roleName; // 角色名称
    private int roleLevel; // 角色等级
    /**
     * Kept as a String here, while UserExtraData keeps the server id as an int.
     */
    private String serverId; // 服务器id
    private String serverName; // 服务器名称
    /**
     * Kept as text here, unlike the int vipLevel in UserExtraData.
     */
    private String vip; // vip等级
    private String partyName; // 公会名称
    private String gameGold; // 游戏币余额
    private String extension; // 透传参数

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

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getMoney() {
        return money;
    }

    /**
     * There is no range check, so zero or negative amounts are stored as given.
     */
    public void setMoney(int money) {
        this.money = money;
    }

    public String getPuId() {
        return puId;
    }

    public void setPuId(String puId) {
        this.puId = puId;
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

    public int getRoleLevel() {
        return roleLevel;
    }

    /**
     * An int here, while UserExtraData keeps the level as a String.
     */
    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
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

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getGameGold() {
        return gameGold;
    }

    public void setGameGold(String gameGold) {
        this.gameGold = gameGold;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
