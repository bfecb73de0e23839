package com.talvaria.mes.apps.ebr.ifc.navigator;

import com.talvaria.mes.apps.ebr.ifc.phase.IRtPhaseEventListener;
import com.talvaria.mes.commons.base.ifc.objects.IMESPropertyChangeSupport;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * @MBean INavModel
 * @MBeanDescription MES model of Navigator.
 */
public interface INavigatorModel extends IMESPropertyChangeSupport, IRtPhaseEventListener {

    /**
     * Property names used for change notifications through IMESPropertyChangeSupport. Listeners
     * match on these exact strings, so changing a value breaks every subscriber that compares
     * against the old text. This one refers to a single phase added to the history.
     */
    public static final String HISTORY_PHASE_ADDED      = "HistoryPhaseAdded";
    /**
     * Plural, unlike the added event. clearPhaseHistory notifies subscribers about the changed
     * history, and this name covers removing more than one phase.
     */
    public static final String HISTORY_PHASES_REMOVED   = "HistoryPhasesRemoved";
    /**
     * Refers to the current phase changing. The current phase is not necessarily among
     * getActiveRtPhases, only among getAllActiveRtPhases.
     */
    public static final String CHANGED_CURRENT_PHASE    = "ChangedCurrentPhase";
    
    
    /**
     * @MBeanOperation
     * @MBeanOperationDescription Initialize or re-initialize model with MES phase.
     * @MBeanOperationParameter operation The operation.
     */
    void initialize(IMESRtOperation operation);

    /**
     * @MBeanOperation
     * @MBeanOperationDescription De-initialize model.
     * @MBeanOperationParameter operation The operation.
     */
    void deinitialize(IMESRtOperation operation);

    /**
     * @MBeanOperation
     * @MBeanOperationDescription Get operation.
     * @MBeanOperationReturn {@link IMESRtOperation}
     */
    IMESRtOperation getRtOperation();

    /**
     * @MBeanOperation
     * @MBeanOperationDescription Get list of all completed phases.
     * @MBeanOperationReturn List<{@link IMESRtPhase}>
     */
    List<IMESRtPhase> getCompletedRtPhases();

    /**
     * @MBeanOperation
     * @MBeanOperationDescription Get list of all active phases. The current phase is not necessarily included.
     * @MBeanOperationReturn List<{@link IMESRtPhase}>
     */
    List<IMESRtPhase> getActiveRtPhases();

    /**
     * @MBeanOperation
     * @MBeanOperationDescription Get list of all active phases. The current phase is included.
     * @MBeanOperationReturn List<{@link IMESRtPhase}>
     */
    List<IMESRtPhase> getAllActiveRtPhases();

    /**
     * @MBeanOperation
     * @MBeanOperationDescription Set selected phase of the navigator model.
     * @MBeanOperationParameter rtPhase The phase.
     */
    void setSelectedRtPhase(IMESRtPhase rtPhase);

    /**
     * @MBeanOperation
     * @MBeanOperationDescription Get selected phase of the navigator model.
     * @MBeanOperationReturn {@link IMESRtPhase}
     */
    IMESRtPhase getSelectedRtPhase();

    /**
     * @MBeanOperation
     * @MBeanOperationDescription Clear all references to the completed phases and thus the history.
     * 
     * This will clear all internal lists of the model and notify subscribers about the
     * changed phase history, in particular the views.
     * 
     */
    void clearPhaseHistory();

} // eof interface INavigatorModel
