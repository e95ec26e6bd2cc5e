/*
 * Extends Result with the logged-in UserInfo and an int login type, both filled through setters.
 * toString embeds the UserInfo's own toString output, which is that object's Gson JSON.
 */
package com.q1.sdk.business.abroad.entity;

import com.q1.sdk.common.data.Result;

/**
 * 登录结果
 */
@Deprecated
public class LoginResult extends Result {

	private UserInfo mUserInfo;

	/**
	 * 登录类型
	 */
	private int mLoginType;

	public int getLoginType() {
		return mLoginType;
	}

	/**
	 * mUserInfo用户信息
	 */
	public UserInfo getUserInfo() {
		return mUserInfo;
	}

	public void setLoginType(int loginType) {
		this.mLoginType = loginType;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.mUserInfo = userInfo;
	}

	@Override
	public String toString() {
		return "LoginResult{" +
				"mUserInfo=" + mUserInfo +
				", mLoginType=" + mLoginType +
				'}';
	}
}
