package com.talvaria.mes.apps.recipeeditor.impl.hierarchy;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IPersistentMessagesPool;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureCategory;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureStatus;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureEditMode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.exception.CBBInsertException;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.exception.CBBMergeException;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.RecipeElementPath;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper.RecipeStructureDump;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc.MFCStructure;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.modelview.RecipeElementGraphViewConfigurator;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.RecipeStructureReferenceTable;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IGraphView;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.sfc.ISFCGraphView;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.swing.event.UndoableEditListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of a recipe-structure, i.e. an implementation of a subtree of a model, which can be managed by the recipe editor (most
 * prominently on the root level a master-recipe/workflow, a control-recipe or a building block.)
 */
public abstract class RecipeStructureModel implements IRecipeStructureModelImpl {
  /** Logger */
  private static final Log LOGGER = LogFactory.getLog(RecipeStructureModel.class);

  /**
   * the structure type, which cannot be changed anymore after creation -> final
   */
  private final RecipeStructureType structureType;

  /**
   * flag to indicate validity
   */
  private boolean isValid;

  /**
   * edit mode, dependent on the root entity and {@link #forceReadOnly}
   */
  private RecipeStructureEditMode editMode;

  /**
   * if set, the edit mode is always read-only
   */
  private boolean forceReadOnly = false;

  /**
   * view used to show the structure itself
   */
  private ISFCGraphView viewOnRootElement;

  /**
   * the single step in {@link #viewOnRootElement}, to which the root element of this structure is attached
   */
  private ISFCStep rootStep;

  /**
   * class to deal with structure updates and their events
   */
  private final RecipeStructureUpdateSupport updateSupport = new RecipeStructureUpdateSupport(this);

  /**
   * structural informations about the machine flow components (processcell, unit, equipment) allocated for the recipe-materials and
   * machine-tree-materials of this recipe-structure. This structure can contain information of several materials that occur in this
   * recipe-structure.
   */
  private IMFCStructure mfcStructure;

  /**
   * storage for messages to show to the user in the sfc-editor gui
   */
  private IPersistentMessagesPool persistentMessagesPool;

  /**
   * Created in the constructor, then cleared and set to null by destruct.
   */
  private RecipeStructureReferenceTable referenceTable;

  /**
   * Construct a recipe-structure for the given root-element. A new view is constructed for the given element-structure
   * 
   * @param rootElement
   *          the root-element of the element-structure
   * @param theStructureType
   *          type of the structure-part
   */
  protected RecipeStructureModel(IRecipeElement rootElement, RecipeStructureType theStructureType) {
    // Field order in the constructor is required. structureType is read by initViewOnRootElement,
    // and editMode is read by initEditModeOfViewOnRootElement. The root element must be attached
    // to rootStep before the last step, because getRootLevel reads it back from the step.
    this.structureType = theStructureType;

    IParameterizableEntity rootEntity = getEntityOfElement(rootElement);
    this.editMode = RecipeStructureUpdateSupport.determineEditMode(rootEntity);

    HierarchyLevel levelOfContainedElements = rootElement.getLevel();
    this.initViewOnRootElement(levelOfContainedElements, rootEntity.getName());

    if (HierarchyLevelAndStructureTypeTraits.hasMFCStructure(theStructureType, levelOfContainedElements)) {
      // mfcStructure stays null unless the structure type and root level call for one, so
      // getMFCStructure may return null.
      this.mfcStructure = new MFCStructure(this);
    }
    // Set to null by destruct, so it is only available on a live model.
    this.persistentMessagesPool = new PersistentMessagesPool();

    this.referenceTable = new RecipeStructureReferenceTable(this);

    // The update support is hooked to this model before the root element is attached to the step.
    // The attachment below goes through the update support.
    this.updateSupport.attachToRecipeStructureModel();

    // attach to rootElement to rootStep
    this.updateSupport.attachRecipeElementToStep(rootElement, this.rootStep, this.viewOnRootElement);

    // initialize edit mode of view
    this.initEditModeOfViewOnRootElement();
  }

