package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88.ifc.EnumEquipmentType;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentParameter;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * A parameter store for {@link IMESEquipmentParameter}s of given {@linkplain IParameterizableEntity} objects.
 * 
 */
class MESEquipmentParameterStore extends MESAbstractParameterStore<IMESEquipmentParameter> {

  /**
   * Defines the sort order for equipment parameters.
   */
  private static final Comparator<IMESEquipmentParameter> PARAMETER_COMPARATOR = new MESEqipmentParameterComparator();

  /**
   * Constructs an empty store..
   * 
   * @param ownerEntity
   *          the {@linkplain IParameterizableEntity} whose parameters are managed by this storage
   * @param changeEventSupport
   *          an {@link IPropertyChangeSupport} to send changes to
   */
  public MESEquipmentParameterStore(IParameterizableEntity ownerEntity, IPropertyChangeSupport changeEventSupport) {
    super(ownerEntity, changeEventSupport);
  }

  @Override
  protected String getParameterListCountPropertyName() {
    // Property name this store uses when announcing changes in its parameter count.
    return "equipmentParametersDelta";
  }

  @Override
  protected boolean isAlwaysEmpty() {
    // equipment parameters are only possible for unit procedures and operations
    final HierarchyLevel hierarchyLevel = getOwner().getHierarchyLevel();
    // A null hierarchy level also counts as always empty, since it matches neither allowed level.
    return hierarchyLevel != HierarchyLevel.UNIT_PROCEDURE && hierarchyLevel != HierarchyLevel.OPERATION;
  }

  /**
   * Gets all parameters for the owner from the data base.
   * 
   * @return the equipment parameters of the owner
   */
  @Override
  protected Collection<IMESEquipmentParameter> getParametersFromDB() {
    return getEquipmentParametersFromDB(this.getOwner());
  }

  /**
   * Gets all {@link IMESEquipmentParameter}s for the given {@linkplain IParameterizableEntity} from the database.
   * 
   * @param owner
   *          the {@linkplain IParameterizableEntity} for which the parameters should be collected, must not be null
   * 
   * @return the equipment parameters of the given {@linkplain IParameterizableEntity}
   */
  public static Collection<IMESEquipmentParameter> getEquipmentParametersFromDB(IParameterizableEntity owner) {
    // The single-owner lookup reuses the batch query and picks this owner's entry, keyed by the
    // identifier built from the same owner.
    return getEquipmentParametersFromDB(Collections.singletonList(owner)).get(
        RecipeParameterHelper.createEntityIdentifier(owner));
  }

  /**
   * Gets all stored {@linkplain IMESEquipmentParameter}s for the given entities from the database.
   * 
   * @param owners
   *          a List of {@linkplain IParameterizableEntity} objects whose {@linkplain IMESEquipmentParameter}s should be
   *          retrieved
   * 
   * @return a MultiMap with the {@linkplain RecipeEntityIdentifier} of the {@linkplain IParameterizableEntity} of the
   *         retrieved {@linkplain IMESEquipmentParameter} as key and a collection of all
   *         {@linkplain IMESEquipmentParameter}s whose owner is identified by this key
   */
  static MultiMap<RecipeEntityIdentifier, IMESEquipmentParameter> getEquipmentParametersFromDB(
      List<? extends IParameterizableEntity> owners) {
    // Parameters are found through the X_buildingBlockKey and X_buildingBlockType columns, the
    // same columns prepareParameterForSaving fills from the owner.
    Map result;
    try {
      result = RecipeEntityHelper.getDependentObjectsBySoftlink(MESEquipmentParameter.class,
          owners, "X_buildingBlockKey", "X_buildingBlockType");
    } catch (DatasweepException ex) {
      // The checked DatasweepException is wrapped as unchecked, so callers need not declare it.
      throw new MESRuntimeException("Error when reading equipment parameters of recipe- or library-entities", ex);
    }
    return mapDatabaseData(result);

  }

  @Override
  protected void prepareForPopulation(List<IMESEquipmentParameter> parameters) {
    super.prepareForPopulation(parameters);
    // The comparator dereferences each identifier, so every parameter here must have a work center
    // or a station.
    Collections.sort(parameters, PARAMETER_COMPARATOR);
  }

  /**
   * Adds an {@link IMESEquipmentParameter} for the given {@link WorkCenter} object.
   * 
   * @param workCenter
   *          the {@link WorkCenter} the new parameter has to be bound to, must not be null
   * 
   * @return the equipment parameter just added
   * 
   * @throws IllegalArgumentException
   *           if workCenter is null
   */
  public IMESEquipmentParameter addParameter(WorkCenter workCenter) {
    if (workCenter == null) {
      throw new IllegalArgumentException("workCenter for workCenter parameter is null.");
    }
    final IMESEquipmentParameter equipmentParameter = new MESEquipmentParameter();
    // The owner link is set before the parameter enters the list, so it is already tied to its
    // owner when added.
    prepareParameterForSaving(equipmentParameter);

    // set work center
    equipmentParameter.setWorkCenter(workCenter);
    // The usage type records that this parameter is identified by its work center rather than a
    // station.
    equipmentParameter.setUsageType(EnumEquipmentType.WORK_CENTER);
    addParameter(equipmentParameter);
    return equipmentParameter;
  }

  /**
   * Adds an {@link IMESEquipmentParameter} for the given {@link Station} object.
   * 
   * @param station
   *          the {@link Station} the new parameter has to be bound to, must not be null
   * 
   * @return the equipment parameter just added
   * 
   * @throws IllegalArgumentException
   *           if station is null
   */
  public IMESEquipmentParameter addParameter(Station station) {
    if (station == null) {
      throw new IllegalArgumentException("equipment for station parameter is null.");
    }
    final IMESEquipmentParameter equipmentParameter = new MESEquipmentParameter();
    prepareParameterForSaving(equipmentParameter);

    // set station
    equipmentParameter.setStation(station);
    // The usage type records that this parameter is identified by its station rather than a work
    // center.
    equipmentParameter.setUsageType(EnumEquipmentType.STATION);
    addParameter(equipmentParameter);
    return equipmentParameter;
  }

  @Override
  protected void prepareParameterForSaving(IMESEquipmentParameter parameter) {
    parameter.setBuildingBlockKey(getOwner().getKey());
    // The owner type is stored as its simple class name, so owners are told apart by class name
    // plus key.
    parameter.setBuildingBlockType(getOwner().getClass().getSimpleName());
  }

  /**
   * The default implementation of {@link IMESEquipmentParameter} ordering: by identifier.
   * 
   */
  private static class MESEqipmentParameterComparator implements Comparator<IMESEquipmentParameter>, Serializable {

    private static final long serialVersionUID = 24132858228255780L;

    @Override
    public int compare(IMESEquipmentParameter parameter1, IMESEquipmentParameter parameter2) {
      // This is a plain case-sensitive String comparison, so "B" sorts before "a".
      return parameter1.getIdentifier().compareTo(parameter2.getIdentifier());
    }
  }

}
