/*
 * A mutable holder for one game-data report: the report kind, account, server, role, VIP level,
 * guild, currency and two role timestamps. uid has a setter but no getter. Numeric fields default
 * to 0 and strings to null until set.
 */
package com.wt.sdk;

/**
 * 上报的游戏数据
 */
public class UserExtraData {
    /**
     * Nothing limits the value to 1 through 5; any int is stored.
     */
    private int dataType; // 1 选择服务器，2 创建角色，3 进入游戏，4 等级变化，5 退出游戏
    private String uid; // 账号id
    /**
     * An int here, while PayParams keeps serverId as a String.
     */
    private int serverID; // 服务器id
    private String serverName; // 服务器名称
    private String roleID; // 角色id
    private String roleName; // 角色名称
    /**
     * Stored as text, so a level of 10 is kept as "10".
     */
    private String roleLevel; // 角色等级
    private int vipLevel; // vip等级
    private String legionName; // 公会名称
    private String gameGold; // 游戏币
    /**
     * Both times are stored exactly as given and default to 0 until set.
     */
    private long roleCreateTime; // 角色创建时间
    private long roleChangeTime; // 角色等级变化时间

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * Nothing in this class reads uid back.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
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

    public int getVipLevel() {
        return vipLevel;
    }

    /**
     * An int, unlike the String vip in PayParams.
     */
    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getLegionName() {
        return legionName;
    }

    public void setLegionName(String legionName) {
        this.legionName = legionName;
    }

    public String getGameGold() {
        return gameGold;
    }

    public void setGameGold(String gameGold) {
        this.gameGold = gameGold;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public long getRoleChangeTime() {
        return roleChangeTime;
    }

    public void setRoleChangeTime(long roleChangeTime) {
        this.roleChangeTime = roleChangeTime;
    }
}
