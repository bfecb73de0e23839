/*
 * Wraps a parameterizable S88 entity as one node of the recipe editor's element hierarchy. It
 * relays the entity's property changes to its own listeners, and it answers tree and permission
 * queries through the SFC graph views of nested elements. The constructor stores the entity, the
 * parent element and the step in the parent's graph. It then builds the parameter support and the
 * output list, creates a graph view unless the element is a black box, and only then listens to
 * the entity. Children are not kept in a field: they are the values attached to regular steps of
 * this element's graph model. The structure model must be set through setRecipeStructureModel
 * before edit-mode or structure-type queries run. After destruct the entity reference is null,
 * which wasDestructed reports.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentRequirementParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParametersOfRecipeElementChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IPrivilegeParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutputsListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureCategory;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureEditMode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.modelview.RecipeElementGraphViewConfigurator;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter.IProcessParameterImpl;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphSortUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCRegularStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IGraphView;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.sfc.ISFCGraphView;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.MESPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.SourceCustomBuildingBlockInfo;
import com.talvaria.mes.services.s88.ifc.SourceGroupInfo;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.library.IMESDynamicParameterConfigClass;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.recipe.IEntityWithWeighAndDispenseFlag;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItem;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter.TYPE;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;
import com.talvaria.mes.services.s88.ifc.recipe.MovementType;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType.ParameterSubType;
import com.talvaria.mes.services.s88.ifc.recipe.RecipeEntityUtility;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.event.UndoableEditListener;

/**
 * Identity-based hierarchy node: equals and hashCode are final and inherited from Object, so two
 * elements over the same entity are still different keys in sets and maps.
 */
public class RecipeElement implements IRecipeElementImpl, IDestructible
{
	/**
	 * Property name fired by replaceEntity, with the previous and the new entity as old and new
	 * values.
	 */
	public static final String PROPERTY_RECIPE_ENTITY = "recipeEntity";

	/**
	 * Entity property names that are dropped instead of forwarded. They are consulted only after
	 * name, revision and parameter changes have been handled, so listing a parameter property here
	 * has no effect.
	 */
	private static final Set<String> RECIPE_ENTITY_PROPERTIES_TO_IGNORE = new HashSet<String>();

	/**
	 * Renames entity properties before forwarding them. Every name in the source custom building
	 * block set becomes "sourceCustomBuildingBlockInfo" and every group name becomes
	 * "sourceGroupInfo", so a listener on one element property hears about any of the underlying
	 * entity fields.
	 */
	private static final Map<String, String> MAP_ENTITY_PROPERTY_NAME_TO_ELEMENT_PROPERTY_NAME = new ArrayMap();

	/**
	 * Null from construction until setRecipeStructureModel is called, and null again after
	 * destruct; getEditModeOfStructure, getStructureType and the complex-update brackets
	 * dereference it.
	 */
	private IRecipeStructureModelImpl recipeStructureModel;
	/**
	 * Non-null from construction until destruct; wasDestructed treats null here as the destroyed
	 * state, and replaceEntity swaps it.
	 */
	private IParameterizableEntity entity;
	/**
	 * Null for black boxes, otherwise created once in the constructor; its model holds the steps
	 * whose attached values are this element's children.
	 */
	private ISFCGraphView graphView;
	/**
	 * Null exactly for the root element, which makes isRootElement and getContainer pick the
	 * structure model.
	 */
	private IRecipeElement parentRecipeElement;
	/**
	 * Step in the container's graph whose value is this element; used to notify that graph of
	 * renames and changes and to decide isDeleted and getParentGroup.
	 */
	private ISFCStep sfcStepInParent;

	/**
	 * Events fired here carry this element as their source, not the wrapped entity.
	 */
	private final PropertyChangeSupport propertyChangeSupport = new MESPropertyChangeSupport(this);
	/**
	 * Kept as one instance so removal finds it: each evaluation of a method reference yields a new
	 * object, so removing a freshly written this::observeRecipeEntityPropertyChangedEvent would
	 * not match the registered listener.
	 */
	private final PropertyChangeListener entityPropertyChangeListener;

	/**
	 * While true, every entity event is dropped before any dispatch; setObjectName raises it
	 * around its own rename.
	 */
	private boolean ignoreAllEntityChangedEvents = false;

	/**
	 * Receives parameter-related entity events first; destruct destroys it and sets it to null.
	 */
	private ParameterSupportForRecipeElement parameterSupport;
	/**
	 * Unmodifiable snapshot built from the entity's descriptors; only synchronizeOutputs replaces
	 * it.
	 */
	private List<IRecipeElementOutput> recipeElementOutputs;


	/**
	 * Fills the two lookup tables once per class load; both are read-only afterwards.
	 */
	static
	{
		RECIPE_ENTITY_PROPERTIES_TO_IGNORE.add("activitySet");
		RECIPE_ENTITY_PROPERTIES_TO_IGNORE.add("routeStepKey");
		RECIPE_ENTITY_PROPERTIES_TO_IGNORE.add("parent");
		RECIPE_ENTITY_PROPERTIES_TO_IGNORE.add("isMasterRecipe");
		RECIPE_ENTITY_PROPERTIES_TO_IGNORE.add("isCustomBB");
		RECIPE_ENTITY_PROPERTIES_TO_IGNORE.add("fkSourceEntity");
		RECIPE_ENTITY_PROPERTIES_TO_IGNORE.add("serializedRep");
		RECIPE_ENTITY_PROPERTIES_TO_IGNORE.add("nameduda_X_baselineName");
		RECIPE_ENTITY_PROPERTIES_TO_IGNORE.add("nameduda_X_baselineRevision");
		RECIPE_ENTITY_PROPERTIES_TO_IGNORE.add("baselineName");
		RECIPE_ENTITY_PROPERTIES_TO_IGNORE.add("baselineRevision");
		RECIPE_ENTITY_PROPERTIES_TO_IGNORE.add("phaseName");
		RECIPE_ENTITY_PROPERTIES_TO_IGNORE.add("operationName");
		RECIPE_ENTITY_PROPERTIES_TO_IGNORE.add("unitProcedureName");
		RECIPE_ENTITY_PROPERTIES_TO_IGNORE.add("procedureName");
		RECIPE_ENTITY_PROPERTIES_TO_IGNORE.add("nameduda_X_isRecipeStructureValid");

		// The property name lists come from RecipeEntityUtility, so the mapping follows whatever
		// names that utility declares.
		RecipeEntityUtility.PROPERTY_NAMES_SOURCE_CBB.forEach(
				propertyName -> MAP_ENTITY_PROPERTY_NAME_TO_ELEMENT_PROPERTY_NAME.put(propertyName, "sourceCustomBuildingBlockInfo"));
		RecipeEntityUtility.PROPERTY_NAMES_GROUP.forEach(
				propertyName -> MAP_ENTITY_PROPERTY_NAME_TO_ELEMENT_PROPERTY_NAME.put(propertyName, "sourceGroupInfo"));
		MAP_ENTITY_PROPERTY_NAME_TO_ELEMENT_PROPERTY_NAME.put("isWeighAndDispense", "isWeighAndDispense");
		MAP_ENTITY_PROPERTY_NAME_TO_ELEMENT_PROPERTY_NAME
				.put("isWeighAndDispense", "isWeighAndDispense");
	}

