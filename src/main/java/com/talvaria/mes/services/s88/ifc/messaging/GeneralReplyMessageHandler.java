/*
 * Listens for replies to control recipe and operation requests and reports the failed ones. Each
 * static factory wraps one of six template request messages in a new handler. The templates live
 * in a nested holder class, so they are built the first time any factory reads them. When a reply
 * arrives, onUIMessage ignores successful replies. For a failed reply it logs a warning and passes
 * the reply's error text and the message dump to the exception handler service.
 */
package com.talvaria.mes.services.s88.ifc.messaging;

import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteUIMessageListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GeneralReplyMessageHandler extends PharmaSuiteUIMessageListener<BasePharmaSuiteMessage> {
	private static final Log LOGGER = LogFactory.getLog(GeneralReplyMessageHandler.class);

	/**
	 * Creates a listener for the replies to the given template message.
	 *
	 * @param message the template message
	 */
	public GeneralReplyMessageHandler(IPharmaSuiteMessage message) {
		// The cast means only BasePharmaSuiteMessage instances can be passed; any other
		// IPharmaSuiteMessage implementation fails here with a ClassCastException.
		super((BasePharmaSuiteMessage) message);
	}

	@Override
	public void onUIMessage(BasePharmaSuiteMessage message) {
		// A failed reply has two outputs: the log line, and the exception handler call, whose text
		// joins the error message and message content with a line break.
		if (!message.isReplySuccessful()) {
			LOGGER.warn("Reply message unsuccessful: " + message.toString());

			ServiceFactory.getService(IExceptionHandler.class)
					.handleUnexpectedIssue(message.getReplyErrorMessage() + StringConstants.LINE_BREAK + "message content: " + message.toString());
		}
	}

	/**
	 * Reusable template messages used for registering the reply listeners
	 */
	private static class FieldHolder {
		/**
		 * Each template is built with a null argument and is shared by every listener its factory
		 * creates, so no factory call builds a new request message.
		 */
		private static final IPharmaSuiteMessage TEMPLATE_START_REQUEST = ControlRecipeMessage
				.createControlRecipeStartRequest(null);
		private static final IPharmaSuiteMessage TEMPLATE_CANCEL_REQUEST = ControlRecipeMessage
				.createControlRecipeCancelRequest(null);
		private static final IPharmaSuiteMessage TEMPLATE_UNRELEASE_REQUEST = ControlRecipeMessage
				.createControlRecipeUnreleaseRequest(null);

		private static final IPharmaSuiteMessage TEMPLATE_ATTACH_OPERATION_REQUEST = OperationMessage
				.createOperationAttachRequest(null);
		private static final IPharmaSuiteMessage TEMPLATE_DETACH_OPERATION_REQUEST = OperationMessage
				.createOperationDetachRequest(null);
		private static final IPharmaSuiteMessage TEMPLATE_OPERATION_COMPLETE_REQUEST = OperationMessage
				.createOperationCompleteRequest(null);

	}

	/**
	 * Every call returns a new handler, and each handler reads the same shared template.
	 */
	public static PharmaSuiteMessageListener createControlRecipeStartRequestReplyListener() {
		return new GeneralReplyMessageHandler(FieldHolder.TEMPLATE_START_REQUEST);

	}

	public static PharmaSuiteMessageListener createControlRecipeCancelRequestReplyListener() {
		return new GeneralReplyMessageHandler(FieldHolder.TEMPLATE_CANCEL_REQUEST);
	}

	public static PharmaSuiteMessageListener createControlRecipeUnreleaseRequestReplyListener() {
		return new GeneralReplyMessageHandler(FieldHolder.TEMPLATE_UNRELEASE_REQUEST);
	}

	public static PharmaSuiteMessageListener createOperationAttachRequestReplyListener() {
		return new GeneralReplyMessageHandler(FieldHolder.TEMPLATE_ATTACH_OPERATION_REQUEST);
	}

	public static PharmaSuiteMessageListener createDetachOperationRequuestReplyListener() {
		return new GeneralReplyMessageHandler(FieldHolder.TEMPLATE_DETACH_OPERATION_REQUEST);
	}

	public static PharmaSuiteMessageListener createOperationCompleteRequestReplyListener() {
		return new GeneralReplyMessageHandler(FieldHolder.TEMPLATE_OPERATION_COMPLETE_REQUEST);
	}
}
