/*
 * Represents a recipe, the top S88 hierarchy level, which has no parent, is not derived from any
 * building block and holds no process parameters of its own. Material, privilege, equipment,
 * equipment-requirement and capability parameters are forwarded to one ParameterStoreContainer.
 * That container is built in the constructor with the same property-change support that the
 * listener methods here delegate to. Setters for the parent, derivation, custom-block and group
 * data accept only null and throw IllegalArgumentException otherwise. Adding, removing or moving
 * dynamic bundles and slave parameters throws UnsupportedOperationException, and every canAdd
 * query answers false. Subclasses persist the parameter collections through saveParameters and
 * deleteParameters.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.AbstractPersistentMESObject;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;
import com.talvaria.mes.commons.base.ifc.objects.IPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.objects.MESPropertyChangeSupport;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.SourceCustomBuildingBlockInfo;
import com.talvaria.mes.services.s88.ifc.SourceGroupInfo;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.library.IMESDynamicParameterConfigClass;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItem;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IMESRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;
import com.talvaria.mes.services.s88.ifc.recipe.MovementType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Abstract base for concrete recipe types, which inherit the fixed root-level behavior and the
 * delegation to the parameter store container defined here.
 */
public abstract class MESRecipeBase extends AbstractPersistentMESObject implements IMESRecipe, IMESBasePropertyChangeSupport, INamedMESObject {

	/**
	 * Holds the per-kind parameter stores for this recipe; transient, so Java serialization skips
	 * it.
	 */
	private final transient ParameterStoreContainer storeContainer;
	/**
	 * Protected so subclasses can fire change events through the same support object that the
	 * stores and registered listeners use.
	 */
	protected final transient IPropertyChangeSupport pcs;

	public MESRecipeBase() {
		super();
		// PropertyChange support
		pcs = new MESPropertyChangeSupport(this);
		// Must follow the creation of pcs, because the container receives pcs here; swapping the
		// two lines would hand it null.
		storeContainer = new ParameterStoreContainer(this, pcs);
	}

	@Override
	public HierarchyLevel getHierarchyLevel() {
		// Fixed at RECIPE. A MESProcessParameterStore owned by a recipe would report itself always
		// empty, since it only fills for the PHASE level.
		return HierarchyLevel.RECIPE;
	}

	@Override
	public IRecipeEntity getParentEntity() {
		// A recipe is the root of the hierarchy, so there is never a parent to return.
		return null;
	}

	@Override
	public void setParentEntity(final IRecipeEntity parentEntity) {
		// Null is accepted as a no-op, so the only permitted value matches what getParentEntity
		// returns; anything else throws.
		if (parentEntity != null) {
			throw new IllegalArgumentException("recipe cannot have a parent");
		}
	}

	@Override
	public ILibraryEntity getEntityDerivedFrom() {
		// Recipes are never derived from a library entity, consistent with setEntityDerivedFrom
		// rejecting any non-null value.
		return null;
	}

	public void setEntityDerivedFrom(final ILibraryEntity derivedFrom) {
		// Same rule as the other derivation setters: null passes silently, any real source throws.
		if (derivedFrom != null) {
			throw new IllegalArgumentException("cannot derive recipes from building blocks");
		}
	}

	public void deriveFromCustomBuildingBlock(final IBuildingBlockTemplate derivedFrom) {
		// Deriving from a custom building block is refused the same way; a null template is a
		// no-op.
		if (derivedFrom != null) {
			throw new IllegalArgumentException("cannot derive recipes from building blocks");
		}
	}

	@Override
	public SourceCustomBuildingBlockInfo getDerivedFromCustomBBInfo() {
		// custom blocks are not supported
		return null;
	}

	@Override
	public void setDerivedFromCustom(final String value) {
		// This setter and the four after it share one rule: null is allowed so that clearing a
		// field works, while any real value throws.
		if (value != null) {
			throw new IllegalArgumentException("cannot derive recipes from building blocks");
		}
	}

	@Override
	public void setRevisionOfCustomBB(final String value) {
		if (value != null) {
			throw new IllegalArgumentException("cannot derive recipes from building blocks");
		}
	}

	@Override
	public void setShortDescrOfCustomBB(final String value) {
		if (value != null) {
			throw new IllegalArgumentException("cannot derive recipes from building blocks");
		}
	}

	@Override
	public void setBbStatusOfCustomBB(final Long value) {
		if (value != null) {
			throw new IllegalArgumentException("cannot derive recipes from building blocks");
		}
	}

