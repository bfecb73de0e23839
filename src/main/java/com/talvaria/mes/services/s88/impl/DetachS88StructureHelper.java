/*
 * Detaches a control recipe's procedure structure and later deletes detached procedures in a
 * batch. Detaching bulk-deletes the runtime procedures, then gives each procedure of the control
 * recipe a null parent and a negative marker in its source-entity key. Unless configuration
 * separates control and master recipes, it also clears the activity sets of the procedure, its
 * unit procedures and their operations. All changes go into one optimized save. Deletion
 * deep-deletes each procedure carrying the detached marker in its own transaction, and switches
 * failures to the undeletable marker, which the deletion filter no longer matches.
 */
package com.talvaria.mes.services.s88.impl;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.jmx.transition.TransitionMethodTimeContainer;
import com.talvaria.mes.commons.base.ifc.jmx.transition.TransitionServerMethods;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESBulkDeleter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;
import com.talvaria.mes.services.s88.ifc.IS88RecipeLoaderService;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedureFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityWithWorkFlow;
import com.talvaria.mes.services.s88.ifc.recipe.RecipeConfiguration;
import com.talvaria.mes.services.s88.impl.recipe.MESControlRecipe;
import com.talvaria.mes.services.s88.impl.recipe.MESProcedureFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * Supports detaching and deletion of detached control recipe procedure structures.
 *
 */
public class DetachS88StructureHelper {

	private static final Log LOGGER = LogFactory.getLog(DetachS88StructureHelper.class);
	
	/**
	 * Written into the source-entity key on detach; deleteDetachedControlRecipeStructures filters
	 * for exactly this value.
	 */
	private static final long DETACHED_PROCEDURE_MARKER = -52;
	/**
	 * Set after a failed deletion, so the procedure is excluded from later deletion runs but still
	 * counts as detached in wasDetachedFromControlRecipe.
	 */
	private static final long UNDELETABLE_PROCEDURE_MARKER= -53;
	
	/**
	 * Deletes the runtime procedures of the control recipe and detaches the s88 control recipe structure by:
	 * 	<ul>
	 *  <li> setting the reference to the parent entity to null and</li>
	 *  <li> marking the entity as detached (see {@link #wasDetachedFromControlRecipe(IMESProcedure)}) </li>
	 *  <li> detaching the activity set of every involved {@link IRecipeEntityWithWorkFlow}. </li> 
	 *  </ul>
	 * 
	 * @param controlRecipe the control recipe to detach
	 * @throws DatasweepException 
	 */
	public void detachS88StructureFromControlRecipe(ControlRecipe controlRecipe) throws DatasweepException {
		final IMESControlRecipe mesControlRecipe = new MESControlRecipe(controlRecipe);
		// The procedure list is read before the runtime procedures are deleted on the next line.
		final List<IMESProcedure> allProcedures = mesControlRecipe.getAllProcedures();

		deleteRtProceduresOfControlRecipe(mesControlRecipe);
		final List<IMESATObject> objectsToSave = new ArrayList<>();
		for (final IMESProcedure procedure : allProcedures) {
			// Procedures not belonging to the control recipe are left untouched and are not saved.
			if (!procedure.belongsToControlRecipe()) {
				continue;
			}
			detachFromControlRecipe(procedure, objectsToSave);
		}
		BulkSaveableMESATObject.saveOptimized(objectsToSave);
	}
	
	public void deleteRtProceduresOfControlRecipe(final IMESControlRecipe mesControlRecipe) throws DatasweepException {
		MESBulkDeleter.delete(mesControlRecipe.getAllRtProcedures());
	}

	private void detachFromControlRecipe(final IMESProcedure procedure, final List<IMESATObject> objectsToSave) throws DatasweepException {
		procedure.setParent(null);
		// The marker is what wasDetachedFromControlRecipe and the deletion filter rely on.
		procedure.setFkSourceEntity(DETACHED_PROCEDURE_MARKER);
		
		// In this mode only the procedure's parent and marker change; unit procedures and
		// operations keep their activity sets.
		if(RecipeConfiguration.separateControlRecipeFromMasterRecipe()){
			objectsToSave.add(procedure);
			return;
		}

		// The procedure is added to objectsToSave here, so it is collected exactly once in either
		// branch.
		detachActivitySetFromRecipeEntity(procedure, objectsToSave);
		final List<IMESUnitProcedure> unitProcedures = procedure.getAllUnitProcedures();
		for (final IMESUnitProcedure unitProcedure : unitProcedures) {
			detachFromControlRecipe(unitProcedure, objectsToSave);
		}
	}

	/**
	 * Unit procedures only lose their activity set; their parent link stays unchanged.
	 */
	private void detachFromControlRecipe(final IMESUnitProcedure unitProcedure, final List<IMESATObject> objectsToSave) throws DatasweepException {
		detachActivitySetFromRecipeEntity(unitProcedure, objectsToSave);
		final List<IMESOperation> operations = unitProcedure.getAllOperations();
		for (final IMESOperation operation : operations) {
			detachFromControlRecipe(operation, objectsToSave);
		}
	}

