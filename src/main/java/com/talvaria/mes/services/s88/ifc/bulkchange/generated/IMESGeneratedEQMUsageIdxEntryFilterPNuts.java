package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 * Script-facing counterpart of the typed EQM usage filter, with the same attributes and operators.
 * Each call returns a Response in place of the chained filter, and none declares
 * DatasweepException. Equipment type, header key and usage type keep the ordered comparisons;
 * LessThan excludes its bound, so a limit of 10 stops at 9. String attributes keep containment and
 * prefix matching. getFilteredObjects likewise returns a Response rather than a List.
 */
public interface IMESGeneratedEQMUsageIdxEntryFilterPNuts extends IMESATObjectFilterPNuts {


  /**
   * 
   * @category Attribute access  
   */
  public Response forEquipmentNameEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forEquipmentNameContaining(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forEquipmentNameNotEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forEquipmentNameStartingWith(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forEquipmentTypeEqualTo(Long value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forEquipmentTypeGreaterThanOrEqualTo(Long value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forEquipmentTypeLessThan(Long value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forEquipmentTypeNotEqualTo(Long value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forHeaderKeyEqualTo(Long value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forHeaderKeyGreaterThanOrEqualTo(Long value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forHeaderKeyLessThan(Long value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forHeaderKeyNotEqualTo(Long value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forParameterChildNameEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forParameterChildNameContaining(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forParameterChildNameNotEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forParameterChildNameStartingWith(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forParameterClassNameEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forParameterClassNameContaining(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forParameterClassNameNotEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forParameterClassNameStartingWith(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forParameterNameEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forParameterNameContaining(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forParameterNameNotEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forParameterNameStartingWith(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forPathToUsageEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forPathToUsageContaining(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forPathToUsageNotEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forPathToUsageStartingWith(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forTransitionNameEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forTransitionNameContaining(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forTransitionNameNotEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forTransitionNameStartingWith(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forUsageTypeEqualTo(Long value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forUsageTypeGreaterThanOrEqualTo(Long value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forUsageTypeLessThan(Long value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forUsageTypeNotEqualTo(Long value);

  /**
   * 
   * @category Navigation  
   */
  public Response getFilteredObjects();

}
