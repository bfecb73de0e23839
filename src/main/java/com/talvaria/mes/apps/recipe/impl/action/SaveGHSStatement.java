/*
 * Validates and saves a GHS statement, first storing its text in the "pmc_GHSStatements" message
 * pack under the GHS identifier for the current locale and then saving the statement object.
 * Validation runs in a fixed order and stops at the first failure: blank identifier, blank text,
 * text longer than the data dictionary allows, missing type, then an identifier already used by
 * another statement. Each failure is reported through handleException or the duplicate-entry
 * message and ends in ActionFailedException.
 */
package com.talvaria.mes.apps.recipe.impl.action;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsMessages;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicSaveKeyedAction;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatement;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatementFilter;
import com.talvaria.mes.services.recipe.ifc.IMESRecipeService;

import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Save the GHS statement.
 */
public class SaveGHSStatement extends BasicSaveKeyedAction {
	private static final long serialVersionUID = -6284974979359321270L;

	private static final Log LOGGER= LogFactory.getLog(SaveGHSStatement.class);

	private DsMessages messages = PCContext.getFunctions().getMessages("pmc_GHSStatements");
	
	/**
	 * The locale is captured when the action is constructed, so the text is stored for that locale
	 * even if the current locale changes later.
	 */
	private Locale locale = I18nMessageUtility.getCurrentLocale(); 

	// @see com.talvaria.mes.clientfw.pmc.ifc.action.BasicSaveKeyedAction#isDuplicateEntry()
	protected boolean isDuplicateEntry() {
		// Counts other statements with the same identifier by filtering on the identifier and
		// excluding the statement's own key, so saving an existing statement again does not count
		// itself. For example, saving a statement with identifier X when one other statement
		// already uses X gives a count of 1, shows the duplicate message and returns true.
		IMESGHSStatement affectedGHSStatement = getAffectedObject(
				IMESGHSStatement.class);

		String ghsIdentifier = affectedGHSStatement.getGhsIdentifier();

		IMESRecipeService recipeService = ServiceFactory.getService(
				IMESRecipeService.class);
		
		IMESGHSStatementFilter ghsStatementFilter = recipeService.createGHSStatementFilter();

		try {
			ghsStatementFilter.forGhsIdentifierEqualTo(ghsIdentifier);
		} catch (DatasweepException e) {
			
			LOGGER.error("error while creating filter: "+ghsIdentifier);
			// A filter that cannot be built aborts with MESRuntimeException instead of treating
			// the entry as unique.
			throw new MESRuntimeException("failed to set filter criteria", e);
		}

		// Do not consider the object itself
		ghsStatementFilter.forKeyNotEqualTo(affectedGHSStatement.getKey());

		long duplicateCount = recipeService.getFilteredGHSStatementCount(
				ghsStatementFilter);

		if (duplicateCount > 0) {
			// the simple class name is used as the object name:
			String objectName = affectedGHSStatement.getClass().getSimpleName();
			showDuplicateEntryMessage(ghsIdentifier, objectName );
			return true;
		}
		else {
			return false;
		}
	}

	// @see com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction#executeAction()
	@Override
	public Object executeAction() throws ActionFailedException {
		IMESGHSStatement affectedGHSStatement = getAffectedObject(
				IMESGHSStatement.class);
		
		String ghsIdentifier = affectedGHSStatement.getGhsIdentifier();
		
		String ghsText = affectedGHSStatement.getGhsText();
		
		if (StringUtilsEx.isBlank(ghsIdentifier)) {
			handleException(ExtendedBeanUtility.getErrorMessage("ObjectWithEmptyName", null));
						
			throw new ActionFailedException("The GHS Statement save failed. Identifier must not be null.",
					null);
		}
		
		if (StringUtilsEx.isBlank(ghsText)) {
			handleException(ExtendedBeanUtility.getErrorMessage("GHSStatementEmptyTextErrorMessage", affectedGHSStatement));
			throw new ActionFailedException("The GHS Statement save failed. Statement must not be null.",
					null);
		}
		
		int ghsTextSize = getGHSTextLengthFromDataDictionary();
		// Only the trimmed length is checked: with a limit of 10, a text of 10 characters plus two
		// trailing spaces passes, and the untrimmed text is what goes into the message pack.
		if (ghsText.trim().length() > ghsTextSize) {
			handleException(ExtendedBeanUtility.getErrorMessage("GHSStatementTextLengthErrorMessage", Integer.valueOf(ghsTextSize)));			
			throw new ActionFailedException("The GHS Statement save failed. Statement size must not exceed " + ghsTextSize + "characters.",
					null);
		}
		
		if (affectedGHSStatement.getGhsType() == null) {
			handleException(ExtendedBeanUtility.getErrorMessage("GHSStatementsNullTypeErrorMessage", affectedGHSStatement));			
			throw new ActionFailedException("The GHS Statement save failed. Statement Type must not be null.",
					null);
		}
		
		if (isDuplicateEntry()) {
			throw new ActionFailedException("The GHS Statement save failed. Object with the same identifier already exists.",
					null);
		}
		
		// The message ID is added only when it is missing, so saving an existing statement again
		// only replaces its text for this locale.
		if (!messages.getMessageIDs().contains(ghsIdentifier)) {
			messages.addMessageID(ghsIdentifier);
		}

		messages.setMessage(ghsIdentifier, locale, ghsText);

		try {
			// The pack is saved before the statement, so if the statement save fails the new text
			// is already stored in the pack.
			messages.Save(null, null, PCContext.getDefaultAccessPrivilege());
			messages.refresh();
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Error in saving message-pack of GHS Statement", e);
		}
		
		try {
			affectedGHSStatement.Save(null, null, PCContext.getDefaultAccessPrivilege());
		} catch(final DatasweepException e) {
			handleException(ExtendedBeanUtility.getErrorMessage("GHSStatementsSaveErrorMessage", affectedGHSStatement));

			String privateMessage = MESRuntimeException.buildMessage(
					"The GHS Statement save failed.", e);

			throw new ActionFailedException(privateMessage, e);
		}

		return null;
	}
	
	/**
	 * Reads the maximum length of the ghsText property from the data dictionary entry of the
	 * statement implementation class, looked up by class name on every save.
	 */
	private int getGHSTextLengthFromDataDictionary() {
		return ExtendedBeanUtility.getExtendedBeanInfo("com.talvaria.mes.services.recipe.impl.MESGHSStatement")
				.getExtendedPropertyDescriptor("ghsText").getDataDictionaryElement().getLength();
	}
}