  /**
   * creates the topology and view for this structure
   */
  private void initViewOnRootElement(HierarchyLevel levelOfContainedElements, String stepNameOfRoot) {
    this.viewOnRootElement = ObjectFactory.getInstance().createObject(ISFCGraphView.class);
    RecipeElementGraphViewConfigurator.configureGraphViewOfElement(this.viewOnRootElement, this.structureType, levelOfContainedElements);

    ISFCGraphBuilder graphBuilder = this.viewOnRootElement.getGraphBuilder();
    // The modification is closed in finally, so a failure while creating or naming the step does
    // not leave the builder inside an open modification.
    graphBuilder.beginModification();
    try {
      // The root step is created without a predecessor or successor, so it is the only step in
      // this view.
      this.rootStep = graphBuilder.createRegularStep(null, null);
      graphBuilder.setName(this.rootStep, stepNameOfRoot);
    } finally {
      graphBuilder.endModification();
    }

    // Rebuilt after the modification, so the view shows the single root step.
    this.viewOnRootElement.rebuild();
  }

  final void initEditModeOfViewOnRootElement() {
    // Use read-only for the view on the complete recipe (which is not meaningful to edit)
    IGraphView.GraphEditMode basicEditMode = this.getRootLevel() == HierarchyLevel.RECIPE ? IGraphView.GraphEditMode.READ_ONLY //
        : IGraphView.GraphEditMode.CELL_VALUE_CHANGES_ONLY;

    IGraphView.GraphEditMode theEditMode = this.getEditMode().getMostLiberalGraphEditMode();
    this.viewOnRootElement.setEditMode(IGraphView.GraphEditMode.strictest(basicEditMode, theEditMode));
  }

  /**
   * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel#isNew()
   */
  @Override
  public boolean isNew() {
    if (this.wasDestructed()) {
      // For currently disposing model, return false
      return false;
    }

    // After destruct the view is gone, so getRootEntity could not be reached. That is why the
    // check above comes first.
    return this.getRootEntity().isNew();
  }

  /**
   * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel#getKey()
   */
  @Override
  public long getKey() {
    return getRootEntity().getKey();
  }

  @Override
  public RecipeStructureEditMode getEditMode() {
    return this.editMode;
  }

  @Override
  public boolean isReadOnly() {
    return getEditMode() == RecipeStructureEditMode.READ_ONLY;
  }

  /**
   * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel#setForceReadOnly(boolean)
   */
  @Override
  public void setForceReadOnly(boolean force) {
    this.forceReadOnly = force;
    // Takes effect immediately, including view edit modes and change events.
    this.refreshEditModes();
  }

  @Override
  public void refreshEditModes() {
    // update edit mode, only fire events, if something changed
    RecipeStructureEditMode oldEditMode = this.editMode;
    // Captured before editMode is replaced, so the readOnly event below carries the previous
    // value.
    boolean wasReadOnly = this.isReadOnly();

    // if read-only mode is forced, the edit mode may not be changed anymore.
    if (this.forceReadOnly) {
      this.editMode = RecipeStructureEditMode.READ_ONLY;
    } else {
      this.editMode = RecipeStructureUpdateSupport.determineEditMode(this.getRootEntity());
    }

    // Views and listeners are only touched when the mode actually changes. Every element's graph
    // view is updated too, not just the view on the root.
    if (this.editMode != oldEditMode) {
      this.initEditModeOfViewOnRootElement();
      // Elements are cast to RecipeElement, the same requirement as getEntityOfElement.
      for (IRecipeElement element : getAllElements()) {
        ((RecipeElement) element).setEditModeOfGraphView();
      }
      this.updateSupport.fireStructurePropertyChanged("editMode", oldEditMode, this.editMode);
      // Fired together with the editMode event. When the mode moves between two non-read-only
      // modes, old and new values here are equal.
      this.updateSupport.fireStructurePropertyChanged("readOnly", wasReadOnly, this.isReadOnly());
    }
  }

