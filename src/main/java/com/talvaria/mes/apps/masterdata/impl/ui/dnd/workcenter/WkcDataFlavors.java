package com.talvaria.mes.apps.masterdata.impl.ui.dnd.workcenter;

import com.talvaria.mes.apps.masterdata.impl.data.workcenter.WkcStationProxy;
import com.talvaria.mes.clientfw.docking.ifc.ui.dnd.DataFlavors;

import java.awt.datatransfer.DataFlavor;

public class WkcDataFlavors extends DataFlavors {
	
	/**
	 * Registered while the class initialises, so register() must run before any transfer uses this
	 * flavor.
	 */
	public static final DataFlavor STATION_PROXY_DATA_FLAVOR = addDataFlavor(WkcStationProxy.class, "Tileable-StationProxy");

	//-------------------------------------------------------------------------
	
	/** This method does nothing but ensure that this class is loaded and, thereby, its static initializers are executed. */
	public static void register() {
	}
}
