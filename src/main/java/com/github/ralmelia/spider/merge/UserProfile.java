/*
 * Holds a user's VIP flag and total traffic as strings that Gson parses from JSON, and fromJson
 * never returns null. save writes the plain, unencoded JSON to the file that
 * AccountService.get().getUserFile() returns, and clear blanks both fields.
 */
package com.github.ralmelia.spider.merge;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public final class UserProfile {
    @SerializedName("totalTraffic")
    private String totalTraffic;
    @SerializedName("hasVip")
    private String hasVip;

    public final boolean isVip() {
        if (TextUtils.isEmpty(hasVip)) {
            // Compares the empty string with "true", so a missing flag yields false; only the
            // exact string "true" counts as VIP.
            return ("").equals("true");
        }
        return hasVip.equals("true");
    }

    public static UserProfile fromJson(String json) {
        UserProfile userProfile = new Gson().fromJson(json, UserProfile.class);
        return userProfile == null ? new UserProfile() : userProfile;
    }

    public final String getHasVip() {
        return TextUtils.isEmpty(hasVip) ? "" : hasVip;
    }

    public final UserProfile save() {
        FileUtil.write(AccountService.get().getUserFile(), toString());
        return this;
    }

    // true when the traffic exceeds 10 GiB
    public final boolean isOverQuota() {
        long traffic;
        if (TextUtils.isEmpty(totalTraffic)) {
            traffic = 0;
        } else {
            // A non-numeric value throws NumberFormatException; "10737418241" exceeds the limit,
            // while "10737418240" does not.
            traffic = Long.parseLong(totalTraffic);
        }
        return traffic > 10737418240L;
    }

    @Override
    public final String toString() {
        return new Gson().toJson(this);
    }

    public final UserProfile clear() {
        hasVip = "";
        totalTraffic = "";
        return this;
    }
}
