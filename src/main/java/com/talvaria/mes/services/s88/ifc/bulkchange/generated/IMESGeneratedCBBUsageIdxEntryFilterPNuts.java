package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 * Script-facing filter over CBB usage index entries. Every criterion and the final query return a
 * Response rather than the filter or a typed list, and none declares a checked exception. A caller
 * therefore unpacks each Response instead of chaining calls or catching DatasweepException. The
 * header key is the only numeric attribute. It alone offers ordered comparisons:
 * GreaterThanOrEqualTo includes its bound and LessThan excludes its own, so bounds of 100 and 200
 * cover keys 100 through 199. The group usage flags are Boolean and accept only equality and
 * inequality. Name, path, revision, level and status are strings, each offering equality,
 * inequality, containment and prefix matching. Status criteria exist for the used CBB only, never
 * for the ancestor. Any criterion added here should follow the same per-type pattern so scripts
 * see the same operators for every attribute.
 */
public interface IMESGeneratedCBBUsageIdxEntryFilterPNuts extends IMESATObjectFilterPNuts {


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
  public Response forUsedCBBNameEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forUsedCBBNameContaining(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forUsedCBBNameNotEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forUsedCBBNameStartingWith(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forUsedCBBPathEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forUsedCBBPathContaining(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forUsedCBBPathNotEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forUsedCBBPathStartingWith(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forUsedCBBRevisionEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forUsedCBBRevisionContaining(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forUsedCBBRevisionNotEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forUsedCBBRevisionStartingWith(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forUsedCBBGroupUsageEqualTo(Boolean value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forUsedCBBGroupUsageNotEqualTo(Boolean value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forUsedCBBLevelAsStrEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forUsedCBBLevelAsStrContaining(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forUsedCBBLevelAsStrNotEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forUsedCBBLevelAsStrStartingWith(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forUsedCBBStatusAsStrEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forUsedCBBStatusAsStrContaining(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forUsedCBBStatusAsStrNotEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forUsedCBBStatusAsStrStartingWith(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forAncestorCBBNameEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forAncestorCBBNameContaining(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forAncestorCBBNameNotEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forAncestorCBBNameStartingWith(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forAncestorCBBPathEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forAncestorCBBPathContaining(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forAncestorCBBPathNotEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forAncestorCBBPathStartingWith(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forAncestorCBBRevisionEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forAncestorCBBRevisionContaining(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forAncestorCBBRevisionNotEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forAncestorCBBRevisionStartingWith(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forAncestorCBBGroupUsageEqualTo(Boolean value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forAncestorCBBGroupUsageNotEqualTo(Boolean value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forAncestorCBBLevelAsStrEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forAncestorCBBLevelAsStrContaining(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forAncestorCBBLevelAsStrNotEqualTo(String value);

  /**
   * 
   * @category Attribute access  
   */
  public Response forAncestorCBBLevelAsStrStartingWith(String value);

  /**
   * 
   * @category Navigation  
   */
  public Response getFilteredObjects();

}
