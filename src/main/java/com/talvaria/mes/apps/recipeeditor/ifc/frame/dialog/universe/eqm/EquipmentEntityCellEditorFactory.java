package com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.eqm;

import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactoryEx;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

public class EquipmentEntityCellEditorFactory extends AbstractEquipmentEntityBaseCellEditorFactory<IMESS88Equipment>
{

  /**
   * Runs once, on class initialization. The converter is registered before the editor factory.
   */
  static
  {
    EquipmentEntityConverter.register();
    IMESCellEditorFactoryEx factory = new EquipmentEntityCellEditorFactory();

    factory.registerFor( IMESS88Equipment.class );
  }

  /**
   * Empty on purpose: calling it forces class initialization and so the static registration.
   * Repeated calls do nothing more.
   */
  public static void register()
  {
    // NOTE: make sure this method is used to call the static initialized above
  }

  /**
   * Creates new cell editor factory for reference properties of type {@link IMESS88Equipment}.
   */
  public EquipmentEntityCellEditorFactory()
  {
    super( new EquipmentEntityUniverseExplorerBasedCellEditorTraits(), IMESS88Equipment.class );
  }

}
