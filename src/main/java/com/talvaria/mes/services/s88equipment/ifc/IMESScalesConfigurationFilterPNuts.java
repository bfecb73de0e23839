/*
 * PNuts counterpart of the scales configuration filter, with no members of its own.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedScalesConfigurationFilterPNuts;

public interface IMESScalesConfigurationFilterPNuts extends IMESGeneratedScalesConfigurationFilterPNuts {
}
