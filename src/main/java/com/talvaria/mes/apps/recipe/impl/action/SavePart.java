package com.talvaria.mes.apps.recipe.impl.action;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.recipe.ifc.datahandler.RetrieveS88EquipmentTemplateForPart;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicSaveKeyedAction;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelService;
import com.talvaria.mes.services.recipe.ifc.EnumGHSStatementType;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatement;
import com.talvaria.mes.services.recipe.ifc.IMESRSHint;
import com.talvaria.mes.services.recipe.ifc.IMESRecipeService;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
* This class implements saving related RSHint, GHSStatement and S88-equipment template data for a <code>Part</code>.
*/
public class SavePart extends BasicSaveKeyedAction
{
	private static final long serialVersionUID = -2245750454148710487L;

	private static final Log LOGGER = LogFactory.getLog(SavePart.class);
	private static final IMESRecipeService RECIPE_SERVICE = ServiceFactory.getService(IMESRecipeService.class);
	private static final IS88EquipmentService S88EQUIPMENT_SERVICE = ServiceFactory.getService(IS88EquipmentService.class);
	private static final IPackagingLevelService PACKAGING_LEVEL_SERVICE = ServiceFactory.getService(IPackagingLevelService.class);
	
	/**
	* Extends the call to <code>save()</code>.
	* 
	* @return <code>Object</code> the save result
	* @throws DatasweepException a Datasweep exception
	*/
	@Override
	public Object save() throws DatasweepException
	{
		// A MESException from saving the part or its dependents is shown to the user rather than
		// thrown, and the action still returns NO_NEW_OBJECT. A DatasweepException propagates to
		// the caller.
		Part part = getAffectedObject(Part.class);
		try 
		{
			savePartAndDependent(part);
		}
		catch (MESException e) 
		{
			this.handleException(e.getLocalizedMessage());
		}
		return NO_NEW_OBJECT;
	}
	
	/**
	* Extends the method {@link BasicSaveKeyedAction#isPreSaveCheckOk} to validate the packaging levels defined at the current part before it is saved
	* @return true, if no error occurred
	* @throws DatasweepException
	*/
	@Override
	protected boolean isPreSaveCheckOk() throws DatasweepException
	{
		Part part = getAffectedObject(Part.class);
        // check if part has valid packaging levels
        String errorMessage = PACKAGING_LEVEL_SERVICE.validatePackagingLevelsOfPartStopOnFirstError(part);
        // Only the first packaging level error is reported. Any non-empty message blocks the save.
        if (StringUtilsEx.isNotEmpty(errorMessage))
		{
            handleException(errorMessage);
            return false;
        }
		return true;
	}

	/**
	* Handle the S88Equipment template linkage for a part. May only be called within a transaction
	*
	* @param part
	* @throws DatasweepException
	*/
	private static void saveS88EquipmentTemplateLinkage(Part part) throws DatasweepException
	{
		// With no transient template set, the existing linkage is left as it is. This is different
		// from a null template, which removes it.
		if (!RetrieveS88EquipmentTemplateForPart.hasS88EquipmentTemplateTransient(part))
		{
			return;
		}

		IMESS88Equipment s88Equipment = RetrieveS88EquipmentTemplateForPart.getS88EquipmentTemplateTransient(part);
		// The linkage needs the part's key, and a new part has none yet. So the part is saved here
		// first, inside the caller's transaction.
		if (part.isNew())
		{
			LOGGER.warn("A s88Template linkage should be attached to a unsaved part, where the key is not known yet "
					+ "To allow this, the part will be saved before.");
			PCContext.getFunctions().save(part);
		}

		// A transient value that is set but null means the template linkage is removed.
		if (s88Equipment == null)
		{
			// remove entity
			S88EQUIPMENT_SERVICE.removeTemplateEntityFromPart(part);
			return;
		}
		IS88TemplateEntity templateEntity = S88EQUIPMENT_SERVICE.reshape(s88Equipment);
		S88EQUIPMENT_SERVICE.assignTemplateEntityToPart(part, templateEntity);
	}

