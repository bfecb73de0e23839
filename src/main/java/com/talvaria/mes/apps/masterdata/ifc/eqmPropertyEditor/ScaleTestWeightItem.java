package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.AbstractEqmDynamicTableEntry;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.clientfw.commons.ifc.grid.IGridBeanWithRemoval;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.GenericCopyUtility;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeight;
import com.talvaria.mes.services.s88equipment.ifc.IScaleTestWeight;
import com.talvaria.mes.services.s88equipment.ifc.IScaleTestWeightValidator;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * Acts as a wrapper bean for IMESScaleTestWeight entities for the use as an item in an IGrid.
 * </p><p>
 * Furthermore, this class encapsulates the comparison/equality logic between a grid bean and its
 * wrapped entity.
 * </p><p>
 * It represents a single Scale Test Weight entry shown in the table within the
 * {@link ScalesConfigurationEquipmentPropertyTypeEditor}.
 * </p>
 */
public class ScaleTestWeightItem extends AbstractEqmDynamicTableEntry implements IScaleTestWeight, IGridBeanWithRemoval {

    /**
     * Specifies the iGrid table column ID, held by the field {@link #icon}
     */
    public static final String PROP_NAME_ICON = "icon";

    /**
     * Specifies the iGrid table column ID, held by the field {@link #sequenceIndex}
     */
    public static final String PROP_NAME_SEQUENCE = "sequence";

    /**
     * Specifies the iGrid table column ID, held by the field {@link #position}
     */
    private static final String PROP_NAME_POSITION = "position";

    /**
     * Specifies the iGrid table column ID, held by the field {@link #expectedValue}
     */
    private static final String PROP_NAME_EXPECTEDVALUE_VALUE = "expectedValueValue";

    /**
     * Specifies the iGrid table column ID, held by the field {@link #lowerTolerance}
     */
    private static final String PROP_NAME_LOWERTOLERANCE_VALUE = "lowerToleranceValue";

    /**
     * Specifies the iGrid table column ID, held by the field {@link #upperTolerance}
     */
    private static final String PROP_NAME_UPPERTOLERANCE_VALUE = "upperToleranceValue";

    /**
     * Specifies the iGrid table column ID, held by the field {@link #unitOfMeasure}
     */
    private static final String PROP_NAME_UNITOFMEASURE = "unitOfMeasure";

    // mapped columns or state variables

    /**
     * Mapped to the {@link #PROP_NAME_SEQUENCE} column of the iGrid.
     * <p>
     * This is the 1-based counter of the test weight. (#1, #2, #3...).
     * </p><p>
     * This sequence index is calculated and injected by an {@link IGrid} component. It does not get
     * saved in the database.
     * </p>
     *
     * @see {@link AbstractEquipmentPropertyTypeEditor#injectIndexIntoDynamicTableEntries}
     */
    private Long sequenceIndex;

    /**
     * Mapped to the {@link #PROP_NAME_POSITION} column of the iGrid.
     *
     * @see {@link IMESScaleTestWeight#getPosition()}
     */
    private String position;

    /**
     * Mapped to the {@link #PROP_NAME_EXPECTEDVALUE_VALUE} column of the iGrid.
     *
     * @see {@link IMESScaleTestWeight#getExpectedValue()}
     */
    private BigDecimal expectedValue;

    /**
     * Mapped to the {@link #PROP_NAME_LOWERTOLERANCE_VALUE} column of the iGrid.
     *
     * @see {@link IMESScaleTestWeight#getLowerTolerance()}
     */
    private BigDecimal lowerTolerance;

    /**
     * Mapped to the {@link #PROP_NAME_UPPERTOLERANCE_VALUE} column of the iGrid.
     *
     * @see {@link IMESScaleTestWeight#getUpperTolerance()}
     */
    private BigDecimal upperTolerance;

    /**
     * Mapped to the {@link #PROP_NAME_UNITOFMEASURE} column of the iGrid.
     *
     * @see {@link IMESScaleTestWeight#getUnitOfMeasureEntity()}
     */
    private UnitOfMeasure unitOfMeasure;

    /**
     * Wrapped data that might or might not exist.
     * <p>
     * Can be {@code null} to represent an empty entry at the end of the table.
     * </p>
     */
    private IMESScaleTestWeight wrappedScaleTestWeight;

    /**
     * Wraps an existing test weight database entity in a new scale test weight grid item and
     * initially copies the data.
     *
     * @param scaleTestWeight Entity to wrap. Can not be {@code null}
     */
    protected ScaleTestWeightItem(final IMESScaleTestWeight scaleTestWeight) {
        // The entity is stored first, so this item already counts as not new when it is validated
        // below.
        wrappedScaleTestWeight = scaleTestWeight;
        // Validation must come after this copy so it checks the loaded values and not empty
        // fields.
        GenericCopyUtility.copyPropertiesWithSameName(scaleTestWeight, this);
        markAsErrorIfNecessary();
    }

