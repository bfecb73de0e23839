/*
 * Holds the descriptive attributes of a custom library building block (categories, short
 * description, type, allowed usage types) on top of the name, revision and access privilege kept
 * by the parent class, and copies them to and from an IBuildingBlockTemplate. The deprecated
 * constructors each fill one more argument with null and end in the full constructor. That
 * constructor and setAllowedUsageTypes both reject an empty usage-type set, so every instance has
 * at least one usage type. copyAttributesToLibraryEntity and createAttributesForLibraryEntity are
 * the two directions of the same field-by-field mapping.
 */
package com.talvaria.mes.services.s88.ifc.library;

import com.datasweep.compatibility.client.AccessPrivilege;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public class AttributesForCustomLibraryEntity extends AbstractAttributesForRootEntity {
    private String category1;
    private String category2;
    private String category3;
    private String shortDescription;
    private Long buildingBlockType;

    /**
     * Always non-empty and held as a private EnumSet copy, so later changes to the caller's set do
     * not reach this object.
     */
    private Set<BuildingBlockUsageType> usageTypes;

    /**
     * Delegates with an empty revision string, null categories, null short description, null type
     * and access privilege, and ENTITY as the only usage type.
     */
    public AttributesForCustomLibraryEntity(String theName){
        this(theName, "", null, null, null, null, null, null, Collections.singleton(BuildingBlockUsageType.ENTITY));
    }

    @Deprecated
    public AttributesForCustomLibraryEntity(String theName, final String theCategory1) {
        this(theName, theCategory1, null);
    }

    @Deprecated
    public AttributesForCustomLibraryEntity(final String theName, final String theCategory1, final String theCategory2) {
        this(theName, theCategory1, theCategory2, null);
    }

    @Deprecated
    public AttributesForCustomLibraryEntity(final String theName, final String theCategory1, final String theCategory2, final String theCategory3) {
        this(theName, theCategory1, theCategory2, theCategory3, null);
    }


    @Deprecated
    public AttributesForCustomLibraryEntity(final String theName, final String theCategory1, final String theCategory2, final String theCategory3, final String theShortDescr) {
        // Passes an empty revision string, then the deprecated seven-argument constructor adds
        // ENTITY as the only usage type.
        this(theName, "", theCategory1, theCategory2, theCategory3, theShortDescr, null);
    }

    @Deprecated
    public AttributesForCustomLibraryEntity(final String theName, final String theRevision, final String theCategory1, final String theCategory2, final String theCategory3, final String theShortDescr, final Long theBuildingBlockType) {
        this(theName, theRevision, theCategory1, theCategory2, theCategory3, theShortDescr, theBuildingBlockType, null, Collections.singleton(BuildingBlockUsageType.ENTITY));
    }

    public AttributesForCustomLibraryEntity(final String theName, final String theRevision, final String theCategory1, final String theCategory2, final String theCategory3, final String theShortDescr, final Long theBuildingBlockType, final AccessPrivilege theAccessPrivilegeConfidentialObject, Set<BuildingBlockUsageType> theUsageTypes) {
        super(theName, theRevision, theAccessPrivilegeConfidentialObject);
        // EnumSet.copyOf rejects an empty collection that is not an EnumSet, so this check gives a
        // clearer message; a null set fails here with a NullPointerException.
        if(theUsageTypes.isEmpty()){
            throw new IllegalArgumentException("usage types must not be empty!");
        }

        this.category1 = theCategory1;
        this.category2 = theCategory2;
        this.category3 = theCategory3;
        this.shortDescription = theShortDescr;
        this.buildingBlockType = theBuildingBlockType;
        // Copying means the caller keeps ownership of the set it passed in.
        this.usageTypes = EnumSet.copyOf(theUsageTypes);
    }

    public String getCategory1() {
        return this.category1;
    }

    public void setCategory1(String category1) {
        this.category1 = category1;
    }

    public String getCategory2() {
        return this.category2;
    }

    public void setCategory2(String category2) {
        this.category2 = category2;
    }

    public String getCategory3() {
        return this.category3;
    }

    public void setCategory3(String category3) {
        this.category3 = category3;
    }

    public String getShortDescription() {
        return this.shortDescription;
    }

    public void setShortDescription(String shortDescr) {
        this.shortDescription = shortDescr;
    }

    public Long getBuildingBlockType() {
        return this.buildingBlockType;
    }

    public void setBuildingBlockType(Long aType) {
        this.buildingBlockType = aType;
    }

    public Set<BuildingBlockUsageType> getAllowedUsageTypes() {
        // Read-only view of the internal set, so callers cannot bypass the non-empty rule enforced
        // by the setter.
        return Collections.unmodifiableSet(usageTypes);
    }

    public void setAllowedUsageTypes(Set<BuildingBlockUsageType> theUsageTypes) {
        if(theUsageTypes.isEmpty()) {
            throw new IllegalArgumentException("usage types must not be empty!");
        }
        this.usageTypes = EnumSet.copyOf(theUsageTypes);
    }

    public void copyAttributesToLibraryEntity(IBuildingBlockTemplate target) {
        target.setName(getName());
        target.setRevision(getRevision());
        Long buildingBlockType = getBuildingBlockType();
        // A null type is not written, so the target keeps whatever building block type it already
        // had.
        if (buildingBlockType != null) {
            target.setBbType(buildingBlockType);
        }
        target.setCategory1(getCategory1());
        target.setCategory2(getCategory2());
        target.setCategory3(getCategory3());
        target.setShortDescription(getShortDescription());
        target.setAccessPrivilegeConfidentialObject(getAccessPrivilegeConfidentialObject());
        target.setAllowedUsageTypes(getAllowedUsageTypes());
    }

    public static AttributesForCustomLibraryEntity createAttributesForLibraryEntity(IBuildingBlockTemplate source) {
        // Starts from the name-only constructor so the defaults are valid, then overwrites each
        // field from the source.
        final AttributesForCustomLibraryEntity entity = new AttributesForCustomLibraryEntity(source.getName());
        entity.setRevision(source.getRevision());
        entity.setBuildingBlockType(source.getBbType());
        entity.setCategory1(source.getCategory1());
        entity.setCategory2(source.getCategory2());
        entity.setCategory3(source.getCategory3());
        entity.setShortDescription(source.getShortDescription());
        entity.setAccessPrivilegeConfidentialObject(source.getAccessPrivilegeConfidentialObject());
        // Throws IllegalArgumentException if the source reports an empty usage-type set.
        entity.setAllowedUsageTypes(source.getAllowedUsageTypes());
        return entity;
    }
}
