/*
 * Type-safe enumeration of three constants, with int codes 0, 1 and 2 and matching texts. The
 * static member table maps each text to its single shared instance. valueOf resolves text through
 * that table and rejects anything else. readResolve replaces each deserialized object with the
 * table's instance, so the constants can be compared with == before and after serialization.
 */
package com.talvaria.mes.services.s88equipment.ifc.tagverification.generated.types;

/**
 * Castor enumeration binding for the verificationType simple type. Its values "HEALTH", "SIMULATION" and "MAINTENANCE" match the constants of VerificationSchemeTypes.
 */
public class VerificationSchemeTypeType implements java.io.Serializable {

    /**
     * The HEALTH type
     */
    public static final int HEALTH_TYPE = 0;

    /**
     * The instance of the HEALTH type
     */
    public static final VerificationSchemeTypeType HEALTH = new VerificationSchemeTypeType(HEALTH_TYPE, "HEALTH");

    /**
     * The SIMULATION type
     */
    public static final int SIMULATION_TYPE = 1;

    /**
     * The instance of the SIMULATION type
     */
    public static final VerificationSchemeTypeType SIMULATION = new VerificationSchemeTypeType(SIMULATION_TYPE, "SIMULATION");

    /**
     * The MAINTENANCE type
     */
    public static final int MAINTENANCE_TYPE = 2;

    /**
     * The instance of the MAINTENANCE type
     */
    public static final VerificationSchemeTypeType MAINTENANCE = new VerificationSchemeTypeType(MAINTENANCE_TYPE, "MAINTENANCE");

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

    private VerificationSchemeTypeType(int type, java.lang.String value) {
        // Being private, the constructor is called only by the three static initializers; no other
        // instance is created except by deserialization, which readResolve then replaces.
        super();
        this.type = type;
        this.stringValue = value;
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method enumerate.Returns an enumeration of all possible
     * instances of VerificationSchemeTypeType
     * 
     * @return an Enumeration over all possible instances of
     * VerificationSchemeTypeType
     */
    public static java.util.Enumeration enumerate()
    {
        // Hashtable.elements follows hash order, not the codes 0 to 2, so enumerating may yield
        // MAINTENANCE before HEALTH.
        return _memberTable.elements();
    }

    /**
     * Method getType.Returns the type of this VerificationSchemeTypeType
     * 
     * @return the type of this VerificationSchemeTypeType
     */
    public int getType()
    {
        // Returns HEALTH_TYPE, SIMULATION_TYPE or MAINTENANCE_TYPE for use in a switch.
        return this.type;
    }

    /**
     * Method init.
     * 
     * @return the initialized Hashtable for the member table
     */
    private static java.util.Hashtable init()
    {
        // This works only because _memberTable is declared after the three constants: static
        // initializers run in textual order. Declared earlier, put would receive null and throw
        // NullPointerException.
        java.util.Hashtable members = new java.util.Hashtable();
        members.put("HEALTH", HEALTH);
        members.put("SIMULATION", SIMULATION);
        members.put("MAINTENANCE", MAINTENANCE);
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
        // The deserialized copy is looked up by its text; for example "SIMULATION" yields the
        // shared SIMULATION instance.
        return valueOf(this.stringValue);
    }

    /**
     * Method toString.Returns the String representation of this
     * VerificationSchemeTypeType
     * 
     * @return the String representation of this VerificationSchemeTypeType
     */
    public java.lang.String toString()
    {
        // The text is exactly the key used in the member table.
        return this.stringValue;
    }

    /**
     * Method valueOf.Returns a new VerificationSchemeTypeType based on the
     * given String value.
     * 
     * @param string
     * @return the VerificationSchemeTypeType value of parameter 'string'
     */
    public static com.talvaria.mes.services.s88equipment.ifc.tagverification.generated.types.VerificationSchemeTypeType valueOf(java.lang.String string)
    {
        java.lang.Object obj = null;
        // A null argument leaves obj null and is reported like an unknown value. Matching is
        // exact, so "health" fails and the message reads "health is not a valid
        // VerificationSchemeTypeType".
        if (string != null) {
            obj = _memberTable.get(string);
        }
        if (obj == null) {
            java.lang.String err = "" + string + " is not a valid VerificationSchemeTypeType";
            throw new IllegalArgumentException(err);
        }
        return (VerificationSchemeTypeType) obj;
    }

}
