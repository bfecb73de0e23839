package com.talvaria.mes.commons.versioning.ifc.fsm;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.datasweep.compatibility.event.ITransitionEventListener;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;

import java.util.List;

/**
 * interface for objects supporting states managed by an FSM
 *
 */
public interface IStatusControlled
{
   /**
    * name of the property which shall be fired when identifier changes
    */
   public static final String PROPERTY_NAME_IDENTIFIER = "identifier";

   /**
    * name of the property which shall be fired when description changes
    */
   public static final String PROPERTY_NAME_DESCRIPTION = "description";

   /**
    * name of the property which shall be fired when status changes
    */
   public static final String PROPERTY_NAME_STATUS = "status";

   /**
    * name of the property which shall be fired when the localized status string changes
    */
   public static final String PROPERTY_NAME_LOCALIZED_STATUS = "localizedStatus";

   /**
    * name of the property which shall be fired when editability of the object changes
    */
   public static final String PROPERTY_NAME_EDITABLE = "editable";

   /**
    * @return identifier of this object
    */
   public String getIdentifier();

   /**
    * @return description of this object
    */
   public String getDescription();

   /**
    * @return current status of this object
    */
   public State getStatus();

   /**
    * @return current object state of this object
    */
   public ObjectState getObjectState();

   /**
    * @return the localized status string
    */
   public String getLocalizedStatus();

   /**
    * Test for the given transition if it is a valid and its prerequisites are met
    *
    * @param aTriggerID trigger id of the transition to be tested
    * @return list of errors found
    */
   public List<com.datasweep.compatibility.client.Error> testStatusTransition(final String aTriggerID);

   /**
    * Apply a status transition the object with the given trigger id.
    *
    * @param aTriggerID     trigger id of the transition
    * @param aExecutor     executor, which may additionally perform some code
    * @return return data of the transition
    * @throws MESTransitionFailedException
    *            thrown if the transition fails
    */
   public TransitionReturnData applyStatusTransition(String aTriggerID,
      IESignatureExecutor aExecutor) throws MESTransitionFailedException;

   /**
    * @return true if the object is currently editable
    */
   public boolean isEditable();

   /**
    * @return true if in current status for current user there are transitions marked as userTriggerable available
    */
   public boolean hasUserTriggerableTransitions();

   /**
    * @return list of all userTriggerable transitions available
    */
   public List<Transition> getUserTriggerableTransitions();

   /**
    * @param aTriggerID id of requested transition
    * @return transition with triggerID or null if not exists in list of transitions
    */
   public Transition getTransition(String aTriggerID);

   /**
    * @param forTransition requested transition
    * @return AccessPrivilege for given transition
    */
   public AccessPrivilege getAccessPrivilegeForTransition(Transition forTransition);

   /**
    * @return list of past object state history entries
    */
   public List<ObjectStateHistory> getStatusHistory();

   /**
    * add a transition event listener
    * @param listener effective listener
    */
   public void addTransitionEventListener(final ITransitionEventListener listener);

   /**
    * remove the given listener again
    * @param listener effective listener
    */
   public void removeTransitionEventListener(final ITransitionEventListener listener);

}