	/**
	 * Steps run in a fixed order. The entity must be assigned before createGraphView and
	 * determineCurrentOutputsForEntity, since both read it. The listener is installed last, so
	 * entity events reach this element only once its fields are set.
	 */
	protected RecipeElement(final IParameterizableEntity theEntity, final IRecipeElement parent,
			final ISFCStep theSfcStep)
	{
		// A null entity is rejected at once; many getters dereference it without further checks.
		if (theEntity == null)
			throw new IllegalArgumentException("theEntity must not be null");

		entity = theEntity;
		parentRecipeElement = parent;
		sfcStepInParent = theSfcStep;

		// Built before parameterSupport, whose constructor receives this half-built element.
		entityPropertyChangeListener = this::observeRecipeEntityPropertyChangedEvent;
		parameterSupport = new ParameterSupportForRecipeElement(this);
		// Collects the entity's outputs once at construction; later changes need
		// synchronizeOutputs.
		recipeElementOutputs = determineCurrentOutputsForEntity();

		// isBlackBox reads the entity's level and library entity, which is why the entity is
		// assigned above.
		createGraphView();
		installListenersToRecipeEntity();
	}


// ##################################################
// Local operations
// ##################################################

	/**
	 * Here we'll decide whether and
	 * <p>
	 * a) which entity property change events from the entity to pass to the GUI and
	 * b) what shall be the name of the property in that case.
	 */
	private void observeRecipeEntityPropertyChangedEvent(final PropertyChangeEvent e)
	{
		// Dispatch order: the suppression flag, then name and revision, then parameter support,
		// then the ignore list, then forwarding with an optional rename. Moving a check changes
		// which handler wins; for example, a parameter property added to the ignore list would
		// still reach parameterSupport first.
		if (ignoreAllEntityChangedEvents)
			return;

		// Kept in a variable because the forwarding step below may replace it with the mapped
		// element property name.
		String propertyName = e.getPropertyName();

		// check for "name" and "revision" separately
		if ("name".equals(propertyName))
		{
			// Renames are handled separately because the graph cell showing this element must
			// learn the new name as well.
			observeRecipeEntityRenamed(e);
			return;
		}
		else if ("revision".equals(propertyName))
		{
			observeRecipeEntityRevisionChanged(e);
			return;
		}

		// check for parameter change
		if (parameterSupport.observeRecipeEntityPropertyChange(e))
			// property change is a parameter change, don't do anything else
			return;

		// check for other event to ignore
		if (ignoreRecipeEntityPropertyChangedEvent(e))
			return;

		// property change needs to be forwarded to GUI listeners
		if (MAP_ENTITY_PROPERTY_NAME_TO_ELEMENT_PROPERTY_NAME.containsKey(propertyName))
			propertyName = MAP_ENTITY_PROPERTY_NAME_TO_ELEMENT_PROPERTY_NAME.get(propertyName);

		// Indexed events are re-fired as indexed with the same index, e.g. index 2 stays 2, so
		// listeners can still locate the changed list entry.
		if (e instanceof IndexedPropertyChangeEvent)
		{
			final int index = ((IndexedPropertyChangeEvent)e).getIndex();
			propertyChangeSupport.fireIndexedPropertyChange(propertyName, index, e.getOldValue(),
					e.getNewValue());
		}
		else
		{
			// PropertyChangeSupport does not deliver an event whose old and new values are equal
			// and non-null, so such entity events die here.
			propertyChangeSupport.firePropertyChange(propertyName, e.getOldValue(), e.getNewValue());
		}
	}

	/**
	 * Fires "name" on this element and tells the container's graph model that the cell was
	 * renamed.
	 */
	private void observeRecipeEntityRenamed(final PropertyChangeEvent e)
	{
		// Only events whose source is the current entity fire "name" on this element; the graph
		// cell rename below runs whenever this element sits in a parent graph, whatever the
		// source.
		if (e.getSource() == getEntity())
			propertyChangeSupport.firePropertyChange("name", e.getOldValue(), e.getNewValue());

		// we need to inform the node in the graph view about its new name
		if (sfcStepInParent != null)
			this.getContainer().getGraphView().getModel().observeCellRename(sfcStepInParent, (String)e.getOldValue(), (String)e.getNewValue());
	}

	/**
	 * Forwards "revision" only when the event comes from the current entity; otherwise it is
	 * dropped, with no graph update.
	 */
	private void observeRecipeEntityRevisionChanged(final PropertyChangeEvent e)
	{
		if (e.getSource() == getEntity())
			propertyChangeSupport.firePropertyChange(e.getPropertyName(), e.getOldValue(), e.getNewValue());
	}

	// ----------------- determine if property change has to be ignored or not

	private boolean ignoreRecipeEntityPropertyChangedEvent(final PropertyChangeEvent e)
	{
		// Matches either an exact name from the ignore set or any name starting with the
		// case-sensitive prefix "MFC", e.g. "MFCState" is ignored and "mfcState" is not.
		final String propertyName = e.getPropertyName();

		return RECIPE_ENTITY_PROPERTIES_TO_IGNORE.contains(propertyName) || propertyName.startsWith("MFC");
	}


	/**
	 * Black boxes get no graph view, so every graph-based query on them returns empty, null or
	 * nothing.
	 */
	private void createGraphView()
	{
		// isBlackBox depends on the entity's level and library entity, which are fixed for this
		// entity; replaceEntity does not re-run this choice.
		if (isBlackBox())
		{
			graphView = null;
		}
		else
		{
			graphView =
					ObjectFactory.getInstance().createObject(ISFCGraphView.class);
		}
	}

	/**
	 * Registers the single stored listener instance; paired with
	 * uninstallListenersFromRecipeEntity in replaceEntity and destruct.
	 */
	private void installListenersToRecipeEntity()
	{
		entity.addPropertyChangeListener(entityPropertyChangeListener);
	}

	/**
	 * Must run while entity is still non-null, which is why destruct calls it before clearing
	 * fields.
	 */
	private void uninstallListenersFromRecipeEntity()
	{
		entity.removePropertyChangeListener(entityPropertyChangeListener);
	}


// ##################################################
// IRecipeElement implementation
// ##################################################

	@Override
	public String getName()
	{
		// Same value as getDisplayString, so a subclass override of getDisplayString also changes
		// getName, toString and getRecipeElementName.
		return getDisplayString();
	}

	/**
	 * Renames the entity, whose change event then reaches observeRecipeEntityRenamed.
	 */
	@Override
	public void setName(final String newName)
	{
		// Skips the entity call when the name is unchanged, so no rename event is produced for a
		// no-op.
		if (!ObjectUtilsEx.areEqual(getName(), newName))
			entity.setName(newName);
	}

	/**
	 * Same value as getName.
	 */
	public String getObjectName()
	{
		return getName();
	}

	/**
	 * Renames the entity with its events suppressed, then fires "name" on this element with the
	 * previous name. Because the entity's rename event is dropped, observeCellRename on the
	 * container's graph model is not called on this path.
	 */
	public void setObjectName(final String newName)
	{
		final String name = getName();

		// The local copy shadows the field. Restoring it in finally keeps an outer suppression
		// active in nested calls and resets the flag even if setName throws.
		final boolean ignoreAllEntityChangedEvents = this.ignoreAllEntityChangedEvents;
		try
		{
			this.ignoreAllEntityChangedEvents = true;
			setName(newName);
		}
		finally
		{
			this.ignoreAllEntityChangedEvents = ignoreAllEntityChangedEvents;
		}
		// Fired after the flag is restored; equal non-null old and new names produce no event.
		propertyChangeSupport.firePropertyChange("name", name, newName);
	}

