package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeader;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeaderFilter;

import java.util.List;

/**
 * Every for* method adds a condition and returns the filter typed as IMESERPBomHeaderFilter for
 * chaining, and getFilteredObjects yields IMESERPBomHeader objects.
 */
public interface IMESGeneratedERPBomHeaderFilter extends IMESATObjectFilter {

    /**
         * 
         * @return the list of filtered objects
         */
  public List<IMESERPBomHeader> getFilteredObjects();

  /**
   * Filter on Business Object attribute alternative that must be equal to the
   * value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESERPBomHeaderFilter forAlternativeEqualTo(Long value) throws DatasweepException;

  /**
   * Filter on Business Object attribute alternative that must be lower than the
   * value given as parameter.
   *
   * @param value the lower bound of the substring present in the filtered
   * objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESERPBomHeaderFilter forAlternativeLessThan(Long value) throws DatasweepException;

  /**
   * Filter on Business Object attribute alternative that must be greater or
   * equal to the value given as parameter.
   *
   * @param value the lower bound of the substring present in the filtered
   * objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESERPBomHeaderFilter forAlternativeGreaterThanOrEqualTo(Long value) throws DatasweepException;

  /**
   * Filter on Business Object attribute alternative that must not be equal to
   * the value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESERPBomHeaderFilter forAlternativeNotEqualTo(Long value) throws DatasweepException;

  /**
   * Filter on Business Object attribute baseQty that must be equal to the value
   * given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESERPBomHeaderFilter forBaseQtyEqualTo(MeasuredValue value) throws DatasweepException;

  /**
   * Filter on Business Object attribute baseQty that must not be equal to the
   * value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESERPBomHeaderFilter forBaseQtyNotEqualTo(MeasuredValue value) throws DatasweepException;
  /**
   * Filter on Business Object attribute material that must be equal to the
   * value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESERPBomHeaderFilter forMaterialEqualTo(Part value) throws DatasweepException;

  /**
   * Filter on Business Object attribute material that must not be equal to the
   * value given as parameter.
   *
   * @param value the substring present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESERPBomHeaderFilter forMaterialNotEqualTo(Part value) throws DatasweepException;

  /**
   * Filter on Business Object attribute released that must be equal to the
   * value given as parameter.
   *
   * @param value the flag present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESERPBomHeaderFilter forReleasedEqualTo(Boolean value) throws DatasweepException;

  /**
   * Filter on Business Object attribute released that must not be equal to the
   * value given as parameter.
   *
   * @param value the flag present in the filtered objects
   * @return this filter for chaining
   * @throws DatasweepException
   */
  public IMESERPBomHeaderFilter forReleasedNotEqualTo(Boolean value) throws DatasweepException;

}
