/*
 * Wraps a runtime procedure as a node in the exception dashboard tree, giving the base class the
 * procedure's name as label, its creation time as start time, and a report preview handed to the
 * shared batch reporter.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.tree;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionReviewBatchReporter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;

class S88RtProcedureNode extends AbstractS88RuntimeEntityNode<IMESRtProcedure> {

	/**
	 * <p><code>long serialVersionUID = 1L;</code></p>
	 */
	private static final long serialVersionUID = 1L;


	/**
	 * <p>
	 * Constructor for the tree node of a runtime procedure.
	 * </p>
	 *
	 * @param rtProcedure
	 * @param hasExceptions
	 */
	S88RtProcedureNode(final IMESRtProcedure rtProcedure, final boolean hasExceptions) {
		super(rtProcedure, hasExceptions);
	}

	@Override
	protected String getLabel() {
		return getRuntimeEntity().getProcedureName();
	}

	@Override
	protected Time getStarted() {
		// The procedure's creation time stands in as its start time.
		return getRuntimeEntity().getCreationTime();
	}

	@Override
	public boolean hasReport() {
		return false;
	}

	@Override
	protected void showReportPrintPreview(final boolean withPrintButton) {
		ExceptionReviewBatchReporter.INSTANCE.showReportPrintPreview(getRuntimeEntity(), withPrintButton);
	}

	@Override
	protected S88RtProcedureNode cloneNode() {
		// The copy is built from the same runtime entity and exception flag, so it wraps the same
		// procedure.
		return new S88RtProcedureNode(getRuntimeEntity(), hasExceptions());
	}

	@Override
	public boolean representsWrappedObject(final Object objectToCompare) {
		return representsWrappedRuntimeEntity(objectToCompare, IMESRtProcedure.class);
	}


}
