package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * Script-facing accessors for one EQM usage index entry. Every getter and setter returns a
 * Response. Equipment type, header key and usage type are Long. All other attributes are strings,
 * and no Boolean attribute exists.
 */
public interface IMESGeneratedEQMUsageIdxEntryPNuts extends IMESATObjectPNuts {


  /**
   * 
   * 
   * @category Navigation  
   */
  public Response getEquipmentType();

  /**
   * 
   * 
   * @category Navigation  
   */
  public Response getHeaderKey();

  /**
   * 
   * 
   * @category Navigation  
   */
  public Response getUsageType();

  /**
   * 
   * 
   * @category Navigation  
   */
  public Response getEquipmentName();

  /**
   * 
   * 
   * @category Navigation  
   */
  public Response getParameterChildName();

  /**
   * 
   * 
   * @category Navigation  
   */
  public Response getParameterClassName();

  /**
   * 
   * 
   * @category Navigation  
   */
  public Response getParameterName();

  /**
   * 
   * 
   * @category Navigation  
   */
  public Response getPathToUsage();

  /**
   * 
   * 
   * @category Navigation  
   */
  public Response getTransitionName();

  /**
   * 
   * @category Modification attribute access  
   */
  public Response setEquipmentName(String value);

  /**
   * 
   * @category Modification attribute access  
   */
  public Response setEquipmentType(Long value);

  /**
   * 
   * @category Modification attribute access  
   */
  public Response setHeaderKey(Long value);

  /**
   * 
   * @category Modification attribute access  
   */
  public Response setParameterChildName(String value);

  /**
   * 
   * @category Modification attribute access  
   */
  public Response setParameterClassName(String value);

  /**
   * 
   * @category Modification attribute access  
   */
  public Response setParameterName(String value);

  /**
   * 
   * @category Modification attribute access  
   */
  public Response setPathToUsage(String value);

  /**
   * 
   * @category Modification attribute access  
   */
  public Response setTransitionName(String value);

  /**
   * 
   * @category Modification attribute access  
   */
  public Response setUsageType(Long value);

}
