/*
 * A list combo-box cell editor for FSM states, exposed through one shared factory. That factory
 * names this editor class and builds each converter context from the property descriptor through
 * MESFSMStateConverter.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESConverterContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESFSMStateConverter;

import javax.swing.CellEditor;

/**
 * CellEditor for FSM State
 */
public class MESFSMStateCellEditor extends MESListComboBoxCellEditor {

  private static final long serialVersionUID = 1L;

  /**
   * A single instance, created when the class loads and returned by every getCellEditorFactory
   * call.
   */
  private static final IMESCellEditorFactoryEx CELL_EDITOR_FACTORY = new MESFSMStateCellEditorFactory();

  /**
   * Returns the cell editor factory object
   */
  public static IMESCellEditorFactoryEx getCellEditorFactory() {
    return CELL_EDITOR_FACTORY;
  }

  /**
   * <p>
   * MESFSMStateCellEditorFactory class.
   * </p>
   *
  
   */
  public static class MESFSMStateCellEditorFactory extends DefaultMESCellEditorFactory {

    /**
     * <p>
     * Constructor for MESFSMStateCellEditorFactory.
     * </p>
     */
    public MESFSMStateCellEditorFactory() {
      // The unchecked cast through the raw Class type gives the Class<? extends CellEditor> the
      // superclass constructor takes.
      super((Class<? extends CellEditor>) (Class) MESFSMStateCellEditor.class);
    }

    @Override
    public MESConverterContext createConverterContext(final IMESExtendedPropertyDescriptor beanPropDescr) {
      // Each call derives a context from the given descriptor.
      return MESFSMStateConverter.createFSMStateConverterContext(beanPropDescr);
    }
  }
}
