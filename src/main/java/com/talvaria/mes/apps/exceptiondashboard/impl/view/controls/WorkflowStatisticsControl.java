/*
 * Shows statistics for one workflow order inside a parent runtime unit procedure as a three-line
 * button. The button text gives the order name, the unit procedure's basic name, and the open,
 * investigation and closed counts. The status colour comes first from the unit procedure's OS
 * state string and, if that decides nothing, from its S88 runtime state. The upper-right icon
 * depends on the order's review state and on whether quality exceptions are still open.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IProcessOrderItemModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.RtUnitProcedureModel;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.commons.lang3.StringUtils;

/**
 * The <code>WorkflowStatisticsControl</code> class represents a Workflow Statistics button
 * to be shown on <code>ExceptionReviewDashboard</code> table which referred to a workflow in a unit procedure.
 *
 *
 */
public class WorkflowStatisticsControl extends StatisticsControl {

	 /** The serial version UID. */
	private static final long serialVersionUID = -3227455487040147233L;
	private IProcessOrderItemModel workflowOrder;
	private RtUnitProcedureModel parentRtUnitProcedure;

	/**
	 * Instantiates new workflow statistics control.
	 *
	 * @param wfOrder
	 *            the workflow order
	 * @param theParentRtUnitProcedure
	 *            the parent runtime unit procedure
	 */
	WorkflowStatisticsControl(final IProcessOrderItemModel wfOrder, final RtUnitProcedureModel theParentRtUnitProcedure) {
		// Three lines, matching the three entries built in getButtonTextLines.
		super(NumberOfLines.THREE, true, false);
		parentRtUnitProcedure = theParentRtUnitProcedure;
		workflowOrder = wfOrder;
	}

	protected List<String> getButtonTextLines() {
		List<String> buttonText = new ArrayList<String>();
		buttonText.add(StringUtils.defaultString(workflowOrder.getName()));
		buttonText.add(StringUtils.defaultString(getRtUnitProcedure().getBasicName()));
		// The counts are joined with " | " in a fixed order of open, investigation, closed.
		buttonText.add(getAsString(getOpen()) + " | " + getAsString(getInvestigation()) + " | "
				+ getAsString(getClosed()));

		return buttonText;
	}

	protected List<String> getToolTipTextLines() {
		List<String> toolTipLines = new ArrayList<>();
		// title
		this.addBoldToolTipTextLine(StringUtils.defaultString(DashboardControl.getOrderButtonText(workflowOrder)),
				toolTipLines);
		// prod. line
		if (getRtUnitProcedure() != null) {
			this.addToolTipTextLine(StringUtils.defaultString(getRtUnitProcedure().getWorkCenterName()), toolTipLines);
		}
		// State
		this.addToolTipTextLine(StringUtils.defaultString(workflowOrder.getLocalizedState()), toolTipLines);
		// Titel button text
		this.addToolTipTextLine(StringUtils.defaultString(DashboardControl.getTitleButtonText(workflowOrder)),
				toolTipLines);
		return toolTipLines;
	}

	public IProcessOrderItemModel getWorkflowOrder() {
		return workflowOrder;
	}

	RtUnitProcedureModel getParentRtUnitProcedure() {
		return parentRtUnitProcedure;
	}

	/**
	 * Returns null; the order this control shows is reached through getWorkflowOrder instead.
	 */
	@Override
	IProcessOrderItemModel getProcessOrderItem() {
		return null;
	}

	@Override
	protected Status getUnitProcedureStatisticsControlStatus() {
		// A matching OS state returns at once. "In process", "Reactivated" and any string not
		// listed fall through to the S88 state check below.
		switch (getRtUnitProcedure().getOSState()) {
		case "Generated":
		case "Anulled":
			return Status.idle;
		case "In process":
			break;
		case "Reactivated":
			break;
		case "Cancelled":
		case "Aborted":
			return Status.cancelled;
		case "Finished":
			return Status.completed;
		}
		// valueOf throws IllegalArgumentException if the state string names no
		// S88RuntimeEntityState constant.
		final S88RuntimeEntityState state = S88RuntimeEntityState.valueOf(getRtUnitProcedure().getState());
		switch (state) {
		case IDLE:
			return Status.idle;
		case ABORTED:
			return Status.cancelled;
		case COMPLETE:
			return Status.completed;
		// Any S88 state other than IDLE, ABORTED or COMPLETE counts as running. For example, OS
		// state "In process" with a non-terminal S88 state gives Status.running.
		default:
			return Status.running;
		}
	}

	@Override
	public Icon getRectangularButtonRightUpperIcon() {
		ImageIcon icon = null;

		// getState() must not be null here, since equals is called on it.
		if(workflowOrder.getState().equals("ProductionReviewed")){
			// Production-reviewed orders get a white icon while quality exceptions are not closed,
			// and a black one otherwise.
			if(hasNotClosedQualityExceptions()){
				icon = PCContext.getFunctions().getImage("prc_productionReviewedWhite_xs");
			}else{
				icon = PCContext.getFunctions().getImage("prc_productionReviewedBlack_xs");
			}


		}else if(workflowOrder.getState().equals("Reviewed")){
			icon = PCContext.getFunctions().getImage("prc_reviewed_xs");
		}

		// Stays null, so no icon is shown, for any state other than the two review states.
		return icon;
	}
}
