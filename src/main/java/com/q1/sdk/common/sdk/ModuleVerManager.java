/*
 * Process-wide registry of module versions, keyed by function and then by platform. The holder
 * class creates the singleton lazily on the first getInstance() call. Its constructor records the
 * common SDK's own version under FunctionConstants.SDK and PlatformConstants.Default.
 * CommPlatformManager adds one entry per platform it creates. Readers query by enum or by string
 * tags; a missing entry gives "" or an empty array.
 */
package com.q1.sdk.common.sdk;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.q1.common.util.ReflectionUtil;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 管理模块的版本
 */
public class ModuleVerManager {
    public static final String BUILD_CONFIG_NAME = "BuildConfig";
    /**
     * Each list holds at most one ModuleVer per platform; saveVer ensures this.
     */
    private final Map<FunctionConstants, ArrayList<ModuleVer>> platformVerMap = new HashMap<>();

    private ModuleVerManager() {
        // Read by reflection; nothing is stored when the constant is null or empty.
        String dr = (String) ReflectionUtil.getConst("com.q1.sdk.common.BuildConfig", "moduleVersion");
        if (!TextUtils.isEmpty(dr)) {
            saveVer(FunctionConstants.SDK, PlatformConstants.Default, dr, new String[]{});
        }

    }

    /**
     * Linear scan comparing platforms with ==; returns null when no entry matches.
     */
    private ModuleVer fundModule(ArrayList<ModuleVer> items,
                                 PlatformConstants platformConstants) {
        for (ModuleVer item : items) {
            if (item.getPlatformConstants() == platformConstants) {
                return item;
            }
        }
        return null;
    }

    public static ModuleVerManager getInstance() {
        return ModuleVerManagerHandler.MODULE_VER_MANAGER;
    }

    public String[] findThirdVer(@NonNull FunctionConstants functionConstants, @NonNull PlatformConstants platformConstants) {
        ArrayList<ModuleVer> items = platformVerMap.get(functionConstants);
        if (items == null) {
            return new String[]{};
        }

        ModuleVer module = fundModule(items, platformConstants);
        if (module == null) {
            return new String[]{};
        }

        // Returns the stored array itself, which is null only if saveVer was given null.
        return module.getThirdVer();
    }

    public String[] findThirdVer(@NonNull String functionConstants, @NonNull String platformConstants) {
        // Unknown function tags return an empty array. The converted platform goes on without a
        // null check, so a tag that converts to null matches only an entry saved with a null
        // platform.
        FunctionConstants functionConstants1 = FunctionConstants.findTagByFun(functionConstants);
        PlatformConstants platformConstants1 = PlatformConstants.platformTag2Platform(platformConstants);

        if (functionConstants1 == null) {
            return new String[]{};
        }
        return findThirdVer(functionConstants1, platformConstants1);
    }

    public String findVer(@NonNull FunctionConstants functionConstants, @NonNull PlatformConstants platformConstants) {
        ArrayList<ModuleVer> items = platformVerMap.get(functionConstants);
        if (items == null) {
            return "";
        }

        ModuleVer module = fundModule(items, platformConstants);
        if (module == null) {
            return "";
        }

        // A found entry returns its stored version, which is non-empty when saved through
        // CommPlatformManager or the constructor.
        return module.getVer();
    }

    public String findVer(@NonNull String functionConstants, @NonNull String platformConstants) {
        // Same conversion as the string findThirdVer, but "" is returned for an unknown function
        // tag.
        FunctionConstants functionConstants1 = FunctionConstants.findTagByFun(functionConstants);
        PlatformConstants platformConstants1 = PlatformConstants.platformTag2Platform(platformConstants);

        if (functionConstants1 == null) {
            return "";
        }
        return findVer(functionConstants1, platformConstants1);
    }

    public void saveVer(@NonNull FunctionConstants functionConstants,
                        @NonNull PlatformConstants platformConstants,
                        @NonNull String moduleVer, String[] thirdVer) {
        ArrayList<ModuleVer> items = platformVerMap.get(functionConstants);
        if (items == null) {
            items = new ArrayList<>();
        }

        // The first save wins. A later call for the same function and platform returns unchanged,
        // so saving "1.2" and then "1.3" keeps "1.2".
        ModuleVer item = fundModule(items, platformConstants);
        if (item != null) {
            return;
        }

        items.add(ModuleVer.PlatformVerBuilder
                .aPlatformVer()
                .platformConstants(platformConstants)
                .functionConstants(functionConstants)
                .ver(moduleVer)
                .thirdVer(thirdVer)
                .build());

        // Needed for a new list, which is not yet in the map; for an existing list it stores the
        // same reference again.
        platformVerMap.put(functionConstants, items);
    }

    /**
     * The JVM initialises this holder class on first use, which gives lazy, one-time creation
     * without explicit locking.
     */
    private static final class ModuleVerManagerHandler {
        private static final ModuleVerManager MODULE_VER_MANAGER = new ModuleVerManager();
    }
}
