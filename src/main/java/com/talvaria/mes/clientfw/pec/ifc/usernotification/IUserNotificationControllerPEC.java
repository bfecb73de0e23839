/*
 * Declares a controller contract of four no-argument actions and two boolean queries about the
 * selected row.
 */
package com.talvaria.mes.clientfw.pec.ifc.usernotification;

public interface IUserNotificationControllerPEC {	 	
	void refresh();
	void onRemove();
	void onPin();
	void onRead();
	boolean isSelectedRowRead();
	boolean isSelectedRowPinned();
}
