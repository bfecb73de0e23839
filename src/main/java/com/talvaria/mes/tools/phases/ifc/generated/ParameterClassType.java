/*
 * Holds a parameter class's name, usage identifier and sort index, which Castor reads and writes
 * through the getters and setters. The sort index is a primitive long that can't be null, so a
 * separate flag records whether it was set. setSortIndex sets both the value and the flag, while
 * deleteSortIndex clears only the flag. Callers must therefore check hasSortIndex before trusting
 * getSortIndex. validate, isValid, marshal and unmarshal hand this object to Castor.
 * ParameterClass extends this class.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Castor XML binding for the ParameterClassType complex type: the name of a parameter class, the
 * identifier of its usage and its sort index. The long has a boolean partner that records whether
 * it was set.
 */
public class ParameterClassType implements java.io.Serializable {

    private java.lang.String _name;

    private java.lang.String _usageIdentifier;

    /**
     * Defaults to 0 on a new object, the same as an explicit 0, so only _has_sortIndex tells the
     * two cases apart.
     */
    private long _sortIndex;

    /**
     * False on a new object; setSortIndex sets it and deleteSortIndex clears it.
     */
    private boolean _has_sortIndex;


      //----------------/
     //- Constructors -/
    //----------------/

    public ParameterClassType() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    public void deleteSortIndex()
    {
        // Leaves _sortIndex untouched: after setSortIndex(5) then deleteSortIndex(),
        // hasSortIndex() is false but getSortIndex() still returns 5.
        this._has_sortIndex= false;
    }

    /**
     * Returns the value of field 'name'.
     * 
     * @return the value of field 'name'.
     */
    public java.lang.String getName()
    {
        return this._name;
    }

    /**
     * Returns the value of field 'sortIndex'.
     * 
     * @return the value of field 'sortIndex'.
     */
    public long getSortIndex()
    {
        // Returns 0 if the index was never set, and the old value after deleteSortIndex, so check
        // hasSortIndex first.
        return this._sortIndex;
    }

    /**
     * Returns the value of field 'usageIdentifier'.
     * 
     * @return the value of field 'usageIdentifier'.
     */
    public java.lang.String getUsageIdentifier()
    {
        return this._usageIdentifier;
    }

    /**
     * Method hasSortIndex.
     * 
     * @return true if at least one SortIndex has been added
     */
    public boolean hasSortIndex()
    {
        return this._has_sortIndex;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid()
    {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // Only a ValidationException means invalid; other exceptions from validate propagate.
            return false;
        }
        return true;
    }

    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        Marshaller.marshal(this, out);
    }

    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'name'.
     * 
     * @param name the value of field 'name'.
     */
    public void setName(java.lang.String name)
    {
        this._name = name;
    }

    /**
     * Sets the value of field 'sortIndex'.
     * 
     * @param sortIndex the value of field 'sortIndex'.
     */
    public void setSortIndex(long sortIndex)
    {
        this._sortIndex = sortIndex;
        // Set together with the value, so every call counts as present, even setSortIndex(0).
        this._has_sortIndex = true;
    }

    /**
     * Sets the value of field 'usageIdentifier'.
     * 
     * @param usageIdentifier the value of field 'usageIdentifier'.
     */
    public void setUsageIdentifier(java.lang.String usageIdentifier)
    {
        this._usageIdentifier = usageIdentifier;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled
     * com.talvaria.mes.tools.phases.ifc.generated.ParameterClassType
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Returns a ParameterClassType typed as Object; ParameterClass hides this method so that
        // it returns its own type.
        return (com.talvaria.mes.tools.phases.ifc.generated.ParameterClassType) Unmarshaller.unmarshal(com.talvaria.mes.tools.phases.ifc.generated.ParameterClassType.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator per call, checking this object with the rules from its Castor class
        // descriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
