package com.talvaria.mes.phase.showvalues;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * 
 * The generated base implementation for a real time phase output filter
 */
public abstract class MESGeneratedRtPhaseOutputShowValues0210Filter extends MESATObjectFilter {
  
  /** {@inheritDoc} */
  private static final long serialVersionUID = 1L;
  
  /** The AT definition */
  private static final String ATDEFINITION_NAME = "RS_PhOutShowValues0210";

  /**
   * Instantiates a new real time phase output implementation filter.
   * 
   * @param server
   *          server
   */
  public MESGeneratedRtPhaseOutputShowValues0210Filter(Server server) {
    // The filter is bound to the same AT definition as the output class, so it only finds rows of
    // that definition.
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Instantiates a new real time phase output implementation filter.
   */
  public MESGeneratedRtPhaseOutputShowValues0210Filter() {
    // The server comes from PCContext, so this constructor needs that context to be available.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }
 

  /**
   * Get list of MESRtPhaseOutputShowValues
   * 
   * @return list of objects
   */
  public List<MESRtPhaseOutputShowValues0210> getFilteredObjects(){
    // The results are typed as the concrete output class, not this generated base.
    return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseOutputShowValues0210.class);
  }

  /** "X_parent" column-name. */
  private static final String My_X_PARENT_COLUMNNAME = "X_parent";

  
  /**
   * The defined logical operator and an int or int-array filter condition can be set on the value-parameter. The
   * expressions used to filter are defined by the available methods of IMESATObjectFilter.
   * 
   * @param value
   *          see [set]ParentEqualTo
   * @return The current filtered MESATObjectList object of specific type.
   * @throws DatasweepException
   *           The valid to format is not supported.
   * &#064;shortbio
   */
  public MESRtPhaseOutputShowValues0210Filter forParentEqualTo(IMESRtPhase value) throws DatasweepException {
    // This matches on the parent's key in the X_parent column. A null phase throws a
    // NullPointerException at value.getKey().
    return (MESRtPhaseOutputShowValues0210Filter) forColumnNameEqualTo(My_X_PARENT_COLUMNNAME, value.getKey());
  }
  
  /**
   * A int or int-array filter condition can be set on the value-parameter. The expressions used to filter are defined
   * by the available methods of IMESATObjectFilter.
   * 
   * @param value
   *          see [set]ParentNotEqualTo
   * @return The current filtered MESATObjectList object of specific type.
   * @throws DatasweepException
   *           The valid to format is not supported.
   * &#064;shortbio
   */
  public MESRtPhaseOutputShowValues0210Filter forParentNotEqualTo(IMESRtPhase value) throws DatasweepException {
    // This has the same key lookup and cast as forParentEqualTo, so a null phase fails in the same
    // way.
    return (MESRtPhaseOutputShowValues0210Filter) forColumnNameNotEqualTo(My_X_PARENT_COLUMNNAME, value.getKey());
  }

  /** The column name. */
  private static final String My_OUTPUTVALUESSERIALIZ_COLUMNNAME = "RS_outputValuesSerializ";

  
  /**
   * The defined logical operator and an byte or byte-array filter condition can be set on the value-parameter. The
   * expressions used to filter are defined by the available methods of IMESATObjectFilter.
   * 
   * @param value
   *          see [set]OutputValuesSerializEqualTo
   * @return The current filtered MESATObjectList object of specific type.
   * @throws DatasweepException
   *           The valid to format is not supported.
   */
  public MESRtPhaseOutputShowValues0210Filter forOutputValuesSerializEqualTo(byte[] value) throws DatasweepException {
    // This compares the raw serialized column, so it matches stored bytes rather than the decoded
    // output values.
    return (MESRtPhaseOutputShowValues0210Filter) forColumnNameEqualTo(My_OUTPUTVALUESSERIALIZ_COLUMNNAME, value);
  }
  
  /**
   * A byte or byte-array filter condition can be set on the value-parameter. The expressions used to filter are defined
   * by the available methods of IMESATObjectFilter.
   * 
   * @param value
   *          see [set]OutputValuesSerializNotEqualTo
   * @return The current filtered MESATObjectList object of specific type.
   * @throws DatasweepException
   *           The valid to format is not supported.
   * &#064;shortbio
   */
  public MESRtPhaseOutputShowValues0210Filter forOutputValuesSerializNotEqualTo(byte[] value)
          throws DatasweepException {
    // This has the same cast assumption as forOutputValuesSerializEqualTo.
    return (MESRtPhaseOutputShowValues0210Filter) forColumnNameNotEqualTo(My_OUTPUTVALUESSERIALIZ_COLUMNNAME, value);
  }
}
