/*
 * Adapts a recipe structure model to a root entity of type IParameterizableRootEntity.
 * validateRootEntity checks that type, and getRootEntity narrows the inherited root entity to it.
 * Every revision, baseline and confidential-access getter and setter reads or writes the entity
 * returned by getRootEntity. Subclasses accept a narrower root entity by overriding both
 * validateRootEntity and getRootEntity together.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.BaselineInfo;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IParameterizableRootEntity;

/**
 * Checks of the root entity must be performed before the getters are called.
 */
public abstract class AbstractRootEntityBasedRecipeStructureModel extends RecipeStructureModel {

	protected AbstractRootEntityBasedRecipeStructureModel(IRecipeElement rootElement,
			RecipeStructureType theStructureType) {
		super(rootElement, theStructureType);
	}

	@Override
	public void validateRootEntity(IRecipeElement rootElement) {
		IParameterizableEntity entityOfElement = getEntityOfElement(rootElement);
		// A root element whose entity lacks the root-entity interface is rejected with the class
		// actually found, before any delegating getter can fail on the cast.
		if (!(entityOfElement instanceof IParameterizableRootEntity)) {
			throw new MESRuntimeException("root entity must be an instance of IParameterizableRootEntity, but was "
					+ entityOfElement.getClass());
		}
	}

	@Override
	protected IParameterizableRootEntity getRootEntity() {
		return (IParameterizableRootEntity) super.getRootEntity();
	}

	@Override
	public String getRevision() {
		// getRevision returns the entity's extended revision, while getRawRevision below returns
		// its plain revision.
		return getRootEntity().getExtendedRevision();
	}

	@Override
	public String getRawRevision() {
		return getRootEntity().getRevision();
	}

	@Override
	public void setRevision(String newRevision) {
		// Writes through the entity's setRevision, which belongs to the same entity property that
		// getRawRevision reads, not to the extended form that getRevision returns.
		getRootEntity().setRevision(newRevision);
	}

	@Override
	public BaselineInfo getBaseline() {
		return getRootEntity().getBaseline();
	}

	@Override
	public void setBaseline(BaselineInfo baselineInfo) {
		getRootEntity().setBaseline(baselineInfo);
	}

	@Override
	public AccessPrivilege getAccessPrivilegeConfidentialObject() {
		// Confidential-access data lives on the root entity, so reading and writing it through
		// this model changes that entity directly.
		return getRootEntity().getAccessPrivilegeConfidentialObject();
	}

	@Override
	public void setAccessPrivilegeConfidentialObject(AccessPrivilege accessPrivilege) {
		getRootEntity().setAccessPrivilegeConfidentialObject(accessPrivilege);
	}

}
