/*
 * Deletes the selected RS hint only when no part references it, following the same pattern as the
 * GHS statement deletion but without any message-pack cleanup. A referenced hint produces a
 * localized user error and an ActionFailedException. Datasweep failures from counting or deleting
 * are shown with the exception attached and rethrown as ActionFailedException.
 */
package com.talvaria.mes.apps.recipe.impl.action;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.recipe.ifc.IMESRSHint;
import com.talvaria.mes.services.recipe.ifc.IMESRecipeService;

/**
 * Method DeleteObject.
 */
public class DeleteRSHint extends BasicAction {
	private static final long serialVersionUID = -3687897812929544335L;

	// @see com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction#executeAction()
	@Override
	public Object executeAction() throws ActionFailedException {
		IMESRSHint affectedRSHint = getAffectedObject(
				IMESRSHint.class);
		
		IMESRecipeService recipeService = ServiceFactory.getService(
				IMESRecipeService.class);

		
		try {
			// Any positive count blocks the delete, so a hint must be detached from every part
			// before it can be removed.
			if (recipeService.getPartsForRSHintCount(affectedRSHint) > 0) {
				String errorMessage = I18nMessageUtility.getLocalizedMessage("pmc_ExceptionMessage",
						"RSHintPartsAssignedErrorMessage");
				getExceptionHandler().handleError(errorMessage, null, null, -1, null);
				
				String privateMessage = "The RSHint " + affectedRSHint.getIdentifier() + " could not be deleted.";

				throw new ActionFailedException(privateMessage, null);
			}
			else {
				// Unlike the GHS statement deletion, no access privilege is passed here.
				affectedRSHint.Delete(null, null, null);
			}
			
		} catch(DatasweepException e) {
			String errorMessage = I18nMessageUtility.getLocalizedMessage("pmc_ExceptionMessage",
					"RSHintDeleteErrorMessage", new String[] { affectedRSHint.getIdentifier() });
			getExceptionHandler().handleError(errorMessage, null, null, -1, e);
			
			String privateMessage = MESRuntimeException.buildMessage(
					"The RSHint " + affectedRSHint.getIdentifier() + " could not be deleted.", e);

			throw new ActionFailedException(privateMessage, e);
		}
		
		// NO_NEW_OBJECT is returned after a successful delete, as in DeleteGHSStatement.
		return NO_NEW_OBJECT;
	}
}
