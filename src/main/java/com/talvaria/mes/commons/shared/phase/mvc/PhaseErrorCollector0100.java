package com.talvaria.mes.commons.shared.phase.mvc;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.clientfw.commons.ifc.concurrent.SwingInvoker;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.ArrayList;
import java.util.List;

/**
 * Phase Error Collector to combine errors from multiple message packs to one final error dialog.
 * 
 */
public class PhaseErrorCollector0100 {

	protected String msgPack;

	/**
	 * Errors accumulate across calls until cleared. getErrors returns this same list, so callers'
	 * changes affect what is shown.
	 */
	protected List<String> errors = new ArrayList<String>();

	protected IMESRtPhase rtPhase;

	/**
	 * Constructor.
	 * 
	 * @param rtPhase 	IMESRtPhase
	 * @param msgPack	Message Pack Name
	 */
	public PhaseErrorCollector0100(IMESRtPhase rtPhase, String msgPack) {
		this.rtPhase = rtPhase;
		this.msgPack = msgPack;
	}

	/**
	 * Add error description from Message Pack and add that to the list.
	 * 
	 * @param errorPropertyName name of property
	 * @param params 			additional parameter for message e.g. {0} = whatever
	 */
	public void addError(String errorPropertyName, Object... params) {

		String msg = I18nMessageUtility.getLocalizedMessage(msgPack, errorPropertyName, params);

		// Falls back to the unlocalized message when no localized text is found.
		if (msg == null) {
			msg = I18nMessageUtility.getUnLocalizedMessage(msgPack, errorPropertyName, params);
		}

		errors.add(msg);
	}

	/**
	 * Add localized error description.
	 * 
	 * @param localizedMessage the message to add to error list
	 */
	public void addErrorLocalized(String localizedMessage) {
		errors.add(localizedMessage);
	}

	/**
	 * Get List of Errors - for unprocessed handling
	 * 
	 * @return Errors
	 */
	public List<String> getErrors() {
		return errors;
	}

	/**
	 * Show error list in error dialog.
	 * 
	 * @return <code>true</code> if the error list was not empty
	 */
	public boolean showErrors() {
		return showErrors(null);
	}

	/**
	 * Show error list in error dialog with optional headline
	 * 
	 * @param headlineErrorMessageProperty: e.g. "Error.ScanIncorrect", or <code>null</code>
	 * @return <code>true</code> if the error list was not empty
	 */
	public boolean showErrors(String headlineErrorMessageProperty) {
		return showErrors(headlineErrorMessageProperty, PhaseDialog.DialogType.ERROR);
	}

	/**
	 * Show error list in error dialog with optional headline and type. Defines the type of modal which is shown
	 * @param headlineErrorMessageProperty: e.g. "Error.ScanIncorrect", or <code>null</code>
	 * @param type the dialog type
	 * @return <code>true</code> if the error list was not empty
	 */
	public boolean showErrors(String headlineErrorMessageProperty, PhaseDialog.DialogType type) {
		// if no errors, quit and leave the method
		if (errors.isEmpty()) {
			// An empty list shows no dialog and returns false.
			return false;
		}

		// Combine errors list to one string
		StringBuilder sb = new StringBuilder();

		for (final String error : errors) {
			// Every entry, including the last, ends with a line break. For example, "A" and "B"
			// become "A", break, "B", break.
			sb.append(error).append(StringConstants.LINE_BREAK);
		}

		int ret;
		
		// show the error dialog
		if (headlineErrorMessageProperty != null && !headlineErrorMessageProperty.isEmpty()) {
			
			// show headline
			switch (type) {
			
			case INFO:
				// invokeAndWait blocks the caller until the dialog returns its result.
				ret = SwingInvoker.invokeAndWait(() -> PhaseViewHelper0200.showInfoDialog(rtPhase, msgPack, headlineErrorMessageProperty, sb));
				break;
			
			case WARNING:
				ret = SwingInvoker.invokeAndWait(() -> PhaseViewHelper0200.showWarningDialog(rtPhase, msgPack, headlineErrorMessageProperty, sb));
				break;
				
			// Any type other than INFO or WARNING is shown as an error.
			default: // ERROR
				ret = SwingInvoker.invokeAndWait(() -> PhaseViewHelper0200.showErrorDialog(rtPhase, msgPack, headlineErrorMessageProperty, sb));
				break;
			}
			
		} else {
			
			switch (type) {
			
			case INFO:
				ret = SwingInvoker.invokeAndWait(() -> PhaseViewHelper0200.showInfoDialog(rtPhase, sb.toString()));
				break;
			
			case WARNING:
				ret = SwingInvoker.invokeAndWait(() -> PhaseViewHelper0200.showWarningDialog(rtPhase, sb.toString()));
				break;
				
			default: // ERROR
				ret = SwingInvoker.invokeAndWait(() -> PhaseViewHelper0200.showErrorDialog(rtPhase, sb.toString()));
				break;				
			}
		}

		// clear the error list depending on the dialog result
		if (ret == 2) {
			errors.clear();
		}

		// Returns true whenever a dialog was shown, whether or not the list was cleared.
		return true;
	}
}
