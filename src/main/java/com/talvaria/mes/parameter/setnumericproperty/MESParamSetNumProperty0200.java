/*
 * Adds the IAIPropertyProcessParameter0200 behaviour on top of the generated row accessors. Every
 * constructor runs setDefaultValues after the base class has set up the row, so an object with no
 * source gets PROCESS_PARAMETER before any caller sees it. getDataAsString joins the five columns
 * into one readable line. getParameterValue exposes the three numeric columns by name.
 */
package com.talvaria.mes.parameter.setnumericproperty;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.ai.AutomationPropertySource0200;
import com.talvaria.mes.shared.ai.IAIPropertyProcessParameter0200;

/**
 * Numeric property as process parameter.
 *
 *
 */
public class MESParamSetNumProperty0200 extends MESGeneratedParamSetNumProperty0200
    implements IAIPropertyProcessParameter0200
{
    //~ Constructors =================================================================================

    public MESParamSetNumProperty0200(long objId)
    {
        super(objId);
        // Must come after super(...), because it reads and writes the row the base class provides.
        setDefaultValues();
    }

    public MESParamSetNumProperty0200(MESParamSetNumProperty0200 other)
    {
        super(other);
        setDefaultValues();
    }

    public MESParamSetNumProperty0200(ATRow row)
    {
        super(row);
        setDefaultValues();
    }

    public MESParamSetNumProperty0200()
    {
        super();
        setDefaultValues();
    }

    //~--- get methods --------------------------------------------------------------------------

    /**
     * {@inheritDoc}  
     */    
    @Override
    public String getDataAsString()
    {
        String result = "";
        String divider = "; ";

        // Null columns become empty strings so the text keeps all five fields. For example,
        // property "temp", low null, value 12.50, high 20 and no matching choice gives "temp; ;
        // 12.50; 20; " plus the localized none entry. toPlainString keeps 1E+3 printed as 1000.
        String propertyS = getProperty() != null ? getProperty() : "";
        String lowS = getLow() != null ? getLow().toPlainString() : "";
        String valueS = getValue() != null ? getValue().toPlainString() : "";
        String highS = getHigh() != null ? getHigh().toPlainString() : "";

        // Fallback text, kept when no choice element is found for getSource().
        String sourceS = I18nMessageUtility.getLocalizedMessage("ui_Common", "choiceListNoneEntry");

        IMESChoiceElement choiceElement = MESChoiceListHelper.getChoiceElement("AutomationPropertySource0100",
                                                                               getSource());

        if (choiceElement != null)
        {
            sourceS = choiceElement.getLocalizedMessage();
        }

        result = propertyS + divider + lowS + divider + valueS + divider + highS + divider + sourceS;

        return result;
    }

    /**
     * {@inheritDoc} 
     */
    @Override
    public boolean isSetParameter()
    {
        // Always true for this type.
        return true;
    }

    /**
     * {@inheritDoc}  
     */
    @Override
    public AutomationPropertySource0200 getAutomationPropertySource()
    {
        // Maps the stored Long back to the enum; the constructors default a null source, so it is
        // normally set.
        return AutomationPropertySource0200.valueOf(getSource());
    }

    /**
     * {@inheritDoc}  
     */
    @Override
    public Object getParameterValue(String parameterType)
    {
        // Stays null for any parameterType other than "value", "low" or "high", including null,
        // since equals is called on the literals.
        Object result = null;

        if ("value".equals(parameterType))
        {
            result = getValue();
        }
        else if ("low".equals(parameterType))
        {
            result = getLow();
        }
        else if ("high".equals(parameterType))
        {
            result = getHigh();
        }

        return result;
    }

    //~--- methods ------------------------------------------------------------------------------

    private void setDefaultValues()
    {
        // Fills only a missing source; one copied from another object or loaded from a row is
        // kept. Going through setSource also fires a "source" property change.
        if (getSource() == null)
        {
            setSource(AutomationPropertySource0200.PROCESS_PARAMETER.getLongValue());
        }
    }
}
