package com.talvaria.mes.apps.masterdata.impl.frame.init;

import com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor.EquipmentPropertyEditorManager;
import com.talvaria.mes.apps.masterdata.impl.controller.eqm.EqmBootStrapper;
import com.talvaria.mes.apps.masterdata.impl.controller.eqmmd.EqmMDBootStrapper;
import com.talvaria.mes.apps.masterdata.impl.controller.workcenter.WkcBootStrapper;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.ui.dnd.eqm.EqmDataFlavors;

/**
 * Class for bootstrapping the Equipment and Work Center editor.
 */
public class MasterDataBootstrapper
{
   /**
    * Utility class, not to be instantiated
    */
   private MasterDataBootstrapper()
   {
      // nothing to do
   }

   /**
    * Initialize all editor parts for Equipment and Work Center.
    * 
    * @param theEditor
    *           the editor instance
    */
   public static void init(MDTEditorInstance theEditor)
   {
      // Equipment
      EqmBootStrapper.init(theEditor);
      // Work Center
      WkcBootStrapper.init(theEditor);
      // Equipment Modelling
      EqmMDBootStrapper.init(theEditor);
   }

   /**
    * Registers all editor parts for Equipment and Work Center.
    */
   public static void register()
   {
      // register property editors
      EquipmentPropertyEditorManager.register();

      // register data flavours for drag n drop
      EqmDataFlavors.register();
   }

}
