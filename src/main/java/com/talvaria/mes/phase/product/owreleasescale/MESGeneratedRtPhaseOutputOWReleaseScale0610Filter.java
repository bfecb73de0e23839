package com.talvaria.mes.phase.product.owreleasescale;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Base filter over AT definition RS_PhOutOWReleaseScale0610. Each forX method adds one condition
 * and returns this filter for chaining.
 */
abstract public class MESGeneratedRtPhaseOutputOWReleaseScale0610Filter extends MESATObjectFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * This must equal ATDEFINITION_NAME in MESGeneratedRtPhaseOutputOWReleaseScale0610, or the
	 * filter targets another definition.
	 */
	private final static String ATDEFINITION_NAME = "RS_PhOutOWReleaseScale0610";
   
	
  public MESGeneratedRtPhaseOutputOWReleaseScale0610Filter(final Server server) {
		super(server, ATDEFINITION_NAME);
	}   
  
   public MESGeneratedRtPhaseOutputOWReleaseScale0610Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  } 
  
  /**
   * The results are built as MESRtPhaseOutputOWReleaseScale0610 objects.
   */
  public List<MESRtPhaseOutputOWReleaseScale0610> getFilteredObjects() {
      return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseOutputOWReleaseScale0610.class);
  }
  
	
	/**
	 * Returns filter that select only those objects for which the value of association 'X parent' 
	 * is equal to the specified value
	 * @param value value to which the filter attribute is compared
	 * @return current filter
	 */
	public MESRtPhaseOutputOWReleaseScale0610Filter forParentEqualTo(final IMESRtPhase value) throws DatasweepException {
		// The parent is compared by key, so a null phase raises NullPointerException. The cast
		// requires this instance to be a MESRtPhaseOutputOWReleaseScale0610Filter.
		return (MESRtPhaseOutputOWReleaseScale0610Filter)forColumnNameEqualTo("X_parent", value.getKey());
	}

	
	/**
	 * Returns filter that select only those objects for which the value of association 'X parent' 
	 * is different from the specified value
	 * @param value value to which the filter attribute is compared
	 * @return current filter
	 */
	public MESRtPhaseOutputOWReleaseScale0610Filter forParentNotEqualTo(final IMESRtPhase value) throws DatasweepException {
		return (MESRtPhaseOutputOWReleaseScale0610Filter)forColumnNameNotEqualTo("X_parent", value.getKey());
	}

  
	
	/**
	 * Returns filter that select only those objects for which the value of attribute 'Release Result'
	 * is equal to the specified value
	 * @param value value to which the filter attribute is compared
	 * @return current filter
	 */
	public MESRtPhaseOutputOWReleaseScale0610Filter forReleaseResultEqualTo(final java.lang.String value) throws DatasweepException {
		// The argument is passed unencoded, while setReleaseResult stores
		// encodeStringForDB(value). A match therefore needs the value in its stored form.
		return (MESRtPhaseOutputOWReleaseScale0610Filter)forColumnNameEqualTo("RS_ReleaseResult", value);
	}

	
	/**
	 * Returns filter that select only those objects for which the value of attribute 'Release Result'
	 * is different from the specified value
	 * @param value value to which the filter attribute is compared
	 * @return current filter
	 */
	public MESRtPhaseOutputOWReleaseScale0610Filter forReleaseResultNotEqualTo(final java.lang.String value) throws DatasweepException {
		return (MESRtPhaseOutputOWReleaseScale0610Filter)forColumnNameNotEqualTo("RS_ReleaseResult", value);
	}

	/**
	 * Returns filter that select only those objects for which the value of attribute 'Release Result'
	 * contains the specified value
	 * @param value value to which the filter attribute is compared
	 * @return current filter
	 */
	public MESRtPhaseOutputOWReleaseScale0610Filter forReleaseResultContaining(final java.lang.String value) throws DatasweepException {
		// This is a substring match on the stored column, with the same unencoded argument as the
		// equality filters.
		return (MESRtPhaseOutputOWReleaseScale0610Filter)forColumnNameContaining("RS_ReleaseResult", value);
	}
	
	/**
	 * Returns filter that select only those objects for which the value of attribute 'Release Result'
	 * starts with the specified value
	 * @param value value to which the filter attribute is compared
	 * @return current filter
	 */
	public MESRtPhaseOutputOWReleaseScale0610Filter forReleaseResultStartingWith(final java.lang.String value) throws DatasweepException {
		// This is a prefix match on the stored column; the argument is passed as given.
		return (MESRtPhaseOutputOWReleaseScale0610Filter)forColumnNameStartingWith("RS_ReleaseResult", value);
	}
  
	
	
}
