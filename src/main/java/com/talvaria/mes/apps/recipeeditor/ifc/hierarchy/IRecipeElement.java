package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.sfc.ISFCGraphView;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.IImmutable;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.SourceCustomBuildingBlockInfo;
import com.talvaria.mes.services.s88.ifc.SourceGroupInfo;
import com.talvaria.mes.services.s88.ifc.library.IMESDynamicParameterConfigClass;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItem;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88.ifc.recipe.MovementType;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.event.UndoableEditListener;

/**
 * Represents a single element of the S88 recipe hierarchy.
 */

public interface IRecipeElement
		extends IRecipeElementContainer, IRecipeElementOrGroup, IImmutable {

	/**
	 * Property names for the string-keyed listener methods below. Listeners match on the exact
	 * text, so changing a value silently disconnects every listener registered under the old name.
	 */
	public static final String PROPERTY_NAME = "name";
	/**
	 * Property name tied to getSourceCustomBuildingBlockInfo.
	 */
	public static final String PROPERTY_SOURCE_CBB_INFO =
			"sourceCustomBuildingBlockInfo";
	/**
	 * Property name tied to getSourceGroupInfo.
	 */
	public static final String PROPERTY_SOURCE_GROUP_INFO =
			"sourceGroupInfo";
	/**
	 * The event name does not follow the accessor name isDispense, so listeners must use this
	 * constant rather than one derived from the getter.
	 */
	public static final String PROPERTY_DISPENSE = "isWeighAndDispense";
	
	/**
	 * The parent's getChildElementByName and getChildNames look children up by this value.
	 */
	public String getName();
	/**
	 * isNameEditable reports whether a rename is permitted. The new name becomes the key for
	 * getChildElementByName in the parent.
	 */
	public void setName(String newName);
	/**
	 * Must not be null, as required by IRecipeElementContainer and IRecipeElementOrGroup, which
	 * both declare this method.
	 */
	public IRecipeStructureModel getRecipeStructureModel();

	/** Is this the root element of the recipe structure? **/
	public boolean isRootElement();

	/**
	 * Returns the parent element of this element. Is only null for a root element.
	 **/
	public IRecipeElement getParent();
	/**
	 * Returns the list from the root element to this element.
	 */
	@Override
	public List<IRecipeElement> getPathFromRoot();

	/**
	 * Returns the list of elements from the given ancestor to this element.
	 * The flag determines whether the ancestor itself is included.
	 */
	public List<IRecipeElement> getPathFromAncestor(IRecipeElement ancestor,
			boolean includeAncestor);	
	
	/**
	 * Returns the step that represents this element in the graph models
	 * of the parent. Is only null for a root element.
	 **/
	@Override
	public ISFCStep getStepInParent();

	/**
	 * Returns the container that this element belongs to.
	 * This is the parent of this element, unless this is a
	 * root element in which case the container is the recipe
	 * structure model.
	 */
	@Override
	public IRecipeElementContainer getContainer();	

	/** Gets the SFC graph view of this element. */
	@Override
	public ISFCGraphView getGraphView();
	
	/**
	 * This is the model of this element's own steps. It differs from the parent's model, where
	 * this element appears as getStepInParent.
	 */
	public ISFCGraphModel getGraphModel();

	/** Gets all first-level children of this element. */
	@Override
	public List<IRecipeElement> getChildren();
	
	/**
	 * Gets the names of the children of this element.
	 */
	public List<String> getChildNames();

	/**
	 * Gets a child element by name.
	 * @param name the name of the child
	 * @return the child element or null if no such child exists
	 */
	@Override
	public IRecipeElement getChildElementByName(String name);

	/** Gets all descendants in arbitrary<sup>^^</sup> order. */
	@Override
	public List<IRecipeElement> getDescendants(boolean reallyAllDescendants);

	/** Gets all descendants on a given level in arbitrary<sup>^^</sup> order. */
	public List<IRecipeElement> getDescendants(HierarchyLevel level);

	/** Gets all ancestors in arbitrary<sup>^^</sup> order. */
	public List<IRecipeElement> getAncestors(boolean reallyAllAncestors);

	/**
	 * Gets the ancestor element on a given level, or null if no such ancestor exists.
	 * If the level of this element is equal to the given level, this element itself is returned.
	 */
	public IRecipeElement getAncestorOnLevel(HierarchyLevel level);

	/**
	 * Returns this S88 hierarchy level.
	 **/
	@Override
	public HierarchyLevel getLevel();

	/**
	 * Returns the library entity assigned to this element.
	 **/
	public ILibraryEntity getAssignedLibraryEntity();

	/**
	 * Gets all the output parameters that are generated by this element.
	 */
	public List<IRecipeElementOutput> getOutputs();
	
	/**
	 * Gets one of the output parameters that are generated by this element.
	 */
	public IRecipeElementOutput getOutput(String parameterName);		
	
	/** Gets all regular steps of this element. */
	@Override
	public List<ISFCStep> getRegularSteps();

	/** Gets a regular step of this element by name. */
	public ISFCStep getRegularStepByName(String name);

	/**
	 * Entry step of this element's own SFC, the counterpart of getEndStep.
	 */
	public ISFCStep getStartStep();

	/**
	 * Exit step of this element's own SFC, the counterpart of getStartStep.
	 */
	public ISFCStep getEndStep();

	/**
	 * Maps a step in this element's graph to the child element attached to it. For a child c,
	 * getAttachedRecipeElement(c.getStepInParent()) leads back to c.
	 */
	@Override
	public IRecipeElement getAttachedRecipeElement(ISFCStep sfcStep);

	/**
	 * Tells whether the step is a null step on this element's graph; the rule is defined in
	 * IRecipeElementContainer.
	 */
	@Override
	public boolean isNullStep(ISFCStep step);
		
	/**
	 * Declared again here from IRecipeElementOrGroup, so elements and groups answer the same
	 * query.
	 */
	@Override
	public List<ISFCTransition> getNamedTransitions();

	/**
	 * Gets the (recipe) structure type of this element and the underlying recipe structure.
	 */
	@Override
	public RecipeStructureType getStructureType();
	
	/** Is true if this Recipe Element has been derived from a read-only Custom
	 * Building Block.
	 */
	public boolean hasBeenDerivedFromReadOnlyCustomBuildingBlock();
	
	/** Is true if this Recipe Element has been derived from a read-only group.
	 */
	public boolean hasBeenDerivedFromReadOnlyGroup();	
	
	/**
	 * Returns information about the Custom Building Block that this Recipe
	 * Element has been derived from, or null if there is none.
	 */
	public SourceCustomBuildingBlockInfo getSourceCustomBuildingBlockInfo();
	
	/**
	 * Returns information about the group that this Recipe Element has been
	 * derived from, or null if there is none.
	 */
	public SourceGroupInfo getSourceGroupInfo();
	
	/**
	 * If != null, then this Recipe Element is part of a group.
	 */
	public IRecipeElementGroup getParentGroup();
	
	/**
	 * Returns the child groups of this Recipe Element.
	 */
	public List<IRecipeElementGroup> getChildGroups();
	
	/**
	 * Gets a child group of this Recipe Element by name.
	 */
	public IRecipeElementGroup getChildGroupByName(String name);	
	
	/**
	 * Maps an SFC group in this element's graph to its recipe element group. It is the reverse
	 * direction of IRecipeElementGroup.getSFCGroupInParent.
	 */
	@Override
	public IRecipeElementGroup getAttachedRecipeElementGroup(ISFCGroup sfcGroup);	
	
	/**
	 * Is this a weigh and dispense element?
	 */
	public boolean isDispense();
	
	/**
	 * Sets whether this is a weigh and dispense element.
	 */
	public void setDispense(boolean dispense);	
	
	/**
	 * Returns true if this element is a black box, i.e. a placeholder
	 * element for further elements to be added.
	 */
	public boolean isBlackBox();
	
	/**
	 * Returns true if properties of this Recipe Element are editable, i.e. if name can be changed,
	 * assigned Building Block can be changed ... 
	 */
	public boolean arePropertiesEditable();
	
	/**
	 * Returns true if the name of this Recipe Element can be modified.
	 */
	public boolean isNameEditable();
	
	/**
	 * Returns true if structural changes of this Recipe Element are allowed,
	 * i.e. if Recipe Elements can be added to/ removed from this component.
	 */
	public boolean areStructuralChangesAllowed();
	
	/**
	 * Returns true if parameters can be added/modified/deleted.
	 */
	public boolean areParametersEditable();	
	
	/**
	 * Returns true if changes to this Recipe Element are allowed
	 * that are relevant for an MFC Structure.
	 */
	public boolean areMFCRelevantChangesAllowed();
			
	/**
	 * Gets the parameters of a given type.
	 * @param ptype the type of the desired parameters. Must be != null.
	 */
	public List<IParameter> getParameters(ParameterType ptype);

	/**
	 * Gets the number of parameters of a given type.
	 * @param ptype the type of the desired parameters. Must be != null.
	 */
	public int getParameterCount(ParameterType ptype);

	/**
	 * Gets the maximum number of parameters for a given type for this recipe
	 * element.
	 */
	public int getParameterMaximumCount(ParameterType ptype);
	
	/**
	 * Gets the parameters of a given type with a given subtype.
	 * @param ptype the type of the desired parameters. Must be != null.
	 * @param pstype the desired subtype. Must be != null.
	 */
	public List<IParameter> getParameters(ParameterType ptype,
			ParameterType.ParameterSubType pstype);

	/**
	 * Gets the number of parameters of a given type and subtype.
	 * @param ptype the type of the desired parameters. Must be != null.
	 * @param pstype the desired subtype. Must be != null.
	 */
	public int getParameterCount(ParameterType ptype,
			ParameterType.ParameterSubType pstype);

	/**
	 * Gets the minimum number of parameters for a given type and subtype for this recipe element.
	 */
	public int getParameterMinimumCount(ParameterType ptype,
			ParameterType.ParameterSubType pstype);

	/**
	 * Gets the maximum number of parameters for a given type and subtype for this recipe element.
	 */
	public int getParameterMaximumCount(ParameterType ptype,
			ParameterType.ParameterSubType pstype);	

	/**
	 * Removes a parameter from its recipe element / parameter list.
	 */	
	public void removeParameter(IParameter parameter);
	
	/**
	 * Creates a new copy of the given parameter and adds it
	 * to this recipe element.
	 */
	public IParameter copyParameter(IParameter origParm);	
	
	/**
	 * Returns true if it is possible to add at least one more
	 * process parameter to this recipe element.
	 */
	public boolean canAddProcessParameter();

	/**
	 * Returns true if it is possible to add at least one more
	 * system process parameter to this recipe element.
	 */
	public boolean canAddSystemProcessParameter();

	/**
	 * Returns true if it is possible to add a system
	 * process parameter of the given parameter class to this
	 * recipe element.
	 */
	public boolean canAddSystemProcessParameter(IMESParameterClass parmClass);
	
	/**
	 * Returns true if it is possible to add a process parameter
	 * of the given class to this recipe element.
	 */
	public boolean canAddProcessParameter(String parameterClassName);
	
	/**
	 * Returns true if it is possible to add a system process parameter
	 * of the given class to this recipe element.
	 */
	public boolean canAddSystemProcessParameter(String parameterClassName);
	
	/**
	 * Adds a new bundle of process parameters based on the given
	 * dynamic parameter configuration to this recipe element.
	 */
	public List<IProcessParameter> addProcessParameterBundle(
			IMESDynamicParameterConfigClass parmConfig, String relevantBundleName);

	/**
	 * Adds a new bundle of process parameters as with
	 * addProcessParameterBundle(IMESDynamicParameterConfigClass, String),
	 * based on the given parameter.
	 */
	public List<IProcessParameter> addProcessParameterBundle(
			IMESDynamicParameterConfigClass parmConfig, String relevantBundleName,
			IProcessParameter	parmBasis);	
	
	/**
	 * Returns true if the bundle of process parameters that the given
	 * parameter belongs to can be removed.
	 */
	public boolean canRemoveProcessParameterBundle(IProcessParameter parameter);	
	
	/**
	 * Removes the bundle that the given parameter belongs to,
	 * i.e. deletes all parameters of the bundle.
	 */
	public void removeProcessParameterBundle(IProcessParameter parameter);	

	/**
	 * Adds slave process parameters for the given master parameter
	 * to the recipe element.
	 */
	public List<IProcessParameter> addSlaveProcessParameters(
			IMESDynamicParameterConfigClass mpConfig,
			IProcessParameter	 parametersresult);	
	
	/**
	 * Removes the given slave process parameters from the recipe element.
	 */	
	public List<IProcessParameter> removeSlaveProcessParameters(
			List<IProcessParameter> parametersToRemove);	
	
	/**
	 * Moves the given slave process parameter in the given direction.
	 */	
	public IProcessParameter moveSlaveProcessParameter(IProcessParameter	 
			parameterToMove, MovementType dir);		
	
	/**
	 * Returns the process parameters that belong to the bundle
	 * of the given parameter.
	 */
	public List<IProcessParameter> getBundleOfProcessParameter(
			IProcessParameter parameter);
	
	/**
	 * Adds a material parameter of the given subtype to this element.
	 * The given ERP BOM item is used as its initial BOM item.
	 */
	public IMaterialParameter addMaterialParameter(
			ParameterType.ParameterSubType parameterType,
            IMESERPBomItem initialERPBomItem);
	
	/**
	 * Adds a material parameter of the given subtype to this element.
	 * The given part is used as its initial product.
	 */
	public IMaterialParameter addMaterialParameter(
			ParameterType.ParameterSubType parameterType,
			Part initialProduct);	
	
	/**
	 * Removes the given material parameter.
	 */
	public void removeMaterialParameter(
			IMaterialParameter parameter);	
	

	/**
	 * Adds a privilege parameter with the given privilege to this element.
	 */
	public IPrivilegeParameter addPrivilegeParameter(
			AccessPrivilege initialPrivilege);	
	
	/**
	 * Removes the given privilege parameter.
	 */
	public void removePrivilegeParameter(
			IPrivilegeParameter parameter);	
	

	/**
	 * Adds an equipment parameter with the given initial instance to this element.
	 */
	public IEquipmentParameter addEquipmentParameter(
            WorkCenter initialInstance);	
	
	/**
	 * Overload for a Station, paired with the WorkCenter variant. Java picks the overload at
	 * compile time, so a bare null argument is ambiguous and will not compile without a cast.
	 */
	public IEquipmentParameter addEquipmentParameter(
            Station initialInstance);	
	
	/**
	 * Removes the given equipment parameter.
	 */
	public void removeEquipmentParameter(
			IEquipmentParameter parameter);

	/**
	 * Adds an equipment requirement parameter with the given equipment class
	 * to this element.
	 */
	public IEquipmentRequirementParameter addEquipmentRequirementParameter(
            IMESS88EquipmentClass initialInstance);	
	
	/**
	 * Removes the given equipment requirement parameter.
	 */
	public void removeEquipmentRequirementParameter(
			IEquipmentRequirementParameter parameter);	
		
	
	/**
	 * Adds a capability parameter with the given capability to this element.
	 */
	public ICapabilityParameter addCapabilityParameter(
			IRecipeEntityCapability initialEntity);	
	
	/**
	 * Removes the given capability parameter.
	 */
	public void removeCapabilityParameter(
			ICapabilityParameter parameter);		
	
	/**
	 * Registers a listener for one property only. Pass one of the PROPERTY_* constants so the name
	 * matches the events sent.
	 */
	public void addPropertyChangeListener(String propertyName,
			PropertyChangeListener listener);
	
	/**
	 * Pass the same property name that was used to register; the listener stays registered under
	 * the name it was added with.
	 */
	public void removePropertyChangeListener(String propertyName,
			PropertyChangeListener listener);
	
	/**
	 * Registers a listener for all properties of this element, not for one name.
	 */
	public void addPropertyChangeListener(
			PropertyChangeListener listener);
	
	/**
	 * Counterpart of the one-argument add; it does not remove listeners that were registered under
	 * a property name.
	 */
	public void removePropertyChangeListener(
			PropertyChangeListener listener);

	/**
	 * Receives changes to this element's parameters. This is a channel separate from the property
	 * change listeners.
	 */
	public void addParameterChangeListener(
			IParametersOfRecipeElementChangeListener listener);

	/**
	 * Counterpart of addParameterChangeListener.
	 */
	public void removeParameterChangeListener(
			IParametersOfRecipeElementChangeListener listener);

	/**
	 * Uses the Swing undo listener type, so edits on this element can be collected by a
	 * javax.swing.undo manager.
	 */
	public void addUndoableEditListener(UndoableEditListener listener);

	/**
	 * Counterpart of addUndoableEditListener.
	 */
	public void removeUndoableEditListener(UndoableEditListener listener);

	/**
	 * Brings the stored parameter and transition counts in line with the element's current
	 * parameters and transitions.
	 */
	public void updateParameterAndTransitionCounts();
	
	/**
	 * Declared apart from getName; the two are not stated to return the same text.
	 */
	public String getRecipeElementName();
}
