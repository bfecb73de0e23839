/*
 * Builds the display and unlocalized strings of a string equipment property by putting its value
 * after whatever the tag-paths parent writes. Either populateFrom fills the value field, and the
 * append methods then emit it. The unlocalized form is capped at 4000 characters.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Rep: s=STRING
 * 
 */
class StringDisplayStringBuilder extends AbstractDisplayStringBuilderWithTagPathsMarker {

    private static final Log LOGGER = LogFactory.getLog(StringDisplayStringBuilder.class);

    /**
     * Never null after populateFrom(property); after decoding, it holds whatever nextString
     * returned.
     */
    private String value;

    @Override
    public void populateFrom(IEquipmentPropertyCommons property) {
        super.populateFrom(property);
        // defaultString turns a null string value into "", so the length check and substring below
        // never see null on this path.
        value = StringUtils.defaultString(property.getStringValue());
    }

    @Override
    protected void appendUnlocalizedRepresentation(StringAssembler unlocalizedRep) {
        super.appendUnlocalizedRepresentation(unlocalizedRep);
        // save position so the value can be cropped if too long
        unlocalizedRep.saveCurrentState();
        unlocalizedRep.append(value);

        // Example: the parent writes 10 characters and the value has 5000, giving 5010 > 4000; the
        // state is restored to length 10 and the first 3990 characters of the value are appended,
        // leaving exactly 4000.
        if (unlocalizedRep.getLength() > 4000) {
            unlocalizedRep.restoreSavedState();
            unlocalizedRep.append(value.substring(0, 4000 - unlocalizedRep.getLength()));

            LOGGER.warn("Unlocalized representation display string for string equipment property exceeds maximum size of 4000. Cropping: " + unlocalizedRep);
        }
    }

    @Override
    protected void populateFrom(StringDisassembler unlocalizedRep) {
        super.populateFrom(unlocalizedRep);
        value = unlocalizedRep.nextString();
    }

    @Override
    protected void appendDisplayString(StringBuilder displayString) {
        super.appendDisplayString(displayString);
        // The value may come from decoding rather than from a property, so null is rendered as
        // empty here.
        displayString.append(value != null ? value : "");
    }

    @Override
    protected void appendUnlocalizedDisplayString(StringBuilder displayString) {
        super.appendUnlocalizedDisplayString(displayString);
        // The appendDisplayString call also runs the parent's appendDisplayString, so the result
        // is the parent's unlocalized text, then the parent's display text, then the value.
        appendDisplayString(displayString);
    }
}
