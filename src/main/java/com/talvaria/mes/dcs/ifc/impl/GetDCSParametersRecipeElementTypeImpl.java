/*
 * Holds one recipe parameter's description as four child elements, ParameterPath, ParameterID,
 * ParameterSubType and DataType, stored in the XMLBeans type store and reached by QName at index
 * 0. Each property has a plain getter and setter that convert to and from Java values, and
 * x-prefixed versions that work on the schema-typed XML objects. Every setter finds the first
 * matching child and creates it only when absent, so a write never adds a second copy; getters
 * return null when the child is missing. ParameterPath and ParameterSubType also support nil and
 * removal, while ParameterID and DataType only get and set.
 */
package com.talvaria.mes.dcs.ifc.impl;

/**
 * An XML GetDCSParametersRecipeElementType(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is a complex type.
 */
public class GetDCSParametersRecipeElementTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType {
    private static final long serialVersionUID = 1L;

    public GetDCSParametersRecipeElementTypeImpl(org.apache.xmlbeans.SchemaType sType) {
        super(sType);
    }

    /**
     * Element names used as store keys; the store finds each child only by these exact namespace
     * and local-name pairs.
     */
    private static final javax.xml.namespace.QName PARAMETERPATH$0 =
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ParameterPath");
    private static final javax.xml.namespace.QName PARAMETERID$2 =
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ParameterID");
    private static final javax.xml.namespace.QName PARAMETERSUBTYPE$4 =
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "ParameterSubType");
    private static final javax.xml.namespace.QName DATATYPE$6 =
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "DataType");

    /**
     * Gets the "ParameterPath" element
     */
    @Override
    public java.lang.String getParameterPath() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks up the first ParameterPath child as a SimpleValue so its text can be read
            // regardless of its schema type.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PARAMETERPATH$0, 0);
            // A missing element yields null here, so a caller cannot tell absence from a null
            // value without isSetParameterPath.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "ParameterPath" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetParameterPath() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Returns the typed XML object itself, or null when absent; changes made on it go
            // straight into the document.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(PARAMETERPATH$0, 0);
            return target;
        }
    }

    /**
     * True if has nil "ParameterPath" element
     */
    @Override
    public boolean isNilParameterPath() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(PARAMETERPATH$0, 0);
            // An absent element counts as not nil, so this is false both when the element is
            // missing and when it holds a value.
            if (target == null) return false;
            return target.isNil();
        }
    }

    /**
     * True if has "ParameterPath" element
     */
    @Override
    public boolean isSetParameterPath() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence is decided by count, so an element that exists but is nil still counts as
            // set.
            return get_store().count_elements(PARAMETERPATH$0) != 0;
        }
    }

    /**
     * Sets the "ParameterPath" element
     */
    @Override
    public void setParameterPath(java.lang.String parameterPath) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create: the first write adds the element, and later writes reuse it, keeping
            // at most one ParameterPath child.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PARAMETERPATH$0, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PARAMETERPATH$0);
            }
            // The string is stored as the element's text; the schema type's rules for a normalized
            // string with a length limit are not checked here.
            target.setStringValue(parameterPath);
        }
    }

    /**
     * Sets (as xml) the "ParameterPath" element
     */
    @Override
    public void xsetParameterPath(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength parameterPath) {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(PARAMETERPATH$0, 0);
            if (target == null) {
                target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().add_element_user(PARAMETERPATH$0);
            }
            // Copies the content of the passed object into the element in the tree rather than
            // attaching the object itself.
            target.set(parameterPath);
        }
    }

    /**
     * Nils the "ParameterPath" element
     */
    @Override
    public void setNilParameterPath() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(PARAMETERPATH$0, 0);
            if (target == null) {
                // The element is created first when missing, so setting nil on an object without
                // ParameterPath still leaves a nil element in the XML.
                target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().add_element_user(PARAMETERPATH$0);
            }
            target.setNil();
        }
    }

    /**
     * Unsets the "ParameterPath" element
     */
    @Override
    public void unsetParameterPath() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the element at index 0; isSetParameterPath turns false after this.
            get_store().remove_element(PARAMETERPATH$0, 0);
        }
    }

    /**
     * Gets the "ParameterID" element
     */
    @Override
    public java.lang.String getParameterID() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns null when no ParameterID child exists, otherwise its text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PARAMETERID$2, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "ParameterID" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetParameterID() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Typed view of the ParameterID element, null when absent.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(PARAMETERID$2, 0);
            return target;
        }
    }

    /**
     * Sets the "ParameterID" element
     */
    @Override
    public void setParameterID(java.lang.String parameterID) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses the first ParameterID child when present and appends one only when none
            // exists.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PARAMETERID$2, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PARAMETERID$2);
            }
            target.setStringValue(parameterID);
        }
    }

    /**
     * Sets (as xml) the "ParameterID" element
     */
    @Override
    public void xsetParameterID(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength parameterID) {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(PARAMETERID$2, 0);
            if (target == null) {
                target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().add_element_user(PARAMETERID$2);
            }
            // Copies the typed value's content into the element in the tree.
            target.set(parameterID);
        }
    }

    /**
     * Gets the "ParameterSubType" element
     */
    @Override
    public java.lang.String getParameterSubType() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns null when no ParameterSubType child exists.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PARAMETERSUBTYPE$4, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "ParameterSubType" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetParameterSubType() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            // Typed view of the ParameterSubType element, null when absent.
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(PARAMETERSUBTYPE$4, 0);
            return target;
        }
    }

    /**
     * True if has nil "ParameterSubType" element
     */
    @Override
    public boolean isNilParameterSubType() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(PARAMETERSUBTYPE$4, 0);
            // A missing element reads as not nil, the same as one holding a value.
            if (target == null) return false;
            return target.isNil();
        }
    }

    /**
     * True if has "ParameterSubType" element
     */
    @Override
    public boolean isSetParameterSubType() {
        synchronized (monitor()) {
            check_orphaned();
            // True even when the existing element is nil, since only the count is checked.
            return get_store().count_elements(PARAMETERSUBTYPE$4) != 0;
        }
    }

    /**
     * Sets the "ParameterSubType" element
     */
    @Override
    public void setParameterSubType(java.lang.String parameterSubType) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PARAMETERSUBTYPE$4, 0);
            if (target == null) {
                // Creates the element only when absent, so repeated writes overwrite one child.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PARAMETERSUBTYPE$4);
            }
            target.setStringValue(parameterSubType);
        }
    }

    /**
     * Sets (as xml) the "ParameterSubType" element
     */
    @Override
    public void xsetParameterSubType(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength parameterSubType) {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(PARAMETERSUBTYPE$4, 0);
            if (target == null) {
                target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().add_element_user(PARAMETERSUBTYPE$4);
            }
            // Copies the content of the passed object rather than attaching it.
            target.set(parameterSubType);
        }
    }

    /**
     * Nils the "ParameterSubType" element
     */
    @Override
    public void setNilParameterSubType() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength target = null;
            target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().find_element_user(PARAMETERSUBTYPE$4, 0);
            if (target == null) {
                // Adds the element when missing before marking it nil, so the result always has a
                // ParameterSubType child.
                target = (com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength)get_store().add_element_user(PARAMETERSUBTYPE$4);
            }
            target.setNil();
        }
    }

    /**
     * Unsets the "ParameterSubType" element
     */
    @Override
    public void unsetParameterSubType() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the child at index 0; isSetParameterSubType turns false after this.
            get_store().remove_element(PARAMETERSUBTYPE$4, 0);
        }
    }

    /**
     * Gets the "DataType" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.DataTypeType.Enum getDataType() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read as a SimpleValue so the text can be turned into an enumeration constant.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DATATYPE$6, 0);
            if (target == null) {
                return null;
            }
            // getEnumValue maps the element's text to the matching constant of the schema
            // enumeration, and the cast narrows it to DataTypeType.Enum.
            return (com.talvaria.mes.dcs.ifc.DataTypeType.Enum)target.getEnumValue();
        }
    }

    /**
     * Gets (as xml) the "DataType" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.DataTypeType xgetDataType() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.DataTypeType target = null;
            // Typed view of the DataType element, null when absent.
            target = (com.talvaria.mes.dcs.ifc.DataTypeType)get_store().find_element_user(DATATYPE$6, 0);
            return target;
        }
    }

    /**
     * Sets the "DataType" element
     */
    @Override
    public void setDataType(com.talvaria.mes.dcs.ifc.DataTypeType.Enum dataType) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DATATYPE$6, 0);
            if (target == null) {
                // Find-or-create keeps at most one DataType child.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(DATATYPE$6);
            }
            // The constant's text form is written into the element.
            target.setEnumValue(dataType);
        }
    }

    /**
     * Sets (as xml) the "DataType" element
     */
    @Override
    public void xsetDataType(com.talvaria.mes.dcs.ifc.DataTypeType dataType) {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.DataTypeType target = null;
            target = (com.talvaria.mes.dcs.ifc.DataTypeType)get_store().find_element_user(DATATYPE$6, 0);
            if (target == null) {
                target = (com.talvaria.mes.dcs.ifc.DataTypeType)get_store().add_element_user(DATATYPE$6);
            }
            // Copies the typed value's content into the element in the tree.
            target.set(dataType);
        }
    }
}
