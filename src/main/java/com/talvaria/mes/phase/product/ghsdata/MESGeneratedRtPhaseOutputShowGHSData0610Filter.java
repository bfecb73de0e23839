package com.talvaria.mes.phase.product.ghsdata;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Generated filter class for the MES ATObject of type
 * <code>RS_PhOutShowGHSData0610</code>.
 * 
 */
public abstract class MESGeneratedRtPhaseOutputShowGHSData0610Filter
	extends MESATObjectFilter {
	
	/** Serialization version. */
	private static final long serialVersionUID = 1L;
	
	/** The logical ATDefinition name. */
	private static final String ATDEFINITION_NAME = "RS_PhOutShowGHSData0610";
	
	/**
	 * Generic constructor.
	 * 
	 * @param connection the DataSWEEP Server instance.
	 */
	@SuppressWarnings("deprecation")
	public MESGeneratedRtPhaseOutputShowGHSData0610Filter(Server connection) {
		// Must equal ATDEFINITION_NAME in MESGeneratedRtPhaseOutputShowGHSData0610. Otherwise
		// results would be built from rows of another definition.
		super(connection, ATDEFINITION_NAME);
	}

	/**
	 * Generic constructor using the server of the current context.
	 */
	public MESGeneratedRtPhaseOutputShowGHSData0610Filter() {
		// Needs a current PCContext to supply the server.
		this(PCContext.getServerImpl());
	}

	/**
	 * Get filtered objects.
	 * 
	 * @return the filtered objects.
	 */
	public List<MESRtPhaseOutputShowGHSData0610> getFilteredObjects() {
		// Builds the concrete MESRtPhaseOutputShowGHSData0610, because the generated superclass is
		// abstract.
		return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseOutputShowGHSData0610.class);
	}

	//
	// DG Relation Management
	//
	
	/**
	 * Sets the filter criteria to get only the objects related to
	 * the provided object through the X_parent association.
	 * Returns this filter.
	 */
	public MESRtPhaseOutputShowGHSData0610Filter forParentEqualTo(IMESRtPhase value) throws DatasweepException {
		// Matches X_parent on the phase's key, and a null value throws NullPointerException. The
		// cast assumes the instance is a MESRtPhaseOutputShowGHSData0610Filter.
		return (MESRtPhaseOutputShowGHSData0610Filter) forColumnNameEqualTo("X_parent", value.getKey());
	}

	/**
	 * Sets the filter criteria to get only the objects not related to
	 * the provided object through the X_parent association.
	 * Returns this filter.
	 */
	public MESRtPhaseOutputShowGHSData0610Filter forParentNotEqualTo(IMESRtPhase value) throws DatasweepException {
		// Same null rule as forParentEqualTo. This keeps outputs that belong to other phases.
		return (MESRtPhaseOutputShowGHSData0610Filter) forColumnNameNotEqualTo("X_parent", value.getKey());
	}


	/**
	 * Sets the filter criteria to get only the objects with Material values equal
	 * to the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseOutputShowGHSData0610Filter forMaterialEqualTo(String value) throws DatasweepException {
		// "RS_Material" is the column setMaterial writes in the output class. Each method returns
		// this filter, so criteria can be chained.
		return (MESRtPhaseOutputShowGHSData0610Filter) forColumnNameEqualTo("RS_Material", value);
	}

	/**
	 * Sets the filter criteria to get only the objects with Material values not equal
	 * to the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseOutputShowGHSData0610Filter forMaterialNotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseOutputShowGHSData0610Filter) forColumnNameNotEqualTo("RS_Material", value);
	}

	/**
	 * Sets the filter criteria to get only the objects with Material values containing
	 * the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseOutputShowGHSData0610Filter forMaterialContaining(String value) throws DatasweepException {
		// Containing matches anywhere in the column, StartingWith only a prefix. For example, "AB"
		// as a prefix matches "AB12" but not "XAB12", which Containing does match.
		return (MESRtPhaseOutputShowGHSData0610Filter) forColumnNameContaining("RS_Material", value);
	}

	/**
	 * Sets the filter criteria to get only the objects with Material values starting by
	 * the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseOutputShowGHSData0610Filter forMaterialStartingWith(String value) throws DatasweepException {
		return (MESRtPhaseOutputShowGHSData0610Filter) forColumnNameStartingWith("RS_Material", value);
	}
	
	/**
	 * Sets the filter criteria to get only the objects with Result values
	 * equal to the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseOutputShowGHSData0610Filter forResultEqualTo(String value) throws DatasweepException {
		// Result criteria run against "RS_Result", the column setResult writes.
		return (MESRtPhaseOutputShowGHSData0610Filter) forColumnNameEqualTo("RS_Result", value);
	}

	/**
	 * Sets the filter criteria to get only the objects with Result values
	 * not equal to the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseOutputShowGHSData0610Filter forResultNotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseOutputShowGHSData0610Filter) forColumnNameNotEqualTo("RS_Result", value);
	}

	/**
	 * Sets the filter criteria to get only the objects with Result values
	 * containing the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseOutputShowGHSData0610Filter forResultContaining(String value) throws DatasweepException {
		return (MESRtPhaseOutputShowGHSData0610Filter) forColumnNameContaining("RS_Result", value);
	}

	/**
	 * Sets the filter criteria to get only the objects with Result values
	 * starting by the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseOutputShowGHSData0610Filter forResultStartingWith(String value) throws DatasweepException {
		return (MESRtPhaseOutputShowGHSData0610Filter) forColumnNameStartingWith("RS_Result", value);
	}
}
