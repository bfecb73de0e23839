/*
 * Base for capability parameter children that each stand for one capability attribute and carry
 * exception-recording settings for it. The attribute is stored only as its internal identifier,
 * written through the subclass's setCapActionIdentifier, and is resolved back through the parent
 * parameter's capability. A child therefore needs its capability parameter set before its
 * attribute, identifier or toString can be read. The risk class is stored as a number and
 * converted both ways through RiskClass.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord.RiskClass;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityActionConfiguration;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability.IRecipeEntityCapabilityAttribute;

import org.apache.commons.lang3.StringUtils;

public abstract class MESCapabilityParameterActionConfigurationChild extends AbstractCapabilityParameterChild
        implements IMESCapabilityActionConfiguration
{
    /**
     * Default values available to subclasses: exception recording on, high risk class, alarm off.
     */
    protected static final Boolean DEFAULT_EXCEPTION_ENABLED = Boolean.TRUE;
    protected static final RiskClass DEFAULT_EXCEPTION_RISK_CLASS = IMESExceptionRecord.RiskClass.high;
    protected static final Boolean DEFAULT_ALARM_ENABLED = Boolean.FALSE;

    public MESCapabilityParameterActionConfigurationChild(final long uid)
    {
        super(uid);
    }

    public MESCapabilityParameterActionConfigurationChild(final ATRow atRow)
    {
        super(atRow);
    }

    public MESCapabilityParameterActionConfigurationChild()
    {
    }

    public MESCapabilityParameterActionConfigurationChild(final MESCapabilityParameterActionConfigurationChild source)
    {
        super(source);
    }

    protected abstract void setCapActionIdentifier(String capActionIdentifier);

    protected abstract String getCapActionIdentifier();

    protected abstract Boolean getExceptionEnabled();

    public void setAttribute(final IRecipeEntityCapabilityAttribute attribute)
    {
        IRecipeEntityCapabilityAttribute currentAttribute = getAttribute();
        // Setting the same attribute again is allowed and a different one throws; passing null
        // fails either here or on the identifier read.
        if (currentAttribute != null && !currentAttribute.equals(attribute))
        {
            throw new IllegalArgumentException("attribute must not be changed once it is set");
        }
        setCapActionIdentifier(attribute.getInternalIdentifier());
    }

    public IRecipeEntityCapabilityAttribute getAttribute()
    {
        String internalIdentifier = getCapActionIdentifier();
        // A null or empty stored identifier means no attribute has been set yet.
        if (StringUtils.isEmpty(internalIdentifier))
        {
            return null;
        }
        return getCapability().getAttributeByInternalIdentifier(internalIdentifier);
    }

    protected final IRecipeEntityCapability getCapability()
    {
        return getCapabilityParameter().getCapability();
    }

    @Override
    public final String getInternalIdentifier()
    {
        // Fails with a NullPointerException when no attribute is set, because getAttribute then
        // returns null.
        return getAttribute().getInternalIdentifier();
    }

    public final String getLocalizedIdentifier()
    {
        return getAttribute().getLocalizedIdentifier();
    }

    public final boolean isExceptionRecordingEnabled()
    {
        // A null flag counts as disabled.
        return Boolean.TRUE.equals(getExceptionEnabled());
    }

    public final void setExceptionRiskClass(final RiskClass riskClass)
    {
        // The enum is stored as its long value and read back with RiskClass.valueOf.
        setExceptionRiskAsValue(riskClass.longValue());
    }

    public final RiskClass getExceptionRiskClass()
    {
        return RiskClass.valueOf(getExceptionRisk());
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + " {" + getInternalIdentifier() + '}';
    }
}
