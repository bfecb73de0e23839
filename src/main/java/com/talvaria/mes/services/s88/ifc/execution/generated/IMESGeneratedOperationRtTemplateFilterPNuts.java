package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

/**
 * This interface is implemented by the PNuts facade class for the java implementation class of the
 * managed object type AT_X_OperationRtTemplate.
 * It defines method to assigned execution of the filter criteria with PNuts.
 * 
 */
public interface IMESGeneratedOperationRtTemplateFilterPNuts extends IMESATObjectFilterPNuts {

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forEndedEqualTo(Time pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forEndedGreaterThanOrEqualTo(Time pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forEndedLessThan(Time pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forEndedNotEqualTo(Time pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forOperationEqualTo(IMESOperation pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forOperationNotEqualTo(IMESOperation pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forRtUnitProcedureEqualTo(IMESRtUnitProcedure pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forRtUnitProcedureNotEqualTo(IMESRtUnitProcedure pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forTemplateCountEqualTo(Long pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forTemplateCountGreaterThanOrEqualTo(Long pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forTemplateCountLessThan(Long pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forTemplateCountNotEqualTo(Long pValue);

	/**
	 * Refresh this filter and fetch the result set.
	 * @return the result set of the filter loaded from DB
	 *
	 * @generated
	 */
	public Response getFilteredObjects();

	/**
	 * Adds this to the order by statement of the query.
	 */
	public Response addOrderByCreationTime(short pValue);
	
}
