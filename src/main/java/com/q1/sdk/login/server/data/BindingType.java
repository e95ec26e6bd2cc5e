/*
 * Enum of bindable platforms, each carrying the integer type used for binding, with a mapper from
 * login platform to binding type.
 */
package com.q1.sdk.login.server.data;

import com.q1.sdk.common.constants.PlatformConstants;

public enum BindingType {
  None(0), FaceBook(1), Google(2), MobGame(3), GameCenter(4), LunPlay(5), ArtGame(5),
  Apple(7), HuaWei(8), Amazon(9), EskyFun(10), ULU(11), SohaGame(12),
  RayMond(13), Geemushite(14), AW(15), BiYing(16), TanWan(17),AWV2(18),AWV3(19),
  Twitter(20),TanWanV2(21);
  private final int type;

  BindingType(int type) {
    this.type = type;
  }

  /**
   * 平台类型 转 绑定平台类型
   */
  public static BindingType platform2type(PlatformConstants constants) {
    // Starts at None (type 0), which every platform without a case below keeps.
    BindingType type = None;
    switch (constants) {
      case GOOGLE:
        type = Google;
        break;
      case Facebook:
        type = FaceBook;
        break;
      case AiWan:
        type = AW;
        break;
      case AiWan_v3:
        type = AWV3;
        break;
      // All three TanWan variants map to TanWan (17), so TanWan_Google does not become Google.
      case TanWan:
      case TanWan_Facebook:
      case TanWan_Google:
        type = TanWan;
        break;
      case Huawei:
        type = HuaWei;
        break;
      case Amazon:
        type = Amazon;
        break;
      case Twitter:
        type = Twitter;
        break;
    }
    return type;
  }

  public int getType() {
    return type;
  }
}
