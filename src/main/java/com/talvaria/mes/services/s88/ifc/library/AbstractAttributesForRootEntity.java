/*
 * Mutable holder whose constructor fills all three fields at once; subclasses add their own
 * attributes, and callers may change any value later through plain setters that do no checks on
 * null or empty input.
 */
package com.talvaria.mes.services.s88.ifc.library;

import com.datasweep.compatibility.client.AccessPrivilege;

/**
 * Common attributes for creating or updating a root entity (recipe structure or custom library
 * entity): name, revision and the access privilege for confidential objects.
 */
public abstract class AbstractAttributesForRootEntity {
    private String name;
    private String revision;
    /**
     * Null is stored as given; nothing here supplies a default privilege.
     */
    private AccessPrivilege accessPrivilegeConfidentialObject;

    /**
     * Protected, so only subclasses create instances, and no argument is validated.
     */
    protected AbstractAttributesForRootEntity(final String theName, final String theRevision, final AccessPrivilege theAccessPrivilegeConfidentialObject) {
        this.name = theName;
        this.revision = theRevision;
        this.accessPrivilegeConfidentialObject = theAccessPrivilegeConfidentialObject;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String theName) {
        this.name = theName;
    }

    public String getRevision() {
        return this.revision;
    }

    public void setRevision(String theRevision) {
        this.revision = theRevision;
    }

    public AccessPrivilege getAccessPrivilegeConfidentialObject() {
        return this.accessPrivilegeConfidentialObject;
    }

    public void setAccessPrivilegeConfidentialObject(AccessPrivilege theAccessPrivilege) {
        this.accessPrivilegeConfidentialObject = theAccessPrivilege;
    }
}
