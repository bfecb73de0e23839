/*
 * Alarm reported for an equipment. The timestamp, equipment ID and value are fixed at
 * construction, while the message text can be set afterwards.
 */
package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.data.IDCSAlarm;

import java.util.Calendar;

public class DCSAlarm implements IDCSAlarm
{
	private final Calendar timestamp;
	private final String equipmentID;
	private final String value;
	private String messageText;
	

	/**
	 * Takes value before equipmentID, which differs from the field order.
	 */
	public DCSAlarm(Calendar timestamp, String value, String equipmentID) 
	{
		this.timestamp = timestamp;
		this.value = value;
		this.equipmentID = equipmentID;
	}

	@Override
	public Calendar getTimestamp()
	{
		return this.timestamp;
	}

	@Override
	public String getEquipmentID()
	{
		return this.equipmentID;
	}

	@Override
	public String getValue()
	{
		return this.value;
	}

	@Override
	public String getMessageText()
	{
		return this.messageText;
	}

	@Override
	public void setMessageText(String messageText) 
	{
		this.messageText = messageText;
	}

	/**
	 * Leaves out the message text and prints the timestamp through Calendar.toString.
	 */
	@Override
	public String toString() 
	{
		return timestamp + " : " + equipmentID + " = " + value;
	}
	
}
