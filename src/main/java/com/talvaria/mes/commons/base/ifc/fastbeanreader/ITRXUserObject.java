/*
 * Adds creator and last-modifier keys, held as primitive longs, to the time-stamped object
 * contract, along with the column names for both.
 */
package com.talvaria.mes.commons.base.ifc.fastbeanreader;

public interface ITRXUserObject extends ITRXTimeObject {
	
	public static final String COL_NAME_CREATOR_KEY = "creator_key";
	public static final String COL_NAME_LAST_MODIFIER_KEY = "last_modifier_key";
	
	public void setCreatorKey(long creatorKey);
	public long getCreatorKey();
	
	public void setLastModifierKey(long lastModifierKey);
	public long getLastModifierKey();
}