  @Override
  public String getName() {
    return getRootElement().getName();
  }

  @Override
  public void setValid(boolean isValid) {
    boolean oldIsValid = this.isValid;
    this.isValid = isValid;
    // The old value is passed along with the new one. It is fired even when the flag does not
    // change.
    this.updateSupport.fireStructurePropertyChanged("valid", oldIsValid, isValid);
  }

  @Override
  public boolean isValid() {
    return isValid;
  }

  @Override
  public final RecipeStructureType getStructureType() {
    return structureType;
  }

  @Override
  public IRecipeStructureCategory getStructureCategory() {
    return RecipeStructureCategory.create(this.getStructureType(), this.getRootLevel());
  }

  @Override
  public final boolean isRecipeMasterForOrderCreation() {
    // Orders can be created from master recipes and workflows only.
    return this.isMasterRecipe() || this.isWorkflow();
  }

  @Override
  public final boolean isMasterRecipe() {
    return this.getStructureType() == RecipeStructureType.MASTER_RECIPE;
  }

  @Override
  public final boolean isWorkflow() {
    return this.getStructureType() == RecipeStructureType.WORKFLOW;
  }

  @Override
  public final boolean isControlRecipe() {
    return this.getStructureType() == RecipeStructureType.CONTROL_RECIPE;
  }

  @Override
  public final boolean isBuildingBlock() {
    return this.getStructureType() == RecipeStructureType.BUILDING_BLOCK;
  }

  @Override
  public IRecipeStructureStatus getStatus() {
    return RecipeStructureStatus.createStatus(this);
  }

  @Override
  public final HierarchyLevel getRootLevel() {
    return getRootElement().getLevel();
  }

  @Override
  public final IRecipeElement getRootElement() {
    // The root element is not held in a field. It is the value attached to rootStep in the view
    // model, so it changes whenever a different element is attached to that step. It is
    // unavailable after destruct, because the view is null by then.
    return (IRecipeElement) this.viewOnRootElement.getModel().getValue(this.rootStep);
  }

  /**
   * @return the entity of the root
   */
  protected IParameterizableEntity getRootEntity() {
    return getEntityOfElement(getRootElement());
  }

  /**
   * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel#getRootStep()
   */
  @Override
  public ISFCStep getRootStep() {
    return rootStep;
  }

  /**
   * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer#getGraphView()
   */
  @Override
  public ISFCGraphView getGraphView() {
    return this.viewOnRootElement;
  }

  @Override
  public IRecipeElementContainer.GraphViewType getGraphViewType() {
    return IRecipeElementContainer.GraphViewType.TOP_COMPONENT_VIEW;
  }

  /**
   * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer#isDeleted()
   */
  @Override
  public boolean isDeleted() {
    return this.wasDestructed();
  }

  /**
   * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer#getAllElements()
   */
  @Override
  public List<IRecipeElement> getAllElements() {
    return this.getRootElement().getDescendants(true);
  }

  @Override
  public List<IRecipeElement> getAllElements(HierarchyLevel levelOfElementsToReturn) {
    return this.getRootElement().getDescendants(levelOfElementsToReturn);
  }

  /**
   * Follow the given path ({@link RecipeElementPath}) starting from the root of this recipe-structure.
   * 
   * @param pathOfNames
   *          the path of names to follow
   * @return the last element on the path
   */
  public IRecipeElement getElementByPath(List<String> pathOfNames) {
    RecipeElementPath path = new RecipeElementPath(pathOfNames);
    return path.followFrom(this.getRootElement());
  }

  /**
   * Follow the given path ({@link RecipeElementPath}) starting from the root of this recipe-structure.
   * 
   * @param pathOfNames
   *          the path of names to follow
   * @return the last element on the path
   */
  public IRecipeElement getElementByPath(String... pathOfNames) {
    RecipeElementPath path = new RecipeElementPath(pathOfNames);
    return path.followFrom(this.getRootElement());
  }

