/*
 * Builds an in-memory control recipe structure model from a control recipe read from the database,
 * then attaches the runtime entities of its execution to the model's elements. A public load call
 * resolves the root object and checks its type and the visibility of its master recipe.
 * RecipeStructureCreator then walks the entity tree recursively, creating one element per regular
 * SFC step and building each element's graph either from a compact master recipe structure or from
 * the entity's own activity set. Runtime data is cleared, reloaded into the model's shared object
 * cache through the S88 loader service, and matched to elements by hierarchy level and database
 * key. Substructure models for a single runtime entity are deep copies of an element's graph and
 * sub-elements; they are registered with the parent model so that each refresh fills them again.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence.pev;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeOperationElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipePhaseElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeUnitProcedureElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IRuntimeEntityStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.pev.ControlRecipeVisualization;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.RecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.RecipeStructureModelFactory;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence.RecipeStructureLoaderCompactModel;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence.RecipeStructureRootObjectLoader;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.pev.ControlRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.pev.RuntimeEntityStructureModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphModelCopier;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphModelCopier;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.IActivitySetTranslator;
import com.talvaria.mes.commons.base.ifc.IObjectCache;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88RecipeLoaderService;
import com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.S88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.model.IRuntimeRecipeElementExtensionForExceptions;
import com.talvaria.mes.services.s88.ifc.model.OperationRtTemplateExtension;
import com.talvaria.mes.services.s88.ifc.model.RtOperationExtension;
import com.talvaria.mes.services.s88.ifc.model.RtPhaseExtension;
import com.talvaria.mes.services.s88.ifc.model.RtUnitProcedureExtension;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityWithWorkFlow;
import com.talvaria.mes.services.s88.ifc.recipe.RecipeConfiguration;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88Structure;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

/**
 * Utility class for loading recipe structure model from database as descriptor of type {@link RecipeStructureType#CONTROL_RECIPE}.
 */
public class RecipeStructureLoaderControlRecipeModel {

    private static final Log LOGGER = LogFactory.getLog(RecipeStructureLoaderControlRecipeModel.class);

    public static final String ACTIVE_SUFFIX = "_Active";

    public static final String COMPLETED_SUFFIX = "_Completed";

    public static final String WITH_EXCEPTIONS_SUFFIX = "WithExceptions";

    /**
     * Hidden constructor.
     */
    private RecipeStructureLoaderControlRecipeModel() {
        super();
    }

    /**
     * Loads control recipe model for the given descriptor.
     * The descriptor must be of type {@link RecipeStructureType#CONTROL_RECIPE}.
     *
     * @param recipeStructureDescriptor The descriptor of the control recipe structure to load.
     * @return The loaded control recipe model.
     */
    public static IControlRecipeStructureModel load(IRecipeStructureDescriptor recipeStructureDescriptor) throws DatasweepException {
        // The try-with-resources closes the time measurement whether the load returns or throws,
        // so the timed section spans both the root object lookup and the whole structure build.
        String msg = "Loading control recipe model from descriptor " + recipeStructureDescriptor;
        try (AutoTimeMeasurementUtility timeLogger = new AutoTimeMeasurementUtility(msg, Level.DEBUG)) {
            // The root loader may return null when nothing is found; loadStructure turns that into
            // a null result instead of an exception.
            return loadStructure(RecipeStructureRootObjectLoader.load(recipeStructureDescriptor));
        }
    }

    /**
     * Loads control recipe model for the given key.
     *
     * @param key The key of the control recipe (database object) to load.
     * @return The loaded control recipe model.
     */
    public static IControlRecipeStructureModel load(final long key) throws DatasweepException {
        String msg = "Loading control recipe model by key " + key;
        try (AutoTimeMeasurementUtility timeLogger = new AutoTimeMeasurementUtility(msg, Level.DEBUG)) {
            // The key is always looked up as a recipe-level object of type CONTROL_RECIPE. The
            // result is null when nothing is found or the master recipe is invisible, and any root
            // that is not an IMESControlRecipe raises MESRuntimeException.
            return loadStructure(RecipeStructureRootObjectLoader.load(key, HierarchyLevel.RECIPE, RecipeStructureType.CONTROL_RECIPE));
        }
    }

    /**
     * Loads control recipe model for the given descriptor.
     *
     * @param s88StructureDescriptor The descriptor of the control recipe structure to load.
     * @return The loaded control recipe model.
     */
    public static IControlRecipeStructureModel load(IS88StructureDescriptor s88StructureDescriptor) throws DatasweepException {
        String msg = "Loading control recipe model by S88 structure descriptor " + s88StructureDescriptor;
        try (AutoTimeMeasurementUtility timeLogger = new AutoTimeMeasurementUtility(msg, Level.DEBUG)) {
            // Follows the same null and type rules as the other two load overloads; only the way
            // the root object is resolved differs.
            return loadStructure(RecipeStructureRootObjectLoader.load(s88StructureDescriptor));
        }
    }

    /**
     * Refreshes the runtime data attached to all recipe elements of this model.<br>
     */
    public static void refreshRuntimeData(IControlRecipeStructureModel controlRecipeStructureModelToRefresh) {
        // Reuses the elements and graphs already in the model; only runtime data is cleared and
        // reassigned, and the structure is not rebuilt from the database.
        IMESControlRecipe rootEntity = controlRecipeStructureModelToRefresh.getControlRecipe();
        loadAndAssignRuntimeData(rootEntity, controlRecipeStructureModelToRefresh);
    }

