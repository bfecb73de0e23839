package com.talvaria.mes.parameter.opcgetnumericproperty;

import com.datasweep.compatibility.client.ATRow;

/**
 * The runtime variant of MESParamOPCGetNumProp0100, stored in its own AT definition.
 */
public class MESRtParamOPCGetNumProp0100 extends MESParamOPCGetNumProp0100
{
    /**
     * Hides the inherited constant. Inherited code that reads ATDEFINITION_NAME directly still
     * sees the design-time name; only getATDefinitionName returns this value.
     */
    protected static final String ATDEFINITION_NAME = "RS_RtParOPCGetNumProp0100";

    /**
     * Get the ATDefinition name that corresponds to this class.
     */
    @Override
    public String getATDefinitionName()
    {
        // Anything that asks the object for its definition gets the runtime name through this
        // override.
        return ATDEFINITION_NAME;
    }

    /**
     * Constructor that instantiates an existing object by row OID.
     *
     * It is faster to construct objects using this constructor than by creating them based on some other criteria, such as name, because at the
     * data access layer there is no need to search for the correct row. This constructor simply has to instantiate the object using the given roID. 
     * The performance difference can be considerable if many searches are normally required to find a row.
     *
     * The only drawback of this method is that the program external to this class must remember the row OID. This is not typical. Usually the row
     * OID of an object is only used internally, such as to establish a relationship between two objects.
     *
     * @param rowOID  The value of the ID column of the row to which this object corresponds.
     */
    public MESRtParamOPCGetNumProp0100(long rowOID)
    {
        super(rowOID);
    }

    /**
     * Copy constructor that creates a new, unsaved instance, which shallow copies the existing object's data. Use this when importing one object to
     * another data source or saving the object to another name.
     *
     * @param other  The object to copy.
     */
    public MESRtParamOPCGetNumProp0100(MESParamOPCGetNumProp0100 other)
    {
        // Accepts any MESParamOPCGetNumProp0100, so a design-time object can be copied into a new,
        // unsaved runtime object.
        super(other);
    }
    
    /**
     * Constructor that instantiates an object by passing in an existing ATRow. This constructor is normally only used by the framework, such as to
     * instantiate objects from filters.
     *
     * @param row  The row to use as the data source for the object.
     */
    public MESRtParamOPCGetNumProp0100(ATRow row)
    {
        super(row);
    }

    /**
     * Constructor that instantiates a new instance that is not yet saved to the system library. Therefore, only the generic fields are assigned.
     * This constructor is used to create a new object. After creating the object, set its properties and save it by calling
     * atObjRef.save(transaction).
     */
    public MESRtParamOPCGetNumProp0100()
    {
        super();
    }
    

}