	/**
	* Computes the RSHint and/or the GHSStatement associations to the Part to be saved and creates a call to #saveAllInTransaction.
	* 
	* @param part the part
	* @throws DatasweepException a Datasweep exception
	*/
	protected void savePartAndDependent(final Part part) throws DatasweepException, MESException
	{
		// Saves the part and its dependents. The temporary RSHint and GHSStatement lists are
		// turned into domain objects before the single transactional save.
		CreatePart.setPartExternal(part);

		List<IMESRSHint> RSHints = null;
		Long isRSHintSet = MESNamedUDAPart.getTempRSHintsSet(part);
		// The flag tells "not edited" apart from "edited to empty". Not edited leaves the list
		// null, so existing hints stay. Edited to empty gives an empty list, which detaches every
		// hint.
		if (MesClassUtility.LONG_TRUE.equals(isRSHintSet))
		{
			RSHints = new ArrayList<>();
			List<ATRow> rshintClones = MESNamedUDAPart.getTempRSHints(part);
			if (!CollectionUtility.isEmpty(rshintClones))
			{
				for (ATRow clone1 : rshintClones)
				{
					IMESRSHint rshint = RECIPE_SERVICE.getRSHint(clone1);
					RSHints.add(rshint);
				}
			}
		}
		// The temporary values and flags are reset before the transaction starts. If the save
		// fails they are put back, so a retry still sees the pending edits.
		List<ATRow> tempRSHints = MESNamedUDAPart.getTempRSHints(part);
		MESNamedUDAPart.setTempRSHints(part, null);
		MESNamedUDAPart.setTempRSHintsSet(part, MesClassUtility.LONG_FALSE);

		List<IMESGHSStatement> GHSStatements = null;
		Long isGHSStatementSet = MESNamedUDAPart.getTempGHSStatementsSet(part);
		if (MesClassUtility.LONG_TRUE.equals(isGHSStatementSet))
		{
			GHSStatements = new ArrayList<>();
			List<ATRow> ghsStatementClones = MESNamedUDAPart.getTempGHSStatements(part);
			if (!CollectionUtility.isEmpty(ghsStatementClones))
			{
				for (ATRow clone2 : ghsStatementClones)
				{
					IMESGHSStatement ghsStatement = RECIPE_SERVICE.getGHSStatement(clone2);
					GHSStatements.add(ghsStatement);
				}
			}
		}
		List<ATRow> tempGHSStatements = MESNamedUDAPart.getTempGHSStatements(part);
		MESNamedUDAPart.setTempGHSStatements(part, null);
		MESNamedUDAPart.setTempGHSStatementsSet(part, MesClassUtility.LONG_FALSE);

		// A null list means that kind of association is skipped in the transaction.
		try
		{
			saveAllInTransaction(part, RSHints, GHSStatements);
		}
		catch (DatasweepException | MESException | RuntimeException e)
		{
			MESNamedUDAPart.setTempRSHints(part, tempRSHints);
			MESNamedUDAPart.setTempRSHintsSet(part, isRSHintSet);
			MESNamedUDAPart.setTempGHSStatements(part, tempGHSStatements);
			MESNamedUDAPart.setTempGHSStatementsSet(part, isGHSStatementSet);
			throw e;
		}
	}

	/**
	* Save the part and dependent data in a single transaction. <br>
	* 
	* This contains the saving of the S88Equipment template linkage, saving of RSHints & GHSStatements if set
	* and also the part. This ensures that the part will be rolled back, if saving of a RSHint or GHSStatement fails
	*
	* @param part part to save
	* @param mesRSHints list of RSHints, if null, RSHints will not be saved
	* @param mesGHSStatements list of GHSStatements (hazard, precautionary), if null, GHSStatements will not be saved
	* @throws DatasweepException a Datasweep exception
	* @throws MESException a MESException exception
	*/
	private void saveAllInTransaction(final Part part, final List<IMESRSHint> mesRSHints, final List<IMESGHSStatement> mesGHSStatements)
			throws DatasweepException, MESException
	{
		// Order inside the transaction: RSHints, then GHSStatements, then the template linkage,
		// then the part. An exception at any step rolls back all of them, including the early save
		// of a new part.
		Callable<Void> expr = new Callable<Void>()
		{
			@Override
			public Void call() throws DatasweepException, MESException 
			{
				if (mesRSHints != null) 
				{
					saveRSHints(mesRSHints, part);
				}
				if (mesGHSStatements != null) 
				{
					saveGHSStatements(mesGHSStatements, part);
				}
				saveS88EquipmentTemplateLinkage(part);
				RECIPE_SERVICE.save(part);
				return null;
			}
		};
		// Validation runs before the transaction, so a validation failure writes nothing.
		RECIPE_SERVICE.validate(part);
		try 
		{
			TransactionInterceptor.callInTransactionImpl(expr);
		}
		catch (DatasweepException | MESException | MESRuntimeException e) 
		{
			// Known exception types pass through unchanged. Any other checked exception from the
			// callable is wrapped in a MESException.
			throw e;
		}
		catch (Exception e) 
		{
			throw new MESException(e);
		}
	}

