/*
 * Deletes the selected GHS statement only when no part references it, then removes the statement's
 * entry from the "pmc_GHSStatements" message pack, which is keyed by the GHS identifier. A
 * referenced statement produces a localized user error and an ActionFailedException, and nothing
 * is deleted. Datasweep errors from counting or deleting are shown through the exception handler
 * with the cause attached and rethrown as ActionFailedException with an English message.
 */
package com.talvaria.mes.apps.recipe.impl.action;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsMessages;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatement;
import com.talvaria.mes.services.recipe.ifc.IMESRecipeService;

/**
 * Method DeleteObject.
 */
public class DeleteGHSStatement extends BasicAction {
	private static final long serialVersionUID = -3687897812929544335L;

	/**
	 * Loaded when the action is constructed; the save, refresh and restore actions use the same
	 * pack name, so they all read and write the same message entries.
	 */
	private DsMessages messages = PCContext.getFunctions().getMessages("pmc_GHSStatements");

	// @see com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction#executeAction()
	@Override
	public Object executeAction() throws ActionFailedException {
		IMESGHSStatement affectedGHSStatement = getAffectedObject(
				IMESGHSStatement.class);
		
		IMESRecipeService recipeService = ServiceFactory.getService(
				IMESRecipeService.class);

		String ghsIdentifier = affectedGHSStatement.getGhsIdentifier();
		
		try {
			if (recipeService.getPartsForGHSStatementCount(affectedGHSStatement) > 0) {
				String errorMessage = I18nMessageUtility.getLocalizedMessage("pmc_ExceptionMessage",
						"GHSStatementPartsAssignedErrorMessage");
				getExceptionHandler().handleError(errorMessage, null, null, -1, null);
				
				String privateMessage = "The GHS Statement " + ghsIdentifier + " could not be deleted.";

				throw new ActionFailedException(privateMessage, null);
			}
			else {
				// The statement is deleted before its message entry is removed, so a failure while
				// saving the pack leaves the statement deleted but its text still in the pack.
				affectedGHSStatement.Delete(null, null, PCContext.getDefaultAccessPrivilege());
				// Only identifiers present in the pack are removed, so a statement that never got
				// a message entry is deleted without touching the pack.
				if (messages.getMessageIDs().contains(ghsIdentifier)) {
					messages.removeMessageID(ghsIdentifier);
					try {
						messages.Save(null, null, PCContext.getDefaultAccessPrivilege());
						messages.refresh();
					} catch (DatasweepException e) {
						throw new MESRuntimeException("Deleting message-pack of ghs statement failed", e);
					}
				}
			}
			
		} catch(DatasweepException e) {
			String errorMessage = I18nMessageUtility.getLocalizedMessage("pmc_ExceptionMessage",
					"GHSStatementDeleteErrorMessage", new String[] { ghsIdentifier });
			getExceptionHandler().handleError(errorMessage, null, null, -1, e);

			String privateMessage = MESRuntimeException.buildMessage(
					"The GHS statement " + ghsIdentifier + " could not be deleted.", e);

			throw new ActionFailedException(privateMessage, e);
		}
		
		return NO_NEW_OBJECT;
	}
}
