package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

/**
 * This interface is implemented by the PNuts facade class for the java implementation class of the
 * managed object type AT_X_OrderToRtUnitProcedure.
 * It defines method to assigned execution of the filter criteria with PNuts.
 * 
 */
public interface IMESGeneratedOrderToRtUnitProcedureFilterPNuts extends IMESATObjectFilterPNuts {

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forAppendedOrderEqualTo(ProcessOrderItem pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forAppendedOrderNotEqualTo(ProcessOrderItem pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forRtUPIdentifierContaining(String pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forRtUPIdentifierEqualTo(String pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forRtUPIdentifierNotEqualTo(String pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forRtUPIdentifierStartingWith(String pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forRtUPOrderBatchContaining(String pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forRtUPOrderBatchEqualTo(String pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forRtUPOrderBatchNotEqualTo(String pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forRtUPOrderBatchStartingWith(String pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forRtUPOrderIdentifierContaining(String pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forRtUPOrderIdentifierEqualTo(String pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forRtUPOrderIdentifierNotEqualTo(String pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forRtUPOrderIdentifierStartingWith(String pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forRtUPOrderPartContaining(String pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forRtUPOrderPartEqualTo(String pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forRtUPOrderPartNotEqualTo(String pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forRtUPOrderPartShortDescContaining(String pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forRtUPOrderPartShortDescEqualTo(String pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forRtUPOrderPartShortDescNotEqualTo(String pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forRtUPOrderPartShortDescStartingWith(String pValue);

	/**
	 * Generated filter method according to the rules.
	 * @generated
	 */
	public Response forRtUPOrderPartStartingWith(String pValue);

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
	 * Refresh this filter and fetch the result set.
	 * @return the result set of the filter loaded from DB
	 *
	 * @generated
	 */
	public Response getFilteredObjects();
	
}
