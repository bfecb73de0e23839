/*
 * Mirrors the equipment requirement parameter filter conditions for access from PNuts scripts. It
 * has the same properties and condition forms, but every method returns a Response instead of the
 * filter. None of the methods declares DatasweepException. Because the filter itself is not
 * returned, a script cannot chain conditions directly the way the typed filter interface allows.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

public interface IMESGeneratedEquipmentReqParameterFilterPNuts extends IMESATObjectFilterPNuts
{
  /**
   * Returns a Response rather than a typed list, so the script reads the matching objects out of
   * the Response.
   */
  public abstract Response getFilteredObjects ();

  public abstract Response forBOEPositionContaining (String boePositionContained);

  public abstract Response forBOEPositionEqualTo (String boePositionEqualTo);

  public abstract Response forBOEPositionNotEqualTo (String boePositionNotEqualTo);

  public abstract Response forBOEPositionStartingWith (String boePositionStartingWith);

  /**
   * Numeric conditions offer equals, not equals, greater-than-or-equal and strictly-less-than; the
   * last two bound a half-open range of keys.
   */
  public abstract Response forBuildingBlockKeyEqualTo (Long buildingBlockKeyEqualTo);

  public abstract Response forBuildingBlockKeyGreaterThanOrEqualTo (Long buildingBlockKeyGreaterThanOrEqualTo);

  public abstract Response forBuildingBlockKeyLessThan (Long buildingBlockKeyLessThan);

  public abstract Response forBuildingBlockKeyNotEqualTo (Long buildingBlockKeyNotEqualTo);

  public abstract Response forBuildingBlockTypeContaining (String buildingBlockTypeContained);

  public abstract Response forBuildingBlockTypeEqualTo (String buildingBlockTypeEqualTo);

  public abstract Response forBuildingBlockTypeNotEqualTo (String buildingBlockTypeNotEqualTo);

  public abstract Response forBuildingBlockTypeStartingWith (String buildingBlockTypeStartingWith);

  public abstract Response forLockFrozenEqualTo (Long lockFrozenEqualTo);

  public abstract Response forLockFrozenGreaterThanOrEqualTo (Long lockFrozenGreaterThanOrEqualTo);

  public abstract Response forLockFrozenLessThan (Long lockFrozenLessThan);

  public abstract Response forLockFrozenNotEqualTo (Long lockFrozenNotEqualTo);

  /**
   * The Boolean locked property only supports equality and inequality tests.
   */
  public abstract Response forLockedEqualTo (Boolean lockedEqualTo);

  public abstract Response forLockedNotEqualTo (Boolean lockedNotEqualTo);

  /**
   * Equipment-class and equipment references are compared by equality or inequality against a
   * given object only.
   */
  public abstract Response forS88EquipmentClassEqualTo (IMESS88EquipmentClass s88EquipmentClassEqualTo);

  public abstract Response forS88EquipmentClassNotEqualTo (IMESS88EquipmentClass s88EquipmentClassNotEqualTo);

  public abstract Response forS88EquipmentEqualTo (IMESS88Equipment s88EquipmentEqualTo);

  public abstract Response forS88EquipmentNotEqualTo (IMESS88Equipment s88EquipmentNotEqualTo);

  public abstract Response forUsageNameContaining (String usageNameContained);

  public abstract Response forUsageNameEqualTo (String usageNameEqualTo);

  public abstract Response forUsageNameNotEqualTo (String usageNameNotEqualTo);

  public abstract Response forUsageNameStartingWith (String usageNameStartingWith);
}
