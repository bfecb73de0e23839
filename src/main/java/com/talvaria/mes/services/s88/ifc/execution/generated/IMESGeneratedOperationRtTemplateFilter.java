package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplateFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

import java.util.List;

/**
 * This class represents the Filter of the managed object type AT_X_OperationRtTemplate.
 */
public interface IMESGeneratedOperationRtTemplateFilter extends IMESATObjectFilter {

	/**
	 * Refresh this filter and fetch the result set.
	 *
	 * @return the result set of the filter loaded from DB
	 *
	 * @generated
	 */
	public List<IMESOperationRtTemplate>  getFilteredObjects();
	
	/**
	 * Adds this to the order by statement of the query.
	 */
	public void addOrderByCreationTime(short pValue);

	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOperationRtTemplateFilter forEndedEqualTo(Time pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOperationRtTemplateFilter forEndedGreaterThanOrEqualTo(Time pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOperationRtTemplateFilter forEndedLessThan(Time pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOperationRtTemplateFilter forEndedNotEqualTo(Time pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOperationRtTemplateFilter forOperationEqualTo(IMESOperation pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOperationRtTemplateFilter forOperationNotEqualTo(IMESOperation pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOperationRtTemplateFilter forRtUnitProcedureEqualTo(IMESRtUnitProcedure pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOperationRtTemplateFilter forRtUnitProcedureNotEqualTo(IMESRtUnitProcedure pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOperationRtTemplateFilter forTemplateCountEqualTo(Long pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOperationRtTemplateFilter forTemplateCountGreaterThanOrEqualTo(Long pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOperationRtTemplateFilter forTemplateCountLessThan(Long pValue)
			throws DatasweepException;
	
	/**
	 * Generated filter method according to the rules.
	 * 
	 * @generated
	 */
	public IMESOperationRtTemplateFilter forTemplateCountNotEqualTo(Long pValue)
			throws DatasweepException;
	
}
