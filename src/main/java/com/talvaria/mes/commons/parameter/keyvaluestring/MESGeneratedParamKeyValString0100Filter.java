package com.talvaria.mes.commons.parameter.keyvaluestring;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Class for objects of type MESParamKeyValString0100. Use it like this.
 * <pre>
 * {@code
 * MESParamKeyValString0100Filter filter = new MESParamKeyValString0100Filter();
 * // Restrict to objects with the given data key
 * filter.forDataKeyEqualTo(key);
 * // java.util.List of objects
 * List<MESParamKeyValString0100> options = filter.getFilteredObjects();
 * }
 * </pre>
 * 
 * For further information consult the javadoc of MESATObjectFilter and the java doc
 * on the filtered objects' `filter setters`.
 * 
 * @see MESATObjectFilter
 * @see MESParamKeyValString0100
 * 
 */
public abstract class MESGeneratedParamKeyValString0100Filter extends MESATObjectFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * Must equal the name used by MESGeneratedParamKeyValString0100, or the filter would query a
	 * different table than the entity reads.
	 */
	private static final String ATDEFINITION_NAME = "RS_ParamKeyValString0100";

	public MESGeneratedParamKeyValString0100Filter(Server srv) {
		super(srv, ATDEFINITION_NAME);
	}

	public MESGeneratedParamKeyValString0100Filter() {
		// Takes the server from PCContext, so a context must be available when this constructor
		// runs.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * This is to get descendants of this class register itself with a different ATDefinition
	 * @param srv the underlying {@link com.datasweep.compatibility.client.Server}
	 * @param atDef the actual {@link com.datasweep.compatibility.client.ATDefinition}
	 */
	protected MESGeneratedParamKeyValString0100Filter(Server srv, String atDef) {
		// Lets the runtime filter reuse every DataKey and DataValue condition below against its
		// own AT definition. That definition therefore needs the RS_DataKey and RS_DataValue
		// columns.
		super(srv, atDef);
	}

	/**
	 * Get the selected objects, an empty list if none were found.
	 * 
	 * @return A java.util.List of what this filter expresses
	 */
	@SuppressWarnings("unchecked")
	public List<MESParamKeyValString0100> getFilteredObjects() {
		// Requests objects of class MESParamKeyValString0100; the runtime filter overrides this to
		// build MESRtParamKeyValString0100.
		return MESATObject.getFilteredMESATObjectList(this, MESParamKeyValString0100.class);
	}

	/**
	 * Filter the underlying query to objects whose DATAKEY equals <b>value</b>
	 */
	public MESGeneratedParamKeyValString0100Filter forDataKeyEqualTo(String value) throws DatasweepException {
		// Compares against RS_DataKey, the same column getDataKey reads.
		return (MESGeneratedParamKeyValString0100Filter) forColumnNameEqualTo("RS_DataKey", value);
	};

	/**
	 * Filter the underlying query to objects whose DATAKEY does not equal <b>value</b>
	 */
	public MESGeneratedParamKeyValString0100Filter forDataKeyNotEqualTo(String value) throws DatasweepException {
		return (MESGeneratedParamKeyValString0100Filter) forColumnNameNotEqualTo("RS_DataKey", value);
	};

	/**
	 * Filter the underlying query to objects whose DATAKEY contains <b>value</b>
	 */
	public MESGeneratedParamKeyValString0100Filter forDataKeyContaining(String value) throws DatasweepException {
		// Matches the value anywhere in the key. forDataKeyStartingWith matches only at the
		// beginning.
		return (MESGeneratedParamKeyValString0100Filter) forColumnNameContaining("RS_DataKey", value);
	};

	/**
	 * Filter the underlying query to objects whose DATAKEY starts with <b>value</b>
	 */
	public MESGeneratedParamKeyValString0100Filter forDataKeyStartingWith(String value) throws DatasweepException {
		return (MESGeneratedParamKeyValString0100Filter) forColumnNameStartingWith("RS_DataKey", value);
	};

	/**
	 * Filter the underlying query to objects whose DATAVALUE equals <b>value</b>
	 */
	public MESGeneratedParamKeyValString0100Filter forDataValueEqualTo(String value) throws DatasweepException {
		// Compares against RS_DataValue, the same column getDataValue reads.
		return (MESGeneratedParamKeyValString0100Filter) forColumnNameEqualTo("RS_DataValue", value);
	};

	/**
	 * Filter the underlying query to objects whose DATAVALUE does not equal <b>value</b>
	 */
	public MESGeneratedParamKeyValString0100Filter forDataValueNotEqualTo(String value) throws DatasweepException {
		return (MESGeneratedParamKeyValString0100Filter) forColumnNameNotEqualTo("RS_DataValue", value);
	};

	/**
	 * Filter the underlying query to objects whose DATAVALUE contains <b>value</b>
	 */
	public MESGeneratedParamKeyValString0100Filter forDataValueContaining(String value) throws DatasweepException {
		return (MESGeneratedParamKeyValString0100Filter) forColumnNameContaining("RS_DataValue", value);
	};

	/**
	 * Filter the underlying query to objects whose DATAVALUE starts with <b>value</b>
	 */
	public MESGeneratedParamKeyValString0100Filter forDataValueStartingWith(String value) throws DatasweepException {
		return (MESGeneratedParamKeyValString0100Filter) forColumnNameStartingWith("RS_DataValue", value);
	};

}
