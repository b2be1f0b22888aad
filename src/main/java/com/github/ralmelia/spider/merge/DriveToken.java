/*
 * Holds a drive login token loaded from JSON through Gson. Most getters turn a null or empty field
 * into "", and getDriveId picks the resource drive or falls back to the default. save serializes
 * the current state with toString, encodes it with Codec and writes it to the AppHolder token
 * file. clear drops the refresh token, access token and resource drive id in place, so a call such
 * as clear().save() persists the logged-out state.
 */
package com.github.ralmelia.spider.merge;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public final class DriveToken {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("default_drive_id")
    private String defaultDriveId;

    @SerializedName("resource_drive_id")
    private String resourceDriveId;

    public final boolean isValid() {
        // Valid only when both token type and access token are non-empty. A token with an access
        // token but no type is therefore invalid.
        return (TextUtils.isEmpty(tokenType) ? "" : tokenType).length() > 0 && getAccessToken().length() > 0;
    }

    public final String getAuthorization() {
        // For example type "Bearer" and access token "abc" give "Bearer abc". An empty type gives
        // " abc", with a leading space.
        return (TextUtils.isEmpty(tokenType) ? "" : tokenType) + " " + getAccessToken();
    }

    public static DriveToken fromJson(String json) {
        Gson g = new Gson();
        DriveToken result = g.fromJson(json, DriveToken.class);
        // Gson returns null for empty input. In that case a blank token comes back, with every
        // field null, so callers never get null.
        return result == null ? new DriveToken() : result;
    }

    public final void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public final void setResourceDriveId(String resourceDriveId) {
        this.resourceDriveId = resourceDriveId;
    }

    public final String getDriveId() {
        // Both the "NO_ID" value and a null resource id fall back to defaultDriveId. Unlike
        // getDefaultDriveId, this returns the raw field, which may be null.
        if ("NO_ID".equals(this.resourceDriveId))
            return defaultDriveId;
        return resourceDriveId == null ? defaultDriveId : resourceDriveId ;
    }

    public final String getAccessToken() {
        return TextUtils.isEmpty(accessToken) ? "" : accessToken;
    }

    public final String getRefreshToken() {
        return TextUtils.isEmpty(refreshToken) ? "" : refreshToken;
    }

    public final DriveToken save() {
        // The file receives the Codec-encoded form of the Gson JSON from toString, not the plain
        // JSON.
        FileResolver.write(AppHolder.get().getTokenFile(), Codec.encode(this.toString()));
        return this;
    }

    public final String getResourceDriveId() {
        return resourceDriveId;
    }

    public final String getDefaultDriveId() {
        return TextUtils.isEmpty(defaultDriveId) ? "" : defaultDriveId;
    }

    @Override
    public final String toString() {
        // Gson writes the fields under their @SerializedName keys, so fromJson can read this text
        // back.
        return new Gson().toJson(this);
    }


    public final DriveToken clear() {
        // Token type, device id, user id and default drive id are kept. resourceDriveId becomes
        // null rather than "", so getDriveId then falls back to the default drive.
        refreshToken = "";
        resourceDriveId = null;
        accessToken = "";
        return this;
    }

    public final String getDeviceId() {
        return TextUtils.isEmpty(deviceId) ? "" : deviceId;
    }

}
