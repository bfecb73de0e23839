/*
 * Maps an alarm tag reading to one of four states (no alarm, active alarm, error, empty) and
 * converts those states to icons, choice-list elements, numbers, booleans and localized text. Each
 * constant is bound to an entry of the EqmAIGetAlarmStatus0100 choice list when the enum is
 * initialized. Icons are loaded on first request and cached under synchronization.
 * valueOf(AITagValue0100) is the classifier that the conversion helpers build on, and it can mark
 * a non-Boolean value with an error before classifying it.
 */
package com.talvaria.mes.shared.ai;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.shared.ai.tagdata.AITagValue0100;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.commons.lang3.StringUtils;

public enum AlarmStatus0100 {

    GOOD(  "PhaseGetAlarmsStatus_None_32_0100",     "PhaseGetAlarmsStatus_None_128_0100",      "None"  ),
    ALARM( "PhaseGetAlarmsStatus_Active_32_0100",   "PhaseGetAlarmsStatus_Active_128_0100",    "Active" ),
    ERROR( "PhaseGetAlarmsStatus_Unknown_32_0100",  "PhaseGetAlarmsStatus_Unknown_128_0100",   "Unknown" ),
	EMPTY("PhaseGetAlarmsStatus_Empty_32_0100",  	"PhaseGetAlarmsStatus_Empty_128_0100",   "Empty");

    private final String iconName;
    private Icon icon; // cache
    private final String bigIconName;
    private Icon bigIcon; // cache
    private static Icon emptyIcon;
    private static Icon bigEmptyIcon;

    private final Long longValue;
    private final IMESChoiceElement choiceElement;

    /**
     * The choice element is looked up during class initialization, and its numeric value becomes
     * longValue, which valueOf(Long) matches against.
     */
    private AlarmStatus0100(final String iconName, final String bigIconName, final String choiceItem) {
        this.iconName = iconName;
        this.bigIconName = bigIconName;
        this.choiceElement = MESChoiceListHelper.getChoiceItem("EqmAIGetAlarmStatus0100", choiceItem);
        this.longValue = choiceElement.getValue();
    }

    /**
     * Loaded once per constant and then reused; synchronized so that concurrent callers do not
     * load it twice.
     */
    public synchronized Icon getIcon() {
        if (icon == null)
            icon = getIcon(iconName);
        return icon;
    }

    private synchronized Icon getBigIcon() {
        if (bigIcon == null)
            bigIcon = getIcon(bigIconName);
        return bigIcon;
    }

    /**
     * Returns null for an empty name, and otherwise the image loaded by that name, with the name
     * stored as its description.
     */
    private static Icon getIcon(String name) {
        if (StringUtils.isEmpty(name)) {
            return null;
        }
        ImageIcon icon = PCContext.getFunctions().getImage(name);
        icon.setDescription(name);
        return icon;
    }

    public Long getLong() {
        return longValue;
    }

    public IMESChoiceElement getChoiceElement() {
        return choiceElement;
    }

    public static AlarmStatus0100 valueOf(AITagValue0100 value) {
        if (value == null)
            return null;

        // A phase value that is not a Boolean is flagged as an invalid data format on the tag
        // value itself. The call therefore changes its argument, and the value then classifies as
        // ERROR.
        if (value.getPhaseValue() != null && value.getPhaseValue().getClass() != Boolean.class)
            value.setError(CategoryMsgID0100.OTHER_ERROR_CATEGORY, ErrorMsgID0100.OVERRIDE__INVALID_DATA_FORMAT__ERROR_MSG);

        // Errors take precedence over content: general tag-data errors or a value error give ERROR
        // even when a value is present, so TRUE with an error flag yields ERROR, not ALARM.
        if (value.getTagData().hasGeneralErrors() || value.hasError())
            return AlarmStatus0100.ERROR;

        // No value and no errors means EMPTY.
        if (value.getPhaseValue() == null)
            return AlarmStatus0100.EMPTY;

        if (Boolean.TRUE.equals(value.getPhaseValue()))
            return AlarmStatus0100.ALARM;

        return AlarmStatus0100.GOOD;
    }

    public static Icon asIcon(AITagValue0100 aiTagValue) {
        // A missing tag value shows the small empty icon, the same image as EMPTY but cached
        // separately.
        if (aiTagValue == null)
            return getEmptyIcon();

        AlarmStatus0100 status = AlarmStatus0100.valueOf(aiTagValue);
        return status.getIcon();
    }

    private static synchronized Icon getEmptyIcon() {
        if (emptyIcon == null)
            emptyIcon = getIcon("PhaseGetAlarmsStatus_Empty_32_0100");
        return emptyIcon;
    }

    private static synchronized Icon getBigEmptyIcon() {
        if (bigEmptyIcon == null)
            bigEmptyIcon = getIcon("PhaseGetAlarmsStatus_Empty_128_0100");
        return bigEmptyIcon;
    }

    public static Long asLong(AlarmStatus0100 status) {
        if (status == null)
            return null;
        return status.getLong();
    }

    public static Long asLong(AITagValue0100 aiTagValue) {
        if (aiTagValue == null)
            return null;
        AlarmStatus0100 status = AlarmStatus0100.valueOf(aiTagValue);
        return status.getLong();
    }

    @SuppressFBWarnings(value="NP_BOOLEAN_RETURN_NULL", justification = "wanted behavior") 
    public static Boolean asBoolean(AlarmStatus0100 status) {
        // Three-state result: null when there is no usable reading (null, ERROR or EMPTY), TRUE
        // for ALARM and FALSE for GOOD.
        if (status == null || status == ERROR || status == EMPTY)
            return null;
        return ALARM == status;
    }

    public static IMESChoiceElement asChoiceElement(AlarmStatus0100 status) {
        if (status == null)
            return null;
        return status.getChoiceElement();
    }

    public static String asLocalizedString(AlarmStatus0100 status) {
        // A null status gives an empty string rather than null.
        if (status == null)
            return "";
        return status.getChoiceElement().getLocalizedMessage();
    }

    public static AlarmStatus0100 valueOf(Long value) {
        // Scans the four constants in order; a null or unmatched value returns null.
        for (AlarmStatus0100 status : AlarmStatus0100.values()) {
            if (status.getLong().equals(value))
                return status;
        }
        return null;
    }

    public static AlarmStatus0100 valueOf(IMESChoiceElement value) {
        // Same scan by choice element; a null or unmatched element returns null.
        for (AlarmStatus0100 status : AlarmStatus0100.values()) {
            if (status.getChoiceElement().equals(value))
                return status;
        }
        return null;
    }

    public static Icon asBigIcon(AlarmStatus0100 status) {
        // A null status falls back to the big empty icon.
        if (status == null)
            return getBigEmptyIcon();
        return status.getBigIcon();
    }

}
