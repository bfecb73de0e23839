/*
 * Collects the names used with the order step status state machine: the relationship, its
 * transitions, its states and its semantic property keys. Two helpers ask whether the current
 * state of an order step carries a given property, one for appending orders and one for work
 * center assignment.
 */
package com.talvaria.mes.services.commons.ifc.order;

import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.commons.base.ifc.fsm.FSMSemanticPropertyHelper;

public class OrderStepFSMConstants {

	/**
	 * The private constructor keeps this static-only class from being instantiated.
	 */
	private OrderStepFSMConstants() {
	}

	/**
	 * Relationship name passed with both semantic property lookups below.
	 */
	public static final String FSM_REL_SHIP = "orderStepStatus";

	/**
	 * Transition names; "start OS" and "start" exist as separate transitions.
	 */
	public static final String FSM_TRANS_START_OS = "start OS";
	public static final String FSM_TRANS_START = "start";
	public static final String FSM_TRANS_UPDATE = "update";
	public static final String FSM_TRANS_COMPLETE = "complete";
	public static final String FSM_TRANS_CANCEL = "cancel";
	public static final String FSM_TRANS_FINAL_ABORT = "final abort";
	public static final String FSM_TRANS_ABORT = "abort";
	public static final String FSM_TRANS_ANULL = "anull";
	public static final String FSM_TRANS_HOLD = "hold";

	/**
	 * State names contain spaces and mixed case, so lookups by string must match them exactly.
	 */
	public static final String FSM_STATE_GENERATED = "Generated";
	public static final String FSM_STATE_ANULLED = "Anulled";
	public static final String FSM_STATE_INPROCESS = "In process";
	public static final String FSM_STATE_CANCELLED = "Cancelled";
	public static final String FSM_STATE_FINISHED = "Finished";
	public static final String FSM_STATE_REACTIVATED = "Reactivated";
	public static final String FSM_STATE_FINAL_ABORTED = "Final aborted";
	public static final String FSM_STATE_ABORTED = "Aborted";
	public static final String FSM_STATE_HELD = "Held";

	/**
	 * Semantic property keys follow orderStep.allow plus the target object and action, for example
	 * Order.append for appending orders.
	 */
	public static final String FSM_SEM_ORDERSTEP_ALLOW_POI_FINISH = "orderStep.allow.ProcessOrderItem.finish";
	public static final String FSM_SEM_ORDERSTEP_ALLOW_POI_FINISH_WITH_ABORTED = "orderStep.allow.ProcessOrderItem.finishWithAborted";
	public static final String FSM_SEM_ORDERSTEP_ALLOW_POI_RESET = "orderStep.allow.ProcessOrderItem.reset";

	public static final String FSM_SEM_ORDERSTEP_ALLOW_UP_REACTIVATE = "orderStep.allow.UnitProcedure.reactivate";
	public static final String FSM_SEM_ORDERSTEP_ALLOW_UP_ABORT = "orderStep.allow.UnitProcedure.abort";
	public static final String FSM_SEM_ORDERSTEP_ALLOW_UP_FINAL_ABORT = "orderStep.allow.UnitProcedure.finalAbort";
	public static final String FSM_SEM_ORDERSTEP_ALLOW_UP_RESTART = "orderStep.allow.UnitProcedure.restart";
	public static final String FSM_SEM_ORDERSTEP_ALLOW_UP_HOLD = "orderStep.allow.UnitProcedure.hold";
	public static final String FSM_SEM_ORDERSTEP_ALLOW_UP_RESUME = "orderStep.allow.UnitProcedure.resume";

	public static final String FSM_SEM_ORDERSTEP_ALLOW_PROCESSING_OF_OPERATION = "orderStep.allow.Operation.process";

	public static final String FSM_SEM_ORDERSTEP_ALLOW_ORDER_APPEND = "orderStep.allow.Order.append";

	public static final String FSM_SEM_ORDERSTEP_ALLOW_WORKFLOW_ASSIGNMENT = "orderStep.allow.WorkCenter.assign";
	public static final String FSM_SEM_ORDERSTEP_ALLOW_COMMENT_TO_EXECUTION = "orderStep.allow.commentToExecution";

	/**
	 * True only if the order step's current status state has the order append property assigned.
	 */
	public static final boolean allowAssignmentOfOrders(OrderStep theOS) {
		return FSMSemanticPropertyHelper.hasCurrentStateSemanticPropertyAssigned(theOS, FSM_REL_SHIP,
				FSM_SEM_ORDERSTEP_ALLOW_ORDER_APPEND);
	}

	/**
	 * Checks the property stored in FSM_SEM_ORDERSTEP_ALLOW_WORKFLOW_ASSIGNMENT, whose value is
	 * orderStep.allow.WorkCenter.assign.
	 */
	public static final boolean allowAssignmentOfWorkCenters(OrderStep theOS) {
		return FSMSemanticPropertyHelper.hasCurrentStateSemanticPropertyAssigned(theOS, FSM_REL_SHIP,
				FSM_SEM_ORDERSTEP_ALLOW_WORKFLOW_ASSIGNMENT);
	}
}
