package com.talvaria.mes.clientfw.commons.ifc.view;

import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.commons.base.ifc.IBarcodeListener;

/**
 * This interface provides for a central access point and routing station for barcode events to
 * that activity which is currently associated with the screen that is active at the time of the 
 * barcode event's receipt.
 */
public interface IBarcodeListenerProxy extends IBarcodeListener, IRegisterBarcodeListenerProxy {
	
	/**
	 * @return true if a barcode should not be delivered to the underlying dashboard script (no OS processing incl. no scripting done for barcode).     
	 */
	boolean isSwallowInput();
	
	/**
	 * Used to swallow the barcode input instead of passing it to the underlying dashboard script.<br>
	 * @param swallowInput true to swallow barcode input (no OS processing incl. no scripting done for barcode)
	 */
	void setSwallowInput(boolean swallowInput);
	
	/**
	 * @return returns the current active screen in the dashboard.
	 */
	Form getCurrentActiveDsForm();
	
}