	/**
	 * Throws on every call; these elements expose no database key through this method.
	 */
	public long getKey()
	{
		throw new UnsupportedOperationException(
				"recipe elements do not have database keys in general!");
	}

	@Override
	public IRecipeStructureModel getRecipeStructureModel()
	{
		return recipeStructureModel;
	}

	/**
	 * Must be called before configureGraphView or any edit-mode query, since those dereference the
	 * model.
	 */
	void setRecipeStructureModel(final IRecipeStructureModelImpl recipeStructureModel)
	{
		this.recipeStructureModel = recipeStructureModel;
	}

	/**
	 * Does nothing for black boxes. It sets the edit mode first and then lets the configurator
	 * prepare the view for children one level below this element's level.
	 */
	void configureGraphView()
	{
		if (graphView != null)
		{
			setEditModeOfGraphView();

			final HierarchyLevel levelOfChildren = getLevel().getLevelBelow();
			RecipeElementGraphViewConfigurator
					.configureGraphViewOfElement(graphView, getStructureType(), levelOfChildren);
		}
	}

	/**
	 * If this element or a non-root ancestor comes from a read-only custom building block or sits
	 * in a read-only group, the view is READ_ONLY. Otherwise the mode is the stricter of what the
	 * structure type and level allow and what the structure model's edit mode allows.
	 */
	public void setEditModeOfGraphView()
	{
		if (graphView != null)
		{
			final IGraphView.GraphEditMode mode;
			if (hasNonRootAncestorDerivedFromReadOnlyCBBOrBelongingToReadOnlyGroup(true))
			{
				mode = IGraphView.GraphEditMode.READ_ONLY;
			}
			else
			{
				final IGraphView.GraphEditMode structureMode =
						HierarchyLevelAndStructureTypeTraits.getMostLiberalGraphEditMode(
								getStructureType(), getLevel());
				final IGraphView.GraphEditMode elementMode =
						getEditModeOfStructure().getMostLiberalGraphEditMode();
				mode = IGraphView.GraphEditMode.strictest(structureMode, elementMode);
			}

			graphView.setEditMode(mode);
		}
	}

	/**
	 * Do any of the hierarchy levels upward from this element on (but below root level) belongs to a CBB that is r/o or belongs to a group with BBStatus r/o?
	 *
	 * @param includeThisElement
	 * 		if true, also checks if this element's source CBB is r/o.
	 */
	private boolean hasNonRootAncestorDerivedFromReadOnlyCBBOrBelongingToReadOnlyGroup(
			final boolean includeThisElement)
	{
		// Walks parents until it reaches the root, which is never checked. Example with chain R,
		// A, B, C and this being C: with includeThisElement true it tests C, B and A; with false
		// it tests B and A.
		IRecipeElement elementForCheck = this;
		if (!includeThisElement)
		{
			elementForCheck = elementForCheck.getParent();
		}

		while ((elementForCheck != null) && !elementForCheck.isRootElement())
		{
			if (elementForCheck.hasBeenDerivedFromReadOnlyCustomBuildingBlock()
					|| belongsToReadOnlyGroup(elementForCheck))
				return true;

			elementForCheck = elementForCheck.getParent();
		}

		return false;
	}

	/**
	 * Does the given recipeElement belong to a group which BBStatus is read-only?
	 *
	 * @param recipeElement
	 * 		to check. Must not be null.
	 */
	private static boolean belongsToReadOnlyGroup(final IRecipeElement recipeElement)
	{
		// False when the element is in no group, the group has no source info, or the status is
		// not read-only; the argument itself must not be null.
		final IRecipeElementGroup parentGroup = recipeElement.getParentGroup();

		final BuildingBlockStatus status;
		if (parentGroup == null)
		{
			status = null;
		}
		else
		{
			final SourceCustomBuildingBlockInfo sourceInfo = parentGroup.getSourceGroupInfo();
			status = (sourceInfo != null) ? sourceInfo.getBBStatus() : null;
		}

		return (status != null) && status.isReadOnlyStatus();
	}

	/**
	 * Answers READ_ONLY after destruct, so callers need not check wasDestructed themselves.
	 */
	private RecipeStructureEditMode getEditModeOfStructure()
	{
		if (wasDestructed())
		{
			// if this element was already deleted/destructed, it is not editable anymore
			return RecipeStructureEditMode.READ_ONLY;
		}

		// Requires the structure model to be set.
		return getRecipeStructureModel().getEditMode();
	}

	@Override
	public boolean isRootElement()
	{
		// Root status depends only on the parent reference given at construction.
		return getParent() == null;
	}

	@Override
	public IRecipeElement getParent()
	{
		return parentRecipeElement;
	}

	@Override
	public List<IRecipeElement> getPathFromRoot()
	{
		// Path computation is left to the structure model.
		return getRecipeStructureModel().getPathFromRoot(this);
	}

	@Override
	public List<IRecipeElement> getPathFromAncestor(final IRecipeElement ancestor,
			final boolean includeAncestor)
	{
		// The model's path method is asked for the path from the ancestor down to this element,
		// with the last flag set to true.
		return getRecipeStructureModel().getPath(ancestor, this, includeAncestor, true);
	}

	@Override
	public ISFCStep getStepInParent()
	{
		// Null for elements not placed in a parent graph; setStepInParent can change it later.
		return sfcStepInParent;
	}

	void setStepInParent(final ISFCStep step)
	{
		sfcStepInParent = step;
	}

	@Override
	public IRecipeElementContainer getContainer()
	{
		// A root's container is the structure model itself, which lets upward walks over
		// containers end above the root.
		if (isRootElement())
		{
			return getRecipeStructureModel();
		}
		else
		{
			return getParent();
		}
	}

	/**
	 * Builds a new list on each call, in the top-down, left-to-right order of getRegularSteps;
	 * steps with no attached element are skipped. Black boxes yield an empty list.
	 */
	@Override
	public List<IRecipeElement> getChildren()
	{
		final List<IRecipeElement> recipeChildElements = new ArrayList<>();
		for (final ISFCStep regularSteps : getRegularSteps())
		{
			final IRecipeElement child = getAttachedRecipeElement(regularSteps);
			if (child != null)
				recipeChildElements.add(child);
		}

		return recipeChildElements;
	}

	@Override
	public IRecipeElement getChildElementByName(final String name)
	{
		// Looks the step up by name in this element's graph, then returns its attached element or
		// null.
		final ISFCStep regularStep = getRegularStepByName(name);

		return (regularStep != null) ? getAttachedRecipeElement(regularStep) : null;
	}

	@Override
	public List<IRecipeElement> getDescendants(final boolean includeThisElement)
	{
		final List<IRecipeElement> result = new ArrayList<>();
		// Pre-order depth-first: each element comes before its own descendants, and siblings keep
		// getChildren order.
		fetchDescendants(this, result, includeThisElement);

		return result;
	}

	/**
	 * Recursion depth equals the subtree height; children are always added, so only the first call
	 * depends on addCurrentElement.
	 */
	private void fetchDescendants(final IRecipeElement recipeElement,
			final List<IRecipeElement> descendants, final boolean addCurrentElement)
	{
		if (addCurrentElement)
			descendants.add(recipeElement);

		for (final IRecipeElement child : recipeElement.getChildren())
			fetchDescendants(child, descendants, true);
	}

