package com.talvaria.mes.apps.ebr.ifc.navigator;

import com.talvaria.mes.apps.ebr.ifc.view.IEmbeddedViewInPEC;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

/**
 * @MBean INavView
 * @MBeanDescription View interface for the navigator.
 */
public interface INavigatorView extends IEmbeddedViewInPEC {

    /**
     * Specifies several states that the Navigator might be in.
     */
    public static enum ViewState {
        /**
         * There are only two states and no separate closed state. A caller checking for a
         * displayed view compares against NAVIGATOR_DISPLAYED.
         */
        NOT_STARTED, 
        NAVIGATOR_DISPLAYED;
    }
    
    
    /** Name of this form. */
    public static final String FORM_NAME = "ebr-Navigator";
    /** Property name of the optional form property (e.g. for detail info in historical navigator). */
    public static final String FORM_PROPERTY_PHASE_FOR_DETAIL_INFO = "historicalNavigatorPhase";

    
    
	/**
	 * @MBeanOperation
	 * @MBeanOperationDescription Activate view and returns this view.
	 * @MBeanOperationParameter model The model.
	 */
	void displayNavigator(INavigatorModel model);
	
	/**
	 * @MBeanOperation
	 * @MBeanOperationDescription Deactivate view.
	 * @MBeanOperationReturn Success or failure.
	 */
	boolean closeNavigator();
	
	/**
	 * @MBeanOperation
	 * @MBeanOperationDescription Get actual state.
	 * @MBeanOperationReturn Actual state.
	 */
	ViewState getCurrentState();

	/**
	 * @MBeanOperation
	 * @MBeanOperationDescription Get the MES operation.
	 * @MBeanOperationReturn {@link IMESRtOperation}
	 */
	IMESRtOperation getRtOperation();

} // eof interface INavigatorView
