package com.talvaria.mes.commons.base.ifc.objectlock;

import com.talvaria.mes.commons.base.ifc.services.IMESService;

/**
 * The service determines the current device identification automatically
 */
public interface IDeviceIdentificationService extends IMESService {

   /**
    * The start and end markers are both "%", so the default pattern below is "%CLIENTNAME%".
    */
   String CONFIG_KEY_TERMINAL_SERVICES_DEVICE_PATTERN = "LibraryHolder/commons-base-ifc.jar/DeviceIdentificationPatternTerminalServices";
   String PATTERN_MARKER_START_VARIABLE = "%";
   String PATTERN_MARKER_END_VARIABLE = "%";
   String CONFIG_KEY_DEFAULT_VALUE_TERMINAL_SERVICES_DEVICE_PATTERN = PATTERN_MARKER_START_VARIABLE
         + "CLIENTNAME" + PATTERN_MARKER_END_VARIABLE;

   /**
    * Returns a unique identifier for the current device
    */
   String getDeviceIdentifier();
}
