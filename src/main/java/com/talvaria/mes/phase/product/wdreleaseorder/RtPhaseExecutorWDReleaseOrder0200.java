/*
 * Drives the order-release phase: it builds the model and its three views, warns when the phase UI
 * is created, and at completion check asks the order service to apply the "release" status
 * transition. The model supplies the order item and the Exploded status test, and each such call
 * looks the order up again. Completion passes only if the order is Exploded and the transition
 * does not throw; otherwise an error dialog is shown and false is returned.
 */
package com.talvaria.mes.phase.product.wdreleaseorder;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.Error;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JComponent;

public class RtPhaseExecutorWDReleaseOrder0200
		extends
		AbstractPhaseExecutor0200<RtPhaseModelWDReleaseOrder0200, RtPhaseViewWDReleaseOrder0200, RtPhaseExceptionViewWDReleaseOrder0200, RtPhaseActionViewWDReleaseOrder0200>
		implements ActionListener {

	/**
	 * Message pack name used by this executor and the main view to look up localized labels and
	 * error texts.
	 */
	public static final String MSGPACK = "PhaseWDReleaseOrder0200"; //$NON-NLS-1$

	/**
	 * Constructor used at runtime.
	 * 
	 * @param completer
	 * @param rtPhase
	 */
	public RtPhaseExecutorWDReleaseOrder0200(IPhaseCompleter completer, IMESRtPhase rtPhase) {
		super(completer, rtPhase);
	}

	/**
	 * Constructor used at recipe definition.
	 * 
	 * @param phase
	 * @param instance
	 */
	public RtPhaseExecutorWDReleaseOrder0200(IMESPhase phase, ActivitySetStep instance) {
		super(phase, instance);
	}

	@Override
	public JComponent createPhaseComponent() {
		// check order status is Exploded before releasing order
		JComponent phaseComponent = super.createPhaseComponent();
		// The order checks run only while the phase is ACTIVE; the component is built first and
		// returned whether or not an error dialog appeared.
		if (getStatus() == IPhaseExecutor.Status.ACTIVE) {
			// check that order status is exploded
			// if not, then display popup
			ProcessOrderItem poItem = getModel().getProcessOrderItem();
			if (poItem != null) {
				// An order that is found but not Exploded only triggers a warning here; the
				// release itself is refused later in performPhaseCompletionCheck.
				if (!getModel().isOrderExploded()) {
					PhaseViewHelper0200.showErrorDialog(getRtPhase(), RtPhaseExecutorWDReleaseOrder0200.MSGPACK,
							"OrderInvalidStatus_ErrorMsg"); //$NON-NLS-1$
				}
			} else {
				// No control recipe matches the order identifier parameter, so there is no order
				// item to release.
				PhaseViewHelper0200.showErrorDialog(getRtPhase(), RtPhaseExecutorWDReleaseOrder0200.MSGPACK,
						"OrderUnknown_ErrorMsg"); //$NON-NLS-1$
			}
		}
		return phaseComponent;
	}

	@Override
	protected RtPhaseModelWDReleaseOrder0200 createModel() {
		return new RtPhaseModelWDReleaseOrder0200(this);
	}

	@Override
	protected RtPhaseViewWDReleaseOrder0200 createView(RtPhaseModelWDReleaseOrder0200 model) {
		return new RtPhaseViewWDReleaseOrder0200(model);
	}

	@Override
	protected RtPhaseExceptionViewWDReleaseOrder0200 createExceptionView(RtPhaseModelWDReleaseOrder0200 model) {
		return new RtPhaseExceptionViewWDReleaseOrder0200(model);
	}

	@Override
	protected RtPhaseActionViewWDReleaseOrder0200 createActionView(RtPhaseModelWDReleaseOrder0200 model) {
		return new RtPhaseActionViewWDReleaseOrder0200(model);
	}

	@Override
	protected void performPhaseCompletion() {
		// Nothing to do here
	}

	@Override
	protected boolean performPhaseCompletionCheck() {
		if (getModel().isOrderExploded()) {
			// attempt to apply transition and return its result
			IMESOrderService orderService = ServiceFactory.getService(IMESOrderService.class);
			try {
				// A normal return means the order was released and the phase may complete; a
				// failed transition throws and is handled below.
				orderService.applyOrderStatusTransitionExc("release", getModel().getProcessOrderItem()); //$NON-NLS-1$
				return true;
			} catch (MESTransitionFailedException e) {
				// could not release order --> retrieve errors and display it
				StringBuilder errors = new StringBuilder();
				// The double cast views the returned error list as a list of Error; messages are
				// joined with no separator between them.
				for (Error error : (List<Error>) (List<?>) e.getErrors()) {
					errors.append(error.getLocalizedErrorMessage());
				}
				String firstLine = I18nMessageUtility
						.getLocalizedMessage(RtPhaseExecutorWDReleaseOrder0200.MSGPACK, "OrderReleaseFailed_ErrorMsg"); //$NON-NLS-1$
				// Dialog text is the localized headline, a blank line, then the joined messages,
				// e.g. errors "A" and "B" give headline, two breaks, "AB".
				String message = firstLine + StringConstants.LINE_BREAK + StringConstants.LINE_BREAK
						+ errors.toString();
				PhaseViewHelper0200.showErrorDialog(getRtPhase(), message);
				return false;
			}

		} else {
			// Reached when the order is not Exploded or not found: reuses the release-failed
			// message and blocks completion without calling the order service.
			PhaseViewHelper0200.showErrorDialog(getRtPhase(), MSGPACK, "OrderReleaseFailed_ErrorMsg"); //$NON-NLS-1$
			return false;
		}

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Nothing to do here

	}

	@Override
	protected void start() {
		// Nothing to do here
	}

	/**
	 * Nothing to do here.
	 */
	@Override
	protected void exceptionTransactionCallback(String string, IMESExceptionRecord record,
			IESignatureExecutor eSigExe) {
	}

}
