/*
 * Maps an X_UnitProcedure AT row onto typed bean properties. Plain columns are read from dgtATRow
 * with a cast and written back with setValue. Each write is followed by firePropertyChange,
 * carrying the old and new values. The four columns that point to other objects (an activity set,
 * a parent procedure and two DsList exception-text lists) go through
 * MESATObjectReferenceFieldHandler instances instead. The class hooks those handlers into three
 * points of the row's life cycle: the copy constructor, synchronizeAfterATRowRefresh after a
 * reload, and prepareATRowForSave before storage.
 */
package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedure;
import com.talvaria.mes.services.s88.impl.recipe.AbstractUnitProcedureOperation;

public abstract class MESGeneratedUnitProcedure extends AbstractUnitProcedureOperation implements IMESGeneratedUnitProcedure
{

	/**
	 * Field initializers run after the superclass constructor returns and before each constructor
	 * body here, so every constructor gets fresh handlers bound to this object and one reference
	 * column each. Every handler also appears in the copy constructor,
	 * synchronizeAfterATRowRefresh and prepareATRowForSave, so a new reference column follows the
	 * same four-place pattern.
	 */
	private final MESATObjectReferenceFieldHandler<ActivitySet> refActivitySet = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, ActivitySet.class, "X_activitySet");
	private final MESATObjectReferenceFieldHandler<DsList> refOperatorExceptionTxts = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, DsList.class, "X_operatorExceptionTxts");
	private final MESATObjectReferenceFieldHandler<IMESProcedure> refParent = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESProcedure.class, "X_parent");
	private final MESATObjectReferenceFieldHandler<DsList> refReviewerExceptionTxts = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, DsList.class, "X_reviewerExceptionTxts");
	
	//-----------------------------------------------------------------------------------------------------------------
	
	public String getATDefinitionName()
	{
		// AT definition name for this object's rows. All column names read and written below carry
		// the same X_ prefix.
		return "X_UnitProcedure";
	}
	
    //-----------------------------------------------------------------------------------------------------------------

	public MESGeneratedUnitProcedure(long key)
	{
		super(key);
	}
	
	/**
	 * super(source) copies the inherited state. The handlers, though, were just created fresh by
	 * the field initializers, so each one pulls its state from the matching handler of the source.
	 */
	public MESGeneratedUnitProcedure(MESGeneratedUnitProcedure source)
	{
		super(source);
		refActivitySet.initFromCopyConstructor(source.refActivitySet);
		refOperatorExceptionTxts.initFromCopyConstructor(source.refOperatorExceptionTxts);
		refParent.initFromCopyConstructor(source.refParent);
		refReviewerExceptionTxts.initFromCopyConstructor(source.refReviewerExceptionTxts);
	}

	/**
	 * Wraps an existing AT row. The handlers start empty here, and nothing in this class fills
	 * them until a row refresh is synchronized.
	 */
	public MESGeneratedUnitProcedure(ATRow baseATRow)
	{
		super(baseATRow);
	}

	public MESGeneratedUnitProcedure()
	{
		super();
	}

	//-----------------------------------------------------------------------------------------------------------------

	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		// Handlers resynchronize before the superclass does, so their cached references match the
		// reloaded row before the inherited refresh logic runs.
		refActivitySet.synchronizeAfterATRowRefresh();
		refOperatorExceptionTxts.synchronizeAfterATRowRefresh();
		refParent.synchronizeAfterATRowRefresh();
		refReviewerExceptionTxts.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	
	@Override
	public ActivitySet getActivitySet()
	{
		return refActivitySet.getReference();
	}

	@Override
	public void setActivitySet(ActivitySet value)
	{
		// Reference setters hand the shared pcs and the property name to the handler, instead of
		// calling firePropertyChange as the plain setters do.
		refActivitySet.setReference(value, pcs, "activitySet");
	}

	@Override
	public Long getBbStatusOfCustomBB()
	{
		// getValue returns Object, so the cast throws a ClassCastException if the row holds some
		// other type in this column. A column with no value comes back as null.
		return (Long) dgtATRow.getValue("X_bbStatusOfCustomBB");
	}

	@Override
	public void setBbStatusOfCustomBB(Long value)
	{
		// The old value is read before the write so that the change event can report both the
		// previous and the new value. The same three steps (read, set, fire) repeat in every plain
		// setter below.
		Long bbStatusOfCustomBB = getBbStatusOfCustomBB();
		dgtATRow.setValue("X_bbStatusOfCustomBB", value);
		firePropertyChange("bbStatusOfCustomBB", bbStatusOfCustomBB, value);
	}

	@Override
	public String getDerivedFrom()
	{
		return (String) dgtATRow.getValue("X_derivedFrom");
	}

	@Override
	public void setDerivedFrom(String value)
	{
		String derivedFrom = getDerivedFrom();
		dgtATRow.setValue("X_derivedFrom", value);
		firePropertyChange("derivedFrom", derivedFrom, value);
	}

	@Override
	public String getDerivedFromCustom()
	{
		return (String) dgtATRow.getValue("X_derivedFromCustom");
	}

	@Override
	public void setDerivedFromCustom(String value)
	{
		String derivedFromCustom = getDerivedFromCustom();
		dgtATRow.setValue("X_derivedFromCustom", value);
		firePropertyChange("derivedFromCustom", derivedFromCustom, value);
	}

	@Override
	public Time getDerivedFromTimestamp()
	{
		// Timestamp column is read as the UI Time type, and its setter writes the same type back.
		return (Time) dgtATRow.getValue("X_derivedFromTimestamp");
	}

	@Override
	public void setDerivedFromTimestamp(Time value)
	{
		Time derivedFromTimestamp = getDerivedFromTimestamp();
		dgtATRow.setValue("X_derivedFromTimestamp", value);
		firePropertyChange("derivedFromTimestamp", derivedFromTimestamp, value);
	}

	@Override
	public String getDescription()
	{
		return (String) dgtATRow.getValue("X_description");
	}

	@Override
	public void setDescription(String value)
	{
		String description = getDescription();
		dgtATRow.setValue("X_description", value);
		firePropertyChange("description", description, value);
	}

	@Override
	public Long getFkSourceEntity()
	{
		return (Long) dgtATRow.getValue("X_fkSourceEntity");
	}

	@Override
	public void setFkSourceEntity(Long value)
	{
		Long fkSourceEntity = getFkSourceEntity();
		dgtATRow.setValue("X_fkSourceEntity", value);
		firePropertyChange("fkSourceEntity", fkSourceEntity, value);
	}

	@Override
	public Boolean getIsCustomBB()
	{
		return (Boolean) dgtATRow.getValue("X_isCustomBB");
	}

	@Override
	public void setIsCustomBB(Boolean value)
	{
		Boolean isCustomBB = getIsCustomBB();
		dgtATRow.setValue("X_isCustomBB", value);
		firePropertyChange("isCustomBB", isCustomBB, value);
	}

	@Override
	public Boolean getIsMasterRecipe()
	{
		return (Boolean) dgtATRow.getValue("X_isMasterRecipe");
	}

	@Override
	public void setIsMasterRecipe(Boolean value)
	{
		Boolean isMasterRecipe = getIsMasterRecipe();
		dgtATRow.setValue("X_isMasterRecipe", value);
		firePropertyChange("isMasterRecipe", isMasterRecipe, value);
	}

	public Boolean getIsMultipleExecAllowed()
	{
		return (Boolean) dgtATRow.getValue("X_isMultipleExecAllowed");
	}

	public void setIsMultipleExecAllowed(Boolean value)
	{
		Boolean isMultipleExecAllowed = getIsMultipleExecAllowed();
		dgtATRow.setValue("X_isMultipleExecAllowed", value);
		firePropertyChange("isMultipleExecAllowed", isMultipleExecAllowed, value);
	}

	public Boolean getIsWeighAndDispense()
	{
		return (Boolean) dgtATRow.getValue("X_isWeighAndDispense");
	}

	public void setIsWeighAndDispense(Boolean value)
	{
		Boolean isWeighAndDispense = getIsWeighAndDispense();
		dgtATRow.setValue("X_isWeighAndDispense", value);
		firePropertyChange("isWeighAndDispense", isWeighAndDispense, value);
	}

	/**
	 * Both exception-text properties are DsList references held by their own handlers, so they are
	 * read and written through the handlers rather than through dgtATRow.
	 */
	public DsList getOperatorExceptionTxts()
	{
		return refOperatorExceptionTxts.getReference();
	}

	public void setOperatorExceptionTxts(DsList value)
	{
		refOperatorExceptionTxts.setReference(value, pcs, "operatorExceptionTxts");
	}

	@Override
	public IMESProcedure getParent()
	{
		// The parent is the referenced IMESProcedure, resolved by refParent.
		return refParent.getReference();
	}

	public void setParent(IMESProcedure value)
	{
		refParent.setReference(value, pcs, "parent");
	}

	public DsList getReviewerExceptionTxts()
	{
		return refReviewerExceptionTxts.getReference();
	}

	public void setReviewerExceptionTxts(DsList value)
	{
		refReviewerExceptionTxts.setReference(value, pcs, "reviewerExceptionTxts");
	}

	@Override
	public String getRevisionOfCustomBB()
	{
		return (String) dgtATRow.getValue("X_revisionOfCustomBB");
	}

	@Override
	public void setRevisionOfCustomBB(String value)
	{
		String revisionOfCustomBB = getRevisionOfCustomBB();
		dgtATRow.setValue("X_revisionOfCustomBB", value);
		firePropertyChange("revisionOfCustomBB", revisionOfCustomBB, value);
	}

	public Long getRouteStepKey()
	{
		// Read as a raw Long; no object is resolved for it here, unlike the handler-backed
		// reference columns.
		return (Long) dgtATRow.getValue("X_routeStepKey");
	}

	public void setRouteStepKey(Long value)
	{
		Long routeStepKey = getRouteStepKey();
		dgtATRow.setValue("X_routeStepKey", value);
		firePropertyChange("routeStepKey", routeStepKey, value);
	}

	@Override
	public String getShortDescrOfCustomBB()
	{
		return (String) dgtATRow.getValue("X_shortDescrOfCustomBB");
	}

	@Override
	public void setShortDescrOfCustomBB(String value)
	{
		String shortDescrOfCustomBB = getShortDescrOfCustomBB();
		dgtATRow.setValue("X_shortDescrOfCustomBB", value);
		firePropertyChange("shortDescrOfCustomBB", shortDescrOfCustomBB, value);
	}

	public String getUnitProcedureName()
	{
		return (String) dgtATRow.getValue("X_unitProcedureName");
	}

	public void setUnitProcedureName(String value)
	{
		String unitProcedureName = getUnitProcedureName();
		dgtATRow.setValue("X_unitProcedureName", value);
		firePropertyChange("unitProcedureName", unitProcedureName, value);
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	
	@Override
	protected Response prepareATRowForSave()
	{
		// The superclass prepares the row first, then each handler writes its reference into the
		// row and adds its outcome to that same response. Callers therefore see one combined
		// result.
		Response response = super.prepareATRowForSave();
		refActivitySet.prepareATRowForSave(response);
		refOperatorExceptionTxts.prepareATRowForSave(response);
		refParent.prepareATRowForSave(response);
		refReviewerExceptionTxts.prepareATRowForSave(response);
		// The returned response is the superclass's object, now carrying the handlers'
		// contributions as well.
		return response;
	}
}
