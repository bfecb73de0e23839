/*
 * Wraps the document root that holds a single ShowDCSBatchValues element and offers get, replace
 * and append operations on it through the XmlBeans store. Every operation locks on monitor() and
 * checks that the object is still attached before it touches the store.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.ShowDCSBatchValuesDocument;
import com.talvaria.mes.dcs.ifc.ShowDCSBatchValuesType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one ShowDCSBatchValues element.
 *
 * This is a complex type.
 */
public class ShowDCSBatchValuesDocumentImpl extends XmlComplexContentImpl implements ShowDCSBatchValuesDocument {
    private static final long serialVersionUID = 1L;

    public ShowDCSBatchValuesDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Root element name, looked up at index 0; getShowDCSBatchValues returns null until the root
     * has been set or added.
     */
    private static final QName SHOWDCSBATCHVALUES$0 = new QName("http://www.talvaria.com/mes/dcs/ifc", "ShowDCSBatchValues");

    /**
     * Gets the "ShowDCSBatchValues" element
     */
    public ShowDCSBatchValuesType getShowDCSBatchValues() {
        synchronized (monitor()) {
            check_orphaned();
            ShowDCSBatchValuesType target = null;
            target = (ShowDCSBatchValuesType)get_store().find_element_user(SHOWDCSBATCHVALUES$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "ShowDCSBatchValues" element
     */
    public void setShowDCSBatchValues(final ShowDCSBatchValuesType showDCSBatchValues) {
        // Replaces the root at index 0, or creates it when the document is still empty.
        generatedSetterHelperImpl(showDCSBatchValues, SHOWDCSBATCHVALUES$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "ShowDCSBatchValues" element
     */
    public ShowDCSBatchValuesType addNewShowDCSBatchValues() {
        synchronized (monitor()) {
            check_orphaned();
            ShowDCSBatchValuesType target = null;
            // Appends rather than replaces, so on a document that already has a root the getter
            // keeps returning the earlier one.
            target = (ShowDCSBatchValuesType)get_store().add_element_user(SHOWDCSBATCHVALUES$0);
            return target;
        }
    }
}
