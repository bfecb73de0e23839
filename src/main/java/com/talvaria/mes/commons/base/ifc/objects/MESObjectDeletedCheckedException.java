package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;

/**
 * An exception to be thrown when the object of interest has been deleted
 */
public class MESObjectDeletedCheckedException extends MESException {
	private static final long serialVersionUID = 1L;

	private final Keyed deletedObject;

	/**
	 * Constructor using a custom message. The deleted object is not known.
	 */
	public MESObjectDeletedCheckedException(String localizedMessage) {
		// No deleted object is known here, so getDeletedObject returns null.
		this(null, localizedMessage);
	}

	/**
	 * Constructor using the deleted object. The message uses the object's display name and is internationalized in
	 * resource bundle <code>ui_ObjectLocking</code>, with key <code>ObjectDeleted_ErrorMsg</code>.
	 */
	public MESObjectDeletedCheckedException(Keyed theDeletedObject) {
		// The message comes from a static helper because it must be built before the super
		// constructor runs.
		this(theDeletedObject, getObjectDeletedMessage(theDeletedObject));
	}

	/**
	 * Constructor using the deleted object and a custom localized message.
	 */
	public MESObjectDeletedCheckedException(Keyed theDeletedObject, String localizedMessage) {
		super(localizedMessage);
		this.deletedObject = theDeletedObject;
	}

	/**
	 * @return The instance of the object that was deleted. May be null.
	 */
	public Keyed getDeletedObject() {
		return deletedObject;
	}

	/**
	 * @return A standard "Object was deleted" message for the given object.
	 */
	public static String getObjectDeletedMessage(Object deletedObject) {
		// The object's display name is inserted as the first placeholder argument of the localized
		// message.
		return I18nMessageUtility.getLocalizedMessage("ui_ObjectLocking", "ObjectDeleted_ErrorMsg",
				new Object[] { ExtendedBeanUtility.getDisplayName(deletedObject) });
	}

}
