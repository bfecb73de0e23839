/*
 * Carries a single boolean flag for Castor XML binding, together with a separate marker that
 * records whether the flag was ever set. setValue writes both the flag and the marker, deleteValue
 * resets only the marker, and hasValue reads the marker. The marshal, unmarshal and validate
 * methods delegate the whole object to Castor's Marshaller, Unmarshaller and Validator.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Castor XML binding for the IsETOTriggerPhase element, a flag held in its boolean value. Until setValue runs,
 * getValue returns false and hasValue returns false.
 */
public class IsETOTriggerPhase implements java.io.Serializable {

    /**
     * Starts false and is left unchanged by deleteValue, so it can hold a stale value while
     * hasValue is false.
     */
    private boolean _value;

    /**
     * Tracks presence separately from the flag, because a plain boolean cannot show that it was
     * never set.
     */
    private boolean _has_value;


      //----------------/
     //- Constructors -/
    //----------------/

    public IsETOTriggerPhase() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    public void deleteValue()
    {
        // Leaves _value untouched. For example, setValue(true) followed by deleteValue leaves
        // hasValue false and getValue true.
        this._has_value= false;
    }

    /**
     * Returns the value of field 'value'.
     * 
     * @return the value of field 'value'.
     */
    public boolean getValue()
    {
        return this._value;
    }

    /**
     * Method hasValue.
     * 
     * @return true if at least one Value has been added
     */
    public boolean hasValue()
    {
        return this._has_value;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid()
    {
        try {
            // Converts a schema failure, signalled by ValidationException, into false; runtime
            // exceptions still escape.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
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
     * Sets the value of field 'value'.
     * 
     * @param value the value of field 'value'.
     */
    public void setValue(boolean value)
    {
        this._value = value;
        // Because the marker is set even when value is false, setValue(false) makes hasValue true.
        this._has_value = true;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled
     * com.talvaria.mes.tools.phases.ifc.generated.IsETOTriggerPhase
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast fails if the parsed object is not this class; callers still see
        // java.lang.Object and cast again.
        return (com.talvaria.mes.tools.phases.ifc.generated.IsETOTriggerPhase) Unmarshaller.unmarshal(com.talvaria.mes.tools.phases.ifc.generated.IsETOTriggerPhase.class, reader);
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
        // A new Validator is created on each call and checks this object against its descriptor,
        // throwing on any violation.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
