package com.q1.sdk.cmp.server.callback;

import com.q1.sdk.cmp.server.data.UmpDma;

/**
 * Google UMP 隐私弹框的回调
 */
public interface GoogleCmpListenter extends CMPListener {

    /**
     * 可以请求广告时回调，可开始初始化 admob
     */
    void initializeMobileAdsSdk();

    /**
     * UMP 结果（DMA），同时会发给 adjust、firebase
     */
    void sendDmaData(UmpDma dma);
}
