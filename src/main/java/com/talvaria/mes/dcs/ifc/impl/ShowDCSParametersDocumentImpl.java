/*
 * Wraps the top-level ShowDCSParameters element of an XML document, giving typed get, set and
 * addNew access to it through the XMLBeans store. Reads return null while the root is absent.
 * addNewShowDCSParameters appends the root, so it belongs on an empty document.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument;
import com.talvaria.mes.dcs.ifc.ShowDCSParametersType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ShowDCSParametersDocumentImpl extends XmlComplexContentImpl implements ShowDCSParametersDocument {
	private static final long serialVersionUID = 1L;

	public ShowDCSParametersDocumentImpl(SchemaType sType) {
		super(sType);
	}

	private static final QName SHOWDCSPARAMETERS$0 = new QName("http://www.talvaria.com/mes/dcs/ifc", //$NON-NLS-1$
			"ShowDCSParameters"); //$NON-NLS-1$

	/**
	 * Gets the "ShowDCSParameters" element
	 */
	public ShowDCSParametersType getShowDCSParameters() {
		synchronized (monitor()) {
			check_orphaned();
			ShowDCSParametersType target = null;
			// Index 0 reads the document's single ShowDCSParameters element, or null before one
			// has been added or parsed in.
			target = (ShowDCSParametersType) get_store().find_element_user(SHOWDCSPARAMETERS$0, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "ShowDCSParameters" element
	 */
	public void setShowDCSParameters(ShowDCSParametersType showDCSParameters) {
		// The singleton kind at index 0 replaces or supplies the root element instead of appending
		// another.
		generatedSetterHelperImpl(showDCSParameters, SHOWDCSPARAMETERS$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	/**
	 * Appends and returns a new empty "ShowDCSParameters" element
	 */
	public ShowDCSParametersType addNewShowDCSParameters() {
		synchronized (monitor()) {
			check_orphaned();
			ShowDCSParametersType target = null;
			target = (ShowDCSParametersType) get_store().add_element_user(SHOWDCSPARAMETERS$0);
			return target;
		}
	}
}