  /**
   * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel#getPathFromRoot(IRecipeElement)
   */
  @Override
  public List<IRecipeElement> getPathFromRoot(final IRecipeElement elementToLocate) {
    // Returns null for a null element or an element of another model. Otherwise the list starts at
    // the root and ends with the element itself. Example: R > A > B gives [R, A, B] for B.
    if (elementToLocate == null) {
      return null;
    }
    if (!ObjectUtilsEx.isSame(elementToLocate.getRecipeStructureModel(), this)) {
      return null; // not within tree of this model
    }

    final List<IRecipeElement> result = new ArrayList<>();

    IRecipeElement current = elementToLocate;
    while (current != null) {
      result.add(0, current);
      current = current.getParent();
    }

    return result;
  }

  /**
   * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel#getPath(
   *        IRecipeElement, IRecipeElement, boolean, boolean)
   */
  @Override
  public List<IRecipeElement> getPath(final IRecipeElement from, final IRecipeElement to, final boolean includeFrom,
      final boolean includeTo) {
    // Walks upward from 'to' until 'from' is met. It returns null if 'from' is not on the parent
    // chain of 'to'. The list is ordered from the top down. Example: R > A > B, with from = R, to
    // = B, includeFrom = false, includeTo = true, gives [A, B]. When from and to are the same
    // element, it is included only if both flags are set.
    final List<IRecipeElement> result = new ArrayList<>();

    IRecipeElement current = to;
    while (current != null) {
      boolean isFrom = ObjectUtilsEx.isSame(current, from);
      boolean isTo = ObjectUtilsEx.isSame(current, to);

      if ((!isFrom || includeFrom) && (!isTo || includeTo)) {
        result.add(0, current);
      }

      if (isFrom) {
        break; // quit at from
      }
      current = current.getParent();
    }

    if (current == null) {
      return null; // not found!
    }

    return result;
  }

  public IRecipeElement getLowestCommonAncestor(Collection<IRecipeElement> recipeElements) {
    // Returns null for an empty collection. For a single element, it returns that element without
    // any climbing.
    if (recipeElements.isEmpty()) {
      return null;
    }

    if (recipeElements.size() == 1) {
      // contains only one element, return this element itself
      return CollectionUtility.getFirstElement(recipeElements);
    }

    // find highest level of elements
    HierarchyLevel level = null;
    for (IRecipeElement element : recipeElements) {
      // Picks the highest level among the elements as HierarchyLevel.max defines it. The first
      // call starts from null.
      level = HierarchyLevel.max(level, element.getLevel());
    }

    // Each element is first lifted to its ancestor on the chosen level, so that all climbing below
    // starts from a common level.
    Set<IRecipeElement> ancestors = new HashSet<>();
    // get level-ancestor of each element
    for (IRecipeElement element : recipeElements) {
      ancestors.add(element.getAncestorOnLevel(level));
    }

    // All candidates start on the same level, so they climb in lockstep. The first level where
    // they collapse into one element is the lowest common ancestor. The set also drops duplicates.
    // Example: B1 and B2 under A, and C under R (A also under R). These give {A, R} after one
    // climb and {R} after the next.
    while (ancestors.size() > 1) {
      Set<IRecipeElement> newAncestors = new HashSet<>();
      // get parent of each element
      for (IRecipeElement element : ancestors) {
        newAncestors.add(element.getParent());
      }
      ancestors = newAncestors;
    }

    return CollectionUtility.getFirstElement(ancestors);
  }

  /***************************************************************************
   * Management of tree and graph structure
   ***************************************************************************/

  @Override
  public ISFCStep createInitialSFCGraph(IRecipeElement rootElementOfThisStructure, boolean addRegularStep, String nameOfRegularStep) {
    // Static delegation; this model's own state is not used.
    return RecipeStructureUpdateSupport.createInitialSFCGraph(rootElementOfThisStructure, addRegularStep, nameOfRegularStep);
  }

