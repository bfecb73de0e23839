/*
 * Supplies a grid cell editor whose combo box choices are the rows of the FTPC named filter linked
 * to the edited property. The nested factory builds a converter context for each property: it asks
 * its MESNamedFilterDataReader for the filter's rows, turns them into an array, and tags the
 * context with CONVERTER_CONTEXT_NAME.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESConverterContext;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.beans.PropertyDescriptor;
import java.util.List;

import javax.swing.CellEditor;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Specific {@link CellEditor} class for NamedFilters.
 */
public class MESNamedFilterCellEditor extends MESListComboBoxCellEditor {
	private static final long serialVersionUID = 1L;

	private static final Log LOGGER = LogFactory.getLog(MESNamedFilterCellEditor.class);

	/**
	 * Every converter context this factory creates carries this name.
	 */
	public static final String CONVERTER_CONTEXT_NAME = "MesNamedFilterConverter";


	public static class MESNamedFilterCellEditorFactory extends DefaultMESCellEditorFactory {

		/**
		 * One reader per factory, shared by every converter context it creates.
		 */
		private final MESNamedFilterDataReader	dataReader	= new MESNamedFilterDataReader();


		public MESNamedFilterCellEditorFactory() {
			super(MESNamedFilterCellEditor.class);
		}


		@Override
		public MESConverterContext createConverterContext(final IMESExtendedPropertyDescriptor beanPropDescr) {
			// If reading fails, the error is logged and the editor opens with an empty choice list
			// instead of failing.
			Object[] comboList = new Object[0];

			try {
				// Only the plain PropertyDescriptor is passed on; the reader derives both the
				// filter name and the target row class from it.
				comboList = getData(beanPropDescr.getPropertyDescriptor());
			} catch (DatasweepException e) {
				// The descriptor's toString identifies the property in the logged message.
				final String msg = MESRuntimeException.buildMessage("reading data for '" + beanPropDescr.toString() + "' failed", e);
				LOGGER.error(msg, e);
			}
			return new MESConverterContext(CONVERTER_CONTEXT_NAME, comboList);
		}


		private Object[] getData(final PropertyDescriptor propDescr) throws DatasweepException {
			final List<?> data = dataReader.getData(propDescr);
			// A null list, meaning no named filter was found, becomes an empty array; a list of 5
			// rows becomes a 5-element array.
			return data == null ? new Object[0] : data.toArray(new Object[data.size()]);
		}
	}
}
