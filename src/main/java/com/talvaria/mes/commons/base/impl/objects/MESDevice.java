/*
 * Device row object that appends its device identifier to the inherited toString text, for example
 * ", device:" followed by the identifier.
 */
package com.talvaria.mes.commons.base.impl.objects;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.objects.IMESDevice;
import com.talvaria.mes.commons.base.impl.objects.generated.MESGeneratedDevice;

public class MESDevice extends MESGeneratedDevice implements IMESDevice {

	/**
	 * @param key ATRow key
	 */
	public MESDevice(long key) {
        super(key);
    }

    public MESDevice(MESDevice source) {
    	super(source);
	}

    public MESDevice(ATRow baseATRow) {
		super(baseATRow);
	}

    public MESDevice() {
    }
    
    @Override
    public String toString() {
    	return super.toString() + ", device:" + getDeviceIdentifier();
    }

}
