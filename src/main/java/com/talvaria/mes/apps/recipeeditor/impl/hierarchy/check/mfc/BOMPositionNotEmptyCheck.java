/*
 * Reports an error for each MFC input whose MFC position is blank, attached to the input's
 * material parameter and its MFCPosition property.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCInput;

import java.beans.PropertyChangeEvent;

import org.apache.commons.lang3.StringUtils;

public class BOMPositionNotEmptyCheck extends AbstractRecipeStructureSingleMFCInputCheck {

	static final String ERROR_MSG_POSITION_EMPTY = "BOMPositionEmpty_ErrorMsg";

	@Override
	protected boolean isRelevantPropertyChange(PropertyChangeEvent evt) {
		return "MFCPosition".equals(evt.getPropertyName());
	}

	@Override
	protected void checkMFCInput(IMFCInput mfcInput) {
		if (StringUtils.isBlank(mfcInput.getMFCPosition())) {
			IMaterialParameter inputParameter = mfcInput.getMaterialInputParameter();
			// The message arguments are the phase name and the material identifier, which is why
			// phase renames refresh this message.
			addParameterRelatedMessage(getLocalizedMessage(ERROR_MSG_POSITION_EMPTY, new Object[]{inputParameter.getParent().getName(), inputParameter.getMaterialIdentifier()}), "0078RS", inputParameter, "MFCPosition");
		}
	}
}
