package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.comparator.MESComparatorContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESConverterContext;

/**
 * This abstract class is an abstract implementation for
 * {@link IMESCellEditorFactoryEx}. For clarification of some methods just look
 * at the {@link IMESCellEditorFactoryEx}.
 */
public abstract class AbstractMESCellEditorFactory implements IMESCellEditorFactoryEx {

	/**
	 * Creates and configures an editor context for the given property. Default
	 * implementation returns {@code null}.
	 *
	 * @see IMESCellEditorFactoryEx#createEditorContext(IMESExtendedPropertyDescriptor)
	 * @param beanPropDescr
	 *            the extended descriptor of the property
	 * @return the edit context
	 */
	@Override
	public MESEditorContext createEditorContext(IMESExtendedPropertyDescriptor beanPropDescr) {
		return null;
	}

	/**
	 * Creates and configures a converter context for the given property. Default
	 * implementation returns {@code null}.
	 *
	 * @param beanPropDescr
	 *            the descriptor of the property
	 * @return the converter context
	 */
	@Override
	public MESConverterContext createConverterContext(IMESExtendedPropertyDescriptor beanPropDescr) {
		return null;
	}

	/**
	 * Creates and configures a comparator component for the given object and property. Default
	 * implementation returns {@code null}.
	 *
	 * @param beanPropDescr
	 *            the descriptor of the property
	 * @return the comparator context
	 */
	@Override
	public MESComparatorContext createComparatorContext(IMESExtendedPropertyDescriptor beanPropDescr) {
		return null;
	}

}
