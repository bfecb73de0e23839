package com.talvaria.mes.services.s88.impl;

import com.datasweep.compatibility.client.Route;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDARoute;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.recipe.ifc.IMESRecipeService;

import org.apache.commons.lang3.StringUtils;

public class S88RecipeHelper {

    private S88RecipeHelper() {
        // Not instantiable
    }

    /**
     * Validate name is not empty
     * @param name new element name
     */
    public static void validateName(String name) {
        // Rejects both null and the empty string.
        if (StringUtils.isEmpty(name)) {
            throw new IllegalArgumentException("name must not be empty");
        }
    }

    /**
     * Creates a route with the auto generated default method.
     * @param subElementName new element name
     * @param revision element revision
     * @param description element description
     * @return the created route
     */
    public static Route createRoute(String subElementName, String revision, String description) {
        // Builds an unsaved route. The description gets the name and revision appended, e.g. "Copy
        // of ", "R1", "2" give "Copy of R1.2".
        Route subElement = PCContext.getFunctions().createRoute(subElementName);
        subElement.setRevision(revision);
        subElement.setDescription(description + subElementName + "." + revision);
        // Every generated route gets method "00".
        MESNamedUDARoute.setMethod(subElement, "00");
        MESNamedUDARoute.setMethodDescription(subElement, "Method for auto generated default route");
        return subElement;
    }

    /**
     * Holder class, so the recipe service is looked up only on first access to the field, not when
     * S88RecipeHelper is loaded.
     */
    public static class FieldHolder {

        static final IMESRecipeService RECIPE_SERVICE = ServiceFactory.getService(IMESRecipeService.class);

    }
}
