/*
 * A list combo-box cell editor for enumeration values, handed out through one shared factory. That
 * factory names this editor class and builds each converter context from a property descriptor
 * through MESEnumerationConverter.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESConverterContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESEnumerationConverter;

import javax.swing.CellEditor;

/**
 * <p>
 * MESEnumerationCellEditor class.
 * </p>
 *
 */
public class MESEnumerationCellEditor extends MESListComboBoxCellEditor {

  private static final long serialVersionUID = 1L;

  /**
   * Created once when the class loads and returned by every getCellEditorFactory call.
   */
  private static final IMESCellEditorFactoryEx CELL_EDITOR_FACTORY = new MESEnumerationCellEditorFactory();

  /**
   * <p>
   * getCellEditorFactory.
   * </p>
   *
   * @return a {@link com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactoryEx} object.
   */
  public static IMESCellEditorFactoryEx getCellEditorFactory() {
    return CELL_EDITOR_FACTORY;
  }

  /**
   * <p>
   * MESEnumerationCellEditorFactory class.
   * </p>
   *
  
   */
  public static class MESEnumerationCellEditorFactory extends DefaultMESCellEditorFactory {

    /**
     * <p>
     * Constructor for MESEnumerationCellEditorFactory.
     * </p>
     */
    public MESEnumerationCellEditorFactory() {
      // The cast through the raw Class type turns the class literal into the Class<? extends
      // CellEditor> passed to the superclass; it is unchecked.
      super((Class<? extends CellEditor>) (Class) MESEnumerationCellEditor.class);
    }

    @Override
    public MESConverterContext createConverterContext(final IMESExtendedPropertyDescriptor beanPropDescr) {
      // The context is derived from the given descriptor on each call instead of being fixed in
      // the constructor.
      return MESEnumerationConverter.createEnumerationConverterContext(beanPropDescr);
    }
  }
}
