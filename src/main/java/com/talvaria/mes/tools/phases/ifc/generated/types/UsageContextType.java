/*
 * Type-safe enumeration for the UsageContextType values All, Recipe and Workflow, each a single
 * shared instance carrying an int code and its XML text. A static Hashtable built by init maps the
 * exact text to each instance. valueOf looks text up in that table and enumerate walks it.
 * readResolve routes deserialized objects back through valueOf, so deserialized copies are
 * replaced by the three constants.
 */
package com.talvaria.mes.tools.phases.ifc.generated.types;

/**
 * Castor enumeration binding for the UsageContextType simple type. Its values are "All", "Recipe"
 * and "Workflow", the first standing for every usage context.
 */
public class UsageContextType implements java.io.Serializable {

    /**
     * The All type
     */
    public static final int ALL_TYPE = 0;

    /**
     * The instance of the All type
     */
    public static final UsageContextType ALL = new UsageContextType(ALL_TYPE, "All");

    /**
     * The Recipe type
     */
    public static final int RECIPE_TYPE = 1;

    /**
     * The instance of the Recipe type
     */
    public static final UsageContextType RECIPE = new UsageContextType(RECIPE_TYPE, "Recipe");

    /**
     * The Workflow type
     */
    public static final int WORKFLOW_TYPE = 2;

    /**
     * The instance of the Workflow type
     */
    public static final UsageContextType WORKFLOW = new UsageContextType(WORKFLOW_TYPE, "Workflow");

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

    private UsageContextType(int type, java.lang.String value) {
        // Private, so new instances come only from the three constant declarations and from Java
        // deserialization, whose results readResolve replaces.
        super();
        this.type = type;
        this.stringValue = value;
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method enumerate.Returns an enumeration of all possible
     * instances of UsageContextType
     * 
     * @return an Enumeration over all possible instances of
     * UsageContextType
     */
    public static java.util.Enumeration enumerate()
    {
        // Hashtable gives no order guarantee, so callers cannot rely on All, Recipe and Workflow
        // coming out in declaration order.
        return _memberTable.elements();
    }

    /**
     * Method getType.Returns the type of this UsageContextType
     * 
     * @return the type of this UsageContextType
     */
    public int getType()
    {
        return this.type;
    }

    /**
     * Method init.
     * 
     * @return the initialized Hashtable for the member table
     */
    private static java.util.Hashtable init()
    {
        java.util.Hashtable members = new java.util.Hashtable();
        // This works only because _memberTable is declared after the three constants. Static
        // fields initialize from top to bottom; if init ran first, these would be null, which
        // Hashtable rejects with a NullPointerException.
        members.put("All", ALL);
        members.put("Recipe", RECIPE);
        members.put("Workflow", WORKFLOW);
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
        // Swapping the deserialized copy for the canonical constant keeps identity comparisons
        // such as type == UsageContextType.RECIPE true after serialization. An unknown stringValue
        // makes this throw IllegalArgumentException.
        return valueOf(this.stringValue);
    }

    /**
     * Method toString.Returns the String representation of this
     * UsageContextType
     * 
     * @return the String representation of this UsageContextType
     */
    public java.lang.String toString()
    {
        return this.stringValue;
    }

    /**
     * Method valueOf.Returns a new UsageContextType based on the
     * given String value.
     * 
     * @param string
     * @return the UsageContextType value of parameter 'string'
     */
    public static com.talvaria.mes.tools.phases.ifc.generated.types.UsageContextType valueOf(java.lang.String string)
    {
        java.lang.Object obj = null;
        if (string != null) {
            // The lookup is exact and case-sensitive: "Recipe" yields RECIPE, while "recipe" or "
            // Recipe" finds nothing.
            obj = _memberTable.get(string);
        }
        if (obj == null) {
            // A null argument skips the lookup and reaches here too, producing the message "null
            // is not a valid UsageContextType".
            java.lang.String err = "" + string + " is not a valid UsageContextType";
            throw new IllegalArgumentException(err);
        }
        return (UsageContextType) obj;
    }

}