	public List<IRecipeElement> getDescendants()
	{
		return getDescendants(false);
	}

	@Override
	public List<IRecipeElement> getDescendants(final HierarchyLevel level)
	{
		final List<IRecipeElement> result = new ArrayList<>();
		// Unlike getDescendants(boolean), this includes the element itself when it lies on the
		// requested level.
		fetchDescendantsOnLevel(this, level, result);

		return result;
	}

	private void fetchDescendantsOnLevel(final IRecipeElement recipeElement,
			final HierarchyLevel level, final List<IRecipeElement> descendantsOnLevel)
	{
		// check if this entity is on searched level
		if (recipeElement.getLevel() == level)
			descendantsOnLevel.add(recipeElement);

		// if deeper levels below do contain the search level, recursively check children
		final HierarchyLevel levelOfCurrentRecipeElement = recipeElement.getLevel();
		// Children are visited only while the current level is above the target. For example, a
		// search for PHASE does not descend below a phase, and an element already below the target
		// level is not expanded.
		if (levelOfCurrentRecipeElement.isAbove(level))
			for (final IRecipeElement child : recipeElement.getChildren())
				fetchDescendantsOnLevel(child, level, descendantsOnLevel);
	}

	/**
	 * Walks up from the candidate to its ancestor on this element's level and compares by
	 * identity; the walk starts at the candidate, so an element counts as its own ancestor.
	 */
	@Override
	public boolean isAncestorOf(final IRecipeElementContainer possibleDescendant)
	{
		// Top Component View is direct Child of IRecipeStructureModel
		// therefore a entity is always direct child of the structure view
		// (root) but should not be treated as an ancestor of a transition
		// recipe entity
		if (possibleDescendant.getGraphViewType() == GraphViewType.TOP_COMPONENT_VIEW)
			return false;
		// The cast assumes that every container other than the top component view is a recipe
		// element.
		return ObjectUtilsEx
				.isSame(this, ((IRecipeElement)possibleDescendant).getAncestorOnLevel(getLevel()));
	}

	@Override
	public List<IRecipeElement> getAncestors(final boolean includeThisElement)
	{
		// The path from root includes this element, so removing it leaves only the proper
		// ancestors.
		final List<IRecipeElement> result = getPathFromRoot();
		if (!includeThisElement)
			result.remove(this);

		return result;
	}

	@Override
	public IRecipeElement getAncestorOnLevel(final HierarchyLevel levelOfAncestor)
	{
		// The walk starts at this element, so asking for its own level returns this; null if no
		// element up to the root is on that level.
		IRecipeElement currentRecipeElement = this;

		// check one element up in the tree until root is reached
		do
		{
			// check if this recipe entity is on searched level
			if (currentRecipeElement.getLevel() == levelOfAncestor)
				return currentRecipeElement;
			currentRecipeElement = currentRecipeElement.getParent();
		}
		while (currentRecipeElement != null);

		return null;
	}

	@Override
	public IRecipeElementContainer getAncestorContainerWithStepsOnLevel(
			final HierarchyLevel levelOfStepsInContainer)
	{
		// Climbs containers, ending at the structure model, and returns the first one whose
		// contained level matches, possibly this element itself.
		IRecipeElementContainer currentRecipeElementContainer = this;

		// check one element up in the tree until root is reached
		do
		{
			// check if this container only contains recipe elements of the searched level
			if (currentRecipeElementContainer
					.getLevelOfContainedElements() == levelOfStepsInContainer)
				return currentRecipeElementContainer;
			currentRecipeElementContainer = currentRecipeElementContainer.getContainer();
		}
		while (currentRecipeElementContainer != null);

		return null;
	}

	@Override
	public boolean isDescendantOf(final IRecipeElementContainer possibleAncestor)
	{
		// Starts at this element, so isDescendantOf(this) is true; the climb includes the
		// structure model at the top.
		IRecipeElementContainer currentRecipeElementContainer = this;

		// check one element up in the tree until root is reached and check if any parent is possibleAncestor
		do
		{
			if (ObjectUtilsEx.isSame(currentRecipeElementContainer, possibleAncestor))
				return true;
			currentRecipeElementContainer = currentRecipeElementContainer.getContainer();
		}
		while (currentRecipeElementContainer != null);

		return false;
	}

	@Override
	public ISFCGraphView getGraphView()
	{
		return graphView;
	}

	@Override
	public GraphViewType getGraphViewType()
	{
		// Null for black boxes because they have no graph view.
		return (graphView != null) ? GraphViewType.SFC_VIEW : null;
	}

	/**
	 * Recipe Element is deleted if either its container was deleted or its step is no longer part of the
	 * container's graph model.
	 */
	@Override
	public boolean isDeleted()
	{

		// Recursive up the container chain: an element counts as deleted if any container above it
		// was deleted or its own step has left the container's graph model.
		return getContainer().isDeleted() || !getContainer().getGraphView().getModel()
				.contains(getStepInParent());
	}


	@Override
	public ISFCGraphModel getGraphModel()
	{
		return (graphView != null) ? graphView.getModel() : null;
	}

	/**
	 * Names are read from this element's graph model in getRegularSteps order. An empty immutable
	 * list is returned when there are no steps, otherwise an unmodifiable copy.
	 */
	public List<String> getChildNames()
	{
		final List<ISFCStep> regularSteps = getRegularSteps();
		if (regularSteps.isEmpty())
			return Collections.emptyList();

		final List<String> result = new ArrayList<>(regularSteps.size());
		for (final ISFCStep regularStep : regularSteps)
			result.add(getGraphModel().getName(regularStep));

		return Collections.unmodifiableList(result);
	}

	@Override
	public List<ISFCStep> getRegularSteps()
	{
		// Black boxes and elements without a model report no steps instead of failing.
		if (isBlackBox() || (getGraphModel() == null))
			return Collections.emptyList();

		final ISFCGraphModel model = getGraphModel();

		final List<ISFCStep> regularSteps = SFCGraphUtil.getRegularSteps(model);
		// Sorting fixes child order by position in the graph; getChildren and getChildNames rely
		// on this order.
		GraphSortUtil.sortTopDownLeftToRight(regularSteps, model);

		return Collections.unmodifiableList(regularSteps);
	}

	@Override
	public ISFCStep getRegularStepByName(final String name)
	{
		if (isBlackBox() || (getGraphModel() == null))
			return null;

		// Only regular steps match; a transition with the same name is not returned.
		return GraphUtil
				.getVertexByName(getGraphModel(), ISFCRegularStep.class, name);
	}

	@Override
	public ISFCStep getStartStep()
	{
		if (isBlackBox() || (getGraphModel() == null))
			return null;

		return SFCGraphUtil.getStartStep(getGraphModel());
	}

	@Override
	public ISFCStep getEndStep()
	{
		if (isBlackBox() || (getGraphModel() == null))
			return null;

		return SFCGraphUtil.getEndStep(getGraphModel());
	}

	@Override
	public IRecipeElement getAttachedRecipeElement(final ISFCStep step)
	{
		// Requires a graph model; black boxes have none.
		final ISFCReadableGraphModel model =
				(ISFCReadableGraphModel)getGraphModel();

		// The cell value is the attached object; values that are not recipe elements, and null,
		// give null.
		final Object cellObject = model.getValue(step);
		return (cellObject instanceof IRecipeElement) ? (IRecipeElement)cellObject : null;
	}

