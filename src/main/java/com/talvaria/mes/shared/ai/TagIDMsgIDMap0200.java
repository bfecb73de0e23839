package com.talvaria.mes.shared.ai;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps tag IDs to the MsgID of the corresponding UI TableRow Field. {@code getMsgID(tagID)} would
 * return, for example, {@code "max"} for {@code "high"}. 
 *
 */
public class TagIDMsgIDMap0200 {
    
    // All the MsgID field values. These are corresponding to selected tagID field values.
    public static final String MIN_PROPERTY    = "min";
    public static final String MAX_PROPERTY    = "max";
    public static final String VAL_PROPERTY = "value";
   
    // Maps from tagID to MsgID of a AITableRowModel0200 row field
    private Map<String, String> tagIDToMsgID = new HashMap<String, String>();
    //Maps from  MsgID of a AITableRowModel0200 row field to tagID
    private Map<String, String> msgIDToTagID = new HashMap<String, String>();
    
    /**
     * Eagerly created single instance, holding the pairs low to min, value to value, and high to
     * max.
     */
    private static TagIDMsgIDMap0200 instance = new TagIDMsgIDMap0200();
    
    public static TagIDMsgIDMap0200 getInstance() {
        return instance;
    }
    
    private TagIDMsgIDMap0200() {
        addTagIDUIFieldTuple("low", MIN_PROPERTY);
        addTagIDUIFieldTuple("value", VAL_PROPERTY);
        addTagIDUIFieldTuple("high", MAX_PROPERTY);
    }
    
    /**
     * Keeps both maps one-to-one. Binding a tag ID or a field to a different partner throws
     * IllegalArgumentException, and adding the same pair again changes nothing.
     */
    public void addTagIDUIFieldTuple(String tagID, String msgID) {
        if ((tagIDToMsgID.containsKey(tagID)) && (!tagIDToMsgID.get(tagID).equals(msgID))) {
            throw new IllegalArgumentException("The tagID " + tagID + " is already associated wtih another UI field");
        }
        
        if ((msgIDToTagID.containsKey(msgID)) && (!msgIDToTagID.get(msgID).equals(tagID))) {
            throw new IllegalArgumentException("The UI field " + msgID + " is already associated wtih another tag ID");
        }

        tagIDToMsgID.put(tagID, msgID);
        msgIDToTagID.put(msgID, tagID);
    }

    /** For tagID "value" it will return "value". If tagID is not found returns null */
    public String getMsgID(String tagID) {
        return tagIDToMsgID.get(tagID);
    }

    /** For tagID "value" it will return "value". If tagID is not found just returns tagID */
    public String getMsgIDOrTagID(String tagID) {
        // For example, "high" gives "max", while an unmapped "setpoint" is returned unchanged.
        if (tagIDToMsgID.containsKey(tagID)) {
            return tagIDToMsgID.get(tagID);
        } else {
            return tagID;
        }
    }

    /**
     * Reverse lookup: "max" gives "high". Returns null for an unmapped field.
     */
    public String getTagID(String msgID) {
        return msgIDToTagID.get(msgID);
    }
    
}
