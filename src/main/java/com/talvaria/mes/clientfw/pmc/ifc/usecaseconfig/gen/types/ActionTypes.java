/*
 * Type-safe enumeration of eight use-case actions, each a shared constant pairing an int code with
 * a string key. A static table maps each key to its constant. valueOf looks keys up in that table,
 * enumerate walks it, and toString returns the key, so a key read from configuration turns back
 * into the same instance.
 */
package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class ActionTypes implements Serializable {

    public static final int CREATE_TYPE = 0;
    public static final ActionTypes CREATE = new ActionTypes(CREATE_TYPE, "create");

    public static final int DELETE_TYPE = 1;
    public static final ActionTypes DELETE = new ActionTypes(DELETE_TYPE, "delete");

    public static final int SAVE_TYPE = 2;
    public static final ActionTypes SAVE = new ActionTypes(SAVE_TYPE, "save");

    public static final int REFRESH_TYPE = 3;
    public static final ActionTypes REFRESH = new ActionTypes(REFRESH_TYPE, "refresh");

    public static final int SAVEANDREFRESH_TYPE = 4;
    public static final ActionTypes SAVEANDREFRESH = new ActionTypes(SAVEANDREFRESH_TYPE, "saveAndRefresh");

    public static final int REFRESHPARENT_TYPE = 5;
    public static final ActionTypes REFRESHPARENT = new ActionTypes(REFRESHPARENT_TYPE, "refreshParent");

    public static final int RESTORE_TYPE = 6;
    public static final ActionTypes RESTORE = new ActionTypes(RESTORE_TYPE, "restore");

    public static final int ALL_TYPE = 7;
    public static final ActionTypes ALL = new ActionTypes(ALL_TYPE, "all");

    /**
     * This field must stay below the constants, because static fields initialize in textual order;
     * declared earlier, init would see nulls, which Hashtable.put rejects.
     */
    private static Hashtable _memberTable = init();
    private int type = -1;
    private String stringValue = null;

    private ActionTypes(int type, String value) {
        this.type = type;
        this.stringValue = value;
    }

    /**
     * The order follows the hash table's buckets, not the declaration order of the constants.
     */
    public static Enumeration enumerate() {
        return _memberTable.elements();
    }

    /**
     * The value matches one of the *_TYPE constants, e.g. SAVE gives 2, so callers can switch on
     * it.
     */
    public int getType() {
        return type;
    }

    private static Hashtable init() {
        Hashtable result = new Hashtable();
        result.put("create", CREATE);
        result.put("delete", DELETE);
        result.put("save", SAVE);
        result.put("refresh", REFRESH);
        result.put("saveAndRefresh", SAVEANDREFRESH);
        result.put("refreshParent", REFRESHPARENT);
        result.put("restore", RESTORE);
        result.put("all", ALL);
        return result;
    }

    @Override
    public String toString() {
        return stringValue;
    }

    /**
     * The lookup is exact and case-sensitive: "save" gives SAVE, while "Save", null or any unknown
     * key throws IllegalArgumentException naming the bad value.
     */
    public static ActionTypes valueOf(String value) {
        Object obj = null;

        if (value != null) {
            obj = _memberTable.get(value);
        }

        if (obj == null) {
            String err = "'" + value + "' is not a valid ActionTypes";
            throw new java.lang.IllegalArgumentException(err);
        }

        return (ActionTypes) obj;
    }

}
