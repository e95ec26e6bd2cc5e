/*
 * Holds one user's profile settings: name, server and user ids, custom data, tags, a
 * privacy-acceptance flag and a sync flag. The class has no setters, so its values are filled in
 * only by UserConfigBuilder.build. Callers chain the builder's setters and then call build to get
 * a UserConfig, which they read through the getters.
 */
package com.q1.sdk.customer.server.data.v2;

public class UserConfig {
  private boolean privacyPolicyAccepted;
  private String userName;
  private String serverId;
  private String userId;
  private String formatCustomData;
  private String userTags;
  private boolean isSyncCrmInfo;

  public String getFormatCustomData() {
    return formatCustomData;
  }

  public String getServerId() {
    return serverId;
  }

  public String getUserId() {
    return userId;
  }

  public String getUserName() {
    return userName;
  }

  public String getUserTags() {
    return userTags;
  }

  public boolean isPrivacyPolicyAccepted() {
    return this.privacyPolicyAccepted;
  }

  public boolean isSyncCrmInfo() {
    return isSyncCrmInfo;
  }

  /**
   * Fluent builder. Each setter stores its argument and returns this, so calls can be chained in
   * any order. A field that is never set stays null, or false for the two flags, in the built
   * config.
   */
  public static final class UserConfigBuilder {

    private boolean privacyPolicyAccepted;
    private String userName;
    private String serverId;
    private String userId;
    private String formatCustomData;
    private String userTags;
    private boolean isSyncCrmInfo;

    /**
     * Copies all seven fields into a fresh UserConfig on each call. Setter calls made on the
     * builder afterwards therefore do not change configs that were already built.
     */
    public UserConfig build() {
      UserConfig config = new UserConfig();
      config.privacyPolicyAccepted = this.privacyPolicyAccepted;
      config.userName = this.userName;
      config.serverId = this.serverId;
      config.userId = this.userId;
      config.formatCustomData = this.formatCustomData;
      config.userTags = this.userTags;
      config.isSyncCrmInfo = this.isSyncCrmInfo;
      return config;
    }

    public UserConfigBuilder formatCustomData(String formatCustomData) {
      this.formatCustomData = formatCustomData;
      return this;
    }

    public UserConfigBuilder isSyncCrmInfo(boolean isSyncCrmInfo) {
      this.isSyncCrmInfo = isSyncCrmInfo;
      return this;
    }

    public UserConfigBuilder privacyPolicyAccepted(boolean privacyPolicyAccepted) {
      this.privacyPolicyAccepted = privacyPolicyAccepted;
      return this;
    }

    public UserConfigBuilder serverId(String serverId) {
      this.serverId = serverId;
      return this;
    }

    public UserConfigBuilder userId(String userId) {
      this.userId = userId;
      return this;
    }

    public UserConfigBuilder userName(String userName) {
      this.userName = userName;
      return this;
    }

    public UserConfigBuilder userTags(String userTags) {
      this.userTags = userTags;
      return this;
    }
  }
}
