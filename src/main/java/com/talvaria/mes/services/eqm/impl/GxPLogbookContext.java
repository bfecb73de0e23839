/*
 * Mutable holder for the context of an equipment logbook event. It carries the GxP context map,
 * the client-context and operation choice elements, the old and new state strings with the
 * state-model and relationship names, and the signature executor. Every field stays null until its
 * setter runs. Setters store the given reference without any checks, so callers fill the object
 * piecemeal and readers must allow for nulls.
 */
package com.talvaria.mes.services.eqm.impl;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.IGxPLogbookContext;

public class GxPLogbookContext implements IGxPLogbookContext {
	private GxPContextMap			gxPContextMap;
	private IMESChoiceElement		clientContext;
	private IMESChoiceElement		operation;
	/**
	 * Kept as plain strings, so nothing checks that oldState or newState belongs to the model
	 * named by fsmStateModelName.
	 */
	private String					oldState;
	private String					newState;
	private String					fsmStateModelName;
	private String					fsmRelationshipName;
	private IESignatureExecutor		signatureExecutor;

	public GxPContextMap getGxPContextMap() {
		return gxPContextMap;
	}

	public IMESChoiceElement getClientContext() {
		return clientContext;
	}

	public String getOldState() {
		return oldState;
	}

	public String getNewState() {
		return newState;
	}

	public String getFsmStateModelName() {
		return fsmStateModelName;
	}

	public String getFsmRelationshipName() {
		return fsmRelationshipName;
	}

	public IESignatureExecutor getSignatureExecutor() {
		return signatureExecutor;
	}

	@Override
	public void setGxPContextMap(GxPContextMap gxPContextMap) {
		this.gxPContextMap= gxPContextMap;
	}

	public void setClientContext(IMESChoiceElement clientContext) {
		this.clientContext= clientContext;
	}

	public void setOldState(String oldState) {
		this.oldState= oldState;
	}

	public void setNewState(String newState) {
		this.newState= newState;
	}

	public void setFsmStateModelName(String fsmStateModelName) {
		this.fsmStateModelName= fsmStateModelName;
	}

	public void setFsmRelationshipName(String fsmRelationshipName) {
		this.fsmRelationshipName= fsmRelationshipName;
	}

	public void setSignatureExecutor(IESignatureExecutor signatureExecutor) {
		this.signatureExecutor= signatureExecutor;
	}

	public IMESChoiceElement getOperation() {
		return operation;
	}

	@Override
	public void setOperation(IMESChoiceElement operation) {
		this.operation= operation;
	}
}
