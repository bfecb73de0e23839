/*
 * Wraps another runtime entity and forwards IRuntimeEntity calls to it: key, state flags, AT row
 * access, listeners, names, timestamps, recipe entity, parameters and dynamic parameter bundles.
 * Most forwarding methods are final, so subclasses can only change saving, deleting, refresh and
 * the Object methods. The no-argument save() and delete() go through the deprecated Save and
 * Delete with null time and comment and the default access privilege from PCContext. Refresh is
 * refused instead of forwarded. Equality, hash code and toString all follow the wrapped entity, so
 * two wrappers around equal entities behave as one value in collections.
 */
package com.talvaria.mes.services.s88.impl.execution;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.library.IMESDynamicParameterConfigClass;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;
import com.talvaria.mes.services.s88.ifc.recipe.MovementType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Objects;

public class AbstractRuntimeEntityWrapper<RTE extends IRuntimeEntity> implements IRuntimeEntity {

    /**
     * Set once and never replaced; the constructor does not check for null. toString, hashCode and
     * equals cope with a null value, but every forwarding method dereferences it.
     */
    private final RTE wrappedRuntimeEntity;

    public AbstractRuntimeEntityWrapper(final RTE rtEntityToWrap) {
        wrappedRuntimeEntity = rtEntityToWrap;
    }

    /**
     * Gives subclasses the wrapped entity with its full RTE type, so they can reach methods beyond
     * IRuntimeEntity.
     */
    protected final RTE getWrappedRuntimeEntity() {
        return wrappedRuntimeEntity;
    }

    @Override
    public final long getKey() {
        return wrappedRuntimeEntity.getKey();
    }

    @Override
    public final boolean isNew() {
        return wrappedRuntimeEntity.isNew();
    }

    @Override
    public final boolean isChanged() {
        return wrappedRuntimeEntity.isChanged();
    }

    @Override
    public final boolean isDeleted() {
        return wrappedRuntimeEntity.isDeleted();
    }

    @Override
    public final boolean isHistorical() {
        return wrappedRuntimeEntity.isHistorical();
    }

    @Override
    public final Keyed getLockableKeyed() {
        return wrappedRuntimeEntity.getLockableKeyed();
    }

    @Override
    public final ATDefinition getATDefinition() {
        return wrappedRuntimeEntity.getATDefinition();
    }

    @Override
    public final ATRow getATRow() {
        return wrappedRuntimeEntity.getATRow();
    }

    @Override
    public final void save() throws DatasweepException {
        // Routed through Save, so a subclass that overrides Save also changes what save() does;
        // the time and comment passed on are null.
        Save(null, null, PCContext.getDefaultAccessPrivilege());
    }

    @Override
    @Deprecated
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    public void Save(final Time time, final String comment, final AccessPrivilege accessPrivilege) throws DatasweepException {
        // Forwards unchanged; a DatasweepException from the wrapped entity reaches the caller.
        wrappedRuntimeEntity.Save(time, comment, accessPrivilege);
    }

    @Override
    @Deprecated
    public Response save(final Time time, final String comment, final AccessPrivilege accessPrivilege) {
        return wrappedRuntimeEntity.save(time, comment, accessPrivilege);
    }

    public final void delete() throws DatasweepException {
        // Same routing as save(): an override of Delete also governs this call, with null time and
        // comment and the default access privilege.
        Delete(null, null, PCContext.getDefaultAccessPrivilege());
    }

    @Override
    @Deprecated
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    public void Delete(final Time time, final String comment, final AccessPrivilege accessPrivilege) throws DatasweepException {
        wrappedRuntimeEntity.Delete(time, comment, accessPrivilege);
    }

    @Override
    @Deprecated
    public Response delete(final Time time, final String comment, final AccessPrivilege accessPrivilege) {
        // Like save with a Response, this goes straight to the wrapped entity and bypasses Delete.
        return wrappedRuntimeEntity.delete(time, comment, accessPrivilege);
    }

