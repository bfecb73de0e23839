package com.talvaria.mes.commons.deviation.impl.exceptionrecording.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated.IMESGeneratedExceptionComment;

/**
 * Base class of the exception comment object (ATDefinition X_ExceptionComment).
 */
public abstract class MESGeneratedExceptionComment extends MESATObject implements IMESGeneratedExceptionComment
{
	/**
	 * The {@link MESATObjectReferenceFieldHandler} that handles the 'ExceptionRecord' reference field
	 * (column X_exceptionRecord).
	 */
	private final MESATObjectReferenceFieldHandler<IMESExceptionRecord> refExceptionRecord =
			MESATObjectReferenceFieldHandler.createReferenceFieldHandler(
					this
					, IMESExceptionRecord.class
					, "X_exceptionRecord"
					);

	/**
	 * This object's ATDefinitionName: X_ExceptionComment
	 */
	@Override
	public String getATDefinitionName()
	{
		// Same string as ATDEFINITION_NAME in MESGeneratedExceptionCommentFilter, which also
		// passes it to its base constructor; change both together.
		return "X_ExceptionComment";
	}

	/**
	 * Default constructor.
	 */
	public MESGeneratedExceptionComment()
	{
	}

	/**
	 * Standard constructor.
	 * @param key The key of the object.
	 */
	public MESGeneratedExceptionComment(long key)
	{
		super(key);
	}

	/**
	 * Copy constructor.
	 * @param source MESGeneratedExceptionComment to copy from
	 * @see MESATObject#copy
	 */
	public MESGeneratedExceptionComment(MESGeneratedExceptionComment source)
	{
		super(source);

		// super(source) has returned and the field initializer has run by now, so this object has
		// its own handler bound to it; that handler takes the reference state from the source's
		// handler instead of sharing it.
		refExceptionRecord.initFromCopyConstructor(source.refExceptionRecord);
	}

	/**
	 * Low-level constructor.
	 * @param baseATRow The ATRow that represents this MES(AT)Object.
	 */
	public MESGeneratedExceptionComment(ATRow baseATRow)
	{
		// Unlike the copy constructor, no reference state is handed to the handler here; only the
		// base class receives the row.
		super(baseATRow);
	}

	/**
	 * Synchronizes the reference fields after the ATRow has been refreshed.
	 */
	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		// The reference handler is resynchronized before the base class's own refresh step runs;
		// keep this order when adding more reference fields.
		this.refExceptionRecord.synchronizeAfterATRowRefresh();

		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * Capa ID
	 * @return String The attribute value.
	 */
	@Override
	public String getCapaId()
	{
		String result;

		// The cast throws ClassCastException if the column holds a non-String value; an empty
		// column gives null.
		result = (String) this.dgtATRow.getValue("X_capaId");
		return result;
	}

	/**
	 * Capa ID
	 * @param value String The new attribute value.
	 */
	@Override
	public void setCapaId(String value)
	{
		// The old value is read before the write so listeners receive the previous value, not the
		// new one twice.
		String oldValue = getCapaId();

		this.dgtATRow.setValue("X_capaId", value);
		// The event carries the bean property name, not the column name X_capaId.
		firePropertyChange("capaId", oldValue, value);
	}

	/**
	 * Comment
	 * @return String The attribute value.
	 */
	@Override
	public String getComment()
	{
		String result;

		result = (String) this.dgtATRow.getValue("X_comment");
		return result;
	}

	/**
	 * Comment
	 * @param value String The new attribute value.
	 */
	@Override
	public void setComment(String value)
	{
		String oldValue = getComment();

		this.dgtATRow.setValue("X_comment", value);
		firePropertyChange("comment", oldValue, value);
	}

	/**
	 * Communication Status
	 * @return {@link IMESChoiceElement} The attribute value.
	 */
	@Override
	public IMESChoiceElement getCommunicationStatus()
	{
		IMESChoiceElement result;

		// The column stores only the numeric choice value; the element is looked up in the
		// "ExceptionCommunicationStatus" list on every read.
		result = MESChoiceListHelper.getChoiceElement("ExceptionCommunicationStatus", (Long) this.dgtATRow.getValue("X_communicationStatus"));
		return result;
	}

	/**
	 * Communication Status
	 * Convenience property
	 */
	@Override
	public final String getCommunicationStatusAsMeaning()
	{
		// Each call to getCommunicationStatus repeats the lookup; a null element yields null
		// instead of throwing.
		return (null == getCommunicationStatus() ? null : getCommunicationStatus().getMeaning());
	}

	/**
	 * Communication Status
	 * Convenience property
	 */
	@Override
	public final Long getCommunicationStatusAsValue()
	{
		return (null == getCommunicationStatus() ? null : getCommunicationStatus().getValue());
	}

