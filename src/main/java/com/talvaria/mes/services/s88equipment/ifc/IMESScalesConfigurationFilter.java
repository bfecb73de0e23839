/*
 * Declares no members beyond the generated scales configuration filter it extends.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedScalesConfigurationFilter;

public interface IMESScalesConfigurationFilter extends IMESGeneratedScalesConfigurationFilter {
}
