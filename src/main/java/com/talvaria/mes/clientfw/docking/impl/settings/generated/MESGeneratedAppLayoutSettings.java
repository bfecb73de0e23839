package com.talvaria.mes.clientfw.docking.impl.settings.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.clientfw.docking.ifc.settings.generated.IMESGeneratedAppLayoutSettings;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;

/**
 * MES Web Applicator Client
 * @pom.persistent-class generate="false"
 * @model name="IMESGeneratedAppLayoutSettings"
 */
public abstract class MESGeneratedAppLayoutSettings extends MESATObject implements IMESGeneratedAppLayoutSettings {

    /**
     * The user is held through a reference handler, not read straight from the row. The handler
     * has to be wired into the copy constructor, the refresh and the save preparation below. Any
     * new reference field needs the same three hooks.
     */
    private final MESATObjectReferenceFieldHandler<User> refUser = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, User.class,
            "X_user");

    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#getATDefinitionName()
     */
    public String getATDefinitionName() {
        // Must equal ATDEFINITION_NAME in MESGeneratedAppLayoutSettingsFilter, or filters would
        // query a different table than these objects use.
        return "X_AppLayoutSettings";
    }

    /**
     * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#MESATObject(long)
     */
    public MESGeneratedAppLayoutSettings(final long key) {
        super(key);
    }

    /**
     * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#MESATObject(com.talvaria.mes.commons.base.ifc.objects.MESATObject)
     */
    public MESGeneratedAppLayoutSettings(final MESGeneratedAppLayoutSettings source) {
        super(source);
        // The handler is a field of this class, so its state is copied here explicitly.
        refUser.initFromCopyConstructor(source.refUser);
    }

    /**
     * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#MESATObject(com.datasweep.compatibility.client.ATRow)
     */
    public MESGeneratedAppLayoutSettings(final ATRow baseATRow) {
        super(baseATRow);
    }

    /**
     * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#MESATObject()
     */
    public MESGeneratedAppLayoutSettings() {
        super();
    }

    /**
     * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#synchronizeAfterATRowRefresh()
     */
    @Override
    protected void synchronizeAfterATRowRefresh() {
        // Keeps the handler's cached user in step with the freshly read row.
        refUser.synchronizeAfterATRowRefresh();
        super.synchronizeAfterATRowRefresh();
    }

    /**
     * Returns the value of the clientPerspective property.
     * 
     * @model
     */
    public String getClientPerspective() {
        return (String) dgtATRow.getValue("X_clientPerspective");
    }

    /**
     * Sets the value of the clientPerspective property.
     * 
     */
    public void setClientPerspective(final String value) {
        final String oldValue = getClientPerspective();

        dgtATRow.setValue("X_clientPerspective", value);
        this.firePropertyChange("clientPerspective", oldValue, value);
    }

    /**
     * Returns the value of the clientType property.
     * 
     */
    public IMESChoiceElement getClientType() {
        // The column holds the choice element's Long value. The list name "PharmaSuiteClientType"
        // must match the one used by the setters below.
        return MESChoiceListHelper.getChoiceElement("PharmaSuiteClientType", (Long) dgtATRow.getValue("X_clientType"));
    }

    /**
     * Helper method defined to return the underlying meaning of the value of the choice list 'clientType'.
     */
    public final String getClientTypeAsMeaning() {
        // Returns null when no client type is set.
        return null == getClientType() ? null : getClientType().getMeaning();
    }

    /**
     * Helper method defined to return the underlying integer value of the choice list 'clientType'.
     */
    public final Long getClientTypeAsValue() {
        return null == getClientType() ? null : getClientType().getValue();
    }

    /**
     * Sets the value of the clientType property.
     * 
     */
    public void setClientType(final IMESChoiceElement newChoiceElement) {
        // The old state is read before the write so that three change events can fire, one for
        // each view of the property: element, meaning and value. A null element stores null in the
        // column.
        final IMESChoiceElement oldChoiceElement = getClientType();
        final String oldChoiceElementAsMeaning = oldChoiceElement != null ? oldChoiceElement.getMeaning() : null;
        final String newChoiceElementAsMeaning = newChoiceElement != null ? newChoiceElement.getMeaning() : null;
        final Long oldChoiceElementAsValue = oldChoiceElement != null ? oldChoiceElement.getValue() : null;
        final Long newChoiceElementAsValue = newChoiceElement != null ? newChoiceElement.getValue() : null;

        dgtATRow.setValue("X_clientType", newChoiceElementAsValue);
        this.firePropertyChange("clientType", oldChoiceElement, newChoiceElement);
        this.firePropertyChange("clientTypeAsMeaning", oldChoiceElementAsMeaning, newChoiceElementAsMeaning);
        this.firePropertyChange("clientTypeAsValue", oldChoiceElementAsValue, newChoiceElementAsValue);
    }

    /**
     * Sets the clientType choice list item with the specified meaning.
     * 
     */
    public final void setClientTypeAsMeaning(final String value) {
        // A null meaning clears the client type instead of being looked up in the list.
        setClientType(null == value ? null : MESChoiceListHelper.getChoiceElement("PharmaSuiteClientType", value));
    }

    /**
     * Sets the clientType choice list item with the specified value.
     * 
     */
    public final void setClientTypeAsValue(final Long value) {
        // A null value clears the client type instead of being looked up in the list.
        setClientType(null == value ? null : MESChoiceListHelper.getChoiceElement("PharmaSuiteClientType", value));
    }

    /**
     * Returns the value of the settingsData property.
     * 
     * @model
     */
    public byte[] getSettingsData() {
        return (byte[])(byte[]) dgtATRow.getValue("X_settingsData");
    }

    /**
     * Sets the value of the settingsData property.
     * 
     */
    public void setSettingsData(final byte[] value) {
        // The previous array is read before the overwrite so that the change event carries it.
        final byte[] oldValue = getSettingsData();

        dgtATRow.setValue("X_settingsData", value);
        this.firePropertyChange("settingsData", oldValue, value);
    }

    /**
     * Returns the value of the settingsType property.
     * 
     * @model
     */
    public String getSettingsType() {
        return (String) dgtATRow.getValue("X_settingsType");
    }

    /**
     * Sets the value of the settingsType property.
     * 
     */
    public void setSettingsType(final String value) {
        final String oldValue = getSettingsType();

        dgtATRow.setValue("X_settingsType", value);
        this.firePropertyChange("settingsType", oldValue, value);
    }

    /**
     * Returns the value of the user property.
     * 
     */
    public User getUser() {
        return (User) refUser.getReference();
    }

    /**
     * Sets the value of the user property.
     * 
     */
    public void setUser(final User value) {
        // Unlike the other setters, the change event is fired by the handler, under the property
        // name "user".
        refUser.setReference(value, pcs, "user");
    }

    /**
     * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#prepareATRowForSave()
     */
    @Override
    protected Response prepareATRowForSave() {
        // The superclass builds the response first, and the reference handler then adds to that
        // same response.
        final Response result = super.prepareATRowForSave();
        refUser.prepareATRowForSave(result);
        return result;
    }
}
