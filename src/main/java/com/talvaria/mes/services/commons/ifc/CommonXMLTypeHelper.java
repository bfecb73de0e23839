package com.talvaria.mes.services.commons.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objectlock.MESSessionContextProvider;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.SystemInfoHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.mesa.xml.b2MMLV0600.BatchValueType;
import org.mesa.xml.b2MMLV0600.IDType;
import org.mesa.xml.b2MMLV0600.IdentifierType;
import org.mesa.xml.b2MMLV0600.OtherInformationType;
import org.mesa.xml.b2MMLV0600.TransApplicationAreaType;
import org.mesa.xml.b2MMLV0600.TransReceiverType;
import org.mesa.xml.b2MMLV0600.TransSenderType;
import org.mesa.xml.b2MMLV0600.ValueStringType;

/**
 * Helper for methods which needed by XML converter.
 * 
 */
public class CommonXMLTypeHelper
{
    /**
     * Wraps the string unchanged in a new b2MML identifier. It does no trimming and does not
     * replace null.
     */
    public static IdentifierType convertIdentifier(final String identifier)
    {
        IdentifierType ret = IdentifierType.Factory.newInstance();
        ret.setStringValue(identifier);
        return ret;
    }
    
    /**
     * Sets the sender and receiver of the passed application area with it's current date and time.
     * No sender component is set.
     * 
     * @param appArea
     * @param sender
     * @param receiver
     * @return the tuple with created sender and receiver
     * 
     * @see #setSenderAndReceiver(TransApplicationAreaType, String, String, String)
     */
    public static Pair<TransSenderType, TransReceiverType> setSenderAndReceiver(TransApplicationAreaType appArea, String sender, String receiver)
    {
        // Passing null means the sender gets no component ID element at all, not an empty one.
        return setSenderAndReceiver(appArea, sender, receiver, null);
    }
    
    /**
     * Builds "<product name> <product version> Release <full version>". A space and the client
     * type meaning are appended only when the session has a client type. Example: name "P",
     * version "2.0" and full version "2.0.1", with no client type, give "P 2.0 Release 2.0.1".
     */
    public static String getDefaultMessageSenderComponent()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(SystemInfoHelper.getProductName());
		sb.append(" ");
		sb.append(SystemInfoHelper.getProductVersion());
		sb.append(" Release ");
		sb.append(SystemInfoHelper.getFullVersion());
		IMESChoiceElement clientType = MESSessionContextProvider.getSessionContext().getClientType();
		if(clientType != null)
		{
			sb.append(" ");
			sb.append(clientType.getMeaning());
		}
		
		return sb.toString();
	}
    
    /**
     * Sets the sender and receiver of the passed application area with it's current date and time.
     * 
     * @param appArea
     * @param sender
     * @param receiver
     * @param senderComponent will be set if not null. 
     * 
     * @return the tuple with created sender and receiver
     */
    public static Pair<TransSenderType, TransReceiverType> setSenderAndReceiver(TransApplicationAreaType appArea, String sender, String receiver, String senderComponent)
    {
        // The creation time is taken from the server clock, not from the local machine.
        appArea.addNewCreationDateTime().setCalendarValue(PCContext.getCurrentServerTime().getCalendar());
        TransReceiverType receiverType = setReceiver(appArea, receiver);
        TransSenderType senderType = setSender(appArea, sender, senderComponent);
        return new Pair<TransSenderType, TransReceiverType>(senderType, receiverType);
    }

    /**
     * Adds a sender with the passed values to the passed application area.
     * @param appArea
     * @param sender
     * @param senderComponent will only be set if unequal to null
     * @return the created sender
     */
    private static TransSenderType setSender(TransApplicationAreaType appArea, String sender, String senderComponent)
    {
        TransSenderType tst = appArea.addNewSender();
        IdentifierType id = IdentifierType.Factory.newInstance();
        // A null sender is written as an empty logical ID, so the sender always carries a logical
        // ID element.
        id.setStringValue(sender == null ? "" : sender);
        tst.setLogicalID(id);
        if (senderComponent != null)
        {
        	tst.setComponentID(convertIdentifier(senderComponent));
        }
        
        return tst;
    }
    
    /**
     * Adds a receiver to the passed application area.
     * 
     * @param appArea
     * @param receiver
     * @return the created receiver
     */
    private static TransReceiverType setReceiver(TransApplicationAreaType appArea, String receiver)
    {
        TransReceiverType ttt = appArea.addNewReceiver();
        IdentifierType id = IdentifierType.Factory.newInstance();
        id.setStringValue(receiver == null ? "" : receiver);
        ttt.setLogicalID(id);
        return ttt;
    }
    
    /**
     * @param area to extract sender from
     * @return string-value of sender in the passed application area
     */
    public static String getSender(TransApplicationAreaType area)
    {
        // Precondition: the area must contain a sender with a logical ID. Otherwise this fails
        // instead of returning null.
        TransSenderType sender = area.getSender();
        IdentifierType senderID = sender.getLogicalID();
        
        return senderID.getStringValue();
    }
    
    /**
     * @param area to extract receiver from
     * @return string-value of first receiver in the passed application area
     */
    public static String getReceiver(TransApplicationAreaType area)
    {
        // Only the first receiver is read and any further receivers are ignored. The area must
        // contain at least one receiver.
        TransReceiverType receiver = area.getReceiverArray(0);
        IdentifierType receiverID = receiver.getLogicalID();
        
        return receiverID.getStringValue();
    }
    
    /**
     * Casts the passed list of name value pairs into the b2MML-often form of {@link OtherInformationType}
     * 
     * @param otherInfo map with name-value pairs
     * @return null if the passed map is null or empty
     */
    public static OtherInformationType createOtherInformation(Map<String, Object> otherInfo)
    {
    	// A null map and an empty map both give null, not an empty element.
    	if(otherInfo != null && !otherInfo.isEmpty())
    	{
	    	OtherInformationType otherInfoType = OtherInformationType.Factory.newInstance();

	    	List<BatchValueType> batchValues = new ArrayList<>();
	    	
	    	// IDs and values are appended in the map's iteration order within this single loop.
	    	// That keeps the n-th ID paired with the n-th value.
	    	for (Map.Entry<String, Object> otherInfoEntry : otherInfo.entrySet())
			{
	    		// set the name
	    		IDType otherInfoID = otherInfoType.addNewID();
	    		String name = otherInfoEntry.getKey();
	    		otherInfoID.setStringValue(name);
	    	
	    		// add the value
				batchValues.add(CommonXMLTypeHelper.createBatchValue(otherInfoEntry.getValue(), name));
			}
	    	
	    	// All values are set in one call after the loop, replacing whatever value array the
	    	// element held.
	    	otherInfoType.setValueArray(batchValues.toArray(new BatchValueType[batchValues.size()]));
	    	return otherInfoType;
    	}
    	
    	return null;    	
    }
    
    private static BatchValueType createBatchValue(Object value, String key)
    {
    	BatchValueType bvt = BatchValueType.Factory.newInstance();
    	ValueStringType valueString = bvt.addNewValueString();
    	// The value must not be null. Its toString() becomes the text, and the map key is repeated
    	// as the value's name.
    	valueString.setStringValue(value.toString());
    	valueString.setName(key);
		return bvt;
	}
    
}
