/*
 * Models a signed-in user whose fields come mostly from the claims of a JWT access token. The
 * token constructors decode the token with JwtDecoder and copy each claim as a string into the
 * matching field through accessTokenParse; setters allow later edits. getOpenInfo returns the
 * stored openInfo text when it has one. Otherwise it builds JSON from the user type, the type list
 * and the bound account list through the nested openInfoBean and bindUserBean classes.
 */
package com.q1.sdk.common.user;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.user.jwt.JwtDecoder;
import com.q1.sdk.common.utils.TypeParseUtils;

import java.util.List;

/**
 * 用户信息
 */
public class UserInfo {

    /**
     * Has no setter, so only a constructor sets it.
     */
    private int platformCode;//认证平台

    /**
     * 是否试玩
     */
    public static final String IS_TRY = "1";

    public static final String IS_NOT_TRY = "0";

    //用户UUID
    private String UUID;
    //游戏id
    private String GameId;
    //用户id
    private String UserId;
    //是否绑定邮箱：1绑定，0未绑定
    private String IsBindEmail;
    //绑定邮箱
    private String Email;
    //发行渠道
    private String Soure;
    //session
    private String SID;
    //注册时间
    private String RegDate;
    //是否是试玩用户
    private String IsTry;
    //用户类型
    private String UserType;
    //第三方平台的昵称和头像
    private String BindNickName;
    private String BindFace;
    //sex
    private String Sex;
    private String Locale;//语言
    private String usertypelist;
    private String accessToken;
    private String refreshToken;

    /**
     * Parsed from the IsNewUser claim, with 0 when the claim is missing or not a number.
     */
    private int IsNewUser;
    /**
     * Raw JSON text of bound accounts; an empty value or the literal text "null" is stored as
     * null.
     */
    private String BindUserList;

    private String mExtra;

    /**
     * Empty means no explicit value, which makes getOpenInfo build one from the token fields.
     */
    private String openInfo = "";


    /**
     * Leaves every token-derived field null and openInfo empty.
     */
    public UserInfo(int platformCode) {
        this.platformCode = platformCode;
    }

