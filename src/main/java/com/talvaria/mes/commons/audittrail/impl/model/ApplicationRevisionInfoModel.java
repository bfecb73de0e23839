/*
 * Concrete subclass of the abstract application revision info model, adding no members.
 */
package com.talvaria.mes.commons.audittrail.impl.model;

import com.talvaria.mes.commons.audittrail.ifc.model.AbstractApplicationRevisionInfoModel;

public class ApplicationRevisionInfoModel extends AbstractApplicationRevisionInfoModel
{

}
