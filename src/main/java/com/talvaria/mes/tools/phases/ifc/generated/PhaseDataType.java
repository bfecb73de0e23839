/*
 * Holds the data type of a described attribute as one reference per possible kind. The kinds run
 * from strings and numbers through dates, durations and measured values to binary, object and
 * application-table types, each a generated class of this package. Getters and setters only read
 * and write those references. Setting one member does not clear the others, so keeping a single
 * member filled is left to callers and to the choice compositor in PhaseDataTypeDescriptor.
 * marshal, unmarshal and validate hand the object to Castor, which reaches the fields through that
 * descriptor's handlers.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Castor XML binding for the PhaseDataType complex type, a choice of the data type of a described attribute. The references stay null until set.
 */
public class PhaseDataType implements java.io.Serializable {

    /**
     * The field types are fully qualified because String, Long, Float and Object in this package
     * name generated classes, which take precedence over the java.lang classes of the same names.
     */
    private com.talvaria.mes.tools.phases.ifc.generated.String _string;

    private com.talvaria.mes.tools.phases.ifc.generated.Long _long;

    private com.talvaria.mes.tools.phases.ifc.generated.Decimal _decimal;

    private com.talvaria.mes.tools.phases.ifc.generated.BigDecimal _bigDecimal;

    private com.talvaria.mes.tools.phases.ifc.generated.Float _float;

    private com.talvaria.mes.tools.phases.ifc.generated.Bool _bool;

    private com.talvaria.mes.tools.phases.ifc.generated.DateTime _dateTime;

    private com.talvaria.mes.tools.phases.ifc.generated.Duration _duration;

    private com.talvaria.mes.tools.phases.ifc.generated.MeasuredValue _measuredValue;

    private com.talvaria.mes.tools.phases.ifc.generated.Binary _binary;

    private com.talvaria.mes.tools.phases.ifc.generated.Object _object;

    private com.talvaria.mes.tools.phases.ifc.generated.ApplicationTable _applicationTable;


      //----------------/
     //- Constructors -/
    //----------------/

    public PhaseDataType() {
        // No field is initialised, so a fresh instance names no data type until a setter is
        // called.
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    public com.talvaria.mes.tools.phases.ifc.generated.String getString()
    {
        return this._string;
    }

    public void setString(com.talvaria.mes.tools.phases.ifc.generated.String string)
    {
        // Stores the reference as given; null clears this member, and the other members are left
        // as they are.
        this._string = string;
    }

    public com.talvaria.mes.tools.phases.ifc.generated.Long getLong()
    {
        return this._long;
    }

    public void setLong(com.talvaria.mes.tools.phases.ifc.generated.Long vLong)
    {
        this._long = vLong;
    }

    public com.talvaria.mes.tools.phases.ifc.generated.Decimal getDecimal()
    {
        return this._decimal;
    }

    public void setDecimal(com.talvaria.mes.tools.phases.ifc.generated.Decimal decimal)
    {
        this._decimal = decimal;
    }

    public com.talvaria.mes.tools.phases.ifc.generated.BigDecimal getBigDecimal()
    {
        return this._bigDecimal;
    }

    public void setBigDecimal(com.talvaria.mes.tools.phases.ifc.generated.BigDecimal bigDecimal)
    {
        this._bigDecimal = bigDecimal;
    }

    public com.talvaria.mes.tools.phases.ifc.generated.Float getFloat()
    {
        return this._float;
    }

    public void setFloat(com.talvaria.mes.tools.phases.ifc.generated.Float vFloat)
    {
        this._float = vFloat;
    }

    public com.talvaria.mes.tools.phases.ifc.generated.Bool getBool()
    {
        return this._bool;
    }

    public void setBool(com.talvaria.mes.tools.phases.ifc.generated.Bool bool)
    {
        this._bool = bool;
    }

    public com.talvaria.mes.tools.phases.ifc.generated.DateTime getDateTime()
    {
        return this._dateTime;
    }

    public void setDateTime(com.talvaria.mes.tools.phases.ifc.generated.DateTime dateTime)
    {
        this._dateTime = dateTime;
    }

    public com.talvaria.mes.tools.phases.ifc.generated.Duration getDuration()
    {
        return this._duration;
    }

    public void setDuration(com.talvaria.mes.tools.phases.ifc.generated.Duration duration)
    {
        this._duration = duration;
    }

    public com.talvaria.mes.tools.phases.ifc.generated.MeasuredValue getMeasuredValue()
    {
        return this._measuredValue;
    }

    public void setMeasuredValue(com.talvaria.mes.tools.phases.ifc.generated.MeasuredValue measuredValue)
    {
        this._measuredValue = measuredValue;
    }

    public com.talvaria.mes.tools.phases.ifc.generated.Binary getBinary()
    {
        return this._binary;
    }

    public void setBinary(com.talvaria.mes.tools.phases.ifc.generated.Binary binary)
    {
        this._binary = binary;
    }

    public com.talvaria.mes.tools.phases.ifc.generated.Object getObject()
    {
        // Returns the generated Object member, not a java.lang.Object, despite the method name.
        return this._object;
    }

    public void setObject(com.talvaria.mes.tools.phases.ifc.generated.Object object)
    {
        this._object = object;
    }

    public com.talvaria.mes.tools.phases.ifc.generated.ApplicationTable getApplicationTable()
    {
        return this._applicationTable;
    }

    public void setApplicationTable(com.talvaria.mes.tools.phases.ifc.generated.ApplicationTable applicationTable)
    {
        this._applicationTable = applicationTable;
    }

    public boolean isValid()
    {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // Only ValidationException maps to false; any other exception from validation escapes
            // to the caller.
            return false;
        }
        return true;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor writes this object as one element, with each non-null member as a child element,
        // through the handlers in PhaseDataTypeDescriptor.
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
        // Returns a newly built PhaseDataType typed as Object, so callers must cast the result.
        return (com.talvaria.mes.tools.phases.ifc.generated.PhaseDataType) Unmarshaller.unmarshal(com.talvaria.mes.tools.phases.ifc.generated.PhaseDataType.class, reader);
    }

    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A fresh Validator on each call applies the descriptor's choice compositor and field
        // validators to this object.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
