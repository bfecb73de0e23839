/*
 * Turns an alarm tag value into one of four display states, each tied to an entry of the
 * "EqmAIGetAlarmStatus0100" choice list and to a small and a large icon name.
 * valueOf(AITagValue0200) sorts a tag value into a state. The static as* helpers turn a state or
 * tag value into its long, Boolean, choice element, localized text or icon. They map a null
 * argument to null, "" or the empty icon. Icons are loaded lazily through PCContext and cached per
 * constant, with two static fields holding the icons used for null.
 */
package com.talvaria.mes.shared.ai;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.shared.ai.tagdata.AITagValue0200;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.commons.lang3.StringUtils;

public enum AlarmStatus0200 {
    
    GOOD("PhaseGetAlarmsStatus_None_32_0100", "PhaseGetAlarmsStatus_None_128_0100", "None"), 
    
    ALARM("PhaseGetAlarmsStatus_Active_32_0100", "PhaseGetAlarmsStatus_Active_128_0100", "Active"),
    
    ERROR("PhaseGetAlarmsStatus_Unknown_32_0100", "PhaseGetAlarmsStatus_Unknown_128_0100", "Unknown"),
    
    EMPTY("PhaseGetAlarmsStatus_Empty_32_0100", "PhaseGetAlarmsStatus_Empty_128_0100", "Empty");
    
    private final String iconName;
    private Icon icon;

    private final String bigIconName;
    private Icon bigIcon;
    
    private static Icon emptyIcon;
    private static Icon bigEmptyIcon;
    
    private final Long longValue;
    private final IMESChoiceElement choiceElement;
    
    /**
     * The choice element is looked up while the enum class initializes, and its value becomes the
     * long code; if the lookup returns null, getValue throws and no constant of the enum can be
     * used.
     */
    AlarmStatus0200(String iconName, String bigIconName, String choiceElementKey) {
        this.iconName = iconName;
        this.bigIconName = bigIconName;
        this.choiceElement = MESChoiceListHelper.getChoiceItem("EqmAIGetAlarmStatus0100", choiceElementKey);
        this.longValue = choiceElement.getValue();
    }

    /**
     * Synchronized per constant, so concurrent callers load the small icon at most once and later
     * calls return the cached instance.
     */
    public synchronized Icon getIcon() {
        if (icon == null) {
            icon = getIcon(iconName);
        }
        return icon;
    }
    
    private synchronized Icon getBigIcon() {
        if (bigIcon == null) {
            bigIcon = getIcon(bigIconName);
        }
        return bigIcon;
    }
    
    /**
     * An empty or null name yields null without touching PCContext; otherwise the loaded image
     * gets the icon name as its description.
     */
    private static Icon getIcon(String iconName) {
        if (!StringUtils.isEmpty(iconName)) {
            ImageIcon image = PCContext.getFunctions().getImage(iconName);
            image.setDescription(iconName);
            return image;
        } else {
            return null;
        }
    }
    
    public Long getLong() {
        return longValue;
    }
    
    public IMESChoiceElement getChoiceElement() {
        return choiceElement;
    }
    
    /**
     * Checks run in a fixed order: error beats empty, and empty beats a Boolean value. For
     * example, a String phase value first gets OTHER_ERROR_CATEGORY set on the input, so the
     * second check returns ERROR, while Boolean.FALSE with no errors falls through to GOOD.
     */
    public static AlarmStatus0200 valueOf(AITagValue0200 input) {
        if (input == null) {
            return null;
        } else {
            // This check changes the caller's tag value, so a value in the wrong format stays
            // flagged after the call.
            if (input.getPhaseValue() != null && input.getPhaseValue().getClass() != Boolean.class) {
                input.setError(CategoryMsgID0200.OTHER_ERROR_CATEGORY, ErrorMsgID0200.OVERRIDE__INVALID_DATA_FORMAT__ERROR_MSG);
            }

            if (input.getTagData().hasGeneralErrors() || input.hasError()) { //has error
                return AlarmStatus0200.ERROR;
            } else if (input.getPhaseValue() == null) { //has no value
                return AlarmStatus0200.EMPTY;
            } else if (Boolean.TRUE.equals(input.getPhaseValue())) { //alarm is active
                return AlarmStatus0200.ALARM;
            } else {
                return AlarmStatus0200.GOOD;
            }
        }
     }
    
    /**
     * Null gets the empty icon; for any non-null input valueOf returns a constant, so getIcon is
     * reached.
     */
    public static Icon asIcon(AITagValue0200 s) {
        if (s == null) {
            return getEmptyIcon();
        } else {
            return valueOf(s).getIcon();
        }
    }
    
    private static synchronized Icon getEmptyIcon() {
        if (emptyIcon == null) {
            emptyIcon = getIcon("PhaseGetAlarmsStatus_Empty_32_0100");
        }
        return emptyIcon;
    }
    
    private static synchronized Icon getBigEmptyIcon() {
        if (bigEmptyIcon == null) {
            bigEmptyIcon = getIcon("PhaseGetAlarmsStatus_Empty_128_0100");
        }
        return bigEmptyIcon;
    }
    
    public static Long asLong(AlarmStatus0200 s) {
        if (s == null) {
            return null;
        } else {
            return s.getLong();
        }
    }
    
    /**
     * Classifies the tag value first, which can set an error on it as a side effect.
     */
    public static Long asLong(AITagValue0200 s) {
        if (s == null) {
            return null;
        } else {
            return valueOf(s).getLong();
        }
    }
    
    @SuppressWarnings("PMD.ReturnEmptyCollectionRatherThanNull")
    @SuppressFBWarnings(value = "NP_BOOLEAN_RETURN_NULL", justification = "wanted behavior")
    public static Boolean asBoolean(AlarmStatus0200 s) {
        // ERROR and EMPTY are treated like null, giving three results: null, true for ALARM and
        // false for GOOD.
        if (s == null || s == ERROR || s == EMPTY) {
            return null;
        } else {
            return s != GOOD;
        }
    }
    
    public static IMESChoiceElement asChoiceElement(AlarmStatus0200 s) {
        if (s == null) {
            return null;
        } else {
            return s.getChoiceElement();
        }
    }
    
    public static String asLocalizedString(AlarmStatus0200 s) {
        if (s == null) {
            return "";
        } else {
            return s.getChoiceElement().getLocalizedMessage();
        }
    }
    
    /**
     * Linear search comparing each constant's choice list value; a code matching no constant gives
     * null.
     */
    public static AlarmStatus0200 valueOf(Long l) {
        for (AlarmStatus0200 s : values()) {
            if (s.getLong().equals(l)) {
                return s;
            }
        }
        
        return null;
    }
    /**
     * Matches by choice element equality; no match returns null.
     */
    public static AlarmStatus0200 valueOf(IMESChoiceElement ce) {
        for (AlarmStatus0200 s : values()) {
            if (s.getChoiceElement().equals(ce)) {
                return s;
            }
        }
        
        return null;
    }
    
    /**
     * Null maps to the cached big empty icon rather than to null.
     */
    public static Icon asBigIcon(AlarmStatus0200 s) {
        if (s == null) {
            return getBigEmptyIcon();
        } else {
            return s.getBigIcon();
        }
    }
}
