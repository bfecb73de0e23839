package com.talvaria.mes.services.archivepurge.ifc.purge;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;

/**
 * This enumeration represents the status of a purge log entry.
 */
public enum PurgeStatus implements IMESChoiceListEnum<PurgeStatus> {
    /**
     * The meanings must match elements of the PurgeStatus choice list. Purge log rows hold the
     * element's long value, so renaming a meaning breaks the match while reordering constants does
     * not.
     */
    READY("Ready"), PURGED("Purged"), ERROR("Error");

    /* Constants */
    public static final String CHOICE_LIST_NAME = "PurgeStatus";

    /* Member */
    private final ChoiceListEnumDelegate<PurgeStatus> enumDelegatePurgeStatus;

    /**
     * Creates a new {@code PurgeStatus}.
     * 
     * @param purgeStatusAsMeaning
     *            String representation of the PurgeStatus.
     */
    private PurgeStatus(final String purgeStatusAsMeaning) {
        enumDelegatePurgeStatus = new ChoiceListEnumDelegate<PurgeStatus>(CHOICE_LIST_NAME, purgeStatusAsMeaning);
    }

    @Override
    public IMESChoiceElement getChoiceElement() {
        return enumDelegatePurgeStatus.getChoiceElement();
    }

    @Override
    public long longValue() {
        return enumDelegatePurgeStatus.longValue();
    }

    /**
     * Return the corresponding enumeration element for the given choice element.
     * 
     * @param choiceElement
     *            the choice element
     * @return the corresponding enumeration element
     */
    public static PurgeStatus valueOf(final IMESChoiceElement choiceElement) {
        // This overloads the implicit valueOf(String) and resolves a stored choice element, not a
        // constant name.
        return ChoiceListEnumDelegate.valueOf(values(), choiceElement);
    }
}
