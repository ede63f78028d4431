/*
 * Mutable holder of one role report, filled through setters and read by VsgSDK.achievement, which
 * copies every field into a Bundle for the channel. Fields left unset stay null, or 0 for the two
 * ints.
 */
package app.vsg3.com.vsgsdk.model;

/**
 * 角色上报信息
 */
public class VsgAchievementModel {
    private String roleId;
    private String roleName;
    private String serverID;
    private String serverName;
    /**
     * Sent to the channel as text, so a level of 5 goes into the Bundle as "5".
     */
    private int level;
    private String openUID;
    private String roleCTime;
    private String roleLevelMTime;
    /**
     * The only field VsgSDK.achievement stores in the Bundle as an int rather than a string, so a
     * channel has to read it with getInt.
     */
    private int dataType;

    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getServerID() { return serverID; }
    public void setServerID(String serverID) { this.serverID = serverID; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public String getOpenUID() { return openUID; }
    public void setOpenUID(String openUID) { this.openUID = openUID; }
    public String getRoleCTime() { return roleCTime; }
    public void setRoleCTime(String roleCTime) { this.roleCTime = roleCTime; }
    public String getRoleLevelMTime() { return roleLevelMTime; }
    public void setRoleLevelMTime(String roleLevelMTime) { this.roleLevelMTime = roleLevelMTime; }
    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }
}
