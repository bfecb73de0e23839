package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.objects.BulkDatabaseOperationSupportForMESATObject;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroup;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedEquipmentProperty;
import com.talvaria.mes.services.s88equipment.impl.utils.AbstractRefresherWithGracePeriod;
import com.talvaria.mes.services.s88equipment.impl.utils.IRefresherWithGracePeriod;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Collections;

/**
 * Reading the values of runtime properties involves refreshing in order to get the most recent values.
 * To avoid excessive refreshing, a grace period is provided for these refreshes.<br>
 * The wrapping relies on wrapping the generated property value accessors.
 */
abstract class MESRefresherWrappedEquipmentProperty<T> extends MESGeneratedEquipmentProperty implements IMESEquipmentProperty<T> {
	/**
	 * One refresher per instance, created during field initialization, after the superclass
	 * constructor has run. It decides whether a refresh is due within the grace period.
	 */
	private final IRefresherWithGracePeriod refresher = AbstractRefresherWithGracePeriod.createForMESATObject(this);

	/**
	 * Used for instantiation from a key.
	 * @param key of the entity attribute this entity attribute is to be instantiated upon
	 */
	public MESRefresherWrappedEquipmentProperty(final long key) {
		super(key);
	}

	/**
	 * Used for instantiation from an atRow.
	 * @param baseATRow atRow this property is to be instantiated upon
	 */
	public MESRefresherWrappedEquipmentProperty(final ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * User factory creation - constructor
	 */
	public MESRefresherWrappedEquipmentProperty() {
		super();
	}

	/**
	 * Copy constructor.
	 * @param source the source of the copy
	 */
	public MESRefresherWrappedEquipmentProperty(final MESRefresherWrappedEquipmentProperty source) {
		super(source);
	}

	/**
	 * Each getter for a runtime value calls refreshRuntimeProperty first, so it may reload the row
	 * when the grace period is over.
	 */
	@Override
	public Long getOPCUpdateRate(){
		refreshRuntimeProperty();
		return super.getOPCUpdateRate();
	}

	@Override
	public Boolean getBooleanValue(){
		refreshRuntimeProperty();
		return super.getBooleanValue();
	}

	/**
	 * Each setter reads the old value through super, bypassing refreshRuntimeProperty. Setting a
	 * value therefore never triggers a refresh. It then writes the row column directly and fires
	 * the change event with the in-memory before and after values.
	 */
	@Override
	public void setBooleanValue(final Boolean value){
		final Boolean oldValue = super.getBooleanValue();
		this.dgtATRow.setValue("X_booleanValue", value); //NOI18N
		firePropertyChange("booleanValue", oldValue, value); //NOI18N
	}

	@Override
	public Long getLongValue(){
		refreshRuntimeProperty();
		return super.getLongValue();
	}

	@Override
	public void setLongValue(final Long value){
		final Long oldValue = super.getLongValue();
		this.dgtATRow.setValue("X_longValue", value); //NOI18N
		firePropertyChange("longValue", oldValue, value); //NOI18N
	}


	/**
	 * Reads through the refreshing getLongValue. A null long gives a null duration.
	 */
	public MESDuration getDurationValue() {
		Long longValue = getLongValue();
		return longValue==null?null:MESDuration.fromLong(longValue);
	}



	/**
	 * Stores the duration as a long in X_longValue. Unlike the other setters, the old value is
	 * read through the refreshing getLongValue. The "longValue" event carries MESDuration objects,
	 * not Long values.
	 */
	public void setDurationValue(final MESDuration newDuration) {
		Long longValue = getLongValue();
		MESDuration oldValue = longValue==null?null:MESDuration.fromLong(longValue);
		Long longToSet = newDuration == null?null:MESDuration.toLong(newDuration);
		this.dgtATRow.setValue("X_longValue", longToSet); //NOI18N
		firePropertyChange("longValue", oldValue, newDuration); //NOI18N
	}

	@Override
	public Long getLongValueMax(){
		refreshRuntimeProperty();
		return super.getLongValueMax();
	}

	@Override
	public void setLongValueMax(final Long value){
		final Long oldValue = super.getLongValueMax();
		this.dgtATRow.setValue("X_longValueMax", value); //NOI18N
		firePropertyChange("longValueMax", oldValue, value); //NOI18N
	}

	@Override
	public Long getLongValueMin(){
		refreshRuntimeProperty();
		return super.getLongValueMin();
	}

	@Override
	public void setLongValueMin(final Long value){
		final Long oldValue = super.getLongValueMin();
		this.dgtATRow.setValue("X_longValueMin", value); //NOI18N
		firePropertyChange("longValueMin", oldValue, value); //NOI18N
	}

	@Override
	public MeasuredValue getMeasuredValue(){
		refreshRuntimeProperty();
		return super.getMeasuredValue();
	}

	@Override
	public void setMeasuredValue(final MeasuredValue value){
		final MeasuredValue oldValue = super.getMeasuredValue();
		this.dgtATRow.setValue("X_measuredValue", value); //NOI18N
		firePropertyChange("measuredValue", oldValue, value); //NOI18N
	}

	@Override
	public MeasuredValue getMeasuredValueMax(){
		refreshRuntimeProperty();
		return super.getMeasuredValueMax();
	}

	@Override
	public void setMeasuredValueMax(final MeasuredValue value){
		final MeasuredValue oldValue = super.getMeasuredValueMax();
		this.dgtATRow.setValue("X_measuredValueMax", value); //NOI18N
		firePropertyChange("measuredValueMax", oldValue, value); //NOI18N
	}

	@Override
	public MeasuredValue getMeasuredValueMin(){
		refreshRuntimeProperty();
		return super.getMeasuredValueMin();
	}

	@Override
	public void setMeasuredValueMin(final MeasuredValue value){
		final MeasuredValue oldValue = super.getMeasuredValueMin();
		this.dgtATRow.setValue("X_measuredValueMin", value); //NOI18N
		firePropertyChange("measuredValueMin", oldValue, value); //NOI18N
	}

	@Override
	public String getObjectIdentifier(){
		refreshRuntimeProperty();
		return super.getObjectIdentifier();
	}

	@Override
	public void setObjectIdentifier(final String value){
		final String oldValue = super.getObjectIdentifier();
		this.dgtATRow.setValue("X_objectIdentifier", value); //NOI18N
		firePropertyChange("objectIdentifier", oldValue, value); //NOI18N
	}

	@Override
	public Long getObjectKeyValue(){
		refreshRuntimeProperty();
		return super.getObjectKeyValue();
	}

	@Override
	public void setObjectKeyValue(final Long value){
		final Long oldValue = super.getObjectKeyValue();
		this.dgtATRow.setValue("X_objectKeyValue", value); //NOI18N
		firePropertyChange("objectKeyValue", oldValue, value); //NOI18N
	}

	@Override
	public void setObjectType(final Long value){
		final Long oldValue = super.getObjectType();
		this.dgtATRow.setValue("X_objectType", value); //NOI18N
		firePropertyChange("objectType", oldValue, value); //NOI18N
	}

	@Override
	public Long getObjectType(){
		refreshRuntimeProperty();
		return super.getObjectType();
	}

	@Override
	public String getStringValue(){
		refreshRuntimeProperty();
		return super.getStringValue();
	}

	@Override
	public void setStringValue(final String value){
		final String oldValue = super.getStringValue();
		this.dgtATRow.setValue("X_stringValue", value); //NOI18N
		firePropertyChange("stringValue", oldValue, value); //NOI18N
	}

	@Override
	public String getStringValueRange(){
		refreshRuntimeProperty();
		return super.getStringValueRange();
	}

	@Override
	public void setStringValueRange(final String value){
		final String oldValue = super.getStringValueRange();
		this.dgtATRow.setValue("X_stringValueRange", value); //NOI18N
		firePropertyChange("stringValueRange", oldValue, value); //NOI18N
	}

	/**
	 * The only getter here that does not call refreshRuntimeProperty.
	 */
	@Override
	public IMESTagGroup getTagGroup(){
		return super.getTagGroup();
	}

	@Override
	public String getTagName(){
		refreshRuntimeProperty();
		return super.getTagName();
	}

	@Override
	public void setTagName(final String value){
		final String oldValue = super.getTagName();
		this.dgtATRow.setValue("X_tagName", value); //NOI18N
		firePropertyChange("tagName", oldValue, value); //NOI18N
	}

	/**
	 * Checks whether this property is runtime property and
	 * whether the property is not changed in this object - because, after changing some runtime property,
	 * it makes no sense to refresh saved values overwriting those just set by user.
	 * Otherwise, it reports the call to property refresher and there, the actual refreshing is done if a grace period is over
	 */
	protected void refreshRuntimeProperty() {
		// Refreshes only runtime properties with no unsaved changes, so values the user has just
		// set are not overwritten by saved ones. Whether a refresh really happens depends on the
		// refresher's grace period.
		if (isRuntimeProperty() && !requiresSave()) {
			refresher.refreshIfNecessary();
		}
	}

	/**
	 * Calls the same method in superclass and resets refresher's grace period.
	 * @post refresher's grace period is reset
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() {
		// After a row refresh the values are current, so the grace period restarts and no other
		// refresh follows immediately.
		super.synchronizeAfterATRowRefresh();
		refresher.resetGracePeriod();
	}

	/**
	 * Saving and deleting are routed through the optimized bulk database operations.
	 */
	@Override
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	public final synchronized void Save(final Time time, final String description, final AccessPrivilege ap) throws DatasweepException {
		// A single-element list goes through the bulk save path. The method is final and
		// synchronized, so concurrent saves of the same instance run one at a time.
		BulkDatabaseOperationSupportForMESATObject.saveOptimized(Collections.singletonList(this), time, description, ap);
	}
	@Override
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	public void Delete(final Time time, final String description, final AccessPrivilege ap) throws DatasweepException {
		// Also routed through the bulk path, but not synchronized, unlike Save.
		BulkDatabaseOperationSupportForMESATObject.deleteOptimized(Collections.singletonList(this), time, description, ap);
	}

	@Override
	public void afterBulkSave() {
		// Saved values match the row, so the grace period restarts just as after a refresh.
		super.afterBulkSave();
		refresher.resetGracePeriod();
	}
}
