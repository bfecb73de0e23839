/*
 * Tracks which docking frame shows each master data object opened in the editor, and keeps those
 * frames' titles, read-only state and focus in step with the editor model. The constructor
 * registers an inner listener on the editor's model. An open event builds a frame and records the
 * holder-to-frame pair in a list. A reopen event brings the existing frame forward, a closing
 * event drops the pair, and a delete event asks the docking manager to close the frame. Lookups in
 * either direction scan that list in order. destruct unregisters the listener and sets the list
 * and the editor to null.
 */
package com.talvaria.mes.apps.masterdata.impl.controller;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IObjectDescriptor;
import com.talvaria.mes.apps.masterdata.ifc.frame.action.MDTActionResult;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.ifc.frame.model.AbstractMDTEditorModelListener;
import com.talvaria.mes.apps.masterdata.ifc.frame.model.IMDTEditorModelListener;
import com.talvaria.mes.apps.masterdata.impl.frame.MDTDockingManager;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractMDTEditMasterDataView;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.IMDTEditMasterDataView;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.IValidatibleComponent;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTEditorUtility;
import com.talvaria.mes.clientfw.docking.ifc.MESDockableFrame;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MDTEditViewManager implements IDestructible
{
   private static final Log LOGGER = LogFactory.getLog(MDTEditViewManager.class);

   /**
    * The shared editor instance. It is null only after destruct, and wasDestructed tests exactly
    * that.
    */
   private MDTEditorInstance editor;
   /**
    * Created when the field is initialised so the constructor can register it, and kept so
    * destruct can remove the same instance from the model.
    */
   private IMDTEditorModelListener editorModelListener = new EditorModelListener();

   /**
    * One pair per opened holder. addMasterDataObject never adds a holder that is already equal to
    * a listed one.
    */
   private List<MasterDataHolderToComponent> openedDataObjects = new ArrayList<MasterDataHolderToComponent>();

   public MDTEditViewManager(MDTEditorInstance theEditor)
   {
      this.editor = theEditor;

      theEditor.getModel().addListener(editorModelListener);
   }

   /**
    * Matches by the holder's equals, so the argument must not be null. Returns the first match, or
    * null when the holder is not open.
    */
   private MasterDataHolderToComponent getMappingOfMasterDataHolder(IMasterDataHolder masterDataHolder)
   {
      // check, if the passed object is already opened
      for (MasterDataHolderToComponent masterDataHolderToComponent : openedDataObjects)
      {
         if (masterDataHolder.equals(masterDataHolderToComponent.getMasterDataHolderToEdit()))
         {
            return masterDataHolderToComponent;
         }
      }
      return null;
   }

   /**
    * Same scan as above, but matching on the frame. The frame argument must not be null.
    */
   private MasterDataHolderToComponent getMappingOfMasterDataHolder(DockableFrame editorComponent)
   {
      // check, if the passed object is already opened
      for (MasterDataHolderToComponent masterDataHolderToComponent : openedDataObjects)
      {
         if (editorComponent.equals(masterDataHolderToComponent.getObjectEditor()))
         {
            return masterDataHolderToComponent;
         }
      }
      return null;
   }

   /**
    * Returns false when the holder is already open; in that case its frame is brought forward
    * instead of a second frame being created.
    */
   private boolean addMasterDataObject(IMasterDataHolder objectToEdit, boolean isCopy)
   {
      MasterDataHolderToComponent mdhtc = getMappingOfMasterDataHolder(objectToEdit);
      if (mdhtc != null)
      {
         raiseContainer(mdhtc.getObjectEditor());
         return false;
      }

      DockableFrame newContainer = AbstractMDTEditMasterDataView.editTileable(objectToEdit, editor);
      mdhtc = new MasterDataHolderToComponent(objectToEdit, newContainer);
      // The pair must be listed before the title is set. updateTitle looks the holder up by this
      // frame, and without the entry getStatusFlagMarker would receive null.
      openedDataObjects.add(mdhtc);

      // A copy gets its components validated and keeps its own read-only flag. Any other object is
      // forced read-only when the editor is not in edit mode.
      if(isCopy)
      {
         IValidatibleComponent.validateComponents(newContainer);
      }
      else if (!editor.isEditModeEnabled())
      {
         objectToEdit.setReadOnly(true);
      }

      // Pushes the holder's read-only flag to its view and refreshes the title through the frame
      // that encloses the view.
      adaptContainerSensitivity(objectToEdit);

      // Sets the title on the new frame directly, which does not depend on finding the view's
      // ancestor frame.
      updateTitle(objectToEdit, newContainer);

      editor.getKit().update();

      return true;
   }

   /**
    * Drops only the pair; the frame itself is left to the docking manager. An unknown holder is
    * logged as a warning and yields false.
    */
   public boolean removeMasterDataObject(IMasterDataHolder objectToEdit)
   {
      MasterDataHolderToComponent mdhtc = getMappingOfMasterDataHolder(objectToEdit);
      if (mdhtc == null)
      {
         LOGGER.warn("Object " + objectToEdit + "not found in model!");
         return false;
      }
      openedDataObjects.remove(mdhtc);
      return true;
   }

   /**
    * Builds a new list in opening order, so changing the result does not change the tracked set.
    */
   public Collection<IMasterDataHolder> getOpenObjects()
   {
      Collection<IMasterDataHolder> result = new ArrayList<IMasterDataHolder>();
      for (MasterDataHolderToComponent masterDataHolderToComponent : openedDataObjects)
      {
         result.add(masterDataHolderToComponent.getMasterDataHolderToEdit());
      }
      return result;
   }

   public DockableFrame getContainerOfDataHolder(IMasterDataHolder objectToEdit)
   {
      MasterDataHolderToComponent mdhtc = getMappingOfMasterDataHolder(objectToEdit);
      if (mdhtc == null) { return null; }

      return mdhtc.getObjectEditor();
   }

   /**
    * Creates a descriptor from every open holder on each call and returns the frame of the first
    * one equal to the argument, or null.
    */
   public DockableFrame getContainerOfDescriptor(IObjectDescriptor objectDescriptor)
   {
      for (MasterDataHolderToComponent mapping : openedDataObjects)
      {
         IMasterDataHolder md = mapping.getMasterDataHolderToEdit();
         if (md.createObjectDescriptor().equals(objectDescriptor))
         {
            return getContainerOfDataHolder(md);
         }

      }
      return null;
   }

   public IMasterDataHolder getMasterDataHolderOfEditorComponent(DockableFrame dockableFrame)
   {
      MasterDataHolderToComponent mdhtc = getMappingOfMasterDataHolder(dockableFrame);
      if (mdhtc == null) { return null; }

      return mdhtc.getMasterDataHolderToEdit();
   }

   /**
    * Re-adds the frame to the docking manager when no frame with its key is registered, then
    * activates it by key only if it is not already active.
    */
   public void raiseContainer(DockableFrame dockableFrame)
   {
      DockingManager dm = editor.getDockableContainer().getDockingManager();
      String key = dockableFrame.getKey();
      if (null == dm.getFrame(key))
      {
         dm.addFrame(dockableFrame);
      }

      if (!dockableFrame.isActive())
      {
         dm.activateFrame(key);
      }

   }

   public void raiseContainerOfDataHolder(IMasterDataHolder masterDataHolder)
   {
      DockableFrame dockableFrame = getContainerOfDataHolder(masterDataHolder);
      if (dockableFrame != null)
      {
         raiseContainer(dockableFrame);
      }
   }

   /**
    * Returns whatever the docking manager's closeFrame reports for the holder's frame.
    */
   public MDTActionResult closeContainerOfDescriptor(IMasterDataHolder masterDataHolder)
   {
      DockableFrame container = getContainerOfDataHolder(masterDataHolder);
      return closeContainer(container, masterDataHolder.getIdentifier());
   }

   /**
    * Does nothing for a holder that has no frame, and the close result is discarded.
    */
   public void closeContainerOfDataHolder(IMasterDataHolder masterDataHolder)
   {
      DockableFrame container = getContainerOfDataHolder(masterDataHolder);
      if (container != null)
      {
         closeContainer(container, masterDataHolder.getIdentifier());
      }
   }

   public MDTActionResult closeContainer(DockableFrame dockableFrame, String objectIdentifier)
   {
      // The editor's docking manager must be an MDTDockingManager; any other type fails this cast
      // with a ClassCastException.
      MDTDockingManager mdtdm = (MDTDockingManager) editor.getDockableContainer().getDockingManager();
      return mdtdm.closeFrame(dockableFrame);
   }

   public DockableFrame createDockableFrame(String key, Component editMasterDataPanel, IMasterDataHolder objectToEdit)
   {

             // An empty status flag is used because the frame does not exist yet and has no pair
             // to look up.
             String theTitle = getTitle(objectToEdit, "");

      return editor.getFactory().createDockableFrame(key, theTitle, editMasterDataPanel);
   }

   public void updateTitle(IMasterDataHolder objectToEdit, IMDTEditMasterDataView editorComponent)
   {

      // Does nothing when the view is not yet placed inside a DockableFrame.
      DockableFrame container = SwingUtilitiesEx.getAncestorOfClass(DockableFrame.class, editorComponent.asJComponent());

      if (container != null)
      {
         updateTitle(objectToEdit, container);
      }

   }

   public void updateTitle(IMasterDataHolder objectToEdit, DockableFrame container)
   {
      if(container instanceof MESDockableFrame)
      {
         // The status flag comes from the holder mapped to this frame, not from objectToEdit, so
         // the frame must already be listed.
         String theTitle = getTitle(objectToEdit, getStatusFlagMarker(getMasterDataHolderOfEditorComponent(container)));

         ((MESDockableFrame) container).updateTitle(theTitle, true);
      }
      else
      {
         // Only MESDockableFrame supports updating the title, so any other frame type is rejected.
         throw new IllegalArgumentException("Passed dockable frame is no 'MESDockableFrame'");
      }
   }

   /**
    * Unsaved changes take priority. With unsaved changes, the read-only flag picks between the two
    * modified labels and edit mode is not checked. For example, an unsaved holder that is not
    * read-only gets FlagModified_Label even when edit mode is off. Without unsaved changes, the
    * read-only marker is used when the holder is read-only or edit mode is off; otherwise the
    * result is an empty string.
    */
   protected String getStatusFlagMarker(IMasterDataHolder masterDataHolder)
   {
      String propertyKey;
      if (masterDataHolder.hasUnsavedChanges())
      {
         if (masterDataHolder.isReadOnly())
         {
            propertyKey = "FlagReadOnlyModified_Label";
         }
         else
         {
            propertyKey = "FlagModified_Label";
         }
      }
      else if (masterDataHolder.isReadOnly() || !editor.isEditModeEnabled())
      {
         propertyKey = "readOnlyMarker_Label";
      }
      else
      {
         propertyKey = null;
      }
      return propertyKey == null ? "" : MDTEditorMessages.getMessage(propertyKey);
   }

   public String getTitle(IMasterDataHolder theObjectToEdit, String modifiedFlag) {
     String theTitle = "";

     // A null holder gets the generic title. Otherwise the message receives the identifier, the
     // localized type title and the flag as its three arguments.
     if (theObjectToEdit == null) {
       theTitle =   MDTEditorMessages.getMessage("editMasterData_Title");
     } else {
       theTitle = MDTEditorMessages.getMessage("editNthMasterData_Title",
         new Object[] {theObjectToEdit.getIdentifier(), theObjectToEdit.getLocalizedTypeTitle(), modifiedFlag});
     }
     return theTitle;
   }

   public void adaptContainerSensitivity(IMasterDataHolder masterDataHolder)
   {
      // The returned view is used without a null check, so a view must exist for the holder.
      IMDTEditMasterDataView mdtView = MDTEditorUtility.getEditViewOfObject(masterDataHolder);
      mdtView.setReadOnly(masterDataHolder.isReadOnly());
      updateTitle(masterDataHolder, mdtView);

   }

   @Override
   public boolean wasDestructed()
   {
      return editor == null;
   }

   @Override
   public void destruct()
   {
      // The check makes repeated calls harmless, because the first call sets editor to null.
      if (!wasDestructed())
      {
         // The listener is removed only while both the editor and its model are still alive,
         // because a destructed model needs no removal.
         if (!editor.wasDestructed())
         {
            if(editor.getModel() != null && !editor.getModel().wasDestructed())
            {
                editor.getModel().removeListener(editorModelListener);
            }
         }
         editorModelListener = null;

         openedDataObjects.clear();
         openedDataObjects = null;

         editor = null;
      }
   }

   /**
    * An immutable pair of one holder and the frame that edits it.
    */
   private static class MasterDataHolderToComponent
   {

      private final IMasterDataHolder masterDataHolderForEdit;

      private final DockableFrame objectEditor;

      public MasterDataHolderToComponent(IMasterDataHolder theMasterDataHolderToEdit, DockableFrame theObjectEditor)
      {
         this.masterDataHolderForEdit = theMasterDataHolderToEdit;
         this.objectEditor = theObjectEditor;
      }

      public IMasterDataHolder getMasterDataHolderToEdit()
      {
         return this.masterDataHolderForEdit;
      }

      public DockableFrame getObjectEditor()
      {
         return this.objectEditor;
      }

   }

   /**
    * Turns model events into changes of the tracked pairs and frames.
    */
   private class EditorModelListener extends AbstractMDTEditorModelListener
   {
      @Override
      public void masterDataHolderOpened(IMasterDataHolder masterDataHolder, boolean isCopy)
      {
         // The false result for an already open holder is ignored; that holder's frame has already
         // been raised.
         addMasterDataObject(masterDataHolder, isCopy);
      }

      @Override
      public void masterDataHolderReopened(IMasterDataHolder masterDataHolder)
      {
         raiseContainerOfDataHolder(masterDataHolder);
      }

      @Override
      public void masterDataHolderClosing(IMasterDataHolder masterDataHolder)
      {
         // Only the pair is removed here; no frame is closed by this event.
         removeMasterDataObject(masterDataHolder);
      }

      @Override
      public void masterDataHolderDeleted(IMasterDataHolder masterDataHolder)
      {
         // Closing goes through the docking manager. Nothing happens when the holder has no frame.
         closeContainerOfDataHolder(masterDataHolder);
      }
   }
}
