package com.talvaria.mes.services.s88.impl.library;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.LibraryHelper;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.impl.library.generated.MESGeneratedParameterClass;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Parameter class whose instance values are stored under a per-class ATDefinition named from the
 * class name.
 */
public class MESParameterClass extends MESGeneratedParameterClass implements IMESParameterClass {

    private final static Log LOGGER = LogFactory.getLog(MESParameterClass.class);
	/**
	 * The default prefix is "X_". Null means no prefix is added.
	 */
	private String atDefinitionPrefix = "X_";

    public MESParameterClass(long key) {
        super(key);
    }

    public MESParameterClass(MESParameterClass source) {
        super(source);
    }

    public MESParameterClass(ATRow baseATRow) {
        super(baseATRow);
    }

    public MESParameterClass() {
        super();
    }
    
    @Override
    public String toString() {
    	// This returns whatever getName returns, including null.
    	return getName();
    }
    
    
    @Override
    @SuppressFBWarnings(value="NM_METHOD_NAMING_CONVENTION",justification="super class")
    public void Delete(Time deleteTime, String deleteReason, AccessPrivilege accessPrivilege) throws DatasweepException {
		// Delete the class instance itself, then its instance ATDefinition.
		super.Delete(deleteTime, deleteReason, accessPrivilege);
		// If the delete above throws, this ATDefinition is left in place.
		deleteInstanceATDefinition(deleteTime, deleteReason, accessPrivilege);
    }    
    
    private void deleteInstanceATDefinition(Time deleteTime, String deleteReason, AccessPrivilege accessPrivilege) throws DatasweepException {
    	String instanceATDefinitionName = getInstanceATDefinitionName();
    	deleteInstanceATDefinition(instanceATDefinitionName, deleteTime, deleteReason, accessPrivilege);
    }
    
    private void deleteInstanceATDefinition(String instanceATDefinitionName, Time deleteTime, String deleteReason, AccessPrivilege accessPrivilege) throws DatasweepException {
        ATDefinition instanceATDefinition = PCContext.getFunctions().getATDefinition(instanceATDefinitionName);
        // A missing ATDefinition is skipped without error.
        if (instanceATDefinition != null) {
            instanceATDefinition.Delete(deleteTime, deleteReason, accessPrivilege);
        }
    }
    
	/**
	 * Keeps the text after the last dot, e.g. "a.b.FooValue" gives "FooValue". Input without a dot
	 * is returned unchanged.
	 */
	private String getSimpleInstanceClassName(String qualifiedInstClassName) {
		final StringBuilder simpleInstClassName = new StringBuilder();
		final int nameIndex = qualifiedInstClassName.lastIndexOf('.');
		if (nameIndex != -1) {
			simpleInstClassName.append(qualifiedInstClassName.substring(nameIndex + 1));
		} else {
			simpleInstClassName.append(qualifiedInstClassName);
		}
		return simpleInstClassName.toString();
	}
    
    public String getSimpleInstanceClassName() {
        return getSimpleInstanceClassName(getInstanceClassName());
    }
    
	/**
	 * "Param" is inserted before the prefix, so the prefix ends up outermost. Hyphens and spaces
	 * are replaced last, including any in the prefix. For example, "Weight Range" gives
	 * "X_ParamWeight_Range", and "Param-A" gives "X_Param_A". The "Param" check is case-sensitive.
	 */
	private String getInstanceATDefinitionName(String parameterClassName) {
		final StringBuilder instanceATDefinition = new StringBuilder(parameterClassName);
		if (!instanceATDefinition.toString().startsWith("Param")) {
			instanceATDefinition.insert(0, "Param");
		}
		if (atDefinitionPrefix != null) {
			instanceATDefinition.insert(0, atDefinitionPrefix);
		}
		return instanceATDefinition.toString().replace('-', '_').replace(' ', '_');
	}

	/**
	 * Returns the name of the ATDefinition used for the creation of instance values
	 * of this class.
	 */
	@Override
	public String getInstanceATDefinitionName() {
		return getInstanceATDefinitionName(this.getName());
	}

	/**
	 * Sets the prefix for the name of the ATDefinition used for the creation of instance values.
	 * 
	 * @param atDefPrefix the prefix
	 */
	@Override
	public void setInstanceATDefinitionPrefix(String atDefPrefix) {
		atDefinitionPrefix = atDefPrefix;
	}

	/**
	 * Returns the prefix for the name of the ATDefinition used for the creation of instance values.
	 * 
	 * @return the prefix
	 */
	@Override
	public String getInstanceATDefinitionPrefix() {
		return atDefinitionPrefix;
	}


	/**
	 * Returns the "internal maintenance version" for this parameter class, which is
	 * the name of the JAR containing the instance class.
	 *
	 * @return The JAR name, or null if there is no instance class or the JAR name
	 *         could not be determined.
	 */
	public String getInternalMaintenanceVersion() {
		String instanceClassName = getInstanceClassName();

		// Parameter classes without an instance class name have no version.

		if (StringUtils.isEmpty(instanceClassName))
		{
			return null;
		}
		else
		{
			try {
				String version = LibraryHelper.getJarName(instanceClassName);
				// A null JAR name is only logged as a warning and returned as null.
				if (version == null) {
					LOGGER.warn("Could not determine the JAR name for instance class '" + instanceClassName + "'");
				}
				return version;
			} catch (MESRuntimeException e) {
				LOGGER.error("Could not determine the JAR name for for instance class '" + instanceClassName + "'", e);
				return null;
			}
		}
	}
	
	public String getGUID() {
		// The GUID is the AT row name.
		return getATRow().getName();
	}
}
