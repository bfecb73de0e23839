package com.talvaria.mes.commons.parameter.keyvaluemeasuredvalue;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * MESGeneratedParamKeyValMVal0100Filter is superclass of {@link MESParamKeyValMVal0100Filter}.
 * <p>
 * Attribute (column) names of this ATDefinition:
 * <ul>
 * <li>RS_DataKey</li>
 * <li>RS_DataValue</li>
 * </ul>
 * </p>
 * 
 */
public abstract class MESGeneratedParamKeyValMVal0100Filter extends MESATObjectFilter {
	/**
	 * The filter is serializable; a fixed UID keeps serialized forms of this class compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Private, so subclasses cannot reuse it; they pass their own definition name through the
	 * protected constructor.
	 */
	private static final String ATDEFINITION_NAME = "RS_ParamKeyValMVal0100";

	public MESGeneratedParamKeyValMVal0100Filter(Server srv) {
		super(srv, ATDEFINITION_NAME);
	}

	public MESGeneratedParamKeyValMVal0100Filter() {
		// Without an explicit server, the one from PCContext is used.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * Lets subclasses point the same column filters at another AT definition with the same
	 * columns.
	 */
	protected MESGeneratedParamKeyValMVal0100Filter(Server srv,
			String atDefName) {
		super(srv, atDefName);
	}

	/**
	 * Returns the objects that satisfy this filter.
	 * 
	 * @return the list of {@link MESParamKeyValMVal0100} objects matching this filter
	 */
	public List<MESParamKeyValMVal0100> getFilteredObjects() {
		// Matching rows are wrapped as MESParamKeyValMVal0100 objects; the runtime filter
		// overrides this to build MESRtParamKeyValMVal0100.
		return MESATObject.getFilteredMESATObjectList(this,
				MESParamKeyValMVal0100.class);
	}

	/**
	 * Sets the filter to check that the value of column 'RS_DataKey' in the class MESParamKeyValMVal0100 is equal
	 * to DataKey. 
	 */
	public MESGeneratedParamKeyValMVal0100Filter forDataKeyEqualTo(String dataKey) throws DatasweepException {
		// The cast always holds: the result is this filter, so runtime filters can chain too.
		return (MESGeneratedParamKeyValMVal0100Filter) this.forColumnNameEqualTo("RS_DataKey", dataKey);
	}

	/**
	 * Sets the filter to check that the value of column 'RS_DataKey' in the class MESParamKeyValMVal0100 is NOT equal
	 * to DataKey. 
	 */
	public MESGeneratedParamKeyValMVal0100Filter forDataKeyNotEqualTo(String dataKey) throws DatasweepException {
		return (MESGeneratedParamKeyValMVal0100Filter) this.forColumnNameNotEqualTo("RS_DataKey", dataKey);
	}

	/**
	 * Sets the filter to check that the value of column 'RS_DataKey' in the class MESParamKeyValMVal0100 contains
	 * DataKey. 
	 */
	public MESGeneratedParamKeyValMVal0100Filter forDataKeyContaining(String dataKey) throws DatasweepException {
		// Containing and starting-with matches exist only for the String key, not for the
		// MeasuredValue column.
		return (MESGeneratedParamKeyValMVal0100Filter) this.forColumnNameContaining("RS_DataKey", dataKey);
	}

	/**
	 * Sets the filter to check that the value of column 'RS_DataKey' in the class MESParamKeyValMVal0100 starts with
	 * DataKey. 
	 */
	public MESGeneratedParamKeyValMVal0100Filter forDataKeyStartingWith(String dataKey) throws DatasweepException {
		return (MESGeneratedParamKeyValMVal0100Filter) this.forColumnNameStartingWith("RS_DataKey", dataKey);
	}

	/**
	 * Sets the filter to check that the value of column 'RS_DataValue' in the class MESParamKeyValMVal0100 is equal
	 * to DataValue. 
	 */
	public MESGeneratedParamKeyValMVal0100Filter forDataValueEqualTo(MeasuredValue dataValue) throws DatasweepException {
		return (MESGeneratedParamKeyValMVal0100Filter) this.forColumnNameEqualTo("RS_DataValue", dataValue);
	}

	/**
	 * Sets the filter to check that the value of column 'RS_DataValue' in the class MESParamKeyValMVal0100 is NOT equal
	 * to DataValue. 
	 */
	public MESGeneratedParamKeyValMVal0100Filter forDataValueNotEqualTo(MeasuredValue dataValue) throws DatasweepException {
		return (MESGeneratedParamKeyValMVal0100Filter) this.forColumnNameNotEqualTo("RS_DataValue", dataValue);
	}

}
