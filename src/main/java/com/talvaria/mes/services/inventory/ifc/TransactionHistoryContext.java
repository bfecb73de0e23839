package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

/**
 * The {@link TransactionHistoryContext} contains information about a transaction.
 * <br><br>Attributes: 
 * <br><br><b>signature</b>
 * <br>signature of operator
 * <br><br><b>TransactionHistorySubtype</b>
 * <br>Type of transaction
 * <br><br><b>clientContext</b>
 * <br>Context from which the method is called
 * <br><br><b>orderIdentifier</b>
 * <br>Order name
 * <br><br><b>orderStepIdentifier</b>
 * <br>Order step number
 * <br><br><b>remark</b>
 * <br>Remark given by the operator
 * 
 * */
public class TransactionHistoryContext
{
	/**
	 * Nothing in this class enforces this limit: setRemark stores any length, so callers must
	 * check it.
	 */
	public static final int	MAX_LENGTH_REMARK = 500;
	
	/** History subtype of sublot history log*/
	private TransactionSubtype txSubtype = null;
	
	/** client context */
	private String clientContext = null;

	/** order identifier */
	private String orderIdentifier = null;
	/** order step identifier */
	private String orderStepIdentifier = null;

	/** remark */
	private String remark = null;
	/** signature */
	private IMESSignature signature = null;

	/**
	 * The DCS performer, system and timestamp start as null and stay null unless set, like every
	 * other field here.
	 */
	private String dcsPerformer = null;
	private String dcsSystem = null;
	private Time dcsTimestamp = null;

	/** access privilege for confidential objects */
	private AccessPrivilege accessPrivilegeOfConfidentialObjects = null;
	
	//----------------------------------------------------------------------
	public TransactionSubtype getTransactionSubtype()
	{
		return txSubtype;
	}
	
	//----------------------------------------------------------------------
	public String getClientContext()
	{
		return clientContext;
	}
	
	//----------------------------------------------------------------------
	public String getOrderIdentifier()
	{
		return orderIdentifier;
	}
	
	//----------------------------------------------------------------------
	public String getOrderStepIdentifier()
	{
		return orderStepIdentifier;
	}
	
	//----------------------------------------------------------------------
	public String getRemark()
	{
		return remark;
	}

	//----------------------------------------------------------------------
	public void setTransactionHistorySubtype(TransactionSubtype historySubtype)
	{
		this.txSubtype = historySubtype;
	}

	//----------------------------------------------------------------------
	public void setClientContext(String clientContext)
	{
		this.clientContext = clientContext;
	}

	//----------------------------------------------------------------------
	public void setOrderIdentifier(String orderIdentifier)
	{
		this.orderIdentifier = orderIdentifier;
	}

	//----------------------------------------------------------------------
	public void setOrderIdentifier(ProcessOrder processOrder)
	{
		// A null order clears the identifier rather than keeping the previous value.
		this.setOrderIdentifier(processOrder != null ? processOrder.getName() : null);
	}

	//----------------------------------------------------------------------
	public void setOrderIdentifier(ProcessOrderItem processOrderItem)
	{
		// Takes the order name from the item, so passing an order or one of its items records the
		// same identifier.
		this.setOrderIdentifier(processOrderItem != null ? processOrderItem.getOrderName() : null);
	}

	//----------------------------------------------------------------------
	public void setOrderStepIdentifier(String orderStepIdentifier)
	{
		this.orderStepIdentifier = orderStepIdentifier;
	}

	//----------------------------------------------------------------------
	public void setOrderStepIdentifier(OrderStep orderStep)
	{
		// Stores the step number read through MESNamedUDAOrderStep, not the step object; a null
		// step clears the value.
		this.setOrderStepIdentifier(orderStep != null ? MESNamedUDAOrderStep.getNumber(orderStep) : null);
	}

	//----------------------------------------------------------------------
	public void setRemark(String remark)
	{
		this.remark = remark;
	}

	//----------------------------------------------------------------------
	public IMESSignature getSignature()
	{
		return signature;
	}

	/**
	 * The context is mutable and may be shared as both input and output by
	 * TransactionHistoryContextInfo, so a setter called on it affects both sides.
	 */
	public void setSignature(IMESSignature signature)
	{
		this.signature = signature;
	}
	
	/**
	 * Returns the <code>AccessPrivilege</code> to be used for confidential objects.
	 * 
	 * @return <code>AccessPrivilege</code> to be used for confidential objects, may be null
	 */
	public AccessPrivilege getAccessPrivilegeConfidentialObject()
	{
		return accessPrivilegeOfConfidentialObjects;
	}

	/**
	 * Sets the <code>AccessPrivilege</code> to be used for confidential objects.
	 * 
	 * @param accessPrivilege <code>AccessPrivilege</code> to be used for confidential objects, may be null
	 */
	public void setAccessPrivilegeConfidentialObject(AccessPrivilege accessPrivilege)
	{
		this.accessPrivilegeOfConfidentialObjects = accessPrivilege;
	}

	public String getDcsPerformer()
	{
		return dcsPerformer;
	}

	/**
	 * The operator id given here is what getDcsPerformer returns.
	 */
	public void setDcsPerformer(String operatorId)
	{
		this.dcsPerformer = operatorId;
	}

	public String getDcsSystem()
	{
		return dcsSystem;
	}

	public void setDcsSystem(String dcsSystem)
	{
		this.dcsSystem = dcsSystem;
	}

	public Time getDcsTimestamp()
	{
		return dcsTimestamp;
	}

	public void setDcsTimestamp(Time dcsTimestamp)
	{
		this.dcsTimestamp = dcsTimestamp;
	}
}