  /**
   * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel#makeNullStep(
   *        com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup,
   *        com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer)
   */
  @Override
  public ISFCStep makeNullStep(ISFCStepOrGroup substitutedStepOrGroup, IRecipeElementContainer container) {
    return this.updateSupport.makeNullStep(substitutedStepOrGroup, container);
  }

  public void attachChildRecipeElementToStep(final IRecipeElement newChildElement, final ISFCStep step, final IRecipeElement parentElement) {
    updateSupport.attachChildRecipeElementToStep(newChildElement, step, parentElement);
  }

  /**
   * Creates a white-box element for the given step (e.g. header-phase). This element belongs to the recipe-structure this method is called
   * on. The caller itself is responsible for filling the element with the white box structure.
   * 
   * @param substitutedStep
   *          existing initial dummy-step that should be substituted by the white box step
   * @param parentOfStep
   *          the parent, where the substituted step resides within the structure
   * @return IRecipeElement the created white box element
   */
  @Override
  public IRecipeElement createWhiteBoxElementForStep(ISFCStep substitutedStep, IRecipeElementContainer parentOfStep) {
    return this.updateSupport.createWhiteBoxElementForStep(substitutedStep, parentOfStep);
  }

  /**
   * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel#insertBuildingBlockAtStepOrGroup
   *        (com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup,
   *        com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer,
   *        com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel)
   */
  @Override
  public Pair<ISFCStep, Optional<IRecipeElement>> insertBuildingBlockAtStepOrGroup(final ISFCStepOrGroup substitutedStepOrGroup,
      final IRecipeElementContainer parentOfGroup, final IRecipeStructureModel bbToInsert) throws CBBInsertException {
    return this.updateSupport.insertBuildingBlockAtStepOrGroup(substitutedStepOrGroup, parentOfGroup, bbToInsert);
  }

  public Optional<IRecipeElementGroup> insertBuildingBlockAsGroupAtStepOrGroup(final ISFCStepOrGroup substitutedStepOrGroup,
      final IRecipeElementContainer parentOfGroup, final IRecipeStructureModel bbToInsert) throws CBBInsertException {
    return this.updateSupport.insertBuildingBlockAsGroupAtStepOrGroupWithAutoDissolve(substitutedStepOrGroup, parentOfGroup, bbToInsert);
  }

  @Override
  public IRecipeElementGroup insertBuildingBlockAsGroupAtStepOrGroupWithoutAutoDissolve(final ISFCStepOrGroup substitutedStepOrGroup,
      final IRecipeElementContainer parentOfGroup, final IRecipeStructureModel bbToInsert) throws CBBInsertException {
    return this.updateSupport.insertBuildingBlockAsGroupAtStepOrGroupWithoutAutoDissolve(substitutedStepOrGroup, parentOfGroup, bbToInsert);
  }

  /**
   * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel#mergeBuildingBlockAtStep
   *        (com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep,
   *        com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer,
   *        com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel)
   */
  @Override
  public Pair<ISFCStep, Optional<IRecipeElement>> mergeBuildingBlockAtStep(final ISFCStep substitutedStep,
      final IRecipeElementContainer parentOfStep, final IRecipeStructureModel bbToMerge)
      throws CBBInsertException, CBBMergeException {
    return this.updateSupport.mergeBuildingBlockAtStep(substitutedStep, parentOfStep, bbToMerge);
  }

  /**
   * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel#mergeBuildingBlockAsGroupAtGroup
   *        (com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup,
   *        com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer,
   *        com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel)
   */
  @Override
  public Optional<IRecipeElementGroup> mergeBuildingBlockAsGroupAtGroup(final ISFCGroup substitutedGroup,
      final IRecipeElementContainer parentOfGroup, final IRecipeStructureModel bbToMerge)
      throws CBBInsertException, CBBMergeException {
    return this.updateSupport.mergeBuildingBlockAsGroupAtGroupWithAutoDissolve(substitutedGroup, parentOfGroup, bbToMerge);
  }

