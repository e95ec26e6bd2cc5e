/*
 * Gathers profile and super-property values for one analytics strategy and forwards them to it.
 * addThinking looks up the strategy in the shared ReportRepository config and stores it. The
 * set... methods only fill four in-memory maps, and userAdd, userSet, userSetOnce and
 * setSuperProperties later send a map's current contents to that strategy. Every forwarding method
 * and getter checks the stored strategy first, so until addThinking finds a match they do nothing
 * or return an empty string. The maps are never cleared, so each send repeats every entry added so
 * far.
 */
package com.q1.sdk.report.attributes;

import com.q1.common.reporter.ReportRepository;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.strategy.ReportStrategy;
import com.q1.sdk.report.platform.thinking.ThinkingStrategy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThinkingAttributesBuilder {

    /**
     * Holds numeric deltas keyed by profile property; userAdd sends each one through longValue, so
     * 2.7 is sent as 2 and -1.5 as -1.
     */
    private final Map<String, Number> userAddMap = new HashMap<>();
    private final Map<String, Object> userSet = new HashMap<>();
    private final Map<String, Object> userSetOnce = new HashMap<>();
    private final Map<String, Object> setSuperProperties = new HashMap<>();
    /**
     * Null until addThinking runs, and set back to null whenever addThinking finds no matching
     * strategy.
     */
    private ThinkingStrategy thinkingStrategy;

    /**
     * Returns the first configured strategy whose target equals the given one by reference and
     * that is a ThinkingStrategy. A strategy with a matching target but another type is skipped,
     * and null means none matched.
     */
    private ThinkingStrategy findThinkingStrategy(ReportTarget target) {
        List<ReportStrategy> strategies = ReportRepository.getInstance().getConfig().getReportStrategies();
        ThinkingStrategy strategy = null;
        for (ReportStrategy reportStrategy : strategies) {
            if (reportStrategy.getReportTarget() == target && reportStrategy instanceof ThinkingStrategy) {
                strategy = (ThinkingStrategy) reportStrategy;
                break;
            }
        }
        return strategy;
    }

    /**
     * The whole string is parsed before any put, so malformed JSON prints a stack trace and leaves
     * the map unchanged. Keys already present are overwritten, and a JSON null arrives as
     * JSONObject.NULL rather than Java null.
     */
    private void jsonPutMap(String jsonStr, Map<String, Object> map) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object valueObj = jsonObject.get(key);
                map.put(key, valueObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Can be called again to switch targets; the collected maps are kept and go to the new
     * strategy on the next send.
     */
    public ThinkingAttributesBuilder addThinking(ReportTarget target) {
        this.thinkingStrategy = findThinkingStrategy(target);
        return this;
    }

    public ThinkingAttributesBuilder clearSuperProperties() {
        if (thinkingStrategy != null) {
            thinkingStrategy.clearSuperProperties();
        }
        return this;
    }

    public String getThinkingDeviceId() {
        if (thinkingStrategy == null) {
            return "";
        }
        return thinkingStrategy.getThinkingDeviceId();
    }

    public String getThinkingDistinctId() {
        if (thinkingStrategy == null) {
            return "";
        }
        return thinkingStrategy.getDistinctId();
    }

    public String getThinkingPresetProperties() {
        if (thinkingStrategy == null) {
            return "";
        }
        return thinkingStrategy.getPresetProperties();
    }

    public ThinkingAttributesBuilder login(String accountId) {
        if (thinkingStrategy != null) {
            thinkingStrategy.login(accountId);
        }
        return this;
    }

    public ThinkingAttributesBuilder logout() {
        if (thinkingStrategy != null) {
            thinkingStrategy.logout();
        }
        return this;
    }

    /**
     * Only stores the pair; nothing reaches the strategy until setSuperProperties is called.
     */
    public ThinkingAttributesBuilder setSetSuperProperties(String name, Object value) {
        setSuperProperties.put(name, value);
        return this;
    }

    public ThinkingAttributesBuilder setSetSuperPropertiesJson(String jsonStr) {
        jsonPutMap(jsonStr, setSuperProperties);
        return this;
    }

    public ThinkingAttributesBuilder setSuperProperties() {
        if (thinkingStrategy != null) {
            thinkingStrategy.registerSuperProperties(new JSONObject(setSuperProperties));
        }
        return this;
    }

    public ThinkingAttributesBuilder setUserAdd(String key, Number value) {
        userAddMap.put(key, value);
        return this;
    }

    public ThinkingAttributesBuilder setUserSet(String name, Object value) {
        userSet.put(name, value);
        return this;
    }

    public ThinkingAttributesBuilder setUserSetJson(String jsonStr) {
        jsonPutMap(jsonStr, userSet);
        return this;
    }

    public ThinkingAttributesBuilder setUserSetOnce(String name, Object value) {
        userSetOnce.put(name, value);
        return this;
    }

    public ThinkingAttributesBuilder setUserSetOnceJson(String jsonStr) {
        jsonPutMap(jsonStr, userSetOnce);
        return this;
    }

    /**
     * Sends one increment per key, in HashMap iteration order, rather than a single batch.
     */
    public ThinkingAttributesBuilder userAdd() {
        if (thinkingStrategy != null) {
            for (String key : userAddMap.keySet()) {
                Number addValue = userAddMap.get(key);
                thinkingStrategy.profileIncrement(key, addValue.longValue());
            }
        }
        return this;
    }

    public ThinkingAttributesBuilder userSet() {
        if (thinkingStrategy != null) {
            thinkingStrategy.profileSet(new JSONObject(userSet));
        }
        return this;
    }

    public ThinkingAttributesBuilder userSetOnce() {
        if (thinkingStrategy != null) {
            thinkingStrategy.profileSetOnce(new JSONObject(userSetOnce));
        }
        return this;
    }
}
