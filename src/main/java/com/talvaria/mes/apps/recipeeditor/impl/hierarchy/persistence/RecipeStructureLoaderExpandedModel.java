/*
 * Builds an in-memory recipe structure model from a root object fetched from the database. Each
 * public load overload hands the fetching to RecipeStructureRootObjectLoader and passes the result
 * to loadStructure. loadStructure wraps the root entity in a root element, translates its activity
 * set into an SFC graph, and walks the graph's regular steps recursively. Each step name is
 * resolved to a child recipe entity, and a child element for it is attached under that step. The
 * fields recipeStructureModel and isLoadingRecipe are overwritten on every load and read during
 * the recursive descent, so one instance must not run two loads at once.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.RecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.RecipeStructureModelFactory;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.IActivitySetTranslator;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESRecipe;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loads a recipe structure (master recipe, building block,
 * ...) into a recipe structure model.
 */
public class RecipeStructureLoaderExpandedModel
{

    private static final Log LOGGER = LogFactory.getLog(RecipeStructureLoaderExpandedModel.class);

    /**
     * Fetched once per loader instance; createElementForEntity uses it to turn an activity set
     * into nodes of an element's SFC graph.
     */
    private final IActivitySetTranslator activitySetTranslator = SingletonProviderRecipeDesigner.getActivitySetTranslator();

    /**
     * Model of the load in progress, read by initRootRecipeElementForRecipeLevel and loadChildren
     * while they build the tree.
     */
    private RecipeStructureModel recipeStructureModel;
    /**
     * True when the root entity sits at RECIPE level; createElementForEntity reads it to skip
     * procedure entities that have no activity set.
     */
    private boolean isLoadingRecipe;


