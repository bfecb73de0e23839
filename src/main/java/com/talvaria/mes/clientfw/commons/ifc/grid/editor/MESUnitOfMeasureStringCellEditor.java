package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellEditorManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESConverterContext;

import java.util.ArrayList;
import java.util.List;

public class MESUnitOfMeasureStringCellEditor extends MESListComboBoxCellEditor
{

  private static final long serialVersionUID = 1L;
  private static final IMESCellEditorFactory CELL_EDITOR_FACTORY = new MESUnitOfMeasureStringCellEditorFactory();
  public static final String CONVERTER_CONTEXT_NAME = "MesUnitOfMeasureStringConverter";

  public static class MESUnitOfMeasureStringCellEditorFactory extends DefaultMESCellEditorFactory
  {

    /**
     * Constructor
     */
    public MESUnitOfMeasureStringCellEditorFactory()
    {
      super(MESUnitOfMeasureStringCellEditor.class);
    }

    @Override
    public MESConverterContext createConverterContext(IMESExtendedPropertyDescriptor beanPropDescr)
    {
      boolean rbIsMandatory = beanPropDescr.isMandatory();
      // Unlike the IUnitOfMeasure editor, isMandatory is passed as it is, because the flag here
      // means "omit the null entry".
      return new MESConverterContext(CONVERTER_CONTEXT_NAME, MESUnitOfMeasureStringCellEditor.getData(rbIsMandatory));
    }
  }

  /**
   * Returns the native array of {@link IUnitOfMeasure}.
   */
  private static IUnitOfMeasure[] getNativeData(boolean rbWithNullValue)
  {
    // Returns the sorted units, with a leading null when the flag is true.
    return MESUnitOfMeasureCellEditor.getData(rbWithNullValue);
  }

  /** 
   * returns the symbols of the available units of measures.
   * @param rbWithNullValue - if {@code false}, a leading NULL entry is added (optional property).
   * @return array of unit of measure symbols
   */
  public static String[] getData(boolean rbWithNullValue)
  {
    // The flag is inverted here: true gives no null entry and false gives one. With units kg, g,
    // mg, getData(false) returns [null, kg, g, mg] and getData(true) returns [kg, g, mg].
    IUnitOfMeasure[] rarUnitOfMeasures = getNativeData(rbWithNullValue);
    /* add NULL value for optional property */
    List<String> rlstStrings = new ArrayList<String>();
    for(IUnitOfMeasure rdtoUoM : rarUnitOfMeasures)
    {
      // Drops the native null entry, so at most one null is ever added, at index 0.
      if(rdtoUoM != null)
      {
	rlstStrings.add(rdtoUoM.getSymbol());
      }
    }
    if(!rbWithNullValue)
    {
      rlstStrings.add(0, null);
    }
    return rlstStrings.toArray(new String[rlstStrings.size()]);
  }

  /**
   * @return the editorFactory
   */
  public static IMESCellEditorFactory getCellEditorFactory()
  {
    return CELL_EDITOR_FACTORY;
  }

  /**
   * Register this cell editor
   */
  public static void register()
  {
    // Binds String.class to this factory in MESCellEditorManager.
    MESCellEditorManager.registerEditor(String.class, getCellEditorFactory());
  }

  /**
   * Constructor
   */
  public MESUnitOfMeasureStringCellEditor()
  {
    // true means mandatory here, so this editor offers no null entry.
    super(getData(/* Not Optional , is mandatory */true), String.class);
  }

}
