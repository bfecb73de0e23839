package com.talvaria.mes.commons.base.ifc.choicelist;

/**
 * A wrapper class only holding the localized message and value of a {@link IMESChoiceElement choice element}.
 */
public class MESChoiceElementDescriptor {

    private final String localizedMessage;

    private final Long value;

    /**
     * Message and value are read once here; later changes to the element are not reflected.
     * toString shows the message, so the descriptor displays as its text.
     */
    public MESChoiceElementDescriptor(final IMESChoiceElement theChoiceElement) {
        this.localizedMessage = theChoiceElement.getLocalizedMessage();
        this.value = theChoiceElement.getValue();
    }

    public Long getValue() {
        return value;
    }

    @Override
    public String toString() {
        return localizedMessage;
    }
}
