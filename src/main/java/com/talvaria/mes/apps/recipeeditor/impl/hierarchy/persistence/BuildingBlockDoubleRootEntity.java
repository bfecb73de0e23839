/*
 * Wraps a building block template (the header) and an S88 recipe entity of the same hierarchy
 * level so that the Recipe Editor hierarchy tree can handle them as one persistent object.
 * Identity, locking, naming, revision, baseline, status and the weigh-and-dispense and
 * exception-text flags come from the header, while parameters, dynamic bundles, output descriptors
 * and derivation info go to the recipe entity. Property change events from both wrapped objects
 * are re-fired through one PropertyChangeSupport, with some name-related events filtered out.
 * Saving copies header attributes into the recipe entity, saves the recipe entity, links it into
 * the header and then saves the header. The static factories build wrappers for custom building
 * blocks, which hold their own recipe entity, and for system building blocks, which get a newly
 * created phase.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.AbstractPersistentMESObject;
import com.talvaria.mes.commons.base.ifc.objects.MESPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.BaselineInfo;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IParameterizableRootEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.SourceCustomBuildingBlockInfo;
import com.talvaria.mes.services.s88.ifc.SourceGroupInfo;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.library.IMESDynamicParameterConfigClass;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.recipe.IEntityWithExceptionTexts;
import com.talvaria.mes.services.s88.ifc.recipe.IEntityWithWeighAndDispenseFlag;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItem;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityWithWorkFlow;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;
import com.talvaria.mes.services.s88.ifc.recipe.MovementType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Wrapper of double rooted building blocks (custom BBs).
 * Used in hierarchy tree of Recipe Editor for custom BBs. Makes two domain objects (header entity plus recipe entity) managable like one object.
 * 
 */
public class BuildingBlockDoubleRootEntity extends AbstractPersistentMESObject implements IBuildingBlockRootEntity {

