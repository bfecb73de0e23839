/*
 * Holds the boolean value of an UpgradeSharedPackage element for Castor XML binding, together with
 * a flag that tells an explicit false from no value. setValue sets both fields, and deleteValue
 * clears just the flag.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Castor XML binding for the UpgradeSharedPackage element, a flag held in its boolean value. Until setValue runs, getValue returns false and hasValue returns false.
 */
public class UpgradeSharedPackage implements java.io.Serializable {

    private boolean _value;

    private boolean _has_value;


      //----------------/
     //- Constructors -/
    //----------------/

    public UpgradeSharedPackage() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    public void deleteValue()
    {
        // Leaves _value untouched, so getValue still returns whatever was last set while hasValue
        // returns false.
        this._has_value= false;
    }

    public boolean getValue()
    {
        return this._value;
    }

    public boolean hasValue()
    {
        // True only between a setValue call and the next deleteValue; the descriptor's handler
        // checks this to decide whether an attribute value exists.
        return this._has_value;
    }

    public void setValue(boolean value)
    {
        this._value = value;
        // Setting the flag here is what lets the descriptor hand the value to Castor; assigning
        // _value alone would leave it reported as unset.
        this._has_value = true;
    }

    public boolean isValid()
    {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // Reports failure as false and drops the exception along with its reason.
            return false;
        }
        return true;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        Marshaller.marshal(this, out);
    }

    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        Marshaller.marshal(this, handler);
    }

    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (com.talvaria.mes.tools.phases.ifc.generated.UpgradeSharedPackage) Unmarshaller.unmarshal(com.talvaria.mes.tools.phases.ifc.generated.UpgradeSharedPackage.class, reader);
    }

    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
