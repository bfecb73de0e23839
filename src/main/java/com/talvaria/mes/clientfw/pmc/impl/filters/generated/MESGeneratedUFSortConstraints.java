/*
 * Wraps one row of the X_UFSortConstraints definition and exposes its columns as typed properties.
 * Attribute, AttributeIdentifier, Enabled and SortOrder are read and written directly on the
 * wrapped row, while UserFilter goes through a reference handler that returns an IMESUFUserFilter
 * object. Each plain setter reads the old value, writes the new one into the row, then fires a
 * property change carrying both. The handler is kept in step with the row at three points: the
 * copy constructor, after a row refresh, and while preparing the row for save.
 */
package com.talvaria.mes.clientfw.pmc.impl.filters.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.generated.IMESGeneratedUFSortConstraints;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;

/** X_UFSortConstraints */
public abstract class MESGeneratedUFSortConstraints extends MESATObject implements IMESGeneratedUFSortConstraints {

    /**
     * Column names of the row, used by the accessors here and by the sort-constraints filter class
     * to build query conditions on the same columns.
     */
    public static final String COL_NAME_ATTRIBUTE = "X_Attribute";
    public static final String COL_NAME_ATTRIBUTEIDENTIFIER = "X_AttributeIdentifier";
    public static final String COL_NAME_ENABLED = "X_Enabled";
    public static final String COL_NAME_SORTORDER = "X_SortOrder";
    public static final String COL_NAME_USERFILTER = "X_UserFilter";

    /**
     * Matches the ATDEFINITION_NAME used by the matching filter class, so objects and queries
     * address the same definition.
     */
    public String getATDefinitionName() {
        return "X_UFSortConstraints";
    }

    /**
     * Field initializers run after the superclass constructor returns, so this handler does not
     * exist during super(...), but it does exist by the time a constructor body such as the copy
     * constructor uses it.
     */
    private final MESATObjectReferenceFieldHandler<IMESUFUserFilter> refUserFilter = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESUFUserFilter.class, COL_NAME_USERFILTER);

//****************************************************************************************************************************************************************
//
// General Methods: Constructors, Properties
//
//****************************************************************************************************************************************************************

    public MESGeneratedUFSortConstraints(long key) {
        super(key);
    }


    public MESGeneratedUFSortConstraints(MESGeneratedUFSortConstraints originalObject) {
        // The superclass copies its own state first; only then can the handler be initialized from
        // the original's handler.
        super(originalObject);
        refUserFilter.initFromCopyConstructor(originalObject.refUserFilter);
    }

    public MESGeneratedUFSortConstraints(ATRow baseATRow) {
        super(baseATRow);
    }

    public MESGeneratedUFSortConstraints() {
    }

    @Override
    protected void synchronizeAfterATRowRefresh() {
        // The handler is synchronized before the superclass, in that order.
        refUserFilter.synchronizeAfterATRowRefresh();
        super.synchronizeAfterATRowRefresh();
    }

//****************************************************************************************************************************************************************
//
// Getter and Setter Methods
//
//****************************************************************************************************************************************************************


    /** Get Attribute */
    public Long getAttribute() {
        // Returns null when the column holds null; a value of another type would throw
        // ClassCastException at this cast.
        return (Long) dgtATRow.getValue(COL_NAME_ATTRIBUTE);
    }

    /** Set Attribute */
    public void setAttribute(Long attribute) {
        // The old value must be read before the row is overwritten, otherwise the event would
        // report the new value as both old and new.
        Long previousValue = getAttribute();
        dgtATRow.setValue(COL_NAME_ATTRIBUTE, attribute);
        pcs.firePropertyChange("attribute", previousValue, attribute);
    }

    /** Get Attribute Identifier */
    public String getAttributeIdentifier() {
        return (String) dgtATRow.getValue(COL_NAME_ATTRIBUTEIDENTIFIER);
    }

    /** Set Attribute Identifier */
    public void setAttributeIdentifier(String attributeIdentifier) {
        String previousValue = getAttributeIdentifier();
        dgtATRow.setValue(COL_NAME_ATTRIBUTEIDENTIFIER, attributeIdentifier);
        pcs.firePropertyChange("attributeIdentifier", previousValue, attributeIdentifier);
    }

    /** Get Enabled */
    public Boolean getEnabled() {
        return (Boolean) dgtATRow.getValue(COL_NAME_ENABLED);
    }

    /** Set Enabled */
    public void setEnabled(Boolean enabled) {
        Boolean previousValue = getEnabled();
        dgtATRow.setValue(COL_NAME_ENABLED, enabled);
        pcs.firePropertyChange("enabled", previousValue, enabled);
    }

    /** Get Sort Order */
    public Long getSortOrder() {
        return (Long) dgtATRow.getValue(COL_NAME_SORTORDER);
    }

    /** Set Sort Order */
    public void setSortOrder(Long sortOrder) {
        Long previousValue = getSortOrder();
        dgtATRow.setValue(COL_NAME_SORTORDER, sortOrder);
        pcs.firePropertyChange("sortOrder", previousValue, sortOrder);
    }

    /** Get User Filter */
    public IMESUFUserFilter getUserFilter() {
        return refUserFilter.getReference();
    }

    /** Set User Filter */
    public void setUserFilter(IMESUFUserFilter userFilter) {
        // Unlike the plain columns, the handler both stores the reference and fires the change
        // event under the name "userFilter".
        refUserFilter.setReference(userFilter, pcs, "userFilter");
    }


    @Override
    protected Response prepareATRowForSave() {
        // The superclass prepares the row first, and the handler then adds its reference column
        // using the same Response, which is returned to the caller.
        Response response = super.prepareATRowForSave();
        refUserFilter.prepareATRowForSave(response);
        return response;
    }
}
