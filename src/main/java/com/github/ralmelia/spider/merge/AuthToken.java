/*
 * Holds login tokens that Gson parses from JSON, keeping the camelCase and snake_case keys as
 * separate fields. getAuthorization and getAuthorizationSnake each join one variant's type and
 * access token with a space, using empty strings for missing parts. fromJson never returns null.
 * saveTo writes the current state as JSON through Codec.encode, so calling clear and then saveTo
 * stores emptied tokens.
 */
package com.github.ralmelia.spider.merge;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.File;

public final class AuthToken {
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("refreshToken")
    private String refreshToken;
    @SerializedName("access_token")
    private String accessTokenNew;
    @SerializedName("refresh_token")
    private String refreshTokenNew;
    @SerializedName("signature")
    private String signature;
    @SerializedName("tokenType")
    private String tokenType;
    @SerializedName("token_type")
    private String tokenTypeNew;

    /**
     * When both fields are empty the result is a single space, not an empty string; tokenType
     * "Bearer" with accessToken "abc" gives "Bearer abc".
     */
    public final String getAuthorization() {
        return new StringBuilder()
                .append(TextUtils.isEmpty(tokenType) ? "" : tokenType)
                .append(" ")
                .append(!TextUtils.isEmpty(accessToken) ? accessToken : "")
                .toString();
    }

    public final String getAuthorizationSnake() {
        return new StringBuilder()
                .append(TextUtils.isEmpty(tokenTypeNew) ? "" : tokenTypeNew)
                .append(" ")
                .append(!TextUtils.isEmpty(accessTokenNew) ? accessTokenNew : "")
                .toString();
    }

    /**
     * Gson returns null for empty input, so an empty token object is returned in its place.
     */
    public static AuthToken fromJson(String json) {
        AuthToken result = new Gson().fromJson(json, AuthToken.class);
        return result == null ? new AuthToken() : result;
    }

    public final AuthToken saveTo(File file) {
        FileUtil.write(file, Codec.encode(toString()));
        return this;
    }

    public final String getSignature() {
        return TextUtils.isEmpty(signature) ? "" : signature;
    }

    /**
     * Reads only the snake_case field; getRefreshTokenCompat reads the camelCase one.
     */
    public final String getRefreshToken() {
        return TextUtils.isEmpty(refreshTokenNew) ? "" : refreshTokenNew;
    }

    @Override
    public final String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Blanks only the four token fields; signature and both token types keep their values.
     */
    public final AuthToken clear() {
        refreshTokenNew = "";
        accessTokenNew = "";
        refreshToken = "";
        accessToken = "";
        return this;
    }

    public final String getRefreshTokenCompat() {
        return TextUtils.isEmpty(refreshToken) ? "" : refreshToken;
    }
}
