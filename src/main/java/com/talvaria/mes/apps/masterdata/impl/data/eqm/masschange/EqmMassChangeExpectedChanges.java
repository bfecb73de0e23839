/*
 * Holds the predicted per-entity outcomes of a mass change without applying any change. The nested
 * ExpectedSingleChangeResult is both the result type and, through ISingleChangeResultFactory, its
 * own factory. Each create method builds a fresh instance tagged with one result type, so any
 * instance, even an empty one, can act as the factory. Success results carry the four change
 * lists, no-change results carry only the entity and type, and bound or locked results add a
 * message built by EqmMassChangeUtility.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.masschange;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeExpectedChanges;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeResult;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;

import java.util.List;

public class EqmMassChangeExpectedChanges implements IEqmMassChangeExpectedChanges {

  /**
   * Null until setExpectedChanges runs. The list is stored without copying.
   */
  private List<IEqmMassChangeExpectedChanges.IExpectedSingleChangeResult> expectedChanges;

  @Override
  public List<IEqmMassChangeExpectedChanges.IExpectedSingleChangeResult> getExpectedChanges() {
    return this.expectedChanges;
  }

  void setExpectedChanges(List<IEqmMassChangeExpectedChanges.IExpectedSingleChangeResult> theExpectedActions) {
    this.expectedChanges = theExpectedActions;
  }

  public static class ExpectedSingleChangeResult extends AbstractSingleChangeResult implements IEqmMassChangeExpectedChanges.IExpectedSingleChangeResult, ISingleChangeResultFactory<IEqmMassChangeExpectedChanges.IExpectedSingleChangeResult> {
    @Override
    public IEqmMassChangeExpectedChanges.IExpectedSingleChangeResult createForSuccess(IS88EquipmentEntityBase entity,
                                                                        List<IEqmMassChangeResult.IAddedPropertyInfo> propertiesToBeAddedInfo,
                                                                        List<IEqmMassChangeResult.IUpdatedPropertyInfo> propertiesToBeUpdatedInfo,
                                                                        List<IEqmMassChangeResult.IAddedGraphInfo> graphsToBeAddedInfo,
                                                                        List<IEqmMassChangeResult.IReplacedGraphInfo> graphsToBeReplacedInfo) {
      // The four lists are stored as passed, so a null list stays null on the result.
      ExpectedSingleChangeResult result = create(entity);
      result.setResultType(IEqmMassChangeResult.SingleChangeResultType.PROCESSED_SUCCESSFULLY);
      result.setAddedPropertiesInfo(propertiesToBeAddedInfo);
      result.setUpdatedPropertiesInfo(propertiesToBeUpdatedInfo);
      result.setAddedGraphsInfo(graphsToBeAddedInfo);
      result.setReplacedGraphsInfo(graphsToBeReplacedInfo);
      return result;
    }

    @Override
    public IEqmMassChangeExpectedChanges.IExpectedSingleChangeResult createForNoChangesNecessary(IS88EquipmentEntityBase entity) {
      ExpectedSingleChangeResult result = create(entity);
      result.setResultType(IEqmMassChangeResult.SingleChangeResultType.SKIPPED_NO_CHANGES_NECESSARY);
      return result;
    }

    @Override
    public IEqmMassChangeExpectedChanges.IExpectedSingleChangeResult createForSkippedSinceBound(IS88EquipmentEntityBase entity) {
      ExpectedSingleChangeResult result = create(entity);
      result.setResultType(IEqmMassChangeResult.SingleChangeResultType.SKIPPED_BOUND);
      // The entity's actual object is cast to IMESS88Equipment, so an object of another type
      // throws ClassCastException here.
      result.setAdditionalInformation(EqmMassChangeUtility.getBindingInfoMessage((IMESS88Equipment) entity.getActualObject()));
      return result;
    }

    @Override
    public IEqmMassChangeExpectedChanges.IExpectedSingleChangeResult createForSkippedSinceLocked(IS88EquipmentEntityBase entity) {
      ExpectedSingleChangeResult result = create(entity);
      result.setResultType(IEqmMassChangeResult.SingleChangeResultType.SKIPPED_LOCKED);
      result.setAdditionalInformation(EqmMassChangeUtility.getLockedByInfoMessage(entity));
      return result;
    }

    /**
     * A static helper shared by all four factory methods. It never touches the instance the
     * factory method was called on, so the results share no state with the factory.
     */
    private static ExpectedSingleChangeResult create(IS88EquipmentEntityBase entity) {
      ExpectedSingleChangeResult result = new ExpectedSingleChangeResult();
      result.setAffectedEntity(entity);
      return result;
    }
  }
}
