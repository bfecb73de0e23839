package com.talvaria.mes.services.wip.impl.orderstepvalidation;

import com.talvaria.mes.services.wip.ifc.IOrderExecutionValidationFinding;

/**
 * A (single) result of an order execution validation check.
 */
public class OrderExecutionValidationFinding implements IOrderExecutionValidationFinding {
	/**
	 * Severities are kept per action kind. The checks use 3 for errors, 2 for exceptions and 1 for
	 * findings made irrelevant for cancel.
	 */
	private int severityFinish;
	private int severityCancel;
	private String localizedMessage;

	/**
	 * Constructor.
	 * @param severityForFinish severity of the finding for finish
	 * @param severityForCancel severity of the finding for cancel
	 * @param localizedMsg localized message of the finding
	 */
	public OrderExecutionValidationFinding(int severityForFinish, int severityForCancel, String localizedMsg) {
		this.severityFinish = severityForFinish;
		this.severityCancel = severityForCancel;
		this.localizedMessage = localizedMsg;
	}

	/**
	 * @see IOrderExecutionValidationFinding#getSeverity(IOrderExecutionValidationFinding.ActionKind)
	 */
	@Override
	public int getSeverity(ActionKind actionKind) {
		// Null is rejected explicitly, because a switch on a null enum would throw a
		// NullPointerException.
		if (actionKind == null) {
			throw new IllegalArgumentException("actionKind must not be null");
		}
		switch (actionKind) {
		case FINISH:
			return severityFinish;
		case CANCEL:
			return severityCancel;
		}
		// This is reached only if ActionKind has a constant not handled above.
		throw new IllegalStateException("default of switch reached");
	}

	/**
	 * @see IOrderExecutionValidationFinding#getLocalizedMessage()
	 */
	@Override
	public String getLocalizedMessage() {
		return localizedMessage;
	}

}
