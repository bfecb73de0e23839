/*
 * Concrete subclass of the abstract list revision info model, adding no members.
 */
package com.talvaria.mes.commons.audittrail.impl.model;

import com.talvaria.mes.commons.audittrail.ifc.model.AbstractListRevisionInfoModel;

public class ListRevisionInfoModel extends AbstractListRevisionInfoModel
{

}
