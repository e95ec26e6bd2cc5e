/*
 * Plain public-field holder that AwLoginExtInterface.updateAiHelperUserInfo receives; nothing here
 * checks or defaults any field.
 */
package com.q1.sdk.united.server.data;

/**
 * 联运客服的用户信息（交给联运扩展）
 */
public class UserConfig {
    public String userTag;
    public String nickName;
    public String roleId;
    public String serverId;
    public String customJson;
}
