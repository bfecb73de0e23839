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
 * <code>RS_PhDatShowGHSData0610</code>.
 * 
 */
public abstract class MESGeneratedRtPhaseDataShowGHSData0610Filter
	extends MESATObjectFilter {
	
	/** Serialization version. */
	private static final long serialVersionUID = 1L;
	
	/** The logical ATDefinition name. */
	private static final String ATDEFINITION_NAME = "RS_PhDatShowGHSData0610";
	
	/**
	 * Generic constructor.
	 * 
	 * @param connection the DataSWEEP Server instance.
	 */
	@SuppressWarnings("deprecation")
	public MESGeneratedRtPhaseDataShowGHSData0610Filter(Server connection) {
		// Must stay equal to ATDEFINITION_NAME in MESGeneratedRtPhaseDataShowGHSData0610.
		// Otherwise getFilteredObjects would build data objects from rows of another definition.
		super(connection, ATDEFINITION_NAME);
	}

	/**
	 * Generic constructor using the server of the current context.
	 */
	public MESGeneratedRtPhaseDataShowGHSData0610Filter() {
		// Takes the server from PCContext, so this constructor needs a current context. Use the
		// other constructor to query a given server.
		this(PCContext.getServerImpl());
	}

	/**
	 * Get filtered objects.
	 * 
	 * @return the filtered objects.
	 */
	public List<MESRtPhaseDataShowGHSData0610> getFilteredObjects() {
		// Rows are built as the concrete MESRtPhaseDataShowGHSData0610, because the generated
		// superclass is abstract. The result reflects every criterion added before this call.
		return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataShowGHSData0610.class);
	}

	//
	// DG Relation Management
	//
	
	/**
	 * Sets the filter criteria to get only the objects related to
	 * the provided object through the X_parent association.
	 * Returns this filter.
	 */
	public MESRtPhaseDataShowGHSData0610Filter forParentEqualTo(IMESRtPhase value) throws DatasweepException {
		// X_parent holds the key of the owning phase, so the match is by key, not by object. A
		// null value throws NullPointerException before any criterion is added. The cast assumes
		// the instance is a MESRtPhaseDataShowGHSData0610Filter; an instance of any other subclass
		// would throw ClassCastException.
		return (MESRtPhaseDataShowGHSData0610Filter) forColumnNameEqualTo("X_parent", value.getKey());
	}

	/**
	 * Sets the filter criteria to get only the objects not related to
	 * the provided object through the X_parent association.
	 * Returns this filter.
	 */
	public MESRtPhaseDataShowGHSData0610Filter forParentNotEqualTo(IMESRtPhase value) throws DatasweepException {
		// Same null rule as forParentEqualTo, since the key is read from value before the
		// criterion is set. This keeps data rows that belong to other phases.
		return (MESRtPhaseDataShowGHSData0610Filter) forColumnNameNotEqualTo("X_parent", value.getKey());
	}


	/**
	 * Sets the filter criteria to get only the objects with Material values equal
	 * to the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseDataShowGHSData0610Filter forMaterialEqualTo(String value) throws DatasweepException {
		// Column names here must match the ones the data class reads and writes; "RS_Material"
		// appears in both. Every criterion method returns this filter, so calls can be chained.
		return (MESRtPhaseDataShowGHSData0610Filter) forColumnNameEqualTo("RS_Material", value);
	}

	/**
	 * Sets the filter criteria to get only the objects with Material values not equal
	 * to the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseDataShowGHSData0610Filter forMaterialNotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShowGHSData0610Filter) forColumnNameNotEqualTo("RS_Material", value);
	}

	/**
	 * Sets the filter criteria to get only the objects with Material values containing
	 * the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseDataShowGHSData0610Filter forMaterialContaining(String value) throws DatasweepException {
		// Containing matches the value anywhere in the column, while StartingWith matches only at
		// its start. For example, "AB" as a prefix matches "AB12" but not "XAB12", which
		// Containing does match.
		return (MESRtPhaseDataShowGHSData0610Filter) forColumnNameContaining("RS_Material", value);
	}

	/**
	 * Sets the filter criteria to get only the objects with Material values starting by
	 * the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseDataShowGHSData0610Filter forMaterialStartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataShowGHSData0610Filter) forColumnNameStartingWith("RS_Material", value);
	}
	
	/**
	 * Sets the filter criteria to get only the objects with MaterialShortDescr values
	 * equal to the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseDataShowGHSData0610Filter forMaterialShortDescrEqualTo(String value) throws DatasweepException {
		// These criteria test "RS_MaterialShortDescr", the same column that setMaterialShortDescr
		// writes.
		return (MESRtPhaseDataShowGHSData0610Filter) forColumnNameEqualTo("RS_MaterialShortDescr", value);
	}

	/**
	 * Sets the filter criteria to get only the objects with MaterialShortDescr values
	 * not equal to the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseDataShowGHSData0610Filter forMaterialShortDescrNotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShowGHSData0610Filter) forColumnNameNotEqualTo("RS_MaterialShortDescr", value);
	}

	/**
	 * Sets the filter criteria to get only the objects with MaterialShortDescr values
	 * containing the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseDataShowGHSData0610Filter forMaterialShortDescrContaining(String value) throws DatasweepException {
		return (MESRtPhaseDataShowGHSData0610Filter) forColumnNameContaining("RS_MaterialShortDescr", value);
	}

	/**
	 * Sets the filter criteria to get only the objects with MaterialShortDescr values
	 * starting by the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseDataShowGHSData0610Filter forMaterialShortDescrStartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataShowGHSData0610Filter) forColumnNameStartingWith("RS_MaterialShortDescr", value);
	}
	
	/**
	 * Sets the filter criteria to get only the objects with SignalWord values
	 * equal to the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseDataShowGHSData0610Filter forSignalWordEqualTo(String value) throws DatasweepException {
		// Signal-word criteria compare against "RS_SignalWord". For example,
		// forSignalWordEqualTo("Danger") keeps only rows whose stored column equals that text.
		return (MESRtPhaseDataShowGHSData0610Filter) forColumnNameEqualTo("RS_SignalWord", value);
	}

	/**
	 * Sets the filter criteria to get only the objects with SignalWord values
	 * not equal to the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseDataShowGHSData0610Filter forSignalWordNotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShowGHSData0610Filter) forColumnNameNotEqualTo("RS_SignalWord", value);
	}

	/**
	 * Sets the filter criteria to get only the objects with SignalWord values
	 * containing the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseDataShowGHSData0610Filter forSignalWordContaining(String value) throws DatasweepException {
		return (MESRtPhaseDataShowGHSData0610Filter) forColumnNameContaining("RS_SignalWord", value);
	}

	/**
	 * Sets the filter criteria to get only the objects with SignalWord values
	 * starting by the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseDataShowGHSData0610Filter forSignalWordStartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataShowGHSData0610Filter) forColumnNameStartingWith("RS_SignalWord", value);
	}
	
	/**
	 * Sets the filter criteria to get only the objects with HazardImages values
	 * equal to the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseDataShowGHSData0610Filter forHazardImagesEqualTo(String value) throws DatasweepException {
		// HazardImages is read and written as one string column. Containing is the way to match
		// part of that string.
		return (MESRtPhaseDataShowGHSData0610Filter) forColumnNameEqualTo("RS_HazardImages", value);
	}

	/**
	 * Sets the filter criteria to get only the objects with HazardImages values
	 * not equal to the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseDataShowGHSData0610Filter forHazardImagesNotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShowGHSData0610Filter) forColumnNameNotEqualTo("RS_HazardImages", value);
	}

	/**
	 * Sets the filter criteria to get only the objects with HazardImages values
	 * containing the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseDataShowGHSData0610Filter forHazardImagesContaining(String value) throws DatasweepException {
		return (MESRtPhaseDataShowGHSData0610Filter) forColumnNameContaining("RS_HazardImages", value);
	}

	/**
	 * Sets the filter criteria to get only the objects with HazardImages values
	 * starting by the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseDataShowGHSData0610Filter forHazardImagesStartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataShowGHSData0610Filter) forColumnNameStartingWith("RS_HazardImages", value);
	}
	
	/**
	 * Sets the filter criteria to get only the objects with HazardStatements values
	 * equal to the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseDataShowGHSData0610Filter forHazardStatementsEqualTo(String value) throws DatasweepException {
		// HazardStatements criteria run against "RS_HazardStatements", the column
		// setHazardStatements writes.
		return (MESRtPhaseDataShowGHSData0610Filter) forColumnNameEqualTo("RS_HazardStatements", value);
	}

	/**
	 * Sets the filter criteria to get only the objects with HazardStatements values
	 * not equal to the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseDataShowGHSData0610Filter forHazardStatementsNotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShowGHSData0610Filter) forColumnNameNotEqualTo("RS_HazardStatements", value);
	}

	/**
	 * Sets the filter criteria to get only the objects with HazardStatements values
	 * containing the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseDataShowGHSData0610Filter forHazardStatementsContaining(String value) throws DatasweepException {
		return (MESRtPhaseDataShowGHSData0610Filter) forColumnNameContaining("RS_HazardStatements", value);
	}

	/**
	 * Sets the filter criteria to get only the objects with HazardStatements values
	 * starting by the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseDataShowGHSData0610Filter forHazardStatementsStartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataShowGHSData0610Filter) forColumnNameStartingWith("RS_HazardStatements", value);
	}
	
	/**
	 * Sets the filter criteria to get only the objects with PrecautStatements values
	 * equal to the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseDataShowGHSData0610Filter forPrecautStatementsEqualTo(String value) throws DatasweepException {
		// PrecautStatements criteria run against "RS_PrecautStatements", the column
		// setPrecautStatements writes.
		return (MESRtPhaseDataShowGHSData0610Filter) forColumnNameEqualTo("RS_PrecautStatements", value);
	}

	/**
	 * Sets the filter criteria to get only the objects with PrecautStatements values
	 * not equal to the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseDataShowGHSData0610Filter forPrecautStatementsNotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataShowGHSData0610Filter) forColumnNameNotEqualTo("RS_PrecautStatements", value);
	}

	/**
	 * Sets the filter criteria to get only the objects with PrecautStatements values
	 * containing the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseDataShowGHSData0610Filter forPrecautStatementsContaining(String value) throws DatasweepException {
		return (MESRtPhaseDataShowGHSData0610Filter) forColumnNameContaining("RS_PrecautStatements", value);
	}

	/**
	 * Sets the filter criteria to get only the objects with PrecautStatements values
	 * starting by the provided value. Returns this filter.
	 * 
	 * @param value the value to match.
	 * @return this filter.
	 */
	public MESRtPhaseDataShowGHSData0610Filter forPrecautStatementsStartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataShowGHSData0610Filter) forColumnNameStartingWith("RS_PrecautStatements", value);
	}
}