  /**
   * Forwards every event from the header entity to observeHeaderEntityPropertyChangedEvent, which
   * decides whether it is re-fired to this wrapper's listeners.
   */
  @SuppressWarnings("all")
  class HeaderEntityPropertyChangedListener implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      observeHeaderEntityPropertyChangedEvent(evt);
    }
  }

  /**
   * Forwards every event from the recipe entity to observeRecipeEntityPropertyChangedEvent, where
   * events are suppressed during header-attribute copying and name changes are dropped.
   */
  @SuppressWarnings("all")
  class RecipeEntityPropertyChangedListener implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      observeRecipeEntityPropertyChangedEvent(evt);
    }
  }

  /**
   * The header side of the pair; final because the wrapper's key, lock row and identity all come
   * from it.
   */
  private final IBuildingBlockTemplate buildingBlockTemplate;
  /**
   * Not final because makeRecipeEntityTransient swaps in an unsaved copy; all other code reads it
   * through getRecipeEntity so it sees the current instance.
   */
  private IRecipeEntity recipeEntity;

  /**
   * Created with this wrapper passed in, and used by both observe methods to re-fire the filtered
   * events from the two wrapped objects to listeners registered here.
   */
  private final PropertyChangeSupport propertyChangeSupport = new MESPropertyChangeSupport(this);

  /**
   * Kept as fields so that the exact same listener instance can later be removed from a wrapped
   * object, as makeRecipeEntityTransient does when it replaces the recipe entity.
   */
  private final PropertyChangeListener headerEntityPropertyChangeListener;
  private final PropertyChangeListener recipeEntityPropertyChangeListener;

  /**
   * True only while copyHeaderAttributesToRecipeEntity runs, so that values written into the
   * recipe entity from the header are not re-fired as if the user had changed them.
   */
  private boolean ignoreRecipeEntityPropertyChangeEvents = false;

  /**
   * Creates a new instance of {@code BuildingBlockDoubleRootEntity}.
   * 
   * @param firstRoot the root of the {@link IBuildingBlockTemplate}
   * @param secondRoot the root of the {@link IRecipeEntity}
   */
  protected BuildingBlockDoubleRootEntity(final IBuildingBlockTemplate firstRoot, final IRecipeEntity secondRoot) {
    if(firstRoot == null) {
      throw new IllegalArgumentException("firstRoot must not be null");
    }
    if(secondRoot == null) {
      throw new IllegalArgumentException("secondRoot must not be null");
    }
    // The two roots must sit on the same hierarchy level; a mismatch fails here before any
    // listener is attached to either object.
    if(!(firstRoot.getHierarchyLevel() == secondRoot.getHierarchyLevel())) {
      throw new IllegalArgumentException("both roots must have same level");
    }

    this.buildingBlockTemplate = firstRoot;
    this.recipeEntity = secondRoot;
    this.headerEntityPropertyChangeListener = new HeaderEntityPropertyChangedListener();
    this.recipeEntityPropertyChangeListener = new RecipeEntityPropertyChangedListener();

    // Listeners are attached only after both fields are set, because an event could arrive at once
    // and the observe methods read the wrapper's state.
    getHeaderEntity().addPropertyChangeListener(headerEntityPropertyChangeListener);
    getRecipeEntity().addPropertyChangeListener(recipeEntityPropertyChangeListener);
  }

  @Override
  public IBuildingBlockTemplate getHeaderEntity() {
    return buildingBlockTemplate;
  }

  @Override
  public IRecipeEntity getRecipeEntity() {
    return recipeEntity;
  }

  @Override
  public void makeRecipeEntityTransient() {
    // An entity that is already new is left in place; only a persisted entity is replaced by a
    // copy.
    if (!recipeEntity.isNew()) {
      try {
        // The copy is made with a null parent, giving a detached, unsaved recipe entity; the
        // persisted original stays as it is but is no longer referenced by this wrapper.
        IRecipeEntity copyOfRecipeEntity = (IRecipeEntity) recipeEntity.copy(null);
        // The listener is moved to the copy so that events from the discarded original no longer
        // reach this wrapper's listeners.
        recipeEntity.removePropertyChangeListener(recipeEntityPropertyChangeListener);
        recipeEntity = copyOfRecipeEntity;
        recipeEntity.addPropertyChangeListener(recipeEntityPropertyChangeListener);
      }
      catch(DatasweepException e) {
        // A failed copy leaves the field pointing at the original entity, because the assignment
        // below the copy never runs.
        throw new MESRuntimeException("copy failed");
      }
    }
  }

  /**
   * Deletes the recipe entity of the BB template with {@link IBuildingBlockTemplate#getCustomizedBuildingBlock()}) set as well
   * 
   * @throws DatasweepException
   */
  @Override
  public void deleteRecipeEntity() throws DatasweepException {
    // The header must currently point at this wrapper's recipe entity; otherwise deleting the
    // wrapped entity would leave the header referring to another entity, so the call stops here.
    if (!ObjectUtilsEx.isSame(getRecipeEntity(), getHeaderEntity().getCustomizedBuildingBlock())) {
      throw new MESRuntimeException("recipe entities differ");
    }

    // The header's reference is cleared and saved before the recipe entity is deleted, so the
    // saved header does not point at a deleted entity.
    getHeaderEntity().setCustomizedBuildingBlock(null);
    getHeaderEntity().Save(null, null, PCContext.getDefaultAccessPrivilege());

    getRecipeEntity().Delete(null, null, PCContext.getDefaultAccessPrivilege());
  }

  @Override
  public long getKey() {
    // key of header entity is main/only key
    return getHeaderEntity().getKey();
  }

  /**
   * Newness, deletion and the key come from the header only, while isChanged below also counts
   * unsaved edits made on the recipe entity side.
   */
  @Override
  public boolean isNew() {
    return getHeaderEntity().isNew();
  }

  @Override
  public boolean isChanged() {
    // True when either side has unsaved edits, for example a parameter change on the recipe entity
    // while the header is unchanged.
    return getHeaderEntity().isChanged() || getRecipeEntity().isChanged();
  }

  @Override
  public boolean isDeleted() {
    return getHeaderEntity().isDeleted();
  }

  @Override
  public Keyed getLockableKeyed() {
    // Locking uses the header's AT row, so a lock taken for this wrapper covers the pair through
    // the header's row only.
    return getHeaderEntity().getATRow();
  }

  @Override
  public String getName() {
    return getHeaderEntity().getName();
  }

  @Override
  public void setName(final String name) {
    getHeaderEntity().setName(name);
  }

  @Override
  public String getExtendedRevision() {
    // Returns the same plain revision as getRevision; the header holds no separate extended form
    // here.
    return getHeaderEntity().getRevision();
  }
  
  @Override
  public String getRevision() {
    return getHeaderEntity().getRevision();
  }


  @Override
  public void setRevision(String newRevision) {
    getHeaderEntity().setRevision(newRevision);
  }

  @Override
  public HierarchyLevel getHierarchyLevel() {
    return getHeaderEntity().getHierarchyLevel();
  }

  /**
   *  @return {@link IParameterizableRootEntity.EditMode} for the {@link IParameterizableRootEntity}
   */
  @Override
  public IParameterizableRootEntity.EditMode getEditMode() {
    // Only a header in DRAFT status is editable; every other BuildingBlockStatus makes the whole
    // pair read-only, including the recipe-entity parameters.
    return getHeaderEntity().getStatus() == BuildingBlockStatus.DRAFT ? IParameterizableRootEntity.EditMode.Editable
        : IParameterizableRootEntity.EditMode.ReadOnly;
  }

  @Override
  public IS88StructureCategory getStructureCategory() {
    return getHeaderEntity().getStructureCategory();
  }

  @Override
  public BaselineInfo getBaseline() {
    return getHeaderEntity().getBaseline();
  }

  @Override
  public void setBaseline(BaselineInfo baselineInfo) {
    getHeaderEntity().setBaseline(baselineInfo);
  }

  @Override
  public AccessPrivilege getAccessPrivilegeConfidentialObject() {
    return getHeaderEntity().getAccessPrivilegeConfidentialObject();
  }

  /**
   * @param accessPrivilege The accessPrivilege to set.
   */
  @Override
  public void setAccessPrivilegeConfidentialObject(final AccessPrivilege accessPrivilege) {
    getHeaderEntity().setAccessPrivilegeConfidentialObject(accessPrivilege);
  }

  /**
   * Always empty: no component of the pair is reported as not editable.
   */
  @Override
  public List<Keyed> getNotEditableComponents() {
    return Collections.emptyList();
  }

  /**
   * Derivation data lives on the recipe entity, not on the header, as do the output descriptors
   * and source group info below.
   */
  @Override
  public ILibraryEntity getEntityDerivedFrom() {
    return getRecipeEntity().getEntityDerivedFrom();
  }

  /**
   * @param derivedFrom source from which this object was copied
   */
  public void setEntityDerivedFrom(final ILibraryEntity derivedFrom) {
    getRecipeEntity().setEntityDerivedFrom(derivedFrom);
  }

  @Override
  public void deriveFromCustomBuildingBlock(IBuildingBlockTemplate derivedFrom) {
    getRecipeEntity().deriveFromCustomBuildingBlock(derivedFrom);
  }

  @Override
  public SourceCustomBuildingBlockInfo getDerivedFromCustomBBInfo() {
    return getRecipeEntity().getDerivedFromCustomBBInfo();
  }

  @Override
  public List<IBuildingBlockOutputDescriptor> getOutputDescriptors() {
    return getRecipeEntity().getOutputDescriptors();
  }

  @Override
  public List<IBuildingBlockOutputDescriptor> getSystemSpecificOutputDescriptors() {
    return getRecipeEntity().getSystemSpecificOutputDescriptors();
  }

  @Override
  public SourceGroupInfo getSourceGroupInfo() {
    return getRecipeEntity().getSourceGroupInfo();
  }

  @Override
  public void setSourceGroupInfo(SourceGroupInfo groupInfo) {
    getRecipeEntity().setSourceGroupInfo(groupInfo);
  }

  /**
   * Three cases: a recipe-entity parent copies only the recipe entity under that parent, any other
   * non-null parent is rejected, and a null parent gives a new wrapper around copies of both
   * roots.
   */
  @Override
  public IParameterizableEntity copy(IParameterizableEntity parentOfCopy) throws DatasweepException {
    if(parentOfCopy instanceof IRecipeEntity) {
      // keep parentship
      return getRecipeEntity().copy(parentOfCopy);
    }

    // At this point parentOfCopy is neither null nor a recipe entity, for example a template,
    // which this method cannot use as a parent.
    if(parentOfCopy != null) {
      throw new IllegalArgumentException("parent must be null or a recipe entity");
    }

    // make a copy of the template
    IBuildingBlockTemplate copyOfTemplate = getHeaderEntity().copy();
    // ... with detached recipe entity
    copyOfTemplate.setCustomizedBuildingBlock(null);
    // ... without serialized-rep
    copyOfTemplate.setSerializedRep(null);

    // The recipe entity is copied without a parent, so the new wrapper owns a detached recipe
    // entity that prepareHeaderEntityForSave links to the copied template on its first Save.
    IRecipeEntity copyOfRecipeEntity = (IRecipeEntity) getRecipeEntity().copy(null);

    // The constructor checks again that the copied template and copied recipe entity share a
    // hierarchy level and attaches fresh listeners to both copies.
    return new BuildingBlockDoubleRootEntity(copyOfTemplate, copyOfRecipeEntity);
  }

  @Override
  public List<IMESProcessParameterInstance> getParameters() {
    return getRecipeEntity().getParameters();
  }

  public void populateParameterCache(final List<IMESProcessParameterInstance> params) {
    getRecipeEntity().populateParameterCache(params);
  }

  public IMESProcessParameterInstance getParameter(String name) {
    return getRecipeEntity().getParameter(name);
  }

  /**
   * Looks the parameter up by name on the recipe entity and then asks it for the data of the
   * requested class.
   */
  public <T extends IMESProcessParameterData> T getProcessParameterData(Class<T> clazz, String name) {
    final IMESProcessParameterInstance param = getParameter(name);
    // Null when no parameter has the given name.
    return param != null ? param.getAssociatedProcessParameterData(clazz) : null;
  }

  @Override
  public List<IMESMaterialParameter> getMaterialParameters() {
    return getRecipeEntity().getMaterialParameters();
  }

  @Override
  public void addMaterialParameter(IMESMaterialParameter materialParameter) {
    getRecipeEntity().addMaterialParameter(materialParameter);
  }

  @Override
  public IMESMaterialParameter addMaterialParameter(Part material, IMESMaterialParameter.TYPE usageType) {
    return getRecipeEntity().addMaterialParameter(material, usageType);
  }

  @Override
  public IMESMaterialParameter addMaterialParameter(IMESERPBomItem erpBomItem, IMESMaterialParameter.TYPE usageType) {
    return getRecipeEntity().addMaterialParameter(erpBomItem, usageType);
  }

  @Override
  public boolean removeMaterialParameter(IMESMaterialParameter materialParameter) {
    return getRecipeEntity().removeMaterialParameter(materialParameter);
  }

  @Override
  public List<IMESPrivilegeParameter> getPrivilegeParameters() {
    return getRecipeEntity().getPrivilegeParameters();
  }

  @Override
  public void addPrivilegeParameter(IMESPrivilegeParameter privilegeParameter) {
    getRecipeEntity().addPrivilegeParameter(privilegeParameter);
  }

  public void populateMaterialParameters(Collection<? extends IMESMaterialParameter> materialParameters) {
    getRecipeEntity().populateMaterialParameters(materialParameters);
  }

  @Override
  public IMESPrivilegeParameter addPrivilegeParameter(AccessPrivilege privilege) {
    return getRecipeEntity().addPrivilegeParameter(privilege);
  }

  @Override
  public boolean removePrivilegeParameter(IMESPrivilegeParameter privilegeParameter) {
    return getRecipeEntity().removePrivilegeParameter(privilegeParameter);
  }

  public void populatePrivilegeParameters(Collection<? extends IMESPrivilegeParameter> privilegeParameters) {
    getRecipeEntity().populatePrivilegeParameters(privilegeParameters);
  }

  @Override
  public List<IMESEquipmentParameter> getEquipmentParameters() {
    return getRecipeEntity().getEquipmentParameters();
  }

  @Override
  public void addEquipmentParameter(IMESEquipmentParameter equipmentParameter) {
    getRecipeEntity().addEquipmentParameter(equipmentParameter);
  }

  @Override
  public IMESEquipmentParameter addEquipmentParameter(final WorkCenter workCenter) {
    return getRecipeEntity().addEquipmentParameter(workCenter);
  }

  @Override
  public IMESEquipmentParameter addEquipmentParameter(final Station station) {
    return getRecipeEntity().addEquipmentParameter(station);
  }

  public void populateEquipmentParameters(Collection<? extends IMESEquipmentParameter> equipmentParameters) {
    getRecipeEntity().populateEquipmentParameters(equipmentParameters);
  }

  @Override
  public boolean removeEquipmentParameter(IMESEquipmentParameter equipmentParameter) {
    return getRecipeEntity().removeEquipmentParameter(equipmentParameter);
  }

  @Override
  public List<IMESEquipmentReqParameter> getEquipmentReqParameters() {
    return getRecipeEntity().getEquipmentReqParameters();
  }

  @Override
  public IMESEquipmentReqParameter addEquipmentRequirementParameter(final IMESS88EquipmentClass s88EquipmentClass) {
    return getRecipeEntity().addEquipmentRequirementParameter(s88EquipmentClass);
  }

  @Override
  public void addEquipmentRequirementParameter(final IMESEquipmentReqParameter equipmentReqParameter) {
    getRecipeEntity().addEquipmentRequirementParameter(equipmentReqParameter);
  }

  @Override
  public boolean removeEquipmentRequirementParameter(IMESEquipmentReqParameter equipmentReqParameter) {
    return getRecipeEntity().removeEquipmentRequirementParameter(equipmentReqParameter);
  }

  public void populateEquipmentReqParameters(Collection<? extends IMESEquipmentReqParameter> equipmentReqParameters) {
    getRecipeEntity().populateEquipmentReqParameters(equipmentReqParameters);
  }

  @Override
  public List<IMESCapabilityParameter> getCapabilityParameters() {
    return getRecipeEntity().getCapabilityParameters();
  }

  @Override
  public IMESCapabilityParameter addCapabilityParameter(IRecipeEntityCapability capability) {
    return getRecipeEntity().addCapabilityParameter(capability);
  }

  @Override
  public void addCapabilityParameter(IMESCapabilityParameter capabilityParameter) {
    getRecipeEntity().addCapabilityParameter(capabilityParameter);
  }

  @Override
  public boolean removeCapabilityParameter(IMESCapabilityParameter capabilityParameter) {
    return getRecipeEntity().removeCapabilityParameter(capabilityParameter);
  }

  public void populateCapabilityParameters(Collection<? extends IMESCapabilityParameter> capabilityParameters) {
    getRecipeEntity().populateCapabilityParameters(capabilityParameters);
  }

  /**
   * Returns FALSE instead of failing when the header type has no weigh-and-dispense flag, while
   * the setter below throws for the same header types.
   */
  @Override
  public Boolean getIsWeighAndDispense() {

    if(!(getHeaderEntity() instanceof IEntityWithWeighAndDispenseFlag)) {
      return Boolean.FALSE;
    }

    return ((IEntityWithWeighAndDispenseFlag) getHeaderEntity()).getIsWeighAndDispense();
  }

  @Override
  public void setIsWeighAndDispense(final Boolean value) {

    // Headers without IEntityWithWeighAndDispenseFlag cannot store the value, so the call fails
    // rather than dropping it.
    if(!(getHeaderEntity() instanceof IEntityWithWeighAndDispenseFlag)) {
      throw new UnsupportedOperationException();
    }

    ((IEntityWithWeighAndDispenseFlag) getHeaderEntity()).setIsWeighAndDispense(value);
  }

  /**
   * Unlike the weigh-and-dispense getter, the exception-text getters throw as well when the header
   * lacks IEntityWithExceptionTexts.
   */
  @SuppressWarnings("rawtypes")
  @Override
  public DsList getOperatorExceptionTxts() {
    if(!(getHeaderEntity() instanceof IEntityWithExceptionTexts)) {
      throw new UnsupportedOperationException();
    }

    return ((IEntityWithExceptionTexts) getHeaderEntity()).getOperatorExceptionTxts();
  }

  @SuppressWarnings("rawtypes")
  @Override
  public void setOperatorExceptionTxts(final DsList value) {
    if(!(getHeaderEntity() instanceof IEntityWithExceptionTexts)) {
      throw new UnsupportedOperationException();
    }

    ((IEntityWithExceptionTexts) getHeaderEntity()).setOperatorExceptionTxts(value);
  }

  @SuppressWarnings("rawtypes")
  @Override
  public DsList getReviewerExceptionTxts() {
    if(!(getHeaderEntity() instanceof IEntityWithExceptionTexts)) {
      throw new UnsupportedOperationException();
    }

    return ((IEntityWithExceptionTexts) getHeaderEntity()).getReviewerExceptionTxts();
  }

  @SuppressWarnings("rawtypes")
  @Override
  public void setReviewerExceptionTxts(final DsList value) {
    if(!(getHeaderEntity() instanceof IEntityWithExceptionTexts)) {
      throw new UnsupportedOperationException();
    }

    ((IEntityWithExceptionTexts) getHeaderEntity()).setReviewerExceptionTxts(value);
  }

  @Override
  public void copyHeaderAttributesToRecipeEntity() {

    // The previous flag value is saved and restored instead of reset to false, so a call made
    // while suppression is already on leaves it on afterwards.
    boolean oldValue = ignoreRecipeEntityPropertyChangeEvents;
    ignoreRecipeEntityPropertyChangeEvents = true;

    IS88LibraryService libraryService = ServiceFactory.getService(IS88LibraryService.class);
    // The library service writes header attributes into the recipe entity; any property change
    // events those writes raise are dropped by observeRecipeEntityPropertyChangedEvent while the
    // flag is set.
    libraryService.copyHeaderAttributes(getHeaderEntity(), getRecipeEntity());

    ignoreRecipeEntityPropertyChangeEvents = oldValue;
  }

  /**
   * Saves the header alone, without copying attributes or linking the recipe entity; here the
   * white-box flag is true for any workflow recipe entity, while prepareHeaderEntityForSave also
   * requires a non-null activity set.
   */
  @Override
  public void saveOnlyHeaderEntity() throws DatasweepException {
    // Marks the header as a custom building block before its save.
    getHeaderEntity().setBbType(IBuildingBlockTemplate.BB_TYPE_CUSTOM_VALUE);
    getHeaderEntity().setIsWhiteBoxBB(getRecipeEntity() instanceof IRecipeEntityWithWorkFlow);
    getHeaderEntity().Save(null, null, PCContext.getDefaultAccessPrivilege());
  }

  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  @Override
  public void Save(final Time time, final String actionCode, final AccessPrivilege accessPrivilege) throws DatasweepException {
    // Header attributes are pushed into the recipe entity first, so the recipe entity is saved
    // with values that match the header.
    prepareRecipeEntityForSave();

    // The recipe entity is saved before the header, so the header's reference set in
    // prepareHeaderEntityForSave is saved after the entity it points to has been saved.
    getRecipeEntity().Save(time, actionCode, accessPrivilege);

    prepareHeaderEntityForSave();

    // The same time, action code and privilege are passed to both saves.
    getHeaderEntity().Save(time, actionCode, accessPrivilege);
  }

  private void prepareHeaderEntityForSave() throws DatasweepException {
    // Links the recipe entity into the header; the header then points at the instance just saved,
    // including a copy swapped in by makeRecipeEntityTransient.
    getHeaderEntity().setCustomizedBuildingBlock(getRecipeEntity());

    // A workflow recipe entity counts as white box only when it has an activity set; for example a
    // workflow entity whose getActivitySet returns null gives false, as does any recipe entity
    // without a workflow.
    if (getRecipeEntity() instanceof IRecipeEntityWithWorkFlow) {
      boolean isWhiteBoxBB = ((IRecipeEntityWithWorkFlow) getRecipeEntity()).getActivitySet() != null;
      getHeaderEntity().setIsWhiteBoxBB(isWhiteBoxBB);
    }
    else {
      getHeaderEntity().setIsWhiteBoxBB(false);
    }

    getHeaderEntity().setBbType(IBuildingBlockTemplate.BB_TYPE_CUSTOM_VALUE);
  }

  /**
   * The only preparation step for the recipe entity is the header-attribute copy, which runs with
   * event forwarding suppressed.
   */
  private void prepareRecipeEntityForSave() {
    copyHeaderAttributesToRecipeEntity();
  }

  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  @Override
  public void Delete(final Time time, final String actionCode, final AccessPrivilege accessPrivilege) throws DatasweepException {
    // The header is deleted before the recipe entity; if the header delete throws, the recipe
    // entity delete is not attempted.
    getHeaderEntity().Delete(time, actionCode, accessPrivilege);
    getRecipeEntity().Delete(time, actionCode, accessPrivilege);
  }

  @Override
  public boolean refresh() {

    // Both refresh calls are made before the results are combined, so the recipe entity is
    // refreshed even when the template refresh returns false.
    boolean templateRefreshed = buildingBlockTemplate.refresh();
    boolean recipeEntityRefreshed = recipeEntity.refresh();

    // Reports success only when both sides refreshed, for example true and false gives false.
    return templateRefreshed && recipeEntityRefreshed;
  }

  /**
   * Header events are re-fired with their original name and values, except those whose name ends
   * in LibName.
   */
  private void observeHeaderEntityPropertyChangedEvent(final PropertyChangeEvent evt) {
    final String name = evt.getPropertyName();

    // changes of library name properties are not forwarded
    if (name.endsWith("LibName")) { //$NON-NLS-1$
      return;
    }

    propertyChangeSupport.firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
  }

  private void observeRecipeEntityPropertyChangedEvent(final PropertyChangeEvent evt) {

    // Checked first so that every event raised while header attributes are copied is dropped,
    // whatever its name.
    if(ignoreRecipeEntityPropertyChangeEvents) {
      return;
    }

    final String name = evt.getPropertyName();

    // name changes of the recipe entity are not forwarded
    if("name".equals(name) || name.endsWith("Name")) { //$NON-NLS-1$
      // Both checks are needed because endsWith is case-sensitive: "name" does not end with
      // "Name", while a name such as "displayName" does; either kind is dropped, since the
      // wrapper's name comes from the header.
      return;
    }

    propertyChangeSupport.firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
  }

  /**
   * Listeners registered here receive only the filtered events re-fired by the two observe
   * methods, not raw events from the wrapped objects.
   */
  @Override
  public void addPropertyChangeListener(final PropertyChangeListener listener) {
    propertyChangeSupport.addPropertyChangeListener(listener);
  }

  public void addPropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
    propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
  }

  @Override
  public void removePropertyChangeListener(final PropertyChangeListener listener) {
    propertyChangeSupport.removePropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
    propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
  }

  public PropertyChangeListener[] getPropertyChangeListeners() {
    return propertyChangeSupport.getPropertyChangeListeners();
  }

  public PropertyChangeListener[] getPropertyChangeListeners(final String propertyName) {
    return propertyChangeSupport.getPropertyChangeListeners(propertyName);
  }

  /**
   * Builds text of the form "Double root - BB template: <template> / RecipeEntity: <recipe
   * entity>", using each wrapped object's own toString.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Double root - ");
    sb.append("BB template: ").append(getHeaderEntity());
    sb.append(" / RecipeEntity: ").append(getRecipeEntity());
    return sb.toString();
  }

  /**
   * Chooses the kind of wrapper from the template: null gives null, a custom building block is
   * paired with its customized recipe entity, and any other template is treated as a system
   * building block.
   */
  public static IBuildingBlockRootEntity create(IBuildingBlockTemplate buildingBlockTemplate) {
    if(buildingBlockTemplate == null) {
      return null;
    }

    if(buildingBlockTemplate.isCustomBuildingBlock()) {
      // A custom template without a customized building block has no second root to wrap, so it is
      // rejected instead of being built as a system block.
      if(buildingBlockTemplate.getCustomizedBuildingBlock() == null) {
        throw new IllegalArgumentException("double root expected for " + buildingBlockTemplate);
      }

      return createForCustomBuildingBlock(buildingBlockTemplate, buildingBlockTemplate.getCustomizedBuildingBlock());
    }

    // Templates that are not custom reach this call, which throws unless the template is an
    // IMESPhaseLib.
    return createForSystemBuildingBlock(buildingBlockTemplate);
  }

  /**
   * Creates a new instance of {@link BuildingBlockDoubleRootEntity} for {@code buildingBlockTemplate} and {@code
   * recipeEntity}. This double root entity can be used to manage them like one object.
   * @param buildingBlockTemplate the template that this double root belongs to
   * @param recipeEntity the recipe-entity where this double root belongs to
   * @return new instance of this double root that belongs to {@code buildingBlockTemplate} and {@code recipeEntity}
   */
  public static IBuildingBlockRootEntity createForCustomBuildingBlock(final IBuildingBlockTemplate buildingBlockTemplate, final IRecipeEntity recipeEntity) {
    // Checked before the marker is set, so a mismatched pair leaves the recipe entity's custom
    // marker unchanged; the constructor repeats the same check.
    if(buildingBlockTemplate.getHierarchyLevel() != recipeEntity.getHierarchyLevel()) {
      throw new IllegalArgumentException("buildingBlockTemplate and recipeEntity must have same level");
    }

    // Marks the recipe entity as belonging to a building block template; entities without a
    // workflow are left unmarked by setCustomBBMarker.
    setCustomBBMarker(recipeEntity, true);

    return new BuildingBlockDoubleRootEntity(buildingBlockTemplate, recipeEntity);
  }

  /**
   * Creates a new instance of {@link IBuildingBlockRootEntity} for {@code revision}, {@code name} and {@code level}. This double root entity can be used to manage them like one object.
   * @param name name of new {@link IBuildingBlockTemplate} and {@link IRecipeEntity}
   * @param revision revision of new {@link IBuildingBlockTemplate}
   * @param level hierarchy level of new {@link IBuildingBlockTemplate} and {@link IRecipeEntity}
   * @return new generated double root entity
   */
  public static IBuildingBlockRootEntity createForCustomBuildingBlock(final String name, final String revision, final HierarchyLevel level) {
    // Creates a new template and a new recipe entity with the same name and level; the revision is
    // set on the template only, and getRevision on the wrapper reads it from there.
    final IBuildingBlockTemplate buildingBlockTemplate = ServiceFactory.getService(IS88LibraryService.class)
        .createBuildingBlockTemplate(name, level);

    buildingBlockTemplate.setRevision(revision);

    return createForCustomBuildingBlock(buildingBlockTemplate,
        ServiceFactory.getService(IS88RecipeService.class)
        .createRecipeEntity(name, level));
  }

  public static IBuildingBlockRootEntity createForSystemBuildingBlock(final IBuildingBlockTemplate systemBB) {
    // Only phase-library templates can be wrapped as system building blocks, because the second
    // root is built from the phase library.
    if(!(systemBB instanceof IMESPhaseLib)) {
      throw new IllegalArgumentException("systemBB must be a phase lib");
    }

    final String name = systemBB.getName();
    // A new phase named after the template is created from the phase library with null as the last
    // argument, so each call builds a fresh recipe-side root instead of looking up a stored one.
    final IMESPhase phase = ServiceFactory.getService(IS88RecipeService.class).createPhase(name, (IMESPhaseLib) systemBB, null);

    return new BuildingBlockDoubleRootEntity(systemBB, phase);
  }

  /**
   * Sets the custom-BB flag on workflow recipe entities; for any other parameterizable entity,
   * null included, the call does nothing.
   */
  public static void setCustomBBMarker(final IParameterizableEntity parameterizableEntity, final boolean belongsToBBTemplate) {
    if(parameterizableEntity instanceof IRecipeEntityWithWorkFlow) {
      ((IRecipeEntityWithWorkFlow) parameterizableEntity).setIsCustomBB(belongsToBBTemplate);
    }
  }

  @Override
  public boolean canAddDynamicProcessParameter() {
    return getRecipeEntity().canAddDynamicProcessParameter();
  }

  @Override
  public boolean canAddDynamicSystemProcessParameter() {
    return getRecipeEntity().canAddDynamicSystemProcessParameter();
  }

  @Override
  public boolean canAddDynamicProcessParameter(String groupIdentifier) {
    return getRecipeEntity().canAddDynamicProcessParameter(groupIdentifier);
  }

  @Override
  public boolean canAddDynamicSystemProcessParameter(String groupIdentifier) {
    return getRecipeEntity().canAddDynamicSystemProcessParameter(groupIdentifier);

  }

  @Override
  public boolean canAddDynamicSystemProcessParameter(IMESParameterClass parameter) {
    return getRecipeEntity().canAddDynamicSystemProcessParameter(parameter);
  }

  @Override
  public IS88ProcessParameterBundle addDynamicProcessParameterBundle(IMESDynamicParameterConfigClass parameterConfig, String groupIdentifier, IMESProcessParameterInstance currentProcessParameter) {
    return getRecipeEntity().addDynamicProcessParameterBundle(parameterConfig, groupIdentifier, currentProcessParameter);
  }

  @Override
  public IS88ProcessParameterBundle removeDynamicProcessParameterBundle(IMESProcessParameterInstance processParameter) {
    return getRecipeEntity().removeDynamicProcessParameterBundle(processParameter);
  }

  @Override
  public List<IMESProcessParameterInstance> addSlaveProcessParameters(IMESDynamicParameterConfigClass classVersionToLink, IMESProcessParameterInstance predecessorSlave) {
    return getRecipeEntity().addSlaveProcessParameters(classVersionToLink, predecessorSlave);
  }

  @Override
  public void removeSlaveProcessParameters(List<IMESProcessParameterInstance> processParameters) {
    getRecipeEntity().removeSlaveProcessParameters(processParameters);
  }

  @Override
  public IMESProcessParameterInstance moveSlaveProcessParameter(IMESProcessParameterInstance param, MovementType movementType) {
    return getRecipeEntity().moveSlaveProcessParameter(param, movementType);
  }

  @Override
  public IS88ProcessParameterBundle getBundleOfProcessParameter(IMESProcessParameterInstance processParameter) {
    return getRecipeEntity().getBundleOfProcessParameter(processParameter);
  }

  public List<IS88ProcessParameterBundle> getSystemSpecificDynamicProcessParameterBundles() {
    return getRecipeEntity().getSystemSpecificDynamicProcessParameterBundles();
  }

  public List<IS88ProcessParameterBundle> getDynamicProcessParameterBundlesList() {
    return getRecipeEntity().getDynamicProcessParameterBundlesList();
  }

  /**
   * Mutability is taken from the recipe entity alone, independent of the header status used by
   * getEditMode.
   */
  public boolean isMutable() {
    return getRecipeEntity().isMutable();
  }

  public void assertMutable() {
    // The message names the pair through toString, for example "Recipe: Double root - BB template:
    // ... is immutable.".
    if(!isMutable()) {
      throw new IllegalStateException(String.format("Recipe: %s is immutable.", this));
    }
  }
}
