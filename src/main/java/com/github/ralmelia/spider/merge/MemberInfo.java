/*
 * Holds the member type read from JSON and persists it by writing its Gson form to the data path.
 * fromJson builds an instance, and reset and save return this so they can be chained.
 */
package com.github.ralmelia.spider.merge;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public final class MemberInfo {
    @SerializedName("member_type")
    private String memberType;  // 会员类型

    /**
     * Clears the type in memory only; call save afterwards to persist the change.
     */
    public MemberInfo reset()
    {
        memberType = "";
        return this;
    }

    public MemberInfo save()
    {
        int state = Env.state;
        FileResolver.write(Env.instance.paths.dataPath(), toString());
        return this;
    }

    public String getMemberType()
    {
        // Never returns null; a missing or empty type comes back as "".
        return TextUtils.isEmpty(memberType) ? "" : memberType;
    }

    public static MemberInfo fromJson(String json)
    {
        MemberInfo memberInfo = new Gson().fromJson(json, MemberInfo.class);
        // Gson returns null for empty input, so a blank file still gives a usable instance.
        if (memberInfo == null) memberInfo = new MemberInfo();
        return memberInfo;
    }

    @Override
    public String toString()
    {
        return new Gson().toJson(this);
    }
}
