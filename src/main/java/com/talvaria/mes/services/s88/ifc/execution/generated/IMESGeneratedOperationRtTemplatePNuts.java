package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

/**
 * This class represents the managed object type AT_X_OperationRtTemplate.
 */
public interface IMESGeneratedOperationRtTemplatePNuts extends IMESATObjectPNuts {

	
	/**
	 * Returns the value of the cached property 'Ended'.
	 * @return a PNuts <code>Response</code>
	 * @generated
	 */
	public Response getEnded();

	/**
	 * Sets the value of the property 'Ended'.
	 * @return a PNuts <code>Response</code>
	 * @generated
	 */
	public Response setEnded(Time pValue);

	
	/**
	 * Returns the value of the cached property 'Operation'.
	 * @return a PNuts <code>Response</code>
	 * @generated
	 */
	public Response getOperation();

	/**
	 * Sets the value of the property 'Operation'.
	 * @return a PNuts <code>Response</code>
	 * @generated
	 */
	public Response setOperation(IMESOperation pValue);

	
	/**
	 * Returns the value of the cached property 'RtUnitProcedure'.
	 * @return a PNuts <code>Response</code>
	 * @generated
	 */
	public Response getRtUnitProcedure();

	/**
	 * Sets the value of the property 'RtUnitProcedure'.
	 * @return a PNuts <code>Response</code>
	 * @generated
	 */
	public Response setRtUnitProcedure(IMESRtUnitProcedure pValue);

	
	/**
	 * Returns the value of the cached property 'TemplateCount'.
	 * @return a PNuts <code>Response</code>
	 * @generated
	 */
	public Response getTemplateCount();

	/**
	 * Sets the value of the property 'TemplateCount'.
	 * @return a PNuts <code>Response</code>
	 * @generated
	 */
	public Response setTemplateCount(Long pValue);

	
}
