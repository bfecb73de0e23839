/*
 * Deletes the persisted entities of a recipe structure, starting from the model's root element and
 * working depth-first. The public delete entry point checks the root's level. Recipe-level roots
 * are handled through their procedure element, or through every procedure of the recipe entity
 * when no procedure element is resolved. Other roots are deleted subtree by subtree, children
 * before parent. When the root's own entity is kept, only its activity set is detached and
 * deleted, and building blocks additionally lose their double-root entity. For master recipes,
 * references are cleared on each subtree root before its children are deleted.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.EntityAccessor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityWithWorkFlow;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RecipeStructureDeleter extends RecipeStructureModifier {

	private static final Log LOGGER = LogFactory.getLog(RecipeStructureDeleter.class);

	/**
	 * Decides whether deleteStructureSubTree clears references before deleting; fixed at
	 * construction.
	 */
	private final boolean entitiesBelongToMasterRecipe;

	public RecipeStructureDeleter(IRecipeStructureModel theRecipeStructureModel) {
		super(theRecipeStructureModel);
		// True only for a master-recipe model, so every other structure type is deleted without
		// clearing references.
		entitiesBelongToMasterRecipe = theRecipeStructureModel.getStructureType() == RecipeStructureType.MASTER_RECIPE;
	}

	public RecipeStructureDeleter(IRecipeStructureModel subStructureModel, boolean isSubStructureOfMasterRecipe) {
		super(subStructureModel);
		// A substructure's own type does not say whether it belongs to a master recipe, so the
		// caller supplies that flag; any other structure type is rejected with
		// IllegalArgumentException.
		if (subStructureModel.getStructureType() != RecipeStructureType.SUBSTRUCTURE) {
			throw new IllegalArgumentException("subStructureModel must be a sub structure");
		}
		entitiesBelongToMasterRecipe = isSubStructureOfMasterRecipe;
	}

	/**
	 * Deletes the entities and activity sets belonging to the structure.
	 *
	 * @throws DatasweepException
	 */
	public void delete() throws DatasweepException {
		// The root element's entity is deleted along with its subtree.
		delete(true);
	}

	/**
	 * Deletes the entities and activity sets belonging to the sub-tree of the structure.
	 *
	 * @param deleteEntityOfRootElement whether the entity of the root element is deleted as well
	 * @throws DatasweepException
	 */
	public void delete(boolean deleteEntityOfRootElement) throws DatasweepException {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Deleting Structure " + getRecipeStructureModel().getName());
		}
		deleteStructure(deleteEntityOfRootElement);
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Deleting Structure " + getRecipeStructureModel().getName() + " DONE");
		}
	}

	private void deleteStructure(boolean deleteEntityOfRootElement) throws DatasweepException {
		IRecipeElement rootElement = getRecipeStructureModel().getRootElement();
		if (rootElement.getLevel() == HierarchyLevel.RECIPE) {
			deleteForRecipeLevel(deleteEntityOfRootElement);
		}
		else {
			deleteStructureSubTree(rootElement, deleteEntityOfRootElement);
		}
		// For a building block whose root entity is kept, the double-root entity from
		// EntityAccessor is still deleted, after the tree has been processed.
		if (getRecipeStructureModel().getStructureType() == RecipeStructureType.BUILDING_BLOCK && !deleteEntityOfRootElement) {
			EntityAccessor.getDoubleRootEntity(rootElement).deleteRecipeEntity();
		}
	}

	private void deleteForRecipeLevel(boolean deleteEntityOfRootElement) throws DatasweepException {
		// deleting is done on the entity level. While deleting the procedure, the references are deleted.
		IRecipeElement rootElement = getRecipeStructureModel().getRootElement();
		IRecipeElement procedureOfRecipe = getProcedureOfRecipe();
		// With a procedure element, the whole procedure subtree goes, including its entity.
		// Without one, each procedure entity of the recipe is deleted directly and no child
		// elements are walked.
		if (procedureOfRecipe != null) {
			deleteStructureSubTree(procedureOfRecipe, true);
		} else {
			for (IMESProcedure procedure : ((IMESRecipe)getRecipeEntityOfElement(rootElement)).getAllProcedures()) {
				deleteEntity(procedure);
			}
		}
		if (deleteEntityOfRootElement) {
			deleteEntityOfStructureElement(rootElement);
		}
	}

	private void deleteStructureSubTree(IRecipeElement rootElement, boolean deleteEntityOfRootElement) throws DatasweepException {
		// Runs for each element reached through deleteChildren, so every element on the way down
		// is cleared before its children are removed.
		if (entitiesBelongToMasterRecipe) {
			RecipeDependenceConfigurator.clearReferences(rootElement);
		}
		deleteChildren(rootElement);
		// Keeping the root entity still removes its activity set, leaving the kept entity without
		// one.
		if (deleteEntityOfRootElement) {
			deleteEntityOfStructureElement(rootElement);
		} else {
			detachAndDeleteActivitySetForElement(rootElement);
		}
	}

	private void deleteEntityOfStructureElement(IRecipeElement element) throws DatasweepException {
		IParameterizableEntity entityOfElement = getEntityOfElement(element);
		// A missing entity fails with an unchecked MESRuntimeException, whereas a missing activity
		// set is simply skipped.
		if (entityOfElement == null) {
			throw new MESRuntimeException("No entity attached to " + element.getName());
		}		
		deleteEntity(entityOfElement);
	}

	private void deleteEntity(IParameterizableEntity entity)
			throws DatasweepException {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Deleting RecipeEntity " + entity.getName());
		}
		entity.Delete(null, null, PCContext.getDefaultAccessPrivilege());
	}

	private void detachAndDeleteActivitySetForElement(IRecipeElement element) throws DatasweepException {
		ActivitySet activitySetOfElement = getActivitySetOfElement(element);
		if (activitySetOfElement == null) {
			return;
		}
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Detaching and deleting ActivitySet '" + activitySetOfElement.getName() + "' of element '" + element.getName() + "'");
		}
		IRecipeEntityWithWorkFlow recipeEntityOfElement = (IRecipeEntityWithWorkFlow)getRecipeEntityOfElement(element);
		// The reference is cleared and the entity saved before the activity set is deleted, so the
		// saved entity no longer refers to it.
		recipeEntityOfElement.setActivitySet(null);
		recipeEntityOfElement.Save(null, null, PCContext.getDefaultAccessPrivilege());
		activitySetOfElement.Delete(null, null, PCContext.getDefaultAccessPrivilege());
	}

	private void deleteChildren(IRecipeElement rootElement) throws DatasweepException {
		// The children of a black-box element are left untouched. Otherwise every child is deleted
		// together with its entity, whatever the caller asked for the root.
		if (rootElement.isBlackBox()) {
			return;
		}
		for (IRecipeElement element : rootElement.getChildren()) {
			deleteStructureSubTree(element, true);
		}
	}
}