	@Override
	public void setDerivedFromTimestamp(final Time value) {
		if (value != null) {
			throw new IllegalArgumentException("cannot derive recipes from building blocks");
		}
	}

	@Override
	public SourceGroupInfo getSourceGroupInfo() {
		// Group information is not supported
		return null;
	}

	public void setSourceGroupInfo(final SourceGroupInfo info) {
		// Group info is unsupported here, so only null, matching getSourceGroupInfo, is allowed.
		if (info != null) {
			throw new IllegalArgumentException("Group info not supported!");
		}
	}

	public List<IBuildingBlockOutputDescriptor> getOutputDescriptors() {
		// Descriptors come from the helper, which looks them up for this recipe; the
		// system-specific list below is always empty.
		return RecipeEntityHelper.getOutputDescriptorsOfUnderlyingBuildingBlock(this);
	}

	public List<IBuildingBlockOutputDescriptor> getSystemSpecificOutputDescriptors() {
		return Collections.emptyList();
	}

	// functionality related to process parameters

	@Override
	public void populateParameterCache(final List<IMESProcessParameterInstance> parameters) {
		// Null or an empty list is a no-op; a list with even one element throws, keeping
		// getParameters permanently empty at this level.
		if (parameters != null && !parameters.isEmpty()) {
			throw new UnsupportedOperationException("Cannot add process parameter(s) to " + this);
		}
	}

	@Override
	public List<IMESProcessParameterInstance> getParameters() {
		// there are no process parameters at this hierarchy level. to get those, one
		// needs to go to level of phases. Returning an empty list instead of null for
		// simplicity.
		return Collections.emptyList();
	}

	public IMESProcessParameterInstance getParameter(final String name) {
		// Name lookup is done by the helper against this recipe rather than against the
		// always-empty getParameters list.
		return RecipeParameterHelper.getParameterByName(name, this);
	}

	/**
	 * The returned type rests on the class the caller passes in.
	 */
	public <T extends IMESProcessParameterData> T getProcessParameterData(final Class<T> parameterDataClass, final String name) {
		// The generic type T is fixed by the class argument, which is passed on to the found
		// instance's getAssociatedProcessParameterData.
		return getParameter(name).getAssociatedProcessParameterData(parameterDataClass);
	}

	// Methods to control dynamic parameter behavior.

	public boolean canAddDynamicProcessParameter() {
		// All five canAdd variants return false, so callers that check first never reach the
		// throwing add and remove methods below.
		return false;
	}

	public boolean canAddDynamicSystemProcessParameter() {
		return false;
	}

	public boolean canAddDynamicProcessParameter(final String groupId) {
		return false;
	}

	public boolean canAddDynamicSystemProcessParameter(final String groupId) {
		return false;
	}

	public boolean canAddDynamicSystemProcessParameter(final IMESParameterClass masterClass) {
		return false;
	}

	public IS88ProcessParameterBundle addDynamicProcessParameterBundle(final IMESDynamicParameterConfigClass configClass, final String groupId, final IMESProcessParameterInstance currentProcessParameter) {
		// Dynamic bundle and slave-parameter changes are not supported on a recipe; each of these
		// five methods throws unconditionally.
		throw new UnsupportedOperationException();
	}

	public IS88ProcessParameterBundle removeDynamicProcessParameterBundle(final IMESProcessParameterInstance contextParameter) {
		throw new UnsupportedOperationException();
	}

	public List<IMESProcessParameterInstance> addSlaveProcessParameters(final IMESDynamicParameterConfigClass configClass, final IMESProcessParameterInstance currentProcessParameter) {
		throw new UnsupportedOperationException();
	}

	public void removeSlaveProcessParameters(final List<IMESProcessParameterInstance> slaves) {
		throw new UnsupportedOperationException();

	}

	public IMESProcessParameterInstance moveSlaveProcessParameter(final IMESProcessParameterInstance slave, final MovementType type) {
		throw new UnsupportedOperationException();
	}

	public IS88ProcessParameterBundle getBundleOfProcessParameter(final IMESProcessParameterInstance parameter) {
		// Unlike the add and remove operations, building a bundle for an existing parameter is
		// delegated to the helper and does not throw.
		return RecipeParameterHelper.createProcessParameterBundle(parameter, this);
	}

	public List<IS88ProcessParameterBundle> getSystemSpecificDynamicProcessParameterBundles() {
		return Collections.emptyList();
	}

