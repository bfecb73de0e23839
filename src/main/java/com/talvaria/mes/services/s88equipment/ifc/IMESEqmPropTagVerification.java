/*
 * Combines the generated tag verification contract with the common MES object interface and adds
 * no members of its own.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEqmPropTagVerification;

public interface IMESEqmPropTagVerification extends IMESGeneratedEqmPropTagVerification, IMESObject {

}