    /**
     * Use this to create a new test weight item that does not hold any data.
     * <p>
     * This new item can later be filled with data and converted into an
     * {@link IMESScaleTestWeight} entity.
     * </p>
     *
     * @param theSequenceIndex Preloaded counter index to use for this empty test weight
     */
    protected ScaleTestWeightItem(final Long theSequenceIndex) {
        // This item wraps nothing and is not validated here, so isNew() is true until it gets an
        // entity.
        sequenceIndex = theSequenceIndex;
    }

    @Override
    public Long getSequence() {
        return sequenceIndex;
    }

    public void setSequence(final Long sequence) {
        sequenceIndex = sequence;
    }

    @Override
    public String getPosition() {
        return position;
    }

    /**
     * Helper method that sets the test weight #
     *
     * @see {@link IMESScaleTestWeight#setPosition()}
     */
    public void setPosition(final String thePosition) {
        // The old value is read before it is overwritten so the change event carries both the old
        // and the new value.
        final String position = getPosition();
        this.position = thePosition;
        firePropertyChange(PROP_NAME_POSITION, position, thePosition);
    }

    /**
     * Helper method that gets the raw value of {@link #getExpectedValue()} for displaying it in the
     * iGrid table directly.
     *
     * @return The raw value of {@link #expectedValue}
     */
    public BigDecimal getExpectedValueValue() {
        return expectedValue;
    }

    /**
     * Helper method that sets the expected weight value as a plain number.
     *
     * @param theExpectedValue Determines the weight value as a plain number for the grid
     */
    public void setExpectedValueValue(final BigDecimal theExpectedValue) {
        final BigDecimal expectedValueValue = getExpectedValueValue();
        expectedValue = theExpectedValue;
        firePropertyChange(PROP_NAME_EXPECTEDVALUE_VALUE, expectedValueValue, theExpectedValue);
    }

    @Override
    public MeasuredValue getExpectedValue() {
        // The unit is attached on each read, so changing unitOfMeasure changes all three measured
        // values at once. An unset number gives null.
        return createMV(expectedValue);
    }

    /**
     * Setter for "measured value", keeps only its plain number without firing a property change.
     *
     * @see {@link IMESScaleTestWeight#setExpectedValue(MeasuredValue)}
     */
    public void setExpectedValue(final MeasuredValue theExpectedValue) {
        // Only the number is kept and the argument's own unit is dropped. The item's unitOfMeasure
        // is attached again on read. A null argument throws NullPointerException.
        expectedValue = theExpectedValue.getValue();
    }

    /**
     * Helper method that gets the raw value of {@link #getLowerTolerance()} for displaying it in
     * the iGrid table directly.
     *
     * @return The raw value of {@link #lowerTolerance}
     */
    public BigDecimal getLowerToleranceValue() {
        return lowerTolerance;
    }

    /**
     * Helper method that sets the lower tolerance weight value as a plain number.
     *
     * @param theLowerTolerance Determines the weight value as a plain number for the grid
     */
    public void setLowerToleranceValue(final BigDecimal theLowerTolerance) {
        final BigDecimal lowerToleranceValue = getLowerToleranceValue();
        lowerTolerance = theLowerTolerance;
        firePropertyChange(PROP_NAME_LOWERTOLERANCE_VALUE, lowerToleranceValue, theLowerTolerance);
    }

    @Override
    public MeasuredValue getLowerTolerance() {
        return createMV(lowerTolerance);
    }

    /**
     * Setter for "measured value", keeps only its plain number without firing a property change.
     *
     * @see {@link IMESScaleTestWeight#setLowerTolerance(MeasuredValue)}
     */
    public void setLowerTolerance(final MeasuredValue theLowerTolerance) {
        // As with the expected value, the tolerance's unit is dropped and only the number is kept.
        lowerTolerance = theLowerTolerance.getValue();
    }

    /**
     * Helper method that gets the raw value of {@link #getUpperTolerance()} for displaying it in
     * the iGrid table directly.
     *
     * @return The raw value of {@link #upperTolerance}
     */
    public BigDecimal getUpperToleranceValue() {
        return upperTolerance;
    }

    /**
     * Helper method that sets the upper tolerance weight value as a plain number.
     *
     * @param theUpperTolerance Determines the weight value as a plain number for the grid
     */
    public void setUpperToleranceValue(final BigDecimal theUpperTolerance) {
        final BigDecimal upperToleranceValue = getUpperToleranceValue();
        upperTolerance = theUpperTolerance;
        firePropertyChange(PROP_NAME_UPPERTOLERANCE_VALUE, upperToleranceValue, theUpperTolerance);
    }

    @Override
    public MeasuredValue getUpperTolerance() {
        return createMV(upperTolerance);
    }

    /**
     * Joins a stored number with the current unit. For example, 500 with unit g gives 500 g. A
     * null number gives null, never a value without a number.
     */
    private MeasuredValue createMV(final BigDecimal mv) {
        if (mv == null) {
            return null;
        }
        return MeasuredValueUtilities.createMV(mv, unitOfMeasure);
    }

    /**
     * Setter for "measured value", keeps only its plain number without firing a property change.
     *
     * @see {@link IMESScaleTestWeight#setUpperTolerance(MeasuredValue)}
     */
    public void setUpperTolerance(final MeasuredValue theUpperTolerance) {
        // As with the expected value, the tolerance's unit is dropped and only the number is kept.
        upperTolerance = theUpperTolerance.getValue();
    }

