/*
 * Exposes the columns of one X_ExceptionRecord row as typed properties. Each getter reads its
 * column from the inherited dgtATRow and casts it. Each setter first reads the old value, writes
 * the new one into the row, then fires a property-change event carrying old and new. Columns
 * backed by choice lists store a Long, which the getter resolves to an IMESChoiceElement through
 * MESChoiceListHelper using a fixed list name. The AsMeaning and AsValue setters route through the
 * element setter, so the element, meaning and value events always fire together. No column is
 * cached in a field, so the refresh and save hooks only defer to the superclass.
 */
package com.talvaria.mes.commons.deviation.impl.exceptionrecording.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated.IMESGeneratedExceptionRecord;

/**
 * 
 * Generated base class for ATObjects of ATDefinition X_ExceptionRecord.
 * 
 */
@SuppressWarnings("serial")
public abstract class MESGeneratedExceptionRecord extends MESATObject implements IMESGeneratedExceptionRecord {

	/** The name of the ATDefinition. */
	public String getATDefinitionName() {
		// The name is returned by a method rather than held in a field, so it is available to code
		// running during superclass construction.
		return "X_ExceptionRecord";
	}

	/** Create a new object by search key. */
	public MESGeneratedExceptionRecord(long key) {
		super(key);
	}

	/** Create a new object by copying the passed original. */
	public MESGeneratedExceptionRecord(MESGeneratedExceptionRecord original) {
		super(original);
	}

	/** Create a new object based on the passed ATRow. */
	public MESGeneratedExceptionRecord(ATRow baseATRow) {
		super(baseATRow);
	}

	/** Create a new object of this ATDefinition. */
	public MESGeneratedExceptionRecord() {
		super();
	}

