/*
 * Category record of id, name and flag, mapped by Gson. Equality and hashing use only the id.
 */
package com.github.ralmelia.spider.merge;

import com.google.gson.annotations.SerializedName;

public final class TypeInfo {
    @SerializedName("type_id")
    private String typeId;
    @SerializedName("type_name")
    private String typeName;
    @SerializedName("type_flag")
    private String typeFlag;

    public String getTypeId() {
        return typeId;
    }

    public TypeInfo(String id, String name) {
        // Leaves the flag as "" when no flag is given.
        this(id, name, "");
    }

    public TypeInfo(String id, String name, String flag) {
        typeId = id;
        typeName = name;
        typeFlag = flag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TypeInfo)) return false;
        TypeInfo typeInfo = (TypeInfo) o;
        // Names and flags are ignored, so two entries that share an id count as duplicates in sets
        // and maps.
        return typeId.equals(typeInfo.typeId);
    }

    @Override
    public int hashCode() {
        return typeId.hashCode();
    }
}
