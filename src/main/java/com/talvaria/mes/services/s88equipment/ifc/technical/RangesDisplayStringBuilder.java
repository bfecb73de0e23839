/*
 * Converts a scales-ranges equipment property into up to three low/high/resolution triples and
 * back, and renders those triples as text. The list is filled either from an IMESRangesProperty or
 * by decoding a stored unlocalized representation, and both rendering methods then read that same
 * list. The encoded form is a flat sequence of measured values, three per range in the order low,
 * high, resolution, so the writer and the reader must keep that order in step.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.services.commons.ifc.l10n.LocalizationHelper;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESRangesProperty;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Encode and decode display string for attribute of type scales ranges.
 */
class RangesDisplayStringBuilder extends AbstractDisplayStringBuilderForEquipmentProperty {
    
    /**
     * Ranges in slot order. A slot whose three values are all null is skipped, so later ranges
     * move forward and the list never holds an all-null entry.
     */
    private final List<ScalesRange> values = new ArrayList<>();

    @Override
    public void populateFrom(IEquipmentPropertyCommons property) {
        if (property instanceof IMESRangesProperty) {
            IMESRangesProperty rangesProperty = (IMESRangesProperty) property;
            // Only slots 0 to MAX_RANGES - 1 are read, so at most three ranges come from the
            // property. A property that isn't an IMESRangesProperty adds nothing to the list.
            for (int i = 0; i < RangesEquipmentPropertyType.MAX_RANGES; ++i) {
                if (rangesProperty.getRangeLow(i) != null 
                        || rangesProperty.getRangeHigh(i) != null
                        || rangesProperty.getRangeResolution(i) != null) {
                    values.add(new ScalesRange(
                            rangesProperty.getRangeLow(i),
                            rangesProperty.getRangeHigh(i),
                            rangesProperty.getRangeResolution(i)));
                }
            }
        }
    }

    @Override
    protected void appendUnlocalizedRepresentation(final StringAssembler unlocalizedRep) {
        for (ScalesRange range : values) {
            // The state is saved before each triple so that the base-class length check can act on
            // the triple just appended. Once that check reports the limit was passed, no further
            // ranges are written.
            unlocalizedRep.saveCurrentState();
            unlocalizedRep.append(range.getRangeLow());
            unlocalizedRep.append(range.getRangeHigh());
            unlocalizedRep.append(range.getRangeResolution());
            if(this.unlocalizedRepresentationExceedsMaximumLength("scales ranges", unlocalizedRep))
                break;
        }
    }

    @Override
    protected void populateFrom(final StringDisassembler unlocalizedRep) {
        values.clear();
        // Values are read in groups of three, in the same order the writer uses. Unlike
        // populateFrom(property), the number of ranges read here isn't limited to MAX_RANGES,
        // although the display methods show only the first MAX_RANGES of them.
        while (unlocalizedRep.hasNext()) {
            final MeasuredValue lowValue = unlocalizedRep.nextMeasuredValue();
            final MeasuredValue highValue = unlocalizedRep.nextMeasuredValue();
            final MeasuredValue resolutionValue = unlocalizedRep.nextMeasuredValue();
            if (lowValue != null || highValue != null || resolutionValue != null) {
                values.add(new ScalesRange(lowValue, highValue, resolutionValue));
            }
        }
    }

    @Override
    protected void appendDisplayString(final StringBuilder displayString) {
        // With no ranges, nothing at all is appended, not even the "--" placeholders.
        if (values.size() == 0) {
            return;
        }

        // Always emits MAX_RANGES slots and fills the missing ones with "--". For example, two kg
        // ranges 0 to 10 step 0.1 and 10 to 50 step 0.5 give "[0 .. 10 | 0.1] kg, [10 .. 50 | 0.5]
        // kg, --", with digits shaped by the shared decimal format. The separator check looks at
        // the builder's whole length, so text already present before the call also gets a leading
        // ", ".
        for (int i = 0; i < RangesEquipmentPropertyType.MAX_RANGES; ++i) {
            if (displayString.length() > 0) {
                displayString.append(", ");
            }
            if (i < values.size()) {
                displayString.append("[");
                MeasuredValue rangeLow = values.get(i).getRangeLow();
                DecimalFormat decimalFormat = BigDecimalUtilities.getDecimalFormat();
                displayString.append(rangeLow != null ? 
                    BigDecimalUtilities.toString(rangeLow.getValue(), decimalFormat) : "");
                displayString.append(" .. ");
                MeasuredValue rangeHigh = values.get(i).getRangeHigh();
                displayString.append(rangeHigh != null ? 
                    BigDecimalUtilities.toString(rangeHigh.getValue(), decimalFormat) : "");
                displayString.append(" | ");
                MeasuredValue rangeResolution = values.get(i).getRangeResolution();
                displayString.append(rangeResolution != null ? 
                    BigDecimalUtilities.toString(rangeResolution.getValue(), decimalFormat) : "");
                displayString.append("] ");
                // The unit symbol comes from the low value only. With a null low value no symbol
                // follows the bracket, even if the high or resolution value carries one.
                displayString.append(rangeLow != null ? rangeLow.getSymbol() : "");
            }
            else {
                displayString.append("--");
            }
        }
    }

    @Override
    protected void appendUnlocalizedDisplayString(StringBuilder displayString) {
        if (values.size() == 0) {
            return;
        }

        // Same layout as appendDisplayString, but each number is converted through
        // LocalizationHelper into a locale-independent string instead of the shared DecimalFormat.
        for (int i = 0; i < RangesEquipmentPropertyType.MAX_RANGES; ++i) {
            if (displayString.length() > 0) {
                displayString.append(", ");
            }
            if (i < values.size()) {
                displayString.append("[");
                MeasuredValue rangeLow = values.get(i).getRangeLow();
                displayString.append(rangeLow != null ? 
                    LocalizationHelper.convertAttributeValueToUnlocalizedString(rangeLow, (short) 10) : "");
                displayString.append(" .. ");
                MeasuredValue rangeHigh = values.get(i).getRangeHigh();
                displayString.append(rangeHigh != null ? 
                    LocalizationHelper.convertAttributeValueToUnlocalizedString(rangeHigh, (short) 10) : "");
                displayString.append(" | ");
                MeasuredValue rangeResolution = values.get(i).getRangeResolution();
                displayString.append(rangeResolution != null ? 
                    LocalizationHelper.convertAttributeValueToUnlocalizedString(rangeResolution, (short) 10) : "");
                displayString.append("] ");
                displayString.append(rangeLow != null ? rangeLow.getSymbol() : "");
            }
            else {
                displayString.append("--");
            }
        }
    }
    
    /**
     * Structure holding range parameters (low, high, resolution).
     */
    static class ScalesRange {
        
        /**
         * Any of the three may be null, but both builders create an instance only when at least
         * one of them is set.
         */
        private final MeasuredValue rangeLow;
        private final MeasuredValue rangeHigh;
        private final MeasuredValue rangeResolution;
        
        public ScalesRange(final MeasuredValue rangeLowArg, final MeasuredValue rangeHighArg, final MeasuredValue rangeResolutionArg) {
            rangeLow = rangeLowArg;
            rangeHigh = rangeHighArg;
            rangeResolution = rangeResolutionArg;
        }

        /**
         * @return the rangeLow
         */
        public MeasuredValue getRangeLow() {
            return rangeLow;
        }

        /**
         * @return the rangeHigh
         */
        public MeasuredValue getRangeHigh() {
            return rangeHigh;
        }

        /**
         * @return the rangeResolution
         */
        public MeasuredValue getRangeResolution() {
            return rangeResolution;
        }
    }
}
