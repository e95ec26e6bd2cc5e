/*
 * Exposes Facebook and Messenger sharing as static methods. facebookShareImage(Bitmap), both
 * facebookShareUrL overloads and setShareCallback read the channel code from CommonConfig on each
 * call to pick a backend. AW codes use SDKUnitedAWApi and the default code uses SDKShareApi, while
 * the quoted link share also sends CHANNEL_TW and CHANNEL_TW_V2 to SDKUnitedTWApi. The path-based
 * image share and the Messenger methods skip that check and always use SDKShareApi. Nothing is
 * stored here, so setShareCallback registers only with the backend chosen at that moment.
 */
package com.q1.sdk.business.open;

import android.graphics.Bitmap;

import com.q1.sdk.business.SDKShareApi;
import com.q1.sdk.business.SDKUnitedAWApi;
import com.q1.sdk.business.SDKUnitedTWApi;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.share.server.callback.ShareCallback;
import com.q1.sdk.united.server.callback.FacebookShareCallback;

/**
 * Stateless facade; the channel test is repeated inside each routed method rather than shared.
 */
public class SDKOpenShareApi {

    public static void facebookShareImage(Bitmap bitmap) {
        // Codes outside the AW and default groups lead to no share call at all.
        int channelCode = CommonConfig.getChannelType();
        // aw渠道
        if (channelCode == ChannelType.CHANNEL_AW.getChanelCode() || channelCode == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            SDKUnitedAWApi.getInstance().facebookShareImage(bitmap);
        }
        // tw渠道
        else if (channelCode == ChannelType.CHANNEL_TW.getChanelCode() || channelCode == ChannelType.CHANNEL_TW_V2.getChanelCode() || channelCode == ChannelType.CHANNEL_TW3.getChanelCode()) {
        }
        // 默认渠道
        else if (channelCode == ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
            SDKShareApi.getInstance().facebookShareImage(bitmap);
        }
    }

    /**
     * Facebook分享本地图片
     *
     * @param imagePath (图片路径)
     */
    public static void facebookShareImage(String imagePath) {
        // No channel check here: a local path always goes to SDKShareApi.
        SDKShareApi.getInstance().facebookShareImage(imagePath);
    }

    /**
     * Facebook分享链接
     *
     * @param url 链接地址
     */
    public static void facebookShareUrL(String url) {
        int channelCode = CommonConfig.getChannelType();
        // aw渠道
        if (channelCode == ChannelType.CHANNEL_AW.getChanelCode() || channelCode == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            SDKUnitedAWApi.getInstance().facebookShareUrL(url);
        }
        // tw渠道
        else if (channelCode == ChannelType.CHANNEL_TW.getChanelCode() || channelCode == ChannelType.CHANNEL_TW_V2.getChanelCode() || channelCode == ChannelType.CHANNEL_TW3.getChanelCode()) {
        }
        // 默认渠道
        else if (channelCode == ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
            SDKShareApi.getInstance().facebookShareUrL(url);
        }
    }

    /**
     * Facebook分享链接（带引文）
     *
     * @param url   链接地址
     * @param quote 引文
     */
    public static void facebookShareUrL(String url, String quote) {
        int channelCode = CommonConfig.getChannelType();
        // aw渠道
        if (channelCode == ChannelType.CHANNEL_AW.getChanelCode() || channelCode == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
        }
        // tw渠道
        else if (channelCode == ChannelType.CHANNEL_TW.getChanelCode() || channelCode == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            // Only CHANNEL_TW and CHANNEL_TW_V2 match here; the quote becomes the third argument
            // of shareLink, with an empty string in the second position.
            SDKUnitedTWApi.getInstance().shareLink(url, "", quote);
        }
        // 默认渠道
        else if (channelCode == ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
            // The default channel keeps url and quote together in one call to SDKShareApi.
            SDKShareApi.getInstance().facebookShareUrL(url, quote);
        }
    }

    /**
     * messenger分享链接
     *
     * @param shareUrl 链接地址
     */
    public static void messengerShareUrL(String shareUrl) {
        SDKShareApi.getInstance().messengerShareUrL(shareUrl);
    }

    public static void messengerShareUrL(String shareUrl, String sourceApplication) {
        // sourceApplication is forwarded unchanged alongside the URL.
        SDKShareApi.getInstance().messengerShareUrL(shareUrl, sourceApplication);
    }

    /**
     * share 分享后回调处理
     *
     * @param shareCallback 分享回调
     */
    public static void setShareCallback(ShareCallback shareCallback) {
        int channelCode = CommonConfig.getChannelType();
        // aw渠道
        if (channelCode == ChannelType.CHANNEL_AW.getChanelCode() || channelCode == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            // AW expects a FacebookShareCallback, so this adapter maps its three events onto the
            // caller's ShareCallback: cancel to onCancel, error to onFailed with the same message,
            // and success to onSuccess. Because shareCallback is only captured, a null value fails
            // only when an event fires.
            SDKUnitedAWApi.getInstance().setFacebookShareCallback(new FacebookShareCallback() {
                @Override
                public void onFacebookShareCancel() {
                    shareCallback.onCancel();
                }

                @Override
                public void onFacebookShareError(String errMsg) {
                    shareCallback.onFailed(errMsg);
                }

                @Override
                public void onFacebookShareSuccess() {
                    shareCallback.onSuccess();
                }
            });
        }
        // tw渠道
        else if (channelCode == ChannelType.CHANNEL_TW.getChanelCode() || channelCode == ChannelType.CHANNEL_TW_V2.getChanelCode() || channelCode == ChannelType.CHANNEL_TW3.getChanelCode()) {
        }
        // 默认渠道
        else if (channelCode == ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
            // The default channel registers the caller's callback directly, with no adapter.
            SDKShareApi.getInstance().setShareCallback(shareCallback);
        }
    }
}
