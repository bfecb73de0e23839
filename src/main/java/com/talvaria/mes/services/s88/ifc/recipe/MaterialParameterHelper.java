package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

/**
 * Helper for the usage of a customizable object handler for the copying of custom attributes related to a Material
 * Parameter
 * 
 *
 */
public final class MaterialParameterHelper {
	private static final String CUSTOMIZABLE_MATERIAL_PARAMETER_INITIALIZER_CONFIG_PATH = "LibraryHolder/services-s88-ifc.jar/MaterialParameterCustomAttributesHandler";
	/**
	 * Cached after the first successful lookup; later configuration changes are not picked up.
	 */
	private static IMaterialParameterCustomAttributesHandler matParamCustomInitializer = null;

	/**
	 * @return The material parameter custom attribute handler
	 */
	public static IMaterialParameterCustomAttributesHandler getMaterialParameterCustomAttributesHandler() {
		// A failed lookup leaves the cache null, so each later call reads the configuration again
		// and throws again.
		if (matParamCustomInitializer == null) {
			// Use configurable material parameter initializer class
			String classname = MESConfiguration.getMESConfiguration().getString(CUSTOMIZABLE_MATERIAL_PARAMETER_INITIALIZER_CONFIG_PATH,
					"com.talvaria.mes.services.s88.ifc.recipe.MESMaterialParameterCustomAttributesHandler",
					"Customizable class for the copying of custom attributes related to Material Parameter (Part to MaterialParameter and MaterialParameter to ProcessBomItem)");
			// an empty classname creates no object
			if (!classname.isEmpty()) {
				// An empty class name, or an object not implementing the interface, leaves the
				// cache null and ends in the exception below.
				Object interfaceImpl = ReflectionUtility.createObject(classname);
				if (interfaceImpl instanceof IMaterialParameterCustomAttributesHandler) {
					matParamCustomInitializer = (IMaterialParameterCustomAttributesHandler) interfaceImpl;
				}
			}

			if (matParamCustomInitializer == null) {	// Configuration and class could not be determined or do not implement the interface
				String message = "The configured custom material parameter initializer object (" + classname + ") does not implement the "
					+ IMaterialParameterCustomAttributesHandler.class.getName() + " interface.";
				throw new MESRuntimeException(message);
			}
		}
		return matParamCustomInitializer;
	}
}
