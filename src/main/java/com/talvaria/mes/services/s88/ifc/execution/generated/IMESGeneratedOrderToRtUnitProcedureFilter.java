package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESOrderToRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESOrderToRtUnitProcedureFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.List;

/**
 * This class represents the Filter of the managed object type AT_X_OrderToRtUnitProcedure.
 */
public interface IMESGeneratedOrderToRtUnitProcedureFilter extends IMESATObjectFilter {

	/**
	 * Refresh this filter and fetch the result set.
	 *
	 * @return the result set of the filter loaded from DB
	 *
	 * @generated
	 */
	public List<IMESOrderToRtUnitProcedure>  getFilteredObjects();
	
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOrderToRtUnitProcedureFilter forAppendedOrderEqualTo(ProcessOrderItem pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOrderToRtUnitProcedureFilter forAppendedOrderNotEqualTo(ProcessOrderItem pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOrderToRtUnitProcedureFilter forRtUPIdentifierContaining(String pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOrderToRtUnitProcedureFilter forRtUPIdentifierEqualTo(String pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOrderToRtUnitProcedureFilter forRtUPIdentifierNotEqualTo(String pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOrderToRtUnitProcedureFilter forRtUPIdentifierStartingWith(String pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOrderToRtUnitProcedureFilter forRtUPOrderBatchContaining(String pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOrderToRtUnitProcedureFilter forRtUPOrderBatchEqualTo(String pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOrderToRtUnitProcedureFilter forRtUPOrderBatchNotEqualTo(String pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOrderToRtUnitProcedureFilter forRtUPOrderBatchStartingWith(String pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOrderToRtUnitProcedureFilter forRtUPOrderIdentifierContaining(String pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOrderToRtUnitProcedureFilter forRtUPOrderIdentifierEqualTo(String pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOrderToRtUnitProcedureFilter forRtUPOrderIdentifierNotEqualTo(String pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOrderToRtUnitProcedureFilter forRtUPOrderIdentifierStartingWith(String pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOrderToRtUnitProcedureFilter forRtUPOrderPartContaining(String pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOrderToRtUnitProcedureFilter forRtUPOrderPartEqualTo(String pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOrderToRtUnitProcedureFilter forRtUPOrderPartNotEqualTo(String pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOrderToRtUnitProcedureFilter forRtUPOrderPartShortDescContaining(String pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOrderToRtUnitProcedureFilter forRtUPOrderPartShortDescEqualTo(String pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOrderToRtUnitProcedureFilter forRtUPOrderPartShortDescNotEqualTo(String pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOrderToRtUnitProcedureFilter forRtUPOrderPartShortDescStartingWith(String pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOrderToRtUnitProcedureFilter forRtUPOrderPartStartingWith(String pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOrderToRtUnitProcedureFilter forRtUnitProcedureEqualTo(IMESRtUnitProcedure pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOrderToRtUnitProcedureFilter forRtUnitProcedureNotEqualTo(IMESRtUnitProcedure pValue)
			throws DatasweepException;
	
}