	/**
	 * Communication Status
	 * @param newElement The new {@link IMESChoiceElement}-attribute value. Can be null.
	 */
	@Override
	public void setCommunicationStatus(IMESChoiceElement newElement)
	{
		// All old and new forms are captured before the write, because reading the getter
		// afterwards would return the new element.
		IMESChoiceElement oldElement = getCommunicationStatus();
		String oldValueAsMeaning = (oldElement != null ? oldElement.getMeaning() : null);
		String newValueAsMeaning = (newElement != null ? newElement.getMeaning() : null);
		Long oldValueAsValue = (oldElement != null ? oldElement.getValue() : null);
		Long newValueAsValue = (newElement != null ? newElement.getValue() : null);

		// Only the numeric value goes into the row, and the meaning is derived again on read; a
		// null element stores null.
		this.dgtATRow.setValue("X_communicationStatus", newValueAsValue);
		// Three events fire for one column, so listeners bound to the plain, AsMeaning or AsValue
		// property each see the change.
		firePropertyChange("communicationStatus", oldElement, newElement);
		firePropertyChange("communicationStatusAsMeaning", oldValueAsMeaning, newValueAsMeaning);
		firePropertyChange("communicationStatusAsValue", oldValueAsValue, newValueAsValue);
	}

	/**
	 * Communication Status
	 * Convenience property
	 */
	@Override
	public final void setCommunicationStatusAsMeaning(String value)
	{
		// A null meaning clears the field without a lookup; any other meaning is resolved in the
		// same list the getter uses.
		setCommunicationStatus(null == value ? null : MESChoiceListHelper.getChoiceElement("ExceptionCommunicationStatus", value));
	}

	/**
	 * Communication Status
	 * Convenience property
	 */
	@Override
	public final void setCommunicationStatusAsValue(Long value)
	{
		// Same as the meaning variant, but the element is resolved by its numeric value.
		setCommunicationStatus(null == value ? null : MESChoiceListHelper.getChoiceElement("ExceptionCommunicationStatus", value));
	}

	/**
	 * Classification
	 * @return {@link IMESChoiceElement} The attribute value.
	 */
	@Override
	public IMESChoiceElement getExcClassification()
	{
		IMESChoiceElement result;

		// Column X_excClassification maps to the list "ExceptionClassification"; the getter and
		// both convenience setters must name the same list.
		result = MESChoiceListHelper.getChoiceElement("ExceptionClassification", (Long) this.dgtATRow.getValue("X_excClassification"));
		return result;
	}

	/**
	 * Classification
	 * Convenience property
	 */
	@Override
	public final String getExcClassificationAsMeaning()
	{
		return (null == getExcClassification() ? null : getExcClassification().getMeaning());
	}

	/**
	 * Classification
	 * Convenience property
	 */
	@Override
	public final Long getExcClassificationAsValue()
	{
		return (null == getExcClassification() ? null : getExcClassification().getValue());
	}

	/**
	 * Classification
	 * @param newElement The new {@link IMESChoiceElement}-attribute value. Can be null.
	 */
	@Override
	public void setExcClassification(IMESChoiceElement newElement)
	{
		IMESChoiceElement oldElement = getExcClassification();
		String oldValueAsMeaning = (oldElement != null ? oldElement.getMeaning() : null);
		String newValueAsMeaning = (newElement != null ? newElement.getMeaning() : null);
		Long oldValueAsValue = (oldElement != null ? oldElement.getValue() : null);
		Long newValueAsValue = (newElement != null ? newElement.getValue() : null);

		this.dgtATRow.setValue("X_excClassification", newValueAsValue);
		firePropertyChange("excClassification", oldElement, newElement);
		firePropertyChange("excClassificationAsMeaning", oldValueAsMeaning, newValueAsMeaning);
		firePropertyChange("excClassificationAsValue", oldValueAsValue, newValueAsValue);
	}

	/**
	 * Classification
	 * Convenience property
	 */
	@Override
	public final void setExcClassificationAsMeaning(String value)
	{
		setExcClassification(null == value ? null : MESChoiceListHelper.getChoiceElement("ExceptionClassification", value));
	}

	/**
	 * Classification
	 * Convenience property
	 */
	@Override
	public final void setExcClassificationAsValue(Long value)
	{
		setExcClassification(null == value ? null : MESChoiceListHelper.getChoiceElement("ExceptionClassification", value));
	}

	/**
	 * Exception Record
	 * @return IMESExceptionRecord the current reference to the external object and all its data. ...<br>
	 * Can be null.
	 */
	@Override
	public IMESExceptionRecord getExceptionRecord()
	{
		// The reference is returned by the handler, not read from the row column here.
		return this.refExceptionRecord.getReference();
	}

