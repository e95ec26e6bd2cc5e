/*
 * Extends Result with the user info from an account-binding query and a flag saying whether
 * binding is allowed. Both are plain fields that are set and read through accessors.
 */
package com.q1.sdk.business.abroad.entity;

import com.q1.sdk.common.data.Result;

/**
 * 管理账号返回信息
 */
@Deprecated
public class BindingResult extends Result {

    public BindingResult(){
    }

	public UserInfo getUserInfo() {
		return mUserInfo;
	}

	public boolean isCanBinding() {
		return mCanBinding;
	}

	public void setCanBinding(boolean canBinding) {
		mCanBinding = canBinding;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.mUserInfo = userInfo;
	}

	private UserInfo mUserInfo;

	private boolean mCanBinding;

}