	public List<IS88ProcessParameterBundle> getDynamicProcessParameterBundlesList() {
		return Collections.emptyList();
	}

	// functionality related to material parameters

	@Override
	public List<IMESMaterialParameter> getMaterialParameters() {
		// The material methods below all forward to the store container, which owns the list and
		// its persistence.
		return storeContainer.getMaterialParameters();
	}

	public IMESMaterialParameter addMaterialParameter(final Part part, final IMESMaterialParameter.TYPE type) {
		// Creates a material parameter from a part and its type; the container returns the new
		// parameter.
		return storeContainer.addMaterialParameter(part, type);
	}

	public IMESMaterialParameter addMaterialParameter(final IMESERPBomItem erpBomItem, final IMESMaterialParameter.TYPE type) {
		// Same as the part variant, but the parameter is built from an ERP bill-of-material item.
		return storeContainer.addMaterialParameter(erpBomItem, type);
	}

	public void addMaterialParameter(final IMESMaterialParameter parameter) {
		storeContainer.addMaterialParameter(parameter);
	}

	public boolean removeMaterialParameter(final IMESMaterialParameter parameter) {
		// The boolean is the container's answer to whether the parameter was removed.
		return storeContainer.removeMaterialParameter(parameter);
	}

	@Override
	public void populateMaterialParameters(final Collection<? extends IMESMaterialParameter> parameters) {
		// Bulk-loads existing parameters into the material store, as opposed to the single add
		// methods.
		storeContainer.populateMaterialParameters(parameters);
	}

	// functionality related to privilege parameters

	@Override
	public List<IMESPrivilegeParameter> getPrivilegeParameters() {
		return storeContainer.getPrivilegeParameters();
	}

	public IMESPrivilegeParameter addPrivilegeParameter(final AccessPrivilege privilege) {
		// Privilege parameters follow the same pattern: create from a privilege, add a ready
		// instance, remove, or bulk-populate.
		return storeContainer.addPrivilegeParameter(privilege);
	}

	public void addPrivilegeParameter(final IMESPrivilegeParameter parameter) {
		storeContainer.addPrivilegeParameter(parameter);
	}

	public boolean removePrivilegeParameter(final IMESPrivilegeParameter parameter) {
		return storeContainer.removePrivilegeParameter(parameter);
	}

	@Override
	public void populatePrivilegeParameters(final Collection<? extends IMESPrivilegeParameter> parameters) {
		storeContainer.populatePrivilegeParameters(parameters);
	}

	// functionality related to equipment parameters

	@Override
	public List<IMESEquipmentParameter> getEquipmentParameters() {
		return storeContainer.getEquipmentParameters();
	}

	public void addEquipmentParameter(final IMESEquipmentParameter parameter) {
		// Equipment parameters can be added as ready instances or created from a work center or a
		// station.
		storeContainer.addEquipmentParameter(parameter);
	}

	public IMESEquipmentParameter addEquipmentParameter(final WorkCenter workCenter) {
		return storeContainer.addEquipmentParameter(workCenter);
	}

	public IMESEquipmentParameter addEquipmentParameter(final Station station) {
		return storeContainer.addEquipmentParameter(station);
	}

	public boolean removeEquipmentParameter(final IMESEquipmentParameter parameter) {
		return storeContainer.removeEquipmentParameter(parameter);
	}

	@Override
	public void populateEquipmentParameters(final Collection<? extends IMESEquipmentParameter> parameters) {
		storeContainer.populateEquipmentParameters(parameters);
	}

	// functionality related to equipment requirement parameters

	@Override
	public List<IMESEquipmentReqParameter> getEquipmentReqParameters() {
		return storeContainer.getEquipmentReqParameters();
	}

	public IMESEquipmentReqParameter addEquipmentRequirementParameter(final IMESS88EquipmentClass eqClass) {
		// Equipment-requirement parameters are created from an S88 equipment class or added as
		// ready instances.
		return storeContainer.addEquipmentRequirementParameter(eqClass);
	}

	public void addEquipmentRequirementParameter(final IMESEquipmentReqParameter parameter) {
		storeContainer.addEquipmentRequirementParameter(parameter);
	}

	public boolean removeEquipmentRequirementParameter(final IMESEquipmentReqParameter parameter) {
		return storeContainer.removeEquipmentRequirementParameter(parameter);
	}

