package com.talvaria.mes.services.s88.impl.recipe.equipment;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ObjectState;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESFSMEquipmentPropertyReq;

/**
 * Wraps an equipment property requirement whose value type is ObjectState. The required semantic
 * property is kept in the inherited string value column.
 */
public class MESFSMEquipmentPropertyReq extends MESEquipmentPropertyReq<ObjectState> 
implements IMESFSMEquipmentPropertyReq {
	
	public MESFSMEquipmentPropertyReq() {
		super();
	}

	public MESFSMEquipmentPropertyReq(MESFSMEquipmentPropertyReq source) {
		super(source);
	}

	public MESFSMEquipmentPropertyReq(ATRow atRowToBeWrapped) {
		super(atRowToBeWrapped);
	}

	public void setRequiredSemanticProperty(String propertyName) {
		// This shares the string value column, so setStringValue and this setter overwrite each
		// other.
		setStringValue(propertyName);
	}

	public String getRequiredSemanticProperty() {
		return getStringValue();
	}

	@Override
	public IMESEquipmentPropertyReq<ObjectState> createCopy(String name) {
		// The copy comes from the copy constructor, so it always has this class's type.
		return new MESFSMEquipmentPropertyReq(this);
	}
	
	
	/**
	 * Reshapes an {@linkplain IMESEquipmentPropertyReq} into its decorated type.
	 * If the propertyReq already has this type, the specified reference is returned.
	 * Otherwise, the related AnyTrack row is wrapped into a new instance of 
	 * this class type. Both {@linkplain IMESEquipmentPropertyReq} references share
	 * the same {@link ATRow}.
	 * 
	 * @param propertyReq - the reference to be reshaped
	 * @return the reference of the specified type
	 */
	public static IMESFSMEquipmentPropertyReq reshape(IMESEquipmentPropertyReq<ObjectState> propertyReq) {
		// An argument that already has the FSM interface is returned as is. A null argument fails
		// on getATRow with a NullPointerException.
		return propertyReq instanceof IMESFSMEquipmentPropertyReq 
				? (IMESFSMEquipmentPropertyReq) propertyReq
				: new MESFSMEquipmentPropertyReq(propertyReq.getATRow());
	}


}
