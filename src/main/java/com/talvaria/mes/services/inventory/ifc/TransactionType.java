package com.talvaria.mes.services.inventory.ifc;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Represents the type of  a transaction.
 */
public class TransactionType {

    public static final String CHOICE_LIST_NAME = "TransactionType";

    /**
     * Represents the Transaction Type 'Input'
     */
    public static final TransactionType INPUT = new TransactionType("INPUT", 10);
    /**
     * Represents the Transaction Type 'Output'
     */
    public static final TransactionType OUTPUT = new TransactionType("OUTPUT", 20);
    /**
     * Represents the Transaction Type 'Change of Batch data'
     */
    public static final TransactionType CHANGE_OF_BATCH_DATA = new TransactionType("CHANGE_OF_BATCH_DATA", 30);
    /**
     * Represents the Transaction Type 'Change of Sublot data'
     */
    public static final TransactionType CHANGE_OF_SUBLOT_DATA = new TransactionType("CHANGE_OF_SUBLOT_DATA", 40);

    /**
     * The match is exact and case-sensitive on the name. A null type throws NullPointerException,
     * and an unknown name throws IllegalArgumentException.
     */
    public static TransactionType valueOf(String type) {
        for (Iterator iter = LIST_VALUES.iterator(); iter.hasNext();) {
            TransactionType element = (TransactionType)iter.next();
            if (type.equals(element.toString())) {
                return element;
            }
        }
        // no match found, so throw an exception
        throw new IllegalArgumentException("TransactionType.valueOf(): Cannot parse into an element of TransactionType : <" + type + ">");
    }

    /**
     * Only value.intValue() is compared, so the stored number is expected to lie within int range.
     * A null value throws NullPointerException.
     */
    public static TransactionType valueOf(Long value) {
        for (Iterator iter = LIST_VALUES.iterator(); iter.hasNext();) {
            TransactionType element = (TransactionType)iter.next();
            if (value.intValue() == element.getValue()) {
                return element;
            }
        }
        // no match found, so throw an exception
        throw new IllegalArgumentException("TransactionType.valueOf(): Cannot parse into an element of TransactionType : <" + value + ">");
    }

    public String toString() {
        return typeAsString;
    }

    public int getValue() {
        return typeValue;
    }

    private final String typeAsString;

    private final int typeValue;

    /**
     * This must stay below the four constants. Static fields initialize in textual order, so
     * declaring it earlier would fill the array with nulls.
     */
    private static final TransactionType[] VALUES = {INPUT, OUTPUT, CHANGE_OF_BATCH_DATA, CHANGE_OF_SUBLOT_DATA};

    /**
     * This is declared after VALUES for the same reason. Both valueOf methods search this list, so
     * a new constant must also be added to VALUES to be found.
     */
    public static final List LIST_VALUES = Collections.unmodifiableList(Arrays.asList(VALUES));

    private TransactionType(final String type, final int value) {
        typeAsString = type;
        typeValue = value;
    }

}
