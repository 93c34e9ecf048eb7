/*
 * Holds int identifiers for five XML resources, numbered 0x7f0d0000 to 0x7f0d0004 in name order,
 * with no instances allowed.
 */
package com.smart.app.jijia.market.video;

public final class R$xml {
  public static final int ad_provider_paths = 0x7f0d0000;

  public static final int app_upgrade_file_paths = 0x7f0d0001;

  public static final int bd_file_paths = 0x7f0d0002;

  public static final int network_security_config = 0x7f0d0003;

  public static final int tt_provider_paths = 0x7f0d0004;

  private R$xml() {}
}
