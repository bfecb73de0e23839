/*
 * Adds a confirmation question before a signature-checked change of an assignment, with a guard
 * against nested prompts. The selector also keeps its grid enabled whatever enabled status it
 * receives.
 */
package com.talvaria.mes.clientfw.pmc.impl.view.activities;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

public class WorkCenterMultiReferenceSelector extends MultiRefFilterSelector {

	private String stationUnassignedMessageId;
	
	public void setStationUnassignedMessageId(String messageId)   {

		this.stationUnassignedMessageId = messageId;

	}
	private boolean inDialog = false;
	
	@Override
	
	public String getBaseName() {
		return getBaseName(WorkCenterMultiReferenceSelector.class.getName());
	}
		
	
	@Override
	protected boolean checkSignatureChangingAssignment(AccessPrivilege ap, Object changedObjects, String comment) {
		// A call made while the question is already open returns false instead of opening a second
		// dialog. The finally block clears the flag on every exit.
		if (inDialog) {
			return false;
		}
		try {
			inDialog = true;
			// ask the user to confirm before the assignment is changed
			String msg = I18nMessageUtility.getLocalizedMessage("ui_Order", this.stationUnassignedMessageId); //$NON-NLS-1$
			if (!handleQuestion(msg)) {
				return false;
			}
			return super.checkSignatureChangingAssignment(ap, changedObjects, comment);
		} finally {
			inDialog = false;
		}
	}

	
	protected boolean handleQuestion (String infoMsg) {
		
		int result = getExceptionHandler().handleQuestion(infoMsg,null,null,0,null);
		
		// Only an answer code of 0 counts as confirmation.
		return (result==0);		
	}
	
	
	@Override
	protected void setEnabled_(final boolean newEnabledStatus) {
		super.setEnabled_(newEnabledStatus);
		final GridDataDictActivity gridActivity = getGridActivity();
		if (gridActivity != null && gridActivity.getGrid_2() != null) {
			// The grid is always enabled here, while the control panel follows the requested
			// status.
			gridActivity.getGrid_2().setEnabled(true);
		}
		if (getControlPanel() != null) {
			getControlPanel().setEnabled(newEnabledStatus);
		}
	}
	
	
	
}
