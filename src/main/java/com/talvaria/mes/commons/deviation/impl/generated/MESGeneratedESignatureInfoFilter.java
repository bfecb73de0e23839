/*
 * Builds queries over rows of the "X_ESignatureInfo" definition and runs them. Each condition
 * method passes one column name and a value to an inherited forColumnName… helper and returns that
 * helper's result cast to IMESESignatureInfoFilter, so callers stay on the interface type.
 * getFilteredObjects then hands this filter to MESATObject, which returns the matching rows as
 * IMESESignatureInfo objects. The server comes from the caller or, with no argument, from
 * PCContext.
 */
package com.talvaria.mes.commons.deviation.impl.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.IMESESignatureInfo;
import com.talvaria.mes.commons.deviation.ifc.IMESESignatureInfoFilter;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.generated.IMESGeneratedESignatureInfoFilter;

import java.util.List;

public abstract class MESGeneratedESignatureInfoFilter extends MESATObjectFilter implements IMESGeneratedESignatureInfoFilter {
  private static final long serialVersionUID = 1L;
  /**
   * Both constructors pass this name to the superclass, so every instance filters the same
   * definition.
   */
  protected static final String ATDEFINITION_NAME = "X_ESignatureInfo";

  public MESGeneratedESignatureInfoFilter(Server server) {
    super(server, ATDEFINITION_NAME);
  }

  public MESGeneratedESignatureInfoFilter() {
    this(PCContext.getServerImpl());
  }

  @Override
  public List<IMESESignatureInfo> getFilteredObjects() {
    // Passing the interface class types each element of the returned list as IMESESignatureInfo.
    return MESATObject.getFilteredMESATObjectList(this, IMESESignatureInfo.class);
  }

  protected IMESESignatureInfoFilter forCreationSeqIndexEqualTo(Long value) throws DatasweepException {
    return (IMESESignatureInfoFilter) forColumnNameEqualTo("X_creationSeqIndex", value);
  }

  protected IMESESignatureInfoFilter forCreationSeqIndexGreaterThanOrEqualTo(Long value) throws DatasweepException {
    return (IMESESignatureInfoFilter) forColumnNameGreaterThanOrEqualTo("X_creationSeqIndex", value);
  }

  protected IMESESignatureInfoFilter forCreationSeqIndexLessThan(Long value) throws DatasweepException {
    return (IMESESignatureInfoFilter) forColumnNameLessThan("X_creationSeqIndex", value);
  }

  protected IMESESignatureInfoFilter forCreationSeqIndexNotEqualTo(Long value) throws DatasweepException {
    return (IMESESignatureInfoFilter) forColumnNameNotEqualTo("X_creationSeqIndex", value);
  }

  @Override
  public IMESESignatureInfoFilter forInfoContaining(String value) throws DatasweepException {
    return (IMESESignatureInfoFilter) forColumnNameContaining("X_info", value);
  }

  @Override
  public IMESESignatureInfoFilter forInfoEqualTo(String value) throws DatasweepException {
    return (IMESESignatureInfoFilter) forColumnNameEqualTo("X_info", value);
  }

  @Override
  public IMESESignatureInfoFilter forInfoNotEqualTo(String value) throws DatasweepException {
    return (IMESESignatureInfoFilter) forColumnNameNotEqualTo("X_info", value);
  }

  @Override
  public IMESESignatureInfoFilter forInfoStartingWith(String value) throws DatasweepException {
    return (IMESESignatureInfoFilter) forColumnNameStartingWith("X_info", value);
  }

  @Override
  public IMESESignatureInfoFilter forSigEqualTo(IMESSignature value) throws DatasweepException {
    // The reference column is compared by the signature's key, not by the object; a null signature
    // sends null as the compared value instead of calling getKey on it.
    return (IMESESignatureInfoFilter) forColumnNameEqualTo("X_sig", value == null ? null : value.getKey());
  }

  @Override
  public IMESESignatureInfoFilter forSigNotEqualTo(IMESSignature value) throws DatasweepException {
    return (IMESESignatureInfoFilter) forColumnNameNotEqualTo("X_sig", value == null ? null : value.getKey());
  }
}
