/*
 * Handles drag-and-drop of station proxies onto a work center editor and assigns each dropped
 * station to the work center through the shared WkcEditorController instance. While a drag is in
 * progress, isDropAllowed accepts only master data proxies whose object type is the station type
 * and that the controller reports as assignable to the target holder. On drop, executeDropAction
 * finds the enclosing work center view and property panel, asks the controller to do the
 * assignment, and logs the outcome.
 */
package com.talvaria.mes.apps.masterdata.impl.ui.dnd.workcenter;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.impl.controller.workcenter.WkcEditorController;
import com.talvaria.mes.apps.masterdata.impl.data.workcenter.WkcObjectType;
import com.talvaria.mes.apps.masterdata.impl.data.workcenter.WkcStationProxy;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTPropertyPanel;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.workcenter.WkcEditWorkCenterView;
import com.talvaria.mes.apps.masterdata.impl.ui.dnd.MDTAssignTileableDropAction;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.Component;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WkcAssignStationToWorkcenterDropAction extends MDTAssignTileableDropAction {
	
	/**
	 * One logger shared by all instances; drop details go out at debug level only when it is
	 * enabled, while failures are always warned.
	 */
	private static final Log LOGGER = LogFactory.getLog(WkcAssignStationToWorkcenterDropAction.class);
	
	//-------------------------------------------------------------------------
	
	public WkcAssignStationToWorkcenterDropAction(final int inDropAction, final IMasterDataHolder inTargetHolder) {

		super(WkcDataFlavors.STATION_PROXY_DATA_FLAVOR, inDropAction, inTargetHolder);
	}

	//-------------------------------------------------------------------------
	
	@Override
	public boolean executeDropAction(final Object inDroppedObject, final Component inTargetComponent, final DropTargetDropEvent inDropTargetDropEvent) {
		
		// The cast assumes a WkcStationProxy; any other object throws ClassCastException here.
		final WkcStationProxy inStationProxy = (WkcStationProxy)inDroppedObject;
		final MDTPropertyPanel lTargetPropertyPane = getTargetPropertyPane(inTargetComponent);
		// The nearest enclosing work center view becomes the target that the controller assigns
		// the station to.
		final WkcEditWorkCenterView lEditWorkCenterView = SwingUtilitiesEx.getAncestorOfClass(WkcEditWorkCenterView.class, inTargetComponent);
		// Built before the assignment, so the same text serves both the debug line and the failure
		// warning.
		final String lInfoString = getInfoString("Dropping / Assigning station to workcenter", inStationProxy, inTargetComponent, lTargetPropertyPane, lEditWorkCenterView);
		
		final boolean lSuccessFlag = (WkcEditorController.getInstance().doAssignStationToWorkcenter(lEditWorkCenterView, inStationProxy)) ? true : false;
		
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(lInfoString);
		}
		// Failures are logged at warn level whatever the debug setting, followed by the drop
		// details.
		if (!lSuccessFlag) {
			LOGGER.warn("Dropping / assigning station to workcenter failed:");
			LOGGER.warn(lInfoString);
		}
		
		return lSuccessFlag;
	}
	
	//-------------------------------------------------------------------------
	
	private static MDTPropertyPanel getTargetPropertyPane(final Component inTargetComponent) {

		return SwingUtilitiesEx.getAncestorOfClass(MDTPropertyPanel.class, inTargetComponent);
	}

	//-------------------------------------------------------------------------
	
	@Override
	public boolean isDropAllowed(final Object inDraggedObject, final Component inTargetComponent, final DropTargetDragEvent inDropTargetDragEvent) {

		// Is dragged object a master data proxy?
		if (!(inDraggedObject instanceof IMasterDataProxy)) { return false; }
		final IMasterDataProxy lInputProxy = (IMasterDataProxy)inDraggedObject;

		// Is dragged object a station proxy?
		if (lInputProxy.getObjectType() != WkcObjectType.WKC_STATION_TYPE) {
			return false;
		}

		// Is the dragged station assignable?
		final WkcEditorController lController = WkcEditorController.getInstance();
		// The controller judges assignability against the target holder given at construction.
		if (!lController.isStationAssignable(
				lInputProxy, targetHolder, true)) {
			return false;
		}

		// Reached only when all three checks pass.
		return true;
	}

}
