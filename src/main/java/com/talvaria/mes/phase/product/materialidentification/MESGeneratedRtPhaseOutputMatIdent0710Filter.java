package com.talvaria.mes.phase.product.materialidentification;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Generated filter class, based on RS_PhOutMatIdent0710 aT.
 * Not intended to be changed by the developer.
 */
public abstract class MESGeneratedRtPhaseOutputMatIdent0710Filter extends MESATObjectFilter {
	private static final long serialVersionUID = 1L;

	/**
	 * Definition name handed to the superclass; it must match the definition the row class
	 * MESRtPhaseOutputMatIdent0710 reads.
	 */
	private static final String ATDEFINITION_NAME = "RS_PhOutMatIdent0710";

	/** Create a filter for the RS_PhOutMatIdent0710 aT. */
	public MESGeneratedRtPhaseOutputMatIdent0710Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	/** Create a filter for the RS_PhOutMatIdent0710 aT. */
	public MESGeneratedRtPhaseOutputMatIdent0710Filter() {
		// Takes the server from PCContext, so this form only works where PCContext already has
		// one.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/** Get filtered objects. */
	public List<MESRtPhaseOutputMatIdent0710> getFilteredObjects() {
		// Matching rows are returned wrapped as MESRtPhaseOutputMatIdent0710.
		return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseOutputMatIdent0710.class);
	}

	/**
	 * Filter on the parent of the row.
	 *  'Parent' stores a reference to phase
	 * @param parent the phase the parent must equal; must not be null.
	 */
	public MESRtPhaseOutputMatIdent0710Filter forParentEqualTo(IMESRtPhase parent) throws DatasweepException {
		// Compares X_parent with the phase key; a null parent throws NullPointerException. The
		// cast assumes this filter is a MESRtPhaseOutputMatIdent0710Filter, the concrete subclass.
		return (MESRtPhaseOutputMatIdent0710Filter)forColumnNameEqualTo("X_parent", parent.getKey());
	}

	/**
	 * Filter on the parent of the row.
	 *  'Parent' stores a reference to phase
	 * @param parent the phase the parent must not equal; must not be null.
	 */
	public MESRtPhaseOutputMatIdent0710Filter forParentNotEqualTo(IMESRtPhase parent) throws DatasweepException {
		return (MESRtPhaseOutputMatIdent0710Filter)forColumnNameNotEqualTo("X_parent", parent.getKey());
	}

	/**
	 * Filter for 'RS_Result' to equal the specified value (Expecting 'String').
	 */
	public MESRtPhaseOutputMatIdent0710Filter forResultEqualTo(String aValue) throws DatasweepException {
		return (MESRtPhaseOutputMatIdent0710Filter)forColumnNameEqualTo("RS_Result", aValue);
	}

	/**
	 * Filter for 'RS_Result' not to equal the specified value (Expecting 'String').
	 */
	public MESRtPhaseOutputMatIdent0710Filter forResultNotEqualTo(String aValue) throws DatasweepException {
		return (MESRtPhaseOutputMatIdent0710Filter)forColumnNameNotEqualTo("RS_Result", aValue);
	}

	/**
	 * Filter for 'RS_Result' to contain the specified value. Expecting 'String'.
	 */
	public MESRtPhaseOutputMatIdent0710Filter forResultContaining(String aValue) throws DatasweepException {
		return (MESRtPhaseOutputMatIdent0710Filter)forColumnNameContaining("RS_Result", aValue);
	}

	/**
	 * Starts the condition for filtering 'RS_Result' objects that start with the given value. 
	 * @return Current object, i.e. "this"
	 */
	public MESRtPhaseOutputMatIdent0710Filter forResultStartingWith(String aValue)
																	throws DatasweepException {
		return (MESRtPhaseOutputMatIdent0710Filter)forColumnNameStartingWith("RS_Result", aValue);
	}

}
