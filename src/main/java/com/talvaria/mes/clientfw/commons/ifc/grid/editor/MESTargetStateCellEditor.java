/*
 * A combo-box editor for target-state strings. Its factory hands converter-context creation for
 * each property to MESTargetStateConverter, which builds the context from the property descriptor.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESConverterContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESTargetStateConverter;

/**
 * cell editor for target state values.
 */
public class MESTargetStateCellEditor extends MESListComboBoxCellEditor
{

  private static final long serialVersionUID = 1L;
  private static final IMESCellEditorFactoryEx CELL_EDITOR_FACTORY = new MESTargetStateCellEditorFactory();

  public static class MESTargetStateCellEditorFactory extends DefaultMESCellEditorFactory
  {
    /**
     * Constructor
     */
    public MESTargetStateCellEditorFactory()
    {
      // Binds the factory to this editor class and to String values.
      super(MESTargetStateCellEditor.class, String.class);
    }

    @Override
    public MESConverterContext createConverterContext(IMESExtendedPropertyDescriptor beanPropDescr)
    {
      // Called for each property descriptor; this override takes the place of the inherited
      // context creation.
      return MESTargetStateConverter.createTargetStateConverterContext(beanPropDescr);
    }
  }

  /**
   * @return the editorFactory
   */
  public static IMESCellEditorFactoryEx getCellEditorFactory()
  {
    return CELL_EDITOR_FACTORY;
  }

}
