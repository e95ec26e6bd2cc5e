package com.q1.sdk.pay.data;

import com.q1.sdk.common.data.BaseRespEntity;

/**
 * 生成支付链接接口的返回
 */
public class PayUrlEntity extends BaseRespEntity {
}