	/**
	* Saves the RSHints associated to the Part to be saved.
	*
	* @param rshints reference to RSHint list.
	* @param part the part
	* @throws DatasweepException a Datasweep exception
	*/
	protected void saveRSHints(List<IMESRSHint> rshints, Part part) throws DatasweepException, MESException
	{
		// Get new state
		Map<Long, IMESRSHint> newRSHints = new HashMap<>();
		for (IMESRSHint newRSHint: rshints)
		{
			// Entries are keyed by getKey(), so duplicates in the new list collapse into one
			// entry.
			newRSHints.put(newRSHint.getKey(), newRSHint);
		}

		// Get old state
		List<IMESRSHint> rshintsForPart = RECIPE_SERVICE.getRSHintsForPart(part);
		Map<Long, IMESRSHint> oldRSHints = new HashMap<>();
		for (IMESRSHint oldRSHint: rshintsForPart)
		{
			oldRSHints.put(oldRSHint.getKey(), oldRSHint);
		}
		// The old and new states are diffed by key. For old {1, 2} and new {2, 3}, hint 1 is
		// detached, hint 3 is attached, and hint 2 is untouched.
		removeUnassignedRSHints(part, newRSHints, oldRSHints);
		addAssignedRSHints(part, newRSHints, oldRSHints);
	}

	/**
	* Detaches those RSHints from the <code>Part</code> to be saved that are no longer assigned.
	*
	* @param part the part
	* @param newRshints new RSHint <code>Map</code>
	* @param oldRshints old RSHint <code>Map</code>
	* @throws MESException 
	*/
	private static void removeUnassignedRSHints(Part part, Map<Long, IMESRSHint> newRshints, Map<Long, IMESRSHint> oldRshints)
			throws MESException
	{
		for (Map.Entry<Long, IMESRSHint> obj : oldRshints.entrySet())
		{

			Long key = obj.getKey();
			if (!newRshints.containsKey(key))
			{
				// assignment is being removed
				IMESRSHint rshint = obj.getValue();
				try
				{
					RECIPE_SERVICE.detachRSHintFromPart(rshint, part, null, null, PCContext.getDefaultAccessPrivilege());
				}
				catch (DatasweepException e)
				{
					// The DatasweepException is replaced by a localized message that names the
					// part. The loop stops at the first failure, and the surrounding transaction
					// rolls back.
					String msgParam = ExtendedBeanUtility.getDisplayName(part);
					String errorMessage = ExtendedBeanUtility.getErrorMessage("PartDetachRSHintErrorMessage", new String[] {msgParam});
					throw new MESException(errorMessage);
				}
			}
		}
	}

	/**
	* Save those RSHints that are not already assigned to the <code>Part</code> to be saved.
	*
	* @param part the part
	* @param newRshints new RSHint <code>Map</code>
	* @param oldRshints old RSHint <code>Map</code>
	* @throws MESException 
	*/
	private static void addAssignedRSHints(Part part, Map<Long, IMESRSHint> newRshints, Map<Long, IMESRSHint> oldRshints)
			throws MESException
	{
		for (Map.Entry<Long, IMESRSHint> obj : newRshints.entrySet())
		{

			Long key = obj.getKey();
			if (!oldRshints.containsKey(key))
			{
				// assignment is being added
				IMESRSHint rshint = obj.getValue();
				try
				{
					// Attaching passes null for the access privilege, while detaching passes the
					// default privilege.
					RECIPE_SERVICE.attachRSHintToPart(rshint, part, null, null, null);
				}
				catch (DatasweepException e)
				{
					// The DatasweepException is replaced by a localized message that names the
					// part. The first failure ends the loop.
					String msgParam = ExtendedBeanUtility.getDisplayName(part);
					String errorMessage = ExtendedBeanUtility.getErrorMessage("PartAttachRSHintErrorMessage", new String[] { msgParam });
					throw new MESException(errorMessage);
				}
			}
		}
	}

