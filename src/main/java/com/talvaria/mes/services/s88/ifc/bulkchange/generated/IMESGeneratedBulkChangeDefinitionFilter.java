package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeDefinition;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeDefinitionFilter;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;

import java.util.List;

/**
 * A filter to query objects of MetaModel element {@link IMESBulkChangeDefinition}
 */
public interface IMESGeneratedBulkChangeDefinitionFilter extends IMESATObjectFilter {

  /**
   * <p>Retrieves the polymorphic list of objects according to the filter settings.</p>
   *
   * @return Will return a <code>List</code> of {@link IMESBulkChangeDefinition} objects matching the currently set filter criteria.
   */
  public List<IMESBulkChangeDefinition> getFilteredObjects();

  /**
   * <p>Filters the data set by the property <code>bulkChangeRequest</code> and values equal to the passed argument.</p>
   *
   * @param bulkChangeRequest must match the given {@link IMESBulkChangeRequest}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forBulkChangeRequestEqualTo( IMESBulkChangeRequest bulkChangeRequest) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>bulkChangeRequest</code> and values that are NOT equal to the passed argument.</p>
   *
   * @param bulkChangeRequest must NOT match the given {@link IMESBulkChangeRequest}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forBulkChangeRequestNotEqualTo( IMESBulkChangeRequest bulkChangeRequest) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>newAccPrvConfidentObj</code> and values equal to the passed argument.</p>
   *
   * @param newAccPrvConfidentObj must match the given {@link AccessPrivilege}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forNewAccPrvConfidentObjEqualTo( AccessPrivilege newAccPrvConfidentObj) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>newAccPrvConfidentObj</code> and values that are NOT equal to the passed argument.</p>
   *
   * @param newAccPrvConfidentObj must NOT match the given {@link AccessPrivilege}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forNewAccPrvConfidentObjNotEqualTo( AccessPrivilege newAccPrvConfidentObj) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>newBBKey</code> and values equal to the passed argument.</p>
   *
   * @param newBBKey must match the given {@link Long}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forNewBBKeyEqualTo( Long newBBKey) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>newBBKey</code> and values that are NOT equal to the passed argument.</p>
   *
   * @param newBBKey must NOT match the given {@link Long}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forNewBBKeyNotEqualTo( Long newBBKey) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>newBBKey</code> and values greater than or equal to the passed argument.</p>
   *
   * @param newBBKey must be greater than or equal to the given {@link Long}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forNewBBKeyGreaterThanOrEqualTo( Long newBBKey) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>newBBKey</code> and values less than the passed argument.</p>
   *
   * @param newBBKey must be less than the given {@link Long}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forNewBBKeyLessThan( Long newBBKey) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>newBBName</code> and values equal to the passed argument.</p>
   *
   * @param newBBName must match the given {@link String}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forNewBBNameEqualTo( String newBBName) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>newBBName</code> and values that are NOT equal to the passed argument.</p>
   *
   * @param newBBName must NOT match the given {@link String}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forNewBBNameNotEqualTo( String newBBName) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>newBBName</code> and values where the first characters match the given value.</p>
   *
   * @param newBBName must start with given {@link String}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forNewBBNameStartingWith( String newBBName) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>newBBName</code> and values that contain the given value.</p>
   *
   * @param newBBName must contain the given {@link String}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forNewBBNameContaining( String newBBName) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>newBBRevision</code> and values equal to the passed argument.</p>
   *
   * @param newBBRevision must match the given {@link String}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forNewBBRevisionEqualTo( String newBBRevision) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>newBBRevision</code> and values that are NOT equal to the passed argument.</p>
   *
   * @param newBBRevision must NOT match the given {@link String}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forNewBBRevisionNotEqualTo( String newBBRevision) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>newBBRevision</code> and values where the first characters match the given value.</p>
   *
   * @param newBBRevision must start with given {@link String}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forNewBBRevisionStartingWith( String newBBRevision) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>newBBRevision</code> and values that contain the given value.</p>
   *
   * @param newBBRevision must contain the given {@link String}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forNewBBRevisionContaining( String newBBRevision) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>newBBStatus</code> and values equal to the passed argument.</p>
   *
   * @param newBBStatus must match the given {@link String}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forNewBBStatusEqualTo( String newBBStatus) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>newBBStatus</code> and values that are NOT equal to the passed argument.</p>
   *
   * @param newBBStatus must NOT match the given {@link String}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forNewBBStatusNotEqualTo( String newBBStatus) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>newBBStatus</code> and values where the first characters match the given value.</p>
   *
   * @param newBBStatus must start with given {@link String}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forNewBBStatusStartingWith( String newBBStatus) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>newBBStatus</code> and values that contain the given value.</p>
   *
   * @param newBBStatus must contain the given {@link String}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forNewBBStatusContaining( String newBBStatus) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>oldAccPrvConfidentObj</code> and values equal to the passed argument.</p>
   *
   * @param oldAccPrvConfidentObj must match the given {@link AccessPrivilege}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forOldAccPrvConfidentObjEqualTo( AccessPrivilege oldAccPrvConfidentObj) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>oldAccPrvConfidentObj</code> and values that are NOT equal to the passed argument.</p>
   *
   * @param oldAccPrvConfidentObj must NOT match the given {@link AccessPrivilege}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forOldAccPrvConfidentObjNotEqualTo( AccessPrivilege oldAccPrvConfidentObj) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>oldBBKey</code> and values equal to the passed argument.</p>
   *
   * @param oldBBKey must match the given {@link Long}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forOldBBKeyEqualTo( Long oldBBKey) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>oldBBKey</code> and values that are NOT equal to the passed argument.</p>
   *
   * @param oldBBKey must NOT match the given {@link Long}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forOldBBKeyNotEqualTo( Long oldBBKey) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>oldBBKey</code> and values greater than or equal to the passed argument.</p>
   *
   * @param oldBBKey must be greater than or equal to the given {@link Long}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forOldBBKeyGreaterThanOrEqualTo( Long oldBBKey) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>oldBBKey</code> and values less than the passed argument.</p>
   *
   * @param oldBBKey must be less than the given {@link Long}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forOldBBKeyLessThan( Long oldBBKey) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>oldBBName</code> and values equal to the passed argument.</p>
   *
   * @param oldBBName must match the given {@link String}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forOldBBNameEqualTo( String oldBBName) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>oldBBName</code> and values that are NOT equal to the passed argument.</p>
   *
   * @param oldBBName must NOT match the given {@link String}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forOldBBNameNotEqualTo( String oldBBName) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>oldBBName</code> and values where the first characters match the given value.</p>
   *
   * @param oldBBName must start with given {@link String}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forOldBBNameStartingWith( String oldBBName) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>oldBBName</code> and values that contain the given value.</p>
   *
   * @param oldBBName must contain the given {@link String}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forOldBBNameContaining( String oldBBName) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>oldBBRevision</code> and values equal to the passed argument.</p>
   *
   * @param oldBBRevision must match the given {@link String}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forOldBBRevisionEqualTo( String oldBBRevision) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>oldBBRevision</code> and values that are NOT equal to the passed argument.</p>
   *
   * @param oldBBRevision must NOT match the given {@link String}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forOldBBRevisionNotEqualTo( String oldBBRevision) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>oldBBRevision</code> and values where the first characters match the given value.</p>
   *
   * @param oldBBRevision must start with given {@link String}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forOldBBRevisionStartingWith( String oldBBRevision) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>oldBBRevision</code> and values that contain the given value.</p>
   *
   * @param oldBBRevision must contain the given {@link String}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forOldBBRevisionContaining( String oldBBRevision) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>oldBBStatus</code> and values equal to the passed argument.</p>
   *
   * @param oldBBStatus must match the given {@link String}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forOldBBStatusEqualTo( String oldBBStatus) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>oldBBStatus</code> and values that are NOT equal to the passed argument.</p>
   *
   * @param oldBBStatus must NOT match the given {@link String}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forOldBBStatusNotEqualTo( String oldBBStatus) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>oldBBStatus</code> and values where the first characters match the given value.</p>
   *
   * @param oldBBStatus must start with given {@link String}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forOldBBStatusStartingWith( String oldBBStatus) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>oldBBStatus</code> and values that contain the given value.</p>
   *
   * @param oldBBStatus must contain the given {@link String}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forOldBBStatusContaining( String oldBBStatus) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>position</code> and values equal to the passed argument.</p>
   *
   * @param position must match the given {@link Long}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forPositionEqualTo( Long position) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>position</code> and values that are NOT equal to the passed argument.</p>
   *
   * @param position must NOT match the given {@link Long}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forPositionNotEqualTo( Long position) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>position</code> and values greater than or equal to the passed argument.</p>
   *
   * @param position must be greater than or equal to the given {@link Long}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forPositionGreaterThanOrEqualTo( Long position) throws DatasweepException;

  /**
   * <p>Filters the data set by the property <code>position</code> and values less than the passed argument.</p>
   *
   * @param position must be less than the given {@link Long}
   * @return Back reference to the Filter to build a combined expression
   */
  public IMESBulkChangeDefinitionFilter forPositionLessThan( Long position) throws DatasweepException;
}
