package com.talvaria.mes.phase.product.owreleasescale;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Base filter over AT definition RS_PhDatOWReleaseScale0610. Each forX method adds one column
 * condition and returns this same filter, so conditions can be chained.
 */
abstract public class MESGeneratedRtPhaseDataOWReleaseScale0610Filter extends MESATObjectFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * This must equal ATDEFINITION_NAME in MESGeneratedRtPhaseDataOWReleaseScale0610, or the
	 * filter matches rows of another definition.
	 */
	private final static String ATDEFINITION_NAME = "RS_PhDatOWReleaseScale0610";
   
	
  public MESGeneratedRtPhaseDataOWReleaseScale0610Filter(final Server server) {
		super(server, ATDEFINITION_NAME);
	}   
  
   public MESGeneratedRtPhaseDataOWReleaseScale0610Filter() {
		// Without an argument, the server comes from PCContext.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  } 
  
  /**
   * The results are built as MESRtPhaseDataOWReleaseScale0610 objects, the concrete data class,
   * not this base.
   */
  public List<MESRtPhaseDataOWReleaseScale0610> getFilteredObjects() {
      return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataOWReleaseScale0610.class);
  }
  
	
	/**
	 * Returns filter that select only those objects for which the value of association 'X parent' 
	 * is equal to the specified value
	 * @param value value to which the filter attribute is compared
	 * @return current filter
	 */
	public MESRtPhaseDataOWReleaseScale0610Filter forParentEqualTo(final IMESRtPhase value) throws DatasweepException {
		// The parent is matched by key, so a null phase raises NullPointerException. The cast
		// succeeds only when this instance is a MESRtPhaseDataOWReleaseScale0610Filter; any other
		// subclass raises ClassCastException.
		return (MESRtPhaseDataOWReleaseScale0610Filter)forColumnNameEqualTo("X_parent", value.getKey());
	}

	
	/**
	 * Returns filter that select only those objects for which the value of association 'X parent' 
	 * is different from the specified value
	 * @param value value to which the filter attribute is compared
	 * @return current filter
	 */
	public MESRtPhaseDataOWReleaseScale0610Filter forParentNotEqualTo(final IMESRtPhase value) throws DatasweepException {
		// This is the negated form of forParentEqualTo, with the same key lookup and the same cast
		// rule.
		return (MESRtPhaseDataOWReleaseScale0610Filter)forColumnNameNotEqualTo("X_parent", value.getKey());
	}

  
	
	/**
	 * Returns filter that select only those objects for which the value of attribute 'Scale Released'
	 * is equal to the specified value
	 * @param value value to which the filter attribute is compared
	 * @return current filter
	 */
	public MESRtPhaseDataOWReleaseScale0610Filter forScaleReleasedEqualTo(final java.lang.Boolean value) throws DatasweepException {
		// The Boolean is passed through as the column value unchanged; the cast rule is the same
		// as for the parent filters.
		return (MESRtPhaseDataOWReleaseScale0610Filter)forColumnNameEqualTo("RS_ScaleReleased", value);
	}

	
	/**
	 * Returns filter that select only those objects for which the value of attribute 'Scale Released'
	 * is different from the specified value
	 * @param value value to which the filter attribute is compared
	 * @return current filter
	 */
	public MESRtPhaseDataOWReleaseScale0610Filter forScaleReleasedNotEqualTo(final java.lang.Boolean value) throws DatasweepException {
		return (MESRtPhaseDataOWReleaseScale0610Filter)forColumnNameNotEqualTo("RS_ScaleReleased", value);
	}

  
	
	/**
	 * Returns filter that select only those objects for which the value of attribute 'Order Step Output key'
	 * is equal to the specified value
	 * @param value value to which the filter attribute is compared
	 * @return current filter
	 */
	public MESRtPhaseDataOWReleaseScale0610Filter forOrderStepOutputKeyEqualTo(final java.lang.Long value) throws DatasweepException {
		return (MESRtPhaseDataOWReleaseScale0610Filter)forColumnNameEqualTo("RS_orderStepOutputKey", value);
	}

	
	/**
	 * Returns filter that select only those objects for which the value of attribute 'Order Step Output key'
	 * is different from the specified value
	 * @param value value to which the filter attribute is compared
	 * @return current filter
	 */
	public MESRtPhaseDataOWReleaseScale0610Filter forOrderStepOutputKeyNotEqualTo(final java.lang.Long value) throws DatasweepException {
		return (MESRtPhaseDataOWReleaseScale0610Filter)forColumnNameNotEqualTo("RS_orderStepOutputKey", value);
	}

  
	
	/**
	 * Returns filter that select only those objects for which the value of attribute 'Manual Scale'
	 * is equal to the specified value
	 * @param value value to which the filter attribute is compared
	 * @return current filter
	 */
	public MESRtPhaseDataOWReleaseScale0610Filter forManualScaleEqualTo(final java.lang.Boolean value) throws DatasweepException {
		return (MESRtPhaseDataOWReleaseScale0610Filter)forColumnNameEqualTo("RS_manualScale", value);
	}

	
	/**
	 * Returns filter that select only those objects for which the value of attribute 'Manual Scale'
	 * is different from the specified value
	 * @param value value to which the filter attribute is compared
	 * @return current filter
	 */
	public MESRtPhaseDataOWReleaseScale0610Filter forManualScaleNotEqualTo(final java.lang.Boolean value) throws DatasweepException {
		return (MESRtPhaseDataOWReleaseScale0610Filter)forColumnNameNotEqualTo("RS_manualScale", value);
	}

  
	
	/**
	 * Returns filter that select only those objects for which the value of attribute 'Load'
	 * is equal to the specified value
	 * @param value value to which the filter attribute is compared
	 * @return current filter
	 */
	public MESRtPhaseDataOWReleaseScale0610Filter forLoadEqualTo(final com.datasweep.compatibility.client.MeasuredValue value) throws DatasweepException {
		// The MeasuredValue is handed to the column comparison as is, so matching depends on how
		// the library compares measured values, unit included.
		return (MESRtPhaseDataOWReleaseScale0610Filter)forColumnNameEqualTo("RS_load", value);
	}

	
	/**
	 * Returns filter that select only those objects for which the value of attribute 'Load'
	 * is different from the specified value
	 * @param value value to which the filter attribute is compared
	 * @return current filter
	 */
	public MESRtPhaseDataOWReleaseScale0610Filter forLoadNotEqualTo(final com.datasweep.compatibility.client.MeasuredValue value) throws DatasweepException {
		return (MESRtPhaseDataOWReleaseScale0610Filter)forColumnNameNotEqualTo("RS_load", value);
	}

  
	
	
}
