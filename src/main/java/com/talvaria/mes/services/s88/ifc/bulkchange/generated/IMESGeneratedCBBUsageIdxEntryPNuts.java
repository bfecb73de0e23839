package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * Script-facing accessors for one CBB usage index entry. Every getter and setter returns a
 * Response instead of the plain value or void. The header key is a Long and the two group usage
 * flags are Boolean. Level and status are carried as strings, as the AsStr names show. The used
 * CBB has status accessors; the ancestor has none.
 */
public interface IMESGeneratedCBBUsageIdxEntryPNuts extends IMESATObjectPNuts {


  /**
   * 
   * 
   * @category Navigation  
   */
  public Response getAncestorCBBGroupUsage();

  /**
   * 
   * 
   * @category Navigation  
   */
  public Response getUsedCBBGroupUsage();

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
  public Response getAncestorCBBLevelAsStr();

  /**
   * 
   * 
   * @category Navigation  
   */
  public Response getAncestorCBBName();

  /**
   * 
   * 
   * @category Navigation  
   */
  public Response getAncestorCBBPath();

  /**
   * 
   * 
   * @category Navigation  
   */
  public Response getAncestorCBBRevision();

  /**
   * 
   * 
   * @category Navigation  
   */
  public Response getUsedCBBLevelAsStr();

  /**
   * 
   * 
   * @category Navigation  
   */
  public Response getUsedCBBName();

  /**
   * 
   * 
   * @category Navigation  
   */
  public Response getUsedCBBPath();

  /**
   * 
   * 
   * @category Navigation  
   */
  public Response getUsedCBBRevision();

  /**
   * 
   * 
   * @category Navigation  
   */
  public Response getUsedCBBStatusAsStr();

  /**
   * 
   * @category Modification attribute access  
   */
  public Response setAncestorCBBGroupUsage(Boolean value);

  /**
   * 
   * @category Modification attribute access  
   */
  public Response setAncestorCBBLevelAsStr(String value);

  /**
   * 
   * @category Modification attribute access  
   */
  public Response setAncestorCBBName(String value);

  /**
   * 
   * @category Modification attribute access  
   */
  public Response setAncestorCBBPath(String value);

  /**
   * 
   * @category Modification attribute access  
   */
  public Response setAncestorCBBRevision(String value);

  /**
   * 
   * @category Modification attribute access  
   */
  public Response setHeaderKey(Long value);

  /**
   * 
   * @category Modification attribute access  
   */
  public Response setUsedCBBGroupUsage(Boolean value);

  /**
   * 
   * @category Modification attribute access  
   */
  public Response setUsedCBBLevelAsStr(String value);

  /**
   * 
   * @category Modification attribute access  
   */
  public Response setUsedCBBName(String value);

  /**
   * 
   * @category Modification attribute access  
   */
  public Response setUsedCBBPath(String value);

  /**
   * 
   * @category Modification attribute access  
   */
  public Response setUsedCBBRevision(String value);

  /**
   * 
   * @category Modification attribute access  
   */
  public Response setUsedCBBStatusAsStr(String value);

}
