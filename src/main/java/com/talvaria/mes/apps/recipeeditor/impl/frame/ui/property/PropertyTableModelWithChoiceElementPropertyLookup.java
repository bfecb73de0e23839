package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.property;

import com.jidesoft.grid.Property;
import com.talvaria.mes.clientfw.commons.ifc.grid.PropertyTableEx;

import java.util.List;

/**
 * Extension of {@link PropertyTableEx.PropertyTableModelWithEditorStyles} (itself an extension of jide's
 * PropertyTableModel) to include a modification to the
 * {@link #getProperty(String)} method.<br>
 */
public class PropertyTableModelWithChoiceElementPropertyLookup< P extends Property >
	extends PropertyTableEx.PropertyTableModelWithEditorStyles< P >
	{
    private static final long serialVersionUID = 1478123749285310471L;

	/**
	 * Construct a standard PropertyTableModel that will populate itself from beans.
	 * @param properties template for properties
	 */
	public PropertyTableModelWithChoiceElementPropertyLookup(final List<? extends P> properties )
		{
		// The raw cast passes a List<? extends P> to the superclass constructor without a generic
		// conversion; the list elements are still of type P.
		super((List) properties);
		}

	/*
	 * Overrides the super-method to its behavior concerning the "Choice element cases". For background information, see
	 * {@link MESExtendedBeanIntrospector} and {@link MESExtendedPropertyDescriptor}<br>
	 * In choice element cases we are showing/using values instead of locations for the UI-corresponding
	 * Property-Elements.<br>
	 * But some of the client/server APIs are using locations instead of
	 * values. Those are the cases in which we are using {@link #getProperty(String)} with a property name like
	 * {Location/XYZ}. That is all fine as long as the
	 * introspector really used location names/paths for creating
	 * choice elements. But that is not ensured - the introspector is free to decide - and it is likely that it uses
	 * values instead of locations when the values are determinate at that moment.<br>
	 * In consequence this method will do the following: first lookup a Property with that full name "as it came"; when
	 * no such property is found lookup by appending "AsValue" to that full name.
	 */
	@Override
	public P getProperty( final String fullName )
		{
		P result = super.getProperty(fullName);

		if (result == null)
			{
			// This fallback runs only when the exact name has no property, so an exact match
			// always wins. For example, "Location/XYZ" falls back to "Location/XYZAsValue". The
			// result is null when neither name exists.
			result = super.getProperty(fullName + "AsValue");
			}

		return result;
		}
}
