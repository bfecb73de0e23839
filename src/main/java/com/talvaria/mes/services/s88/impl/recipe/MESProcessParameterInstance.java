/*
 * Holds one process parameter instance together with its parameter data object and a map of input
 * expressions keyed by attribute name. The data object is created on demand by reflection from the
 * instance class name of the parameter class, and a listener on it re-fires each real change as a
 * dataAsString event on this instance. Saving runs in a transaction in a fixed order: the data
 * first, so its key can be stored as the ref data key, then this row, then the input expressions
 * stamped with this row's ref key and type. Deleting also runs in a transaction: the data, then
 * the expressions, then this row. The copy helpers move instance attributes, data row columns (by
 * same name or by a name mapping) and input expressions from another instance.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IBulkDeleteableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.dependent.ATObjectMap;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.GenericCopyUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.processparameter.IMESSystemProcessParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESParamInputExpression;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.InputExpressionContainer;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.ProcessParameterAttributeEvaluationType;
import com.talvaria.mes.services.s88.ifc.utility.MESAtColumnNameManager;
import com.talvaria.mes.services.s88.impl.library.MESParameterClass;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedProcessParameterInstance;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class MESProcessParameterInstance extends MESGeneratedProcessParameterInstance
        implements IMESProcessParameterInstance, IBulkDeleteableMESATObject
{
    /**
     * Null until the first call to getAssociatedProcessParameterData, and null again after
     * afterBulkDelete or a delete; each time it is set, parameterValueListener is registered on
     * the new object.
     */
    private IMESProcessParameterData parameterValues;
    /**
     * Passes on only events whose old and new values differ, so a repeated write of the same value
     * in the data object fires no dataAsString event here.
     */
    private final PropertyChangeListener parameterValueListener = new PropertyChangeListener()
    {
        @Override
        public void propertyChange(PropertyChangeEvent evt)
        {
            if (!Objects.equals(evt.getOldValue(), evt.getNewValue()))
            {
                observeChangeInAssociatedProcessParameterData();
            }
        }
    };

    /**
     * Removed entries are kept as pending deletions, which a later save, bulk save or bulk delete
     * processes.
     */
    private final ATObjectMap<String, IMESParamInputExpression> inputExpressions = new ATObjectMap<>();

    public MESProcessParameterInstance(long key)
    {
        super(key);
    }

    /**
     * Clears the ref key and ref data key so the copy is bound neither to the source's building
     * block nor to its stored data row; the data itself is then cloned, but input expressions are
     * not (createCopy adds them).
     */
    public MESProcessParameterInstance(MESProcessParameterInstance mdSource)
    {
        super(mdSource);

        setRefKey(null);
        setRefDataKey(null);

        copyParameterDataFrom(mdSource);
    }

    /**
     * Rebuilds the parameter class from the source's key, then builds the data object through the
     * constructor of the named class that takes one argument of that same class, passing the
     * source's data. A missing class becomes a MESRuntimeException. The setter then sets the ref
     * data key to the clone's key, or to null if the clone is new.
     */
    private void copyParameterDataFrom(MESProcessParameterInstance mdSource)
    {
        setParameterClass(new MESParameterClass(mdSource.getParameterClass().getKey()));
        String instanceClassName = getParameterClass().getInstanceClassName();
        try
        {
            Class<?>[] classes = { Class.forName(instanceClassName) };
            Object[] objects = { mdSource.getAssociatedProcessParameterData() };
            setAssociatedProcessParameterData(
                    (IMESProcessParameterData) ReflectionUtility.createObject(instanceClassName, classes,
                            objects));
        }
        catch (ClassNotFoundException e)
        {
            throw new MESRuntimeException(e);
        }
    }

    public MESProcessParameterInstance(ATRow baseATRow)
    {
        super(baseATRow);
    }

    /**
     * A new instance starts unlocked rather than with no lock value.
     */
    public MESProcessParameterInstance()
    {
        setLocked(false);
    }

    /**
     * Only a null identifier is accepted; any other value throws IllegalArgumentException. Input
     * expressions are added after construction because the copy constructor copies only the data.
     */
    @Override
    public IMESProcessParameterInstance createCopy(String newIdentifier)
    {
        if (newIdentifier != null)
        {
            throw new IllegalArgumentException("newIdentifier must be null");
        }
        MESProcessParameterInstance copy = new MESProcessParameterInstance(this);
        copyInputExpressions(this, copy);
        return copy;
    }

    /**
     * Calls addInputExpression on the target for each attribute that has an expression on the
     * source, so entries equal to the target's current ones are skipped without events.
     */
    protected static void copyInputExpressions(IMESProcessParameterInstance mdSource,
            IMESProcessParameterInstance mdTarget)
    {
        Collection<String> attrNames = mdSource.getAllAttributesWithInputExpressions();
        for (String attrName : attrNames)
        {
            mdTarget.addInputExpression(attrName, mdSource.getInputExpression(attrName));
        }
    }

    /**
     * Runs in three steps: instance attributes, then data row columns, then input expressions.
     * Mapped columns are copied after the same-name pass, so a mapping entry overwrites what the
     * same-name copy wrote into its target attribute.
     */
    public void copyRawDataFrom(IMESProcessParameterInstance source,
            Map<String, String> mapSourceAttributeToTargetAttribute)
    {
        copyAttributesFromParameterInstance(source);
        copyAttributesFromAssociatedParameterData(source, mapSourceAttributeToTargetAttribute);
        copyInputExpressionsFrom(source, mapSourceAttributeToTargetAttribute);
    }

    private void copyAttributesFromParameterInstance(IMESProcessParameterInstance source)
    {
        setCriticality(source.getCriticality());
        setLockFrozen(source.getLockFrozen());
        setLocked(source.getLocked());
        // A description equal to the source identifier is not copied; for example, identifier "P1"
        // with description "P1" leaves the target's description as it was.
        if (!source.getIdentifier().equals(source.getShortDescription()))
        {
            setShortDescription(source.getShortDescription());
        }
        setValueStatus(source.getValueStatus());
    }

    private void copyAttributesFromAssociatedParameterData(IMESProcessParameterInstance mdSource,
            Map<String, String> mapSourceAttributeToTargetAttribute)
    {
        copyAttributesWithSameNameFromAssociatedParameterData(mdSource);
        copyMappedAttributesFromAssociatedParameterData(mdSource, mapSourceAttributeToTargetAttribute);
    }

    /**
     * Copies columns between the two data rows with GenericCopyUtility; a type clash is rethrown
     * with the attribute name, turned back from the column name, instead of the column name.
     */
    private void copyAttributesWithSameNameFromAssociatedParameterData(IMESProcessParameterInstance mdSource)
    {
        ATRow atRowSource = mdSource.getAssociatedProcessParameterData().getATRow();
        ATRow atRowTarget = getAssociatedProcessParameterData().getATRow();
        try
        {
            GenericCopyUtility.genericATRow2ATRowCopying(atRowSource, atRowTarget);
        }
        catch (GenericCopyUtility.MismatchedColumnDataTypesException e)
        {
            String attributeName = MESAtColumnNameManager
                    .getPropertyNameForAtColumnNameOfAssociatedParameterData(e.getColumnName(), this);
            throw new IMESProcessParameterInstance.MismatchedDataTypesOfParameterDataAttributeException(
                    attributeName, e);
        }
    }

    private void copyMappedAttributesFromAssociatedParameterData(IMESProcessParameterInstance source,
            Map<String, String> mapSourceAttributeToTargetAttribute)
    {
        ATRow sourceDataAtRow = source.getAssociatedProcessParameterData().getATRow();
        ATRow targetDataAtRow = getAssociatedProcessParameterData().getATRow();

        // Each entry copies one source attribute into a target attribute of another name. An entry
        // whose source or target attribute has no column is skipped silently, while columns of
        // differing data types throw, naming the target attribute.
        for (Map.Entry<String, String> entry : mapSourceAttributeToTargetAttribute.entrySet())
        {
            String sourceAttrName = entry.getKey();
            String targetAttrName = entry.getValue();

            ATColumnDefinition sourceColumnDef = getATColumnDefinitionForAttributeName(source, sourceAttrName);
            ATColumnDefinition targetColumnDef = getATColumnDefinitionForAttributeName(this, targetAttrName);

            if (sourceColumnDef == null || targetColumnDef == null)
            {
                continue;
            }

            if (sourceColumnDef.getDataType() != targetColumnDef.getDataType())
            {
                throw new IMESProcessParameterInstance.MismatchedDataTypesOfParameterDataAttributeException(
                        targetAttrName);
            }

            targetDataAtRow.setValue(targetColumnDef, sourceDataAtRow.getValue(sourceColumnDef.getName()));
        }
    }

    /**
     * Linear search that turns each column name of the data definition into its attribute name and
     * returns the first match, or null when no column maps to the name.
     */
    private static ATColumnDefinition getATColumnDefinitionForAttributeName(IMESProcessParameterInstance pp,
            String searchedAttrName)
    {
        for (ATColumnDefinition atColumnDef : (List<ATColumnDefinition>) (List) pp.getAssociatedProcessParameterData()
                .getATDefinition().getATColumnDefinitions())
        {
            String attrName = MESAtColumnNameManager
                    .getPropertyNameForAtColumnNameOfAssociatedParameterData(atColumnDef.getName(), pp);
            if (attrName.equals(searchedAttrName))
            {
                return atColumnDef;
            }
        }
        return null;
    }

    /**
     * The target's expressions end up mirroring the source's for every attribute both share. With
     * the mapping {"a" -> "b"}, a source expression on "a" is set on target "b"; a source
     * attribute "c" without an expression removes any expression on target "c". Source attributes
     * whose target name is not on this instance are skipped.
     */
    private void copyInputExpressionsFrom(IMESProcessParameterInstance source,
            Map<String, String> mapSourceAttributeToTargetAttribute)
    {
        Collection<String> targetAttributes = getAllAttributes();

        for (String sourceAttrName : source.getAllAttributes())
        {
            String targetAttrName = mapSourceAttributeToTargetAttribute.containsKey(sourceAttrName)
                    ? mapSourceAttributeToTargetAttribute.get(sourceAttrName)
                    : sourceAttrName;

            if (!targetAttributes.contains(targetAttrName))
            {
                continue;
            }

            InputExpressionContainer inputExpr = source.getInputExpression(sourceAttrName);
            if (inputExpr != null)
            {
                addInputExpression(targetAttrName, inputExpr);
            }
            else
            {
                removeInputExpression(targetAttrName);
            }
        }
    }

    /**
     * Copies by same name only, with no attribute mapping.
     */
    public void copyRawDataFrom(IMESProcessParameterInstance source)
    {
        copyRawDataFrom(source, Collections.emptyMap());
    }

    @Override
    public ParameterType getParameterType()
    {
        return ParameterType.PROCESS;
    }

    /**
     * When nothing is loaded yet, a missing ref data key yields a new data object from the
     * no-argument constructor, and a key yields the stored data through the constructor taking a
     * long key. The result goes through the setter, so the listener is installed and the ref data
     * key is synced.
     */
    @Override
    public final IMESProcessParameterData getAssociatedProcessParameterData()
    {
        if (parameterValues == null)
        {
            String instanceClassName = getParameterClass().getInstanceClassName();
            Long refDataKey = getRefDataKey();
            setAssociatedProcessParameterData(refDataKey == null ? createProcessParameterData(instanceClassName)
                    : createProcessParameterData(instanceClassName, refDataKey.longValue()));
        }
        return parameterValues;
    }

    private IMESProcessParameterData createProcessParameterData(String instanceClassName)
    {
        IMESProcessParameterData pvd = (IMESProcessParameterData) ReflectionUtility.createObject(instanceClassName);
        return pvd;
    }

    /**
     * Keys of zero or below throw MESRuntimeException. The loaded row is marked unchanged, so
     * saveAssociatedProcessParameterData, which saves only new or changed data, does not write it
     * back. A null result reaches the setter, which throws IllegalArgumentException.
     */
    private IMESProcessParameterData createProcessParameterData(String parameterDataClassName, long refDataKey)
    {
        if (refDataKey <= 0)
        {
            throw new MESRuntimeException("invalid key " + refDataKey);
        }
        IMESProcessParameterData pvd = (IMESProcessParameterData) ReflectionUtility
                .createObject(parameterDataClassName, new Class<?>[] { Long.TYPE }, new Object[] { refDataKey });
        if (pvd == null)
        {
            return null;
        }
        pvd.getATRow().markUnchanged();
        return pvd;
    }

    /**
     * Rejects null, moves the listener from the old data object to the new one, and makes the ref
     * data key follow the new object: its key if it is persisted, null if it is still new.
     */
    @Override
    public final void setAssociatedProcessParameterData(IMESProcessParameterData parameterData)
    {
        if (parameterData == null)
        {
            throw new IllegalArgumentException("parameterData must not be null");
        }
        if (parameterValues != null)
        {
            uninstallPropertyChangeListenerForDataAsStringInParameterValues();
        }
        parameterValues = parameterData;
        if (!parameterValues.isNew())
        {
            setRefDataKey(parameterValues.getKey());
        }
        else
        {
            setRefDataKey(null);
        }
        installPropertyChangeListenerForDataAsStringInParameterValues();
    }

    /**
     * The cast is unchecked and elementType is never used, so a wrong type only fails with
     * ClassCastException where the caller uses the result as T.
     */
    @Override
    public <T extends IMESProcessParameterData> T getAssociatedProcessParameterData(Class<T> elementType)
    {
        return (T) getAssociatedProcessParameterData();
    }

    private void installPropertyChangeListenerForDataAsStringInParameterValues()
    {
        parameterValues.addPropertyChangeListener(parameterValueListener);
    }

    private void uninstallPropertyChangeListenerForDataAsStringInParameterValues()
    {
        parameterValues.removePropertyChangeListener(parameterValueListener);
    }

    /**
     * The ref data key must point to saved data before this row is written. Loaded, persisted data
     * refreshes the key; data still new, or data never loaded while the key is null, adds an error
     * to the response instead of throwing.
     */
    @Override
    protected Response prepareATRowForSave()
    {
        Response response = super.prepareATRowForSave();

        if (parameterValues != null)
        {
            if (!parameterValues.isNew())
            {
                setRefDataKey(parameterValues.getKey());
            }
            else
            {
                Exception e = new Exception("parameter data still new, must be saved first");
                response.addError(new com.datasweep.compatibility.client.Error(e, PCContext.getServerImpl()));
            }
        }
        else
        {
            if (getRefDataKey() == null)
            {
                Exception e = new Exception("ref to parameter data must not be null when parameter is saved");
                response.addError(new com.datasweep.compatibility.client.Error(e, PCContext.getServerImpl()));
            }
        }

        return response;
    }

    /**
     * The data object is registered at level 0 as referenced by this row; this call loads it if it
     * is not loaded yet.
     */
    public void addReferencedObjectsForBulkSave(SortedMultiMap<Integer, IMESATObject> referencedObjectsByLevel)
            throws DatasweepException
    {
        referencedObjectsByLevel.add(0, getAssociatedProcessParameterData());
    }

    /**
     * Pending removals are executed first; any remaining expressions are then stamped with this
     * row's ref key and type, and only the modified ones are queued at level 0.
     */
    public void addDependentObjectsForBulkSave(SortedMultiMap<Integer, IMESATObject> dependentObjects)
            throws DatasweepException
    {
        inputExpressions.executePendingDeletions(null, null, PCContext.getDefaultAccessPrivilege());
        if (!inputExpressions.isEmpty())
        {
            prepareInputExpressionsForSave();
            dependentObjects.addAll(0, inputExpressions.getModifiedValues());
        }
    }

    private void prepareInputExpressionsForSave()
    {
        for (IMESParamInputExpression pie : inputExpressions.values())
        {
            pie.setRefKey(getRefKey());
            pie.setRefType(getRefType());
        }
    }

    @Override
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    public void Save(final Time time, final String comment, final AccessPrivilege accessPrivilege)
            throws DatasweepException
    {
        // Saver runs the whole save in one transaction.
        new Saver(time, comment, accessPrivilege).executeInTransaction();
    }

    private class Saver extends AbstractDatabaseOperationWithChangeProtection
    {
        private Saver(Time time, String comment, AccessPrivilege accessPrivilege)
        {
            super(MESProcessParameterInstance.this, time, comment, accessPrivilege);
        }

        /**
         * The data is saved before this row so prepareATRowForSave can take its key; expressions
         * follow this row and get its ref key and type before they are written.
         */
        @Override
        public Void dbOperation() throws DatasweepException
        {
            saveAssociatedProcessParameterData(time, comment, accessPrivilege);
            MESProcessParameterInstance.super.Save(time, comment, accessPrivilege);
            saveInputExpressions(time, comment, accessPrivilege);
            return null;
        }
    }

    /**
     * Data never loaded is not touched, and loaded data that is neither new nor changed is not
     * written again.
     */
    private void saveAssociatedProcessParameterData(Time time, String comment, AccessPrivilege accessPrivilege)
            throws DatasweepException
    {
        if (parameterValues == null)
        {
            return;
        }
        if (parameterValues.isNew() || parameterValues.isChanged())
        {
            parameterValues.Save(time, comment, accessPrivilege);
        }
    }

    public void beforeBulkDelete() throws DatasweepException
    {
        assertMutable();
    }

    /**
     * Both live expressions and pending removals are queued, so expressions removed but not yet
     * saved are deleted as well.
     */
    public void addDependentObjectsForBulkDelete(SortedMultiMap<Integer, IMESATObject> dependentObjects)
            throws DatasweepException
    {
        dependentObjects.addAll(0, inputExpressions.values());
        dependentObjects.addAll(0, inputExpressions.getPendingDeletions());
    }

    public void addReferencedObjectsForBulkDelete(SortedMultiMap<Integer, IMESATObject> referencedObjectsByLevel)
            throws DatasweepException
    {
        referencedObjectsByLevel.add(0, getAssociatedProcessParameterData());
    }

    /**
     * After a bulk delete the listener is detached, the data reference dropped and the expression
     * map destructed, so this object no longer holds the deleted rows.
     */
    public void afterBulkDelete() throws DatasweepException
    {
        uninstallPropertyChangeListenerForDataAsStringInParameterValues();
        parameterValues = null;
        inputExpressions.destruct();
    }

    @Override
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    public void Delete(final Time time, final String comment, final AccessPrivilege accessPrivilege)
            throws DatasweepException
    {
        new Deleter(time, comment, accessPrivilege).executeInTransaction();
    }

    private class Deleter extends AbstractDatabaseOperationWithChangeProtection
    {
        private Deleter(final Time time, final String comment, final AccessPrivilege accessPrivilege)
        {
            super(MESProcessParameterInstance.this, time, comment, accessPrivilege);
        }

        /**
         * Deletes the data first, then all expressions, then this row.
         */
        @Override
        public Void dbOperation() throws DatasweepException
        {
            deleteAssociatedProcessParameterData(time, comment, accessPrivilege);
            inputExpressions.deleteAll(time, comment, accessPrivilege);
            MESProcessParameterInstance.super.Delete(time, comment, accessPrivilege);
            return null;
        }
    }

    /**
     * The getter is called only for its side effect of loading the data, so parameterValues is set
     * below. Data still new is not deleted in the database, only dropped; the listener is removed
     * first so the discarded object no longer reaches this instance.
     */
    private void deleteAssociatedProcessParameterData(Time time, String comment, AccessPrivilege accessPrivilege)
            throws DatasweepException
    {
        getAssociatedProcessParameterData();
        uninstallPropertyChangeListenerForDataAsStringInParameterValues();
        if (!parameterValues.isNew())
        {
            parameterValues.Delete(time, comment, accessPrivilege);
        }
        parameterValues = null;
    }

    /**
     * Returns an empty string when no data object is available; otherwise the data may be loaded
     * by this call.
     */
    public String getDataAsString()
    {
        IMESProcessParameterData parameterValues = getAssociatedProcessParameterData();
        return parameterValues != null ? parameterValues.getDataAsString() : "";
    }

    /**
     * The old value is passed as null, so listeners get the current text but not the previous one.
     */
    private void observeChangeInAssociatedProcessParameterData()
    {
        pcs.firePropertyChange("dataAsString", null, getDataAsString());
    }

    /**
     * A missing stored lock value is reported as false.
     */
    @Override
    public Boolean getLocked()
    {
        Boolean locked = super.getLocked();
        if (locked != null)
        {
            return locked;
        }
        return Boolean.FALSE;
    }

    /**
     * Prints the data only when it is already loaded, otherwise just the ref data key, so calling
     * toString never loads the data.
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        IMESParameterClass pc = getParameterClass();
        if (pc != null)
        {
            sb.append(pc.getName());
            sb.append(": ");
        }
        sb.append("Identifier = ");
        sb.append(getIdentifier());
        sb.append(", Parameter class = ");
        sb.append(getParameterClass());
        sb.append(", Ref key = ");
        sb.append(getRefKey());
        sb.append(", Ref type = ");
        sb.append(getRefType());
        sb.append(", Short description = ");
        sb.append(getShortDescription());

        if (parameterValues != null)
        {
            sb.append(", Data = ").append(parameterValues.toString());
        }
        else
        {
            sb.append(", Data key = ").append(getRefDataKey());
        }

        return sb.toString();
    }

    /**
     * Read-only view of the attribute names that now have an expression.
     */
    @Override
    public Collection<String> getAllAttributesWithInputExpressions()
    {
        return Collections.unmodifiableSet(inputExpressions.keySet());
    }

    /**
     * Turns each column name of the data definition into its attribute name; this loads the data
     * if needed.
     */
    @Override
    public Collection<String> getAllAttributes()
    {
        Set<String> result = new HashSet<>();
        for (String atColumnName : (List<String>) (List) getAssociatedProcessParameterData().getATDefinition()
                .getATColumnDefinitionNames())
        {
            result.add(
                    MESAtColumnNameManager.getPropertyNameForAtColumnNameOfAssociatedParameterData(atColumnName, this));
        }
        return result;
    }

    /**
     * Each call wraps the stored expression in a new container, or returns null when the attribute
     * has none.
     */
    @Override
    public InputExpressionContainer getInputExpression(String attributeName)
    {
        IMESParamInputExpression pie = inputExpressions.get(attributeName);
        return pie != null ? new InputExpressionContainer(pie) : null;
    }

    @Override
    public boolean hasInputExpression(String attributeName)
    {
        return inputExpressions.containsKey(attributeName);
    }

    /**
     * Does nothing when the new expression equals the current one. Otherwise a live entry or one
     * pending deletion is reused, which cancels that deletion; when neither exists, a new
     * expression bound to this parameter is created and stored. The new content is copied in
     * before the change event fires.
     */
    @Override
    public void addInputExpression(String attributeName, InputExpressionContainer newInputExpr)
    {
        IMESParamInputExpression pie = inputExpressions.get(attributeName);
        InputExpressionContainer currentInputExpr = pie != null ? new InputExpressionContainer(pie) : null;

        if (Objects.equals(currentInputExpr, newInputExpr))
        {
            return;
        }

        pie = inputExpressions.getAliveObjectOrResurrectRemovedObject(attributeName);

        if (pie == null)
        {
            pie = new MESParamInputExpression();
            pie.setAttributeName(attributeName);
            pie.setProcessParameter(this);
            inputExpressions.put(attributeName, pie);
        }

        newInputExpr.copyTo(pie);

        fireExpressionChangedEvent(attributeName, currentInputExpr, newInputExpr);
    }

    /**
     * Stores an expression object as it is, under its own attribute name, without firing any
     * event.
     */
    void putInputExpression(IMESParamInputExpression paramInputExpr)
    {
        String attrName = paramInputExpr.getAttributeName();
        inputExpressions.put(attrName, paramInputExpr);
    }

    /**
     * Fires a change event from the old expression to null and returns whether an expression
     * existed.
     */
    public boolean removeInputExpression(String attributeName)
    {
        IMESParamInputExpression pie = inputExpressions.remove(attributeName);

        if (pie != null)
        {
            fireExpressionChangedEvent(attributeName, new InputExpressionContainer(pie), null);
        }

        return pie != null;
    }

    /**
     * The event is named after the attribute plus ".EXPR", e.g. "minValue.EXPR", and fires only
     * when haveEqualUIAttributes reports a difference between the old and new expression.
     */
    private void fireExpressionChangedEvent(String attributeName, InputExpressionContainer oldExpr, InputExpressionContainer newExpr)
    {
        if (!InputExpressionContainer.haveEqualUIAttributes(oldExpr, newExpr))
        {
            String firePropertyName = attributeName + ".EXPR";
            pcs.firePropertyChange(firePropertyName, oldExpr, newExpr);
        }
    }

    /**
     * Stamps the ref key and type again before writing, since this row was just saved by Saver.
     */
    private void saveInputExpressions(final Time time, final String comment, final AccessPrivilege accessPrivilege)
            throws DatasweepException
    {
        prepareInputExpressionsForSave();
        inputExpressions.saveAllChanges(time, comment, accessPrivilege);
    }

    /**
     * An attribute with an input expression counts as calculated, one without as constant.
     */
    @Override
    public ProcessParameterAttributeEvaluationType getEvaluationType(String attributeName)
    {
        if (getInputExpression(attributeName) == null)
        {
            return ProcessParameterAttributeEvaluationType.CONSTANT;
        }
        else
        {
            return ProcessParameterAttributeEvaluationType.CALCULATED;
        }
    }

    @Override
    public String determineParameterClassName()
    {
        return getParameterClass().getInstanceClassName();
    }

    @Override
    public Long getBuildingBlockKey()
    {
        return getRefKey();
    }

    @Override
    public String getBuildingBlockType()
    {
        return getRefType();
    }
    
    @Override
    public boolean isDynamic()
    {
        // A missing dynamic flag counts as false.
        return getIsDynamic() != null ? getIsDynamic().booleanValue() : false;
    }

    /**
     * True when the data object implements IMESSystemProcessParameter; this loads the data if
     * needed.
     */
    @Override
    public boolean isSystem()
    {
        return (getAssociatedProcessParameterData() instanceof IMESSystemProcessParameter);
    }

    /**
     * A system parameter is a slave when its grouping identifier differs from its own identifier;
     * e.g. identifier "P2" with grouping "P1" is a slave, while "P1" with grouping "P1" is not.
     */
    @Override
    public boolean isSystemSlave()
    {
        return isSystem() && !getIdentifier().equals(getGroupingIdentifier());
    }

    @Override
    public String getGroupingIdentifier()
    {
        // A non-dynamic parameter with an empty grouping identifier groups under its own
        // identifier, so it is never a slave on that account; a dynamic one returns the stored
        // value even when it is empty.
        if (!isDynamic() && StringUtilsEx.isEmpty(super.getGroupingIdentifier()))
        {
            return getIdentifier();
        }
        return super.getGroupingIdentifier();
    }
}
