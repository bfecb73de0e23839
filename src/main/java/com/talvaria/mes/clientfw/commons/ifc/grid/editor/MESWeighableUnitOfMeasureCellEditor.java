/*
 * Restricts the unit-of-measure editor to units whose type equals "Weight", keeping the base
 * sorting and the optional leading null. Its factory overrides getSelectableUOMs, so converter
 * contexts also hold only weight units.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;

import java.util.ArrayList;
import java.util.List;

public class MESWeighableUnitOfMeasureCellEditor extends MESUnitOfMeasureCellEditor
{

  private static final long serialVersionUID = 1L;
  private static final IMESCellEditorFactory CELL_EDITOR_FACTORY = new MESWeighableUnitOfMeasureCellEditorFactory();

  public static final String CONVERTER_CONTEXT_NAME = "MesWeighableUnitOfMeasureConverter";

  public static class MESWeighableUnitOfMeasureCellEditorFactory extends MESUnitOfMeasureCellEditorFactory
  {

    /**
     * Constructor
     */
    public MESWeighableUnitOfMeasureCellEditorFactory()
    {
      // Hands this editor class to the base factory's protected constructor, so the converter
      // logic is reused.
      super(MESWeighableUnitOfMeasureCellEditor.class);
    }

    @Override
    protected IUnitOfMeasure[] getSelectableUOMs(boolean rbWithNullValue)
    {
      return MESWeighableUnitOfMeasureCellEditor.getData(rbWithNullValue);
    }
  }

  /** 
   * returns the available weight units of measures, sorted.
   * @param rbWithNullValue - whether a leading NULL entry is added
   * @return sorted array of {@link IUnitOfMeasure}
   */
  public static IUnitOfMeasure[] getData(boolean rbWithNullValue)
  {
    IUnitOfMeasure[] rarAllUnitsOfMeasures = MESUnitOfMeasureCellEditor.getData(rbWithNullValue);
    List<IUnitOfMeasure> rlstWeightUnitsOfMeasures = new ArrayList<IUnitOfMeasure>();
    for(IUnitOfMeasure rdtoUoM : rarAllUnitsOfMeasures)
    {
      // Null entries are kept, so the optional leading null survives the filter. Calling equals on
      // the literal makes a unit with a null type simply drop out. For example, [null, g, m], with
      // only g of type Weight, gives [null, g].
      if(rdtoUoM == null || "Weight".equals(rdtoUoM.getType()))
      {
	rlstWeightUnitsOfMeasures.add(rdtoUoM);
      }
    }
    return rlstWeightUnitsOfMeasures.toArray(new IUnitOfMeasure[rlstWeightUnitsOfMeasures.size()]);
  }

  /**
   * @return the editorFactory
   */
  public static IMESCellEditorFactory getCellEditorFactory()
  {
    return CELL_EDITOR_FACTORY;
  }

  /**
   * Constructor
   */
  public MESWeighableUnitOfMeasureCellEditor()
  {
    // Always passes true, so the editor's list starts with null, as in the base editor.
    super(getData(true));
  }
}
