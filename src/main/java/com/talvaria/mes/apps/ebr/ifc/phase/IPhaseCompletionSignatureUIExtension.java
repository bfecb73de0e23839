package com.talvaria.mes.apps.ebr.ifc.phase;

import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.IPhaseUIExtension;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;

import javax.swing.JPanel;

/**
 * UI extension that supplies the completion signature panel, with or without its holder.
 */
public interface IPhaseCompletionSignatureUIExtension extends IPhaseUIExtension, IMESObject {
	/**
	 * Resets the values of all signature fields (e.g. last name) if we don't run in verifyOnly mode
	 */
	void cleanUp();

	/**
	 * @return the signature panel
	 */
	JPanel getSignaturePanel();

	/**
	 * @return the signature panel without Holder
	 */
	JPanel getInnerSignaturePanel();
}
