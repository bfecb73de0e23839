package com.talvaria.mes.phase.product.wdreleasescale;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Generated filter for {@link MESRtPhaseOutputWDReleaseScale0610} filter.
 */
public class MESGeneratedRtPhaseOutputWDReleaseScale0610Filter extends ATRowFilter {

  private static final long serialVersionUID = 1L;

  /**
   * Must match the definition name of the output business object.
   */
  private static final String ATDEFINITION_NAME = "RS_PhOutWDReleaseScale0610";

  /**
   * {@inheritDoc}
   */
  public MESGeneratedRtPhaseOutputWDReleaseScale0610Filter(final Server server) {

    super(server, ATDEFINITION_NAME);
  }

  /**
   * Creates a filter object for the MESRtPhaseOutputWDReleaseScale0610 object. <p/> The filter object is already configured to connect the
   * current application server.
   */
  public MESGeneratedRtPhaseOutputWDReleaseScale0610Filter() {

    // The server comes from PCContext at construction time.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  /**
   * Executes the query and returns the filtered MESRtPhaseOutputWDReleaseScale0610 objects.
   * 
   * @return list of MESRtPhaseOutputWDReleaseScale0610 objects.
   */
  public List<MESRtPhaseOutputWDReleaseScale0610> getFilteredObjects() {

    // Results are created as MESRtPhaseOutputWDReleaseScale0610, the concrete output class.
    return MESATObject.getFilteredMESATObjectList(this,
        MESRtPhaseOutputWDReleaseScale0610.class);
  }

  /**
   * Restricts the filter results to those objects, whose parent is equal to a certain value.
   * 
   * @param parent
   * @return filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseOutputWDReleaseScale0610Filter forParentEqualTo(
      final IMESRtPhase parent)
          throws DatasweepException {

    // parent must not be null, because its key is read before the condition is added.
    return (MESRtPhaseOutputWDReleaseScale0610Filter) forColumnNameEqualTo("X_parent",
        parent.getKey());
  }

  /**
   * Restricts the filter results to those objects, whose parent is not equal to a certain value.
   * 
   * @param parent
   * @return filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseOutputWDReleaseScale0610Filter forParentNotEqualTo(
      final IMESRtPhase parent)
          throws DatasweepException {

    return (MESRtPhaseOutputWDReleaseScale0610Filter) forColumnNameNotEqualTo("X_parent",
        parent.getKey());
  }

  /**
   * Restricts the filter results to those objects, whose releaseResult is equal to a certain value.
   * 
   * @param releaseResult
   * @return filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseOutputWDReleaseScale0610Filter forReleaseResultEqualTo(
      final String releaseResult)
          throws DatasweepException {

    // The result is cast to the concrete output filter, so a new filter subclass must extend
    // MESRtPhaseOutputWDReleaseScale0610Filter.
    return (MESRtPhaseOutputWDReleaseScale0610Filter) forColumnNameEqualTo("RS_ReleaseResult",
        releaseResult);
  }

  /**
   * Restricts the filter results to those objects, whose releaseResult is not equal to a certain value.
   * 
   * @param releaseResult
   * @return filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseOutputWDReleaseScale0610Filter forReleaseResultNotEqualTo(
      final String releaseResult)
          throws DatasweepException {

    return (MESRtPhaseOutputWDReleaseScale0610Filter) forColumnNameNotEqualTo("RS_ReleaseResult",
        releaseResult);
  }

  /**
   * Restricts the filter results to those objects, whose releaseResult contains a certain substring.
   * 
   * @param releaseResult
   * @return filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseOutputWDReleaseScale0610Filter forReleaseResultContaining(
      final String releaseResult)
          throws DatasweepException {

    // This is a substring match anywhere in the value; the starting-with variant below anchors the
    // match at the first character instead.
    return (MESRtPhaseOutputWDReleaseScale0610Filter) forColumnNameContaining("RS_ReleaseResult",
        releaseResult);
  }

  /**
   * Restricts the filter results to those objects, whose releaseResult starts with a certain substring.
   * 
   * @param releaseResult
   * @return filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseOutputWDReleaseScale0610Filter forReleaseResultStartingWith(
      final String releaseResult)
          throws DatasweepException {

    // This is a prefix match. For example, "Rel" matches a value beginning with "Rel" but not one
    // that only contains it later.
    return (MESRtPhaseOutputWDReleaseScale0610Filter) forColumnNameStartingWith("RS_ReleaseResult",
        releaseResult);
  }
}
