package com.q1.sdk.ad.server.ext;

import com.q1.sdk.cmp.server.data.UmpDma;

/**
 * Firebase扩展方法
 */
public interface FirebaseExt {

    /**
     * 将ump读取结果发送给firebase
     */
    void sendDmaToFirebaseSdk(UmpDma umpDma);
}
