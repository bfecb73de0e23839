package com.talvaria.mes.services.batchreport.ifc;

import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600AllExtensions.MaterialParameterType;

/**
 * An encapsulation of an ordinary process parameter and shared material.
 */
public interface IMaterialBatchParameter {

    /**
     * returns the oridnary process parameter.
     */
    BatchParameterType getBatchParameter();

    /**
     * returns the material instance.
     */
    MaterialParameterType getMaterialParameter();

    /**
     * returns the authority ID for the material stored within MaterialParameter.
     */
    String getMaterialIdentifier();

    /**
     * return the material short description (as shortName) of the underlying material parameter/
     */
    String getMaterialShortDescription();

    /**
     * return the material type of the underlying material parameter.
     */
    String getMaterialType();

    /**
     * return the name of the underlying material parameter.
     */
    String getNameInRecipe();
}
