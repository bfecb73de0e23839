/*
 * Converts a request to trigger a transition in an equipment graph between the bean form and a
 * B2MML ProcessEquipmentTriggerGraphTransition document. Besides sender and receiver it carries an
 * optional user, the equipment identifier, a graph purpose and a graph trigger. convertToXML
 * writes the application area through the base class and then the data area; convertToBean reads
 * the data area into a bean from ServiceFactory through chained setters and ends with the
 * application area.
 */
package com.talvaria.mes.services.externaleqm.impl.data;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.commons.ifc.CommonXMLTypeHelper;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmProcessGraphTriggerTransitionBean;

import org.mesa.xml.b2MMLV0600.ProcessEquipmentTriggerGraphTransitionDataAreaType;
import org.mesa.xml.b2MMLV0600.ProcessEquipmentTriggerGraphTransitionDocument;
import org.mesa.xml.b2MMLV0600.ProcessEquipmentTriggerGraphTransitionType;

/**
 * Implementation for {@link IExternalEqmProcessGraphTriggerTransitionBean}
 */
public class ExternalEqmProcessGraphTriggerTransitionBean
		extends AbstractExternalEqmEquipmentRelatedBean<ProcessEquipmentTriggerGraphTransitionDocument, IExternalEqmProcessGraphTriggerTransitionBean>
		implements IExternalEqmProcessGraphTriggerTransitionBean
{

	/**
	 * Copied as a plain string to and from the GraphPurpose element.
	 */
	private String graphPurpose;
	/**
	 * Copied as a plain string to and from the GraphTrigger element.
	 */
	private String graphTrigger;

	@Override
	public String getGraphPurpose()
	{
		return graphPurpose;
	}

	@Override
	public String getGraphTrigger()
	{
		return graphTrigger;
	}

	@Override
	public IExternalEqmProcessGraphTriggerTransitionBean setGraphPurpose(String thePurpose)
	{
		this.graphPurpose = thePurpose;
		return this;
	}

	@Override
	public IExternalEqmProcessGraphTriggerTransitionBean setGraphTrigger(String theTrigger)
	{
		this.graphTrigger = theTrigger;
		return this;
	}

	@Override
	public ProcessEquipmentTriggerGraphTransitionDocument convertToXML(IExternalEqmProcessGraphTriggerTransitionBean bean)
	{
		ProcessEquipmentTriggerGraphTransitionDocument xmlDoc = ProcessEquipmentTriggerGraphTransitionDocument.Factory.newInstance();
		ProcessEquipmentTriggerGraphTransitionType xmlObject = xmlDoc.addNewProcessEquipmentTriggerGraphTransition();
		setSenderAndReceiverToXML(xmlObject.addNewApplicationArea(), bean);
		fillDataArea(bean, xmlObject);
		return xmlDoc;
	}

	private void fillDataArea(IExternalEqmProcessGraphTriggerTransitionBean bean, ProcessEquipmentTriggerGraphTransitionType xmlObject)
	{
		ProcessEquipmentTriggerGraphTransitionDataAreaType dataArea = xmlObject.addNewDataArea();
		// User is optional and written only when isSetUser() reports it; purpose and trigger below
		// are set without any check.
		if (bean.isSetUser())
		{
			dataArea.setUser(bean.getUser());
		}
		// The equipment identifier passes through CommonXMLTypeHelper.convertIdentifier, while
		// purpose and trigger stay plain strings.
		dataArea.setEquipmentID(CommonXMLTypeHelper.convertIdentifier(bean.getEquipmentIdentifier()));
		dataArea.setGraphPurpose(bean.getGraphPurpose());
		dataArea.setGraphTrigger(bean.getGraphTrigger());
	}

	@Override
	public IExternalEqmProcessGraphTriggerTransitionBean convertToBean(ProcessEquipmentTriggerGraphTransitionDocument xmlDoc)
	{
		IExternalEqmProcessGraphTriggerTransitionBean bean = ServiceFactory.newMESObject(IExternalEqmProcessGraphTriggerTransitionBean.class);
		ProcessEquipmentTriggerGraphTransitionType xmlObject = xmlDoc.getProcessEquipmentTriggerGraphTransition();
		ProcessEquipmentTriggerGraphTransitionDataAreaType dataArea = xmlObject.getDataArea();
		// The setters return the bean, allowing one chain; EquipmentID is dereferenced directly
		// and so must be present in the document.
		bean.setEquipmentIdentifier(dataArea.getEquipmentID().getStringValue()).setGraphPurpose(dataArea.getGraphPurpose()).setGraphTrigger(dataArea.getGraphTrigger());
		// An absent User element leaves the bean's user unset.
		if (dataArea.isSetUser())
		{
			bean.setUser(dataArea.getUser());
		}
		setSenderAndReceiverToBean(bean, xmlObject.getApplicationArea());
		return bean;
	}

	@Override
	public String toString()
	{
		// Appends purpose and trigger after the base class text.
		StringBuilder sb = new StringBuilder(super.toString());
		appendField(sb, "GraphPurpose: ", graphPurpose);
		appendField(sb, "GraphTrigger: ", graphTrigger);
		return sb.toString();
	}

}