    /**
     * Loads a recipe structure model for the given structure descriptor.
     */
    public IRecipeStructureModel load(final IRecipeStructureDescriptor recipeStructureDescriptor) throws DatasweepException
    {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("Loading Structure " + recipeStructureDescriptor);
        }
        // The root loader returns null both when nothing is found and when the user may not see
        // the object; loadStructure then returns null as well.
        final Object rootFromDB = RecipeStructureRootObjectLoader.load(recipeStructureDescriptor);
        return loadStructure(rootFromDB);
    }


    /**
     * The key-based lookup can also return a control recipe for CONTROL_RECIPE, which
     * loadStructure rejects with an exception.
     */
    public IRecipeStructureModel load(final long key, final HierarchyLevel rootLevel, final RecipeStructureType structureType) throws DatasweepException
    {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("Loading Structure " + key + " / " + rootLevel + " / " + structureType);
        }

        final Object rootFromDB = RecipeStructureRootObjectLoader.load(key, rootLevel, structureType);
        return loadStructure(rootFromDB);
    }


    /**
     * A CONTROL_RECIPE descriptor also reaches loadStructure and ends in its control-recipe
     * exception.
     */
    public IRecipeStructureModel load(final IS88StructureDescriptor s88StructureDescriptor) throws DatasweepException
    {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("Loading Structure " + s88StructureDescriptor);
        }
        final Object rootFromDB = RecipeStructureRootObjectLoader.load(s88StructureDescriptor);
        return loadStructure(rootFromDB);
    }


    private IRecipeStructureModel loadStructure(final Object rootFromDB) throws DatasweepException
    {
        // Cleared first, so a load that returns null or throws does not leave the model of an
        // earlier load in the field.
        recipeStructureModel = null;

        if (rootFromDB == null) {
            LOGGER.info("Loading Structure ... not found in DB");
            return null;
        }
        // Checked before conversion, because a control recipe would otherwise be cast to
        // IParameterizableEntity and loaded like any other root.
        if (rootFromDB instanceof IMESControlRecipe) {
            throw new MESRuntimeException("Control recipes are not supported by this loader");
        }

        // Building block templates are wrapped in a double root entity; any other object is cast,
        // which throws ClassCastException if it is not an IParameterizableEntity.
        final IParameterizableEntity rootEntity = convertRootFromDBToRootEntity(rootFromDB);
        // Must be set before createElementForEntity runs, because that method reads it for the
        // root and for every child.
        isLoadingRecipe = rootEntity.getHierarchyLevel() == HierarchyLevel.RECIPE;

        // The root has no parent element and no SFC step. A null result only comes from the
        // skipped procedure case, and for the root it is turned into an exception.
        final IRecipeElement rootRecipeElement = createElementForEntity(rootEntity, null, null);
        if (rootRecipeElement == null) {
            throw new MESRuntimeException("could not create a root recipe element for " + rootEntity);
        }
        // The model must exist before the recipe-level initialisation and loadChildren, both of
        // which call methods on it.
        recipeStructureModel = RecipeStructureModelFactory.createRecipeStructureModel(rootRecipeElement);

        // A recipe root gets a graph whose single start node is named after its procedure, so
        // loadChildren finds that procedure through an ordinary step lookup.
        if (isLoadingRecipe) {
            initRootRecipeElementForRecipeLevel(rootRecipeElement);
        }

        // Depth-first descent: each child is attached and fully loaded before its next sibling.
        loadChildren(rootRecipeElement);
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("Loading Structure " + recipeStructureModel.getName() + " DONE");
        }
        return recipeStructureModel;
    }


    /**
     * Building block templates need the double root wrapper so they can act as the root entity;
     * all other roots are already parameterizable entities.
     */
    private IParameterizableEntity convertRootFromDBToRootEntity(final Object rootFromDB)
    {
        if (rootFromDB instanceof IBuildingBlockTemplate) {
            return BuildingBlockDoubleRootEntity.create((IBuildingBlockTemplate) rootFromDB);
        }
        return (IParameterizableEntity) rootFromDB;
    }


    /**
     * When the entity has an activity set, found directly or through a building block's recipe
     * entity, it is translated into the element's graph builder. Those steps then serve
     * loadChildren as the element's regular steps. Entities without an activity set still get an
     * element, except a procedure during a recipe-level load, which yields null.
     */
    private IRecipeElement createElementForEntity(final IParameterizableEntity entity, final IRecipeElement parentRecipeElement, final ISFCStep sfcStep)
    {
        final IRecipeElement recipeElement = RecipeStructureModel.createRecipeElement(entity, parentRecipeElement, sfcStep);
        final ActivitySet activitySet = RecipeStructureModifier.getActivitySetOfEntity(entity);
        if (activitySet != null) {
            final ISFCGraphBuilder gbForElement = recipeElement.getGraphView().getGraphBuilder();
            activitySetTranslator.translateActivitySetToGraphModel(activitySet, gbForElement);
            // Rebuilt after translation so the graph view reflects the nodes just added by the
            // builder.
            recipeElement.getGraphView().rebuild();
        }
        else if (entity instanceof IMESProcedure && isLoadingRecipe) {
            // this (procedure) entity is the child of the recipe entity, but is not used in a recipe element of the PBD model.
            return null;
        }
        return recipeElement;
    }


    /**
     * The root entity is cast to IMESRecipe and must own exactly one procedure; with zero or two
     * procedures a RuntimeException stops the load.
     */
    private void initRootRecipeElementForRecipeLevel(final IRecipeElement recipeElement) throws DatasweepException
    {
        final IMESRecipe rootRecipeEntity = (IMESRecipe) RecipeStructureModifier.getEntityOfElement(recipeElement);
        final List<IMESProcedure> procedures = rootRecipeEntity.getAllProcedures();
        if (procedures.size() != 1) {
            throw new RuntimeException("element on recipe level " + recipeElement.getName() + " must have exactly one procedure.");
        }
        final String startNodeName = procedures.get(0).getName();

        // The start node carries the procedure's name, so loadChildren later resolves that name
        // back to the procedure entity.
        recipeStructureModel.createInitialSFCGraph(recipeElement, true, startNodeName);
    }


    private void loadChildren(final IRecipeElement parentRecipeElement) throws DatasweepException
    {
        // getRegularSteps is untyped, hence the double cast; recursion ends at elements whose
        // graph has no regular steps.
        for (final ISFCStep step : (List<ISFCStep>) (List) parentRecipeElement.getRegularSteps()) {
            // The step name doubles as the name of the child recipe entity and is the only key
            // used to find it.
            final String childName = parentRecipeElement.getGraphModel().getName(step);

            final IRecipeElement childElem = loadChildElement(childName, parentRecipeElement, step);
            // Steps with no matching entity, or whose entity yields no element, are skipped
            // without error.
            if (childElem != null) {
                // The child is attached before recursing, so it is already part of the model when
                // its own children are attached.
                recipeStructureModel.attachChildRecipeElementToStep(childElem, step, parentRecipeElement);
                loadChildren(childElem);
            }
        }
    }


    private IRecipeElement loadChildElement(final String childName, final IRecipeElement parentRecipeElement, final ISFCStep sfcStep) throws DatasweepException
    {
        // Child names are resolved relative to the parent's recipe entity, so equal names under
        // different parents stay distinct.
        final IRecipeEntity parentEntity = RecipeStructureModifier.getRecipeEntityOfElement(parentRecipeElement);

        final IS88RecipeService s88RecipeService = ServiceFactory.getService(IS88RecipeService.class);
        final IRecipeEntity childRecipeEntity = s88RecipeService.getRecipeEntityByName(childName, parentEntity);
        // An unknown name yields null, and loadChildren leaves that step without a child element.
        if (childRecipeEntity == null) {
            return null;
        }

        return createElementForEntity(childRecipeEntity, parentRecipeElement, sfcStep);
    }

}