	/**
	 * Synchronizes the member variables of those variables storing column values.
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() {
		// Nothing extra is needed after a refresh, because every getter in this class reads
		// dgtATRow directly and no column value is mirrored in a member variable.
		super.synchronizeAfterATRowRefresh();
	}


	// instance methods
	public Boolean getBookmark() {
		// The cast throws ClassCastException if the X_bookmark column holds anything other than a
		// Boolean. A null column yields null, not false.
		return (Boolean) this.dgtATRow.getValue("X_bookmark");
	}

	public void setBookmark(Boolean value) {
		// The old value must be read before setValue, otherwise the event would report the new
		// value as both old and new.
		Boolean original = this.getBookmark();
		this.dgtATRow.setValue("X_bookmark", value);
		// The event is fired after the row is written, so a listener that reads getBookmark() sees
		// the new value.
		this.firePropertyChange("bookmark", original, value);
	}
	public String getCapaId() {
		// Like the other string getters, this returns the raw column value without trimming or
		// converting null.
		return (String) this.dgtATRow.getValue("X_capaId");
	}

	public void setCapaId(String value) {
		// Same read-write-notify order as setBookmark. The property name passed to
		// firePropertyChange is the bean name "capaId", not the column name "X_capaId".
		String original = this.getCapaId();
		this.dgtATRow.setValue("X_capaId", value);
		this.firePropertyChange("capaId", original, value);
	}
	public String getCommunicationId() {
		return (String) this.dgtATRow.getValue("X_communicationId");
	}

	public void setCommunicationId(String value) {
		String original = this.getCommunicationId();
		this.dgtATRow.setValue("X_communicationId", value);
		this.firePropertyChange("communicationId", original, value);
	}
	public  IMESChoiceElement getCommunicationStatus() {
		// The column holds the element's Long value, which is resolved against the
		// ExceptionCommunicationStatus list on every call. No element is cached.
		return (IMESChoiceElement) MESChoiceListHelper.getChoiceElement("ExceptionCommunicationStatus", (Long) this.dgtATRow.getValue("X_communicationStatus"));
	}
	
	// choice list element support
	public final String getCommunicationStatusAsMeaning() {
		// getCommunicationStatus() is called twice here, so the choice list is looked up twice per
		// call.
		return null == this.getCommunicationStatus() ? null : this.getCommunicationStatus().getMeaning();
	}
	
	public final Long getCommunicationStatusAsValue() {
		// Returns the element's value rather than the raw column, so the result comes from the
		// resolved element.
		return null == this.getCommunicationStatus() ? null : this.getCommunicationStatus().getValue();
	}

	public  void setCommunicationStatus(IMESChoiceElement element) {
		// The current element is resolved before the write so its meaning and value can be
		// reported as the old values.
		IMESChoiceElement original = this.getCommunicationStatus();
		
		// get Meaning before and after
		String originalMeaning = null != original ? original.getMeaning() : null;
		// A null element clears the property. Meaning and value then become null and null is
		// written to the column.
		String valueMeaning = null != element ? element.getMeaning() : null;
		// get Value before and after
		Long originalValue = null != original ? original.getValue() : null;
		// Only this Long is stored in X_communicationStatus. For example, passing an element whose
		// value is 2 writes 2, and the next getter call resolves 2 back to an element.
		Long valueValue = null != element ? element.getValue() : null;
		
		// set new value in ATRow
		this.dgtATRow.setValue("X_communicationStatus", valueValue);
		
		// fire all property changes
		this.firePropertyChange("communicationStatus", original, element);
		// The derived meaning and value events are fired after the element event. Listeners bound
		// to either derived property therefore stay consistent with the element.
		this.firePropertyChange("communicationStatusAsMeaning", originalMeaning, valueMeaning);
		this.firePropertyChange("communicationStatusAsValue", originalValue, valueValue);
	}

	// set by meaning
	public final void  setCommunicationStatusAsMeaning(String meaning) {
		// A null meaning clears the status without a lookup. Otherwise the element found for that
		// meaning in ExceptionCommunicationStatus is passed to setCommunicationStatus, which fires
		// all three events.
		this.setCommunicationStatus(null == meaning ? null : MESChoiceListHelper.getChoiceElement("ExceptionCommunicationStatus", meaning));
	}
	
	// set by value
	public final void setCommunicationStatusAsValue(Long value) {
		// For example, setCommunicationStatusAsValue(2L) looks up value 2 in
		// ExceptionCommunicationStatus and hands the element to setCommunicationStatus. That
		// setter writes the element's value into the column.
		this.setCommunicationStatus(null == value ? null : MESChoiceListHelper.getChoiceElement("ExceptionCommunicationStatus", value));	
	}

	public String getDescription() {
		return (String) this.dgtATRow.getValue("X_description");
	}

	public void setDescription(String value) {
		String original = this.getDescription();
		// Same read-write-notify order as the other string setters.
		this.dgtATRow.setValue("X_description", value);
		this.firePropertyChange("description", original, value);
	}
	public  IMESChoiceElement getExcClassification() {
		// Resolved against the ExceptionClassification list, using the same Long-in-column scheme
		// as the communication status.
		return (IMESChoiceElement) MESChoiceListHelper.getChoiceElement("ExceptionClassification", (Long) this.dgtATRow.getValue("X_excClassification"));
	}
	
	// choice list element support
	public final String getExcClassificationAsMeaning() {
		return null == this.getExcClassification() ? null : this.getExcClassification().getMeaning();
	}
	
	public final Long getExcClassificationAsValue() {
		return null == this.getExcClassification() ? null : this.getExcClassification().getValue();
	}

	public  void setExcClassification(IMESChoiceElement element) {
		// The old element is captured before the write, as in setCommunicationStatus.
		IMESChoiceElement original = this.getExcClassification();
		
		// get Meaning before and after
		String originalMeaning = null != original ? original.getMeaning() : null;
		String valueMeaning = null != element ? element.getMeaning() : null;
		// get Value before and after
		Long originalValue = null != original ? original.getValue() : null;
		Long valueValue = null != element ? element.getValue() : null;
		
		// set new value in ATRow
		this.dgtATRow.setValue("X_excClassification", valueValue);
		
		// fire all property changes
		this.firePropertyChange("excClassification", original, element);
		// Reports the change in meaning alongside the element change for listeners bound to
		// excClassificationAsMeaning.
		this.firePropertyChange("excClassificationAsMeaning", originalMeaning, valueMeaning);
		this.firePropertyChange("excClassificationAsValue", originalValue, valueValue);
	}

	// set by meaning
	public final void  setExcClassificationAsMeaning(String meaning) {
		this.setExcClassification(null == meaning ? null : MESChoiceListHelper.getChoiceElement("ExceptionClassification", meaning));
	}
	
	// set by value
	public final void setExcClassificationAsValue(Long value) {
		// A null value clears the classification directly. Any other value is resolved in
		// ExceptionClassification first.
		this.setExcClassification(null == value ? null : MESChoiceListHelper.getChoiceElement("ExceptionClassification", value));	
	}

	public  IMESChoiceElement getExceptionCategory() {
		// Resolved against the ExceptionCategory list each time it is read.
		return (IMESChoiceElement) MESChoiceListHelper.getChoiceElement("ExceptionCategory", (Long) this.dgtATRow.getValue("X_exceptionCategory"));
	}
	
	// choice list element support
	public final String getExceptionCategoryAsMeaning() {
		return null == this.getExceptionCategory() ? null : this.getExceptionCategory().getMeaning();
	}
	
	public final Long getExceptionCategoryAsValue() {
		return null == this.getExceptionCategory() ? null : this.getExceptionCategory().getValue();
	}

	public  void setExceptionCategory(IMESChoiceElement element) {
		IMESChoiceElement original = this.getExceptionCategory();
		
		// get Meaning before and after
		String originalMeaning = null != original ? original.getMeaning() : null;
		String valueMeaning = null != element ? element.getMeaning() : null;
		// get Value before and after
		Long originalValue = null != original ? original.getValue() : null;
		Long valueValue = null != element ? element.getValue() : null;
		
		// set new value in ATRow
		this.dgtATRow.setValue("X_exceptionCategory", valueValue);
		
		// fire all property changes
		this.firePropertyChange("exceptionCategory", original, element);
		this.firePropertyChange("exceptionCategoryAsMeaning", originalMeaning, valueMeaning);
		this.firePropertyChange("exceptionCategoryAsValue", originalValue, valueValue);
	}

	// set by meaning
	public final void  setExceptionCategoryAsMeaning(String meaning) {
		this.setExceptionCategory(null == meaning ? null : MESChoiceListHelper.getChoiceElement("ExceptionCategory", meaning));
	}
	
	// set by value
	public final void setExceptionCategoryAsValue(Long value) {
		this.setExceptionCategory(null == value ? null : MESChoiceListHelper.getChoiceElement("ExceptionCategory", value));	
	}

	public  IMESChoiceElement getExceptionCause() {
		// Resolved against the ExceptionCause list each time it is read.
		return (IMESChoiceElement) MESChoiceListHelper.getChoiceElement("ExceptionCause", (Long) this.dgtATRow.getValue("X_exceptionCause"));
	}
	
	// choice list element support
	public final String getExceptionCauseAsMeaning() {
		return null == this.getExceptionCause() ? null : this.getExceptionCause().getMeaning();
	}
	
	public final Long getExceptionCauseAsValue() {
		return null == this.getExceptionCause() ? null : this.getExceptionCause().getValue();
	}

	public  void setExceptionCause(IMESChoiceElement element) {
		IMESChoiceElement original = this.getExceptionCause();
		
		// get Meaning before and after
		String originalMeaning = null != original ? original.getMeaning() : null;
		String valueMeaning = null != element ? element.getMeaning() : null;
		// get Value before and after
		Long originalValue = null != original ? original.getValue() : null;
		Long valueValue = null != element ? element.getValue() : null;
		
		// set new value in ATRow
		this.dgtATRow.setValue("X_exceptionCause", valueValue);
		
		// fire all property changes
		this.firePropertyChange("exceptionCause", original, element);
		// The same three-event sequence as the other choice-list setters: element first, then
		// meaning, then value.
		this.firePropertyChange("exceptionCauseAsMeaning", originalMeaning, valueMeaning);
		this.firePropertyChange("exceptionCauseAsValue", originalValue, valueValue);
	}

	// set by meaning
	public final void  setExceptionCauseAsMeaning(String meaning) {
		this.setExceptionCause(null == meaning ? null : MESChoiceListHelper.getChoiceElement("ExceptionCause", meaning));
	}
	
	// set by value
	public final void setExceptionCauseAsValue(Long value) {
		this.setExceptionCause(null == value ? null : MESChoiceListHelper.getChoiceElement("ExceptionCause", value));	
	}

	public  IMESChoiceElement getExceptionResult() {
		// Resolved against the ExceptionResult list each time it is read.
		return (IMESChoiceElement) MESChoiceListHelper.getChoiceElement("ExceptionResult", (Long) this.dgtATRow.getValue("X_exceptionResult"));
	}
	
	// choice list element support
	public final String getExceptionResultAsMeaning() {
		return null == this.getExceptionResult() ? null : this.getExceptionResult().getMeaning();
	}
	
	public final Long getExceptionResultAsValue() {
		return null == this.getExceptionResult() ? null : this.getExceptionResult().getValue();
	}

	public  void setExceptionResult(IMESChoiceElement element) {
		// The old element is captured before the write so that all three events carry a correct
		// old value.
		IMESChoiceElement original = this.getExceptionResult();
		
		// get Meaning before and after
		String originalMeaning = null != original ? original.getMeaning() : null;
		String valueMeaning = null != element ? element.getMeaning() : null;
		// get Value before and after
		Long originalValue = null != original ? original.getValue() : null;
		Long valueValue = null != element ? element.getValue() : null;
		
		// set new value in ATRow
		this.dgtATRow.setValue("X_exceptionResult", valueValue);
		
		// fire all property changes
		this.firePropertyChange("exceptionResult", original, element);
		this.firePropertyChange("exceptionResultAsMeaning", originalMeaning, valueMeaning);
		this.firePropertyChange("exceptionResultAsValue", originalValue, valueValue);
	}

	// set by meaning
	public final void  setExceptionResultAsMeaning(String meaning) {
		this.setExceptionResult(null == meaning ? null : MESChoiceListHelper.getChoiceElement("ExceptionResult", meaning));
	}
	
	// set by value
	public final void setExceptionResultAsValue(Long value) {
		this.setExceptionResult(null == value ? null : MESChoiceListHelper.getChoiceElement("ExceptionResult", value));	
	}

	public String getExternalIdentifier() {
		// Plain string column, read without conversion.
		return (String) this.dgtATRow.getValue("X_externalIdentifier");
	}

	public void setExternalIdentifier(String value) {
		String original = this.getExternalIdentifier();
		this.dgtATRow.setValue("X_externalIdentifier", value);
		this.firePropertyChange("externalIdentifier", original, value);
	}
	public String getIdentifier() {
		// Plain string column, read without conversion.
		return (String) this.dgtATRow.getValue("X_identifier");
	}

	public void setIdentifier(String value) {
		String original = this.getIdentifier();
		// The write happens before the event, so listeners see the stored identifier.
		this.dgtATRow.setValue("X_identifier", value);
		this.firePropertyChange("identifier", original, value);
	}
	public  IMESChoiceElement getRiskClass() {
		// Resolved against the RiskClass list. Here the list name matches the property name,
		// unlike the exception-prefixed lists above.
		return (IMESChoiceElement) MESChoiceListHelper.getChoiceElement("RiskClass", (Long) this.dgtATRow.getValue("X_riskClass"));
	}
	
	// choice list element support
	public final String getRiskClassAsMeaning() {
		return null == this.getRiskClass() ? null : this.getRiskClass().getMeaning();
	}
	
	public final Long getRiskClassAsValue() {
		return null == this.getRiskClass() ? null : this.getRiskClass().getValue();
	}

	public  void setRiskClass(IMESChoiceElement element) {
		// Same capture-write-notify sequence as the other choice-list setters.
		IMESChoiceElement original = this.getRiskClass();
		
		// get Meaning before and after
		String originalMeaning = null != original ? original.getMeaning() : null;
		String valueMeaning = null != element ? element.getMeaning() : null;
		// get Value before and after
		Long originalValue = null != original ? original.getValue() : null;
		Long valueValue = null != element ? element.getValue() : null;
		
		// set new value in ATRow
		this.dgtATRow.setValue("X_riskClass", valueValue);
		
		// fire all property changes
		this.firePropertyChange("riskClass", original, element);
		this.firePropertyChange("riskClassAsMeaning", originalMeaning, valueMeaning);
		this.firePropertyChange("riskClassAsValue", originalValue, valueValue);
	}

	// set by meaning
	public final void  setRiskClassAsMeaning(String meaning) {
		this.setRiskClass(null == meaning ? null : MESChoiceListHelper.getChoiceElement("RiskClass", meaning));
	}
	
	// set by value
	public final void setRiskClassAsValue(Long value) {
		this.setRiskClass(null == value ? null : MESChoiceListHelper.getChoiceElement("RiskClass", value));	
	}

	public  IMESChoiceElement getStatus() {
		// The status column is resolved against the ExceptionStatus list, so the list name differs
		// from the column name X_status.
		return (IMESChoiceElement) MESChoiceListHelper.getChoiceElement("ExceptionStatus", (Long) this.dgtATRow.getValue("X_status"));
	}
	
	// choice list element support
	public final String getStatusAsMeaning() {
		return null == this.getStatus() ? null : this.getStatus().getMeaning();
	}
	
	public final Long getStatusAsValue() {
		return null == this.getStatus() ? null : this.getStatus().getValue();
	}

	public  void setStatus(IMESChoiceElement element) {
		// The old element is captured first so its meaning and value can be reported as the old
		// values.
		IMESChoiceElement original = this.getStatus();
		
		// get Meaning before and after
		String originalMeaning = null != original ? original.getMeaning() : null;
		String valueMeaning = null != element ? element.getMeaning() : null;
		// get Value before and after
		Long originalValue = null != original ? original.getValue() : null;
		Long valueValue = null != element ? element.getValue() : null;
		
		// set new value in ATRow
		this.dgtATRow.setValue("X_status", valueValue);
		
		// fire all property changes
		this.firePropertyChange("status", original, element);
		this.firePropertyChange("statusAsMeaning", originalMeaning, valueMeaning);
		// The value event is last, so a listener on statusAsValue observes it after the element
		// and meaning events.
		this.firePropertyChange("statusAsValue", originalValue, valueValue);
	}

	// set by meaning
	public final void  setStatusAsMeaning(String meaning) {
		this.setStatus(null == meaning ? null : MESChoiceListHelper.getChoiceElement("ExceptionStatus", meaning));
	}
	
	// set by value
	public final void setStatusAsValue(Long value) {
		// For example, setStatusAsValue(null) skips the lookup and clears X_status. Any other
		// value is first resolved in ExceptionStatus.
		this.setStatus(null == value ? null : MESChoiceListHelper.getChoiceElement("ExceptionStatus", value));	
	}

	
	@Override
	protected Response prepareATRowForSave() {
		// No column needs adjusting before a save, because all values are already written to
		// dgtATRow by the setters. The superclass response is returned unchanged.
		return super.prepareATRowForSave();
	}
	

	
}