  @Override
  public IRecipeElementGroup mergeBuildingBlockAsGroupAtGroupWithoutAutoDissolve(final ISFCGroup substitutedGroup,
      final IRecipeElementContainer parentOfGroup, final IRecipeStructureModel bbToMerge)
      throws CBBInsertException, CBBMergeException {
    return this.updateSupport.mergeBuildingBlockAsGroupAtGroupWithoutAutoDissolve(substitutedGroup, parentOfGroup, bbToMerge);
  }

  /**
   * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel#createPhaseElementForStepOrGroup
   *        (com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup,
   *        com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer,
   *        com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib)
   */
  @Override
  public IRecipeElement createPhaseElementForStepOrGroup(ISFCStepOrGroup stepOrGroup, IRecipeElementContainer parentOfGroup, IMESPhaseLib ph) {
    return this.updateSupport.createPhaseElementForStepOrGroup(stepOrGroup, parentOfGroup, ph);
  }

  /**
   * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel#mergeSystemPhaseAtStep
   *        (com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep,
   *        com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer,
   *        com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib)
   */
  @Override
  public IRecipeElement mergeSystemPhaseAtStep(final ISFCStep step, final IRecipeElementContainer parentOfGroup, final IMESPhaseLib ph)
      throws CBBInsertException, CBBMergeException {
    return this.updateSupport.mergeSystemPhaseAtStep(step, parentOfGroup, ph);
  }

  public void removeRecipeElement(final IRecipeElement recipeElement) {
    this.updateSupport.removeRecipeElement(recipeElement);
  }

  /** {@inheritDoc} */
  @Override
  public IRecipeStructureModel copySubstructure(IRecipeElement rootElement, boolean forPersistentCBB) {
    return this.updateSupport.copySubstructure(rootElement, forPersistentCBB);
  }

  /**
   * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel#copySubstructure(
   *        com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer, java.util.Collection)
   */
  @Override
  public IRecipeStructureModel copySubstructure(IRecipeElementContainer parentOfSelectedElements,
      Collection<? extends ISFCElement> isfcElements) {
    return this.updateSupport.copySubstructure(parentOfSelectedElements, isfcElements);
  }

  /***************************************************************************
   * overwritten getter (delegates to root-element)
   ***************************************************************************/

  @Override
  public void setName(final String name) {
    // rename root element
    getRootElement().setName(name);
  }

  /**
   * Renames the given element; the root element is renamed directly, any other element via its step in the parent's graph.
   */
  public void renameRecipeElement(final IRecipeElement recipeElement, final String name) {
    if (recipeElement.isRootElement()) {
      // rename root element
      this.setName(name);
    } else {
      // A non-root element is renamed through the "valueName" attribute of its step in the
      // parent's graph. The root has no such step and is renamed directly.
      recipeElement.getParent().getGraphView().getGraphBuilder().setAttribute(recipeElement.getStepInParent(), "valueName", name);
    }
  }

  /***************************************************************************
   * Getters + Setters
   ***************************************************************************/

  @Override
  public IMFCStructure getMFCStructure() {
    return mfcStructure;
  }

  @Override
  public RecipeStructureReferenceTable getReferenceTable() {
    return referenceTable;
  }

  /**
   * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel#addRecipeStructureChangeListener(
   *        com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureChangeListener)
   */
  @Override
  public void addRecipeStructureChangeListener(final IRecipeStructureChangeListener listener) {
    this.updateSupport.addRecipeStructureChangeListener(listener);
  }

  /**
   * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel#removeRecipeStructureChangeListener(
   *        com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureChangeListener)
   */
  @Override
  public void removeRecipeStructureChangeListener(final IRecipeStructureChangeListener listener) {
    this.updateSupport.removeRecipeStructureChangeListener(listener);
  }

  /**
   * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel#addUndoableEditListener(
   *        javax.swing.event.UndoableEditListener)
   */
  @Override
  public void addUndoableEditListener(final UndoableEditListener listener) {
    this.updateSupport.addUndoableEditListener(listener);
  }

