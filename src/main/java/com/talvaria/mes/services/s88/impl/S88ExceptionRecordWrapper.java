/*
 * Adapts an exception record to the lockable and named object interfaces, delegating locking and
 * refresh to the wrapped record.
 */
package com.talvaria.mes.services.s88.impl;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;

public class S88ExceptionRecordWrapper implements IMESLockable, INamedMESObject {

	private final IMESExceptionRecord exceptionRecord;
	
	public S88ExceptionRecordWrapper(final IMESExceptionRecord exceptionRecord) {
		this.exceptionRecord = exceptionRecord;
	}

	/**
	 * The process order item is looked up through the recording service on every call. With an
	 * item, its name and the record identifier are joined by a space; without one, only the
	 * identifier is returned.
	 */
	public String getUniqueDisplayName() {
		final IS88ExceptionRecordingService recordingService = ServiceFactory.getService(IS88ExceptionRecordingService.class);
		final ProcessOrderItem poi = recordingService.getPOIOfExceptionRecord(exceptionRecord);
		if(poi != null) {
			return poi.getName() + " " + exceptionRecord.getIdentifier();
		} else {
			return exceptionRecord.getIdentifier();
		}
	}

	/**
	 * The lock target is the wrapped record's own lockable object, not this wrapper.
	 */
	public Keyed getLockableKeyed() {
		return exceptionRecord.getLockableKeyed();
	}
	@Override
	public boolean refresh() {
		return exceptionRecord.refresh();
	}
	
	

}
