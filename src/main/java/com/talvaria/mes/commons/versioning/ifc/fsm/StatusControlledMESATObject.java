package com.talvaria.mes.commons.versioning.ifc.fsm;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.StateProxy;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.datasweep.compatibility.event.ITransitionEventListener;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectWithReferences;
import com.talvaria.mes.commons.base.ifc.services.AfterRollbackRunnable;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.versioning.ifc.fsm.helper.AbstractStatusTransitionTransaction;

import java.util.Collection;
import java.util.List;

/**
 * Base class for all object types State-Managed, wrapping a StateProxy
 *
 */
public abstract class StatusControlledMESATObject extends MESATObjectWithReferences implements IStatusControlled
{
   /**
    * Stays null until one of the init methods runs, so subclass constructors must call one before
    * any status method is used.
    */
   private StatusControlledObjectManager _statusManager;

   /**
    * default ctor
    */
   public StatusControlledMESATObject()
   {
      super();
   }

   /**
    * ctor for existing objects
    * @param aKey the keyedkey
    */
   public StatusControlledMESATObject(final long aKey)
   {
      super(aKey);
   }

   /**
    * ctor from an ATRow
    * @param anATRow ATRow for init
    */
   public StatusControlledMESATObject(final ATRow anATRow)
   {
      super(anATRow);
   }

   /**
    * copy-ctor
    * @param aSource Source object for copy
    */
   public StatusControlledMESATObject(final MESATObjectWithReferences aSource)
   {
      super(aSource);
   }

   /**
    * creates a new state proxy and sets this to be used.
    * Style guide: Call this init method in your object-ctors!
    */
   protected final void initStatusManagerWithNewStateProxy()
   {
      // The proxy must be set first, because the manager is built from getStateProxy().
      setStateProxy(createStateProxy());
      initStatusManagerWithCurrentStateProxy();
   }

   /**
    * uses the current state proxy for the status manager object
    */
   protected final void initStatusManagerWithCurrentStateProxy()
   {
      // Replaces the manager, so any manager reference held elsewhere no longer follows this
      // object.
      _statusManager = createStatusManager(getStateProxy());
   }

   /**
    * creates a new state proxy matching the runtime-type of this
    * @return new state proxy
    */
   protected abstract StateProxy createStateProxy();

   /**
    * @return internal state proxy for us
    */
   protected abstract StateProxy getStateProxy();

   /**
    * sets the given state proxy internally
    * @param aStateProxy state proxy to be used
    */
   protected abstract void setStateProxy(final StateProxy aStateProxy);

   /**
    * creates a new status manager object-type matching
    * @param aStateProxy state proxy where the manager works on
    * @return a new status manager
    */
   protected abstract StatusControlledObjectManager createStatusManager(StateProxy aStateProxy);

   /**
    * @return current status manager used internally
    */
   protected StatusControlledObjectManager getStatusManager()
   {
      return _statusManager;
   }

   /* (non-Javadoc)
   * @see com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled#getStatus()
   */
   @Override
   public State getStatus()
   {
      return getStatusManager().getStatus();
   }

   /* (non-Javadoc)
    * @see com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled#getObjectState()
    */
   @Override
   public ObjectState getObjectState()
   {
      return getStatusManager().getObjectState();
   }

   /* (non-Javadoc)
    * @see com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled#getLocalizedStatus()
    */
   @Override
   public String getLocalizedStatus()
   {
      // Requires a non-null current status.
      return getStatus().getLocalizedName();
   }

   /* (non-Javadoc)
    * @see com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled#addTransitionEventListener(com.datasweep.compatibility.event.ITransitionEventListener)
    */
   @Override
   public void addTransitionEventListener(final ITransitionEventListener aListener)
   {
      getStateProxy().addTransitionEventListener(aListener);
   }

   /* (non-Javadoc)
    * @see com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled#removeTransitionEventListener(com.datasweep.compatibility.event.ITransitionEventListener)
    */
   @Override
   public void removeTransitionEventListener(final ITransitionEventListener aListener)
   {
      getStateProxy().removeTransitionEventListener(aListener);
   }

