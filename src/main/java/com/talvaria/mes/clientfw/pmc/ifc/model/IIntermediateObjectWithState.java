package com.talvaria.mes.clientfw.pmc.ifc.model;

import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Transition;
import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;

import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.List;

/**
 * Objects in the MES environment may have a current state, transitions, and a state change list. This interface
 * mirrors this.
 *
 *
 */
public interface IIntermediateObjectWithState extends IMESLockable {

    /**
     * Retrieves the objects relationship name.
     *
     * @return the relationship name
     */
    String getRelationShipName();

    /**
     * Retrieves the object's current stateModel.
     *
     * @return  the stateModel
     */
    ObjectState getCurrentState();

    /**
     * Retrieves the object's current STATE name.
     *
     * @return the stateModel name
     */
    String getLocalizedCurrentStateName();

    /**
     * Retrieves the transition which will change the stateModel of the object.
     *
     * @return transitions
     */
    Transition[] getTransitionObjects();

    /**
     * Retrieves the transition names the FSM by asking for transitions which fit on the current object in view
     *
     * @return transitions names
     */
    String[] getLocalizedTransitionNames();

    /**
     * Applies a given transition to the object stateModel in view
     * @param pValidityTest true to only test the transition
     * @param pTransition the transition the object will be applied with
     * @return the server callback response
     */
    Response apply(Transition pTransition, boolean pValidityTest);

    /**
     * Applies a given transition to the object stateModel in view
     *
     * @param pTransition the transition the object will be applied with
     * @param pValidityTest true to only test the transition
     * @param pESigExecutorOrNull optional e-Signature executor that collects the signature on protocol objects
     *
     * @return the server callback response
     */
    Response apply(Transition pTransition, boolean pValidityTest, IESignatureExecutor pESigExecutorOrNull);

    /**
     * Determines and retrieves the object stateModel history for the current view or leaves empty if objects stateModel chain not complete.
     *
     * @return empty or completely filled {@link ObjectHistoryStatusModel}
     */
    Collection<ObjectHistoryStatusModel> getObjectStatusHistory();


    /**
     * Generates and returns the object status history
     *
     * @param aHistory the object state history entries
     * @return the object status history models
     */
    Collection<ObjectHistoryStatusModel> fillObjectStatusHistory(Collection<ObjectStateHistory> aHistory);

    /**
     * Performs a refresh on the buffered data.
     *
     * @return the refresh result
     */
    boolean refresh();

    /**
     * Obtains the info msg which is shown in the PMC's user interface.
     * @param response the server response
     * @return the messages
     */
    Collection<String> response2Msg(Response response);

    /**
     * This method gives access to the PMC property change support
     * @return the property change support
     */
    PropertyChangeSupport getPropertyChangeSupport();

    /**
     * returns the type of the object
     *
     * @return type
     */
    String getType();

    /**
     * returns the resource msgId for the type of the Object
     * @return the msgId
     */
    String getTypeMsgID();
}