    @Override
    public UnitOfMeasure getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public void setUnitOfMeasure(final UnitOfMeasure theUom) {
        final UnitOfMeasure unitOfMeasure = getUnitOfMeasure();
        this.unitOfMeasure = theUom;
        firePropertyChange(PROP_NAME_UNITOFMEASURE, unitOfMeasure, theUom);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals(). The wrapped entity is left out, so a new item and a
        // loaded item holding the same data are equal and share a hash.
        return Objects.hash(sequenceIndex, position, expectedValue, lowerTolerance, upperTolerance,
            unitOfMeasure);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }
        final ScaleTestWeightItem item = (ScaleTestWeightItem) obj;
        // The wrapped entity is not compared. StringUtils.equals treats two null positions as
        // equal.
        return Objects.equals(sequenceIndex, item.sequenceIndex) &&
            StringUtils.equals(position, item.position) &&
            Objects.equals(expectedValue, item.expectedValue) &&
            Objects.equals(lowerTolerance, item.lowerTolerance) &&
            Objects.equals(upperTolerance, item.upperTolerance) &&
            Objects.equals(unitOfMeasure, item.unitOfMeasure);
    }

    @Override
    public String toString() {
        return "Test weight [" + sequenceIndex + "]";
    }

    /**
     * Table entry is removable if it is not the last entry in the table used as a placeholder for
     * adding new entries.
     */
    @Override
    public boolean isRemovable() {
        return !isEmptyElement();
    }

    /**
     * Indicates if this test weight has been newly added into the table. A test weight that has
     * been loaded from or been saved to the database is <i>not</i> considered to be new.
     * <p>
     * If this is {@code true}, means that the wrapped entity can be completely removed since it has
     * never been created in the database. If this is {@code false}, then it shall rather be marked
     * for "deletion" since a database operation (DELETE) is currently necessary to remove this
     * table entry from the database.
     * </p>
     *
     * @return {@code true} if the wrapped entity is <i>not</i> considered to exist in the database.
     *         {@code false} if this entity is loaded from the database or saved to the database.
     */
    boolean isNew() {
        // Only the sequence-index constructor leaves this null.
        return wrappedScaleTestWeight == null;
    }

    /**
     * Marks this scale test weight table entry as erroneous/invalid if its properties are
     * invalid and updates the icon accordingly.
     *
     * @see {@link IScaleTestWeightValidator}
     */
    final void markAsErrorIfNecessary() {
        // Old messages are cleared first so repeated validation does not pile up errors.
        clearErrorMessages();
        final List<String> validationErrors = ServiceFactory.getService(IScaleTestWeightValidator.class)
            .validateScaleTestWeight(this);
        for (final String error : validationErrors) {
            // The validator returns message keys, and they are resolved to display text here.
            addErrorMessage(MDTEditorMessages.getMessage(error));
        }
        // The icon is updated after all errors are collected so it reflects the current validation
        // result.
        updateIcon();
    }

    /**
     * Indicates if this item wraps the provided scale test weight database entity.
     *
     * @param scaleTestWeight Entity to compare. Can not be {@code null}
     * @return {@code true} if the provided entity is the wrapped entity. {@code false} otherwise.
     */
    boolean wraps(final IMESScaleTestWeight scaleTestWeight) {
        // Compares by Objects.equals, so a null argument matches an item that wraps nothing.
        return Objects.equals(scaleTestWeight, wrappedScaleTestWeight);
    }

    /**
     * Indicates if this table item has properties that are considered to be identical with the
     * provided entity. Items that do not wrap an entity are never equivalent.
     *
     * @param scaleTestWeight Compared entity. Can not be {@code null}
     * @return {@code true} if the data <i>in</i> the entity is considered to be the same as the
     *         data in this item. {@code false} if data is different or nothing is wrapped.
     */
    boolean isEquivalent(final IMESScaleTestWeight scaleTestWeight) {
        // Comparison of properties is skipped for unwrapped items, so they are never equivalent
        // even when their data matches.
        if (wrappedScaleTestWeight == null) {
            return false;
        }
        return GenericCopyUtility.comparePropertiesWithSameName(this, scaleTestWeight, null);
    }

    /**
     * <p>
     * Copies the table entry's data into the given test weight entity, which either is a new
     * instance or already reflects an existing entity that may be right now loaded/matches the data
     * of this very item.
     * </p><p>
     * This method assumes that the given {@code entity} shall hold all data now present in this
     * table item.
     * </p>
     *
     * @param scaleTestWeight The test weight that shall receive all data now present in this table
     *        item.
     *
     * @see {@link #wraps(IMESScaleTestWeight)}
     * @see {@link #isEquivalent(IMESScaleTestWeight)}
     */
    void copyTo(final IMESScaleTestWeight scaleTestWeight) {
        // Copies from item to entity, the reverse of the wrapping constructor.
        GenericCopyUtility.copyPropertiesWithSameName(this, scaleTestWeight);
    }
}
