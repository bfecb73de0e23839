package com.talvaria.mes.phase.product.wdreleasescale;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseOutput;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Generated version of {@link MESRtPhaseOutputWDReleaseScale0610} business object.
 */
public class MESGeneratedRtPhaseOutputWDReleaseScale0610 extends MESRtPhaseOutput {

  /**
   * This is a separate definition from the phase data; it must match
   * MESGeneratedRtPhaseOutputWDReleaseScale0610Filter.
   */
  protected static final String ATDEFINITION_NAME = "RS_PhOutWDReleaseScale0610";

  public String getATDefinitionName() {

    return ATDEFINITION_NAME;
  }

  /**
   * {@inheritDoc}
   */
  public MESGeneratedRtPhaseOutputWDReleaseScale0610(final long key) {

    super(key);
  }

  /**
   * {@inheritDoc}
   */
  public MESGeneratedRtPhaseOutputWDReleaseScale0610(
      final MESGeneratedRtPhaseOutputWDReleaseScale0610 source) {

    super(source);
  }

  /**
   * {@inheritDoc}
   */
  public MESGeneratedRtPhaseOutputWDReleaseScale0610(final ATRow baseATRow) {

    super(baseATRow);
  }

  /**
   * Constructor for transient business objects
   */
  public MESGeneratedRtPhaseOutputWDReleaseScale0610() {

    super();
  }

  /**
   * Filter creation method for MESRtPhaseOutputWDReleaseScale0610 objects. The filter object is configured to connect the
   * given server.
   * 
   * @param server the server to connect
   * @return created filter object
   */
  public static MESRtPhaseOutputWDReleaseScale0610Filter createFilter(
      final Server server) {

    // The filter is bound to the given server, not to the one in PCContext.
    return new MESRtPhaseOutputWDReleaseScale0610Filter(server);
  }

  /**
   * Filter creation method for MESRtPhaseOutputWDReleaseScale0610 objects. The filter object is already configured to connect the
   * current application server.
   * 
   * @return created filter object
   */
  public static MESRtPhaseOutputWDReleaseScale0610Filter createFilter(
      )
  {

    return new MESRtPhaseOutputWDReleaseScale0610Filter();
  }

  /**
   * Creates a list of MESRtPhaseOutputWDReleaseScale0610 objects using a filter object.
   * 
   * @param filter
   *          will be applied to find the objects in the database.
   * @return list of MESRtPhaseOutputWDReleaseScale0610 objects.
   */
  public static List<MESRtPhaseOutputWDReleaseScale0610> getFilteredObjects(
      final MESRtPhaseOutputWDReleaseScale0610Filter filter) {

    // Static counterpart of the filter's own getFilteredObjects, yielding the same concrete output
    // class.
    return MESATObject.getFilteredMESATObjectList(filter,
        MESRtPhaseOutputWDReleaseScale0610.class);
  }

  /**
   * Get changes from database
   * 
   * @see com.datasweep.compatibility.client.ATRow#refresh()
   */
  @Override
  public boolean refresh() {

    if (!super.refresh()) {
      return false;
    }

    return true;
  }

  /**
   * 
   * @return releaseResult
   */
  public String getReleaseResult() {

    // The column stores the encoded form, and the getter always returns the decoded form for
    // display.
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue(
        "RS_ReleaseResult"));
  }

  /**
   * 
   * @param releaseResult
   */
  public void setReleaseResult(final String releaseResult) {

    // The old value is taken in decoded form, so the event compares like with like against the
    // caller's plain new value.
    final String oldReleaseResult = getReleaseResult();

    // Encoding here pairs with the decoding in the getter; writing the column by any other path
    // breaks that round trip.
    dgtATRow.setValue("RS_ReleaseResult",
        StringUtilsEx.encodeStringForDB(releaseResult));

    pcs.firePropertyChange("releaseResult", oldReleaseResult, releaseResult);
  }

  /**
   * Save the object.
   * 
   * @param time
   *          .
   * @param comment
   * @param apToSet
   * @throws DatasweepException
   * @see com.datasweep.compatibility.client.ATRow#Save(com.datasweep.compatibility.ui.Time, java.lang.String)
   */
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  @Override
  public void Save(final Time time, final String comment, final AccessPrivilege apToSet) throws DatasweepException {

    final Response refreshResponse = new Response();

    if (refreshResponse.isError()) {
      throw new DatasweepException(refreshResponse);
    }

    super.Save(time, comment, apToSet);
  }

  /**
   * List of available output descriptors for this class.
   */
  private static final List<IBuildingBlockOutputDescriptor> OUTPUT_DESCRIPTORS = new ArrayList<IBuildingBlockOutputDescriptor>();
  static {
    // Runs once when the class loads. The argument arrays must stay aligned: the output name, its
    // description, and the value type.
    final IBuildingBlockOutputDescriptor descriptor = (IBuildingBlockOutputDescriptor) ObjectFactory
        .getInstance()
        .createObject(
            IBuildingBlockOutputDescriptor.class,
            new Class<?>[] {  String.class, String.class, Class.class },
            new Object[] { "ReleaseResult", "Release check result",
            String.class });
    // This is the only descriptor. Its name, ReleaseResult, corresponds to the releaseResult
    // property.
    OUTPUT_DESCRIPTORS.add(descriptor);
  }

  /**
   * Returns a list of available output description for this class.
   * 
   * @return {@link java.util.List} of {@link com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor}
   */
  public static List<IBuildingBlockOutputDescriptor> getOutputDescriptorsOfClass() {

    // A read-only view, so callers cannot change the shared static list.
    return Collections.unmodifiableList(OUTPUT_DESCRIPTORS);
  }

  /**
   * Returns a list of available output description for this specific instance.
   * 
   * @return {@link java.util.List} of {@link com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor}
   */
  public List<IBuildingBlockOutputDescriptor> getOutputDescriptors() {

    // Every instance reports the same class-level descriptors.
    return getOutputDescriptorsOfClass();
  }
}
