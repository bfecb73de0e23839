/*
 * Response-returning counterparts of IMESScalesConfiguration's three methods; the template
 * argument stays a plain IMESScalesConfiguration and the flag value a boxed Boolean.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedScalesConfigurationPNuts;

public interface IMESScalesConfigurationPNuts extends IMESGeneratedScalesConfigurationPNuts {

    Response requiresSave();

    Response setAllFeatureFlags(Boolean value);

    Response setAllFeatureFlagsIfNotNullInTemplate(IMESScalesConfiguration template, Boolean value);

}
