package com.talvaria.mes.services.recipe.ifc.audittrail;

/**
 * Model for the part specific inspection interface
 */
public interface IPartRevisionInfoModel {

}
