package com.q1.sdk.login.server.data;

import com.q1.sdk.common.data.BaseRespEntityV2;

/**
 * 绑定第三方账号返回的实体
 */
public class BindingEntity extends BaseRespEntityV2 {
}