	/**
	 * Exception Record
	 * @param value Can be null. IMESExceptionRecord The new reference to the external MES(AT)Object
	 */
	@Override
	public void setExceptionRecord(IMESExceptionRecord value)
	{
		// The handler receives pcs and the property name and fires the "exceptionRecord" event
		// itself; no firePropertyChange call is made here.
		this.refExceptionRecord.setReference(value, pcs, "exceptionRecord");
	}

	/**
	 * Exception Result
	 * @return {@link IMESChoiceElement} The attribute value.
	 */
	@Override
	public IMESChoiceElement getExceptionResult()
	{
		IMESChoiceElement result;

		// The list name "ExceptionResult" also appears in both convenience setters; keep all three
		// equal.
		result = MESChoiceListHelper.getChoiceElement("ExceptionResult", (Long) this.dgtATRow.getValue("X_exceptionResult"));
		return result;
	}

	/**
	 * Exception Result
	 * Convenience property
	 */
	@Override
	public final String getExceptionResultAsMeaning()
	{
		return (null == getExceptionResult() ? null : getExceptionResult().getMeaning());
	}

	/**
	 * Exception Result
	 * Convenience property
	 */
	@Override
	public final Long getExceptionResultAsValue()
	{
		return (null == getExceptionResult() ? null : getExceptionResult().getValue());
	}

	/**
	 * Exception Result
	 * @param newElement The new {@link IMESChoiceElement}-attribute value. Can be null.
	 */
	@Override
	public void setExceptionResult(IMESChoiceElement newElement)
	{
		IMESChoiceElement oldElement = getExceptionResult();
		String oldValueAsMeaning = (oldElement != null ? oldElement.getMeaning() : null);
		String newValueAsMeaning = (newElement != null ? newElement.getMeaning() : null);
		Long oldValueAsValue = (oldElement != null ? oldElement.getValue() : null);
		Long newValueAsValue = (newElement != null ? newElement.getValue() : null);

		this.dgtATRow.setValue("X_exceptionResult", newValueAsValue);
		firePropertyChange("exceptionResult", oldElement, newElement);
		firePropertyChange("exceptionResultAsMeaning", oldValueAsMeaning, newValueAsMeaning);
		firePropertyChange("exceptionResultAsValue", oldValueAsValue, newValueAsValue);
	}

	/**
	 * Exception Result
	 * Convenience property
	 */
	@Override
	public final void setExceptionResultAsMeaning(String value)
	{
		setExceptionResult(null == value ? null : MESChoiceListHelper.getChoiceElement("ExceptionResult", value));
	}

	/**
	 * Exception Result
	 * Convenience property
	 */
	@Override
	public final void setExceptionResultAsValue(Long value)
	{
		setExceptionResult(null == value ? null : MESChoiceListHelper.getChoiceElement("ExceptionResult", value));
	}

	/**
	 * External Identifier
	 * @return String The attribute value.
	 */
	@Override
	public String getExternalIdentifier()
	{
		String result;

		result = (String) this.dgtATRow.getValue("X_externalIdentifier");
		return result;
	}

	/**
	 * External Identifier
	 * @param value String The new attribute value.
	 */
	@Override
	public void setExternalIdentifier(String value)
	{
		String oldValue = getExternalIdentifier();

		this.dgtATRow.setValue("X_externalIdentifier", value);
		firePropertyChange("externalIdentifier", oldValue, value);
	}

	/**
	 * Identifier
	 * @return String The attribute value.
	 */
	@Override
	public String getIdentifier()
	{
		String result;

		result = (String) this.dgtATRow.getValue("X_identifier");
		return result;
	}

	/**
	 * Identifier
	 * @param value String The new attribute value.
	 */
	@Override
	public void setIdentifier(String value)
	{
		String oldValue = getIdentifier();

		this.dgtATRow.setValue("X_identifier", value);
		firePropertyChange("identifier", oldValue, value);
	}

	/**
	 * Exception Description
	 * @return Boolean The attribute value.
	 */
	@Override
	public Boolean getIsExceptionDescription()
	{
		Boolean result;

		// Can be null; callers that unbox to boolean must check first.
		result = (Boolean) this.dgtATRow.getValue("X_isExceptionDescription");
		return result;
	}

	/**
	 * Exception Description
	 * @param value Boolean The new attribute value.
	 */
	@Override
	public void setIsExceptionDescription(Boolean value)
	{
		Boolean oldValue = getIsExceptionDescription();

		this.dgtATRow.setValue("X_isExceptionDescription", value);
		firePropertyChange("isExceptionDescription", oldValue, value);
	}

