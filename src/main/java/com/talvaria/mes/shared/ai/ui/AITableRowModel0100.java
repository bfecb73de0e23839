/*
 * Wraps one AITagData0100 as a table row and exposes its property, unit, minimum, value, maximum,
 * timestamp and automation-set status as bean getters. Minimum, value and maximum are found by
 * turning a logical key into a tag ID through the TagIDMsgIDMap0200 singleton, and then formatting
 * that tag's value. getDisplayValue and getTimeStampForTagValue each return either the N/A string,
 * an empty string or formatted text, depending on whether the tag value exists, is enabled, is
 * manually overridden or carries data. getWarningLevel uses the same map to turn a column title
 * into a tag and marks the cell as an error or a warning based on that tag's state.
 */
package com.talvaria.mes.shared.ai.ui;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.shared.ai.IAITableWithWarnigRowModel0100;
import com.talvaria.mes.shared.ai.TagIDMsgIDMap0200;
import com.talvaria.mes.shared.ai.tagdata.AITagData0100;
import com.talvaria.mes.shared.ai.tagdata.AITagValue0100;

import org.apache.commons.lang3.StringUtils;

/**
 * Assign this table row model to corresponding tag value. The table will automatically consume the details and show in
 * table.
 */
public class AITableRowModel0100 implements IAITableWithWarnigRowModel0100
{
    public static final String PROPERTY_PROPERTY = "property";

    public static final String UOM_PROPERTY = "uom";

    public static final String TIMESTAMP_PROPERTY = "timestamp";

    /**
     * getWarningLevel compares column titles against this constant; by JavaBeans naming it matches
     * the property exposed by getIsAutomationSet.
     */
    public static final String AUTOMATION_SET_PROPERTY = "isAutomationSet";

    /**
     * The only state of the row; every getter reads through it, so a row built with null fails on
     * its first getter call.
     */
    protected AITagData0100 tagData;


    public AITableRowModel0100( AITagData0100 tagData )
    {
        this.tagData = tagData;
    }


    /**
     * Answers the tag data of the table row.
     * 
     * @return The tag data of the table row.
     */
    public AITagData0100 getTagData()
    {
        return tagData;
    }


    public String getProperty()
    {
        return tagData.getProperty();
    }


    public String getUoM()
    {
        return tagData.getUom();
    }


    public boolean getIsAutomationSet()
    {
        return tagData.isAutomationSetSuccessful();
    }


    public String getMin()
    {
        // Tag IDs are looked up through TagIDMsgIDMap0200 by logical key, so the key strings must
        // match that map.
        return getDisplayValue( TagIDMsgIDMap0200.getInstance().getTagID( "min" ) );
    }


    /**
     * Answers the current value that should be shown in the UI.
     * 
     * @return The current value.
     */
    public String getValue()
    {
        return getDisplayValue( TagIDMsgIDMap0200.getInstance().getTagID( "value" ) );
    }


    public String getMax()
    {
        return getDisplayValue( TagIDMsgIDMap0200.getInstance().getTagID( "max" ) );
    }


    /**
     * The order of checks sets the result: a missing or disabled tag value gives the N/A string,
     * an enabled value with a null phase value gives an empty string, and only otherwise is the
     * tag's own display string used.
     */
    protected String getDisplayValue( String tagID )
    {
        AITagValue0100 tagValue = tagData.getTagValue( tagID );

        if( ( tagValue == null ) || !tagValue.isEnabled() )
        {
            return AITagData0100.getNAString();
        }

        if( tagValue.getPhaseValue() == null )
        {
            return StringUtils.EMPTY;
        }

        return tagValue.getDisplayString();
    }


    public String getTimestamp()
    {
        // The timestamp column always shows the time of the "value" tag, never that of the minimum
        // or maximum tag.
        return getTimestampForTagID( TagIDMsgIDMap0200.getInstance().getTagID( "value" ) );
    }


    public String getTimestampForTagID( String tagID )
    {
        AITagValue0100 aITagValue = tagData.getTagValue( tagID );

        return getTimeStampForTagValue( aITagValue );
    }


    /**
     * Static so callers without a row can format a tag value. Unlike getDisplayValue, a missing
     * value here gives an empty string, not N/A. A disabled value gives N/A, and a manually
     * overridden value gives the localized manual-timestamp message even when a timestamp is
     * present. A null timestamp gives an empty string; anything else is formatted as a full
     * date-time with seconds.
     */
    public static String getTimeStampForTagValue( AITagValue0100 aITagValue )
    {
        if( aITagValue == null )
            return StringUtils.EMPTY;

        if( !aITagValue.isEnabled() )
            return AITagData0100.getNAString();

        if( aITagValue.isManuallyOverridden() )
        {
            return I18nMessageUtility.getLocalizedMessage( "PhaseEqmAIGetManager0100", "ManualTimestamp_Msg" );
        }

        if( aITagValue.getTimestamp() == null )
            return StringUtils.EMPTY;

        return MESDateUtility.getLocalizedDateTime( aITagValue.getTimestamp(),
            IMESDateFormatConfig.FULL_DATETIME_SECONDS );
    }


    @Override
    public WarningLevel getWarningLevel( String columnTitle )
    {
        // columnTitle must not be null because equals is called on it. The automation-set column
        // is an error only when the set failed and the executor has no signed
        // "inputAtEquipmentEvent" exception; otherwise it falls through to NO_WARNING.
        if( columnTitle.equals( AUTOMATION_SET_PROPERTY ) )
        {
            // Error if set is not successful
            if( tagData.isAutomationSetError() &&
                !tagData.getModel().getExecutor().isExceptionSigned( "inputAtEquipmentEvent" ) )
            {
                return WarningLevel.ERROR;
            }
        }
        else
        {
            // Any other title is mapped to a tag ID; titles the map returns null for, and tags
            // missing from the data, get no warning.
            String tagID = TagIDMsgIDMap0200.getInstance().getTagID( columnTitle );
            if( tagID != null )
            {
                AITagValue0100 tagValue = tagData.getTagValue( tagID );
                if( tagValue != null )
                {
                    // An invalid value takes precedence over bad quality, so a value that is both
                    // invalid and of bad quality is reported as ERROR.
                    if( tagValue.isInvalidValue() )
                    {
                        return WarningLevel.ERROR;
                    }

                    // Comparing with Boolean.TRUE treats a null result the same as false.
                    if( Boolean.TRUE.equals( tagValue.isBadQuality() ) )
                    {
                        return WarningLevel.WARNING;
                    }
                }
            }
        }

        return WarningLevel.NO_WARNING;
    }

}
