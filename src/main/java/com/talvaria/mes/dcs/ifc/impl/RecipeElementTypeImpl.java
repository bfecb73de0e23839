/*
 * XML Type:  RecipeElementType
 * Namespace: http://www.talvaria.com/mes/dcs/ifc
 * Java type: com.talvaria.mes.dcs.ifc.RecipeElementType
 *
 * Automatically generated - do not modify.
 */
package com.talvaria.mes.dcs.ifc.impl;
/**
 * An XML RecipeElementType(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is a complex type.
 */
public class RecipeElementTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talvaria.mes.dcs.ifc.RecipeElementType
{
    private static final long serialVersionUID = 1L;
    
    public RecipeElementTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Names of the three children; all accessors work on the first element carrying the matching
     * name.
     */
    private static final javax.xml.namespace.QName ID$0 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ID");
    private static final javax.xml.namespace.QName PARAMETERID$2 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ParameterID");
    private static final javax.xml.namespace.QName DATATYPE$4 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "DataType");
    
    
    /**
     * Gets the "ID" element
     */
    public java.lang.String getID()
    {
        // Locks the shared monitor, then check_orphaned rejects a bean detached from its document.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ID$0, 0);
            if (target == null)
            {
                // A missing ID gives null; this class has no isSet or unset, so null is the only
                // presence signal for any of its children.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ID" element
     */
    public com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Typed NormalizedStringWithMaxLength view of ID, or null when absent, which lets
            // callers inspect it or validate it against its facets.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(ID$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "ID" element
     */
    public void setID(java.lang.String id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create: an existing ID is overwritten, otherwise one is appended, so setID
            // never yields a second ID element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ID$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ID$0);
            }
            target.setStringValue(id);
        }
    }
    
    /**
     * Sets (as xml) the "ID" element
     */
    public void xsetID(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Typed counterpart of setID; the supplied bean's value goes into the element found or
            // created here.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(ID$0, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().add_element_user(ID$0);
            }
            target.set(id);
        }
    }
    
    /**
     * Gets the "ParameterID" element
     */
    public java.lang.String getParameterID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // ParameterID follows the same read path as ID: text through SimpleValue, null when
            // absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PARAMETERID$2, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ParameterID" element
     */
    public com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetParameterID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Typed view of ParameterID, null when the element is missing.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(PARAMETERID$2, 0);
            return target;
        }
    }
    
    /**
     * Sets the "ParameterID" element
     */
    public void setParameterID(java.lang.String parameterID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses or appends the first ParameterID before writing, matching setID.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PARAMETERID$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PARAMETERID$2);
            }
            target.setStringValue(parameterID);
        }
    }
    
    /**
     * Sets (as xml) the "ParameterID" element
     */
    public void xsetParameterID(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength parameterID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Typed counterpart of setParameterID, with the same reuse-or-append step.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(PARAMETERID$2, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().add_element_user(PARAMETERID$2);
            }
            target.set(parameterID);
        }
    }
    
    /**
     * Gets the "DataType" element
     */
    public com.talvaria.mes.dcs.ifc.DataTypeType.Enum getDataType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // DataType is read as an enumeration rather than as text, so the result is one of the
            // DataTypeType.Enum constants, or null when the element is missing.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DATATYPE$4, 0);
            if (target == null)
            {
                return null;
            }
            // getEnumValue returns the library's generic string-enum value, and the cast narrows
            // it to the DataTypeType.Enum this schema defines.
            return (com.talvaria.mes.dcs.ifc.DataTypeType.Enum)target.getEnumValue();
        }
    }
    
    /**
     * Gets (as xml) the "DataType" element
     */
    public com.talvaria.mes.dcs.ifc.DataTypeType xgetDataType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.DataTypeType target = null;
            // Returns the DataTypeType bean, which gives access to both the raw value and its enum
            // form; null when absent.
            target = (com.talvaria.mes.dcs.ifc.DataTypeType)get_store().find_element_user(DATATYPE$4, 0);
            return target;
        }
    }
    
    /**
     * Sets the "DataType" element
     */
    public void setDataType(com.talvaria.mes.dcs.ifc.DataTypeType.Enum dataType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses the first DataType or appends one before the enum is written.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DATATYPE$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(DATATYPE$4);
            }
            // setEnumValue stores the enum constant's string form as the element text.
            target.setEnumValue(dataType);
        }
    }
    
    /**
     * Sets (as xml) the "DataType" element
     */
    public void xsetDataType(com.talvaria.mes.dcs.ifc.DataTypeType dataType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.DataTypeType target = null;
            // Typed counterpart of setDataType, taking its value from the supplied DataTypeType
            // bean.
            target = (com.talvaria.mes.dcs.ifc.DataTypeType)get_store().find_element_user(DATATYPE$4, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.DataTypeType)get_store().add_element_user(DATATYPE$4);
            }
            target.set(dataType);
        }
    }
}
