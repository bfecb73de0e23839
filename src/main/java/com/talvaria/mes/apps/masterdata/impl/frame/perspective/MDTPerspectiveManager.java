/*
 * Binds the master data editor to the shared perspective manager, offering every MDTPerspective
 * constant and naming the equipment perspective as the default initial one.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.perspective;

import com.talvaria.mes.apps.masterdata.ifc.frame.perspective.MDTPerspective;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.perspective.MESAbstractPerspectiveManager;

/**
 * MD-Editor implementation of {@link MESAbstractPerspectiveManager}
 */
public class MDTPerspectiveManager extends MESAbstractPerspectiveManager<MDTPerspective>
{
   /**
    * Constructor
    * 
    * @param editor
    *           the {@link MESAbstractEditorInstance} to use
    */
   public MDTPerspectiveManager(MESAbstractEditorInstance editor)
   {
      // All MDTPerspective constants are passed in declaration order, together with the editor and
      // a fixed layout profile name.
      super(MDTPerspective.values(), editor, "mdt_layoutProfile");
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public MDTPerspective getDefaultInitialPerspective()
   {
      return MDTPerspective.EQM_PERSPECTIVE;
   }
}
