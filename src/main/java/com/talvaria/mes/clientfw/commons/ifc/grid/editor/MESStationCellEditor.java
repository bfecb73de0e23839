package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellEditorManager;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Cell editor for {@link Station}s uses combo box with all stations as selectable values.
 */
public class MESStationCellEditor extends MESListComboBoxCellEditor
{

  //
  // ------------------------------------------- S T A T I C -------------------------------------------
  //

  /**
   * Cell editor factory.
   */
  public static class MesStationCellEditorFactory extends DefaultMESCellEditorFactory
  {
    /**
     * Constructor
     */
    public MesStationCellEditorFactory()
    {
      // Registered without a data class, unlike the String-based factories.
      super(MESStationCellEditor.class);
    }
  }

  private static final long serialVersionUID = -3949374291943591880L;
  private static final IMESCellEditorFactory CELL_EDITOR_FACTORY = new MesStationCellEditorFactory();

  /**
   * Returns the array of station objects for the underlying class.
   * 
   * @return array of {@link Station}s (never NULL)
   */
  private static Station[] getAllStations()
  {
    // Queried on every call, so each new editor gets the current station list.
    List<Station> rlstStations = PCContext.getFunctions().getAllStations();
    // The returned array is passed as the combo box values at construction time; stations added
    // later need a new editor.
    return rlstStations.toArray(new Station[rlstStations.size()]);
  }

  /**
   * Returns the factory of this cell editor.
   * @return the cell editor factory
   */
  public static IMESCellEditorFactory getCellEditorFactory()
  {
    return CELL_EDITOR_FACTORY;
  }

  /**
   * Registers this class as cell editor for station.
   */
  public static void register()
  {
    // Binds Station.class to the shared factory in MESCellEditorManager.
    MESCellEditorManager.registerEditor(Station.class, getCellEditorFactory());
  }

  /**
   * Constructor
   */
  public MESStationCellEditor()
  {
    // The station list is fixed when the editor is constructed.
    super(getAllStations(), Station.class);
  }
}