	@Override
	public void populateEquipmentReqParameters(final Collection<? extends IMESEquipmentReqParameter> parameters) {
		storeContainer.populateEquipmentReqParameters(parameters);
	}

	// functionality related to capability parameters

	@Override
	public List<IMESCapabilityParameter> getCapabilityParameters() {
		return storeContainer.getCapabilityParameters();
	}

	public IMESCapabilityParameter addCapabilityParameter(final IRecipeEntityCapability capability) {
		// Capability parameters are created from a recipe-entity capability or added as ready
		// instances; all calls go to the container.
		return storeContainer.addCapabilityParameter(capability);
	}

	public void addCapabilityParameter(final IMESCapabilityParameter parameter) {
		storeContainer.addCapabilityParameter(parameter);
	}

	public boolean removeCapabilityParameter(final IMESCapabilityParameter parameter) {
		return storeContainer.removeCapabilityParameter(parameter);
	}

	@Override
	public void populateCapabilityParameters(final Collection<? extends IMESCapabilityParameter> parameters) {
		storeContainer.populateCapabilityParameters(parameters);
	}

	//
	// Delegate methods for Property Change
	//
	public void addPropertyChangeListener(final java.beans.PropertyChangeListener listener) {
		// The listener methods all forward to pcs, the same object the store container received in
		// the constructor.
		pcs.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(final java.beans.PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}

	public java.beans.PropertyChangeListener[] getPropertyChangeListeners() {
		return pcs.getPropertyChangeListeners();
	}

	public void addPropertyChangeListener(final String propertyName, final java.beans.PropertyChangeListener listener) {
		// The named variants register or remove a listener for one property name only.
		pcs.addPropertyChangeListener(propertyName, listener);
	}

	public void removePropertyChangeListener(final String propertyName, final java.beans.PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(propertyName, listener);
	}

	public java.beans.PropertyChangeListener[] getPropertyChangeListeners(final String propertyName) {
		return pcs.getPropertyChangeListeners(propertyName);
	}

	/**
	 * Saves the collections of parameters of this entity.
	 */
	protected void saveParameters(final Time time, final String comment, final AccessPrivilege accessPriv) throws DatasweepException {
		// Persists every parameter collection held by the container; a failure surfaces as
		// DatasweepException to the subclass caller.
		storeContainer.saveParameters(time, comment, accessPriv);
	}

	@Deprecated
	public final Response save(final Time time, final String comment, final AccessPrivilege accessPriv) {
		// Starts with an empty Response, which is returned when Save completes without an
		// exception.
		Response response = new Response();

		try {
			Save(time, comment, accessPriv);

		} catch (final DatasweepException exc) {
			// On failure the exception's own Response replaces the default, so callers read the
			// error from the returned object instead of catching.
			response = exc.getResponse();
		}

		return response;
	}

	@Deprecated
	public final Response delete(final Time time, final String comment, final AccessPrivilege accessPriv) {
		Response response = new Response();

		try {
			// Same conversion as save: a DatasweepException from Delete becomes the returned
			// Response.
			Delete(time, comment, accessPriv);

		} catch (final DatasweepException exc) {
			response = exc.getResponse();
		}

		return response;
	}

	protected void deleteParameters(final Time time, final String comment, final AccessPrivilege accessPriv) throws DatasweepException {
		// Removes the persisted parameter collections through the container; subclasses call this
		// as part of deleting.
		storeContainer.deleteParameters(time, comment, accessPriv);
	}

	public String getUniqueDisplayName() {
		// A recipe's name serves as its unique display name.
		return getName();
	}

	@Override
	public ATDefinition getATDefinition() {
		// Recipes have no AT definition or row, so both accessors throw with the concrete class
		// name in the message.
		throw new UnsupportedOperationException("Operation not supported for class '" + getClass().getSimpleName() + "' (not a MESATObject).");
	}

	@Override
	public ATRow getATRow() {
		throw new UnsupportedOperationException("Operation not supported for class '" + getClass().getSimpleName() + "' (not a MESATObject).");
	}

	@Override
	public String toString() {
		// Formatting is delegated to the helper; the exception messages in populateParameterCache
		// and assertMutable rely on this output.
		return RecipeEntityHelper.toString(this);
	}

	public void assertMutable() {
		// Guards mutating operations: when isMutable is false it throws IllegalStateException
		// naming the recipe through toString.
		if (!isMutable()) {
			throw new IllegalStateException(String.format("Recipe: %s is immutable", this));
		}
	}
}