	@Override
	public boolean isNullStep(final ISFCStep step)
	{
		// A step counts as a null step when no recipe element is attached to it.
		return getAttachedRecipeElement(step) == null;
	}

	@Override
	public List<ISFCTransition> getNamedTransitions()
	{
		// Only transitions that have a name are returned, sorted like the regular steps.
		if (isBlackBox() || (getGraphModel() == null))
			return Collections.emptyList();

		final ISFCGraphModel model = getGraphModel();

		final List<ISFCTransition> namedTransitions =
				GraphUtil.getNamedVertices(model, ISFCTransition.class);
		GraphSortUtil.sortTopDownLeftToRight(namedTransitions, model);

		return Collections.unmodifiableList(namedTransitions);
	}

	@Override
	public RecipeStructureType getStructureType()
	{
		// Null after destruct instead of failing on the cleared model reference.
		if (wasDestructed())
			return null;

		return getRecipeStructureModel().getStructureType();
	}

	@Override
	public IRecipeStructureCategory getStructureCategory()
	{
		if (wasDestructed())
			return null;

		return getRecipeStructureModel().getStructureCategory();
	}

	@Override
	public final HierarchyLevel getLevel()
	{
		// Final because createGraphView and isBlackBox depend on it during construction.
		return entity.getHierarchyLevel();
	}

	@Override
	public HierarchyLevel getLevelOfContainedElements()
	{
		// Example: for an element on a given level, the contained elements are on the level
		// directly below it.
		return getLevel().getLevelBelow();
	}

	@Override
	public final ILibraryEntity getAssignedLibraryEntity()
	{
		// May be null; isBlackBox and synchronizeOutputs handle that case.
		return entity.getEntityDerivedFrom();
	}

	@Override
	public List<IRecipeElementOutput> getOutputs()
	{
		return recipeElementOutputs;
	}

	@Override
	public IRecipeElementOutputsListChange synchronizeOutputs()
	{
		// Rebuilds outputs only for entities whose library entity declares dynamic outputs for
		// derived entities.
		final ILibraryEntity libraryEntity = getAssignedLibraryEntity();

		// ignore if the library entity does not declare dynamic outputs for derived entities
		if (libraryEntity == null || !libraryEntity.haveDerivedEntitiesDynamicOutputs())
			return null;

		final List<IRecipeElementOutput> prevOutputs = recipeElementOutputs;
		recipeElementOutputs = determineCurrentOutputsForEntity();
		// The change object is built from the old and the new unmodifiable lists.
		return RecipeElementOutputsListChange.create(this, prevOutputs, recipeElementOutputs);
	}

	private List<IRecipeElementOutput> determineCurrentOutputsForEntity()
	{
		final List<IRecipeElementOutput> result = new ArrayList<>();

		// Regular descriptors come first and system-specific ones follow, so indices in the list
		// depend on this order.
		for (final IBuildingBlockOutputDescriptor outputDescriptor : entity.getOutputDescriptors())
			result.add(new RecipeElementOutput(this, outputDescriptor));

		for (final IBuildingBlockOutputDescriptor outputDescriptor : entity.getSystemSpecificOutputDescriptors())
			result.add(new RecipeElementOutput(this, outputDescriptor));

		return Collections.unmodifiableList(result);
	}

	public IRecipeElementOutput getOutput(final String name)
	{
		// Linear search returning the first output whose descriptor name equals the argument, or
		// null.
		for (final IRecipeElementOutput output : getOutputs())
		{
			if (output.getDescriptor().getName().equals(name))
				return output;
		}
		return null;
	}

	@Override
	public SourceCustomBuildingBlockInfo getSourceCustomBuildingBlockInfo()
	{
		return entity.getDerivedFromCustomBBInfo();
	}

	@Override
	public SourceGroupInfo getSourceGroupInfo()
	{
		return entity.getSourceGroupInfo();
	}

	@Override
	public IRecipeElementGroup getParentGroup()
	{
		// A root element has no parent graph, so it is never in a group.
		if (getParent() == null) // root recipe element
			return null;

		final ISFCReadableGraphModel model =
				getParent().getGraphView().getGraphBuilder().getModel();

		// The step's parent cell in the parent's graph is cast to a group; null means the step is
		// not inside a group.
		final ISFCGroup parentSFCGroup = (ISFCGroup)model.getParent(sfcStepInParent);
		if (parentSFCGroup == null) // not in a group
			return null;

		final Object cellObject = model.getValue(parentSFCGroup);
		return (IRecipeElementGroup)cellObject;
	}

	@Override
	public IRecipeElementGroup getAttachedRecipeElementGroup(final ISFCGroup sfcGroup)
	{
		// Requires a graph view; the cell value is cast to a group without a type check.
		final ISFCReadableGraphModel model =
				getGraphView().getGraphBuilder().getModel();

		return (IRecipeElementGroup)model.getValue(sfcGroup);
	}

	@Override
	public List<IRecipeElementGroup> getChildGroups()
	{
		final List<IRecipeElementGroup> result = new ArrayList<>();
		// Only top-level groups are listed; nested groups are not included, and groups with no
		// attached element are skipped.
		for (final ISFCGroup sfcGroup : getRootSFCGroups())
		{
			final IRecipeElementGroup group = getAttachedRecipeElementGroup(sfcGroup);
			if (group != null)
				result.add(group);
		}

		return Collections.unmodifiableList(result);
	}

	/**
	 * Use with care, returned groups should not be modified directly.
	 */
	@SuppressWarnings("unchecked")
	private List<ISFCGroup> getRootSFCGroups()
	{
		// Black boxes or missing models give an empty list; otherwise root groups are sorted
		// top-down, left-to-right and wrapped unmodifiable.
		final ISFCGraphModel model = getGraphModel();
		if (isBlackBox() || (model == null))
			return Collections.emptyList();

		final List<ISFCGroup> rootGroups = SFCGraphUtil.getRootGroups(model);
		GraphSortUtil.sortTopDownLeftToRight(rootGroups, model);

		return Collections.unmodifiableList(rootGroups);
	}

	public IRecipeElementGroup getChildGroupByName(final String name)
	{
		// If several groups share the name, any one of them may be returned; null when none
		// matches.
		return getChildGroups().stream()
				.filter(g -> Objects.equals(g.getName(), name))
				.findAny()
				.orElse(null);
	}

	@Override
	public boolean hasBeenDerivedFromReadOnlyCustomBuildingBlock()
	{
		// False when there is no source info or no status; only a read-only status counts.
		final SourceCustomBuildingBlockInfo sourceInfo = getSourceCustomBuildingBlockInfo();
		final BuildingBlockStatus status = (sourceInfo != null) ? sourceInfo.getBBStatus() : null;

		return (status != null) && status.isReadOnlyStatus();
	}

	/**
	 * Checks only this element's own group, not the ancestors.
	 */
	public boolean hasBeenDerivedFromReadOnlyGroup()
	{
		return belongsToReadOnlyGroup(this);
	}

	@Override
	public boolean isDispense()
	{
		// Entities that carry the flag answer directly. A phase without the flag inherits it from
		// its parent, e.g. a phase under a parent whose flag is true reports true. Every other
		// case reports false.
		if (entity instanceof IEntityWithWeighAndDispenseFlag)
		{
			return ((IEntityWithWeighAndDispenseFlag)entity).getIsWeighAndDispense();
		}
		else if ((getLevel() == HierarchyLevel.PHASE) && (getParent() != null))
		{
			return getParent().isDispense();
		}
		else
		{
			// the dispense flag is unsupported for the other levels,
			// so we handle all those elements as dispense flag is false
			return false;
		}
	}

