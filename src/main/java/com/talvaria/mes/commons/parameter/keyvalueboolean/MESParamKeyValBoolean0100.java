/*
 * Holds a key and a Boolean as process parameter data and renders them as one display line.
 */
package com.talvaria.mes.commons.parameter.keyvalueboolean;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import org.apache.commons.lang3.StringUtils;

public class MESParamKeyValBoolean0100 extends MESGeneratedParamKeyValBoolean0100 implements IMESProcessParameterData

    {

    public MESParamKeyValBoolean0100(long key)
        {
        super(key);
        }

    public MESParamKeyValBoolean0100(MESParamKeyValBoolean0100 source)
        {
        super(source);
        }

    public MESParamKeyValBoolean0100(ATRow baseATRow)
        {
        super(baseATRow);
        }

    public MESParamKeyValBoolean0100()
        {
        }



    @Override
    public String getDataAsString()
        {
        StringBuilder txt = new StringBuilder();

        Boolean value = getDataValue();
        // The null check must come first, because the nested ternary auto-unboxes value and a null
        // value would otherwise throw a NullPointerException.
        String localizedValue = value == null ?
                I18nMessageUtility.getLocalizedMessage("ui_Common", "Boolean_null") :
                    value ? I18nMessageUtility.getLocalizedMessage("ui_Common", "Boolean_true") :
                        I18nMessageUtility.getLocalizedMessage("ui_Common", "Boolean_false");

        // defaultString turns a null key into an empty string. For example, a null key with the
        // value false gives "; " followed by the localized Boolean_false text, and the key "A"
        // with null gives "A; " followed by the Boolean_null text.
        txt.append(StringUtils.defaultString(getDataKey()));
        txt.append("; ");
        txt.append(localizedValue);

        return txt.toString();
        }

}
//******************************************************************************
// end of file
//******************************************************************************
