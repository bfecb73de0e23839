/*
 * Structure model for a single runtime entity nested inside a parent control recipe structure
 * model. It stores the runtime entity and the parent model given at construction. Access
 * privileges and the lockable object come from the parent model. The revision is taken from the
 * runtime entity's instance count and cannot be changed. The name is taken from the root element's
 * last runtime entity info.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.pev;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IRuntimeEntityStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.EntityAccessor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

/**
 * Structure model of a runtime entity within a control recipe structure model.
 */
public class RuntimeEntityStructureModel extends AbstractControlReicipeStructureModel
        implements IRuntimeEntityStructureModel {
    private final IRuntimeEntity rootRuntimeEntity;
    /**
     * Source of the access privilege and of the lockable control recipe; both getters call it
     * without a null check.
     */
    private final IControlRecipeStructureModel parentStructureModel;

    /**
     * Creates an instance.
     *
     * @param rootElement
     *            the root element; its entity must be an MES recipe entity.
     */
    public RuntimeEntityStructureModel(IControlRecipeElement rootElement, IRuntimeEntity rtEntity, IControlRecipeStructureModel parentModel) {
        super(rootElement);
        this.rootRuntimeEntity = rtEntity;
        this.parentStructureModel = parentModel;
        // Runs after super(rootElement). A root entity that is not an IRecipeEntity makes
        // construction fail with MESRuntimeException.
        validateRootEntity(rootElement);
    }

    @Override
    public final void validateRootEntity(IRecipeElement rootElement) {
        IParameterizableEntity entity = EntityAccessor.getEntity(rootElement);
        if (!(entity instanceof IRecipeEntity)) {
            throw new MESRuntimeException("root entity must be an MES recipe entity but was " + entity.getClass());
        }
    }

    @Override
    public final IRuntimeEntity getRootRuntimeEntity() {
        return rootRuntimeEntity;
    }

    @Override
    public IControlRecipeStructureModel getParentStructureModel() {
        return parentStructureModel;
    }

    @Override
    public String getRawRevision() {
        // The revision is the instance count as text; for example, instance count 3 gives "3".
        return Long.toString(rootRuntimeEntity.getInstanceCount());
    }

    @Override
    public void setRevision(String newRevision) {
        // Always throws; the revision follows the runtime entity and cannot be set here.
        throw new UnsupportedOperationException("Runtime entity structure model cannot set revision");
    }

    @Override
    public AccessPrivilege getAccessPrivilegeConfidentialObject() {
        return parentStructureModel.getAccessPrivilegeConfidentialObject();
    }

    @Override
    public Keyed getLockableKeyed() {
        // Locking uses the parent model's control recipe object, not anything owned by this model.
        return parentStructureModel.getControlRecipe().getControlRecipe();
    }

    @Override
    public String getName() {
        // The cast assumes the root element is an IControlRecipeElement; the name is the
        // identifier of that element's last runtime entity.
        return ((IControlRecipeElement)getRootElement()).getLastRuntimeEntityInfo().getIdentifier();
    }
}
