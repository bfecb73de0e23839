/*
 * Declares the typed query interface over stored EQM usage index entries, whose nine attributes
 * (and their columns) are listed in IMESGeneratedEQMUsageIdxEntry. Each for… method takes one
 * comparison value for one attribute and returns the filter as the subinterface
 * IMESEQMUsageIdxEntryFilter, so calls can be chained on the same filter before getFilteredObjects
 * is called to get the entries. Text attributes get EqualTo, Containing, NotEqualTo and
 * StartingWith forms, while Long attributes get EqualTo, GreaterThanOrEqualTo, LessThan and
 * NotEqualTo forms. IMESGeneratedEQMUsageIdxEntryFilterPNuts declares the same set of methods, but
 * each returns a Response instead.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESEQMUsageIdxEntry;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESEQMUsageIdxEntryFilter;

import java.util.List;

/**
 * Every condition method declares the checked DatasweepException, so a chain of calls must sit
 * inside a try block or a method that throws it. The Long attributes (equipment type, header key,
 * usage type) have no GreaterThan or LessThanOrEqualTo forms. For a range, pair
 * GreaterThanOrEqualTo with LessThan: lower bound 10 and upper bound 20 are meant to select 10
 * through 19 when both hold. There is no Containing or StartingWith form for the Long attributes,
 * and no form for them that takes a text value.
 */
public interface IMESGeneratedEQMUsageIdxEntryFilter extends IMESATObjectFilter {


  /**
   * Returns a List of the IMESEQMUsageIdxEntry subtype, not of the generated base type, so callers
   * can use the entries without a cast. Unlike the for… methods, it declares no checked exception.
   */
  public List<IMESEQMUsageIdxEntry> getFilteredObjects();

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forEquipmentNameEqualTo(String value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forEquipmentNameContaining(String value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forEquipmentNameNotEqualTo(String value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forEquipmentNameStartingWith(String value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forEquipmentTypeEqualTo(Long value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forEquipmentTypeGreaterThanOrEqualTo(Long value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forEquipmentTypeLessThan(Long value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forEquipmentTypeNotEqualTo(Long value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forHeaderKeyEqualTo(Long value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forHeaderKeyGreaterThanOrEqualTo(Long value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forHeaderKeyLessThan(Long value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forHeaderKeyNotEqualTo(Long value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forParameterChildNameEqualTo(String value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forParameterChildNameContaining(String value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forParameterChildNameNotEqualTo(String value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forParameterChildNameStartingWith(String value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forParameterClassNameEqualTo(String value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forParameterClassNameContaining(String value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forParameterClassNameNotEqualTo(String value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forParameterClassNameStartingWith(String value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forParameterNameEqualTo(String value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forParameterNameContaining(String value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forParameterNameNotEqualTo(String value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forParameterNameStartingWith(String value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forPathToUsageEqualTo(String value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forPathToUsageContaining(String value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forPathToUsageNotEqualTo(String value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forPathToUsageStartingWith(String value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forTransitionNameEqualTo(String value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forTransitionNameContaining(String value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forTransitionNameNotEqualTo(String value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forTransitionNameStartingWith(String value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forUsageTypeEqualTo(Long value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forUsageTypeGreaterThanOrEqualTo(Long value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forUsageTypeLessThan(Long value) throws DatasweepException;

  /**
   * 
   *
   * 
   * @category Attribute access  
   */
  public IMESEQMUsageIdxEntryFilter forUsageTypeNotEqualTo(Long value) throws DatasweepException;

}
