package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyLiveDataType;
import com.talvaria.mes.services.s88equipment.ifc.TagDefinition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Equipment property type data structure for a single Live Data tag definition. Can be used for association with a table entry.
 */
public class LiveDataGroupTagDefinition extends AbstractFlexibleDefinition<String> {

    /**
     * The engineering unit of the tag.
     */
    private UnitOfMeasure engineeringUnit;

    /**
     * Name of the {@link #engineeringUnit} attribute.
     */
    public static final String ENGINEERING_UNIT = "engineeringUnit";

    /**
     * Constructor.
     */
    public LiveDataGroupTagDefinition() {
        // Creates the empty definition used for a new table row, with no identifier, data type or
        // unit symbol.
        this(null, null, null);
    }

    /**
     * Constructor.
     */
    public LiveDataGroupTagDefinition(final String theTagId, final Long theLiveDataType, final String engineeringUnitSymbol) {
        // Without a tag path argument, the tag path is the empty string rather than null.
        this(theTagId, theLiveDataType, engineeringUnitSymbol, "");
    }

    /**
     * Constructor.
     */
    public LiveDataGroupTagDefinition(final String theTagId, final Long theLiveDataType, final String engineeringUnitSymbol,
            final String theTagPath) {
        super(theTagId, theLiveDataType, theTagPath);
        // The unit is built from its symbol by MeasuredValueUtilities.createUoM.
        this.engineeringUnit = MeasuredValueUtilities.createUoM(engineeringUnitSymbol);

    }

    /**
     * {@inheritDoc}.
     */
    @Override
    @SuppressWarnings("boxing")
    public void setDataType( Long newValue ) {
        super.setDataType(newValue);
        // Switching to BOOLEAN or STRING clears any unit and fires an engineeringUnit change.
        // Other data types keep the current unit.
        if (this.getEngineeringUnit() != null && liveDataTypeWithoutUom(newValue)) {
            this.setEngineeringUnit(null);
        }
    }

    /**
     * @return the unit of measure of the tag, may be null.
     */
    public UnitOfMeasure getEngineeringUnit() {
        return this.engineeringUnit;
    }

    /**
     * Sets the particular unit of measure for the tag.
     * 
     * @param newValue
     *            the particular unit of measure
     */
    public void setEngineeringUnit( UnitOfMeasure newValue ) {
        final UnitOfMeasure oldValue = this.engineeringUnit;
        this.engineeringUnit = newValue;
        // The event uses ENGINEERING_UNIT, the same name used to address the unit column.
        this.firePropertyChange(ENGINEERING_UNIT, oldValue, newValue);
    }

    // ////////////////////////////////////////////////////////////////////////////
    // Tool Methods
    // ////////////////////////////////////////////////////////////////////////////

    /**
     * @param liveDataTags
     *            the tag definitions to be wrapped
     * @return list of the tag definitions of all entries that are not completely empty.
     */
    public static List<TagDefinition> getLiveDataGroupDefinition( List<LiveDataGroupTagDefinition> liveDataTags ) {
        List<TagDefinition> result = new ArrayList<TagDefinition>();
        for (LiveDataGroupTagDefinition currentWrapper : liveDataTags) {
            // A null data type becomes code 0, which counts as empty in the check below.
            short currentDataTypeCode = currentWrapper.getDataType() == null ? 0 : currentWrapper.getDataType().shortValue();
            String currentTagId = currentWrapper.getIdentifier();
            String currentEngineeringUnit =
                    currentWrapper.getEngineeringUnit() == null ? null : currentWrapper.getEngineeringUnit().getSymbol();

            // Completely empty entries should not be written into the list.
            // (The UoM symbol can be null anyway, but not in
            // combination with an empty data type and empty tag id).
            if (currentDataTypeCode != 0 || currentTagId != null || currentEngineeringUnit != null) {
                // The tag path is not part of the emptiness check and is not copied into the
                // result. For example, a row with identifier "T1" and no data type is kept with
                // type code 0.
                result.add(new TagDefinition(currentTagId, currentDataTypeCode, currentEngineeringUnit));
            }
        }

        return result;
    }

    /**
     * Reproduces the lists of tag definitions and finalized tag paths as list of {@link LiveDataGroupTagDefinition}s.
     *
     * @param tags
     *            the Equipment Property instance independent tag definitions
     * @param tagPaths
     *            map from tag Ids to the respective Equipment Property instance specific tag paths
     * @return list of tag definitions with finalized tag paths.
     */
    public static List<LiveDataGroupTagDefinition> getLiveDataGroupTagDefinitionList( List<TagDefinition> tags,
            Map<String, String> tagPaths ) {
        List<LiveDataGroupTagDefinition> result = new ArrayList<LiveDataGroupTagDefinition>();
        for (TagDefinition currentPropertyDefinition : tags) {
            String currentTagId = currentPropertyDefinition.getTagId();
            // Widens the tag's data type code to the Long used by the table rows.
            Long currentLiveDataType = (long) currentPropertyDefinition.getLiveDataType();
            String currentEngineeringUnit = currentPropertyDefinition.getEngineeringUnit();

            LiveDataGroupTagDefinition currentTag;
            // With no map, the tag path is the empty string. With a map that lacks the tag ID, the
            // path is null.
            if (tagPaths != null) {
                String currentTagPath = tagPaths.get(currentTagId);
                currentTag = new LiveDataGroupTagDefinition(currentTagId, currentLiveDataType, currentEngineeringUnit,
                        currentTagPath);
            } else {
                currentTag = new LiveDataGroupTagDefinition(currentTagId, currentLiveDataType, currentEngineeringUnit);
            }

            result.add(currentTag);
        }
        return result;
    }

    /**
     * Checks whether a data type choice value belongs to data types w/o unit of measure.
     * 
     * @param choiceValue
     *            choice value
     * @return true for data type w/o unit of measure.
     */
    @SuppressWarnings("boxing")
    public static boolean liveDataTypeWithoutUom( Long choiceValue ) {
        // Returns false for null, so a definition without a data type keeps its unit.
        return EnumEqmPropertyLiveDataType.BOOLEAN.getValue().equals(choiceValue)
                || EnumEqmPropertyLiveDataType.STRING.getValue().equals(choiceValue);
    }

}
