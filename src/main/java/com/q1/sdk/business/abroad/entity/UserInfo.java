/*
 * Represents a signed-in account, built either empty or from an access token whose JWT payload
 * fills the profile fields. The token constructors store both tokens, then accessTokenParse reads
 * each claim by name through getJwtString. getOpenInfo either returns a stored open-info string or
 * assembles one as JSON from the user type list, bind list and current user type, using
 * openInfoBean and bindUserBean. toString serializes the whole object with Gson, nulls included.
 */
package com.q1.sdk.business.abroad.entity;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.user.jwt.JwtDecoder;

import java.util.List;

/**
 * 管理账号
 */
@Deprecated
public class UserInfo {

    private String BindFace;

    private String BindNickName;

    private String Email;

    private String GameId;

    private String IsBindEmail;

    private String Locale;

    private String RegDate;

    private String SID;

    private String Sex;

    private String Soure;

    private String usertypelist;

    private String UUID;

    private String UserId;

    private String UserType;

    private String BindUserList;

    private String IsTry;

    private String IsNewUser;

    private String accessToken;

    private String refreshToken;

    private String mExtra;

    /**
     * Must stay non-null because getOpenInfo calls isEmpty on it directly. Empty means the JSON is
     * computed; any other value is returned as is.
     */
    private String openInfo = "";

    public UserInfo() {
    }

    public UserInfo(String session, String refreshToken) {
        this.accessToken = session;
        this.refreshToken = refreshToken;
        accessTokenParse(new JwtDecoder(session));
    }

    /**
     * openInfo is assigned after the claims are parsed; a non-empty value passed here is what
     * getOpenInfo returns in place of the computed JSON.
     */
    public UserInfo(String session, String refreshToken, String openinfo) {
        this.accessToken = session;
        this.refreshToken = refreshToken;
        accessTokenParse(new JwtDecoder(session));
        this.openInfo = openinfo;
    }

    /**
     * Each claim goes to the field of the same name, except UserTypeList, which goes into
     * usertypelist. Apart from BindUserList, no claim is checked or converted here.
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
        BindNickName = getJwtString(jwtDecoder, "BindNickName");
        BindFace = getJwtString(jwtDecoder, "BindFace");
        Sex = getJwtString(jwtDecoder, "Sex");
        Locale = getJwtString(jwtDecoder, "Locale");
        usertypelist = getJwtString(jwtDecoder, "UserTypeList");
        BindUserList = getJwtString(jwtDecoder, "BindUserList");
        // An empty bind list or the literal text "null" is stored as null, so openInfoBean
        // receives null rather than the text "null".
        if (TextUtils.isEmpty(BindUserList) || BindUserList.equals("null")) {
            BindUserList = null;
        }
        IsNewUser = getJwtString(jwtDecoder, "IsNewUser");
    }

    private String getJwtString(JwtDecoder jwtDecoder, String key) {
        return jwtDecoder.getPayload(key).asString();
    }


    public String getSession() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getExtra() {
        return mExtra;
    }

    public void setExtra(String extra) {
        this.mExtra = extra;
    }

    public String getGameId() {
        return GameId;
    }

    public void setGameId(String gameId) {
        GameId = gameId;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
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

    public void setSID(String SID) {
        this.SID = SID;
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

    public void setIsTry(String sTry) {
        IsTry = sTry;
    }

    /**
     * True only for the exact string "1"; null, "0" or any other text gives false. setTrial writes
     * "1" or "0", so the two round-trip.
     */
    public boolean isTrial() {
        return "1".equals(IsTry);
    }

    public void setTrial(boolean trial) {
        IsTry = trial ? "1" : "0";
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    @Deprecated
    public void setIdAuth(int idAuth) {

    }

    /**
     * Kept for existing callers only: setIdAuth discards its value and this getter always returns
     * -1.
     */
    @Deprecated
    public int getIdAuth() {
        return -1;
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

    /**
     * With usertypelist null and UserType "2", the computed JSON contains "usertypelist":null and
     * "usertype":2, because serializeNulls keeps null fields and UserType is parsed to an int. The
     * result is not cached, so each call with an empty openInfo builds the JSON again.
     */
    public String getOpenInfo() {
        if(openInfo.isEmpty()) {
            String openinfo = new GsonBuilder().serializeNulls().create()
                    .toJson(new openInfoBean(usertypelist, BindUserList, UserType));
            return openinfo;
        } else {
            return openInfo;
        }
    }

    public void setOpenInfo(String openInfo) {
        this.openInfo = openInfo;
    }

    public String getLocale() {
        return Locale;
    }

    public void setLocale(String locale) {
        Locale = locale;
    }

    public void setSession(String session) {
        this.accessToken = session;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getUserTypeList() {
        return usertypelist;
    }

    public void setUserTypeList(String userTypeList) {
        this.usertypelist = userTypeList;
    }

    public void setIsNewUser(String isNewUser) {
        IsNewUser = isNewUser;
    }

    public String getIsNewUser() {
        return IsNewUser;
    }

    /**
     * Gson writes these fields under their declared names, giving the keys usertypelist,
     * binduserlist and usertype in the open-info JSON.
     */
    public static class openInfoBean{
        private String usertypelist; //绑定类型列表
        private List<bindUserBean> binduserlist; //绑定用户列表
        private int usertype; //当前登录类型

        /**
         * userType must hold decimal integer text: Integer.parseInt throws NumberFormatException
         * for null or non-numeric input, and getOpenInfo does not catch it. The bind list string
         * is converted into bindUserBean entries through GsonUtils.toBean.
         */
        public openInfoBean(String usertypeList, String bindUserList, String userType) {
            usertypelist = usertypeList;
            binduserlist = GsonUtils.toBean(bindUserList, new TypeToken<List<bindUserBean>>() {}.getType());
            usertype = Integer.parseInt(userType);
        }
    }

    /**
     * One entry of the bind list; when Gson reads or writes it, the JSON keys are usertype,
     * bindtime and nickname.
     */
    public static class bindUserBean{
        private int usertype; //绑定的类型
        private long bindtime; //绑定时间
        private String nickname; //昵称

        public bindUserBean(int usertype, String nickname, long bindtime) {
            this.usertype = usertype;
            this.nickname = nickname;
            this.bindtime = bindtime;
        }
    }


    /**
     * Serializes every field, nulls included, under its declared name, such as BindFace, mExtra
     * and accessToken. The output therefore holds both tokens and the open-info string as stored.
     */
    @Override
    public String toString() {

        return new GsonBuilder().serializeNulls().create().toJson(this);
    }

}
