/*
 * Wraps a scale test-and-calibration record as an equipment property value and republishes its
 * edits as property-change events. The comment setters and the add and remove methods for test
 * weights delegate to the wrapped record and then fire events. Each weight gets one shared
 * listener that fires the weight's changes again under a name with "$" and the weight's sequence
 * appended. Static tables give a localized label and a data-type code for every supported base
 * name. The name lookups strip the sequence suffix before they consult these tables.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibration;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeight;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MESScaleTestAndCalibrationProperty extends MESEquipmentProperty<IMESScaleTestAndCalibration>
implements IMESScaleTestAndCalibrationProperty {

	/** A new test weight was added. */
	public static final String PROP_NAME_ADDED_TEST_WEIGHT = "testWeightAdded";
	/** A test weight has been removed from the scale test and calibration.  */
	public static final String PROP_NAME_REMOVED_TEST_WEIGHT = "testWeightRemoved";

	/**
	 * Joins a base property name to a weight's sequence. For example, expectedValue on the weight
	 * with sequence 2 becomes "expectedValue$2".
	 */
	private static final String SEQUENCE_SEPARATOR = "$";
	/**
	 * Both tables are built when the class loads, so their labels are localized once.
	 */
	private static final Map<String, String> SCALE_TEST_AND_CALIBRATION_PROPERTY_NAMES = buildScaleTestAndCalibrationNames();
	private static final Map<String, Short> SCALE_TEST_AND_CALIBRATION_PROPERTY_DATA_TYPES = buildScaleTestAndCalibrationDataTypes();
	/**
	 * There is one instance per property object, which lets the add and remove helpers find it
	 * among a weight's listeners.
	 */
	private final PropertyChangeListener testWeightListener = new TestWeightPropertyChangeListener();

	public MESScaleTestAndCalibrationProperty() {
		super();
		// Only this constructor creates a fresh record. The ATRow constructor does not create one.
		initializeScaleTestAndCalibration();
	}

	public MESScaleTestAndCalibrationProperty(final ATRow baseATRow) {
		super(baseATRow);
	}

	private void initializeScaleTestAndCalibration() {
		super.setScaleTestAndCalibr(MESATObjectManager.createInstance(IMESScaleTestAndCalibration.class));
	}

	public String getTestingComment() {
		return getScaleTestAndCalibr().getTestingComment();
	}

	public void setTestingComment(final String newValue) {
		final String oldValue = getTestingComment();
		// Fires only when areEquivalent reports a difference, so setting an equivalent value
		// raises no event.
		if (!StringUtilsEx.areEquivalent(oldValue, newValue)) {
			getScaleTestAndCalibr().setTestingComment(newValue);
			firePropertyChange("testingComment", oldValue, newValue);
		}
	}

	public String getCalibrationComment() {
		return getScaleTestAndCalibr().getCalibrationComment();
	}

	public void setCalibrationComment(final String newValue) {
		final String oldValue = getCalibrationComment();
		if (!StringUtilsEx.areEquivalent(oldValue, newValue)) {
			getScaleTestAndCalibr().setCalibrationComment(newValue);
			firePropertyChange("calibrationComment", oldValue, newValue);
		}
	}

	@Override
	public List<IMESScaleTestWeight> getTestWeights() {
		// Attaches the forwarding listener to every returned weight, so stored weights start
		// relaying once they are read. The helper's check keeps repeated calls from registering
		// the listener twice.
		final List<IMESScaleTestWeight> result = getScaleTestAndCalibr().getTestWeights();
		for (IMESScaleTestWeight testWeight : result) {
			addTestWeightPropertyChangeListener(testWeight);

		}
		return result;
	}

	public IMESScaleTestWeight createTestWeight() {
		return getScaleTestAndCalibr().createTestWeight();
	}

	public void addTestWeight(final IMESScaleTestWeight testWeight) {
		// The record sets the parent and any missing sequence first, so the listener and event see
		// the final weight. The event carries null as the old value.
		getScaleTestAndCalibr().addTestWeight(testWeight);
		addTestWeightPropertyChangeListener(testWeight);
		firePropertyChange(PROP_NAME_ADDED_TEST_WEIGHT, null, testWeight);
	}

	public IMESScaleTestWeight addTestWeight(String position, BigDecimal expectedValue, BigDecimal lowerToleranceValue,
			BigDecimal upperToleranceValue, IUnitOfMeasure unitOfMeasure) {
		// All three numbers are wrapped as measured values with the same unit.
		return addTestWeight(position, MeasuredValueUtilities.createMV(expectedValue, unitOfMeasure),
				MeasuredValueUtilities.createMV(lowerToleranceValue, unitOfMeasure),
				MeasuredValueUtilities.createMV(upperToleranceValue, unitOfMeasure));
	}

	public IMESScaleTestWeight addTestWeight(String position, MeasuredValue expectedValue, MeasuredValue lowerTolerance, MeasuredValue upperTolerance) {
		final IMESScaleTestWeight testWeight = createTestWeight();
		testWeight.setPosition(position);
		testWeight.setExpectedValue(expectedValue);
		testWeight.setLowerTolerance(lowerTolerance);
		testWeight.setUpperTolerance(upperTolerance);
		// The weight's unit comes from expectedValue, so expectedValue must not be null.
		testWeight.setUnitOfMeasure((UnitOfMeasure)expectedValue.getUnitOfMeasure());
		addTestWeight(testWeight);
		return testWeight;
	}

	public boolean removeTestWeight(final IMESScaleTestWeight testWeight) {
		final boolean result = getScaleTestAndCalibr().removeTestWeight(testWeight);
		// The listener is detached and the event fired only when the record actually held the
		// weight. The event carries null as the new value.
		if (result) {
			removeTestWeightPropertyChangeListener(testWeight);
			firePropertyChange(PROP_NAME_REMOVED_TEST_WEIGHT, testWeight, null);
		}
		return result;
	}

	public void clearTestWeights() {
		// Delegates only: no event is fired and the listeners stay on the weights.
		getScaleTestAndCalibr().clearTestWeights();
	}

	@Override
	public synchronized boolean requiresSave() {
		// A save is needed when this property's own row needs one or when the wrapped record has
		// unsaved changes.
		if (super.requiresSave()) {
			return true;
		}
		return getScaleTestAndCalibr().hasUnsavedChanges();
	}

	public String toDisplayString() {
		return getScaleTestAndCalibr().toDisplayString();
	}

	public String toUnlocalizedString() {
		return getScaleTestAndCalibr().toUnlocalizedString();
	}

	private static Map<String, String> buildScaleTestAndCalibrationNames() {
		final Map<String, String> scaleTestAndCalibrationNames = new HashMap<>();
		// The two comment labels use explicit ids from the ui_MasterDataEditor pack. The weight
		// fields below use "<name>_Label" from the weight data-dictionary pack.
		addI18NPropertyLabel(scaleTestAndCalibrationNames, "CellEditor_ScaleTestAndCalibration_TestingCommentTitle_Label", "testingComment");
		addI18NPropertyLabel(scaleTestAndCalibrationNames, "CellEditor_ScaleTestAndCalibration_CalibrationCommentTitle_Label", "calibrationComment");
		addI18NPropertyLabel(scaleTestAndCalibrationNames, "position");
		addI18NPropertyLabel(scaleTestAndCalibrationNames, "expectedValue");
		addI18NPropertyLabel(scaleTestAndCalibrationNames, "lowerTolerance");
		addI18NPropertyLabel(scaleTestAndCalibrationNames, "upperTolerance");
		addI18NPropertyLabel(scaleTestAndCalibrationNames, "unitOfMeasure");
		addI18NPropertyLabel(scaleTestAndCalibrationNames, PROP_NAME_ADDED_TEST_WEIGHT);
		addI18NPropertyLabel(scaleTestAndCalibrationNames, PROP_NAME_REMOVED_TEST_WEIGHT);
		return Collections.unmodifiableMap(scaleTestAndCalibrationNames);
	}

	private static void addI18NPropertyLabel(final Map<String, String> propertyNames, final String msgID, final String propertyName) {
		addI18NPropertyLabel(propertyNames, "ui_MasterDataEditor", msgID, propertyName);
	}

	private static void addI18NPropertyLabel(final Map<String, String> propertyNames, final String propertyName) {
		// For example, "position" is looked up under the id "position_Label".
		addI18NPropertyLabel(propertyNames, "DataDictionary_Default_MESScaleTestWeight", propertyName + "_Label", propertyName);
	}

	private static void addI18NPropertyLabel(final Map<String, String> propertyNames, final String messagePackName, final String msgID,
			final String propertyName) {
		propertyNames.put(propertyName, I18nMessageUtility.getLocalizedMessage(messagePackName, msgID));
	}

	private static Map<String, Short> buildScaleTestAndCalibrationDataTypes() {
		final Map<String, Short> scaleTestAndCalibrationDataTypes = new HashMap<>();
		// Uses the same keys as the label table. getPropertyDataType validates a name against the
		// label table and then reads this one, so a key missing here yields null.
		scaleTestAndCalibrationDataTypes.put("testingComment", (short) 4);
		scaleTestAndCalibrationDataTypes.put("calibrationComment", (short) 4);
		scaleTestAndCalibrationDataTypes.put("position", (short) 4);
		scaleTestAndCalibrationDataTypes.put("expectedValue", (short) 10);
		scaleTestAndCalibrationDataTypes.put("lowerTolerance", (short) 10);
		scaleTestAndCalibrationDataTypes.put("upperTolerance", (short) 10);
		scaleTestAndCalibrationDataTypes.put("unitOfMeasure", (short) 8);
		scaleTestAndCalibrationDataTypes.put(PROP_NAME_ADDED_TEST_WEIGHT, (short) 8);
		scaleTestAndCalibrationDataTypes.put(PROP_NAME_REMOVED_TEST_WEIGHT, (short) 8);
		return Collections.unmodifiableMap(scaleTestAndCalibrationDataTypes);
	}

	public String getPropertyName(final String decoratedPropertyName) {
		final String propertyName = decodePropertyName(decoratedPropertyName);
		// The check uses the base name, so any sequence suffix is accepted as long as the part
		// before "$" is known.
		if (!SCALE_TEST_AND_CALIBRATION_PROPERTY_NAMES.containsKey(propertyName)) {
			throw new MESRuntimeException("getPropertyName() called with invalid property name " + decoratedPropertyName);
		}
		final String propertyLabel = SCALE_TEST_AND_CALIBRATION_PROPERTY_NAMES.get(propertyName);
		// The first "$" is found again to split off the sequence. For example, "position$3" gives
		// "3/" followed by the label for position, and an undecorated name gives the label alone.
		final int separatorIndex = decoratedPropertyName.indexOf(SEQUENCE_SEPARATOR);
		if (separatorIndex < 0) {
			return propertyLabel;
		} else {
			final String sequenceLabel = decoratedPropertyName.substring(separatorIndex + 1, decoratedPropertyName.length());
			return sequenceLabel + "/" + propertyLabel;
		}
	}

	public Short getPropertyDataType(String decoratedPropertyName) {
		// Rejects unknown base names with MESRuntimeException instead of returning null.
		if (!supportsPropertyName(decoratedPropertyName)) {
			throw new MESRuntimeException("getPropertyDataType() called with invalid property name " + decoratedPropertyName);
		}
		final String propertyName = decodePropertyName(decoratedPropertyName);
		return SCALE_TEST_AND_CALIBRATION_PROPERTY_DATA_TYPES.get(propertyName);
	}

	public boolean supportsPropertyName(String decoratedPropertyName) {
		final String propertyName = decodePropertyName(decoratedPropertyName);
		return SCALE_TEST_AND_CALIBRATION_PROPERTY_NAMES.containsKey(propertyName);
	}

	private String decodePropertyName(final String decoratedPropertyName) {
		// Returns the text before the first "$", or the whole string when there is none. A null
		// argument throws NullPointerException.
		final int separatorIndex = decoratedPropertyName.indexOf(SEQUENCE_SEPARATOR);
		if (separatorIndex < 0) {
			return decoratedPropertyName;
		}
		return decoratedPropertyName.substring(0, separatorIndex);
	}

	private String encodePropertyName(final IMESScaleTestWeight testWeight, final String baseName) {
		// The sequence is appended as is, so a weight with a null sequence produces "name$null".
		return baseName + SEQUENCE_SEPARATOR + testWeight.getSequence();
	}

	private void addTestWeightPropertyChangeListener(final IMESScaleTestWeight testWeight) {
		// The check prevents duplicate registration, because getTestWeights attaches the listener
		// on every call.
		if (!Arrays.asList(testWeight.getPropertyChangeListeners()).contains(testWeightListener)) {
			testWeight.addPropertyChangeListener(testWeightListener);
		}
	}

	private void removeTestWeightPropertyChangeListener(final IMESScaleTestWeight testWeight) {
		if (Arrays.asList(testWeight.getPropertyChangeListeners()).contains(testWeightListener)) {
			testWeight.removePropertyChangeListener(testWeightListener);
		}
	}

	@Override
	public boolean isEmpty() {
		return getScaleTestAndCalibr().isEmpty();
	}

	/**
	 * Listens to property changes on test weights and forwards them.
	 */
	private class TestWeightPropertyChangeListener implements PropertyChangeListener {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// The source is cast to a test weight, so the listener must only be attached to
			// weights.
			final IMESScaleTestWeight testWeight = (IMESScaleTestWeight) evt.getSource();
			final String propertyName = encodePropertyName(testWeight, evt.getPropertyName());
			final Object oldValue = evt.getOldValue();
			final Object newValue = evt.getNewValue();
			// Fires again from this property under the decorated name. For example, a position
			// change on the weight with sequence 2 arrives as "position$2", which getPropertyName
			// renders as "2/" plus the label.
			firePropertyChange(propertyName, oldValue, newValue);
		}
	}

}
