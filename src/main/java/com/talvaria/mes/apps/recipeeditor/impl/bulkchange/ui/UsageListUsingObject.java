/*
 * Backs one row of the usage list, showing a using structure's type, name, version, status and
 * access privilege from its header. Row identity is the header: equals and hashCode delegate to
 * it, so it can key the table model's child map. Selection is kept as two flags, user and side
 * effect, and the row counts as selected when either flag is set. Only the public setter notifies
 * the controller; the package-private setters change a flag without notice, so the table model can
 * batch notices or apply side effects.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;

public class UsageListUsingObject {
    private IUsageListController usageListController;
    private IS88StructureHeader structureHeader;
    private String localizedObjectType;
    private boolean selectedForChangeByUser;
    private boolean selectedForChangeBySideEffect;

    /**
     * Must equal the bean property names from isSelectedForChange and getIdentifier, because the
     * table model looks up columns by these strings.
     */
    public static final String PROPERTY_NAME_SELECTEDFORCHANGE = "selectedForChange";
    public static final String PROPERTY_NAME_IDENTIFIER = "identifier";

    public UsageListUsingObject(IUsageListController ulController, IS88StructureHeader usingObjectHeader) {
        usageListController = ulController;
        structureHeader = usingObjectHeader;
        localizedObjectType = determineLocalizedObjectType(usingObjectHeader);
    }

    /**
     * Called once in the constructor, so the type text is fixed for the object's lifetime.
     */
    static String determineLocalizedObjectType(IS88StructureHeader header) {
        return HierarchyLevelAndStructureTypeTraits.getLocalizedName(header.getRootLevel(),
                RecipeStructureType.fromS88StructureCategory(header.getStructureCategory()),
                HierarchyLevelHelper.LetterCase.TITLE_CASE, true);
    }

    @Override
    public int hashCode() {
        return structureHeader.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        UsageListUsingObject other = (UsageListUsingObject) obj;
        return structureHeader.equals(other.structureHeader);
    }

    public boolean isSelectedForChange() {
        // True if the user ticked the row, if a side effect selected it, or both.
        return selectedForChangeByUser || selectedForChangeBySideEffect;
    }

    /**
     * Compares only with the user flag, so if the user flag is already false, calling with false
     * does nothing even while a side effect keeps the row selected; the controller hears only of
     * real user-flag changes.
     */
    public void setSelectedForChange(boolean isSelectedByUser) {
        if (isSelectedByUser == isSelectedForChangeByUser()) {
            return;
        }

        setSelectedForChangeByUser(isSelectedByUser);
        usageListController.selectionChangedByUser(this);
    }

    /**
     * Sets the flag without telling the controller; callers that use it must notify the controller
     * themselves.
     */
    void setSelectedForChangeByUser(boolean value) {
        selectedForChangeByUser = value;
    }

    boolean isSelectedForChangeByUser() {
        return selectedForChangeByUser;
    }

    void setSelectedForChangeBySideEffect(boolean value) {
        selectedForChangeBySideEffect = value;
    }

    boolean isSelectedForChangeBySideEffect() {
        return selectedForChangeBySideEffect;
    }

    public IS88StructureHeader getStructureHeader() {
        return structureHeader;
    }

    public String getObjectType() {
        return localizedObjectType;
    }

    public String getIdentifier() {
        return structureHeader.getName();
    }

    public String getVersion() {
        return structureHeader.getVersion();
    }

    public String getLocalizedStatus() {
        return structureHeader.getLocalizedStatus();
    }

    public AccessPrivilege getAccessPrivilegeConfidentialObject() {
        return structureHeader.getAccessPrivilegeConfidentialObject();
    }
}
