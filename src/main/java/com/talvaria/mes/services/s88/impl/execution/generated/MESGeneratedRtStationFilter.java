package com.talvaria.mes.services.s88.impl.execution.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtStation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtStationFilter;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtStationFilter;

import java.util.List;

/**
 * Query builder for X_RtStation rows. Each method adds one condition on a column named by a
 * MESGeneratedRtStation constant and casts the result to IMESRtStationFilter, so the concrete
 * subclass must implement that interface for the casts to hold.
 */
public abstract class MESGeneratedRtStationFilter extends MESATObjectFilter implements IMESGeneratedRtStationFilter
{

  private static final long serialVersionUID = 1L;

  /**
   * Must match getATDefinitionName() of MESGeneratedRtStation, or the filter reads a different AT
   * definition than the object writes.
   */
  protected static final String ATDEFINITION_NAME = "X_RtStation";

  /**
   * The public constructor for an environment-specific filter
   */
  public MESGeneratedRtStationFilter(Server server)
  {
    super(server, ATDEFINITION_NAME);
  }

  /**
   * The public default constructor
   */
  public MESGeneratedRtStationFilter()
  {
    // Takes the server from the current PCContext; use the Server constructor when the filter has
    // to run against a specific environment.
    this(PCContext.getServerImpl());
  }

  /**
   * Applies this filter and returns the resulting list of runtime stations.
   */
  public List<IMESRtStation> getFilteredObjects()
  {
    // Results are typed as IMESRtStation, so every matched row must map to an object implementing
    // that interface.
    return MESATObject.getFilteredMESATObjectList(this, IMESRtStation.class);
  }

  /**
   * The filter method for the property {@link com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedRtStation#getDeviceIdentifier()}.
   */
  @Override
  public IMESRtStationFilter forDeviceIdentifierContaining(String value) throws DatasweepException
  {
    // Substring match on the device identifier; forDeviceIdentifierStartingWith is the prefix-only
    // variant.
    return (IMESRtStationFilter) forColumnNameContaining(MESGeneratedRtStation.COL_NAME_DEVICEIDENTIFIER, value);
  }

  /**
   * The filter method for the property {@link com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedRtStation#getDeviceIdentifier()}.
   */
  @Override
  public IMESRtStationFilter forDeviceIdentifierEqualTo(String value) throws DatasweepException
  {
    return (IMESRtStationFilter) forColumnNameEqualTo(MESGeneratedRtStation.COL_NAME_DEVICEIDENTIFIER, value);
  }

  /**
   * The filter method for the property {@link com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedRtStation#getDeviceIdentifier()}.
   */
  @Override
  public IMESRtStationFilter forDeviceIdentifierNotEqualTo(String value) throws DatasweepException
  {
    return (IMESRtStationFilter) forColumnNameNotEqualTo(MESGeneratedRtStation.COL_NAME_DEVICEIDENTIFIER, value);
  }

  /**
   * The filter method for the property {@link com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedRtStation#getDeviceIdentifier()}.
   */
  @Override
  public IMESRtStationFilter forDeviceIdentifierStartingWith(String value) throws DatasweepException
  {
    return (IMESRtStationFilter) forColumnNameStartingWith(MESGeneratedRtStation.COL_NAME_DEVICEIDENTIFIER, value);
  }

  /**
   * The filter method for the property {@link com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedRtStation#getStation()}.
   */
  @Override
  public IMESRtStationFilter forStationEqualTo(Station value) throws DatasweepException
  {
    // Conditions compare against the referenced Station object. Only equal and not-equal are
    // offered for this reference column.
    return (IMESRtStationFilter) forColumnNameEqualTo(MESGeneratedRtStation.COL_NAME_STATION, value);
  }

  /**
   * The filter method for the property {@link com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedRtStation#getStation()}.
   */
  @Override
  public IMESRtStationFilter forStationNotEqualTo(Station value) throws DatasweepException
  {
    return (IMESRtStationFilter) forColumnNameNotEqualTo(MESGeneratedRtStation.COL_NAME_STATION, value);
  }

  /**
   * The filter method for the property {@link com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedRtStation#getUnInterruptibleRtOp()}.
   */
  @Override
  public IMESRtStationFilter forUnInterruptibleRtOpEqualTo(Long value) throws DatasweepException
  {
    // The Long columns support equal, not equal, greater-or-equal and less-than. Combining
    // GreaterThanOrEqualTo 5 with LessThan 10 gives a half-open range that matches 5 through 9.
    return (IMESRtStationFilter) forColumnNameEqualTo(MESGeneratedRtStation.COL_NAME_UNINTERRUPTIBLERTOP, value);
  }

  /**
   * The filter method for the property {@link com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedRtStation#getUnInterruptibleRtOp()}.
   */
  @Override
  public IMESRtStationFilter forUnInterruptibleRtOpGreaterThanOrEqualTo(Long value) throws DatasweepException
  {
    return (IMESRtStationFilter) forColumnNameGreaterThanOrEqualTo(MESGeneratedRtStation.COL_NAME_UNINTERRUPTIBLERTOP, value);
  }

  /**
   * The filter method for the property {@link com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedRtStation#getUnInterruptibleRtOp()}.
   */
  @Override
  public IMESRtStationFilter forUnInterruptibleRtOpLessThan(Long value) throws DatasweepException
  {
    return (IMESRtStationFilter) forColumnNameLessThan(MESGeneratedRtStation.COL_NAME_UNINTERRUPTIBLERTOP, value);
  }

  /**
   * The filter method for the property {@link com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedRtStation#getUnInterruptibleRtOp()}.
   */
  @Override
  public IMESRtStationFilter forUnInterruptibleRtOpNotEqualTo(Long value) throws DatasweepException
  {
    return (IMESRtStationFilter) forColumnNameNotEqualTo(MESGeneratedRtStation.COL_NAME_UNINTERRUPTIBLERTOP, value);
  }

  /**
   * The filter method for the property {@link com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedRtStation#getUnInterruptibleRtUp()}.
   */
  @Override
  public IMESRtStationFilter forUnInterruptibleRtUpEqualTo(Long value) throws DatasweepException
  {
    // Same operators as for unInterruptibleRtOp, applied to the unInterruptibleRtUp column.
    return (IMESRtStationFilter) forColumnNameEqualTo(MESGeneratedRtStation.COL_NAME_UNINTERRUPTIBLERTUP, value);
  }

  /**
   * The filter method for the property {@link com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedRtStation#getUnInterruptibleRtUp()}.
   */
  @Override
  public IMESRtStationFilter forUnInterruptibleRtUpGreaterThanOrEqualTo(Long value) throws DatasweepException
  {
    return (IMESRtStationFilter) forColumnNameGreaterThanOrEqualTo(MESGeneratedRtStation.COL_NAME_UNINTERRUPTIBLERTUP, value);
  }

  /**
   * The filter method for the property {@link com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedRtStation#getUnInterruptibleRtUp()}.
   */
  @Override
  public IMESRtStationFilter forUnInterruptibleRtUpLessThan(Long value) throws DatasweepException
  {
    return (IMESRtStationFilter) forColumnNameLessThan(MESGeneratedRtStation.COL_NAME_UNINTERRUPTIBLERTUP, value);
  }

  /**
   * The filter method for the property {@link com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedRtStation#getUnInterruptibleRtUp()}.
   */
  @Override
  public IMESRtStationFilter forUnInterruptibleRtUpNotEqualTo(Long value) throws DatasweepException
  {
    return (IMESRtStationFilter) forColumnNameNotEqualTo(MESGeneratedRtStation.COL_NAME_UNINTERRUPTIBLERTUP, value);
  }

}
