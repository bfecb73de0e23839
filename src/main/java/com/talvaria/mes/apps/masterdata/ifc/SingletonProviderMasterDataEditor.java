package com.talvaria.mes.apps.masterdata.ifc;

import com.talvaria.mes.apps.masterdata.ifc.frame.dialog.IMDTEditorDialogs;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

/**
 * Factory class for singleton providers of the master data editor.
 */
public class SingletonProviderMasterDataEditor {
	
	/**
	 * Returns the implementation of the {@link IMDTEditorDialogs} interface.<br/>
	 * <br/>
	 * This method must only be used if a valid implementation of the {@link IMDTEditorDialogs} singleton exists.
	 * 
	 * @return The singleton {@link IMDTEditorDialogs} instance.
	 */
	public static IMDTEditorDialogs getDialogSupport() {
		// The lookup is keyed by the interface class; whatever is registered under that key must
		// implement IMDTEditorDialogs.
		return ObjectFactory.getInstance().getSingletonInstance(IMDTEditorDialogs.class);
	}
}
