package com.talvaria.mes.apps.masterdata.impl.frame.factory;

import com.jidesoft.docking.DockableFrame;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.IMDTEditMasterDataView;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * This class is responsible for creating the floating window used for when a
 * {@link JComponent} implementation for an {@link IMasterDataHolder} is created
 * 
 */
public class MDTEditMasterDataWindowFactoryMethod
{

   /**
    * The name to be used in a createXXX method
    */
   public static final String NAME = "createEditMasterDataWindow";

   /**
    * The key used to store the created {@link DockableFrame}
    */
   public static final String KEY_WINDOW = "editMasterDataWindow";

   /**
    * The docking key used when getting a {@link DockableFrame}.
    */
   public static final String DOCKING_KEY = "editMasterData";

   /**
    * Creates a new {@link DockableFrame} for editing the given
    * {@link IMasterDataHolder}
    * 
    * @param editor
    *           the {@link MDTEditorInstance} to use
    * @param objectToEdit
    *           the {@link IMasterDataHolder} for which to create the
    *           {@link DockableFrame}
    * @return {@link DockableFrame}
    */
   public static DockableFrame createDockableFrame(MDTEditorInstance editor, IMasterDataHolder objectToEdit)
   {
      // -1 means no index: the frame gets the plain docking and settings keys and is not made
      // transient.
      return createDockableFrame(editor, objectToEdit, -1);
   }

   /**
    * Creates a new {@link DockableFrame} for editing the given
    * {@link IMasterDataHolder}
    * 
    * @param editor
    *           the {@link MDTEditorInstance} to use
    * @param objectToEdit
    *           the {@link IMasterDataHolder} for which to create the
    *           {@link DockableFrame}
    * @param number
    *           the number of the {@link DockableFrame} to create. This is used
    *           as the index value when creating multiple windows for the same
    *           functionality. The value might be <code>-1</code>, then the
    *           index is omitted.
    * @return {@link DockableFrame}
    */
   public static DockableFrame createDockableFrame(MDTEditorInstance editor, IMasterDataHolder objectToEdit, int number)
   {
      JComponent editView;
      // A null holder still gets a frame. The placeholder panel only answers the help URL, and the
      // frame is then created with a null holder.
      if (objectToEdit == null)
      {
         // No object to edit: use a dummy JPanel which only provides
         // getHelpURL().
         editView = new DummyPanelForProvidingHelp();
      }
      else
      {
         // Create the view only!
         editView = MDTEditorMasterController.getInstance().createEditView(objectToEdit);
      }
      // Add the window
      String windowName = DOCKING_KEY;
      String windowKey = KEY_WINDOW;
      // The index goes on both names, so several edit frames do not overwrite one settings entry.
      // Number 2 gives "editMasterData-2" and "editMasterDataWindow-2"; 0 is also indexed.
      if (number >= 0)
      {
         windowName += "-" + Integer.toString(number);
         windowKey += "-" + Integer.toString(number);
      }
      DockableFrame diag = MDTEditorMasterController.getInstance().getEditViewManager()
            .createDockableFrame(windowName, editView, objectToEdit);
      // Set as transient
      if (number >= 0)
      {
         // Only indexed frames are transient; the single unindexed frame is not.
         diag.setTransient(true);
      }
      diag.setDefaultCloseAction(1);
      // Add to settings
      editor.getSettings().putObject(windowKey, diag);
      // The view gets its frame only after the frame exists. The placeholder panel is not such a
      // view and gets none.
      if (editView instanceof IMDTEditMasterDataView)
      {
         ((IMDTEditMasterDataView) editView).setDockableFrame(diag);
      }
      return diag;
   }

   /**
    * Dummy impl of {@link JPanel} for providing the online help URL only.
    */
   private static class DummyPanelForProvidingHelp extends JPanel implements IHelpURLProvider
   {
      /**
       * Default serial version ID
       */
      private static final long serialVersionUID = 1L;

      /**
       * {@inheritDoc}
       */
      @Override
      public String getHelpURL()
      {
         // Uses the base docking key, so every indexed frame links to the same help.
         return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, DOCKING_KEY);
      }
   }
}
