package com.q1.sdk.expand.platform.bcupload.imageUpload.utils;

import com.q1.common.util.SpUtils;

/**
 * Keeps the parameters of one image selection until the chosen image is uploaded.
 */
public class ImageSpUtils {
    private static final String KEY_GAME_ID = "q1_upload_game_id";
    private static final String KEY_CHANNEL_ID = "q1_upload_channel_id";
    private static final String KEY_WORLD = "q1_upload_world";
    private static final String KEY_ACTOR_ID = "q1_upload_actor_id";
    private static final String KEY_ACTOR_NAME = "q1_upload_actor_name";
    private static final String KEY_LIMIT_MEMORY_SIZE = "q1_upload_limit_memory_size";
    private static final String KEY_IMAGE_ID = "q1_upload_image_id";
    private static final String KEY_CROP = "q1_upload_crop";

    public static void saveSelectImageParameter(String appId, String pid, String serverId, String actorId,
                                                String actorName, int limitMemorySize, String imageId, boolean isCropper) {
        SpUtils.putString(KEY_GAME_ID, appId);
        SpUtils.putString(KEY_CHANNEL_ID, pid);
        SpUtils.putString(KEY_WORLD, serverId);
        SpUtils.putString(KEY_ACTOR_ID, actorId);
        SpUtils.putString(KEY_ACTOR_NAME, actorName);
        SpUtils.putInt(KEY_LIMIT_MEMORY_SIZE, limitMemorySize);
        SpUtils.putString(KEY_IMAGE_ID, imageId);
        SpUtils.putBoolean(KEY_CROP, isCropper);
    }

    public static String getGameId() {
        return SpUtils.getString(KEY_GAME_ID);
    }

    public static String getChannelId() {
        return SpUtils.getString(KEY_CHANNEL_ID);
    }

    public static String getWorld() {
        return SpUtils.getString(KEY_WORLD);
    }

    public static String getActorId() {
        return SpUtils.getString(KEY_ACTOR_ID);
    }

    public static String getActorName() {
        return SpUtils.getString(KEY_ACTOR_NAME);
    }

    public static String getImageId() {
        return SpUtils.getString(KEY_IMAGE_ID);
    }

    public static boolean isCrop() {
        return SpUtils.getBoolean(KEY_CROP);
    }

    public static void clearImageId() {
        SpUtils.remove(KEY_IMAGE_ID);
    }
}