	@Override
	public void setDispense(final boolean flag)
	{
		// Only entities with the flag can store it; a phase that inherits the flag cannot set it
		// here and throws.
		if (entity instanceof IEntityWithWeighAndDispenseFlag)
		{
			((IEntityWithWeighAndDispenseFlag)entity).setIsWeighAndDispense(flag);
		}
		else
		{
			throw new UnsupportedOperationException(
					"Cannot set dispense flag for element on level " + getLevel());
		}
	}

	@Override
	public final boolean isBlackBox()
	{
		// lowest level is black-box
		if (getLevel().isLowestLevel())
			return true;

		// otherwise check if the assigned library entity is a black-box BB
		final ILibraryEntity libraryEntity = getAssignedLibraryEntity();

		// With no library entity the element is treated as white box.
		return (libraryEntity != null) && !libraryEntity.getIsWhiteBoxBB();
	}


	@Override
	public boolean arePropertiesEditable()
	{
		// check structure
		if (!getEditModeOfStructure().isAtLeastAsLiberalAs(RecipeStructureEditMode.EDIT))
			return false;

		// if any ancestor belongs to a CBB/group that is r/o,
		// then our properties are also not editable
		return !hasNonRootAncestorDerivedFromReadOnlyCBBOrBelongingToReadOnlyGroup(false);
	}

	@Override
	public boolean isNameEditable()
	{
		// The root's name is never editable here, whatever the edit mode.
		return !isRootElement() && arePropertiesEditable();
	}

	/**
	 * Needs at least EDIT_RESTRICTED and, unlike arePropertiesEditable, also counts this element's
	 * own read-only source block or group.
	 */
	public boolean areStructuralChangesAllowed()
	{
		// check structure
		if (!getEditModeOfStructure().isAtLeastAsLiberalAs(RecipeStructureEditMode.EDIT_RESTRICTED))
			return false;

		// if this element or any ancestor belongs to a CBB/group that is r/o,
		// then structural changes to our elements are not allowed
		return !hasNonRootAncestorDerivedFromReadOnlyCBBOrBelongingToReadOnlyGroup(true);
	}

	@Override
	public boolean areParametersEditable()
	{
		// Only the structure edit mode matters; read-only blocks or groups up the chain are not
		// checked here.
		return getEditModeOfStructure()
				.isAtLeastAsLiberalAs(RecipeStructureEditMode.EDIT_RESTRICTED);
	}

	@Override
	public boolean areMFCRelevantChangesAllowed()
	{
		// Exact match: EDIT_RESTRICTED or any other mode gives false.
		return getEditModeOfStructure() == RecipeStructureEditMode.EDIT;
	}

	IParameterizableEntity getEntity()
	{
		return entity;
	}

	/**
	 * The listener moves to the new entity before the parameters are rebuilt, so events the new
	 * entity fires during replaceS88Parameters already reach this element. Passing the current
	 * entity is a no-op that fires nothing.
	 */
	void replaceEntity(final IParameterizableEntity newEntity)
	{
		if (newEntity == null)
			throw new IllegalArgumentException("newEntity must not be null");

		if (ObjectUtilsEx.isSame(newEntity, entity))
			// we already reference the desired new entity
			return;

		// remember old entity for PropertyChangeEvent
		final IParameterizableEntity oldEntity = entity;

		uninstallListenersFromRecipeEntity();
		entity = newEntity;
		installListenersToRecipeEntity();

		parameterSupport.replaceS88Parameters();

		propertyChangeSupport.firePropertyChange(PROPERTY_RECIPE_ENTITY, oldEntity, newEntity);
	}


	/**
	 * The parameter queries below delegate unchanged to the parameter support, which owns the
	 * wrapper objects.
	 */
	@Override
	public List<IParameter> getParameters(final ParameterType parameterType)
	{
		return parameterSupport.getParameters(parameterType);
	}

	@Override
	public int getParameterCount(final ParameterType parameterType)
	{
		return parameterSupport.getParameterCount(parameterType);
	}

	@Override
	public int getParameterMaximumCount(final ParameterType parameterType)
	{
		return parameterSupport.getParameterMaximumCount(parameterType);
	}

	@Override
	public List<IParameter> getParameters(final ParameterType parameterType,
			final ParameterSubType parameterSubType)
	{
		return parameterSupport.getParameters(parameterType, parameterSubType);
	}

	@Override
	public int getParameterCount(final ParameterType parameterType,
			final ParameterSubType parameterSubType)
	{
		return parameterSupport.getParameterCount(parameterType, parameterSubType);
	}

	@Override
	public int getParameterMinimumCount(final ParameterType parameterType,
			final ParameterSubType parameterSubType)
	{
		return parameterSupport.getParameterMinimumCount(parameterType, parameterSubType);
	}

	@Override
	public int getParameterMaximumCount(final ParameterType parameterType,
			final ParameterSubType parameterSubType)
	{
		return parameterSupport.getParameterMaximumCount(parameterType, parameterSubType);
	}

	@Override
	public void removeParameter(final IParameter parameter)
	{
		parameterSupport.removeParameter(parameter);
	}

	@Override
	public IParameter copyParameter(final IParameter parameter)
	{
		return parameterSupport.copyParameter(parameter);
	}

	/**
	 * Every canAdd check below first requires editable parameters, then asks the entity.
	 */
	@Override
	public boolean canAddProcessParameter()
	{
		if (!areParametersEditable())
			return false;

		return getEntity().canAddDynamicProcessParameter();
	}

	@Override
	public boolean canAddSystemProcessParameter()
	{
		if (!areParametersEditable())
			return false;

		return getEntity().canAddDynamicSystemProcessParameter();
	}

	@Override
	public boolean canAddProcessParameter(final String groupIdentifier)
	{
		if (!areParametersEditable())
			return false;

		return getEntity().canAddDynamicProcessParameter(groupIdentifier);
	}

	@Override
	public boolean canAddSystemProcessParameter(final String groupIdentifier)
	{
		if (!areParametersEditable())
			return false;

		return getEntity().canAddDynamicSystemProcessParameter(groupIdentifier);
	}

	@Override
	public boolean canAddSystemProcessParameter(final IMESParameterClass parameterClass)
	{
		if (!areParametersEditable())
			return false;

		return getEntity().canAddDynamicSystemProcessParameter(parameterClass);
	}

	public List<IProcessParameter> addProcessParameterBundle(
			final IMESDynamicParameterConfigClass dynamicProcessParamConfig,
			final String groupIdentifier)
	{
		// Passes null as the insert position; where the bundle lands is then up to the entity.
		return addProcessParameterBundle(dynamicProcessParamConfig, groupIdentifier, null);
	}

