/*
 * Declares the calls of this platform extension: forwarding of permission results and back
 * presses, a Firebase token delivered through FirebaseTokenListener rather than returned, native
 * payment, locale, tracking of downloads, extraction, levels and VIP, and saving a character with
 * the outcome reported to SaveCharactorListener.
 */
package com.q1.sdk.united.server.extinterface;

import com.q1.sdk.united.server.callback.FirebaseTokenListener;
import com.q1.sdk.united.server.callback.SaveCharactorListener;

/**
 * 越南（Yuenan）联运扩展
 */
public interface YnLoginExtInterface {

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onBackPressed();

    void getToken(FirebaseTokenListener tokenListener);

    void paymentNative(String pid, String productInfo, String url);

    void setLocale(String lang);

    void trackClickBtnEnterGame(int code);

    void trackDownloadResourceFinished();

    void trackDownloadResourceStarted();

    void trackExtractCDNFinished();

    void trackFinishExtractData();

    void trackLevelAchieved(String level);

    void trackStartExtractData();

    void trackVipAchieved(String vipLevel);

    void saveCharactor(String charactorId, String serverId, SaveCharactorListener listener);

    void dashboardNew();
}
