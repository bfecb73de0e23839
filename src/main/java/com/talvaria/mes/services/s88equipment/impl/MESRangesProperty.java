/*
 * Keeps up to three scale ranges, each made of a low limit, a high limit and a resolution, inside
 * one IMESRanges object, and exposes them by zero-based index 0 to 2. Each single-value setter and
 * clearer writes one slot of that object and fires a property change named after the same key that
 * RANGE_ATTRIBUTE_NAMES maps to a localized label. getRange builds a Range only when all three
 * parts of an index are present, and getRangesArray stops at the first incomplete index, so a gap
 * hides every later range. setRangesArray writes the leading ranges and clears the remaining
 * slots, keeping the stored ranges contiguous.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88equipment.ifc.IMESRanges;
import com.talvaria.mes.services.s88equipment.ifc.IMESRangesProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfiguration;
import com.talvaria.mes.services.s88equipment.ifc.IRangeInfo;
import com.talvaria.scales.Range;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything that has to do with the range information stored in ranges ATObject.
 */
public class MESRangesProperty extends MESEquipmentProperty<IMESRanges> implements IMESRangesProperty {

	/**
	 * Maps the nine attribute keys, range1Low through range3Resolution, to labels of the form
	 * "<range label>/<part label>". The keys also serve as the property change names used by the
	 * setters and clearers, so adding or renaming a part means updating both places.
	 */
	private static final Map<String, String> RANGE_ATTRIBUTE_NAMES;
	static {
		// Built once during class initialization and then wrapped as unmodifiable, so the label
		// strings are fixed from then on.
		final Map<String,String> rangePropertiesMap = new HashMap<>();
		rangePropertiesMap.put("range1Low", I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_Range1_Label",null, true) + "/" + 
				I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_Low_Label",null, true));
		rangePropertiesMap.put("range2Low", I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_Range2_Label",null, true) + "/" + 
				I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_Low_Label",null, true));
		rangePropertiesMap.put("range3Low", I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_Range3_Label",null, true) + "/" + 
				I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_Low_Label",null, true));
		rangePropertiesMap.put("range1High", I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_Range1_Label",null, true) + "/" + 
				I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_High_Label",null, true));
		rangePropertiesMap.put("range2High", I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_Range2_Label",null, true) + "/" + 
				I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_High_Label",null, true));
		rangePropertiesMap.put("range3High", I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_Range3_Label",null, true) + "/" + 
				I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_High_Label",null, true));
		rangePropertiesMap.put("range1Resolution", I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_Range1_Label",null, true) + "/" +
				I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_Resolution_Label",null, true));
		rangePropertiesMap.put("range2Resolution", I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_Range2_Label",null, true) + "/" +
				I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_Resolution_Label",null, true));
		rangePropertiesMap.put("range3Resolution", I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_Range3_Label",null, true) + "/" +
				I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_Resolution_Label",null, true));
		RANGE_ATTRIBUTE_NAMES = Collections.unmodifiableMap(rangePropertiesMap);
	}

	/**
	 * User factory creation - constructor
	 * Needed to initialize the ranges properly
	 */
	public MESRangesProperty() {
		super();
		// A freshly created property has no backing row, so it needs its own empty IMESRanges
		// before any getter or setter touches the slots.
		initializeRanges();
	}

	private void initializeRanges(){
		// Goes straight to the superclass because this class's own setRanges override always
		// throws UnsupportedOperationException.
		super.setRanges(MESATObjectManager.createInstance(IMESRanges.class));
	}

	/**
	 * Used for instantiation from an atRow.
	 * @param baseATRow atRow this property is to be instantiated upon
	 */
	public MESRangesProperty(final ATRow baseATRow) {
		// Unlike the no-argument constructor, this does not create an IMESRanges instance.
		super(baseATRow);
	}

	/**
	 * Returns the localized label for one of the nine keys and throws MESRuntimeException for any
	 * other string, including null.
	 */
	public String getPropertyName(final String range1OrRange2Or3LowOrHigh) {
		if(RANGE_ATTRIBUTE_NAMES.containsKey(range1OrRange2Or3LowOrHigh)) {
			return RANGE_ATTRIBUTE_NAMES.get(range1OrRange2Or3LowOrHigh);
		}
		throw new MESRuntimeException("getAttributeName() called with invalid attribute name " + range1OrRange2Or3LowOrHigh); //NOI18N
	}

	/**
	 * Every supported key reports the same data type code, since all nine parts hold measured
	 * values; unknown keys throw just as in getPropertyName.
	 */
	public Short getPropertyDataType(final String range1OrRange2Or3LowOrHigh) {
		if(RANGE_ATTRIBUTE_NAMES.containsKey(range1OrRange2Or3LowOrHigh)) {
			return (short)10;
		}
		throw new MESRuntimeException("getAttributeDataType() called with invalid attribute name " + range1OrRange2Or3LowOrHigh); //NOI18N
	}

	/**
	 * Non-throwing check that callers can use before getPropertyName or getPropertyDataType.
	 */
	public boolean supportsPropertyName(final String propertyName) {
		return RANGE_ATTRIBUTE_NAMES.keySet().contains(propertyName);
	}

	/**
	 * Checks the inner ranges value of this property for modification.
	 * @return whether the inner ranges value of this property is modified
	 */
	@Override
	protected boolean isScalesRangesModified(){
		final IMESRanges ranges = getRanges();
		// A null ranges object counts as unmodified rather than failing.
		return ranges!=null && ranges.requiresSave();
	}

	/**
	 * explicitly do not allow setting a scales configuration value in a ranges equipment property (throws UnsupportedOperationException)
	 */
	@Override
	public final void setScalesConfiguration(final IMESScalesConfiguration value) {
		throw new UnsupportedOperationException("Method setScalesConfiguration is not supported.");
	}

	/**
	 * explicitly do not allow setting a ranges value
	 */
	@Override
	public final void setRanges(final IMESRanges value) {
		throw new UnsupportedOperationException("Method setScalesRanges is not supported.");
	}

	/**
	 * Returns null as soon as one part of the range is missing, so a half-configured range is
	 * treated as absent. Any failure, including the IllegalArgumentException for an index of 3 or
	 * more, comes out wrapped in a RuntimeException.
	 */
	public Range getRange(final int rangeNo) {
		try {
			MeasuredValue lower = getRangeLow(rangeNo);
			if (lower==null) {
				return null;
			}
			MeasuredValue upper = getRangeHigh(rangeNo);
			if (upper==null) {
				return null;
			}
			MeasuredValue resolution = getRangeResolution(rangeNo);
			if (resolution==null) {
				return null;
			}
			return new Range(lower, upper, resolution);
		} catch (Exception e) {
			throw new RuntimeException("Problem creating Range object.",e);
		}
	}

	public void setRange(final int rangeNo, final Range range) {
		// The range's parts are cast to MeasuredValue, so a Range holding another IMeasuredValue
		// implementation fails with ClassCastException. The three parts are written one after
		// another, each firing its own change event.
		setRangeLow(rangeNo, (MeasuredValue)range.getLower());
		setRangeHigh(rangeNo, (MeasuredValue)range.getUpper());
		setRangeResolution(rangeNo, (MeasuredValue)range.getResolution());
	}

	/**
	 * Collects the configured ranges in order (i.e. range1, range2 ...).
	 * Stops at the first range that is not completely configured.
	 * 
	 * @return array of ranges
	 */
	@Override
	public Range[] getRangesArray() {
		List<Range> ranges = new ArrayList<>();
		// Example: if ranges 0 and 2 are complete but range 1 lacks its high limit, the loop stops
		// at index 1 and the result has length 1, even though range 2 is stored.
		for (int i = 0; i < 3; i++) {
			Range range = getRange(i);
			if(range == null){
				break;
			}
			ranges.add(range);
		}
		Range[] rangesArray = new Range[ranges.size()];
		ranges.toArray(rangesArray);
		return rangesArray;
	}

	public void setRangesArray(final Range[] ranges){
		// Checks only the highest index before writing anything, so an array of length 4 is
		// rejected with no slot changed. An empty array passes this check, and all three ranges
		// are then cleared.
		validRangeIndex(ranges.length - 1);
		for (int i = 0; i < ranges.length; i++) {
			setRange(i,ranges[i]);
		}
		// Clears the slots past the given ranges, so stale values can't reappear through
		// getRangesArray. Example: two ranges set indexes 0 and 1 and clear index 2.
		for (int i = ranges.length; i < 3; i++) {
			clearRange(i);
		}
	}

	public MeasuredValue getRangeLow(final int rangeNo) {
		validRangeIndex(rangeNo);
		// The index picks which of the three numbered accessors of the ranges object is read.
		IMESRanges ranges = getPropertyValue();
		switch (rangeNo){
		case 0:
			return ranges.getRange1Low();
		case 1:
			return ranges.getRange2Low();
		case 2:
			return ranges.getRange3Low();
		default:
			throw new IllegalArgumentException("Invalid range number:" + rangeNo); 
		}
	}

	public void setRangeLow(final int rangeNo, final IMeasuredValue value) {
		validRangeIndex(rangeNo);
		IMESRanges ranges = getPropertyValue();
		MeasuredValue oldValue;
		switch (rangeNo){
		case 0:
			oldValue = ranges.getRange1Low();
			// The event carries the value before the cast and the value read just before the write
			// as the old value.
			ranges.setRange1Low((MeasuredValue)value);
			pcs.firePropertyChange("range1Low", oldValue, value); //NOI18N
			break;
		case 1:
			oldValue = ranges.getRange2Low();
			ranges.setRange2Low((MeasuredValue)value);
			pcs.firePropertyChange("range2Low", oldValue, value); //NOI18N
			break;
		case 2:
			oldValue = ranges.getRange3Low();
			ranges.setRange3Low((MeasuredValue)value);
			pcs.firePropertyChange("range3Low", oldValue, value); //NOI18N
			break;
		default:
			// Reached only for negative indexes, because validRangeIndex has already rejected 3
			// and above.
			throw new MESRuntimeException("setRangeLow() called with invalid range no. " + rangeNo); //NOI18N
		}
	}

	public MeasuredValue getRangeHigh(final int rangeNo) {
		validRangeIndex(rangeNo);
		IMESRanges ranges = getPropertyValue();
		switch (rangeNo){
		case 0:
			return ranges.getRange1High();
		case 1:
			return ranges.getRange2High();
		case 2:
			return ranges.getRange3High();
		default:
			throw new IllegalArgumentException("Invalid range number:" + rangeNo); 
		}
	}

	public void setRangeHigh(final int rangeNo, final IMeasuredValue value) {
		validRangeIndex(rangeNo);
		IMESRanges ranges = getPropertyValue();
		MeasuredValue oldValue;
		switch (rangeNo){
		case 0:
			oldValue = ranges.getRange1High();
			// Same pattern as setRangeLow: read the old value, write the new one, then fire a
			// change named after the matching key.
			ranges.setRange1High((MeasuredValue)value);
			pcs.firePropertyChange("range1High", oldValue, value); //NOI18N
			break;
		case 1:
			oldValue = ranges.getRange2High();
			ranges.setRange2High((MeasuredValue)value);
			pcs.firePropertyChange("range2High", oldValue, value); //NOI18N
			break;
		case 2:
			oldValue = ranges.getRange3High();
			ranges.setRange3High((MeasuredValue)value);
			pcs.firePropertyChange("range3High", oldValue, value); //NOI18N
			break;
		default:
			throw new MESRuntimeException("setRangeLow() called with invalid range no. " + rangeNo); //NOI18N
		}
	}

	public MeasuredValue getRangeResolution(final int rangeNo) {
		validRangeIndex(rangeNo);
		IMESRanges ranges = getPropertyValue();
		switch (rangeNo){
		case 0:
			return ranges.getRange1Resolution();
		case 1:
			return ranges.getRange2Resolution();
		case 2:
			return ranges.getRange3Resolution();
		default:
			throw new IllegalArgumentException("Invalid range number:" + rangeNo); 
		}
	}

	public void setRangeResolution(final int rangeNo, final IMeasuredValue value) {
		validRangeIndex(rangeNo);
		IMESRanges ranges = getPropertyValue();
		MeasuredValue oldValue;
		switch (rangeNo){
		case 0:
			oldValue = ranges.getRange1Resolution();
			// Same read, write and fire order as the low and high setters, here for the resolution
			// slot.
			ranges.setRange1Resolution((MeasuredValue)value);
			pcs.firePropertyChange("range1Resolution", oldValue, value); //NOI18N
			break;
		case 1:
			oldValue = ranges.getRange2Resolution();
			ranges.setRange2Resolution((MeasuredValue)value);
			pcs.firePropertyChange("range2Resolution", oldValue, value); //NOI18N
			break;
		case 2:
			oldValue = ranges.getRange3Resolution();
			ranges.setRange3Resolution((MeasuredValue)value);
			pcs.firePropertyChange("range3Resolution", oldValue, value); //NOI18N
			break;
		default:
			throw new MESRuntimeException("setRangeLow() called with invalid range no. " + rangeNo); //NOI18N
		}
	}

	/**
	 * Clearing all three parts makes getRange return null for this index, and getRangesArray then
	 * ignores it and every later index.
	 */
	private void clearRange(final int rangeNo) {
		validRangeIndex(rangeNo);
		clearRangeLow(rangeNo);
		clearRangeHigh(rangeNo);
		clearRangeResolution(rangeNo);
	}

	private void clearRangeLow(final int rangeNo) {
		validRangeIndex(rangeNo);
		IMESRanges ranges = getPropertyValue();
		MeasuredValue oldValue;
		switch (rangeNo){
		case 0:
			oldValue = ranges.getRange1Low();
			// Clearing stores null and still fires a change event, so listeners see the removal
			// like any other update.
			ranges.setRange1Low(null);
			pcs.firePropertyChange("range1Low", oldValue, null); //NOI18N
			break;
		case 1:
			oldValue = ranges.getRange2Low();
			ranges.setRange2Low(null);
			pcs.firePropertyChange("range2Low", oldValue, null); //NOI18N
			break;
		case 2:
			oldValue = ranges.getRange3Low();
			ranges.setRange3Low(null);
			pcs.firePropertyChange("range3Low", oldValue, null); //NOI18N
			break;
		default:
			throw new MESRuntimeException("clearRangeLow() called with invalid range no. " + rangeNo); //NOI18N
		}
	}

	private void clearRangeHigh(final int rangeNo) {
		validRangeIndex(rangeNo);
		IMESRanges ranges = getPropertyValue();
		MeasuredValue oldValue;
		switch (rangeNo){
		case 0:
			oldValue = ranges.getRange1High();
			ranges.setRange1High(null);
			pcs.firePropertyChange("range1High", oldValue, null); //NOI18N
			break;
		case 1:
			oldValue = ranges.getRange2High();
			ranges.setRange2High(null);
			pcs.firePropertyChange("range2High", oldValue, null); //NOI18N
			break;
		case 2:
			oldValue = ranges.getRange3High();
			ranges.setRange3High(null);
			pcs.firePropertyChange("range3High", oldValue, null); //NOI18N
			break;
		default:
			throw new MESRuntimeException("clearRangeHigh() called with invalid range no. " + rangeNo); //NOI18N
		}
	}

	private void clearRangeResolution(final int rangeNo) {
		validRangeIndex(rangeNo);
		IMESRanges ranges = getPropertyValue();
		MeasuredValue oldValue;
		switch (rangeNo){
		case 0:
			oldValue = ranges.getRange1Resolution();
			ranges.setRange1Resolution(null);
			pcs.firePropertyChange("range1Resolution", oldValue, null); //NOI18N
			break;
		case 1:
			oldValue = ranges.getRange2Resolution();
			ranges.setRange2Resolution(null);
			pcs.firePropertyChange("range2Resolution", oldValue, null); //NOI18N
			break;
		case 2:
			oldValue = ranges.getRange3Resolution();
			ranges.setRange3Resolution(null);
			pcs.firePropertyChange("range3Resolution", oldValue, null); //NOI18N
			break;
		default:
			throw new MESRuntimeException("clearRangeResolution() called with invalid range no. " + rangeNo); //NOI18N
		}
	}

	private void validRangeIndex(final int rangeNo){
		// Only the upper bound is checked here; negative indexes reach the switch statements and
		// are rejected by their default branches.
		if (rangeNo >= 3) {
			throw new IllegalArgumentException("Supported ranges < 3"); //NOI18N
		}
	}

	/**
	 * @return a new range info instance on the basis of the ranges configured in this ranges equipment property.
	 */
	public IRangeInfo getRangeInfo(){
		// Creates the range info through the object factory, passing the Range[] built by
		// getRangesArray, so it holds only the leading complete ranges and may be empty.
		return ObjectFactory.getInstance().createObject(IRangeInfo.class, new Class[]{Range[].class}, new Object[]{getRangesArray()});
	}

	@Override
	public IMESRanges getRanges() {
		return super.getRanges();
	}
}
