package com.talvaria.mes.commons.deviation.impl.exceptionrecording.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated.IMESGeneratedExceptionObjectRelation;

/**
 * Base class of the exception object relation (ATDefinition X_ExceptionObjectRelation).
 */
public abstract class MESGeneratedExceptionObjectRelation extends MESATObject implements IMESGeneratedExceptionObjectRelation
{
	/**
	 * This class's exclusive constants of the filterable column name for attribute X_ctxKey
	 */
	public static final String COL_NAME_CTXKEY = "X_ctxKey";
	
	/**
	 * This class's exclusive constants of the filterable column name for attribute X_ctxName
	 */
	public static final String COL_NAME_CTXNAME = "X_ctxName";
	
	/**
	 * This class's exclusive constants of the filterable column name for reference field exceptionRecord
	 */
	public static final String COL_NAME_EXCEPTIONRECORD = "X_exceptionRecord";
	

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
	 * This object's ATDefinitionName: X_ExceptionObjectRelation
	 */
	@Override
	public String getATDefinitionName()
	{
		// The ATDefinition for this object's rows; unlike the column names, no constant holds this
		// string.
		return "X_ExceptionObjectRelation";
	}

	/**
	 * Default constructor.
	 */
	public MESGeneratedExceptionObjectRelation()
	{
	}

	/**
	 * Standard constructor.
	 * @param key The key of the object.
	 */
	public MESGeneratedExceptionObjectRelation(long key)
	{
		super(key);
	}

	/**
	 * Copy constructor.
	 * @param source MESGeneratedExceptionObjectRelation to copy from
	 * @see MESATObject#copy
	 */
	public MESGeneratedExceptionObjectRelation(MESGeneratedExceptionObjectRelation source)
	{
		super(source);

		// The field initializer has created this object's own handler by now; it takes over the
		// source handler's reference state.
		refExceptionRecord.initFromCopyConstructor(source.refExceptionRecord);
	}

	/**
	 * Low-level constructor.
	 * @param baseATRow The ATRow that represents this MES(AT)Object.
	 */
	public MESGeneratedExceptionObjectRelation(ATRow baseATRow)
	{
		super(baseATRow);
	}

	/**
	 * Synchronizes the reference fields after the ATRow has been refreshed.
	 */
	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		// The reference handler is resynchronized before the base class's refresh step, the same
		// order as in MESGeneratedExceptionComment.
		this.refExceptionRecord.synchronizeAfterATRowRefresh();

		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * Context Key
	 * @return Long The attribute value.
	 */
	@Override
	public Long getCtxKey()
	{
		Long result;

		// Stored as Long and may be null; callers that unbox must check first.
		result = (Long) this.dgtATRow.getValue("X_ctxKey");
		return result;
	}

	/**
	 * Context Key
	 * @param value Long The new attribute value.
	 */
	@Override
	public void setCtxKey(Long value)
	{
		Long oldValue = getCtxKey();

		this.dgtATRow.setValue("X_ctxKey", value);
		// Fires on pcs directly, unlike MESGeneratedExceptionComment, which calls
		// firePropertyChange; the event carries the property name "ctxKey", not the column name.
		pcs.firePropertyChange("ctxKey", oldValue, value);
	}

	/**
	 * Context Name
	 * @return String The attribute value.
	 */
	@Override
	public String getCtxName()
	{
		String result;

		result = (String) this.dgtATRow.getValue("X_ctxName");
		return result;
	}

	/**
	 * Context Name
	 * @param value String The new attribute value.
	 */
	@Override
	public void setCtxName(String value)
	{
		String oldValue = getCtxName();

		this.dgtATRow.setValue("X_ctxName", value);
		pcs.firePropertyChange("ctxName", oldValue, value);
	}

	/**
	 * Exception Record
	 * @return IMESExceptionRecord the current reference to the external object and all its data. ...<br>
	 * Can be null.
	 */
	@Override
	public IMESExceptionRecord getExceptionRecord()
	{
		return this.refExceptionRecord.getReference();
	}

	/**
	 * Exception Record
	 * @param value Can be null. IMESExceptionRecord The new reference to the external MES(AT)Object
	 */
	@Override
	public void setExceptionRecord(IMESExceptionRecord value)
	{
		// The handler fires the "exceptionRecord" event through pcs itself.
		this.refExceptionRecord.setReference(value, pcs, "exceptionRecord");
	}


	/**
	 * Prepares the reference fields in the {@link Response}-object for saving.
	 */
	@Override
	protected Response prepareATRowForSave()
	{
		Response result = super.prepareATRowForSave();

		// The reference is added to the response only after the base class has prepared it.
		this.refExceptionRecord.prepareATRowForSave(result);

		return result;
	}
}
