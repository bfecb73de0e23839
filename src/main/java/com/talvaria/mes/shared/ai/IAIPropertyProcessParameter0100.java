package com.talvaria.mes.shared.ai;

import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * provide ai related informations of a recipe parameter.
 *
 */
public interface IAIPropertyProcessParameter0100 extends IMESProcessParameterData {

    String getProperty();

    boolean isSetParameter();

    /**
     * Returns one of the sources defined in AutomationPropertySource0100.
     */
    AutomationPropertySource0100 getAutomationPropertySource();

}