   /* (non-Javadoc)
    * @see com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled#testStatusTransition(java.lang.String)
    */
   @Override
   public List<com.datasweep.compatibility.client.Error> testStatusTransition(final String aTriggerID)
   {
      return getStatusManager().testStatusTransition(aTriggerID);
   }

   /* (non-Javadoc)
    * @see com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled#applyStatusTransition(java.lang.String, com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor)
    */
   @Override
   public TransitionReturnData applyStatusTransition(final String aTriggerID,
      final IESignatureExecutor aExecutor) throws MESTransitionFailedException
   {
      // remember old values
      final State oldStatus = getStatus();
      // Old values are captured before the transition because the manager changes them in place.
      // If the transition throws, no events are fired.
      final String oldLocalizedStatus = getLocalizedStatus();
      final boolean oldEditable = isEditable();

      // do the status change and remember return data
      final TransitionReturnData returnData =
         applyStatusTransitionWithoutFiringEvents(aTriggerID,
                  aExecutor);

      // fire property change events
      this.pcs.firePropertyChange(IStatusControlled.PROPERTY_NAME_STATUS, oldStatus, getStatus());
      this.pcs.firePropertyChange(IStatusControlled.PROPERTY_NAME_LOCALIZED_STATUS,
                                  oldLocalizedStatus, getLocalizedStatus());
      // PropertyChangeSupport skips an event when old and new values are equal, so listeners hear
      // only real changes.
      this.pcs.firePropertyChange(IStatusControlled.PROPERTY_NAME_EDITABLE, oldEditable,
                                  isEditable());
      return returnData;
   }

   /**
    * Apply a transition in the fsm of the object without firing property change events.
    * @param aTriggerID the trigger id to use for the transition
    * @param aExecutor the signature executor used after status change
    * @return the transition return data
    * @throws MESTransitionFailedException if the status change cannot be finished.
    */
   protected TransitionReturnData applyStatusTransitionWithoutFiringEvents(final String aTriggerID,
      final IESignatureExecutor aExecutor) throws MESTransitionFailedException
   {
      // The local class only supplies the raw status change on this object's manager. The
      // surrounding transaction gets the ATRow and the signature executor.
      final class StatusTransitionTransaction extends AbstractStatusTransitionTransaction
      {
         @Override
         protected TransitionReturnData performRawStatusTransition(final String aTriggerID)
               throws MESTransitionFailedException
         {
            return StatusControlledMESATObject.this.getStatusManager().applyStatusTransition(aTriggerID);
         }
      }
      return new StatusTransitionTransaction().applyStatusTransition(getATRow(), aTriggerID,
                                                                     aExecutor);
   }

   /* (non-Javadoc)
    * @see com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled#getTransition(java.lang.String)
    */
   @Override
   public Transition getTransition(final String aTriggerId)
   {
      return getStatusManager().getTransition(aTriggerId);
   }

   /* (non-Javadoc)
    * @see com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled#getAccessPrivilegeForTransition(com.datasweep.compatibility.client.Transition)
    */
   @Override
   public AccessPrivilege getAccessPrivilegeForTransition(final Transition aTransition)
   {
      return getStatusManager().getAccessPrivilege(aTransition);
   }

   /* (non-Javadoc)
    * @see com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled#getStatusHistory()
    */
   @Override
   public List<ObjectStateHistory> getStatusHistory()
   {
      return getStatusManager().getStatusHistory();
   }

   /* (non-Javadoc)
    * @see com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled#hasUserTriggerableTransitions()
    */
   @Override
   public boolean hasUserTriggerableTransitions()
   {
      return getStatusManager().hasUserTriggerableTransitions();
   }


   /* (non-Javadoc)
    * @see com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled#getUserTriggerableTransitions()
    */
   @Override
   public List<Transition> getUserTriggerableTransitions()
   {
      return getStatusManager().getUserTriggerableTransitions();
   }

