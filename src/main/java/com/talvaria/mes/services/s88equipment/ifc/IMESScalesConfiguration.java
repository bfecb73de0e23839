/*
 * Extends the generated scales configuration with a save-needed check and two setters for all
 * feature flags, one guided by a template; the value is a boxed Boolean, so null can be passed.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedScalesConfiguration;

public interface IMESScalesConfiguration extends IMESGeneratedScalesConfiguration{

    boolean requiresSave();

    void setAllFeatureFlags(Boolean value);

    void setAllFeatureFlagsIfNotNullInTemplate(IMESScalesConfiguration template, Boolean value);
}
