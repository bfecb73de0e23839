/*
 * Wraps one row of the X_S88StatusGraph AT definition as a bean. Its plain properties read and
 * write columns of dgtATRow directly, and each setter reads the old value first so that the
 * property-change event carries both the before and the after value. The purpose property stores
 * only a Long in X_purpose and resolves it against the choice list S88StatusGraphPurpose on every
 * read, so its three accessor views share one column. The state proxy goes through refStateProxy
 * instead, which has to be kept in step with the row: it is resynchronized after a row refresh,
 * copied in the copy constructor and given its turn when a save is prepared.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.StateProxy;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88equipment.ifc.AbstractStatusControlledS88EquipmentWithChangeHistory;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraph;

/**
 * Generated base for objects stored under the AT definition "X_S88StatusGraph".
 * Plain values live in dgtATRow columns; the state proxy goes through a MESATObjectReferenceFieldHandler.
 */
public abstract class MESGeneratedS88StatusGraph extends AbstractStatusControlledS88EquipmentWithChangeHistory implements IMESGeneratedS88StatusGraph
{
    /**
     * Field initializers run after the superclass constructor returns, so this handler exists
     * before any constructor body here uses it. It binds this object to the column X_stateProxy.
     */
    private final MESATObjectReferenceFieldHandler<StateProxy> refStateProxy = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, StateProxy.class, "X_stateProxy");

    /**
     * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#getATDefinitionName()
     */
    @Override
    public String getATDefinitionName()
    {
        return "X_S88StatusGraph";
    }

    public MESGeneratedS88StatusGraph(long key)
    {
        super(key);
    }

    /**
     * Copy constructor.
     */
    public MESGeneratedS88StatusGraph(MESGeneratedS88StatusGraph source)
    {
        super(source);
        // The handler is a field of this class, so super(source) cannot carry it over. This line
        // copies the source handler's state into the new object's own handler, which would
        // otherwise start without the source's reference.
        refStateProxy.initFromCopyConstructor(source.refStateProxy);
    }

    public MESGeneratedS88StatusGraph(ATRow baseATRow)
    {
        super(baseATRow);
    }

    public MESGeneratedS88StatusGraph()
    {
        super();
    }

    @Override
    protected void synchronizeAfterATRowRefresh()
    {
        // The handler is resynchronized before the superclass refresh step runs, so the reference
        // already matches the refreshed row by then.
        refStateProxy.synchronizeAfterATRowRefresh();
        super.synchronizeAfterATRowRefresh();
    }

    @Override
    public String getDescription()
    {
        return (String)dgtATRow.getValue("X_description");
    }

    @Override
    public void setDescription(String value)
    {
        // Reading the old value before the write is what lets listeners receive the value the
        // column held before this call. The other plain setters follow the same order.
        final String oldValue = getDescription();
        dgtATRow.setValue("X_description", value);
        firePropertyChange("description", oldValue, value);
    }

    @Override
    public String getDisplayName()
    {
        return (String)dgtATRow.getValue("X_displayName");
    }

    @Override
    public void setDisplayName(String value)
    {
        final String oldValue = getDisplayName();
        dgtATRow.setValue("X_displayName", value);
        firePropertyChange("displayName", oldValue, value);
    }

    @Override
    public String getIdentifier()
    {
        return (String)dgtATRow.getValue("X_identifier");
    }

    @Override
    public void setIdentifier(String value)
    {
        final String oldValue = getIdentifier();
        dgtATRow.setValue("X_identifier", value);
        firePropertyChange("identifier", oldValue, value);
    }

    @Override
    public IMESChoiceElement getPurpose()
    {
        // Only the numeric choice value is stored; the element is looked up in the list "S88StatusGraphPurpose".
        return MESChoiceListHelper.getChoiceElement("S88StatusGraphPurpose", (Long)dgtATRow.getValue("X_purpose"));
    }

    @Override
    public String getPurposeAsMeaning()
    {
        // Returns null whenever getPurpose returns null, so an unset X_purpose and a value with no
        // element in the list look the same to the caller.
        final IMESChoiceElement element = getPurpose();
        return null == element ? null : element.getMeaning();
    }

    @Override
    public Long getPurposeAsValue()
    {
        final IMESChoiceElement element = getPurpose();
        return null == element ? null : element.getValue();
    }

    @Override
    public void setPurpose(IMESChoiceElement newElement)
    {
        // The old meaning and value are taken from the element before the write, because
        // afterwards getPurpose would resolve the new column value. For example, switching from
        // the element with value 1 to the one with value 2 writes 2 to X_purpose and fires
        // purpose, purposeAsMeaning and purposeAsValue with old values derived from 1 and new
        // values derived from 2. Passing null writes null and reports null as the new value in all
        // three events.
        final IMESChoiceElement oldElement = getPurpose();
        final String oldMeaning = null == oldElement ? null : oldElement.getMeaning();
        final Long oldValue = null == oldElement ? null : oldElement.getValue();
        final String newMeaning = null == newElement ? null : newElement.getMeaning();
        final Long newValue = null == newElement ? null : newElement.getValue();
        dgtATRow.setValue("X_purpose", newValue);
        firePropertyChange("purpose", oldElement, newElement);
        firePropertyChange("purposeAsMeaning", oldMeaning, newMeaning);
        firePropertyChange("purposeAsValue", oldValue, newValue);
    }

    @Override
    public void setPurposeAsMeaning(String meaning)
    {
        // The meaning is resolved to its element first, so only the element's numeric value
        // reaches the column. If the lookup yields null, the column is cleared, just as it is for
        // a null meaning.
        setPurpose(null == meaning ? null : MESChoiceListHelper.getChoiceElement("S88StatusGraphPurpose", meaning));
    }

    @Override
    public void setPurposeAsValue(Long value)
    {
        // For example, setPurposeAsValue(3L) looks up the element for 3 and stores that element's
        // own value, not the argument. A value with no element in the list therefore clears
        // X_purpose.
        setPurpose(null == value ? null : MESChoiceListHelper.getChoiceElement("S88StatusGraphPurpose", value));
    }

    @Override
    public String getShortDescription()
    {
        return (String)dgtATRow.getValue("X_shortDescription");
    }

    @Override
    public void setShortDescription(String value)
    {
        final String oldValue = getShortDescription();
        dgtATRow.setValue("X_shortDescription", value);
        firePropertyChange("shortDescription", oldValue, value);
    }

    /**
     * These accessors are protected, so only subclasses read or change these columns, yet each
     * setter still fires a property-change event.
     */
    protected Long getNextTransitionId()
    {
        return (Long)dgtATRow.getValue("X_nextTransitionId");
    }

    protected void setNextTransitionId(Long value)
    {
        final Long oldValue = getNextTransitionId();
        dgtATRow.setValue("X_nextTransitionId", value);
        firePropertyChange("nextTransitionId", oldValue, value);
    }

    protected StateProxy getStateProxy()
    {
        // The cast relies on the handler having been created for StateProxy.class when the field
        // was initialized.
        return (StateProxy) refStateProxy.getReference();
    }

    protected void setStateProxy(StateProxy value)
    {
        // Unlike the plain setters, capturing the old value and firing the event are left to the
        // handler, which is passed pcs and the property name stateProxy.
        refStateProxy.setReference(value, pcs, "stateProxy");
    }

    protected Long getTileColor()
    {
        return (Long)dgtATRow.getValue("X_tileColor");
    }

    protected void setTileColor(Long value)
    {
        final Long oldValue = getTileColor();
        dgtATRow.setValue("X_tileColor", value);
        firePropertyChange("tileColor", oldValue, value);
    }

    protected Long getTileTextColor()
    {
        return (Long)dgtATRow.getValue("X_tileTextColor");
    }

    protected void setTileTextColor(Long value)
    {
        final Long oldValue = getTileTextColor();
        dgtATRow.setValue("X_tileTextColor", value);
        firePropertyChange("tileTextColor", oldValue, value);
    }

    @Override
    protected Response prepareATRowForSave()
    {
        // The superclass prepares first and creates the response. The handler then works with that
        // same response object, which is returned to the caller.
        final Response response = super.prepareATRowForSave();
        refStateProxy.prepareATRowForSave(response);
        return response;
    }

}
