package com.talvaria.mes.services.s88equipment.impl;

import com.talvaria.mes.services.s88equipment.ifc.AbstractScaleTestWeightValidator;

/**
 * Default implementation of the scale test weight validator.
 *
 */
public class ScaleTestWeightValidator extends AbstractScaleTestWeightValidator
{

}