    @Override
    public boolean refresh() {
        // Refresh is refused instead of forwarded, so a wrapper never reloads the wrapped entity
        // through this path. The method is not final here, so a subclass may allow it;
        // AbstractRuntimeEntityWithCache seals the refusal.
        throw new IllegalStateException("refresh is not allowed in AbstractRuntimeEntityWithCache with cache.");
    }

    @Override
    public final PropertyChangeListener[] getPropertyChangeListeners() {
        // Listener methods are forwarded, so listeners are registered on the wrapped entity and
        // not on the wrapper itself.
        return wrappedRuntimeEntity.getPropertyChangeListeners();
    }

    @Override
    public final PropertyChangeListener[] getPropertyChangeListeners(final String propertyName) {
        return wrappedRuntimeEntity.getPropertyChangeListeners(propertyName);
    }

    @Override
    public final void addPropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
        wrappedRuntimeEntity.addPropertyChangeListener(propertyName, listener);
    }

    @Override
    public final void addPropertyChangeListener(final PropertyChangeListener listener) {
        wrappedRuntimeEntity.addPropertyChangeListener(listener);
    }

    @Override
    public final void removePropertyChangeListener(final PropertyChangeListener listener) {
        wrappedRuntimeEntity.removePropertyChangeListener(listener);
    }

    @Override
    public final void removePropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
        wrappedRuntimeEntity.removePropertyChangeListener(propertyName, listener);
    }

    @Override
    public final String getBasicName() {
        return wrappedRuntimeEntity.getBasicName();
    }

    @Override
    public final String getExtendedName() {
        return wrappedRuntimeEntity.getExtendedName();
    }

    @Override
    public final String getRefType() {
        return wrappedRuntimeEntity.getRefType();
    }

    @Override
    public final Long getInstanceCount() {
        return wrappedRuntimeEntity.getInstanceCount();
    }

    @Override
    public final Time getCreationTime() {
        return wrappedRuntimeEntity.getCreationTime();
    }

    @Override
    public final Long getCreationSequenceIndex() {
        return wrappedRuntimeEntity.getCreationSequenceIndex();
    }

    @Override
    public final Time getLastModifiedTime() {
        return wrappedRuntimeEntity.getLastModifiedTime();
    }

    @Override
    public final boolean isCompleted() {
        return wrappedRuntimeEntity.isCompleted();
    }

    @Override
    public final Time getCompleted() {
        return wrappedRuntimeEntity.getCompleted();
    }

    @Override
    public final Long getCompletionSequenceIndex() {
        return wrappedRuntimeEntity.getCompletionSequenceIndex();
    }

    @Override
    public final IRecipeEntity getRecipeEntity() {
        // The recipe entity and parameter lookups below read the wrapped entity's data; the
        // wrapper adds no parameter state of its own.
        return wrappedRuntimeEntity.getRecipeEntity();
    }

    @Override
    public final List<IMESProcessParameterInstance> getParameters() {
        return wrappedRuntimeEntity.getParameters();
    }

    @Override
    public final IMESProcessParameterInstance getParameter(final String name) {
        return wrappedRuntimeEntity.getParameter(name);
    }

    @Override
    public final <T extends IMESProcessParameterData> T getProcessParameterData(final Class<T> type, final String name) {
        return wrappedRuntimeEntity.getProcessParameterData(type, name);
    }

    @Override
    public final void populateParameterCache(final List<IMESProcessParameterInstance> params) {
        // Fills the wrapped entity's parameter cache; the wrapper keeps no copy of params.
        wrappedRuntimeEntity.populateParameterCache(params);
    }

    @Override
    public final boolean canAddDynamicProcessParameter() {
        return wrappedRuntimeEntity.canAddDynamicProcessParameter();
    }

    @Override
    public final boolean canAddDynamicSystemProcessParameter() {
        return wrappedRuntimeEntity.canAddDynamicSystemProcessParameter();
    }

    @Override
    public final boolean canAddDynamicProcessParameter(final String groupIdentifier) {
        return wrappedRuntimeEntity.canAddDynamicProcessParameter(groupIdentifier);
    }

    @Override
    public final boolean canAddDynamicSystemProcessParameter(final String groupIdentifier) {
        return wrappedRuntimeEntity.canAddDynamicSystemProcessParameter(groupIdentifier);
    }

    @Override
    public final boolean canAddDynamicSystemProcessParameter(final IMESParameterClass dynamicSystemPClass) {
        return wrappedRuntimeEntity.canAddDynamicSystemProcessParameter(dynamicSystemPClass);
    }

    @Override
    public final IS88ProcessParameterBundle addDynamicProcessParameterBundle(
            final IMESDynamicParameterConfigClass dynamicParamClassEntry,
            final String groupIdentifier,
            final IMESProcessParameterInstance currentProcessParameter) {
        // Dynamic bundle changes are applied to the wrapped entity, so they are visible through
        // every wrapper around that same entity.
        return wrappedRuntimeEntity.addDynamicProcessParameterBundle(dynamicParamClassEntry, groupIdentifier, currentProcessParameter);
    }

    @Override
    public final IS88ProcessParameterBundle removeDynamicProcessParameterBundle(final IMESProcessParameterInstance processParameter) {
        return wrappedRuntimeEntity.removeDynamicProcessParameterBundle(processParameter);
    }

    @Override
    public final IS88ProcessParameterBundle getBundleOfProcessParameter(final IMESProcessParameterInstance processParameter) {
        return wrappedRuntimeEntity.getBundleOfProcessParameter(processParameter);
    }

    @Override
    public final List<IS88ProcessParameterBundle> getSystemSpecificDynamicProcessParameterBundles() {
        return wrappedRuntimeEntity.getSystemSpecificDynamicProcessParameterBundles();
    }

    @Override
    public final List<IS88ProcessParameterBundle> getDynamicProcessParameterBundlesList() {
        return wrappedRuntimeEntity.getDynamicProcessParameterBundlesList();
    }

    @Override
    public final List<IMESProcessParameterInstance> addSlaveProcessParameters(
            final IMESDynamicParameterConfigClass dynamicParamClassEntry,
            final IMESProcessParameterInstance currentProcessParameter) {
        // Slave parameter add, remove and move operations are forwarded the same way and return
        // whatever the wrapped entity returns.
        return wrappedRuntimeEntity.addSlaveProcessParameters(dynamicParamClassEntry, currentProcessParameter);
    }

    @Override
    public final void removeSlaveProcessParameters(final List<IMESProcessParameterInstance> processParameters) {
        wrappedRuntimeEntity.removeSlaveProcessParameters(processParameters);
    }

    @Override
    public final IMESProcessParameterInstance moveSlaveProcessParameter(final IMESProcessParameterInstance processParameter,
                                                                        final MovementType movementType) {
        return wrappedRuntimeEntity.moveSlaveProcessParameter(processParameter, movementType);
    }

    @Override
    public String toString() {
        // Falls back to Object's class@hash text only when nothing is wrapped; otherwise the
        // wrapper prints exactly like its entity.
        return wrappedRuntimeEntity == null ? super.toString() : wrappedRuntimeEntity.toString();
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null wrapped entity, which matches equals treating two
        // null-wrapping wrappers as equal.
        return Objects.hashCode(wrappedRuntimeEntity);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison: a subclass wrapper and a base wrapper around the same entity are
        // unequal, and a wrapper never equals the bare entity it wraps.
        if (getClass() != obj.getClass()) {
            return false;
        }
        // The cast is unchecked on RTE; only the wrapped field is used after it, so the type
        // argument plays no part in the comparison.
        final AbstractRuntimeEntityWrapper<RTE> other = (AbstractRuntimeEntityWrapper<RTE>) obj;
        // Delegates to the wrapped entity's equals; for example, two wrappers of the same class
        // around equal entities are equal, and so are two wrappers that both hold null.
        return Objects.equals(wrappedRuntimeEntity, other.wrappedRuntimeEntity);
    }

}
