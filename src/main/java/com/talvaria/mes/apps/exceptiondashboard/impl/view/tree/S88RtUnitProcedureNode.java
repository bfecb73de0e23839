/*
 * Wraps a runtime unit procedure as a node in the exception dashboard tree, labelled with its
 * extended name and the work center that the attachment service finds for it. The work center name
 * is looked up on the first label request and cached per node, and report previews go to the
 * shared batch reporter.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.tree;

import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCEditorMessages;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionReviewBatchReporter;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88RtOperationAttachmentService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

class S88RtUnitProcedureNode extends AbstractS88RuntimeEntityNode<IMESRtUnitProcedure> {

	/**
	 * <p><code>long serialVersionUID = 1L;</code></p>
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Obtained once when the class is initialised and shared by every node of this type.
	 */
	private static final IS88RtOperationAttachmentService S88_ATTACHMENT_SERVICE =
			ServiceFactory.getService(IS88RtOperationAttachmentService.class);

	/**
	 * Null means not yet looked up, so a node made by cloneNode starts empty and asks the service
	 * again.
	 */
	private String workCenterName = null;


	/**
	 * <p>
	 * Constructor for the tree node of a runtime unit procedure.
	 * </p>
	 *
	 * @param rtUnitProcedure
	 * @param hasExceptions
	 */
	S88RtUnitProcedureNode(final IMESRtUnitProcedure rtUnitProcedure, final boolean hasExceptions) {
		super(rtUnitProcedure, hasExceptions);
	}

	@Override
	protected String getLabel() {
		// The local variable below hides the cached field of the same name, which is filled only
		// inside getWorkCenterName.
		final IMESRtUnitProcedure rtUnitProcedure = (IMESRtUnitProcedure) getUserObject();
		final String workCenterName = getWorkCenterName(rtUnitProcedure);
		return PRCEditorMessages.getMessage("treeNodeRuntimeUnitProcedure_Label", new Object[] {rtUnitProcedure.getExtendedName(), workCenterName});
	}

	private String getWorkCenterName(final IMESRtUnitProcedure rtUnitProcedure) {
		if (workCenterName == null) {
			final WorkCenter workCenterOfRtUnitProcedure = S88_ATTACHMENT_SERVICE.getWorkCenterOfRtUnitProcedure(rtUnitProcedure);
			// When no work center is found, the missing-data label is cached instead, so this node
			// never asks the service again.
			workCenterName = workCenterOfRtUnitProcedure != null ? workCenterOfRtUnitProcedure.getName() : AbstractS88RuntimeObjectNode.FieldHolder.MISSING_DATA_LABEL;
		}

		return workCenterName;
	}

	@Override
	protected Time getStarted() {
		return getRuntimeEntity().getStarted();
	}

	@Override
	public boolean hasReport() {
		return true;
	}

	@Override
	protected void showReportPrintPreview(final boolean withPrintButton) {
		ExceptionReviewBatchReporter.INSTANCE.showReportPrintPreview(getRuntimeEntity(), withPrintButton);
	}

	@Override
	protected S88RtUnitProcedureNode cloneNode() {
		return new S88RtUnitProcedureNode(getRuntimeEntity(), hasExceptions());
	}

	@Override
	public boolean representsWrappedObject(final Object objectToCompare) {
		return representsWrappedRuntimeEntity(objectToCompare, IMESRtUnitProcedure.class);
	}

}
