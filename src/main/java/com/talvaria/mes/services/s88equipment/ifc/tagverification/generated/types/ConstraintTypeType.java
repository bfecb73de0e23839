/*
 * Type-safe enumeration with two shared constants, each pairing an int code with its text. A
 * static Hashtable keyed by that text maps strings back to the one shared instance: valueOf looks
 * strings up there, and readResolve sends deserialized copies through valueOf. This lets callers
 * compare the constants with == even after serialization.
 */
package com.talvaria.mes.services.s88equipment.ifc.tagverification.generated.types;

/**
 * Castor enumeration binding for the comparisonType simple type. IN_LIST (type 0) passes an indicator value found among the comparison values, NOT_IN_LIST (type 1) one that is not.
 */
public class ConstraintTypeType implements java.io.Serializable {

    /**
     * The IN_LIST type
     */
    public static final int IN_LIST_TYPE = 0;

    /**
     * The instance of the IN_LIST type
     */
    public static final ConstraintTypeType IN_LIST = new ConstraintTypeType(IN_LIST_TYPE, "IN_LIST");

    /**
     * The NOT_IN_LIST type
     */
    public static final int NOT_IN_LIST_TYPE = 1;

    /**
     * The instance of the NOT_IN_LIST type
     */
    public static final ConstraintTypeType NOT_IN_LIST = new ConstraintTypeType(NOT_IN_LIST_TYPE, "NOT_IN_LIST");

    /**
     * Field _memberTable.
     */
    private static java.util.Hashtable _memberTable = init();

    /**
     * Field type.
     */
    private int type = -1;

    /**
     * Field stringValue.
     */
    private java.lang.String stringValue = null;


      //----------------/
     //- Constructors -/
    //----------------/

    private ConstraintTypeType(int type, java.lang.String value) {
        // The constructor is private, so apart from deserialization the only instances are the two
        // static constants.
        super();
        this.type = type;
        this.stringValue = value;
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method enumerate.Returns an enumeration of all possible
     * instances of ConstraintTypeType
     * 
     * @return an Enumeration over all possible instances of
     * ConstraintTypeType
     */
    public static java.util.Enumeration enumerate()
    {
        // The Hashtable's element order is unspecified, so callers must not rely on IN_LIST coming
        // first.
        return _memberTable.elements();
    }

    /**
     * Method getType.Returns the type of this ConstraintTypeType
     * 
     * @return the type of this ConstraintTypeType
     */
    public int getType()
    {
        // Returns 0 or 1, so callers can switch on IN_LIST_TYPE and NOT_IN_LIST_TYPE.
        return this.type;
    }

    /**
     * Method init.
     * 
     * @return the initialized Hashtable for the member table
     */
    private static java.util.Hashtable init()
    {
        // Static fields are initialized in the order they appear, and _memberTable is declared
        // after both constants, so they are non-null here. Moving it above them would make
        // Hashtable.put throw NullPointerException on a null value.
        java.util.Hashtable members = new java.util.Hashtable();
        members.put("IN_LIST", IN_LIST);
        members.put("NOT_IN_LIST", NOT_IN_LIST);
        return members;
    }

    /**
     * Method readResolve. will be called during deserialization to
     * replace the deserialized object with the correct constant
     * instance.
     * 
     * @return this deserialized object
     */
    private java.lang.Object readResolve()
    {
        // Only stringValue identifies the constant, so the copy is swapped for the shared
        // instance. A stream holding unknown text makes this throw IllegalArgumentException.
        return valueOf(this.stringValue);
    }

    /**
     * Method toString.Returns the String representation of this
     * ConstraintTypeType
     * 
     * @return the String representation of this ConstraintTypeType
     */
    public java.lang.String toString()
    {
        // Returns the same text valueOf accepts, so valueOf(x.toString()) == x.
        return this.stringValue;
    }

    /**
     * Method valueOf.Returns a new ConstraintTypeType based on the
     * given String value.
     * 
     * @param string
     * @return the ConstraintTypeType value of parameter 'string'
     */
    public static com.talvaria.mes.services.s88equipment.ifc.tagverification.generated.types.ConstraintTypeType valueOf(java.lang.String string)
    {
        java.lang.Object obj = null;
        // Null skips the lookup and reaches the error below with the message "null is not a valid
        // ConstraintTypeType". Keys are case-sensitive, so "in_list" also throws.
        if (string != null) {
            obj = _memberTable.get(string);
        }
        if (obj == null) {
            java.lang.String err = "" + string + " is not a valid ConstraintTypeType";
            throw new IllegalArgumentException(err);
        }
        return (ConstraintTypeType) obj;
    }

}
