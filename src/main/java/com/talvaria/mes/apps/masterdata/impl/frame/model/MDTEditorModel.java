package com.talvaria.mes.apps.masterdata.impl.frame.model;

import com.datasweep.client.event.KeyedStatusEvent;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.frame.locking.MDTObjectLockManager;
import com.talvaria.mes.apps.masterdata.ifc.frame.model.IMDTEditorModel;
import com.talvaria.mes.apps.masterdata.ifc.frame.model.IMDTEditorModelListener;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.commons.base.ifc.utility.KeyedStatusAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.event.EventListenerSupport;

/**
 * Implementation for the MDT editor model
 */
public class MDTEditorModel implements IMDTEditorModel
{
   /**
    * Change listener implementation for observing the edited
    * {@link IMasterDataHolder}s
    */
   private StatusChangeListener openedObjectStatusChangeListener = new StatusChangeListener();

   /**
    * The list of {@link IMasterDataHolder}s this editor operates on
    */
   private final List<IMasterDataHolder> openedMasterDataHolders = new ArrayList<>();

   /**
    * The listener to observers of {@link IMDTEditorModelListener}s
    */
   @SuppressWarnings("unchecked")
   private EventListenerSupport<IMDTEditorModelListener> listeners = new EventListenerSupport(IMDTEditorModelListener.class);

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean addMasterDataObject(IMasterDataHolder objectToEdit)
   {
      return addMasterDataObject(objectToEdit, false);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean addMasterDataObject(IMasterDataHolder objectToEdit, boolean isCopy)
   {
      // Opening a holder that is already open does not lock it or start editing again. Listeners
      // get a reopened event and the call returns false.
      if (isOpen(objectToEdit))
      {
         // already open, fire the re-opened event
         listeners.fire().masterDataHolderReopened(objectToEdit);
         return false;
      }
      else
      {
         // The holder is recorded as open only if the lock succeeds. On failure nothing changes
         // and no event fires.
         if (MDTEditorMasterController.getInstance().lock(objectToEdit, false, true))
         {
            // Order: record, listen, start editing, then notify, so listeners see the holder
            // already open and in editing.
            openedMasterDataHolders.add(objectToEdit);
            addOpenedObjectListeners(objectToEdit);
            // start the editing for master data object
            objectToEdit.startEditing();
            listeners.fire().masterDataHolderOpened(objectToEdit, isCopy);

            // Only existing objects get the status event; new ones skip it.
            if (!objectToEdit.isNew())
            {
               // fire an update status event
               objectToEdit.fireKeyedStatusEvent(2);
            }
            return true;
         }
         return false;
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isOpen(final IMasterDataHolder objectToEdit)
   {
      // Matches by equals(), unlike the proxy overload, which uses representsSameObjectAs.
      return openedMasterDataHolders.contains(objectToEdit);
   }

   /**
    * Checks whether the object represented by the given proxy is open.
    * 
    * @param proxy
    *           the {@link IMasterDataProxy} to check
    * @return <code>true</code> if an open {@link IMasterDataHolder} represents
    *         the same object
    */
   public boolean isOpen(final IMasterDataProxy proxy)
   {
      IMasterDataHolder holder = getOpenObject(proxy);
      return holder != null;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void removeMasterDataObject(IMasterDataHolder objectToEdit)
   {
      // The closing steps run only for a holder that was open. The closing event fires before
      // unlock and finishEditing, so listeners still see it locked. The cache cleanup below runs
      // either way.
      if (openedMasterDataHolders.remove(objectToEdit))
      {
         listeners.fire().masterDataHolderClosing(objectToEdit);
         MDTObjectLockManager.INSTANCE.unlock(objectToEdit);
         // finish the editing for master data object
         objectToEdit.finishEditing();
         removeOpenedObjectListeners(objectToEdit);
      }
      objectToEdit.getObjectType().getDataHandler().cleanUpDataHolderCaches();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public IMasterDataHolder getOpenObject(final IMasterDataProxy proxy)
   {
      // Returns the first matching holder, or null when none matches.
      for (IMasterDataHolder holder : openedMasterDataHolders)
      {
         if (proxy.representsSameObjectAs(holder))
         {
            return holder;
         }
      }
      return null;
   }

   /**
    * Adds the required listeners to the given {@link IMasterDataHolder}
    * 
    * @param observedObject
    *           the {@link IMasterDataHolder} for which to create the listeners
    */
   private void addOpenedObjectListeners(IMasterDataHolder observedObject)
   {
      observedObject.addKeyedStatusListener(openedObjectStatusChangeListener);
   }

   /**
    * Removes the listeners on the given {@link IMasterDataHolder}
    * 
    * @param observedObject
    *           the {@link IMasterDataHolder} for which to remove the listeners
    */
   private void removeOpenedObjectListeners(IMasterDataHolder observedObject)
   {
      observedObject.removeKeyedStatusListener(openedObjectStatusChangeListener);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void addListener(IMDTEditorModelListener listener)
   {
      this.listeners.addListener(listener);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void removeListener(IMDTEditorModelListener listener)
   {
      this.listeners.removeListener(listener);
   }

   /**
    * Called if an observed {@link IMasterDataHolder} was deleted.
    * 
    * @param dataHolder
    *           the deleted {@link IMasterDataHolder}
    */
   private void observedObjectDeleted(IMasterDataHolder dataHolder)
   {
      listeners.fire().masterDataHolderDeleted(dataHolder);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void destruct()
   {
      // Repeated calls do nothing. Afterwards listeners is null, so the model must not fire events
      // or take listeners any more.
      if (!wasDestructed())
      {
         for (IMasterDataHolder holder : openedMasterDataHolders)
         {
            MDTObjectLockManager.INSTANCE.unlock(holder);
            removeOpenedObjectListeners(holder);
         }
         openedObjectStatusChangeListener = null;
         openedMasterDataHolders.clear();
         listeners = null;
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean wasDestructed()
   {
      // The status listener field doubles as the destructed marker; destruct nulls it.
      return openedObjectStatusChangeListener == null;
   }

   /**
    * Adapter implementation for listening to {@link KeyedStatusEvent}s of the
    * {@link IMasterDataHolder}s
    */
   private class StatusChangeListener extends KeyedStatusAdapter
   {

      @Override
      public void objectDeleted(KeyedStatusEvent event)
      {
         // The cast relies on this listener being added only to IMasterDataHolder instances in
         // addOpenedObjectListeners.
         IMasterDataHolder source = (IMasterDataHolder) event.getSource();
         observedObjectDeleted(source);
      }
   }
}
