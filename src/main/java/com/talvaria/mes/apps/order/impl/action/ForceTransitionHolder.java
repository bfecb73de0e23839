package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.IStaleRuntimeEntity;

import java.util.List;

/**
 * Presentation bean for Force transition dialog. Please keep in mind the elements in this file will be presented on UI.
 * Thus I18N must be applied. However, just refactoring can lead to the errors on UI only!
 *
 */
public class ForceTransitionHolder {
    /**
     * These property names must match the getters getPath, getCompletedOnTimeStamp,
     * getElapsedInactiveTime and getWorkCenterName, because the dialog binds columns by these
     * strings.
     */
    public static final String PATH = "path";
    public static final String COMPLETED_ON = "completedOnTimeStamp";
    public static final String ELAPSED_TIME = "elapsedInactiveTime";
    public static final String WORK_CENTER_NAME = "workCenterName";

    /**
     * Path following the application defined structure Order => s88Procedure => recipe element,
     * e.g., "Order 1/ Operation 1a/ Phase 1aa" or "Order 1/ Unit 1b1 "
     */
    private String path;
    
    private String workCenterName;

    /**
     * Formatted representation for column "Completed on".
     */
    private Time completedOnTimeStamp;

    /**
     * Formatted representation for column "Elapsed inactive time".
     */
    private MESDuration elapsedInactiveTime;

    /**
     * Formatted representation for column "Transitions".
     */
    private List<ForceTransitionBean> transitions;
    
    /**
     * entity itself, that will not be transferred to the UI. it needed for internal processing in action of force transition.
     */
    private IStaleRuntimeEntity staleRuntimeEntity;

    /**
     * the constructor
     * @param staleRuntimeEntityArg runtime entity
     * @param completedOnTSArg the time stamup
     * @param elapsedInactiveTimeArg the duration
     * @param transitionsArg the transitions
     */
    public ForceTransitionHolder(final IStaleRuntimeEntity staleRuntimeEntityArg, final Time completedOnTSArg, 
            final MESDuration elapsedInactiveTimeArg, final List<ForceTransitionBean> transitionsArg) {
        // staleRuntimeEntityArg must not be null because it is dereferenced here. Path and work
        // center are read once at construction and are not refreshed afterwards.
        super();
        path = staleRuntimeEntityArg.getDisplayStringOfRtEntityPath();
        completedOnTimeStamp = completedOnTSArg;
        elapsedInactiveTime = elapsedInactiveTimeArg;
        transitions = transitionsArg;
        staleRuntimeEntity = staleRuntimeEntityArg;
        workCenterName = staleRuntimeEntity.getWorkCenterName();
    }

    /**
     * This constructor leaves transitions null. Callers must call setTransitions before the list
     * is displayed, as ForceTransitionHolderConvertor does.
     */
    public ForceTransitionHolder(final IStaleRuntimeEntity staleRuntimeEntityArg, final Time completedOnTSArg, 
            final MESDuration elapsedInactiveTimeArg) {
        this(staleRuntimeEntityArg, completedOnTSArg, elapsedInactiveTimeArg, null);
    }

    /**
     * Getter for path.
     *
     * @return the path
     */
    public String getPath() {
        return path;
    }
    
    /**
     * Getter for workCenterName.
     *
     * @return the work center name
     */
    public String getWorkCenterName() {
        return workCenterName;
    }

    /**
     * Getter for completedOnTimeStamp.
     *
     * @return the completedOnTimeStamp
     */
    public Time getCompletedOnTimeStamp() {
        return completedOnTimeStamp;
    }

    /**
     * Getter for elapsedInactiveTime.
     *
     * @return the elapsedInactiveTime
     */
    public MESDuration getElapsedInactiveTime() {
        return elapsedInactiveTime;
    }
    
    /**
     * @return the transitions
     */
    public List<ForceTransitionBean> getTransitions() {
        return transitions;
    }

    /**
     * @param transitions the transitions to set
     */
    public void setTransitions(List<ForceTransitionBean> transitions) {
        // The list is stored as given, not copied.
        this.transitions = transitions;
    }

    /**
     * @return the staleRuntimeEntity
     */
    public IStaleRuntimeEntity getStaleRuntimeEntity() {
        return staleRuntimeEntity;
    }
}
