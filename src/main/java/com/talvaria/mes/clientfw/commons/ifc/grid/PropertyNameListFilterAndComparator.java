/*
 * Filters data dictionary elements by name against a fixed list, and sorts property descriptors by
 * where each name sits in that same list. Both roles read one private copy taken at construction,
 * so later changes to the caller's list affect neither, and the id text is built from the list's
 * contents.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.talvaria.mes.commons.base.ifc.introspector.AbstractMESBeanIntrospectionSupport;
import com.talvaria.mes.commons.base.ifc.introspector.IMESPropertyDesciptor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Helper class to filter and order the rows of a property table by a list of property names.
 *
 */
class PropertyNameListFilterAndComparator implements AbstractMESBeanIntrospectionSupport.IPropertyFilter,
		Comparator<IMESPropertyDesciptor>, Serializable {

	private static final long serialVersionUID = -1237149997515595081L;

	private final String id;

	private final List<String> nameOfPropertiesAllowed;

	public PropertyNameListFilterAndComparator(List<String> theNameOfAllowedProperties) {
		super();

		// Copy to avoid changes from outside.
		nameOfPropertiesAllowed = new ArrayList<String>(theNameOfAllowedProperties);

		id = "propertyNames:" + theNameOfAllowedProperties.toString();
	}

	@Override
	public String getId() {
		return id;
	}

	public boolean accept(DataDictionaryElement ddElement) {
		String name = ddElement.getName();

		return nameOfPropertiesAllowed.contains(name);
	}

	@Override
	public int compare(IMESPropertyDesciptor obj1, IMESPropertyDesciptor obj2) {
		// Names absent from the list give an index of -1 and so sort before every listed name;
		// with list [a, b], compare(b, a) is 1 - 0 = 1, placing a first.
		return nameOfPropertiesAllowed.indexOf(obj1.getName())
				- nameOfPropertiesAllowed.indexOf(obj2.getName());
	}
}
