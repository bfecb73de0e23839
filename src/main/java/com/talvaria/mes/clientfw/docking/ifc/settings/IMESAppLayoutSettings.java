/*
 * Declares the layout settings entity type by extending the generated settings interface
 * unchanged.
 */
package com.talvaria.mes.clientfw.docking.ifc.settings;

import com.talvaria.mes.clientfw.docking.ifc.settings.generated.IMESGeneratedAppLayoutSettings;

public interface IMESAppLayoutSettings extends IMESGeneratedAppLayoutSettings
{
}