  /**
   * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel#removeUndoableEditListener
   *        (javax.swing.event.UndoableEditListener)
   */
  @Override
  public void removeUndoableEditListener(final UndoableEditListener listener) {
    this.updateSupport.removeUndoableEditListener(listener);
  }

  /**
   * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel#beginComplexUpdate()
   */
  @Override
  public void beginComplexUpdate() {
    this.updateSupport.beginComplexUpdate();
  }

  /**
   * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel#endComplexUpdate()
   */
  @Override
  public void endComplexUpdate() {
    this.updateSupport.endComplexUpdate();
  }

  @Override
  public void beginSuppressingUndoableEditEvents() {
    this.updateSupport.beginSuppressingUndoableEditEvents();
  }

  @Override
  public void endSuppressingUndoableEditEvents() {
    this.updateSupport.endSuppressingUndoableEditEvents();
  }

  @Override
  public boolean isSuppressingUndoableEditEvents() {
    return this.updateSupport.isSuppressingUndoableEditEvents();
  }

  /***************************************************************************
   * methods to implement IRecipeElementContainer interface: we act the same as the root element of our subtree.
   ***************************************************************************/

  /** {@inheritDoc} */
  @Override
  public List<IRecipeElement> getChildren() {
    // As a container, the model has exactly one child, the root element.
    return Collections.singletonList(getRootElement());
  }

  /** {@inheritDoc} */
  @Override
  public IRecipeElement getChildElementByName(final String name) {
    final IRecipeElement rootElement = getRootElement();
    // Only the root element can match. Any other name gives null.
    if (rootElement.getName().equals(name)) {
      return rootElement;
    }
    return null;
  }

  @Override
  public final IRecipeElementContainer getContainer() {
    // evaluates to null, as for the root-element
    return null;
  }

  @Override
  public final ISFCStep getStepInParent() {
    // the model has no parent
    return null;
  }

  /**
   * @return all contained elements
   */
  public final List<IRecipeElement> getDescendants() {
    return getAllElements(); // return all contained items
  }

  /** {@inheritDoc} */
  @Override
  public final List<ISFCStep> getRegularSteps() {
    // The view on the root holds exactly one regular step.
    return Collections.singletonList(this.rootStep);
  }

  /** {@inheritDoc} */
  @Override
  public IRecipeElement getAttachedRecipeElement(final ISFCStep step) {
    if (ObjectUtilsEx.isSame(step, this.rootStep)) {
      return this.getRootElement();
    }
    return null;
  }

  /** {@inheritDoc} */
  @Override
  public boolean isNullStep(final ISFCStep step) {
    // Only the root step is accepted here. Any other step throws. The answer depends on whether
    // the whole structure is still a dummy structure.
    if (!ObjectUtilsEx.isSame(step, this.rootStep)) {
      throw new MESRuntimeException("step must be root step");
    }
    return RecipeStructureUpdateSupport.isDummyStructure(this);
  }

  /** {@inheritDoc} */
  @Override
  public IRecipeElementGroup getAttachedRecipeElementGroup(final ISFCGroup group) {
    // This view never holds groups, so every call throws.
    throw new MESRuntimeException("the component view of a recipe structure model does not contain groups!");
  }

  @Override
  public final HierarchyLevel getLevelOfContainedElements() {
    return getRootLevel();
  }

  /** {@inheritDoc} */
  @Override
  public IRecipeElementContainer getAncestorContainerWithStepsOnLevel(final HierarchyLevel level) {
    // The model has no parent, so no search goes further up. It either matches the level itself or
    // gives null.
    if (this.getLevelOfContainedElements() == level) {
      return this;
    }

    return null;
  }

  /** {@inheritDoc} */
  @Override
  public boolean isAncestorOf(final IRecipeElementContainer possibleDescendant) {
    // Returns true for any argument. No check is made on the container passed in.
    return true;
  }

  /** {@inheritDoc} */
  @Override
  public boolean isDescendantOf(final IRecipeElementContainer possibleAncestor) {
    // The model is a descendant only of itself.
    return ObjectUtilsEx.isSame(possibleAncestor, this);
  }

