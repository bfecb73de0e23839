/*
 * Declares the script-facing settings type, adding nothing to its generated PNuts interface.
 */
package com.talvaria.mes.clientfw.docking.ifc.settings;

import com.talvaria.mes.clientfw.docking.ifc.settings.generated.IMESGeneratedAppLayoutSettingsPNuts;

public interface IMESAppLayoutSettingsPNuts extends IMESGeneratedAppLayoutSettingsPNuts
{
}
