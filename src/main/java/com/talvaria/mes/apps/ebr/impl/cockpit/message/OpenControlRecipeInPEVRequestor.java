/*
 * Asks PEV to open the control recipe of a runtime operation or a runtime unit procedure. It sends
 * the matching PEV message and waits for the reply, returning the boolean result of
 * sendAndListen4Reply.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.PEVMessage;

import javax.jms.JMSException;

public class OpenControlRecipeInPEVRequestor extends CommonCockpitRequestor {

	/**
	 * Shared, stateless handler installed on every instance. An unsuccessful reply returns false
	 * with no further action. A communication failure shows the localized cannot-contact-PEV error
	 * together with the exception and returns true.
	 */
	private static final IUnsuccessfulMessageRequestHandler MESSAGE_REQUEST_HANDLER = new IUnsuccessfulMessageRequestHandler() {

		@Override
		public boolean unSuccessfulReplyHandling(IPharmaSuiteMessage receivedMessage) {
			return false;
		}

		@Override
		public boolean communicationProblemHandling(IPharmaSuiteMessage msg, JMSException e) {
			CommonCockpitRequestor.handleError(I18NHelper.getUIExceptionMessage("CannotContactPEV_ErrorMsg"), e);
			return true;
		}
	};

	public OpenControlRecipeInPEVRequestor(IMESRtOperation rtOperation) {
		this(PEVMessage.createOpenControlRecipeInPEVMessage(rtOperation));
	}

	public OpenControlRecipeInPEVRequestor(IMESRtUnitProcedure rtUnitProc) {
		this(PEVMessage.createOpenControlRecipeInPEVMessage(rtUnitProc));
	}

	private OpenControlRecipeInPEVRequestor(PEVMessage pevMessage) {
		super(pevMessage);

		setSpecificErrorHandler(MESSAGE_REQUEST_HANDLER);
	}

	public boolean requestOpenControlRecipe() {
		return sendAndListen4Reply();
	}
}