    /**
     * Order matters here: the root element and model come first, then the full element tree, and
     * only then runtime data. The runtime data fillers index the model's elements when they are
     * constructed.
     */
    private static IControlRecipeStructureModel loadStructure(Object rootFromDB) throws DatasweepException {
        // A missing root yields null rather than an exception, so the public load methods can
        // return null.
        if (rootFromDB == null) {
            LOGGER.info("Loading Structure ... not found in DB");
            return null;
        }
        // Only control recipes are accepted; any other root object is a programming error and is
        // reported unchecked.
        if (!(rootFromDB instanceof IMESControlRecipe)) {
            throw new MESRuntimeException("Can only load control recipes");
        }
        IMESControlRecipe rootEntity = (IMESControlRecipe) rootFromDB;
        // Visibility is decided by the master recipe the control recipe was made from. An
        // invisible recipe also returns null, so callers cannot tell it apart from a missing one
        // except through the log.
        if (!RecipeStructureRootObjectLoader.isMasterRecipeVisibleForCurrentUser(rootEntity.getMESMasterRecipe())) {
            LOGGER.warn("Control recipe is invisible for current user.");
            return null;
        }
        // The root element has neither a parent nor an SFC step it is attached to.
        IControlRecipeElement rootControlRecipeElement = createRootControlRecipeElement(rootEntity);
        // The cast relies on the factory returning a ControlRecipeStructureModel when given a
        // control recipe element; any other model type would fail here with ClassCastException.
        ControlRecipeStructureModel structureModel =
                (ControlRecipeStructureModel) RecipeStructureModelFactory.createRecipeStructureModel(rootControlRecipeElement);

        // Empty when the configuration separates control recipes from master recipes; every
        // element graph is then built from its own entity's activity set.
        Optional<ICompactS88Structure> optionalCompactMasterRecipe = loadCompactMasterRecipe(rootEntity);
        RecipeStructureCreator recipeStructureCreator = new RecipeStructureCreator(structureModel, optionalCompactMasterRecipe);
        // Builds every element below the root recursively, so getAllElements returns the complete
        // tree by the time runtime data is assigned.
        recipeStructureCreator.createRootViewAndSubstructure(rootControlRecipeElement, rootEntity);

        // Uses the same clear, load and fill sequence as refreshRuntimeData, so a first load and a
        // refresh end in the same state.
        loadAndAssignRuntimeData(rootEntity, structureModel);
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("Loading Structure " + structureModel.getName() + " DONE");
        }
        return structureModel;
    }

    private static IControlRecipeElement createRootControlRecipeElement(IParameterizableEntity rootEntity) {
        return createControlRecipeElement(rootEntity, null, null);
    }

    private static IControlRecipeElement createControlRecipeElement(IParameterizableEntity recipeEntity, IControlRecipeElement parent,
                                                                    ISFCStep associatedStep) {
        // The cast assumes that createRecipeElement produces a control recipe element when given a
        // control recipe entity or one of its children.
        return (IControlRecipeElement) RecipeStructureModel.createRecipeElement(recipeEntity, parent, associatedStep);
    }

    private static Optional<ICompactS88Structure> loadCompactMasterRecipe(IMESControlRecipe rootEntity) throws DatasweepException {
        // Returning empty here makes determineCompactChildEntity return empty for every step,
        // which routes all graph building to the activity sets.
        if (RecipeConfiguration.separateControlRecipeFromMasterRecipe()) {
            return Optional.empty();
        }
        String msg = "  Loading compact MR";
        try (AutoTimeMeasurementUtility timeLogger = new AutoTimeMeasurementUtility(msg, Level.DEBUG)) {
            IMESMasterRecipe masterRecipe = rootEntity.getMESMasterRecipe();
            // The compact structure is addressed by the master recipe's S88 structure type and
            // database key, not by the control recipe's.
            S88StructureDescriptor structureDescriptor = new S88StructureDescriptor(masterRecipe.getS88StructureType(),
                                                                                    masterRecipe.getKey());
            final ICompactS88RecipeService compactS88RecipeService =
                    ServiceFactory.getService(ICompactS88RecipeService.class);
            // The service result is wrapped with Optional.of, so from here on the compact master
            // recipe counts as present.
            return Optional.of(compactS88RecipeService.loadCompactStructure(structureDescriptor));
        }
    }

    /**
     * Clearing comes first, and it also empties the shared object cache, so neither the cache nor
     * the elements hold objects from an earlier load when the fill step runs.
     */
    private static void loadAndAssignRuntimeData(IMESControlRecipe rootEntity, IControlRecipeStructureModel structureModel) {
        new RecipeStructureClearer(structureModel).clearAllRuntimeData();
        // the filler requires loaded objects in a cache:
        loadRuntimeDataIntoCache(rootEntity, structureModel.getObjectCache());
        // Reads only from the cache filled just before; elements and substructure models are
        // matched against those cached runtime objects.
        new RecipeStructureFiller(structureModel).fillAllRuntimeData();
    }

    /**
     * The loader service puts all runtime objects of the control recipe into the given cache;
     * RecipeStructureFiller reads them back from there by class and key.
     */
    private static void loadRuntimeDataIntoCache(IMESControlRecipe rootEntity, IObjectCache objectCache) {
        String msg = "  Loading compact CR";
        try (AutoTimeMeasurementUtility timeLogger = new AutoTimeMeasurementUtility(msg, Level.DEBUG)) {
            final IS88RecipeLoaderService s88RecipeLoaderService =
                    ServiceFactory.getService(IS88RecipeLoaderService.class);
            // The root entity is refreshed before the loader runs, so the runtime objects are read
            // for the current database state of the recipe.
            rootEntity.refresh();
            try {
                // The two boolean flags are passed as false in every call shown here.
                s88RecipeLoaderService.loadControlRecipe(rootEntity, objectCache, false, false);
            } catch (DatasweepException e) {
                // The checked DatasweepException is wrapped into an unchecked MESRuntimeException
                // carrying the recipe name, which lets refreshRuntimeData declare no checked
                // exception.
                throw new MESRuntimeException("Error when loading control recipe : " + rootEntity.getName(), e);
            }
        }
    }

    /**
     * Creates a new substructure model for the given recipe element, runtime entity and control recipe structure model.
     *
     * @param controlRecipeElement              The element in the (source) control recipe.
     * @param runtimeEntityOfElementToVisualize The element of the control recipe, for which the sub structure has to be created.
     * @return The newly created substructure model.
     */
    public static IRuntimeEntityStructureModel createSubstructureModel(IControlRecipeElement controlRecipeElement,
                                                                       final IRuntimeEntity runtimeEntityOfElementToVisualize) {
        // The new root is created from the source element for the runtime entity to visualize and
        // gets the source element's parent, so it sits at the same place in the hierarchy.
        IControlRecipeElement rootControlRecipeElement = controlRecipeElement.createRootControlRecipeElement(runtimeEntityOfElementToVisualize,
                                                                                                             controlRecipeElement.getParent());
        IControlRecipeStructureModel controlRecipeStructureModel = controlRecipeElement.getControlRecipeStructureModel();

        // The source element's graph is copied into the new root, and every element attached to a
        // step is copied with it, so the substructure owns its own element tree and the source
        // model is left untouched.
        RecipeStructureCopier.copySFCGraphWithDeepCopyOfRecipeElementsAttachedToSFCSteps(controlRecipeElement.getGraphModel(),
                                                                                         rootControlRecipeElement);

        // The substructure model keeps references to the runtime entity it shows and to the owning
        // control recipe model.
        RuntimeEntityStructureModel structureModel =
                new RuntimeEntityStructureModel(rootControlRecipeElement, runtimeEntityOfElementToVisualize,
                                                controlRecipeStructureModel);

        // filling the model
        RuntimeEntityStructureModelDataFiller filler =
                new RuntimeEntityStructureModelDataFiller(structureModel, controlRecipeStructureModel.getObjectCache());
        // The filler is built after the graph copy because it indexes the model's elements in its
        // constructor. After this, the model is registered with the parent so that later refreshes
        // clear and refill it as well.
        filler.assignRuntimeEntitiesToControlRecipeElements();

        // Attaching substructure model to parent:
        controlRecipeStructureModel.addSubstructureModel(structureModel);

        // The visualization runs after runtime entities are assigned, matching the order used for
        // substructures during a refresh.
        ControlRecipeVisualization.simulatePast(rootControlRecipeElement, structureModel);

        return structureModel;
    }

    /**
     * Helper class for clearing runtime data of all elements of a {@link IControlRecipeStructureModel}.
     */
    private static class RecipeStructureClearer {

        /**
         * The control recipe model whose object cache, own elements and substructure models are
         * all cleared.
         */
        private final IControlRecipeStructureModel controlRecipeStructureModel;

        private RecipeStructureClearer(IControlRecipeStructureModel recipeStructureModel) {
            this.controlRecipeStructureModel = recipeStructureModel;
        }

        /**
         * The shared cache is emptied first, then the main model's elements, then the elements of
         * each registered substructure model.
         */
        private void clearAllRuntimeData() {
            controlRecipeStructureModel.getObjectCache().clear();

            // clear control recipe view
            clearRuntimeData(controlRecipeStructureModel);

            // clear substructure views
            for (IRuntimeEntityStructureModel runTimeEntityStructureModel
                    : (List<IRuntimeEntityStructureModel>) (List) controlRecipeStructureModel.getSubstructureModels()) {
                clearRuntimeData(runTimeEntityStructureModel);
            }
        }

        /**
         * Static because it works on any model passed in; every element in the model must be an
         * IControlRecipeElement for the raw list cast to hold.
         */
        private static void clearRuntimeData(IRecipeStructureModel recipeStructureModelView) {
            for (IControlRecipeElement controlRecipeElement
                    : (List<IControlRecipeElement>) (List) recipeStructureModelView.getAllElements()) {
                controlRecipeElement.clearRuntimeData();
            }
        }
    }

    /**
     * Helper class for filling runtime data of all elements of a {@link IControlRecipeStructureModel}.
     */
    private static class RecipeStructureFiller {

        /**
         * The control recipe model whose shared cache feeds both the main model and all of its
         * substructure models.
         */
        private final IControlRecipeStructureModel controlRecipeStructureModel;

        private RecipeStructureFiller(IControlRecipeStructureModel recipeStructureModel) {
            this.controlRecipeStructureModel = recipeStructureModel;
        }

        /**
         * One object cache serves every model, so a runtime entity loaded once can be assigned
         * both in the main view and in a substructure view that shows it.
         */
        private void fillAllRuntimeData() {
            IObjectCache objectCache = controlRecipeStructureModel.getObjectCache();

            // fill control recipe view
            ControlRecipeStructureModelRuntimeDataFiller controlRecipeStructureModelRuntimeDataFiller =
                    new ControlRecipeStructureModelRuntimeDataFiller(controlRecipeStructureModel, objectCache);

            // The main model gets every runtime object of each supported type in the cache, not
            // only those reachable from one root.
            controlRecipeStructureModelRuntimeDataFiller.assignRuntimeEntitiesToControlRecipeElements();

            // fill substructure view
            for (IRuntimeEntityStructureModel runTimeEntityStructureModel
                    : (List<IRuntimeEntityStructureModel>) (List) controlRecipeStructureModel.getSubstructureModels()) {
                // Each substructure gets its own filler with its own element map, so lookups only
                // find elements of that substructure and never the main model's elements with the
                // same level and key.
                RuntimeEntityStructureModelDataFiller filler =
                        new RuntimeEntityStructureModelDataFiller(runTimeEntityStructureModel, objectCache);
                filler.assignRuntimeEntitiesToControlRecipeElements();

                // The visualization is redone after each substructure is filled, as in
                // createSubstructureModel, so refreshed substructures look the same as newly
                // created ones.
                ControlRecipeVisualization.simulatePast((IControlRecipeElement) runTimeEntityStructureModel.getRootElement(),
                                                        runTimeEntityStructureModel);
            }
        }
    }

    /**
     * Helper class for filling runtime data to all elements of a recipe structure model.<br>
     * The abstract super class only has the necessary method for assigned already created runtime model objects.<br>
     */
    private abstract static class AbstractRecipeStructureModelRuntimeDataFiller<RSM extends IRecipeStructureModel> {

        /**
         * Maps (hierarchy level, database key) to the element that shows that recipe entity. Two
         * elements with the same pair overwrite each other, and the one added last wins.
         */
        private final Map<RecipeElementKey, IControlRecipeElement> elementMap = new HashMap<>();

        /**
         * The model whose elements are indexed and whose name appears in lookup failure messages.
         */
        protected final RSM recipeStructureModel;
        /**
         * The cache of runtime objects loaded by the S88 loader service; it is only read here.
         */
        private final IObjectCache objectCache;

        /**
         * The element map is built once in the constructor, so elements added to the model after
         * the filler is created are never found by it.
         */
        private AbstractRecipeStructureModelRuntimeDataFiller(RSM theRecipeStructureModel, IObjectCache theObjectCache) {
            this.recipeStructureModel = theRecipeStructureModel;
            this.objectCache = theObjectCache;
            fillElementMap();
        }

        private void fillElementMap() {
            for (IControlRecipeElement element : (List<IControlRecipeElement>) (List) this.recipeStructureModel.getAllElements()) {
                RecipeElementKey key = new RecipeElementKey(element);
                this.elementMap.put(key, element);
            }
        }

        protected <T> List<T> getCachedObjects(Class<T> clazz) {
            return this.objectCache.getObjects(clazz);
        }

        /**
         * The key is the database key of the runtime object, and the cached object is requested
         * under the given class.
         */
        protected <T> T getCachedObject(Class<T> clazz, long key) {
            return this.objectCache.get(clazz, key);
        }

        /**
         * Builds the key from the recipe entity's level and key and looks it up in the element
         * map. A missing element raises MESRuntimeException naming the entity, its level and the
         * model. The generic cast to C is unchecked, so a wrong element subtype only fails at the
         * caller's assignment.
         */
        private <C extends IControlRecipeElement> C getControlRecipeElement(IRecipeEntity recipeEntity) {
            RecipeElementKey key = new RecipeElementKey(recipeEntity);
            IControlRecipeElement element = this.elementMap.get(key);
            if (element == null) {
                throw new MESRuntimeException("No recipe element found for recipe entity '" + recipeEntity.getName() + "' ["
                                              + recipeEntity.getHierarchyLevel() + "] in control recipe structure model "
                                              + this.recipeStructureModel.getName());
            }
            @SuppressWarnings("unchecked")
            C controlRecipeElement = (C) element;
            return controlRecipeElement;
        }

        /**
         * The exception extension is stored in the cache under its own class with the same key as
         * the runtime entity. For example, a runtime phase with key 42 whose RtPhaseExtension
         * holds three exception records yields 3, and a phase without an extension yields 0.
         */
        private int getNrOfExceptions(IRuntimeEntity runtimeEntity,
                                      Class<? extends IRuntimeRecipeElementExtensionForExceptions> exceptionExtensionClass) {
            long key = runtimeEntity.getKey();
            IRuntimeRecipeElementExtensionForExceptions extension =
                    (IRuntimeRecipeElementExtensionForExceptions) this.objectCache.get(exceptionExtensionClass, key);
            return extension == null ? 0 : extension.getExceptionRecords().size();
        }

        /**
         * Procedures always get zero exceptions, and the element's boolean result from
         * addRuntimeEntity is passed through to the caller.
         */
        protected boolean assignRuntimeEntity(IMESRtProcedure rtProc) {
            IControlRecipeElement controlRecipeElement = getControlRecipeElement(rtProc.getProcedure());
            return controlRecipeElement.addRuntimeEntity(rtProc, 0);
        }

        /**
         * Finds the element through the unit procedure definition the runtime object was made
         * from, then delegates to the overload that counts exceptions.
         */
        protected void assignRuntimeEntity(IMESRtUnitProcedure rtUnitProcedure) {
            IControlRecipeUnitProcedureElement controlRecipeElement =
                    getControlRecipeElement(rtUnitProcedure.getUnitProcedure());
            assignRuntimeEntity(controlRecipeElement, rtUnitProcedure);
        }

        /**
         * Operation runtime templates are matched to the element of their operation definition,
         * the same element that later receives the runtime operations.
         */
        protected void assignRuntimeEntity(IMESOperationRtTemplate operationRtTemplate) {
            IControlRecipeOperationElement controlRecipeElement =
                    getControlRecipeElement(operationRtTemplate.getOperation());
            assignRuntimeEntity(controlRecipeElement, operationRtTemplate);
        }

        protected void assignRuntimeEntity(IMESRtOperation rtOperation) {
            IControlRecipeOperationElement controlRecipeElement =
                    getControlRecipeElement(rtOperation.getOperation());
            assignRuntimeEntity(controlRecipeElement, rtOperation);
        }

        /**
         * A phase hidden after completion is skipped before the element lookup, so it is never
         * assigned and a missing element for it raises no exception.
         */
        protected void assignRuntimeEntity(IMESRtPhase rtPhase) {
            if (rtPhase.getHideAfterCompletion()) {
                return;
            }
            IControlRecipePhaseElement controlRecipeElement =
                    getControlRecipeElement(rtPhase.getPhase());
            assignRuntimeEntity(controlRecipeElement, rtPhase);
        }

        /**
         * Counts exceptions through RtUnitProcedureExtension before adding the runtime unit
         * procedure to the element.
         */
        protected void assignRuntimeEntity(IControlRecipeUnitProcedureElement controlRecipeElement,
                                           IMESRtUnitProcedure rtUnitProcedure) {
            int nrOfExceptions = getNrOfExceptions(rtUnitProcedure, RtUnitProcedureExtension.class);
            controlRecipeElement.addRuntimeEntity(rtUnitProcedure, nrOfExceptions);
        }

        /**
         * Templates are added through addOperationRuntimeTemplate, not addRuntimeEntity, with
         * their count taken from OperationRtTemplateExtension.
         */
        protected void assignRuntimeEntity(IControlRecipeOperationElement controlRecipeElement,
                                           IMESOperationRtTemplate operationRtTemplate) {
            int nrOfExceptions = getNrOfExceptions(operationRtTemplate, OperationRtTemplateExtension.class);
            controlRecipeElement.addOperationRuntimeTemplate(operationRtTemplate, nrOfExceptions);
        }

        /**
         * Counts exceptions through RtOperationExtension for the runtime operation.
         */
        protected void assignRuntimeEntity(IControlRecipeOperationElement controlRecipeElement, IMESRtOperation rtOperation) {
            int nrOfExceptions = getNrOfExceptions(rtOperation, RtOperationExtension.class);
            controlRecipeElement.addRuntimeEntity(rtOperation, nrOfExceptions);
        }

        protected void assignRuntimeEntity(IControlRecipePhaseElement controlRecipeElement, IMESRtPhase rtPhase) {
            // The hidden check is repeated because this overload is also called directly for a
            // phase root in RuntimeEntityStructureModelDataFiller, which bypasses the
            // single-argument overload.
            if (rtPhase.getHideAfterCompletion()) {
                return;
            }
            int nrOfExceptions = getNrOfExceptions(rtPhase, RtPhaseExtension.class);
            controlRecipeElement.addRuntimeEntity(rtPhase, nrOfExceptions);
        }

        /**
         * Serves as the HashMap key of elementMap; a lookup matches only when Pair's equals and
         * hashCode agree on both the level and the database key.
         */
        private static class RecipeElementKey extends Pair<HierarchyLevel, Long> {

            private static final long serialVersionUID = 1L;

            private RecipeElementKey(HierarchyLevel level, Long dbKey) {
                super(level, dbKey);
            }

            /**
             * On the element side, the key uses the element's level and key, and those must equal
             * the entity's hierarchy level and key for a lookup to match.
             */
            public RecipeElementKey(IControlRecipeElement recipeElement) {
                this(recipeElement.getLevel(), recipeElement.getKey());
            }

            /**
             * On the entity side, the key uses the definition entity that a runtime object refers
             * to, such as the phase of a runtime phase.
             */
            public RecipeElementKey(IRecipeEntity recipeEntity) {
                this(recipeEntity.getHierarchyLevel(), recipeEntity.getKey());
            }
        }
    }

    /**
     * Helper class for filling runtime data to all elements of a {@link IControlRecipeStructureModel}.
     */
    private static class ControlRecipeStructureModelRuntimeDataFiller
            extends AbstractRecipeStructureModelRuntimeDataFiller<IControlRecipeStructureModel> {

        private ControlRecipeStructureModelRuntimeDataFiller(IControlRecipeStructureModel theRecipeStructureModel,
                                                             IObjectCache theObjectCache) {
            super(theRecipeStructureModel, theObjectCache);
        }

        /**
         * Assigns runtime objects top-down by hierarchy: procedures, unit procedures, operation
         * runtime templates, operations, then phases. Every cached object of these types must have
         * a matching element, except hidden phases, or the lookup throws.
         */
        private void assignRuntimeEntitiesToControlRecipeElements() {
            // 1. procedures
            List<IMESRtProcedure> allRtProcs = getCachedObjects(IMESRtProcedure.class);
            assignRuntimeProcedures(allRtProcs);
            // 2. unit procedures
            List<IMESRtUnitProcedure> allRtUnitProcs = getCachedObjects(IMESRtUnitProcedure.class);
            assignRuntimeUnitProcedures(allRtUnitProcs);
            // 3. operations runtime templates
            List<IMESOperationRtTemplate> allOperationsRtTemplates = getCachedObjects(IMESOperationRtTemplate.class);
            assignOperationRuntimeTemplates(allOperationsRtTemplates);
            // 4. operations
            List<IMESRtOperation> allRtOperations = getCachedObjects(IMESRtOperation.class);
            assignRuntimeOperations(allRtOperations);
            // 5. phases
            List<IMESRtPhase> allRtPhases = getCachedObjects(IMESRtPhase.class);
            assignRuntimePhases(allRtPhases);
        }

        /**
         * Each runtime procedure is assigned to the element of its procedure definition with zero
         * exceptions.
         */
        private void assignRuntimeProcedures(List<IMESRtProcedure> allRtProcs) {
            for (IMESRtProcedure rtProc : allRtProcs) {
                assignRuntimeEntity(rtProc);
            }
        }

        /**
         * Each runtime unit procedure in the cache is assigned, whichever unit procedure element
         * it belongs to.
         */
        private void assignRuntimeUnitProcedures(List<IMESRtUnitProcedure> allRtUnitProcs) {
            for (IMESRtUnitProcedure rtUnitProcedure : allRtUnitProcs) {
                assignRuntimeEntity(rtUnitProcedure);
            }
        }

        /**
         * Templates are assigned before the runtime operations that come from them.
         */
        private void assignOperationRuntimeTemplates(List<IMESOperationRtTemplate> allOperationsRtTemplates) {
            for (IMESOperationRtTemplate operationRtTemplate : allOperationsRtTemplates) {
                assignRuntimeEntity(operationRtTemplate);
            }
        }

        private void assignRuntimeOperations(List<IMESRtOperation> allRtOperations) {
            for (IMESRtOperation rtOperation : allRtOperations) {
                assignRuntimeEntity(rtOperation);
            }
        }

        /**
         * Phases come last; hidden ones are skipped inside assignRuntimeEntity.
         */
        private void assignRuntimePhases(List<IMESRtPhase> allRtPhases) {
            for (IMESRtPhase rtPhase : allRtPhases) {
                assignRuntimeEntity(rtPhase);
            }
        }

    }

    /**
     * Helper class for filling runtime data to all elements of a {@link IRuntimeEntityStructureModel}.
     */
    private static class RuntimeEntityStructureModelDataFiller
            extends AbstractRecipeStructureModelRuntimeDataFiller<IRuntimeEntityStructureModel> {

        private RuntimeEntityStructureModelDataFiller(IRuntimeEntityStructureModel theRecipeStructureModel,
                                                      IObjectCache theObjectCache) {
            super(theRecipeStructureModel, theObjectCache);
        }

        /**
         * Assigns the cached runtime entities, starting at the root runtime entity of the model,
         * to the control recipe elements.
         */
        private void assignRuntimeEntitiesToControlRecipeElements() {
            // Unlike the main filler, this one starts from the single root runtime entity and
            // assigns only what can be reached from it.
            IControlRecipeElement rootElement = (IControlRecipeElement) this.recipeStructureModel.getRootElement();

            IRuntimeEntity rootRuntimeEntity = this.recipeStructureModel.getRootRuntimeEntity();
            // The root runtime entity's key is used to fetch the cached runtime object of the
            // class that matches the root element's type.
            long rootEntityKey = rootRuntimeEntity.getKey();
            // The root element's type picks the branch. A unit procedure root also gets its
            // templates and operations, an operation root also gets its phases, and a phase root
            // gets only its own runtime phase.
            if (rootElement instanceof IControlRecipeUnitProcedureElement) {
                IMESRtUnitProcedure rtUnitProcedure = getCachedObject(IMESRtUnitProcedure.class, rootEntityKey);
                assignRuntimeEntities((IControlRecipeUnitProcedureElement) rootElement, rtUnitProcedure);
            } else if (rootElement instanceof IControlRecipeOperationElement) {
                IMESRtOperation rtOperation = getCachedObject(IMESRtOperation.class, rootEntityKey);
                assignRuntimeEntities((IControlRecipeOperationElement) rootElement, rtOperation);
            } else if (rootElement instanceof IControlRecipePhaseElement) {
                IMESRtPhase rtPhase = getCachedObject(IMESRtPhase.class, rootEntityKey);
                assignRuntimeEntity((IControlRecipePhaseElement) rootElement, rtPhase);
            } else {
                // Any other root element type, for example a procedure element, is rejected.
                throw new MESRuntimeException("Root runtime entity not supported: " + rootRuntimeEntity);
            }
        }

        /**
         * The unit procedure is assigned first. Its templates and derived operations are then read
         * from the element after that assignment and matched to elements of this model through the
         * element map.
         */
        private void assignRuntimeEntities(IControlRecipeUnitProcedureElement controlRecipeElement,
                                           IMESRtUnitProcedure rtUnitProcedure) {
            assignRuntimeEntity(controlRecipeElement, rtUnitProcedure);
            // we are iterating over all control recipe children and set the appropriate runtime entities:
            for (IMESOperationRtTemplate operationRtTemplate
                    : (List<IMESOperationRtTemplate>) (List) controlRecipeElement.getRtOperationRtTemplates()) {
                assignRuntimeEntity(operationRtTemplate);
            }
            // These are the runtime operations that the element reports as derived from its
            // operation runtime templates.
            for (IMESRtOperation rtOperation
                    : (List<IMESRtOperation>) (List) controlRecipeElement.getAllRtOperationsDerivedFromOperationRtTemplate()) {
                assignRuntimeEntity(rtOperation);
            }
        }

        /**
         * The operation is assigned first. Its runtime phase children are then read from the
         * element, and each goes through the hidden-phase check and element lookup.
         */
        private void assignRuntimeEntities(IControlRecipeOperationElement controlRecipeElement, IMESRtOperation rtOperation) {
            assignRuntimeEntity(controlRecipeElement, rtOperation);
            // we are iterating over all control recipe children and set the appropriate runtime entities:
            for (IMESRtPhase rtPhase
                    : (List<IMESRtPhase>) (List) controlRecipeElement.getRuntimeEntityChildrenOfAllRuntimeEntities()) {
                assignRuntimeEntity(rtPhase);
            }
        }
    }

    /**
     * Helper class for creating all elements of a recipe element.
     */
    private static class RecipeStructureCreator {

        /**
         * The activity set translator is fetched once when the creator is built and reused for
         * every element whose graph comes from an activity set.
         */
        private final IActivitySetTranslator activitySetTranslator =
                SingletonProviderRecipeDesigner.getActivitySetTranslator();

        /**
         * Present only when control and master recipes are not separated; it then supplies the
         * graphs of all elements instead of the activity sets.
         */
        private final Optional<ICompactS88Structure> compactMasterRecipe;
        private final IControlRecipeStructureModel controlRecipeStructureModel;


        private RecipeStructureCreator(IControlRecipeStructureModel theControlRecipeStructureModel,
                                       Optional<ICompactS88Structure> theCompactMasterRecipe) {
            this.compactMasterRecipe = theCompactMasterRecipe;
            this.controlRecipeStructureModel = theControlRecipeStructureModel;
        }

        /**
         * The root's initial graph must exist before recursion, because createSubStructure walks
         * the root's regular steps.
         */
        private void createRootViewAndSubstructure(IControlRecipeElement rootControlRecipeElement,
                                                   IMESControlRecipe rootEntity) throws DatasweepException {
            createComponentViewForRootElement(rootControlRecipeElement, rootEntity);

            // Create Sub Structure
            createSubStructure(rootControlRecipeElement, rootEntity, Optional.empty());
        }

        private void createComponentViewForRootElement(IRecipeElement rootRecipeElement,
                                                       IMESControlRecipe controlRecipe) throws DatasweepException {
            // The raw list must hold exactly one procedure, so zero or two procedures raise
            // MESRuntimeException.
            List procedures = controlRecipe.getAllProcedures();
            if (procedures.size() != 1) {
                throw new MESRuntimeException("Control recipe " + rootRecipeElement.getName() +
                                              " must have exactly one procedure.");
            }
            // The single procedure's name goes into the root's initial SFC graph; steps are later
            // matched to child entities through their graph names.
            String nameOfRootRuntimeEntity = ((IMESProcedure) procedures.get(0)).getName();
            controlRecipeStructureModel.createInitialSFCGraph(rootRecipeElement, true, nameOfRootRuntimeEntity);
        }

        /**
         * Recursive step: each regular step of the parent's graph is bound to the child entity
         * with the same name, gets a new element and graph, and is then descended into.
         */
        private void createSubStructure(IControlRecipeElement parentRecipeElement, IRecipeEntity parentEntity,
                                        Optional<ICompactRecipeEntityTreeNode> parentCompactEntity) throws DatasweepException {
            // Child entities are indexed by name. If two children share a name, the later one
            // replaces the earlier, and children that no step names get no element.
            Map<String, IRecipeEntity> namedEntities = new HashMap<>();
            for (IRecipeEntity childEntity : (List<IRecipeEntity>) (List) parentEntity.getChildren()) {
                namedEntities.put(childEntity.getName(), childEntity);
            }

            List<ISFCStep> stepsForEntities = (List<ISFCStep>) (List) parentRecipeElement.getRegularSteps();
            for (ISFCStep step : stepsForEntities) {
                // attaching entity:
                String entityName = parentRecipeElement.getGraphModel().getName(step);
                IRecipeEntity childEntity = namedEntities.get(entityName);
                // Every regular step must name an existing child; a step without one stops the
                // whole load.
                if (childEntity == null) {
                    throw new MESRuntimeException("Child " + entityName + " not found in " + parentEntity.getName());
                }
                // The new element records its parent element and the step it represents.
                IControlRecipeElement recipeElement =
                        createControlRecipeElement(childEntity, parentRecipeElement, step);

                // Found before the element's graph is built, because it decides whether the graph
                // comes from the compact structure or from the entity's activity set.
                Optional<ICompactRecipeEntityTreeNode> stepCompactEntity =
                        determineCompactChildEntity(parentRecipeElement, parentCompactEntity, entityName);

                controlRecipeStructureModel.attachChildRecipeElementToStep(recipeElement, step, parentRecipeElement);

                // The graph must be built before the recursive call, since the recursion reads
                // this element's regular steps to find its children.
                createSFCGraphForElement(recipeElement, stepCompactEntity, childEntity);
                // Passing the step's compact node down means the next level resolves compact
                // children by name from that node.
                createSubStructure(recipeElement, childEntity, stepCompactEntity);
            }
        }

        /**
         * Three cases. If the parent has a compact node, the child is taken from it by name. If no
         * parent node exists but a compact master recipe is loaded, only a recipe-level parent is
         * allowed, and its step name must equal the compact root's name. Otherwise the result is
         * empty. For example, the root call passes an empty parent node and a recipe-level root,
         * so the compact root entity is returned when its name matches the step.
         */
        private Optional<ICompactRecipeEntityTreeNode> determineCompactChildEntity(IRecipeElement parentRecipeElement,
                                                                                   Optional<ICompactRecipeEntityTreeNode> parentCompactEntity,
                                                                                   String childEntityName) {
            if (parentCompactEntity.isPresent()) {
                ICompactRecipeEntityTreeNode childEntity = parentCompactEntity.get().getChildByName(childEntityName);
                return Optional.of(childEntity);
            }
            if (compactMasterRecipe.isPresent()) {
                // Below the recipe level a compact parent node always exists once the root has
                // been matched, so reaching this check at a lower level means the tree and the
                // compact structure are out of step.
                if (parentRecipeElement.getLevel() == HierarchyLevel.RECIPE) {
                    ICompactS88Structure compactStructure = compactMasterRecipe.get();
                    ICompactRecipeEntityTreeNode rootEntity = compactStructure.getRootEntity();
                    if (Objects.equals(rootEntity.getName(), childEntityName)) {
                        return Optional.of(rootEntity);
                    }
                    // A name mismatch between the compact root and the recipe's step is treated as
                    // inconsistent data rather than as a reason to fall back to activity sets.
                    throw new MESRuntimeException("Compact root entity " + rootEntity.getName() + " does not match " + childEntityName);
                } else {
                    throw new MESRuntimeException("Compact parent entity is missing for " + parentRecipeElement + " on level " + parentRecipeElement.getLevel().nameCamelCase());
                }
            }
            // Without a compact master recipe, every element's graph comes from its entity's
            // activity set.
            return Optional.empty();
        }

        /**
         * The graph comes from the compact node whenever one is present; the entity's activity set
         * is used only when none was found.
         */
        private void createSFCGraphForElement(IRecipeElement recipeElement,
                                              Optional<ICompactRecipeEntityTreeNode> compactEntity, IRecipeEntity recipeEntity) {
            if (compactEntity.isPresent()) {
                createSFCGraphForElementFromCompactSFCGraph(recipeElement, compactEntity.get());
            } else {
                createSFCGraphForElementFromActivitySetOfEntity(recipeElement, recipeEntity);
            }
        }

        private void createSFCGraphForElementFromCompactSFCGraph(IRecipeElement recipeElement, ICompactRecipeEntityTreeNode compactEntity) {
            RecipeStructureLoaderCompactModel.createGraphModelForElement(recipeElement, compactEntity);
        }

        /**
         * Entities without a workflow get no graph, and neither does a workflow entity whose
         * activity set is null. Such elements have no regular steps, so the recursion ends at
         * them.
         */
        private void createSFCGraphForElementFromActivitySetOfEntity(IRecipeElement recipeElement, IRecipeEntity recipeEntity) {
            if (!(recipeEntity instanceof IRecipeEntityWithWorkFlow)) {
                return;
            }

            ActivitySet activitySet = ((IRecipeEntityWithWorkFlow) recipeEntity).getActivitySet();
            if (activitySet != null) {
                ISFCGraphBuilder builder = recipeElement.getGraphView().getGraphBuilder();
                // The translator writes the activity set's steps and transitions into the view's
                // builder; the rebuild afterwards makes the view show them.
                activitySetTranslator.translateActivitySetToGraphModel(activitySet, builder);
                recipeElement.getGraphView().rebuild();
            }
        }
    }

    /**
     * Deep copy by mutual recursion: copying a graph calls copySubstructure for every element
     * attached to a step, and copySubstructure in turn copies that element's graph.
     */
    private static class RecipeStructureCopier {

        /**
         * Copy source SFC graph model in the SFC graph model of targetElement.
         * This method will make a deep copy of attached IControlRecipeElements, and recursively of the entire
         * attached sub structure model.
         *
         * @param graphModelToCopy SFC graphModel to copy.
         * @param targetElement    targetElement to attach the SFC graph.
         */
        private static void copySFCGraphWithDeepCopyOfRecipeElementsAttachedToSFCSteps(ISFCGraphModel graphModelToCopy,
                                                                                        IControlRecipeElement targetElement) {
            // A null graph ends the recursion for an element that has no graph of its own.
            if (graphModelToCopy == null) {
                return;
            }
            // The value copier is bound to the target element, so every copied child element gets
            // the target as its parent.
            GraphModelCopier.ICellValueCopier valueCopier = createRecursiveValueCopier(targetElement);

            ISFCGraphModel targetSFCGraphModel = targetElement.getGraphModel();
            SFCGraphModelCopier copier = new SFCGraphModelCopier();
            copier.copy(graphModelToCopy, targetSFCGraphModel, valueCopier);
            // The view is rebuilt after the copy so that it shows the copied steps.
            targetElement.getGraphView().rebuild();
        }

        private static GraphModelCopier.ICellValueCopier createRecursiveValueCopier(IControlRecipeElement targetCRElement) {
            // Null and String cell values are returned unchanged. A control recipe element on a
            // copied step is copied recursively, and anything else, including an element on a cell
            // that is not a step, raises MESRuntimeException.
            return (value, originalCell, copiedCell) -> {
                if (value == null || value instanceof String) {
                    // plain values are kept as they are
                    return value;
                } else if (value instanceof IControlRecipeElement && copiedCell instanceof ISFCStep) {
                    // make a copy of the control recipe element attached to the new graph (new element has to be attached to the target element):
                    IControlRecipeElement sourceChildCRElement = (IControlRecipeElement) value;
                    // The copied step in the target graph becomes the step the new child element
                    // is attached to.
                    ISFCStep stepInTargetGraph = (ISFCStep) copiedCell;
                    // recursively copy the element
                    return copySubstructure(sourceChildCRElement, targetCRElement, stepInTargetGraph);
                }
                // Reached for any value type not handled above, which stops the graph copy.
                throw new MESRuntimeException("Don't know how to copy " + value + " of type " + value.getClass());
            };

        }

        /**
         * Depth-first: the child element is copied first, then its whole graph and the elements
         * attached below it are copied into the copy.
         */
        private static IControlRecipeElement copySubstructure(IControlRecipeElement sourceChildCRElement,
                                                              IControlRecipeElement targetParentCRElement,
                                                              ISFCStep stepInGraphOfParentOfCopiedChildElements) {
            // 1. copy the IControlRecipeElement attached to the step:
            IControlRecipeElement copy = sourceChildCRElement.
                    createChildControlRecipeElement(targetParentCRElement, stepInGraphOfParentOfCopiedChildElements);
            // 2. recursively copy the child elements:
            copySFCGraphWithDeepCopyOfRecipeElementsAttachedToSFCSteps(sourceChildCRElement.getGraphModel(), copy);
            // The copy is returned so that the graph copier stores it as the value of the copied
            // step.
            return copy;
        }
    }

}
