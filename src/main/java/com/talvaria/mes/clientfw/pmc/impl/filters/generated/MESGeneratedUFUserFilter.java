/*
 * Wraps one row of the X_UFUserFilter definition and exposes its columns as typed properties.
 * DistinctOnly, NumberOfRows, ObjectIdentifier, ObjectType, UserFilterName and UserName are read
 * and written directly on the wrapped row; NamedFilter goes through a reference handler that
 * returns a NamedFilter object. Each plain setter reads the old value, writes the new value into
 * the row, then fires a property change with both. The handler is re-initialized in the copy
 * constructor, synchronized after a row refresh before the superclass, and adds its column during
 * save preparation after the superclass.
 */
package com.talvaria.mes.clientfw.pmc.impl.filters.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.NamedFilter;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.clientfw.pmc.ifc.filters.generated.IMESGeneratedUFUserFilter;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;

/** X_UFUserFilter */
public abstract class MESGeneratedUFUserFilter extends MESATObject implements IMESGeneratedUFUserFilter {

    /**
     * Column names of the row, shared with the user-filter filter class so queries and accessors
     * address the same columns.
     */
    public static final String COL_NAME_DISTINCTONLY = "X_DistinctOnly";
    public static final String COL_NAME_NAMEDFILTER = "X_NamedFilter";
    public static final String COL_NAME_NUMBEROFROWS = "X_NumberOfRows";
    public static final String COL_NAME_OBJECTIDENTIFIER = "X_ObjectIdentifier";
    public static final String COL_NAME_OBJECTTYPE = "X_ObjectType";
    public static final String COL_NAME_USERFILTERNAME = "X_UserFilterName";
    public static final String COL_NAME_USERNAME = "X_UserName";

    public String getATDefinitionName() {
        // Must stay equal to ATDEFINITION_NAME in the user-filter filter class.
        return "X_UFUserFilter";
    }

    /**
     * Created by a field initializer, so it exists only after the superclass constructor has
     * returned.
     */
    private final MESATObjectReferenceFieldHandler<NamedFilter> refNamedFilter = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, NamedFilter.class, COL_NAME_NAMEDFILTER);

//****************************************************************************************************************************************************************
//
// General Methods: Constructors, Properties
//
//****************************************************************************************************************************************************************

    public MESGeneratedUFUserFilter(long key) {
        super(key);
    }


    public MESGeneratedUFUserFilter(MESGeneratedUFUserFilter originalObject) {
        // The superclass copies its state before the handler copies from the original's handler;
        // the handler cannot be used earlier.
        super(originalObject);
        refNamedFilter.initFromCopyConstructor(originalObject.refNamedFilter);
    }

    public MESGeneratedUFUserFilter(ATRow baseATRow) {
        super(baseATRow);
    }

    public MESGeneratedUFUserFilter() {
    }

    @Override
    protected void synchronizeAfterATRowRefresh() {
        // The handler is synchronized first, then the superclass.
        refNamedFilter.synchronizeAfterATRowRefresh();
        super.synchronizeAfterATRowRefresh();
    }

//****************************************************************************************************************************************************************
//
// Getter and Setter Methods
//
//****************************************************************************************************************************************************************


    /** Get Distinct Only */
    public Boolean getDistinctOnly() {
        // Null when the column is empty; a non-Boolean value would fail at this cast.
        return (Boolean) dgtATRow.getValue(COL_NAME_DISTINCTONLY);
    }

    /** Set Distinct Only */
    public void setDistinctOnly(Boolean distinctOnly) {
        // Reading the old value before writing is what lets the event report the change.
        Boolean previousValue = getDistinctOnly();
        dgtATRow.setValue(COL_NAME_DISTINCTONLY, distinctOnly);
        pcs.firePropertyChange("distinctOnly", previousValue, distinctOnly);
    }

    /** Get Named Filter */
    public NamedFilter getNamedFilter() {
        return refNamedFilter.getReference();
    }

    /** Set Named Filter */
    public void setNamedFilter(NamedFilter namedFilter) {
        // The handler stores the reference and fires "namedFilter" itself, so no separate event is
        // fired here.
        refNamedFilter.setReference(namedFilter, pcs, "namedFilter");
    }

    /** Get Number Of Rows */
    public Long getNumberOfRows() {
        // Null when the column is empty; the cast to Long throws if the row holds another type.
        return (Long) dgtATRow.getValue(COL_NAME_NUMBEROFROWS);
    }

    /** Set Number Of Rows */
    public void setNumberOfRows(Long numberOfRows) {
        Long previousValue = getNumberOfRows();
        dgtATRow.setValue(COL_NAME_NUMBEROFROWS, numberOfRows);
        pcs.firePropertyChange("numberOfRows", previousValue, numberOfRows);
    }

    /** Get Object Identifier */
    public String getObjectIdentifier() {
        return (String) dgtATRow.getValue(COL_NAME_OBJECTIDENTIFIER);
    }

    /** Set Object Identifier */
    public void setObjectIdentifier(String objectIdentifier) {
        String previousValue = getObjectIdentifier();
        dgtATRow.setValue(COL_NAME_OBJECTIDENTIFIER, objectIdentifier);
        pcs.firePropertyChange("objectIdentifier", previousValue, objectIdentifier);
    }

    /** Get Object Type */
    public Long getObjectType() {
        // Null when the column is empty; the cast to Long throws if the row holds another type.
        return (Long) dgtATRow.getValue(COL_NAME_OBJECTTYPE);
    }

    /** Set Object Type */
    public void setObjectType(Long objectType) {
        Long previousValue = getObjectType();
        dgtATRow.setValue(COL_NAME_OBJECTTYPE, objectType);
        pcs.firePropertyChange("objectType", previousValue, objectType);
    }

    /** Get User Filter Name */
    public String getUserFilterName() {
        return (String) dgtATRow.getValue(COL_NAME_USERFILTERNAME);
    }

    /** Set User Filter Name */
    public void setUserFilterName(String userFilterName) {
        String previousValue = getUserFilterName();
        dgtATRow.setValue(COL_NAME_USERFILTERNAME, userFilterName);
        pcs.firePropertyChange("userFilterName", previousValue, userFilterName);
    }

    /** Get User Name */
    public String getUserName() {
        return (String) dgtATRow.getValue(COL_NAME_USERNAME);
    }

    /** Set User Name */
    public void setUserName(String userName) {
        String previousValue = getUserName();
        dgtATRow.setValue(COL_NAME_USERNAME, userName);
        pcs.firePropertyChange("userName", previousValue, userName);
    }


    @Override
    protected Response prepareATRowForSave() {
        // The superclass prepares the row first, then the handler writes its reference column into
        // the same Response that is returned.
        Response response = super.prepareATRowForSave();
        refNamedFilter.prepareATRowForSave(response);
        return response;
    }
}
