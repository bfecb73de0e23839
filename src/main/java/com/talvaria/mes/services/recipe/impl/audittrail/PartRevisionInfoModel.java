/*
 * Concrete part revision info model; all behaviour is inherited unchanged.
 */
package com.talvaria.mes.services.recipe.impl.audittrail;

import com.talvaria.mes.services.recipe.ifc.audittrail.AbstractPartRevisionInfoModel;

public class PartRevisionInfoModel extends AbstractPartRevisionInfoModel {
}