	private void detachFromControlRecipe(final IMESOperation operation, final List<IMESATObject> objectsToSave) {
		detachActivitySetFromRecipeEntity(operation, objectsToSave);
	}

	private void detachActivitySetFromRecipeEntity(final IRecipeEntityWithWorkFlow recipeEntity, final List<IMESATObject> objectsToSave) {
		recipeEntity.setActivitySet(null);
		objectsToSave.add(recipeEntity);
	}

	/**
	 * Returns true if this procedure was detached from parent control recipe by calling {@link #detachS88StructureFromControlRecipe(ControlRecipe)}.
	 */
	public boolean wasDetachedFromControlRecipe(final IMESProcedure procedure) {
		final Long fkSourceEntity = procedure.getFkSourceEntity();
		// A procedure with no source-entity key was never detached.
		if (fkSourceEntity == null) {
			return false;
		}
		final long value = fkSourceEntity;
		return value == DETACHED_PROCEDURE_MARKER || value == UNDELETABLE_PROCEDURE_MARKER;
	}

	/**
	 * Finds all obsolete detached procedures and calls {@link #deleteSingleDetachedProcedure(IMESProcedure)} for them.
	 * 
	 * @return number of deleted procedures
	 * @throws DatasweepException
	 */
	public int deleteDetachedControlRecipeStructures() throws DatasweepException {
		final IMESProcedureFilter filterForDetachedProcedures = new MESProcedureFilter();
		// Only the detached marker is matched, so procedures already marked undeletable are not
		// retried.
		filterForDetachedProcedures.forFkSourceEntityEqualTo(DETACHED_PROCEDURE_MARKER);

		final List<IMESProcedure> detachedProcedures = filterForDetachedProcedures.getFilteredObjects();
		int numberOfDeletedObjects = 0;
		for (int i = 0; i < detachedProcedures.size(); i++) {
			final IMESProcedure procedureToDelete = detachedProcedures.get(i);
			// Clearing the list slot lets each processed procedure be released while the loop
			// continues; the local variable keeps it for this iteration.
			detachedProcedures.set(i, null); // for low memory footprint...
			// The key is captured before deletion so the failure message can still name it.
			final long procKey = procedureToDelete.getKey();
			LOGGER.info(String.format("Deleting obsolete detached procedure %s", procedureToDelete));
			final TimeMeasurementUtility timeMeasurement = new TimeMeasurementUtility();
			try {
				deleteSingleDetachedProcedure(procedureToDelete);
				numberOfDeletedObjects++;
			} catch (Exception ex) {
				markProcedureUndeletable(procedureToDelete);
				TransitionMethodTimeContainer.incrementNumberOfFailedUpdates(TransitionServerMethods.DELETE_DETACHED_CONTROL_RECIPES.getMethodName(), "Cannot delete procedure " + procedureToDelete + " (key=" + procKey+ ")", ex); 
			} finally {
				// Runs for successes and failures alike, so processing time covers every attempt.
				final long timeDeltaInMillis = (long) timeMeasurement.deltaAsMilliSeconds();
				TransitionMethodTimeContainer.addProcessingTime(TransitionServerMethods.DELETE_DETACHED_CONTROL_RECIPES.getMethodName(), timeDeltaInMillis);
			}
		}
		// Counts only successful deletions, e.g. 5 procedures found with 1 failing returns 4.
		return numberOfDeletedObjects;
	}

	private void deleteSingleDetachedProcedure(final IMESProcedure procedureToDelete) throws Exception {
		// The structure is loaded through the recipe loader before deletion; a procedure no longer
		// belonging to a control recipe throws, and the caller marks it undeletable.
		if (procedureToDelete.belongsToControlRecipe()) {
			final IS88RecipeLoaderService recipeLoaderService = ServiceFactory.getService(IS88RecipeLoaderService.class);
			recipeLoaderService.populateProcedure(procedureToDelete);
		} else {
			throw new MESRuntimeException("Procedure did not belong to control recipe");
		}
		// The deep delete runs inside its own transaction for this single procedure.
		TransactionInterceptor.callInTransactionImpl(new Callable<Void>() {

			@Override
			public Void call() throws DatasweepException {
				procedureToDelete.deepDelete(true);
				return null;
			}
		});
	}

	private static void markProcedureUndeletable(final IMESProcedure procedure) {
		// The object is reloaded after the failed delete before the marker is set. If the save
		// fails, the error is only logged and the stored marker is not changed.
		procedure.refresh();
		procedure.setFkSourceEntity(UNDELETABLE_PROCEDURE_MARKER);
		try {
			procedure.Save(null, null, PCContext.getDefaultAccessPrivilege());
		} catch (DatasweepException e1) {
			final String msg = MESRuntimeException.buildMessage("Cannot mark procedure undeleteable " + procedure, e1);
			LOGGER.fatal(msg, e1);
		}
	}
}
