package com.q1.sdk.business;

public final class R {
  private R() {}

  public static final class xml {
    private xml() {}

    public static final int network_security_config = 0x7f120002;
  }

  public static final class color {
    private color() {}

    public static final int default_notification_color = 0x7f050081;
  }
}
