/*
 * Base for room cleaning rules whose identity is the runtime simple class name. The label lookup
 * here and the evaluator's per-room configuration lookup both use that name, so renaming a
 * subclass changes both keys.
 */
package com.talvaria.mes.services.eqm.ifc.cleaning;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.util.Objects;

public abstract class AbstractRoomCleaningRule implements IRoomCleaningRule {

	public static final String MESSAGE_PACK = "srv_eqm.MESRoomCleaningRules";

	@Override
	public String getLocalizedDescription() {
		// A subclass named X is labelled by the key X_Label in the room cleaning rules pack.
		return I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, getImplementationClassName() + "_Label");
	}

	@Override
	public final String getImplementationClassName() {
		return getClass().getSimpleName();
	}

	/** returns true, if both parameters are different or both are null */
	protected boolean areKeysDifferent(final Long key1, final Long key2) {
		return !Objects.equals(key1, key2) || (key1 == null && key2 == null);
	}

}
