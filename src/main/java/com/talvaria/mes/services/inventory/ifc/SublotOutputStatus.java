package com.talvaria.mes.services.inventory.ifc;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * The status values of a sublot in buffer destination or storage location.
 *
 */
public enum SublotOutputStatus {
    /** Status if it was planned to load this sublot into the load carrier */
    PREPARED(10),
    /** Status if it was planned to load this sublot into the load carrier and it got cancelled before loading */
    ANNULLED(20),
    /** Status if it was loaded into a load carrier */
    LOADED(30),
    /** Status if a destination gets loaded */
    RECORDING(35),
    /** Status if a destination gets loaded and it is completed */
    RECORDED(40),
    /** Status if the sublot is unloaded from a Load carrier and another is loaded on that position. */
    REPLACED(50);


    /**
     * Filled once in the static block below; two constants with the same code or camel-case name
     * would silently overwrite each other. get(int) and get(String) return null for unknown keys.
     */
    private static final Map<Integer, SublotOutputStatus> LOOKUP_CODE = new HashMap<Integer, SublotOutputStatus>();

    private static final Map<String, SublotOutputStatus> LOOKUP_NAME = new HashMap<String, SublotOutputStatus>();
    static {
        for (SublotOutputStatus status : EnumSet.allOf(SublotOutputStatus.class)) {
            LOOKUP_CODE.put(status.getCode(), status);
            // The name lookup key is the camel-case form of the constant name, not name(), so
            // get(String) expects that form.
            LOOKUP_NAME.put(status.nameCamelCase(), status);
        }
    }

    /** The access code. */
    private int code;

    static final String MSGCAT = "srv_inventory";
    /**
     * Construct from an int.
     *
     * @param accessCode
     *            the access code
     */
    private SublotOutputStatus(final int accessCode) {
        code = accessCode;
    }

    public int getCode() {
        return code;
    }

    public static SublotOutputStatus get(final int code) {
        return LOOKUP_CODE.get(code);
    }

    public static SublotOutputStatus get(final String nameCamelCase) {
        return LOOKUP_NAME.get(nameCamelCase);
    }

    private String nameCamelCase() {
        return StringUtilsEx.toCamelCase(this.name());
    }

    private String localizedName;

    public String getLocalizedName() {
        if (localizedName == null) {
            // Cached after the first lookup, so a later change of locale is not reflected. The key
            // is "SublotOutputStatus_" + camel-case name + "_Label" in catalog srv_inventory.
            localizedName = I18nMessageUtility.getLocalizedMessage(MSGCAT, "SublotOutputStatus_" + this.nameCamelCase() + "_Label");
        }
        return localizedName;
    }
}
