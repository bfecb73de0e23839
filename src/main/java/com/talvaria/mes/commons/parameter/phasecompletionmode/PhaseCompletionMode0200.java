package com.talvaria.mes.commons.parameter.phasecompletionmode;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

/**
 * Enumeration for the Phase Completion Mode. This enumeration is used to
 * convert between the Long attribute for the Completion Mode in a more developer
 * friendly way.<br/>
 * 
 * @see com.talvaria.mes.commons.parameter.phasecompletionmode.MESParamCompletionMode0200#getPhaseCompletionMode()
 * 
 */
public enum PhaseCompletionMode0200 {


    /** Manual Complete Mode (Default) */
    MANUAL_COMPLETE(10L),

    /** Automatic Complete Mode */
    AUTO_COMPLETE(20L);
    
    /** Choice List name for this enumeration */
    public static final String CHOICE_LIST_NAME = "CompletionMode0200";

    /**
     * This is the number persisted in RS_Mode, 10 or 20. It must stay unique across constants,
     * because valueOf returns the first match.
     */
    private final long longValue;

    /**
     * Enumeration for the completion mode of a phase.
     * 
     * @param longValue
     *            The value of the completion mode that is stored in the phase
     *            parameter.
     */
    private PhaseCompletionMode0200(long longValue) {
        
        this.longValue = longValue;
    }

    /**
     * Converts a <code>Long</code> to the matching <code>PhaseCompletionMode0200</code> value.
     * 
     * @param value
     *            The value that is stored in <code>RS_Mode</code> in the recipe
     *            parameter.
     * 
     * @return The Matching <code>PhaseCompletionMode0200</code> representing this
     *         value or <code>null</code> in case no matching value could be
     *         found.
     */
    public static PhaseCompletionMode0200 valueOf(Long value) {
        
        // This overloads the implicit valueOf(String). A call with a constant name still resolves
        // to the built-in lookup.
        if (value == null) {

            return null;
        } else {

            for (PhaseCompletionMode0200 mode : values()) {

                // Compares primitive values. Comparing two Long objects with == would fail for
                // boxed values outside the small-value cache.
                if (mode.longValue == value.longValue()) {

                    return mode;
                }
            }
        }
        // Reached for numbers with no constant, for example 30.
        return null;
    }

    /**
     * Returns the <code>Long</code> which is stored in the system, respectively in the recipe parameter for the
     * completion mode.
     * 
     * @return The <code>Long</code> which is stored in the system.
     */
    public Long getLongValue() {
    
        // Autoboxed to a Long on every call.
        return this.longValue;
    }
    
    /**
     * Returns the <code>IMESChoiceElement</code> of the choice list <code>CompletionMode0200</code> for this <code>PhaseCompletionMode0200</code>.
     * 
     * @return the <code>IMESChoiceElement</code> of the choice list <code>CompletionMode0200</code>.
     * 
     * @see MESChoiceListHelper#getChoiceElement(String, Long)
     */
    public IMESChoiceElement getChoiceElement() {
        
        // CHOICE_LIST_NAME must match the choice list registered for RS_Mode in
        // MESParamCompletionMode0200. The element is looked up by the stored number, 10 or 20.
        return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, this.getLongValue());
    }
}
