package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESConverterContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESKeyedListConverter;

import java.util.List;

/**
 * Abstract base class for the factory of a cell editor for string values that
 * must conform to a list of keyed objects.
 */
public abstract class AbstractKeyedListCellEditorFactory extends DefaultMESCellEditorFactory {
	
	/**
	 * Constructor needs to know cell editor class.
	 */
	public AbstractKeyedListCellEditorFactory(Class<? extends MESListComboBoxCellEditor> editorClass) {
		super(editorClass);
	}
	
	/**
	 * Must be implemented by subclass to return a list of keyed objects from
	 * which the matching objects can be retrieved.
	 */
	protected abstract List<Keyed> getMatchingKeyedObjects(IMESExtendedPropertyDescriptor beanPropDescr);
	
	/**
	 * Returns an array of {@link Keyed} objects for the given descriptor to be
	 * used in this factory.
	 */
	private Keyed[] getAllMatchingKeyedObjects(IMESExtendedPropertyDescriptor beanPropDescr) {
		final List<Keyed> matchingKeyedObjects = getMatchingKeyedObjects(beanPropDescr);
		// The list from getMatchingKeyedObjects is changed in place here, so subclasses must
		// return a modifiable list.
		if (!beanPropDescr.isMandatory()) {
			// allow empty value if not mandatory
			matchingKeyedObjects.add(0, null);
		}
		return matchingKeyedObjects.toArray(new Keyed[matchingKeyedObjects.size()]);
	}
	
	@Override
	public MESConverterContext createConverterContext(IMESExtendedPropertyDescriptor beanPropDescr) {
		return MESKeyedListConverter.createConverterContext(getAllMatchingKeyedObjects(beanPropDescr));
	}
	
}
