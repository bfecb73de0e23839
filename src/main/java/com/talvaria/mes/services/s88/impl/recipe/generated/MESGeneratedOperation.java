/*
 * Stores the fields of an X_Operation row behind typed getters and setters, and reports each
 * change through property change events. Plain values are read from and written to dgtATRow by
 * column name. The four reference columns go through MESATObjectReferenceFieldHandler instances,
 * and this class passes each superclass lifecycle step on to them. Those steps are the copy
 * constructor, synchronizeAfterATRowRefresh after a row refresh and prepareATRowForSave before a
 * save. A new reference column needs its own handler wired into all three steps.
 */
package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedOperation;
import com.talvaria.mes.services.s88.impl.recipe.AbstractUnitProcedureOperation;
import com.talvaria.mes.services.s88.impl.recipe.IRecipeEntityWithGroupInfoGenerated;

public abstract class MESGeneratedOperation extends AbstractUnitProcedureOperation implements IMESGeneratedOperation, IRecipeEntityWithGroupInfoGenerated {
	
	/**
	 * Each handler ties this object to one column and one referenced type. As field initializers
	 * they are built after the superclass constructor returns and before any constructor body here
	 * runs, which is why the copy constructor can already call them.
	 */
	private final MESATObjectReferenceFieldHandler<ActivitySet> refActivitySet = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, ActivitySet.class, "X_activitySet");

	/**
	 * Names the definition whose rows back this object; the X_ column names used below belong to
	 * it.
	 */
	public String getATDefinitionName() {
		return "X_Operation";
	}
	
	/**
	 * Two columns hold DsList references, one for operator texts and one for reviewer texts; each
	 * has its own handler so their states stay separate.
	 */
	private final MESATObjectReferenceFieldHandler<DsList> refOperatorExceptionTxts = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, DsList.class, "X_operatorExceptionTxts");

	private final MESATObjectReferenceFieldHandler<IMESUnitProcedure> refParent = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESUnitProcedure.class, "X_parent");

	private final MESATObjectReferenceFieldHandler<DsList> refReviewerExceptionTxts = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, DsList.class, "X_reviewerExceptionTxts");
	
	/**
	 * Builds the object from a row key; the reference handlers here get no extra setup beyond
	 * their field initializers.
	 */
	public MESGeneratedOperation(long key) {
		super(key);
	}
	
	/**
	 * The superclass copies first, then each handler copies the state of its counterpart in the
	 * source. A handler left out of this list would start fresh on the copy and lose its
	 * reference.
	 */
	public MESGeneratedOperation(MESGeneratedOperation from) {
		super(from);
		
		refActivitySet.initFromCopyConstructor(from.refActivitySet);
		refOperatorExceptionTxts.initFromCopyConstructor(from.refOperatorExceptionTxts);
		refParent.initFromCopyConstructor(from.refParent);
		refReviewerExceptionTxts.initFromCopyConstructor(from.refReviewerExceptionTxts);
	}
	
	/**
	 * Builds the object around an existing row; unlike the copy constructor, no handler is
	 * initialized from another object.
	 */
	public MESGeneratedOperation(ATRow baseATRow) {
		super(baseATRow);
	}
	
	public MESGeneratedOperation() {
		super();
	}
	
	/**
	 * Lets every reference handler update itself from the refreshed row first, and only then runs
	 * the superclass step, so the handlers are current by the time that step runs.
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() {
		refActivitySet.synchronizeAfterATRowRefresh();
		refOperatorExceptionTxts.synchronizeAfterATRowRefresh();
		refParent.synchronizeAfterATRowRefresh();
		refReviewerExceptionTxts.synchronizeAfterATRowRefresh();
		
		super.synchronizeAfterATRowRefresh();
	}

	/* Begin: Generated Methods */
	@Override
	public ActivitySet getActivitySet() {
		// Reads through the handler, not straight from dgtATRow, because the column holds a
		// reference that the handler resolves to an ActivitySet.
		return refActivitySet.getReference();
	}

	/**
	 * The handler gets pcs and the property name, so it both stores the reference and fires the
	 * change event under "activitySet".
	 */
	@Override
	public void setActivitySet(ActivitySet value) {
		refActivitySet.setReference(value, pcs, "activitySet"); //$NON-NLS-1$
	}

	/**
	 * Plain accessors read the X_-prefixed column and cast it to the property type; a column
	 * holding another type would throw ClassCastException here.
	 */
	@Override
	public Long getBbStatusOfCustomBB() {
		return (Long) dgtATRow.getValue("X_bbStatusOfCustomBB");
	}

	/**
	 * Setters read the old value through the getter before writing, so the event carries the prior
	 * value. For example, if the value changes from 3L to 5L, firePropertyChange receives
	 * ("bbStatusOfCustomBB", 3L, 5L).
	 */
	@Override
	public void setBbStatusOfCustomBB(Long value) {
		Long oldValue = getBbStatusOfCustomBB();
		dgtATRow.setValue("X_bbStatusOfCustomBB", value);
		firePropertyChange("bbStatusOfCustomBB", oldValue, value); //$NON-NLS-1$
	}

	@Override
	public String getDerivedFrom() {
		return (String) dgtATRow.getValue("X_derivedFrom");
	}

	@Override
	public void setDerivedFrom(String value) {
		String oldValue = getDerivedFrom();
		dgtATRow.setValue("X_derivedFrom", value);
		firePropertyChange("derivedFrom", oldValue, value); //$NON-NLS-1$
	}

	@Override
	public String getDerivedFromCustom() {
		return (String) dgtATRow.getValue("X_derivedFromCustom");
	}

	@Override
	public void setDerivedFromCustom(String value) {
		String oldValue = getDerivedFromCustom();
		dgtATRow.setValue("X_derivedFromCustom", value);
		firePropertyChange("derivedFromCustom", oldValue, value); //$NON-NLS-1$
	}

	/**
	 * Time values come from the platform's UI Time type, cast the same way as the other column
	 * values.
	 */
	@Override
	public Time getDerivedFromTimestamp() {
		return (Time) dgtATRow.getValue("X_derivedFromTimestamp");
	}

	@Override
	public void setDerivedFromTimestamp(Time value) {
		Time oldValue = getDerivedFromTimestamp();
		dgtATRow.setValue("X_derivedFromTimestamp", value);
		firePropertyChange("derivedFromTimestamp", oldValue, value); //$NON-NLS-1$
	}

	@Override
	public String getDescription() {
		return (String) dgtATRow.getValue("X_description");
	}

	@Override
	public void setDescription(String value) {
		String oldValue = getDescription();
		dgtATRow.setValue("X_description", value);
		firePropertyChange("description", oldValue, value); //$NON-NLS-1$
	}

	@Override
	public Long getFkSourceEntity() {
		return (Long) dgtATRow.getValue("X_fkSourceEntity");
	}

	@Override
	public void setFkSourceEntity(Long value) {
		Long oldValue = getFkSourceEntity();
		dgtATRow.setValue("X_fkSourceEntity", value);
		firePropertyChange("fkSourceEntity", oldValue, value); //$NON-NLS-1$
	}

	@Override
	public Long getGroupBBStatus() {
		return (Long) dgtATRow.getValue("X_groupBBStatus");
	}

	@Override
	public void setGroupBBStatus(Long value) {
		Long oldValue = getGroupBBStatus();
		dgtATRow.setValue("X_groupBBStatus", value);
		firePropertyChange("groupBBStatus", oldValue, value); //$NON-NLS-1$
	}

	@Override
	public String getGroupName() {
		return (String) dgtATRow.getValue("X_groupName");
	}

	@Override
	public void setGroupName(String value) {
		String oldValue = getGroupName();
		dgtATRow.setValue("X_groupName", value);
		firePropertyChange("groupName", oldValue, value); //$NON-NLS-1$
	}

	@Override
	public String getGroupOrigEntityName() {
		return (String) dgtATRow.getValue("X_groupOrigEntityName");
	}

	@Override
	public void setGroupOrigEntityName(String value) {
		String oldValue = getGroupOrigEntityName();
		dgtATRow.setValue("X_groupOrigEntityName", value);
		firePropertyChange("groupOrigEntityName", oldValue, value); //$NON-NLS-1$
	}

	@Override
	public String getGroupRevision() {
		return (String) dgtATRow.getValue("X_groupRevision");
	}

	@Override
	public void setGroupRevision(String value) {
		String oldValue = getGroupRevision();
		dgtATRow.setValue("X_groupRevision", value);
		firePropertyChange("groupRevision", oldValue, value); //$NON-NLS-1$
	}

	@Override
	public String getGroupShortDescription() {
		return (String) dgtATRow.getValue("X_groupShortDescription");
	}

	@Override
	public void setGroupShortDescription(String value) {
		String oldValue = getGroupShortDescription();
		dgtATRow.setValue("X_groupShortDescription", value);
		firePropertyChange("groupShortDescription", oldValue, value); //$NON-NLS-1$
	}

	@Override
	public Time getGroupTimestamp() {
		return (Time) dgtATRow.getValue("X_groupTimestamp");
	}

	@Override
	public void setGroupTimestamp(Time value) {
		Time oldValue = getGroupTimestamp();
		dgtATRow.setValue("X_groupTimestamp", value);
		firePropertyChange("groupTimestamp", oldValue, value); //$NON-NLS-1$
	}

	/**
	 * Boolean accessors follow the same read, write and fire pattern; the returned wrapper is
	 * whatever the row holds.
	 */
	@Override
	public Boolean getIsCustomBB() {
		return (Boolean) dgtATRow.getValue("X_isCustomBB");
	}

	@Override
	public void setIsCustomBB(Boolean value) {
		Boolean oldValue = getIsCustomBB();
		dgtATRow.setValue("X_isCustomBB", value);
		firePropertyChange("isCustomBB", oldValue, value); //$NON-NLS-1$
	}

	@Override
	public Boolean getIsMasterRecipe() {
		return (Boolean) dgtATRow.getValue("X_isMasterRecipe");
	}

	@Override
	public void setIsMasterRecipe(Boolean value) {
		Boolean oldValue = getIsMasterRecipe();
		dgtATRow.setValue("X_isMasterRecipe", value);
		firePropertyChange("isMasterRecipe", oldValue, value); //$NON-NLS-1$
	}
	
	public Boolean getIsMultipleExecAllowed() {
		return (Boolean) dgtATRow.getValue("X_isMultipleExecAllowed");
	}

	public void setIsMultipleExecAllowed(Boolean value) {
		Boolean oldValue = getIsMultipleExecAllowed();
		dgtATRow.setValue("X_isMultipleExecAllowed", value);
		firePropertyChange("isMultipleExecAllowed", oldValue, value); //$NON-NLS-1$
	}
	
	public Boolean getIsWeighAndDispense() {
		return (Boolean) dgtATRow.getValue("X_isWeighAndDispense");
	}

	public void setIsWeighAndDispense(Boolean value) {
		Boolean oldValue = getIsWeighAndDispense();
		dgtATRow.setValue("X_isWeighAndDispense", value);
		firePropertyChange("isWeighAndDispense", oldValue, value); //$NON-NLS-1$
	}

	public String getOperationName() {
		return (String) dgtATRow.getValue("X_operationName");
	}

	public void setOperationName(String value) {
		String oldValue = getOperationName();
		dgtATRow.setValue("X_operationName", value);
		firePropertyChange("operationName", oldValue, value); //$NON-NLS-1$
	}
	
	/**
	 * Operator exception texts are a DsList reference, so reads and writes go through their
	 * handler rather than dgtATRow.
	 */
	public DsList getOperatorExceptionTxts() {
		return refOperatorExceptionTxts.getReference();
	}

	public void setOperatorExceptionTxts(DsList value) {
		refOperatorExceptionTxts.setReference(value, pcs, "operatorExceptionTxts"); //$NON-NLS-1$
	}
	
	/**
	 * Parent is resolved by its handler into the owning IMESUnitProcedure; setParent routes
	 * through the same handler and fires "parent".
	 */
	@Override
	public IMESUnitProcedure getParent() {
		return refParent.getReference();
	}

	public void setParent(IMESUnitProcedure value) {
		refParent.setReference(value, pcs, "parent"); //$NON-NLS-1$
	}
	
	/**
	 * Reviewer exception texts use their own handler, which keeps them apart from the operator
	 * list.
	 */
	public DsList getReviewerExceptionTxts() {
		return refReviewerExceptionTxts.getReference();
	}

	public void setReviewerExceptionTxts(DsList value) {
		refReviewerExceptionTxts.setReference(value, pcs, "reviewerExceptionTxts"); //$NON-NLS-1$
	}
	
	/**
	 * The custom building block revision and short description are plain String columns with the
	 * same change-event pattern.
	 */
	@Override
	public String getRevisionOfCustomBB() {
		return (String) dgtATRow.getValue("X_revisionOfCustomBB");
	}

	@Override
	public void setRevisionOfCustomBB(String value) {
		String oldValue = getRevisionOfCustomBB();
		dgtATRow.setValue("X_revisionOfCustomBB", value);
		firePropertyChange("revisionOfCustomBB", oldValue, value); //$NON-NLS-1$
	}

	@Override
	public String getShortDescrOfCustomBB() {
		return (String) dgtATRow.getValue("X_shortDescrOfCustomBB");
	}

	@Override
	public void setShortDescrOfCustomBB(String value) {
		String oldValue = getShortDescrOfCustomBB();
		dgtATRow.setValue("X_shortDescrOfCustomBB", value);
		firePropertyChange("shortDescrOfCustomBB", oldValue, value); //$NON-NLS-1$
	}
	/* End: Generated Methods */
	
	@Override
	protected Response prepareATRowForSave() {
		// The superclass prepares the row and creates the Response first; each handler then writes
		// its reference into the row and records its outcome in that same Response. Returning resp
		// hands the combined result back to the caller.
		Response resp = super.prepareATRowForSave();
	
		refActivitySet.prepareATRowForSave(resp);
		refOperatorExceptionTxts.prepareATRowForSave(resp);
		refParent.prepareATRowForSave(resp);
		refReviewerExceptionTxts.prepareATRowForSave(resp);
		return resp;
	}
	
}