  /** {@inheritDoc} */
  @Override
  public List<IRecipeElement> getPathFromRoot() {
    // Empty, because the model sits above the root element.
    return Collections.emptyList();
  }

  /** {@inheritDoc} */
  @Override
  public final IRecipeStructureModel getRecipeStructureModel() {
    // same as root element in this subtree
    return this;
  }

  /**
   * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel#dump(java.lang.String)
   */
  @Override
  public String dump(final String title) {
    return RecipeStructureDump.dump(this, title);
  }

  /***************************************************************************
   * disposing
   ***************************************************************************/

  /**
   * @see com.talvaria.mes.commons.base.ifc.utility.IDestructible#destruct()
   */
  @Override
  public void destruct() {
    // The order of these steps matters. Force read-only first, so nothing edits the model while it
    // is torn down. Then refresh the root entity and destruct the elements while the view still
    // exists, because both reach the root element through the view model. Only after that, clear
    // and drop the view and the root step. The flag is set directly rather than through
    // setForceReadOnly, so no edit-mode events are fired during disposal.
    if (!wasDestructed()) {
      // mark as read-only, to avoid modifications to be done on the destructed model
      LOGGER.trace("disposing ... '" + this.getName() + "'.");
      this.forceReadOnly = true;

      IParameterizableEntity rootEntity = this.getRootEntity();
      // Only unsaved changes of an entity that still exists are discarded. A deleted entity is
      // left as it is.
      if (rootEntity.isChanged() && !rootEntity.isDeleted()) {
        // discard temporary changes of the root entity that were not saved
        rootEntity.refresh();
      }

      // Update support is torn down before the elements, while they are still attached.
      this.updateSupport.destruct();

      for (IRecipeElement element : this.getAllElements()) {
        ((IDestructible) element).destruct();
      }

      this.mfcStructure = null;
      this.persistentMessagesPool = null;
      // The view model is cleared only after the elements are destructed, because getAllElements
      // reaches them through it.
      this.viewOnRootElement.getModel().clear();
      this.viewOnRootElement = null;
      this.rootStep = null;
      // The table is cleared before the reference is dropped.
      this.referenceTable.clear();
      this.referenceTable = null;
    }
  }

  /**
   * @return whether this model was already destructed
   */
  public boolean wasDestructed() {
    // The root step doubles as the "destructed" marker. It is nulled near the end of destruct, so
    // this still returns false while destruct is running. Any getter that goes through the view
    // (getRootElement, getName, getRootEntity) must not be reached once this returns true.
    return this.rootStep == null;
  }

  @Override
  public String toString() {
    // Safe to call on a destructed model. Otherwise it gives the name, with the revision in
    // brackets when there is one. Example: name "Mix" and revision "2" give "Mix[2]".
    if (this.wasDestructed()) {
      return "DESTRUCTED";
    }
    final String rev = this.getRevision();
    final String str;
    if (rev != null) {
      str = String.format("%s[%s]", this.getName(), rev);
    } else {
      str = String.format("%s", this.getName());
    }

    return str;
  }

  /** create the recipe element for the given recipe-model-object */
  public static IRecipeElementImpl createRecipeElement(IParameterizableEntity recipeModelObject, IRecipeElement parentElement,
      ISFCStep stepInParentToElement) {
    return RecipeElementFactory.createRecipeElement(recipeModelObject, parentElement, stepInParentToElement);
  }

  /**
   * get the underlying entity of the given element.
   * 
   * @param rootElement
   *          the root-element or any other element
   * @return the entity of this element
   */
  @SuppressWarnings("unchecked")
  static <T extends IParameterizableEntity> T getEntityOfElement(IRecipeElement rootElement) {
    // Every element passed here must be a RecipeElement. Any other implementation fails the cast.
    return (T) ((RecipeElement) rootElement).getEntity();
  }

  @Override
  public IPersistentMessagesPool getPersistentMessagesPool() {
    return persistentMessagesPool;
  }

}
