package com.talvaria.mes.parameter.product.wdusebydate;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Filter specialized for <code>RS_ParamWDUseByDate0100</code> object.
 * 
 */
public class MESGeneratedParamWDUseByDate0100Filter extends ATRowFilter {
	
	/**
	 * A fixed value keeps the serialized form compatible when this class is rebuilt.
	 */
	private static final long serialVersionUID = 1L;
	
	/** Constant for name of represented ATDefinition (value <code>RS_ParamWDUseByDate0100</code>). */
    private static final String ATDEFINITION_NAME = "RS_ParamWDUseByDate0100";
    
	/**
	 * Constructor for RS_ParamWDUseByDate0100 ATDefinition on provided server.
	 * 
	 * @param server Server on which object exists
	 */
	public MESGeneratedParamWDUseByDate0100Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}
	
	/**
	 * Constructor for RS_ParamWDUseByDate0100 ATDefinition on default server.
	 */
	public MESGeneratedParamWDUseByDate0100Filter() {
		// The server is taken from the current PCContext; use the Server constructor when another
		// server is needed.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}
	
	/**
	 * Constructor of filter for provided ATDefinition.
	 *  
	 * @param server Server on which object exists.
	 * @param atDefinitionName Name of ATDefinition represented by this filter.
	 */
	protected MESGeneratedParamWDUseByDate0100Filter(Server server, String atDefinitionName) {
		// Lets subclasses reuse all criteria methods for another ATDefinition, as the
		// RS_RtParWDUseByDate0100 filter does.
		super(server, atDefinitionName);
	}
	
	/**
	 * Returns list of objects on which filter criteria is applied.
	 * 
	 * @return List of objects on which filter criteria is applied
	 */
	public List<MESParamWDUseByDate0100> getFilteredObjects() {
		// The class argument fixes the element type; the runtime filter overrides this method to
		// build MESRtParamWDUseByDate0100.
		return MESATObject.getFilteredMESATObjectList(this, MESParamWDUseByDate0100.class);
	}
	
	/**
	 * Method to add filtering criteria for days property where ATRow is equal to
	 * <code>days</code> expression.    
	 * 
	 * @param days Days expression to be used in filtering for equal.
	 * @return This filter with new criteria added.
	 */
	public MESGeneratedParamWDUseByDate0100Filter forDaysEqualTo(Long days) throws DatasweepException {
		// The column name must match the one that getDays and setDays use.
		return (MESGeneratedParamWDUseByDate0100Filter) forColumnNameEqualTo("RS_Days", days);
	}
	
	/**
	 * Method to add filtering criteria for days property where ATRow is not equal to 
	 * <code>days</code> expression.
	 * 
	 * @param days Days expression to be used in filtering for not equal
	 * @return This filter with new criteria added.
	 */
	public MESGeneratedParamWDUseByDate0100Filter forDaysNotEqualTo(Long days) throws DatasweepException {
		// This uses the same column as forDaysEqualTo, so a rename must change both.
		return (MESGeneratedParamWDUseByDate0100Filter) forColumnNameNotEqualTo("RS_Days", days);
	}
}
