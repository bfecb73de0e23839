package com.talvaria.mes.shared0200.product.validation;

import com.talvaria.mes.shared0200.product.util.IExceptionEnableDefinitionDAO;

/**
 * The purpose for this interface is to extract the things that belong together from IExpectedValueDefinitionDAO and IRangeDefinitionDAO
 */
public interface IValidationDefinitionDAO extends IExceptionEnableDefinitionDAO {

}
