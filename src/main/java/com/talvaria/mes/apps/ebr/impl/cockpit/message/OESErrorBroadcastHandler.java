/*
 * Listens for OES error broadcasts for the current work center. It logs the raw error text and
 * shows an error dialog that pairs a localized general message with that text as detail.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.talvaria.mes.apps.ebr.ifc.oes.messaging.OESMessage;
import com.talvaria.mes.apps.ebr.ifc.oes.messaging.OESMessageFactory;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ErrorDialogWithDetails;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteUIMessageListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OESErrorBroadcastHandler extends PharmaSuiteUIMessageListener<OESMessage> {

	private static final Log LOGGER = LogFactory.getLog(OESErrorBroadcastHandler.class);

	public OESErrorBroadcastHandler() {
		// The listener template is created from the OES error broadcast factory entry.
		super(OESMessageFactory.OES_ERROR_BROADCAST.createTemplateForListener());
	}

	@Override
	public void onUIMessage(OESMessage message) {
		if (message.isRelevantForCurrentWorkCenter()) {
			handleOESErrorWithDialog(message.getErrorText());
		}
	}

	private void handleOESErrorWithDialog(final String errorText) {
		LOGGER.error(errorText);

		final String message = I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", "oesErrorMessage_Msg");
		new ErrorDialogWithDetails().showDialog(message, errorText);
	}
}
