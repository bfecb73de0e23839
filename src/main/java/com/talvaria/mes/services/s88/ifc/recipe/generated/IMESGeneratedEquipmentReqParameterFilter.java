/*
 * Declares the query-building contract for equipment requirement parameter records, as an
 * extension of the generic filter interface it inherits. A caller applies conditions through the
 * for* methods and then calls getFilteredObjects to receive the matching IMESEquipmentReqParameter
 * objects. Each condition method returns the filter type, so conditions can be chained in one
 * expression. Each for* method can throw DatasweepException when a condition is added, not only
 * when results are fetched.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameterFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.util.List;

public interface IMESGeneratedEquipmentReqParameterFilter extends IMESATObjectFilter
{
  /**
   * Runs the query defined by the conditions added so far and returns the matches as a typed list
   * of IMESEquipmentReqParameter.
   */
  @SuppressWarnings("unchecked")
  public abstract List<IMESEquipmentReqParameter> getFilteredObjects ();

  /**
   * Text properties such as BOEPosition, buildingBlockType and usageName each get four condition
   * forms: contains, equals, not equals and starts with. Prefix and substring matches are only
   * offered for these String properties.
   */
  public abstract IMESEquipmentReqParameterFilter forBOEPositionContaining (String boePositionContained) throws DatasweepException;

  public abstract IMESEquipmentReqParameterFilter forBOEPositionEqualTo (String boePositionEqualTo) throws DatasweepException;

  public abstract IMESEquipmentReqParameterFilter forBOEPositionNotEqualTo (String boePositionNotEqualTo) throws DatasweepException;

  public abstract IMESEquipmentReqParameterFilter forBOEPositionStartingWith (String boePositionStartingWith) throws DatasweepException;

  /**
   * Long properties such as buildingBlockKey and lockFrozen get equality, inequality,
   * greater-than-or-equal and strictly-less-than forms. Together these express a half-open range:
   * a lower bound of 10 and an upper bound of 20 select keys 10 through 19 when both conditions
   * apply.
   */
  public abstract IMESEquipmentReqParameterFilter forBuildingBlockKeyEqualTo (Long buildingBlockKeyEqualTo) throws DatasweepException;

  public abstract IMESEquipmentReqParameterFilter forBuildingBlockKeyGreaterThanOrEqualTo (Long buildingBlockKeyGreaterThanOrEqualTo) throws DatasweepException;

  public abstract IMESEquipmentReqParameterFilter forBuildingBlockKeyLessThan (Long buildingBlockKeyLessThan) throws DatasweepException;

  public abstract IMESEquipmentReqParameterFilter forBuildingBlockKeyNotEqualTo (Long buildingBlockKeyNotEqualTo) throws DatasweepException;

  public abstract IMESEquipmentReqParameterFilter forBuildingBlockTypeContaining (String buildingBlockTypeContained) throws DatasweepException;

  public abstract IMESEquipmentReqParameterFilter forBuildingBlockTypeEqualTo (String buildingBlockTypeEqualTo) throws DatasweepException;

  public abstract IMESEquipmentReqParameterFilter forBuildingBlockTypeNotEqualTo (String buildingBlockTypeNotEqualTo) throws DatasweepException;

  public abstract IMESEquipmentReqParameterFilter forBuildingBlockTypeStartingWith (String buildingBlockTypeStartingWith) throws DatasweepException;

  /**
   * lockFrozen is a Long, so it takes the same four numeric forms as buildingBlockKey rather than
   * the two Boolean forms used for locked.
   */
  public abstract IMESEquipmentReqParameterFilter forLockFrozenEqualTo (Long lockFrozenEqualTo) throws DatasweepException;

  public abstract IMESEquipmentReqParameterFilter forLockFrozenGreaterThanOrEqualTo (Long lockFrozenGreaterThanOrEqualTo) throws DatasweepException;

  public abstract IMESEquipmentReqParameterFilter forLockFrozenLessThan (Long lockFrozenLessThan) throws DatasweepException;

  public abstract IMESEquipmentReqParameterFilter forLockFrozenNotEqualTo (Long lockFrozenNotEqualTo) throws DatasweepException;

  /**
   * Boolean properties only support equality and inequality, because a range or text match has no
   * meaning for them.
   */
  public abstract IMESEquipmentReqParameterFilter forLockedEqualTo (Boolean lockedEqualTo) throws DatasweepException;

  public abstract IMESEquipmentReqParameterFilter forLockedNotEqualTo (Boolean lockedNotEqualTo) throws DatasweepException;

  /**
   * Equipment and equipment-class references are matched only by equality or inequality against a
   * given object, not by any of its attributes.
   */
  public abstract IMESEquipmentReqParameterFilter forS88EquipmentEqualTo (IMESS88Equipment s88EquipmentEqualTo) throws DatasweepException;

  public abstract IMESEquipmentReqParameterFilter forS88EquipmentNotEqualTo (IMESS88Equipment s88EquipmentNotEqualTo) throws DatasweepException;

  public abstract IMESEquipmentReqParameterFilter forS88EquipmentClassEqualTo (IMESS88EquipmentClass s88EquipmentClassEqualTo) throws DatasweepException;

  public abstract IMESEquipmentReqParameterFilter forS88EquipmentClassNotEqualTo (IMESS88EquipmentClass s88EquipmentClassNotEqualTo) throws DatasweepException;

  /**
   * usageName takes the same four text forms as BOEPosition.
   */
  public abstract IMESEquipmentReqParameterFilter forUsageNameContaining (String usageNameContained) throws DatasweepException;

  public abstract IMESEquipmentReqParameterFilter forUsageNameEqualTo (String usageNameEqualTo) throws DatasweepException;

  public abstract IMESEquipmentReqParameterFilter forUsageNameNotEqualTo (String usageNameNotEqualTo) throws DatasweepException;

  public abstract IMESEquipmentReqParameterFilter forUsageNameStartingWith (String usageNameStartingWith) throws DatasweepException;
}
