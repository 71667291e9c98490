/*
 * Holds one case's block name and key name; @SerializedName fixes the JSON field names Gson maps
 * them to.
 */
package ru.bravevan.casemod.data;

import com.google.gson.annotations.SerializedName;

public class CaseContainer {

    @SerializedName("blockName")
    private String blockName;
    @SerializedName("keyName")
    private String keyName;


    public CaseContainer(String blockName, String keyName) {
        this.blockName = blockName;
        this.keyName = keyName;
    }

    public String getBlockName() {
        return blockName;
    }

    public String getKeyName() {
        return keyName;
    }

    /**
     * A key is needed only for a real name: null, "" and "none" in any letter case (such as
     * "NONE") all mean no key.
     */
    public boolean requiresKey() {
        return keyName != null && !keyName.isEmpty() && !keyName.equalsIgnoreCase("none");
    }

}
