package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItem;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;

import java.util.Collection;
import java.util.List;

/**
 * Recipe component that holds material parameters.
 */
public interface IMaterialParameterizableEntity {

    /**
     * Property key for the set of material parameter changes of a recipe component. Code that
     * compares property names does so against this exact string, so changing the value breaks any
     * comparison still using the old text. The "Delta" suffix matches the process and privilege
     * parameter keys, which keeps the three parameter kinds named alike.
     */
    public static final String PROPERTY_MATERIAL_PARAMETERS_DELTA = "materialParametersDelta";

    /**
     * Get the material parameter of the recipe component
     * 
     * @return all material parameters of the recipe component
     */
    public List<IMESMaterialParameter> getMaterialParameters();

    /**
     * Include a new material parameter in the recipe component
     * 
     * @param material
     *            the material
     * @param type
     *            the type of the material parameter
     * @return the newly created material parameter
     */
    public IMESMaterialParameter addMaterialParameter(Part material, IMESMaterialParameter.TYPE type);

    /**
     * Include a new material parameter in the recipe component
     * 
     * @param bomItem
     *            the bom item
     * @param type
     *            the type of the material parameter
     * @return the newly created material parameter
     */
    public IMESMaterialParameter addMaterialParameter(IMESERPBomItem bomItem, IMESMaterialParameter.TYPE type);

    /**
     * Include a (new) material parameter in the recipe component
     * 
     * @param materialParameter
     *            the material parameter.
     */
    public void addMaterialParameter(IMESMaterialParameter materialParameter);

    /**
     * Remove a material parameter from the recipe component
     * 
     * @param materialParameter
     *            the material parameter.
     * @return true, if the material parameter could be removed.
     */
    public boolean removeMaterialParameter(IMESMaterialParameter materialParameter);

    /**
     * Set the material parameters in the recipe component. All material parameters are marked as saved.
     * 
     * @param materialParameters
     *            list of parameters.
     */
    public void populateMaterialParameters(Collection<? extends IMESMaterialParameter> materialParameters);
}