   /**
    * Synchronizes the state proxy after the ATRow has been refreshed
    */
   @Override
   protected void synchronizeAfterATRowRefresh()
   {
      // The row is synchronized first, so the proxy is rebuilt against the refreshed data.
      super.synchronizeAfterATRowRefresh();
      refreshStateProxy();
   }

   /**
    * Refresh the state proxy
    */
   protected void refreshStateProxy()
   {
      // The manager is rebuilt around the current proxy before the status is reread, so it never
      // reads a replaced proxy.
      initStatusManagerWithCurrentStateProxy();
      getStatusManager().refreshStatus();
   }

   protected void saveReferencedObjects(final Time aTime, final String aComment,
      final AccessPrivilege aAccessPrivilege) throws DatasweepException
   {
      // Only the state proxy is saved as a referenced object. An existing proxy is skipped.
      saveStateProxy(aTime, aComment, aAccessPrivilege);
   }

   /**
    * Saves the statepropxy object.
    * Once it has been saved, status management must be initialized, and the after rollback
    * runnable is registered which triggers the reinitialization.
    *
    * @param aTime
    * @param aComment
    * @param aAccessPrivilege
    * @return true if saved, else false
    * @throws DatasweepException
    */
   protected boolean saveStateProxy(final Time aTime, final String aComment, final AccessPrivilege aAccessPrivilege) throws DatasweepException
   {
      final StateProxy stateProxy = getStateProxy();

      if (null == stateProxy)
      {
         throw new IllegalStateException(
                  "no state proxy -> forgot to call initStatusManager... in ctor?");
      }

      // An already persisted proxy is not saved again, and false tells the caller nothing was
      // written.
      if(!stateProxy.isNew())
      {
         return false;
      }

      stateProxy.Save(aTime, aComment, aAccessPrivilege);

      // transient object is new and has to be handled as usual
      getStatusManager().enableStatusManagement();

      // After a rollback, the saved proxy no longer matches the database, so a fresh proxy and
      // manager replace it.
      new AfterRollbackRunnable()
      {
         @Override
         public void run()
         {
            // reinit manager after rollback
            initStatusManagerWithNewStateProxy();
         }
      }.execute();

      return true;
   }

   protected void saveDependentObjects(final Time aTime, final String aComment,
      final AccessPrivilege aAccessPrivilege) throws DatasweepException
   {
   }

   protected void deleteReferencedObjects(final Time aTime, final String aComment,
      final AccessPrivilege aAccessPrivilege) throws DatasweepException
   {
      // A missing proxy fails with IllegalStateException instead of silently skipping the delete.
      deleteStateProxy(aTime, aComment, aAccessPrivilege);
   }

   /**
    * deletes the stateproxy referenced object
    */
   private void deleteStateProxy(final Time aTime, final String aComment,
      final AccessPrivilege aAccessPrivilege) throws DatasweepException
   {
      final StateProxy stateProxy = getStateProxy();

      if (null == stateProxy)
      {
         throw new IllegalStateException(
                  "no state proxy -> forgot to call initStatusManager... in ctor?");
      }

      stateProxy.Delete(aTime, aComment, aAccessPrivilege);
   }

   protected void deleteDependentObjects(final Time aTime, final String aComment,
      final AccessPrivilege aAccessPrivilege) throws DatasweepException
   {
      // Signatures recorded against this object's ATRow are deleted together with the object.
      deleteSignatures(aTime, aComment, aAccessPrivilege);
   }

   private void deleteSignatures(final Time aTime, final String aComment,
      final AccessPrivilege aAccessPrivilege) throws DatasweepException
   {
      final Collection<IMESSignature> signatures = (Collection<IMESSignature>) (Collection)
         ServiceFactory.getService(IESignatureService.class).getESignatureListForContext(getATRow(),
                  false);
      for (final IMESSignature signature : signatures)
      {
         signature.Delete(aTime, aComment, aAccessPrivilege);
      }
   }
}
