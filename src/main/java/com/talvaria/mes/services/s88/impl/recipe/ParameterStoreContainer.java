/*
 * Gathers the six per-kind parameter stores of one parameterizable recipe entity (material,
 * privilege, equipment, equipment requirement, capability and process) behind one object, so the
 * entity can expose the five parameter interfaces it implements by plain delegation. Each store is
 * built with the same owner and the same property-change support object. Lifecycle calls (save,
 * delete, copy, bulk save and bulk delete) go to all six stores in one fixed order. The static
 * loader reads five of the kinds from the database for many entities at once and hands each entity
 * its share.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;
import com.talvaria.mes.services.s88.ifc.ICapabilityParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IEquipmentParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IEquipmentRequirementParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IMaterialParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IPrivilegeParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItem;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.util.Collection;
import java.util.List;

public final class ParameterStoreContainer implements IMaterialParameterizableEntity, IPrivilegeParameterizableEntity, IEquipmentParameterizableEntity,
                                                      IEquipmentRequirementParameterizableEntity, ICapabilityParameterizableEntity {

    /**
     * The entity these parameters belong to; it is given to every store at construction and, being
     * final, is never replaced.
     */
    private final IParameterizableEntity owner;
    private final MESMaterialParameterStore materialParameterStore;
    private final MESPrivilegeParameterStore privilegeParameterStore;
    private final MESEquipmentParameterStore equipmentParameterStore;
    private final MESEquipmentRequirementParameterStore equipmentRequirementParameterStore;
    private final MESCapabilityParameterStore capabilityParameterStore;
    private final MESProcessParameterStore processParameterStore;

    /**
     * Creates all six stores at once, so none of the delegating methods below needs a null check;
     * the same ownerEntity and pcs go to each store.
     */
    public ParameterStoreContainer(IParameterizableEntity ownerEntity, IPropertyChangeSupport pcs) {
        owner = ownerEntity;
        materialParameterStore = new MESMaterialParameterStore(owner, pcs);
        privilegeParameterStore = new MESPrivilegeParameterStore(owner, pcs);
        equipmentParameterStore = new MESEquipmentParameterStore(owner, pcs);
        equipmentRequirementParameterStore = new MESEquipmentRequirementParameterStore(owner, pcs);
        capabilityParameterStore = new MESCapabilityParameterStore(owner, pcs);
        processParameterStore = new MESProcessParameterStore(owner, pcs);
    }

    /**
     * Saves the stores one after another in the order material, privilege, equipment, equipment
     * requirement, capability, process, passing the same timestamp, reason and privilege to each.
     * A DatasweepException from one store ends the sequence, so stores earlier in the order have
     * been saved and later ones have not.
     */
    public void saveParameters(Time now, String reason, AccessPrivilege accessPriv) throws DatasweepException {
        materialParameterStore.saveParameters(now, reason, accessPriv);
        privilegeParameterStore.saveParameters(now, reason, accessPriv);
        equipmentParameterStore.saveParameters(now, reason, accessPriv);
        equipmentRequirementParameterStore.saveParameters(now, reason, accessPriv);
        capabilityParameterStore.saveParameters(now, reason, accessPriv);
        processParameterStore.saveParameters(now, reason, accessPriv);
    }

    /**
     * Deletes in the same store order as saving, with the same stop-at-first-exception behaviour;
     * the arguments go unchanged to each store.
     */
    public void deleteParameters(Time now, String reason, AccessPrivilege accessPriv) throws DatasweepException {
        materialParameterStore.deleteParameters(now, reason, accessPriv);
        privilegeParameterStore.deleteParameters(now, reason, accessPriv);
        equipmentParameterStore.deleteParameters(now, reason, accessPriv);
        equipmentRequirementParameterStore.deleteParameters(now, reason, accessPriv);
        capabilityParameterStore.deleteParameters(now, reason, accessPriv);
        processParameterStore.deleteParameters(now, reason, accessPriv);
    }

    /**
     * Pairs each store with the store of the same kind in sourceContainer, so material parameters
     * reach only the material store, and so on. sourceContainer must not be null, because its
     * fields are read directly.
     */
    public void copyFrom(ParameterStoreContainer sourceContainer) {
        materialParameterStore.copyFrom(sourceContainer.materialParameterStore);
        privilegeParameterStore.copyFrom(sourceContainer.privilegeParameterStore);
        equipmentParameterStore.copyFrom(sourceContainer.equipmentParameterStore);
        equipmentRequirementParameterStore.copyFrom(sourceContainer.equipmentRequirementParameterStore);
        capabilityParameterStore.copyFrom(sourceContainer.capabilityParameterStore);
        processParameterStore.copyFrom(sourceContainer.processParameterStore);
    }

    /**
     * All six stores add into the one shared dependentObjects map, so after this call it holds
     * entries of every kind. A failure in one store leaves the entries already added by earlier
     * stores in the map.
     */
    public void prepareAndAddParametersForBulkSave(SortedMultiMap<Integer, IMESATObject> dependentObjects) throws DatasweepException {
        materialParameterStore.prepareAndAddParametersForBulkSave(dependentObjects);
        privilegeParameterStore.prepareAndAddParametersForBulkSave(dependentObjects);
        equipmentParameterStore.prepareAndAddParametersForBulkSave(dependentObjects);
        equipmentRequirementParameterStore.prepareAndAddParametersForBulkSave(dependentObjects);
        capabilityParameterStore.prepareAndAddParametersForBulkSave(dependentObjects);
        processParameterStore.prepareAndAddParametersForBulkSave(dependentObjects);
    }

    /**
     * Collects parameters for a bulk delete into the shared map, visiting the stores in the same
     * order as the bulk save variant.
     */
    public void addParametersForBulkDelete(SortedMultiMap<Integer, IMESATObject> dependentObjects) throws DatasweepException {
        materialParameterStore.addParametersForBulkDelete(dependentObjects);
        privilegeParameterStore.addParametersForBulkDelete(dependentObjects);
        equipmentParameterStore.addParametersForBulkDelete(dependentObjects);
        equipmentRequirementParameterStore.addParametersForBulkDelete(dependentObjects);
        capabilityParameterStore.addParametersForBulkDelete(dependentObjects);
        processParameterStore.addParametersForBulkDelete(dependentObjects);
    }

    /**
     * The material accessors forward to the material store and return its result unchanged.
     */
    public List<IMESMaterialParameter> getMaterialParameters() {
        return materialParameterStore.getParameters();
    }

    /**
     * Overloads forward either a part or an ERP BOM item, together with a usage type, to the
     * material store and return the parameter the store gives back.
     */
    public IMESMaterialParameter addMaterialParameter(Part material, IMESMaterialParameter.TYPE usageType) {
        return materialParameterStore.addParameter(material, usageType);
    }

    public IMESMaterialParameter addMaterialParameter(IMESERPBomItem erpBomItem, IMESMaterialParameter.TYPE usageType) {
        return materialParameterStore.addParameter(erpBomItem, usageType);
    }

    /**
     * Forwards an existing parameter object rather than a source to build from, and returns
     * nothing, unlike the two overloads above.
     */
    public void addMaterialParameter(IMESMaterialParameter materialParameterTemplate) {
        materialParameterStore.addParameter(materialParameterTemplate);
    }

    /**
     * Returns the material store's boolean result as it is.
     */
    public boolean removeMaterialParameter(IMESMaterialParameter oldMaterialParameter) {
        return materialParameterStore.removeParameter(oldMaterialParameter);
    }

    /**
     * Takes a whole collection at once. The static loader below calls a method of this name on
     * each IRecipeEntity with that entity's share of a batch read.
     */
    public void populateMaterialParameters(Collection<? extends IMESMaterialParameter> materialParameterCollection) {
        materialParameterStore.populateParameters(materialParameterCollection);
    }

    /**
     * The privilege accessors follow the material pattern: one add takes an AccessPrivilege and
     * returns the store's parameter, and the other forwards an existing parameter.
     */
    public List<IMESPrivilegeParameter> getPrivilegeParameters() {
        return privilegeParameterStore.getParameters();
    }

    public IMESPrivilegeParameter addPrivilegeParameter(AccessPrivilege accessPrivilege) {
        return privilegeParameterStore.addParameter(accessPrivilege);
    }

    public void addPrivilegeParameter(IMESPrivilegeParameter parameter) {
        privilegeParameterStore.addParameter(parameter);
    }

    public boolean removePrivilegeParameter(IMESPrivilegeParameter oldPrivilegeParameter) {
        return privilegeParameterStore.removeParameter(oldPrivilegeParameter);
    }

    public void populatePrivilegeParameters(Collection<? extends IMESPrivilegeParameter> privilegeParameterCollection) {
        privilegeParameterStore.populateParameters(privilegeParameterCollection);
    }

    /**
     * The equipment accessors: the two returning overloads accept either a work center or a
     * station, while the void overload forwards an existing parameter.
     */
    public List<IMESEquipmentParameter> getEquipmentParameters() {
        return equipmentParameterStore.getParameters();
    }

    public void addEquipmentParameter(IMESEquipmentParameter parameter) {
        equipmentParameterStore.addParameter(parameter);
    }

    public IMESEquipmentParameter addEquipmentParameter(WorkCenter workCenter) {
        return equipmentParameterStore.addParameter(workCenter);
    }

    public IMESEquipmentParameter addEquipmentParameter(Station station) {
        return equipmentParameterStore.addParameter(station);
    }

    public boolean removeEquipmentParameter(IMESEquipmentParameter oldEquipmentParameter) {
        return equipmentParameterStore.removeParameter(oldEquipmentParameter);
    }

    public void populateEquipmentParameters(Collection<? extends IMESEquipmentParameter> equipmentParameterCollection) {
        equipmentParameterStore.populateParameters(equipmentParameterCollection);
    }

    /**
     * The equipment requirement accessors: a parameter is added from an S88 equipment class or
     * forwarded as an existing object.
     */
    public List<IMESEquipmentReqParameter> getEquipmentReqParameters() {
        return equipmentRequirementParameterStore.getParameters();
    }

    public IMESEquipmentReqParameter addEquipmentRequirementParameter(IMESS88EquipmentClass equipmentClass) {
        return equipmentRequirementParameterStore.addParameter(equipmentClass);
    }

    public void addEquipmentRequirementParameter(IMESEquipmentReqParameter parameter) {
        equipmentRequirementParameterStore.addParameter(parameter);
    }

    public boolean removeEquipmentRequirementParameter(IMESEquipmentReqParameter oldEquipmentReqParameter) {
        return equipmentRequirementParameterStore.removeParameter(oldEquipmentReqParameter);
    }

    public void populateEquipmentReqParameters(Collection<? extends IMESEquipmentReqParameter> equipmentRequirementParameterCollection) {
        equipmentRequirementParameterStore.populateParameters(equipmentRequirementParameterCollection);
    }

    /**
     * The capability accessors forward to the capability store in the same add, remove and
     * populate pattern.
     */
    public List<IMESCapabilityParameter> getCapabilityParameters() {
        return capabilityParameterStore.getParameters();
    }

    public IMESCapabilityParameter addCapabilityParameter(IRecipeEntityCapability capability) {
        return capabilityParameterStore.addParameter(capability);
    }

    public void addCapabilityParameter(IMESCapabilityParameter capabilityParameter) {
        capabilityParameterStore.addParameter(capabilityParameter);
    }

    public boolean removeCapabilityParameter(IMESCapabilityParameter oldCapabilityParameter) {
        return capabilityParameterStore.removeParameter(oldCapabilityParameter);
    }

    public void populateCapabilityParameters(Collection<? extends IMESCapabilityParameter> capabilityParameterCollection) {
        capabilityParameterStore.populateParameters(capabilityParameterCollection);
    }

    /**
     * The process parameter accessors. Unlike the other kinds, there is an addProcessParameters
     * overload for a whole list. populate takes a Collection of the exact instance type rather
     * than a wildcard, so a caller holding a collection of a subtype must widen it first.
     */
    public List<IMESProcessParameterInstance> getProcessParameters() {
        return processParameterStore.getParameters();
    }

    public void addProcessParameter(IMESProcessParameterInstance oldProcessParameter) {
        processParameterStore.addParameter(oldProcessParameter);
    }

    public void addProcessParameters(List<IMESProcessParameterInstance> processParameters) {
        processParameterStore.addParameters(processParameters);
    }

    public boolean removeProcessParameter(IMESProcessParameterInstance oldProcessParameter) {
        return processParameterStore.removeParameter(oldProcessParameter);
    }

    public void populateProcessParameters(Collection<IMESProcessParameterInstance> processParameterCollection) {
        processParameterStore.populateParameters(processParameterCollection);
    }

    /**
     * Loads the material, privilege, equipment, equipment requirement and capability parameters of
     * all given entities with one store query per kind, instead of one per entity, and then
     * distributes them. Process parameters are not loaded here. A DatasweepException from any
     * query ends the method before any entity is populated, because all five reads come before the
     * loop.
     */
    public static void populateAllNonProcessParametersFromDB(List<IRecipeEntity> recipeEntityList) throws DatasweepException {
        MultiMap materialParamsMultiMap = MESMaterialParameterStore.getMaterialParametersFromDB(recipeEntityList);
        MultiMap privilegeParamsMultiMap = MESPrivilegeParameterStore.getPrivilegeParametersFromDB(recipeEntityList);
        MultiMap equipmentParamsMultiMap = MESEquipmentParameterStore.getEquipmentParametersFromDB(recipeEntityList);
        MultiMap equipmentReqParamsMultiMap = MESEquipmentRequirementParameterStore.getEquipmentRequirementParametersFromDB(recipeEntityList);
        MultiMap capabilityParamsMultiMap = MESCapabilityParameterStore.getCapabilityParametersFromDB(recipeEntityList);

        // Each entity looks up its parameters in every map with an identifier built from the
        // entity itself. That identifier must equal the keys in the maps for the entity to receive
        // its parameters.
        for (IRecipeEntity recipeEntity : recipeEntityList) {
            RecipeEntityIdentifier identifier = RecipeParameterHelper.createEntityIdentifier(recipeEntity);
            recipeEntity.populateMaterialParameters(materialParamsMultiMap.get(identifier));
            recipeEntity.populatePrivilegeParameters(privilegeParamsMultiMap.get(identifier));
            recipeEntity.populateEquipmentParameters(equipmentParamsMultiMap.get(identifier));
            recipeEntity.populateEquipmentReqParameters(equipmentReqParamsMultiMap.get(identifier));
            recipeEntity.populateCapabilityParameters(capabilityParamsMultiMap.get(identifier));
        }
    }
}
