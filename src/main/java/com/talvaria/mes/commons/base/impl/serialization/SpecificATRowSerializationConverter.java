/*
 * Adapts the values of an AT row that was serialized under an older column layout to the layout of
 * the current AT definition. The constructor builds a list of value conversions: index copies for
 * each original column that has an equivalent in the current definition, then default-value fills
 * for added columns with a non-null default. Each call to convertDeserializedATRowValues creates a
 * new array of the current width and applies every conversion, so columns without a conversion
 * stay null.
 */
package com.talvaria.mes.commons.base.impl.serialization;

import com.talvaria.mes.commons.base.ifc.serialization.ATDefinitionDescription;
import com.talvaria.mes.commons.base.ifc.serialization.ATDefinitionDescription.ATColumnDescription;
import com.talvaria.mes.commons.base.ifc.serialization.IATRowSerializationConverter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SpecificATRowSerializationConverter implements IATRowSerializationConverter
{
    private static final Log LOGGER = LogFactory.getLog(SpecificATRowSerializationConverter.class);

    /**
     * Width of every converted array, taken from the current definition.
     */
    private final int numberOfColumnsInCurrentATDefinition;
    /**
     * Filled only during construction and read-only afterwards, so one converter can be reused for
     * any number of rows.
     */
    private final List<IValueConversion> valueConversions = new ArrayList<>();

    /**
     * Create a converter for original and newly retrieved ATDefinitionDescriptions.
     * 
     * @param originalATDefDescr ATDefinitionDescription for deserialized ATRow values.
     * @param currentATDefDescr latest ATDefinitionDescription on application side.
     */
    public SpecificATRowSerializationConverter(ATDefinitionDescription originalATDefDescr,
            ATDefinitionDescription currentATDefDescr)
    {
        numberOfColumnsInCurrentATDefinition = currentATDefDescr.getColumnCount();

        initValueConversions(originalATDefDescr, currentATDefDescr);
    }

    private void initValueConversions(ATDefinitionDescription originalATDefDescr,
                                      ATDefinitionDescription currentATDefDescr)
    {
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("original ATDefinitionDescription: "  + originalATDefDescr);
            LOGGER.debug("current ATDefinitionDescription: " + currentATDefDescr);
        }

        // The order matters, because the removed and added counts are both derived from
        // valueConversions.size(). That size must hold only the equivalent-column copies when
        // those counts are computed, which is why the default-value conversions are added last.
        addValueConversionsForEquivalentColumns(originalATDefDescr, currentATDefDescr);
        logRemovedColumns(originalATDefDescr);

        addValueConversionsForAddedColumns(currentATDefDescr);
        logNonTrivialValueConversions(originalATDefDescr, currentATDefDescr);
    }

    /**
     * creates a {@link ValueConversionForEquivalentColumns} for each equivalent column
     * @param originalATDefDescr
     * @param currentATDefDescr
     */
    private void addValueConversionsForEquivalentColumns(ATDefinitionDescription originalATDefDescr,
            ATDefinitionDescription currentATDefDescr)
    {
        List<ATColumnDescription> origColDescrs = originalATDefDescr.getColumnDescriptions();

        for (int origColIdx = 0; origColIdx < origColDescrs.size(); origColIdx++)
        {
            ATColumnDescription origColDescr = origColDescrs.get(origColIdx);
            // A negative index means no equivalent column exists, so the original column is
            // dropped and reported as removed.
            int newColIdx = currentATDefDescr.getColumnIndexOfEquivalentDescription(origColDescr);
            if (newColIdx >= 0)
            {
                // found equivalent column
                ValueConversionForEquivalentColumns valueConversion =
                        new ValueConversionForEquivalentColumns(origColIdx, newColIdx);
                valueConversions.add(valueConversion);
            }
        }
    }

    private void logRemovedColumns(ATDefinitionDescription originalATDefDescr)
    {
        // Example: original columns A, B, C and current columns A, C, D give the copies 0 -> 0 and
        // 2 -> 1, so 3 - 2 = 1 removed column, B at index 1.
        int numRemovedColumns = originalATDefDescr.getColumnCount() - getNumberOfConvertibleColumns(); 
        if(numRemovedColumns > 0)
        {
            LOGGER.warn(numRemovedColumns + " column(s) have been removed from ATDefinition " + originalATDefDescr.getName());
            for (int srcColIdx = 0; srcColIdx < originalATDefDescr.getColumnCount(); srcColIdx++)
            {
                // Any original index that no conversion reads from is a removed column.
                if (!isSourceColumnMapped(srcColIdx))
                {
                    // found removed column
                    ATColumnDescription ATColumnDescription = originalATDefDescr.getColumnDescription(srcColIdx);
                    LOGGER.warn("  removed column: " + ATColumnDescription.getName() + " (idx=" + srcColIdx + ")");
                }
            }
        }
    }

    private boolean isSourceColumnMapped(int sourceColumnIndex)
    {
        for (IValueConversion valueConversion : valueConversions)
        {
            if(valueConversion.getSourceIndex() == sourceColumnIndex)
            {
                return true;
            }
        }
        return false;
    }

    private void addValueConversionsForAddedColumns(ATDefinitionDescription currentATDefDescr)
    {
        // Continuing the example, 3 current columns minus 2 copies gives 1 added column, D at
        // index 2, found because no conversion writes to it yet.
        int numAddedColumns = currentATDefDescr.getColumnCount() - getNumberOfConvertibleColumns();
        if(numAddedColumns > 0)
        {
            LOGGER.warn(numAddedColumns + " column(s) have been added to ATDefinition " + currentATDefDescr.getName());
            for (int tgtIdx = 0; tgtIdx < currentATDefDescr.getColumnCount(); tgtIdx++)
            {
                if(!isTargetColumnMapped(tgtIdx))
                {
                    ATColumnDescription ATColumnDescription = currentATDefDescr.getColumnDescription(tgtIdx);
                    LOGGER.warn("  added column: " + ATColumnDescription.getName() + " (idx=" + tgtIdx + ") (default=" +
                            ATColumnDescription.getDefaultValueAsString() + ")");
                    addValueConversionForAddedColumn(tgtIdx, ATColumnDescription);
                }
            }
        }
    }

    /**
     * creates a {@link ValueConversionForDefaultValue} for the given added column.
     * @param targetColumnIndex
     * @param addedATColDescription
     */
    private void addValueConversionForAddedColumn(int targetColumnIndex, ATColumnDescription addedATColDescription)
    {
        Object defaultValue = addedATColDescription.getDefaultValue();
        if (defaultValue == null)
        {
            // nothing to do, destination column will already contain null
            return;
        }
        
        String defaultValueAsString = addedATColDescription.getDefaultValueAsString();
        ValueConversionForDefaultValue valueConversion =
                new ValueConversionForDefaultValue(targetColumnIndex, defaultValue, defaultValueAsString);
        valueConversions.add(valueConversion);
    }

    private boolean isTargetColumnMapped(int targetColumnIndex)
    {
        for (IValueConversion valueConversion : valueConversions)
        {
            if(valueConversion.getTargetIndex() == targetColumnIndex)
            {
                return true;
            }
        }
        return false;
    }

    private void logNonTrivialValueConversions(ATDefinitionDescription originalATDefDescr,
                                               ATDefinitionDescription currentATDefDescr)
    {
        if (!LOGGER.isDebugEnabled())
        {
            // no need to create these logs if they aren't shown
            return;
        }

        int numberOfNontrivialConversions = 0;
        final StringBuilder sb = new StringBuilder();
        for (IValueConversion valueConversion : valueConversions)
        {
            if (valueConversion.isTrivial())
            {
                continue;
            }

            // A separator is written before each non-trivial entry except the first, so skipped
            // trivial entries leave no stray commas.
            if (numberOfNontrivialConversions > 0)
            {
                sb.append(", ");
            }
            numberOfNontrivialConversions++;
            
            ATColumnDescription colDescr = null;
            // Default-value conversions report source index -1, so their column name is taken from
            // the current definition through the target index.
            if(valueConversion.getSourceIndex() >= 0)
            {
                colDescr = originalATDefDescr.getColumnDescription(valueConversion.getSourceIndex());
            }
            else if(valueConversion.getTargetIndex() >= 0)
            {
                colDescr = currentATDefDescr.getColumnDescription(valueConversion.getTargetIndex());
            }
            
            sb.append(colDescr != null ? colDescr.getName() : "<UNKNOWN>").append(": ");
            sb.append(valueConversion);
        }

        String atDefinitionName = originalATDefDescr.getName();
        LOGGER.debug(numberOfNontrivialConversions + " non trivial conversion(s) "
                + atDefinitionName + ": [" + sb + "]");
    }

    /**
     * {@inheritDoc}
     * @return new values for the current ATDefinition.
     */
    @Override
    public Object[] convertDeserializedATRowValues(Object[] allValues)
    {
        // Every source index is below the original column count, so allValues must be at least
        // that long, or an ArrayIndexOutOfBoundsException is thrown. In the example, with a
        // default of 5 for D, the input [a, b, c] becomes [a, c, 5].
        Object[] convertedValues = new Object[numberOfColumnsInCurrentATDefinition];

        for (IValueConversion valueConversion : valueConversions)
        {
            valueConversion.applyFromSourceToTarget(allValues, convertedValues);
        }

        return convertedValues;
    }

    /**
     * @return number of columns, which can be transferred from the old into the new ATDefinition.
     * @see #addValueConversionsForEquivalentColumns(ATDefinitionDescription, ATDefinitionDescription)
     */
    public final int getNumberOfConvertibleColumns()
    {
        // After construction this counts both copy and default-value conversions, for example 3
        // when D has a non-null default.
        return valueConversions.size();
    }

    @Override
    public String toString()
    {
        // In the example this yields "SpecificATRowSerializationConverter (3/3): [0 -> 0, 2 -> 1,
        // (?) -> 2: 5]".
        return getClass().getSimpleName() + " ("
                + getNumberOfConvertibleColumns() + "/" + numberOfColumnsInCurrentATDefinition + 
                "): " + valueConversions;
    }
    
    /**
     * A source index of -1 marks a conversion that does not read the deserialized values.
     */
    private interface IValueConversion
    {
        int getSourceIndex();
        int getTargetIndex();
        boolean isTrivial();
        void applyFromSourceToTarget(Object[] sourceValues, Object[] targetValues);
    }

    /**
     * Conversion to copy a value from an equivalent ATColumn from the source array to the
     * target array.
     */
    private static class ValueConversionForEquivalentColumns implements IValueConversion
    {
        private final int sourceIndex;
        private final int targetIndex;

        public ValueConversionForEquivalentColumns(int srcIdx, int tgtIdx)
        {
            sourceIndex = srcIdx;
            targetIndex = tgtIdx;
        }

        @Override
        public int getSourceIndex()
        {
            return sourceIndex;
        }

        @Override
        public int getTargetIndex()
        {
            return targetIndex;
        }

        @Override
        public boolean isTrivial()
        {
            // A copy counts as trivial when the column keeps its position; only moved columns are
            // listed in the debug summary.
            return this.getSourceIndex() == this.getTargetIndex();
        }

        @Override
        public void applyFromSourceToTarget(Object[] sourceValues, Object[] targetValues)
        {
            targetValues[targetIndex] = sourceValues[sourceIndex];
        }
        
        @Override
        public String toString()
        {
            return sourceIndex + " -> " + targetIndex;
        }
    }
    
    private static class ValueConversionForDefaultValue implements IValueConversion
    {
        private final int targetIndex;
        private final Object defaultValue;
        private final String defaultValueAsString; // for logging

        public ValueConversionForDefaultValue(int tgtIdx, Object defValue, String defValueAsString)
        {
            targetIndex = tgtIdx;
            defaultValue = defValue;
            defaultValueAsString = defValueAsString;
        }

        @Override
        public int getSourceIndex()
        {
            return -1;  // no source, as the default value is used
        }

        @Override
        public int getTargetIndex()
        {
            return targetIndex;
        }

        @Override
        public boolean isTrivial()
        {
            return false;  // the default value is always set
        }

        @Override
        public void applyFromSourceToTarget(Object[] sourceValues, Object[] targetValues)
        {
            // The same default object is placed into every converted row.
            targetValues[targetIndex] = defaultValue;
        }
        
        @Override
        public String toString()
        {
            return "(?) -> " + targetIndex + ": " + defaultValueAsString;
        }
    }
}
