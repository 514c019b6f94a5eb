/*
 * Carries the player's server and role details, a guild name, a pass-through string and an integer
 * submit type for reporting. Every field except submitType is a string with no checks, and
 * submitType defaults to 0. toString renders all of it as one semicolon-separated line for
 * logging.
 */
package com.ly.integrate.bean;

/**
 * 角色信息实体类.
 */
public class SubmitExtraDataParams {
    /**
     * 游戏服务器的唯一ID
     */
    private String serverId;

    /**
     * 游戏服务器的名字
     */
    private String serverName;

    /**
     * 玩家角色的唯一标识
     */
    private String roleId;
    /**
     * 玩家角色的名字
     */
    private String roleName;
    /**
     * 玩家的角色等级
     */
    private String roleLevel;

    /**
     * 玩家的vip等级
     */
    private String roleVIPLevel;

    /**
     * 玩家的游戏内余额
     */
    private String roleBalance;

    /** 玩家所属帮派 **/
    private String society;

    /** 透传字段 **/
    private String rExInfo;

    /**
     * 提交类型
     */
    private int submitType;



    /**
     * Null until set; toString then prints the word null for it.
     */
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

    /**
     * The balance is text, so this class applies no arithmetic or range check to it.
     */
    public String getRoleBalance() {
        return roleBalance;
    }

    public void setRoleBalance(String roleBalance) {
        this.roleBalance = roleBalance;
    }

    /**
     * rExInfo is stored as given and is otherwise only read back by toString.
     */
    public String getrExInfo() {
        return rExInfo;
    }

    public void setrExInfo(String rExInfo) {
        this.rExInfo = rExInfo;
    }



    public String getSociety() {
        return society;
    }

    public void setSociety(String society) {
        this.society = society;
    }

    /**
     * Any int is accepted; what each submitType number means is left to the callers.
     */
    public int getSubmitType() {
        return submitType;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    /**
     * Includes every field, with unset strings printed as null. For example, serverId s1 and
     * submitType 2 with nothing else set gives
     * serverId:s1;serverName:null;roleId:null;...;rExInfo:null;submitType:类型2.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("serverId:" + serverId).append(";serverName:" + serverName)
                .append(";roleId:" + roleId).append(";roleName:" + roleName)
                .append(";roleLevel:" + roleLevel)
                .append(";roleVIPLevel:" + roleVIPLevel)
                .append(";roleBalance:" + roleBalance)
                .append(";society:" + society)
                .append(";rExInfo:" + rExInfo)
                .append(";submitType:" + "类型" +submitType);
        return sb.toString();
    }

}