	/**
	* Saves the GHSStatements associated to the Part to be saved.
	*
	* @param ghsStatements reference to GHSStatement list.
	* @param part the part
	* @throws DatasweepException a Datasweep exception
	*/
	protected void saveGHSStatements(List<IMESGHSStatement> ghsStatements, Part part) throws DatasweepException, MESException
	{
		// Get new state
		Map<Long, IMESGHSStatement> newGHSStatementsMap = new HashMap<>();
		for (IMESGHSStatement newGHSStatement: ghsStatements)
		{
			newGHSStatementsMap.put(newGHSStatement.getKey(), newGHSStatement);
		}

		// Get old state
		List<IMESGHSStatement> oldHazardStatements = RECIPE_SERVICE.getGHSStatementsForPart(part,
				EnumGHSStatementType.HAZARD_STATEMENT);
		List<IMESGHSStatement> oldPrecautionaryStatements = RECIPE_SERVICE.getGHSStatementsForPart(part,
				EnumGHSStatementType.PRECAUTIONARY_STATEMENT);
		// The old state is the union of hazard and precautionary statements, so one new list may
		// mix both types. A statement of either type that is missing from it is detached.
		List<IMESGHSStatement> allOldStatements = new ArrayList<>();
		allOldStatements.addAll(oldHazardStatements);
		allOldStatements.addAll(oldPrecautionaryStatements);
		Map<Long, IMESGHSStatement> oldGHSStatementsMap = new HashMap<>();
		for (IMESGHSStatement oldGHSStatement: allOldStatements)
		{
			oldGHSStatementsMap.put(oldGHSStatement.getKey(), oldGHSStatement);
		}
		// Detaching runs before attaching. Only keys that differ between the old and new maps
		// touch the database.
		removeUnassignedGHSStatements(part, newGHSStatementsMap, oldGHSStatementsMap);
		addAssignedGHSStatements(part, newGHSStatementsMap, oldGHSStatementsMap);
	}

	/**
	* Detaches those GHSStatements from the <code>Part</code> to be saved that are no longer assigned.
	*
	* @param part
	* @param newGHSStatementsMap new GHSStatement <code>Map</code>
	* @param oldGHSStatementsMap old GHSStatement <code>Map</code>
	* @throws MESException 
	*/
	private static void removeUnassignedGHSStatements(Part part, Map<Long, IMESGHSStatement> newGHSStatementsMap,
			Map<Long, IMESGHSStatement> oldGHSStatementsMap) throws MESException
	{
		for (Map.Entry<Long, IMESGHSStatement> obj : oldGHSStatementsMap.entrySet())
		{

			Long key = obj.getKey();
			if (!newGHSStatementsMap.containsKey(key))
			{
				// assignment is being removed
				IMESGHSStatement statement = obj.getValue();
				try
				{
					RECIPE_SERVICE.detachGHSStatementFromPart(statement, part, null, null, PCContext.getDefaultAccessPrivilege());
				}
				catch (DatasweepException e)
				{
					// The first detach failure aborts the loop with a localized message that names
					// the part.
					String msgParam = ExtendedBeanUtility.getDisplayName(part);
					String errorMessage = ExtendedBeanUtility.getErrorMessage("PartDetachGHSStatementErrorMessage",
							new String[] { msgParam });
					throw new MESException(errorMessage);
				}
			}
		}
	}

	/**
	* Save those GHSStatements that are not already assigned to the <code>Part</code> to be saved.
	*
	* @param part
	* @param newGHSStmtsMap new GHSStatement <code>Map</code>
	* @param oldGHSStmtMap old GHSStatement <code>Map</code>
	* @throws MESException 
	*/
	private static void addAssignedGHSStatements(Part part, Map<Long, IMESGHSStatement> newGHSStmtsMap,
			Map<Long, IMESGHSStatement> oldGHSStmtMap) throws MESException
	{
		for (Map.Entry<Long, IMESGHSStatement> obj : newGHSStmtsMap.entrySet())
		{

			Long key = obj.getKey();
			if (!oldGHSStmtMap.containsKey(key))
			{
				IMESGHSStatement ghsStmt = obj.getValue();
				try
				{
					RECIPE_SERVICE.attachGHSStatementToPart(ghsStmt, part, null, null, null);
				}
				catch (DatasweepException e)
				{
					// The first attach failure aborts the loop with a localized message that names
					// the part.
					String msgParam = ExtendedBeanUtility.getDisplayName(part);
					String errorMessage = ExtendedBeanUtility.getErrorMessage("PartAttachGHSStatementErrorMessage",
							new String[] { msgParam });
					throw new MESException(errorMessage);
				}
			}
		}
	}
}
