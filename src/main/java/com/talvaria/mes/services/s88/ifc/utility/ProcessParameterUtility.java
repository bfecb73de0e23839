/*
 * Derives the prefix of an AT definition name for process parameter data and uses that prefix to
 * turn AT column names into property names. The prefix is found by building a component name from
 * a class name and taking everything in the AT definition name before it. If that fails, the
 * prefix falls back to "X_" and then to the text up to and including the first underscore. If all
 * of these fail, an error is logged and null is returned, which getPropertyNameForAtColumnName
 * then rejects with an IllegalArgumentException.
 */
package com.talvaria.mes.services.s88.ifc.utility;

import com.datasweep.compatibility.client.ATDefinition;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcessParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class for process parameters.
 */
public class ProcessParameterUtility {

    private static final Log LOGGER = LogFactory.getLog(ProcessParameterUtility.class);

    public static String determineATDefinitionPrefixOfParameterData(ATDefinition parameterDataATDef, IMESProcessParameterInstance paramInstance) {

        final String instanceClassName = paramInstance.getParameterClass().getInstanceClassName();
        // Keeps only the text after the last '.', so a package-qualified name loses its package; a
        // name without a dot stays whole.
        final String undecoratedInstanceClassName = instanceClassName.substring(instanceClassName.lastIndexOf('.') + 1);
        // discard the 8-character class name prefix
        final String schemaRelatedInstanceClassName = undecoratedInstanceClassName.substring(8);
        final String schemaRelatedComponentName = "Param" + schemaRelatedInstanceClassName;
        final String atDefName = parameterDataATDef.getName();
        // Example: the simple name "ABCDEFGHTemp" gives "ParamTemp"; an AT definition named
        // "Q1_ParamTemp" then yields the prefix "Q1_", and one starting directly with "ParamTemp"
        // yields an empty prefix.
        int prefixIndex = atDefName.indexOf(schemaRelatedComponentName);
        if (prefixIndex >= 0) {
            return atDefName.substring(0, prefixIndex);
        }
        if (atDefName.startsWith("X_")) {
            return "X_";
        }
        // fallback with underscore
        prefixIndex = atDefName.indexOf('_');
        if (prefixIndex >= 0) {
            return atDefName.substring(0, prefixIndex + 1);
        }
        LOGGER.error("Determination of AT definition prefix for parameter instance <" + instanceClassName + "> not possible");

        return null;
    }

    public static String determineATDefinitionPrefixOfAssociatedParameterData(IMESProcessParameterInstance paramInstance) {

        final IMESProcessParameterData associatedParameterData = paramInstance.getAssociatedProcessParameterData();
        // Unlike the method above, this works from the simple runtime class name of the associated
        // data object rather than from the parameter class's instance class name.
        final String associatedParameterDataClassName = associatedParameterData.getClass().getSimpleName();
        final boolean isRtParameter = paramInstance instanceof IMESRtProcessParameter;
        // discard the class name prefix, which is longer for runtime parameters
        final String schemaRelatedInstanceClassName = associatedParameterDataClassName.substring(isRtParameter ? 10 : 8);
        final String schemaRelatedComponentName = (isRtParameter ? "RtPar" : "Param") + schemaRelatedInstanceClassName;
        final String atDefName = associatedParameterData.getATDefinition().getName();
        int prefixIndex = atDefName.indexOf(schemaRelatedComponentName);
        if (prefixIndex >= 0) {
            return atDefName.substring(0, prefixIndex);
        }

        if (atDefName.startsWith("X_")) {
            return "X_";
        }

        // fallback with underscore
        prefixIndex = atDefName.indexOf('_');
        if (prefixIndex >= 0) {
            return atDefName.substring(0, prefixIndex + 1);
        }
        LOGGER.error("Determination of AT definition prefix for parameter instance <" + associatedParameterData + "> not possible");

        return null;

    }

    /**
     * Example: column "Q1_MyValue" with prefix "Q1_" passes "MyValue" on to MESATObject. The
     * prefix must be non-null and the column name must start with it, otherwise
     * IllegalArgumentException is thrown.
     */
    public static String getPropertyNameForAtColumnName(final String atColumnName, final String prefix) {

        if (prefix == null) {
            throw new IllegalArgumentException("prefix must not be null");
        }
        if (!atColumnName.startsWith(prefix)) {
            throw new IllegalArgumentException("atColumnName must start with prefix");
        }

        return MESATObject.getPropertyNameForNormalizedATColumnName(atColumnName.substring(prefix.length()));
    }

    public static String getPropertyNameForAtColumnNameOfAssociatedParameterData(final String atColumnNameOfParameterData, final IMESProcessParameterInstance parameterInstance) {

        // When the prefix cannot be determined it is null, so this call ends in the
        // IllegalArgumentException above.
        return getPropertyNameForAtColumnName(atColumnNameOfParameterData, determineATDefinitionPrefixOfAssociatedParameterData(parameterInstance));
    }


    private ProcessParameterUtility() {

        // Throwing here also blocks instantiation through reflection.
        throw new MESRuntimeException("Utility class cannot be instantiated");
    }
}
