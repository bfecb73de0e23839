/*
 * Holds a room-cleaning configuration as one plain string and passes it through unchanged. Both
 * display strings are the raw text, and the unlocalized representation is that text capped at 4000
 * characters.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RoomCleaningDisplayStringBuilder extends AbstractDisplayStringBuilderForEquipmentProperty {

    private static final Log LOGGER = LogFactory.getLog(RoomCleaningDisplayStringBuilder.class);
    
    /**
     * Empty rather than null after populateFrom(property). After decoding it takes whatever
     * nextString returns, which is why appendDisplayString guards against null.
     */
    private String value;
    
    public RoomCleaningDisplayStringBuilder() {
    }
    
    @Override
    public void populateFrom(final IEquipmentPropertyCommons property) {
        value = StringUtils.defaultString(property.getStringValue());
    }

    @Override
    protected void appendUnlocalizedRepresentation(
            final AbstractDisplayStringBuilderForEquipmentProperty.StringAssembler unlocalizedRep) {
        
        unlocalizedRep.saveCurrentState();
        unlocalizedRep.append(value);
        // On overflow the assembler is rolled back to its saved state, and only as much of the
        // value is added as fits. For example, with 100 characters already present, the first 3900
        // characters of the value are kept. The length is read after the restore because the
        // substring is sized from the length before the append.
        if (unlocalizedRep.getLength() > 4000) {
            unlocalizedRep.restoreSavedState();
            unlocalizedRep.append(value.substring(0, 4000 - unlocalizedRep.getLength()));
            LOGGER.warn("Unlocalized representation display string for string equipment property exceeds maximum"
                    + " size of 4000. Cropping: " + unlocalizedRep);
        }
    }

    @Override
    protected void populateFrom(final AbstractDisplayStringBuilderForEquipmentProperty.StringDisassembler unlocalizedRep) {
        value = unlocalizedRep.nextString();
    }

    @Override
    protected void appendDisplayString(final StringBuilder displayString) {
        displayString.append(value != null ? value : "");
    }

    @Override
    protected void appendUnlocalizedDisplayString(final StringBuilder displayString) {
        appendDisplayString(displayString);
    }
}
