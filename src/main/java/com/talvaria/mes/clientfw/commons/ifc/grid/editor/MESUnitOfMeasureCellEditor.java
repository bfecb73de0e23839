/*
 * Offers the units of measure from the PCContext functions, sorted with the registered comparator,
 * as combo-box choices. The factory builds a context named CONVERTER_CONTEXT_NAME that holds the
 * selectable units, with a leading null only for non-mandatory properties. The no-argument
 * constructor always includes that null. register binds the shared factory to both the legacy
 * UnitOfMeasure class and the IUnitOfMeasure interface. Subclasses narrow the list by overriding
 * getSelectableUOMs and passing their own array to the protected constructor.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellEditorManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESConverterContext;
import com.talvaria.mes.commons.base.ifc.comparator.PSObjectComparatorManager;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.CellEditor;

public class MESUnitOfMeasureCellEditor extends MESListComboBoxCellEditor
{

  private static final long serialVersionUID = 1L;
  private static final IMESCellEditorFactory CELL_EDITOR_FACTORY = new MESUnitOfMeasureCellEditorFactory();
  public static final String CONVERTER_CONTEXT_NAME = "MesUnitOfMeasureConverter";

  public static class MESUnitOfMeasureCellEditorFactory extends DefaultMESCellEditorFactory
  {

    /**
     * Constructor
     */
    public MESUnitOfMeasureCellEditorFactory()
    {
      // Delegates to the protected constructor, so subclasses can name another editor class and
      // keep this converter logic.
      this(MESUnitOfMeasureCellEditor.class);
    }

    /**
     * Constructor
     */
    protected MESUnitOfMeasureCellEditorFactory(Class<? extends CellEditor> editorClass)
    {
      super(editorClass);
    }

    @Override
    public MESConverterContext createConverterContext(IMESExtendedPropertyDescriptor beanPropDescr)
    {
      boolean rbIsMandatory = beanPropDescr.isMandatory();
      // The mandatory flag is inverted, so an optional property gets a null choice that lets the
      // value be cleared.
      return new MESConverterContext(CONVERTER_CONTEXT_NAME, getSelectableUOMs(!rbIsMandatory));
    }

    /**
     * Subclasses override this hook to filter the selectable units.
     */
    protected IUnitOfMeasure[] getSelectableUOMs(boolean rbWithNullValue)
    {
      return MESUnitOfMeasureCellEditor.getData(rbWithNullValue);
    }
  }

  /** 
   * returns the available units of measures, sorted.
   * @param rbWithNullValue - whether a leading NULL entry is added
   * @return sorted array of {@link IUnitOfMeasure}
   */
  public static IUnitOfMeasure[] getData(boolean rbWithNullValue)
  {
    // Arrays.asList returns a fixed-size list backed by the array, so it can be sorted in place
    // but not extended; that is why a separate result list is built.
    List<IUnitOfMeasure> rlstUoM = Arrays.asList(PCContext.getFunctions().getUnitOfMeasures());
    Collections.sort(rlstUoM, PSObjectComparatorManager.getComparator(IUnitOfMeasure.class));
    /* add NULL value for optional property */
    List<IUnitOfMeasure> rlstResultUoM = new ArrayList<IUnitOfMeasure>();
    if(rbWithNullValue)
    {
      // The null goes first, so with two units the result has three entries and index 0 is null.
      rlstResultUoM.add(null);
    }
    rlstResultUoM.addAll(rlstUoM);
    return rlstResultUoM.toArray(new IUnitOfMeasure[rlstResultUoM.size()]);
  }

  /**
   * @return the editorFactory
   */
  public static IMESCellEditorFactory getCellEditorFactory()
  {
    return CELL_EDITOR_FACTORY;
  }

  /**
   * Registers this class as cell editor for {@link UnitOfMeasure} and interface {@link IUnitOfMeasure}.
   */
  public static void register()
  {
    // Register cell editor for the legacy class
    MESCellEditorManager.registerEditor(UnitOfMeasure.class, getCellEditorFactory());
    // Register cell editor for the interface
    MESCellEditorManager.registerEditor(IUnitOfMeasure.class, getCellEditorFactory());
  }

  /**
   * Constructor
   */
  public MESUnitOfMeasureCellEditor()
  {
    // Always passes true, so this editor offers the null choice whether or not the property is
    // mandatory.
    this(getData(true));
  }

  /**
   * Constructor
   */
  protected MESUnitOfMeasureCellEditor(IUnitOfMeasure[] rarUnitsOfMeasure)
  {
    super(rarUnitsOfMeasure, IUnitOfMeasure.class);
  }
}
