/*
 * Validates an RSHint and then saves it with the default access privilege. executeAction checks in
 * order that the identifier and text are not blank and that the type is set, then calls
 * isDuplicateEntry, and saves only if all of these pass. Every failed check first shows a
 * localized message through handleException and then throws ActionFailedException, so later checks
 * and the save are skipped. isDuplicateEntry shows its own duplicate message, so executeAction
 * only has to throw when it returns true.
 */
package com.talvaria.mes.apps.recipe.impl.action;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicSaveKeyedAction;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.services.recipe.ifc.IMESRSHint;
import com.talvaria.mes.services.recipe.ifc.IMESRSHintFilter;
import com.talvaria.mes.services.recipe.ifc.IMESRecipeService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
* This class supplies a way of validating RSHint data (e.g. duplicate check on the RSHintIdentifier), before
* actually saving the RSHint to the database.
*/
public class SaveRSHint extends BasicSaveKeyedAction
{
	private static final long serialVersionUID = -6284974979359321270L;

	private static final Log LOGGER = LogFactory.getLog(SaveRSHint.class);

	/**
	* Utility method to check for duplicate entries.
	* 
	* @return boolean <code>true</code> if there is a duplicate entry; <code>false</code> otherwise
	*
	*/
	protected boolean isDuplicateEntry()
	{
		IMESRSHint rshint = getAffectedObject(IMESRSHint.class);
		IMESRecipeService recipeService = ServiceFactory.getService(IMESRecipeService.class);
		IMESRSHintFilter filter = recipeService.createRSHintFilter();
		try
		{
			filter.forIdentifierEqualTo(rshint.getIdentifier());
		}
		catch (DatasweepException e)
		{
			LOGGER.error("error while creating filter: " + rshint.getIdentifier());
			// The filter error becomes an unchecked exception because this method declares no
			// checked exception.
			throw new MESRuntimeException("failed to set filter criteria", e);
		}
		// Excluding the hint's own key keeps an already stored hint from matching itself:
		// re-saving a stored hint whose identifier no other hint uses gives a count of 0.
		filter.forKeyNotEqualTo(rshint.getKey());
		if (recipeService.getFilteredRSHintCount(filter) > 0)
		{
			showDuplicateEntryMessage(rshint.getIdentifier(), rshint.getClass().getSimpleName());
			return true;
		}
		return false;
	}

	/**
	* Executes RSHint save action.
	* 
	* Validates the state of the RSHint object and notifies the user about duplicate entries.
	* 
	* @throws ActionFailedException <code>ActionFailedException</code>
	* @return <code>null</code>
	*/
	@Override
	public Object executeAction() throws ActionFailedException
	{
		String typeEmptyMessage = null;
		String textEmptyMessage = null;

		IMESRSHint rshint = getAffectedObject(IMESRSHint.class);

		// validate empty identifier
		if ((rshint.getIdentifier() == null) || (rshint.getIdentifier().trim().length() == 0))
		{
			typeEmptyMessage = ExtendedBeanUtility.getErrorMessage("ObjectWithEmptyName", null);
			handleException(typeEmptyMessage);
			throw new ActionFailedException("The RSHint save failed. Identifier must not be null.", null);
		}
		// validate text
		if ((rshint.getText() == null) || (rshint.getText().trim().length() == 0))
		{
			textEmptyMessage = ExtendedBeanUtility.getErrorMessage("RSHintEmptyTextErrorMessage", rshint);
			handleException(textEmptyMessage);
			throw new ActionFailedException("The RSHint save failed. Text must not be null.", null);
		}

		// validate empty type
		if (rshint.getType() == null)
		{
			typeEmptyMessage = ExtendedBeanUtility.getErrorMessage("RSHintNullTypeErrorMessage", rshint);
			handleException(typeEmptyMessage);
			throw new ActionFailedException("The RSHint save failed. Type must not be null.", null);
		}

		// The duplicate query runs only after the identifier has been checked as non-blank.
		if (isDuplicateEntry())
		{
			throw new ActionFailedException("The RSHint save failed. Object with the same identifier already exists.", null);
		}
		try
		{
			rshint.Save(null, null, PCContext.getDefaultAccessPrivilege());
		}
		catch (DatasweepException e)
		{
			// A failed database save is reported to the user and rethrown with the original
			// exception kept as cause.
			String rshintSaveErrorMessage = ExtendedBeanUtility.getErrorMessage("RSHintSaveErrorMessage", rshint);
			handleException(rshintSaveErrorMessage);
			String errorMessage = MESRuntimeException.buildMessage("The RSHint save failed.", e);
			throw new ActionFailedException(errorMessage, e);
		}
		return null;
	}
}
