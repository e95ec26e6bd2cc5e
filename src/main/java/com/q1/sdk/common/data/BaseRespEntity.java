package com.q1.sdk.common.data;

/**
 * 服务端返回的基础实体（支付等旧接口），与 v2 同为 code/message
 */
public class BaseRespEntity extends BaseRespEntityV2 {
}
