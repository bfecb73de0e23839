/*
 * Holds the outcome for one entity in a mass change: the entity, a result type, lists of added or
 * updated properties and added or replaced status graphs, and free text. The entity and result
 * type have public setters, while the lists and text are set only through package-private setters
 * used by factories in this package. The nested info classes are value holders filled only through
 * their constructors and read through getters, one for each kind of change.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.masschange;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeResult;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

import java.util.List;

abstract class AbstractSingleChangeResult implements IEqmMassChangeResult.IBaseSingleChangeResult {

  private IS88EquipmentEntityBase affectedEntity;
  private IEqmMassChangeResult.SingleChangeResultType resultType;
  /**
   * These lists stay null until a setter runs. ExpectedSingleChangeResult sets them only for
   * successful results, so skipped results return null from the list getters.
   */
  private List<IEqmMassChangeResult.IAddedPropertyInfo> propertiesAddedInfo;
  private List<IEqmMassChangeResult.IUpdatedPropertyInfo> propertiesUpdatedInfo;
  private List<IEqmMassChangeResult.IAddedGraphInfo> graphsAddedInfo;
  private List<IEqmMassChangeResult.IReplacedGraphInfo> graphsReplacedInfo;
  /**
   * In ExpectedSingleChangeResult, this text is set only for results skipped because the entity is
   * bound or locked.
   */
  private String additionalInformation;

  @Override
  public IS88EquipmentEntityBase getAffectedEntity() {
    return this.affectedEntity;
  }

  public void setAffectedEntity(IS88EquipmentEntityBase theAffectedEntity) {
    this.affectedEntity = theAffectedEntity;
  }

  @Override
  public IEqmMassChangeResult.SingleChangeResultType getResultType() {
    return this.resultType;
  }

  public void setResultType(IEqmMassChangeResult.SingleChangeResultType theResult) {
    this.resultType = theResult;
  }

  @Override
  public List<IEqmMassChangeResult.IAddedPropertyInfo> getAddedPropertiesInfo() {
    return this.propertiesAddedInfo;
  }

  /**
   * Stores the caller's list without copying it, so later changes to that list show through the
   * getter.
   */
  void setAddedPropertiesInfo(List<IEqmMassChangeResult.IAddedPropertyInfo> thePropertiesAddedInfo) {
    this.propertiesAddedInfo = thePropertiesAddedInfo;
  }


  @Override
  public List<IEqmMassChangeResult.IUpdatedPropertyInfo> getUpdatedPropertiesInfo() {
    return this.propertiesUpdatedInfo;
  }

  void setUpdatedPropertiesInfo(List<IEqmMassChangeResult.IUpdatedPropertyInfo> thePropertiesUpdatedInfo) {
    this.propertiesUpdatedInfo = thePropertiesUpdatedInfo;
  }

  @Override
  public List<IEqmMassChangeResult.IAddedGraphInfo> getAddedGraphsInfo() {
    return this.graphsAddedInfo;
  }

  void setAddedGraphsInfo(List<IEqmMassChangeResult.IAddedGraphInfo> theGraphsAddedInfo) {
    this.graphsAddedInfo = theGraphsAddedInfo;
  }

  @Override
  public List<IEqmMassChangeResult.IReplacedGraphInfo> getReplacedGraphsInfo() {
    return this.graphsReplacedInfo;
  }

  void setReplacedGraphsInfo(List<IEqmMassChangeResult.IReplacedGraphInfo> theGraphsReplacedInfo) {
    this.graphsReplacedInfo = theGraphsReplacedInfo;
  }

  @Override
  public String getAdditionalInformation() {
    return this.additionalInformation;
  }

  void setAdditionalInformation(String info) {
    this.additionalInformation = info;
  }

  /**
   * Records only the name of a property that the change adds.
   */
  static class AddedPropertyInfo implements IEqmMassChangeResult.IAddedPropertyInfo {

    private String propertyName;

    AddedPropertyInfo(String propName) {
      this.propertyName = propName;
    }

    @Override
    public String getPropertyName() {
      return this.propertyName;
    }
  }

  /**
   * The old and new values arrive already turned into strings by the creator, so no typed value is
   * kept.
   */
  static class UpdatedPropertyInfo implements IEqmMassChangeResult.IUpdatedPropertyInfo {

    private String propertyName;
    private String oldValueAsString;
    private String newValueAsString;

    UpdatedPropertyInfo(String propName, String theOldValueAsString, String theNewValueAsString) {
      this.propertyName = propName;
      this.oldValueAsString = theOldValueAsString;
      this.newValueAsString = theNewValueAsString;
    }

    @Override
    public String getPropertyName() {
      return this.propertyName;
    }

    @Override
    public String getOldValueAsString() {
      return this.oldValueAsString;
    }

    @Override
    public String getNewValueAsString() {
      return this.newValueAsString;
    }
  }

  /**
   * Wraps a status graph that the change adds.
   */
  static class AddedGraphInfo implements IEqmMassChangeResult.IAddedGraphInfo {

    private IMESS88StatusGraph statusGraph;

    AddedGraphInfo(IMESS88StatusGraph theGraph) {
      this.statusGraph = theGraph;
    }

    @Override
    public IMESS88StatusGraph getGraph() {
      return this.statusGraph;
    }
  }

  /**
   * Pairs the status graph being replaced with the graph that replaces it.
   */
  static class ReplacedGraphInfo implements IEqmMassChangeResult.IReplacedGraphInfo {

    private IMESS88StatusGraph oldStatusGraph;
    private IMESS88StatusGraph newStatusGraph;

    ReplacedGraphInfo(IMESS88StatusGraph theOldGraph, IMESS88StatusGraph theNewGraph) {
      this.oldStatusGraph = theOldGraph;
      this.newStatusGraph = theNewGraph;
    }

    @Override
    public IMESS88StatusGraph getOldGraph() {
      return this.oldStatusGraph;
    }

    @Override
    public IMESS88StatusGraph getNewGraph() {
      return this.newStatusGraph;
    }
  }
}
