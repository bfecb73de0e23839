package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;

/**
 * An exception linking a {@link Keyed} object that was deleted to the deleted object. This can be useful when the MES
 * client wants to improve the error message depending on the deleted object.
 */
@SuppressExceptionLog
public class MESObjectDeletedException extends MESObjectNotFoundRuntimeException {
	private static final long serialVersionUID = 1L;

	private final Keyed deletedObject;

	/**
	 * The deleted object is null here.
	 */
	public MESObjectDeletedException(String message) {
		this(null, message);
	}

	public MESObjectDeletedException(Keyed theDeletedObject) {
		// The object must not be null, because its key and class are read to build the message.
		this(theDeletedObject,
				"Keyed with key '" + theDeletedObject.getKey() + "' of class '"
						+ theDeletedObject.getClass().getSimpleName() + "' was deleted.");
	}

	public MESObjectDeletedException(Keyed theDeletedObject, String message) {
		super(message);
		this.deletedObject = theDeletedObject;
	}

	public Keyed getDeletedObject() {
		return deletedObject;
	}
}
