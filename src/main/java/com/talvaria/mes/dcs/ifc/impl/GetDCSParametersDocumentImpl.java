/*
 * Wraps the single top-level GetDCSParameters element of a document, read and written through the
 * XMLBeans store at index 0. The getter returns null when the element is absent, the setter
 * replaces or creates it, and addNew appends a fresh empty one.
 */
package com.talvaria.mes.dcs.ifc.impl;

/**
 * An XML GetDCSParametersDocument(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is a complex type.
 */
public class GetDCSParametersDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talvaria.mes.dcs.ifc.GetDCSParametersDocument {
    private static final long serialVersionUID = 1L;

    public GetDCSParametersDocumentImpl(org.apache.xmlbeans.SchemaType sType) {
        super(sType);
    }

    /**
     * Qualified name of the document's top-level element, shared by all three accessors.
     */
    private static final javax.xml.namespace.QName GETDCSPARAMETERS$0 =
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "GetDCSParameters");

    /**
     * Gets the "GetDCSParameters" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.GetDCSParametersType getGetDCSParameters() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.GetDCSParametersType target = null;
            target = (com.talvaria.mes.dcs.ifc.GetDCSParametersType)get_store().find_element_user(GETDCSPARAMETERS$0, 0);
            // The store gives null when no such element exists, and that null is passed on to the
            // caller.
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "GetDCSParameters" element
     */
    @Override
    public void setGetDCSParameters(com.talvaria.mes.dcs.ifc.GetDCSParametersType getDCSParameters) {
        // The singleton mode makes the helper overwrite the element at index 0 when present and
        // create it otherwise, so this setter does not add a second one.
        generatedSetterHelperImpl(getDCSParameters, GETDCSPARAMETERS$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "GetDCSParameters" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.GetDCSParametersType addNewGetDCSParameters() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.GetDCSParametersType target = null;
            // Appends without checking for an existing element; the getter reads only index 0.
            target = (com.talvaria.mes.dcs.ifc.GetDCSParametersType)get_store().add_element_user(GETDCSPARAMETERS$0);
            return target;
        }
    }
}