	/**
	 * Risk
	 * @return {@link IMESChoiceElement} The attribute value.
	 */
	@Override
	public IMESChoiceElement getRiskClass()
	{
		IMESChoiceElement result;

		// The list is "RiskClass" while the column is X_riskClass; the two names differ, so rename
		// neither alone.
		result = MESChoiceListHelper.getChoiceElement("RiskClass", (Long) this.dgtATRow.getValue("X_riskClass"));
		return result;
	}

	/**
	 * Risk
	 * Convenience property
	 */
	@Override
	public final String getRiskClassAsMeaning()
	{
		return (null == getRiskClass() ? null : getRiskClass().getMeaning());
	}

	/**
	 * Risk
	 * Convenience property
	 */
	@Override
	public final Long getRiskClassAsValue()
	{
		return (null == getRiskClass() ? null : getRiskClass().getValue());
	}

	/**
	 * Risk
	 * @param newElement The new {@link IMESChoiceElement}-attribute value. Can be null.
	 */
	@Override
	public void setRiskClass(IMESChoiceElement newElement)
	{
		IMESChoiceElement oldElement = getRiskClass();
		String oldValueAsMeaning = (oldElement != null ? oldElement.getMeaning() : null);
		String newValueAsMeaning = (newElement != null ? newElement.getMeaning() : null);
		Long oldValueAsValue = (oldElement != null ? oldElement.getValue() : null);
		Long newValueAsValue = (newElement != null ? newElement.getValue() : null);

		this.dgtATRow.setValue("X_riskClass", newValueAsValue);
		firePropertyChange("riskClass", oldElement, newElement);
		firePropertyChange("riskClassAsMeaning", oldValueAsMeaning, newValueAsMeaning);
		firePropertyChange("riskClassAsValue", oldValueAsValue, newValueAsValue);
	}

	/**
	 * Risk
	 * Convenience property
	 */
	@Override
	public final void setRiskClassAsMeaning(String value)
	{
		setRiskClass(null == value ? null : MESChoiceListHelper.getChoiceElement("RiskClass", value));
	}

	/**
	 * Risk
	 * Convenience property
	 */
	@Override
	public final void setRiskClassAsValue(Long value)
	{
		setRiskClass(null == value ? null : MESChoiceListHelper.getChoiceElement("RiskClass", value));
	}

	/**
	 * Status
	 * @return {@link IMESChoiceElement} The attribute value.
	 */
	@Override
	public IMESChoiceElement getStatus()
	{
		IMESChoiceElement result;

		// The list is "ExceptionStatus" while the column is X_status; the convenience setters use
		// the same list name.
		result = MESChoiceListHelper.getChoiceElement("ExceptionStatus", (Long) this.dgtATRow.getValue("X_status"));
		return result;
	}

	/**
	 * Status
	 * Convenience property
	 */
	@Override
	public final String getStatusAsMeaning()
	{
		return (null == getStatus() ? null : getStatus().getMeaning());
	}

	/**
	 * Status
	 * Convenience property
	 */
	@Override
	public final Long getStatusAsValue()
	{
		return (null == getStatus() ? null : getStatus().getValue());
	}

	/**
	 * Status
	 * @param newElement The new {@link IMESChoiceElement}-attribute value. Can be null.
	 */
	@Override
	public void setStatus(IMESChoiceElement newElement)
	{
		IMESChoiceElement oldElement = getStatus();
		String oldValueAsMeaning = (oldElement != null ? oldElement.getMeaning() : null);
		String newValueAsMeaning = (newElement != null ? newElement.getMeaning() : null);
		Long oldValueAsValue = (oldElement != null ? oldElement.getValue() : null);
		Long newValueAsValue = (newElement != null ? newElement.getValue() : null);

		this.dgtATRow.setValue("X_status", newValueAsValue);
		firePropertyChange("status", oldElement, newElement);
		firePropertyChange("statusAsMeaning", oldValueAsMeaning, newValueAsMeaning);
		firePropertyChange("statusAsValue", oldValueAsValue, newValueAsValue);
	}

	/**
	 * Status
	 * Convenience property
	 */
	@Override
	public final void setStatusAsMeaning(String value)
	{
		setStatus(null == value ? null : MESChoiceListHelper.getChoiceElement("ExceptionStatus", value));
	}

	/**
	 * Status
	 * Convenience property
	 */
	@Override
	public final void setStatusAsValue(Long value)
	{
		setStatus(null == value ? null : MESChoiceListHelper.getChoiceElement("ExceptionStatus", value));
	}


	/**
	 * Prepares the reference fields in the {@link Response}-object for saving.
	 */
	@Override
	protected Response prepareATRowForSave()
	{
		// The base class prepares the response first; the handler then adds the reference field to
		// that same response before it is returned.
		Response result = super.prepareATRowForSave();

		this.refExceptionRecord.prepareATRowForSave(result);

		return result;
	}
}