	@Override
	public List<IProcessParameter> addProcessParameterBundle(
			final IMESDynamicParameterConfigClass dynamicProcessParamConfig,
			final String groupIdentifier, final IProcessParameter insertAfterProcessParameter)
	{
		final IS88ProcessParameterBundle bundle;

		// Brackets the entity call so the resulting parameter list changes are merged; finally
		// runs the end call even if the entity throws, and an exception leaves bundle unassigned
		// and propagates.
		parameterSupport.beginMergingParameterListChanges();
		try
		{
			final IMESProcessParameterInstance insertAfterProcessParamInstance =
					(insertAfterProcessParameter != null) ? insertAfterProcessParameter.getInstance()
							: null;
			bundle = getEntity().addDynamicProcessParameterBundle(dynamicProcessParamConfig,
					groupIdentifier, insertAfterProcessParamInstance);
		}
		finally
		{
			parameterSupport.endMergingParameterListChanges();
		}

		// Maps the new bundle's instances to their wrappers; the raw cast relies on them being
		// process parameters.
		return (List) parameterSupport.getParameters(bundle.getProcessParameters());
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean canRemoveProcessParameterBundle(final IProcessParameter processParameter)
	{
		// A bundle is removable only if each of its parameters can be removed individually; an
		// empty bundle yields true.
		for (final IProcessParameterImpl processParameterFromBundle : (List<IProcessParameterImpl>)(List<?>)getBundleOfProcessParameter(
				processParameter))
		{
			if (!processParameterFromBundle.canBeRemovedIndividually())
				return false;
		}

		return true;
	}

	@Override
	public void removeProcessParameterBundle(final IProcessParameter processParameter)
	{
		// Only dynamic parameters belong to removable bundles; others are rejected before anything
		// changes.
		if (!processParameter.isDynamic())
			throw new MESRuntimeException("try to remove a non-dynamic process parameter");

		final IMESProcessParameterInstance s88ProcessParamInstance =
				processParameter.getInstance();

		parameterSupport.beginMergingParameterListChanges();
		try
		{
			getEntity().removeDynamicProcessParameterBundle(s88ProcessParamInstance);
		}
		finally
		{
			parameterSupport.endMergingParameterListChanges();
		}
	}

	@Override
	public List<IProcessParameter> addSlaveProcessParameters(
			final IMESDynamicParameterConfigClass dynamicProcessParamConfig,
			final IProcessParameter insertAfterProcessParameter)
	{
		final List<IMESProcessParameterInstance> s88ProcessParamInstances;

		// The complex update wraps the merging bracket, and they end in reverse order; both
		// finally blocks run even if the entity throws.
		recipeStructureModel.beginComplexUpdate();
		try
		{
			parameterSupport.beginMergingParameterListChanges();
			try
			{
				final IMESProcessParameterInstance insertAfterProcessParamInstance =
						(insertAfterProcessParameter != null) ? insertAfterProcessParameter
								.getInstance() : null;

				s88ProcessParamInstances =
						getEntity().addSlaveProcessParameters(dynamicProcessParamConfig,
								insertAfterProcessParamInstance);
			}
			finally
			{
				parameterSupport.endMergingParameterListChanges();
			}
		}
		finally
		{
			recipeStructureModel.endComplexUpdate();
		}

		// Looked up after both brackets have ended, so the wrappers reflect the completed update.
		return (List) parameterSupport.getParameters(s88ProcessParamInstances);
	}

	@Override
	public List<IProcessParameter> removeSlaveProcessParameters(
			final List<IProcessParameter> processParameters)
	{
		// Uses the same nested bracket as addSlaveProcessParameters.
		recipeStructureModel.beginComplexUpdate();
		try
		{
			parameterSupport.beginMergingParameterListChanges();
			try
			{
				final List<IMESProcessParameterInstance> s88ProcessParamInstances =
						processParameters.stream().map(IProcessParameter::getInstance)
								.collect(Collectors.toList());

				getEntity().removeSlaveProcessParameters(s88ProcessParamInstances);
			}
			finally
			{
				parameterSupport.endMergingParameterListChanges();
			}
		}
		finally
		{
			recipeStructureModel.endComplexUpdate();
		}

		// Returns the list that was passed in.
		return processParameters;
	}

	@Override
	public IProcessParameter moveSlaveProcessParameter(final IProcessParameter processParameter,
			final MovementType movementType)
	{
		recipeStructureModel.beginComplexUpdate();
		try
		{
			// The entity returns the moved instance, which is then mapped back to its wrapper.
			final IMESProcessParameterInstance s88ProcessParamInstance = getEntity()
					.moveSlaveProcessParameter(processParameter.getInstance(), movementType);

			return (IProcessParameter)parameterSupport.getParameter(s88ProcessParamInstance);
		}
		finally
		{
			recipeStructureModel.endComplexUpdate();
		}
	}

	@Override
	public List<IProcessParameter> getBundleOfProcessParameter(
			final IProcessParameter processParameter)
	{
		final IMESProcessParameterInstance processParameterInstance =
				processParameter.getInstance();
		// The bundle is found through the parameter's instance, and all its members are returned
		// as wrappers.
		final IS88ProcessParameterBundle bundle = getEntity()
				.getBundleOfProcessParameter(processParameterInstance);

		return (List) parameterSupport.getParameters(bundle.getProcessParameters());
	}

	@Override
	public IMaterialParameter addMaterialParameter(final ParameterSubType parameterSubType,
			final Part part)
	{
		// The subtype is translated first, so an illegal subtype throws before the entity is
		// changed.
		final IMESMaterialParameter matParamInstance =
				entity.addMaterialParameter(part, determineMFCType(parameterSubType));
		return (IMaterialParameter)parameterSupport.getParameter(matParamInstance);
	}

	private TYPE determineMFCType(final ParameterSubType parameterSubType)
	{
		// IN maps to INPUT and OUT to OUTPUT; any other subtype throws.
		switch (parameterSubType)
		{
			case IN:
				return TYPE.INPUT;
			case OUT:
				return TYPE.OUTPUT;
			default:
				throw new MESRuntimeException("Illegal subType for material parameter");
		}
	}

	@Override
	public IMaterialParameter addMaterialParameter(final ParameterSubType parameterSubType,
			final IMESERPBomItem erpBomItem)
	{
		// Same flow as the part overload, but the entity adds the parameter from a BOM item.
		final IMESMaterialParameter matParamInstance =
				entity.addMaterialParameter(erpBomItem, determineMFCType(parameterSubType));
		return (IMaterialParameter)parameterSupport.getParameter(matParamInstance);
	}

	@Override
	public void removeMaterialParameter(final IMaterialParameter materialParameter)
	{
		// property changes (both lock and non-lock) are not editable when this parameter is not editable --> nothing to remove
		if (!materialParameter.areNonLockPropertiesEditable())
			throw new MESRuntimeException("cannot remove non-editable parameter " + materialParameter);

		final IMESMaterialParameter matParamInstance = materialParameter.getInstance();
		if (!getEntity().removeMaterialParameter(matParamInstance))
			throw new MESRuntimeException("could not remove parameter " + materialParameter);
	}

	@Override
	public IPrivilegeParameter addPrivilegeParameter(final AccessPrivilege accessPrivilege)
	{
		// The entity creates the parameter instance, and the parameter support supplies the
		// matching wrapper.
		final IMESPrivilegeParameter privParamInstance =
				entity.addPrivilegeParameter(accessPrivilege);
		return (IPrivilegeParameter)parameterSupport.getParameter(privParamInstance);
	}

	@Override
	public void removePrivilegeParameter(final IPrivilegeParameter privilegeParameter)
	{
		// property changes (both lock and non-lock) are not editable when this parameter is not editable --> nothing to remove
		if (!privilegeParameter.areNonLockPropertiesEditable())
			throw new MESRuntimeException("cannot remove non-editable parameter " + privilegeParameter);

		final IMESPrivilegeParameter privParamInstance = privilegeParameter.getInstance();
		if (!getEntity().removePrivilegeParameter(privParamInstance))
			throw new MESRuntimeException("could not remove parameter " + privilegeParameter);
	}

	@Override
	public IEquipmentParameter addEquipmentParameter(final WorkCenter workCenterForEquipment)
	{
		// Equipment parameters can be added from a work center or from a station; both return the
		// wrapper for the new instance.
		final IMESEquipmentParameter equipParamInstance =
				entity.addEquipmentParameter(workCenterForEquipment);
		return (IEquipmentParameter)parameterSupport.getParameter(equipParamInstance);
	}

	@Override
	public IEquipmentParameter addEquipmentParameter(final Station stationForEquipment)
	{
		final IMESEquipmentParameter equipParamInstance =
				entity.addEquipmentParameter(stationForEquipment);
		return (IEquipmentParameter)parameterSupport.getParameter(equipParamInstance);
	}

	@Override
	public void removeEquipmentParameter(final IEquipmentParameter equipmentParameter)
	{
		// property changes (both lock and non-lock) are not editable when this parameter is not editable --> nothing to remove
		if (!equipmentParameter.areNonLockPropertiesEditable())
			throw new MESRuntimeException("cannot remove non-editable parameter " + equipmentParameter);

		final IMESEquipmentParameter equipParamInstance = equipmentParameter.getInstance();
		if (!getEntity().removeEquipmentParameter(equipParamInstance))
			throw new MESRuntimeException("could not remove parameter " + equipmentParameter);
	}

	@Override
	public IEquipmentRequirementParameter addEquipmentRequirementParameter(
			final IMESS88EquipmentClass equipmentClassForEquipmentReq)
	{
		// The wrapper is looked up for the requirement instance the entity just created.
		final IMESEquipmentReqParameter equipmentReqParameter =
				entity.addEquipmentRequirementParameter(equipmentClassForEquipmentReq);
		return (IEquipmentRequirementParameter)parameterSupport.getParameter(equipmentReqParameter);
	}

	@Override
	public void removeEquipmentRequirementParameter(
			final IEquipmentRequirementParameter equipmentRequirementParameter)
	{
		// property changes (both lock and non-lock) are not editable when this parameter is not editable --> nothing to remove
		if (!equipmentRequirementParameter.areNonLockPropertiesEditable())
			throw new MESRuntimeException(
					"cannot remove non-editable parameter " + equipmentRequirementParameter);

		final IMESEquipmentReqParameter equipParamInstance =
				equipmentRequirementParameter.getInstance();
		if (!getEntity().removeEquipmentRequirementParameter(equipParamInstance))
			throw new MESRuntimeException(
					"could not remove parameter " + equipmentRequirementParameter);
	}

	@Override
	public ICapabilityParameter addCapabilityParameter(
			final IRecipeEntityCapability recipeEntityCapability)
	{
		// Same add-then-wrap flow as the other parameter kinds.
		final IMESCapabilityParameter s88CapParamInstance = this.entity.addCapabilityParameter(
				recipeEntityCapability);
		return (ICapabilityParameter)this.parameterSupport.getParameter(s88CapParamInstance);
	}

	@Override
	public void removeCapabilityParameter(final ICapabilityParameter capabilityParameter)
	{
		// property changes (both lock and non-lock) are not editable when this parameter is not editable --> nothing to remove
		if (!capabilityParameter.areNonLockPropertiesEditable())
			throw new MESRuntimeException(
					"cannot remove non-editable parameter " + capabilityParameter);

		final IMESCapabilityParameter s88CapParamInstance = capabilityParameter.getInstance();
		if (!getEntity().removeCapabilityParameter(s88CapParamInstance))
			throw new MESRuntimeException("could not remove parameter " + capabilityParameter);
	}

	/**
	 * Listeners for one property name; they hear forwarded events under the mapped element
	 * property name, not the entity's name.
	 */
	public void addPropertyChangeListener(final String propertyName,
			final PropertyChangeListener listener)
	{
		propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
	}

	public void removePropertyChangeListener(final String propertyName,
			final PropertyChangeListener listener)
	{
		propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
	}

	@Override
	public void addPropertyChangeListener(final PropertyChangeListener listener)
	{
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	@Override
	public void removePropertyChangeListener(final PropertyChangeListener listener)
	{
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	@Override
	public void addParameterChangeListener(final IParametersOfRecipeElementChangeListener listener)
	{
		// Parameter listeners are kept by the parameter support, not by this element's property
		// change support.
		parameterSupport.addParameterChangeListener(listener);
	}

	@Override
	public void removeParameterChangeListener(
			final IParametersOfRecipeElementChangeListener listener)
	{
		parameterSupport.removeParameterChangeListener(listener);
	}

	@Override
	public void addUndoableEditListener(final UndoableEditListener listener)
	{
		// Black boxes have no graph model, so the listener is silently not registered; removal
		// mirrors this.
		if (!isBlackBox())
			getGraphModel().addUndoableEditListener(listener);
	}

	@Override
	public void removeUndoableEditListener(final UndoableEditListener listener)
	{
		if (!isBlackBox())
			getGraphModel().removeUndoableEditListener(listener);
	}

	@Override
	public void updateParameterAndTransitionCounts()
	{
		// Counts are not stored here; redrawing the cell makes the view re-read them.
		fireElementChangedEvent();
	}

	/**
	 * Informs the model of the graph the recipe element is added to
	 * that the according cell has changed, so that its displayed text and painting can be updated.
	 * Therefore a cell change event is generated.
	 */
	protected void fireElementChangedEvent()
	{
		// Works through the container's graph, so it needs the step in the parent and the
		// container's graph view.
		getContainer().getGraphView().getModel().observeCellChange(sfcStepInParent);
	}

	// ---------------------------------------------------------------------
	// IDestructible Implementation
	// ---------------------------------------------------------------------

	@Override
	public final int hashCode()
	{
		// Identity hash, consistent with the identity equals below.
		return super.hashCode();
	}

	@Override
	public final boolean equals(final Object obj)
	{
		// Identity comparison; final so subclasses cannot change how elements are matched in
		// collections.
		return super.equals(obj);
	}

	@Override
	public void destruct()
	{
		// Idempotent: a second call finds entity null and does nothing. The listener is removed
		// first, while entity is still set.
		if (!wasDestructed())
		{
			uninstallListenersFromRecipeEntity();

			parameterSupport.destruct();
			parameterSupport = null;

			recipeStructureModel = null;
			// Clearing entity is what marks the element as destroyed for wasDestructed and the
			// guarded getters.
			entity = null;
			graphView = null;
			parentRecipeElement = null;
			sfcStepInParent = null;
		}
	}

	public final boolean wasDestructed()
	{
		// True only after destruct, since the constructor rejects a null entity and replaceEntity
		// rejects null too.
		return entity == null;
	}


	// ---------------------------------------------------------------------
	// Object Implementation
	// ---------------------------------------------------------------------

	@Override
	public final String toString()
	{
		// Display text is the entity name through getName; after destruct getDisplayString would
		// dereference the cleared entity.
		return getName();
	}

	protected String getDisplayString()
	{
		// Subclasses may override this to change the text shown for the element.
		return entity.getName();
	}

	@Override
	public String getRecipeElementName()
	{
		return getDisplayString();
	}

	protected PropertyChangeSupport getPropertyChangeSupport()
	{
		// Gives subclasses the support object so they can fire events with this element as source.
		return propertyChangeSupport;
	}
}
