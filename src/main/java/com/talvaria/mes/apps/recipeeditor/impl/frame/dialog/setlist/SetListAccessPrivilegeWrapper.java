/*
 * Wraps a non-null access privilege for the set list. It exposes the privilege's name as its
 * identifier, along with its description, its category, and the default performer and verifier
 * signature reasons taken from SignatureUtil. Equality and hash code come from the wrapped
 * privilege, so wrappers of equal privileges count as one entry in a set or map.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.commons.deviation.ifc.SignatureUtil;

import java.util.Objects;

public class SetListAccessPrivilegeWrapper {
    private AccessPrivilege privilege;
    
    public SetListAccessPrivilegeWrapper(AccessPrivilege thePrivilege) {
        // A null privilege fails here with a NullPointerException, so none of the getters can meet
        // a null privilege.
        Objects.requireNonNull(thePrivilege);
        privilege = thePrivilege;
    }

    public String getIdentifier() {
        return privilege.getName();
    }
    
    public String getDescription() {
        return privilege.getDescription();
    }
    
    public String getPerformerDefaultReason() {
        return SignatureUtil.getPerformerSignatureReasonMessage(privilege);
    }
    
    public String getVerifierDefaultReason() {
        return SignatureUtil.getVerifierSignatureReasonMessage(privilege);
    }
    
    public String getCategory() {
        return privilege.getCategory();
    }
    
    public AccessPrivilege getAccessPrivilege() {
        return privilege;
    }
    
    @Override
    public int hashCode() {
    	// Hashing the privilege keeps hashCode in step with equals, which also compares the
    	// privileges.
    	return privilege.hashCode();
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact-class check means a subclass instance is never equal to a plain wrapper.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SetListAccessPrivilegeWrapper wrapper = (SetListAccessPrivilegeWrapper)obj;
        return Objects.equals(privilege, wrapper.privilege);
    }
}
