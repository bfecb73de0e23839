package com.talvaria.mes.apps.ebr.ifc.navigator;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

/**
 * @MBean INavEventListener
 * @MBeanDescription Handle events from navigator.
 */
public interface INavigatorEventListener extends INavigatorExternalEventListener {
    
    /**
     * @MBeanOperation
     * @MBeanOperationDescription Proceed if phase column has been clicked.
     * @MBeanOperationParameter historicalNavigatorPhase Phase which was clicked on.
     */
    void phaseColumnClicked(IMESRtPhase historicalNavigatorPhase);

    /**
     * @MBeanOperation
     * @MBeanOperationDescription Proceed if info column has been clicked.
     * @MBeanOperationParameter navigatorPhase Phase which was clicked on.
     */
    void infoColumnClicked(IMESRtPhase navigatorPhase);

	/**
	 * @MBeanOperation
	 * @MBeanOperationDescription Process phase-related navigator actions.
	 */
	void actionColumnClicked(IMESRtPhase phase, int actionIndex);

    // ------------- Inner enums and classes ---------------------------------------------------------------

    /**
     * Type of event within the Navigator
     */
    public static enum EventType {
    	
        /**
         * One constant per kind of click: phase column, info column, the current phase (from
         * INavigatorExternalEventListener) and action column. ACTION_COLUMN is the only kind that
         * also carries an action index.
         */
        PHASE_COLUMN, 
        INFO_COLUMN, 
        CURRENT_PHASE,
        ACTION_COLUMN
    }

} // eof interface INavigatorEventListener
