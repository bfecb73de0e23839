package com.talvaria.mes.services.eqm.ifc.cleaning;

import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;

/**
 * A rule only decides whether cleaning is needed. The demand level that follows is taken from the
 * room's configuration, keyed by getImplementationClassName().
 */
public interface IRoomCleaningRule {

	/**
	 * Evaluates this room cleaning rule for the given room and it's input material
	 * context.
	 */
	boolean isCleaningRequired(IMESRoomEquipment room, GxPContextMap lastGxPContext, GxPContextMap newGxPContext);

	/** returns a localized description for this rule that can be used for gui. */
	String getLocalizedDescription();

	/** returns the implementation classname of this rule */
	String getImplementationClassName();
}
