/*
 * Type-safe enumeration of three alignments, each a shared constant with an int code and a string
 * key. valueOf maps a key back to its constant through a static table, which enumerate walks and
 * toString mirrors.
 */
package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class AlignType implements Serializable {

    public static final int LEFT_TYPE = 0;
    public static final AlignType LEFT = new AlignType(LEFT_TYPE, "left");

    public static final int CENTER_TYPE = 1;
    public static final AlignType CENTER = new AlignType(CENTER_TYPE, "center");

    public static final int RIGHT_TYPE = 2;
    public static final AlignType RIGHT = new AlignType(RIGHT_TYPE, "right");

    /**
     * This field is declared after the constants so that init stores the built instances rather
     * than nulls.
     */
    private static Hashtable _memberTable = init();
    private int type = -1;
    private String stringValue = null;

    private AlignType(int type, String value) {
        this.type = type;
        this.stringValue = value;
    }

    public static Enumeration enumerate() {
        return _memberTable.elements();
    }

    public int getType() {
        return type;
    }

    private static Hashtable init() {
        Hashtable result = new Hashtable();
        result.put("left", LEFT);
        result.put("center", CENTER);
        result.put("right", RIGHT);
        return result;
    }

    @Override
    public String toString() {
        return stringValue;
    }

    /**
     * The lookup is exact: "center" gives CENTER with type 1, while "Center", null or an unknown
     * key throws IllegalArgumentException.
     */
    public static AlignType valueOf(String value) {
        Object obj = null;

        if (value != null) {
            obj = _memberTable.get(value);
        }

        if (obj == null) {
            String err = "'" + value + "' is not a valid AlignType";
            throw new java.lang.IllegalArgumentException(err);
        }

        return (AlignType) obj;
    }

}