    public UserInfo(String accessToken, String refreshToken, String openInfo, int platformCode) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.platformCode = platformCode;
        // An empty token skips decoding, leaving all claim fields null and IsNewUser 0.
        if (!TextUtils.isEmpty(accessToken)) {
            JwtDecoder jwtDecoder = new JwtDecoder(accessToken);
            accessTokenParse(jwtDecoder);
        }
        this.openInfo = openInfo;
    }

    public UserInfo(String accessToken, String refreshToken, int platformCode) {
        this.platformCode = platformCode;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;

        // Unlike the four-argument constructor, this one decodes without an empty check, and
        // openInfo stays empty.
        JwtDecoder jwtDecoder = new JwtDecoder(accessToken);
        accessTokenParse(jwtDecoder);
    }

    /**
     * Each field is read by its claim name; UserTypeList fills usertypelist, which backs both
     * getUserTypeList and getUserList.
     */
    private void accessTokenParse(JwtDecoder jwtDecoder) {
        UUID = getJwtString(jwtDecoder, "UUID");
        GameId = getJwtString(jwtDecoder, "GameId");
        UserId = getJwtString(jwtDecoder, "UserId");
        IsBindEmail = getJwtString(jwtDecoder, "IsBindEmail");
        Email = getJwtString(jwtDecoder, "Email");
        Soure = getJwtString(jwtDecoder, "Soure");
        SID = getJwtString(jwtDecoder, "SID");
        RegDate = getJwtString(jwtDecoder, "RegDate");
        IsTry = getJwtString(jwtDecoder, "IsTry");
        UserType = getJwtString(jwtDecoder, "UserType");
        //name信息
        BindNickName = getJwtString(jwtDecoder, "BindNickName");
        BindFace = getJwtString(jwtDecoder, "BindFace");
        //sex
        Sex = getJwtString(jwtDecoder, "Sex");
        Locale = getJwtString(jwtDecoder, "Locale");

        usertypelist = getJwtString(jwtDecoder, "UserTypeList");

        BindUserList = getJwtString(jwtDecoder, "BindUserList");
        if (TextUtils.isEmpty(BindUserList) || BindUserList.equals("null")) {
            BindUserList = null;
        }

        IsNewUser = TypeParseUtils.parseInt(getJwtString(jwtDecoder, "IsNewUser"), 0);
    }

    private String getJwtString(JwtDecoder decoder, String key) {
        return decoder.getPayload(key).asString();
    }

    /**
     * 已废弃，固定返回 -1
     */
    @Deprecated
    public int getIdAuth() {
        return -1;
    }

    /**
     * 已废弃，不做任何处理
     */
    @Deprecated
    public void setIdAuth(int idAuth) {
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getGameId() {
        return GameId;
    }

    public void setGameId(String gameId) {
        GameId = gameId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getIsBindEmail() {
        return IsBindEmail;
    }

    public void setIsBindEmail(String isBindEmail) {
        IsBindEmail = isBindEmail;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getSoure() {
        return Soure;
    }

    public void setSoure(String soure) {
        Soure = soure;
    }

    public String getSID() {
        return SID;
    }

    public void setSID(String sid) {
        SID = sid;
    }

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String regDate) {
        RegDate = regDate;
    }

    public String getIsTry() {
        return IsTry;
    }

    public void setIsTry(String isTry) {
        IsTry = isTry;
    }

    /**
     * True only when IsTry equals "1"; null or any other value counts as not trial.
     */
    public boolean isTrial() {
        return TextUtils.equals(this.IsTry, IS_TRY);
    }

    /**
     * Writes the same "1" or "0" codes that isTrial compares against.
     */
    public void setTrial(boolean trial) {
        this.IsTry = trial ? IS_TRY : IS_NOT_TRY;
    }

    public String getUserTypeList() {
        return usertypelist;
    }

    public void setUserTypeList(String userTypeList) {
        this.usertypelist = userTypeList;
    }

    public String getBindNickName() {
        return BindNickName;
    }

    public void setBindNickName(String bindNickName) {
        BindNickName = bindNickName;
    }

    public String getBindFace() {
        return BindFace;
    }

    public void setBindFace(String bindFace) {
        BindFace = bindFace;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getLocale() {
        return Locale;
    }

    public void setLocale(String locale) {
        Locale = locale;
    }

    /**
     * The session is the access token itself; setSession replaces that token without re-reading
     * its claims.
     */
    public String getSession() {
        return accessToken;
    }

    public void setSession(String session) {
        this.accessToken = session;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * Shares the usertypelist field with getUserTypeList, so both getters see the same value.
     */
    public String getUserList() {
        return this.usertypelist;
    }

    public void setUserList(String userlist) {
        this.usertypelist = userlist;
    }

    public String getExtra() {
        return mExtra;
    }

    public void setExtra(String extra) {
        mExtra = extra;
    }

    public int getIsNewUser() {
        return IsNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        IsNewUser = isNewUser;
    }

    /**
     * Returns the stored text when it is non-empty; otherwise serializes an openInfoBean built
     * from usertypelist, BindUserList and UserType, keeping null fields in the JSON.
     */
    public String getOpenInfo() {
        String result;
        if (openInfo.isEmpty()) {
            openInfoBean openInfo = new openInfoBean(usertypelist, BindUserList, UserType);
            result = GsonUtils.toJsonContainNull(openInfo);
        } else {
            result = openInfo;
        }
        return result;
    }

    public void setOpenInfo(String openInfo) {
        this.openInfo = openInfo;
    }

    public int getPlatformCode() {
        return platformCode;
    }

    @Override
    public String toString() {
        // Serializes every field of this object through GsonUtils, nulls included.
        return GsonUtils.toJsonContainNull(this);
    }

    /**
     * JSON shape produced by getOpenInfo; its field names become the JSON keys usertype,
     * usertypelist and binduserlist.
     */
    public static class openInfoBean {
        private int usertype;
        private String usertypelist;
        private List<bindUserBean> binduserlist;

        /**
         * binduserlist is parsed from JSON text. usertype is read as a decimal integer string;
         * a missing or non-numeric value becomes 0.
         */
        public openInfoBean(String usertypelist, String binduserlist, String usertype) {
            this.usertypelist = usertypelist;
            this.binduserlist = GsonUtils.toBean(binduserlist, new TypeToken<List<bindUserBean>>() {
            }.getType());
            this.usertype = TypeParseUtils.parseInt(usertype, 0);
        }

    }

    /**
     * One element of binduserlist, filled from a JSON object in the bound account list.
     */
    public static class bindUserBean {
        private int usertype; //这个表示的是 账号类型
        private String nickname;
        private long bindtime;

        public bindUserBean(int usertype, String nickname, long bindtime) {
            this.usertype = usertype;
            this.nickname = nickname;
            this.bindtime = bindtime;
        }
    }
}
