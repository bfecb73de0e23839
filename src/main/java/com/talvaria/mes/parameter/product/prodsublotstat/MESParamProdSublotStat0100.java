package com.talvaria.mes.parameter.product.prodsublotstat;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.inventory.ifc.SublotStatus;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.utility.DefaultATColumnNameMapper;
import com.talvaria.mes.services.s88.ifc.utility.IATColumnNameMapper;
import com.talvaria.mes.services.s88.ifc.utility.MESAtColumnNameManager;

import org.apache.commons.lang3.StringUtils;

/**
 * The Class MESParamProdSublotStat0100.
 */
public class MESParamProdSublotStat0100 extends MESGeneratedParamProdSublotStat0100 implements IMESProcessParameterData
{
    /**
     * Like an empty string, the literal text "null" clears the status instead of being looked up
     * as a meaning.
     */
    private static final String NULL_MEANING = "null";
    private boolean isInvalidStatus;
    private String invalidMeaning = "";

    /**
     * Renames the sublotStatus attribute to sublotStatusMeaning so the column is handled through
     * the meaning getter and setter below.
     */
    private static final IATColumnNameMapper SUBLOT_STATUS_MAPPER = new DefaultATColumnNameMapper()
    {
        /**
         * {@inheritDoc}
         * 
         * @see com.talvaria.mes.services.s88.ifc.utility.DefaultATColumnNameMapper#getAttributeNameForAtColumnName(java.lang.String, java.lang.String)
         */
        @Override
        public String getAttributeNameForAtColumnName(final String atColumnName, final String atDefName)
        {
            final String tmpAttributeName = super.getAttributeNameForAtColumnName(atColumnName, atDefName);
            // expose the sublot status by its meaning instead of its value
            if ("sublotStatus".equals(tmpAttributeName))
            {
                return "sublotStatusMeaning";
            }
            return tmpAttributeName;
        }
    };

    static
    {
        // Runs once when this class is loaded; the manager has no mapper for it before then.
        MESAtColumnNameManager.registerColumnMapper(MESParamProdSublotStat0100.class, SUBLOT_STATUS_MAPPER);
    }

    /**
     * Ctor.
     *
     * @param pid the pid
     */
    public MESParamProdSublotStat0100(long pid)
    {
        super(pid);
    }

    /**
     * Copy Ctor.
     *
     * @param source the source
     */
    public MESParamProdSublotStat0100(MESParamProdSublotStat0100 source)
    {
        super(source);
    }

    /**
     * Ctor.
     *
     * @param baseATRow the base AT row
     */
    public MESParamProdSublotStat0100(ATRow baseATRow)
    {
        super(baseATRow);
    }

    /**
     * Ctor.
     */
    public MESParamProdSublotStat0100()
    {
    }

    public String getDataAsString()
    {
        // A null enabled value is shown as the localized false text.
        final String enabled = I18nMessageUtility.getLocalizedMessage("ui_Common", getEnabled() != null ? getEnabled() ? "Boolean_true" : "Boolean_false" : "Boolean_false");

        // When valueOf finds no SublotStatus, the status part is empty and the text ends in "; ".
        final SublotStatus subStat = SublotStatus.valueOf(getSublotStatus());
        final String status = subStat != null ? subStat.getChoiceElement().getLocalizedMessage() : "";

        return enabled + "; " + status;
    }

    /**
     * Gets the sublot status meaning.
     *
     * @return the sublot status's meaning, or null if no sublot status is set
     */
    public final String getSublotStatusMeaning()
    {
        final Long status = getSublotStatus();

        return status == null ? null : MESChoiceListHelper.getChoiceElement("SublotStatus", status).getMeaning();
    }

    /**
     * Sets the sublot status meaning applying it on the corresponding SublotStatus long value managed by the parent. An unknown meaning is
     * remembered as invalid status.
     * 
     * @param meaning        the new meaning for the sublot status
     */
    public void setSublotStatusMeaning(final String meaning)
    {
        // Empty, null or "null" clears the stored status; this branch leaves isInvalidStatus and
        // invalidMeaning as they were.
        if (StringUtils.isEmpty(meaning) || meaning.equals(NULL_MEANING))
        {
            setSublotStatus(null);
        }
        else
        {
            try
            {
                // If the lookup throws, the stored long is left untouched. The flag is reset only
                // after the set, so that set's event still reports invalidMeaning as its old
                // value.
                setSublotStatus(MESChoiceListHelper.getChoiceElement("SublotStatus", meaning).getValue());

                // All was ok, so reset invalid status flag if set
                isInvalidStatus = false;
            }
            catch (Exception e)
            {
                isInvalidStatus = true;
                invalidMeaning = meaning;
            }
        }
    }

    /**
     * Sets the SublotStatus long value for the child. A PropertyChange will be fired of type minSublotStatusMeaning.
     *
     * @param sublotStatus the new sublot status long value of the embedded SublotStatus for the child
     */
    @Override
    public final void setSublotStatus(final Long sublotStatus)
    {
        // While a meaning is marked invalid, the rejected text is the old value. Example: after
        // "X" fails, a valid set fires "X" to the new meaning.
        final String oldSublotStatusMeaning = isInvalidStatus ? invalidMeaning : getSublotStatusMeaning();

        super.setSublotStatus(sublotStatus);

        final String newSublotStatusMeaning = getSublotStatusMeaning();
        // This event is fired in addition to the "sublotStatus" event from the superclass setter.
        pcs.firePropertyChange("minSublotStatusMeaning", oldSublotStatusMeaning, newSublotStatusMeaning);
    }

    /**
     * Returns null when no status is stored.
     */
    public SublotStatus getSublotStatusEnum()
    {
        Long sublotStatus = getSublotStatus();

        return sublotStatus != null ? SublotStatus.valueOf(sublotStatus) : null;
    }

    public boolean isInvalidStatus()
    {
        return isInvalidStatus;
    }

    public String getInvalidMeaning()
    {
        return invalidMeaning;
    }

    /**
     * Equality and hashing come only from the superclass; isInvalidStatus and invalidMeaning take
     * no part.
     */
    @Override
    public int hashCode()
    {
        return super.hashCode();
    }

    @Override
    public boolean equals(final Object other)
    {
        return super.equals(other);
    }
}
