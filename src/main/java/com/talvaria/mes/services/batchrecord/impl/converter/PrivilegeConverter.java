/*
 * Copies an access privilege's name, and its description when non-empty, into a caller-supplied
 * B2MML privilege, then rejects any privilege whose type is not 1 or 2.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAAccessPrivilege;
import com.talvaria.mes.services.batchrecord.ifc.converter.IPrivilegeConverter;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600AllExtensions.PrivilegeType;

public class PrivilegeConverter implements IPrivilegeConverter {

    @Override
    public void convert(AccessPrivilege accessPrivilege, PrivilegeType ret) {
        ret.setIdentifier(accessPrivilege.getName());
        String description = accessPrivilege.getDescription();
        // A null or empty description adds no Description element.
        if (!StringUtils.isEmpty(description)) {
            ret.addNewDescription().setStringValue(description);
        }
        // The type check runs after the fields are written, so an unsupported type throws with ret
        // already partly filled.
        int privilegeType = MESNamedUDAAccessPrivilege.getType(accessPrivilege).intValue();
        switch (privilegeType) {
            case 1:
            case 2:
                //expected.
                break;
            default:
                throw new MESRuntimeException("Unsupported access privilege type " + privilegeType);
        }
    }
}
