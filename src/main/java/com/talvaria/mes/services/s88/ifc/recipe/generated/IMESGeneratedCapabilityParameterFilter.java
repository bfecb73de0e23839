package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameterFilter;

import java.util.List;

/**
 * Every for* method adds a condition and returns the filter typed as
 * IMESCapabilityParameterFilter, so calls chain before getFilteredObjects yields
 * IMESCapabilityParameter objects.
 */
public interface IMESGeneratedCapabilityParameterFilter extends IMESATObjectFilter {

    /**
         * 
         * @return the list of filtered objects
         */
  public List<IMESCapabilityParameter> getFilteredObjects();

  /**
   * Filter on Business Object attribute buildingBlockKey that must be equal to
   * the value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParameterFilter forBuildingBlockKeyEqualTo(Long value) throws DatasweepException;

  /**
   * Filter on Business Object attribute buildingBlockKey that must be lower
   * than the value given as parameter.
   *
   * @param value the lower bound of the substring present in the filtered
   * objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParameterFilter forBuildingBlockKeyLessThan(Long value) throws DatasweepException;

  /**
   * Filter on Business Object attribute buildingBlockKey that must be greater
   * or equal to the value given as parameter.
   *
   * @param value the lower bound of the substring present in the filtered
   * objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParameterFilter forBuildingBlockKeyGreaterThanOrEqualTo(Long value) throws DatasweepException;

  /**
   * Filter on Business Object attribute buildingBlockKey that must not be equal
   * to the value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParameterFilter forBuildingBlockKeyNotEqualTo(Long value) throws DatasweepException;

  /**
   * Filter on Business Object attribute buildingBlockType that must contain the
   * value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParameterFilter forBuildingBlockTypeContaining(String value) throws DatasweepException;

  /**
   * Filter on Business Object attribute buildingBlockType that must start with
   * the value given as parameter.
   *
   * @param value the beginning of the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParameterFilter forBuildingBlockTypeStartingWith(String value) throws DatasweepException;

  /**
   * Filter on Business Object attribute buildingBlockType that must be equal to
   * the value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParameterFilter forBuildingBlockTypeEqualTo(String value) throws DatasweepException;

  /**
   * Filter on Business Object attribute buildingBlockType that must not be
   * equal to the value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParameterFilter forBuildingBlockTypeNotEqualTo(String value) throws DatasweepException;

  /**
   * Filter on Business Object attribute capabilityIdentifier that must contain
   * the value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParameterFilter forCapabilityIdentifierContaining(String value) throws DatasweepException;

  /**
   * Filter on Business Object attribute capabilityIdentifier that must start
   * with the value given as parameter.
   *
   * @param value the beginning of the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParameterFilter forCapabilityIdentifierStartingWith(String value) throws DatasweepException;

  /**
   * Filter on Business Object attribute capabilityIdentifier that must be equal
   * to the value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParameterFilter forCapabilityIdentifierEqualTo(String value) throws DatasweepException;

  /**
   * Filter on Business Object attribute capabilityIdentifier that must not be
   * equal to the value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParameterFilter forCapabilityIdentifierNotEqualTo(String value) throws DatasweepException;

  /**
   * Filter on Business Object attribute lockFrozen that must be equal to the
   * value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParameterFilter forLockFrozenEqualTo(Long value) throws DatasweepException;

  /**
   * Filter on Business Object attribute lockFrozen that must be lower than the
   * value given as parameter.
   *
   * @param value the lower bound of the substring present in the filtered
   * objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParameterFilter forLockFrozenLessThan(Long value) throws DatasweepException;

  /**
   * Filter on Business Object attribute lockFrozen that must be greater or
   * equal to the value given as parameter.
   *
   * @param value the lower bound of the substring present in the filtered
   * objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParameterFilter forLockFrozenGreaterThanOrEqualTo(Long value) throws DatasweepException;

  /**
   * Filter on Business Object attribute lockFrozen that must not be equal to
   * the value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParameterFilter forLockFrozenNotEqualTo(Long value) throws DatasweepException;

  /**
   * Filter on Business Object attribute locked that must be equal to the value
   * given as parameter.
   *
   * @param value the flag present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParameterFilter forLockedEqualTo(Boolean value) throws DatasweepException;

  /**
   * Filter on Business Object attribute locked that must not be equal to the
   * value given as parameter.
   *
   * @param value the flag present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESCapabilityParameterFilter forLockedNotEqualTo(Boolean value) throws DatasweepException;

}
