/*
 * Declares a PNuts-facing filter over equipment property attribute definitions. Every criterion
 * method returns a Response rather than the filter, and so does getFilteredObjects. No method
 * declares a checked exception. Criteria cover data type and sort index as Long, identifier as
 * String, and equipment property type by reference.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

public interface IMESGeneratedEquipmentPropertyAttrDefFilterPNuts extends IMESATObjectFilterPNuts {

  Response forDataTypeEqualTo(Long value);

  Response forEquipmentPropertyTypeNotEqualTo(IMESEquipmentPropertyType value);

  Response forDataTypeLessThan(Long value);

  Response forIdentifierContaining(String value);

  Response forIdentifierEqualTo(String value);

  Response forSortIndexEqualTo(Long value);

  Response forSortIndexLessThan(Long value);

  Response forEquipmentPropertyTypeEqualTo(IMESEquipmentPropertyType value);

  Response forDataTypeGreaterThanOrEqualTo(Long value);

  Response forSortIndexNotEqualTo(Long value);

  Response forIdentifierNotEqualTo(String value);

  Response forDataTypeNotEqualTo(Long value);

  /**
   * The matching objects reach the caller only inside this Response, not as a typed list.
   */
  Response getFilteredObjects();

  Response forSortIndexGreaterThanOrEqualTo(Long value);

  Response forIdentifierStartingWith(String value);
}
