package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParamActionCfg;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParamActionCfgFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;

import java.util.List;

/**
 * Every for* method adds a condition on one attribute. It returns the filter typed as
 * IMESCapabilityParamActionCfgFilter, so calls chain before getFilteredObjects yields the matching
 * IMESCapabilityParamActionCfg objects.
 */
public interface IMESGeneratedCapabilityParamActionCfgFilter extends IMESATObjectFilter {

    /**
         * 
         * @return the list of filtered objects
         */
  public List<IMESCapabilityParamActionCfg> getFilteredObjects();

  /**
   * Filter on Business Object attribute buildingBlockKey that must be equal to
   * the value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParamActionCfgFilter forBuildingBlockKeyEqualTo(Long value) throws DatasweepException;

  /**
   * Filter on Business Object attribute buildingBlockKey that must be lower
   * than the value given as parameter.
   *
   * @param value the lower bound of the substring present in the filtered
   * objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParamActionCfgFilter forBuildingBlockKeyLessThan(Long value) throws DatasweepException;

  /**
   * Filter on Business Object attribute buildingBlockKey that must be greater
   * or equal to the value given as parameter.
   *
   * @param value the lower bound of the substring present in the filtered
   * objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParamActionCfgFilter forBuildingBlockKeyGreaterThanOrEqualTo(Long value) throws DatasweepException;

  /**
   * Filter on Business Object attribute buildingBlockKey that must not be equal
   * to the value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParamActionCfgFilter forBuildingBlockKeyNotEqualTo(Long value) throws DatasweepException;

  /**
   * Filter on Business Object attribute buildingBlockType that must contain the
   * value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParamActionCfgFilter forBuildingBlockTypeContaining(String value) throws DatasweepException;

  /**
   * Filter on Business Object attribute buildingBlockType that must start with
   * the value given as parameter.
   *
   * @param value the beginning of the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParamActionCfgFilter forBuildingBlockTypeStartingWith(String value) throws DatasweepException;

  /**
   * Filter on Business Object attribute buildingBlockType that must be equal to
   * the value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParamActionCfgFilter forBuildingBlockTypeEqualTo(String value) throws DatasweepException;

  /**
   * Filter on Business Object attribute buildingBlockType that must not be
   * equal to the value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParamActionCfgFilter forBuildingBlockTypeNotEqualTo(String value) throws DatasweepException;

  /**
   * Filter on Business Object attribute capActionIdentifier that must contain
   * the value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParamActionCfgFilter forCapActionIdentifierContaining(String value) throws DatasweepException;

  /**
   * Filter on Business Object attribute capActionIdentifier that must start
   * with the value given as parameter.
   *
   * @param value the beginning of the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParamActionCfgFilter forCapActionIdentifierStartingWith(String value) throws DatasweepException;

  /**
   * Filter on Business Object attribute capActionIdentifier that must be equal
   * to the value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParamActionCfgFilter forCapActionIdentifierEqualTo(String value) throws DatasweepException;

  /**
   * Filter on Business Object attribute capActionIdentifier that must not be
   * equal to the value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParamActionCfgFilter forCapActionIdentifierNotEqualTo(String value) throws DatasweepException;

  /**
   * Filter on Business Object attribute capabilityParameter that must be equal to
   * the value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParamActionCfgFilter forCapabilityParameterEqualTo(IMESCapabilityParameter value) throws DatasweepException;

  /**
   * Filter on Business Object attribute capabilityParameter that must not be
   * equal to the value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParamActionCfgFilter forCapabilityParameterNotEqualTo(IMESCapabilityParameter value) throws DatasweepException;

  /**
   * Filter on Business Object attribute exceptionEnabled that must be equal to
   * the value given as parameter.
   *
   * @param value the flag present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParamActionCfgFilter forExceptionEnabledEqualTo(Boolean value) throws DatasweepException;

  /**
   * Filter on Business Object attribute exceptionEnabled that must not be equal
   * to the value given as parameter.
   *
   * @param value the flag present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParamActionCfgFilter forExceptionEnabledNotEqualTo(Boolean value) throws DatasweepException;

  /**
   * Filter on Business Object attribute exceptionRisk that must be equal to the
   * value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParamActionCfgFilter forExceptionRiskEqualTo(Long value) throws DatasweepException;

  /**
   * Filter on Business Object attribute exceptionRisk that must be lower than
   * the value given as parameter.
   *
   * @param value the lower bound of the substring present in the filtered
   * objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParamActionCfgFilter forExceptionRiskLessThan(Long value) throws DatasweepException;

  /**
   * Filter on Business Object attribute exceptionRisk that must be greater or
   * equal to the value given as parameter.
   *
   * @param value the lower bound of the substring present in the filtered
   * objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParamActionCfgFilter forExceptionRiskGreaterThanOrEqualTo(Long value) throws DatasweepException;

  /**
   * Filter on Business Object attribute exceptionRisk that must not be equal to
   * the value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParamActionCfgFilter forExceptionRiskNotEqualTo(Long value) throws DatasweepException;

  /**
   * Filter on Business Object attribute exceptionText that must contain the
   * value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParamActionCfgFilter forExceptionTextContaining(String value) throws DatasweepException;

  /**
   * Filter on Business Object attribute exceptionText that must start with the
   * value given as parameter.
   *
   * @param value the beginning of the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParamActionCfgFilter forExceptionTextStartingWith(String value) throws DatasweepException;

  /**
   * Filter on Business Object attribute exceptionText that must be equal to the
   * value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParamActionCfgFilter forExceptionTextEqualTo(String value) throws DatasweepException;

  /**
   * Filter on Business Object attribute exceptionText that must not be equal to
   * the value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParamActionCfgFilter forExceptionTextNotEqualTo(String value) throws DatasweepException;
      
}
