package com.talvaria.mes.services.s88eqmexportimport.ifc.builder;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagService;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportConfigurationBuilder;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * S88EquipmentImport
 */
public class AbstractEqmImportBuilder {

	// -------------------------------------------------------------------------
	// FIELDS
	// -------------------------------------------------------------------------
	private final IEquipmentImportConfigurationBuilder importConfiguration;

	// -------------------------------------------------------------------------
	// CONSTRUCTORS
	// -------------------------------------------------------------------------
	protected AbstractEqmImportBuilder(final IEquipmentImportConfigurationBuilder importConfiguration) {
		// Null is accepted here and only rejected in getConfiguration, so a builder created
		// without a configuration fails when a subclass first asks for it, not at construction.
		this.importConfiguration = importConfiguration;
	}
	
	// -------------------------------------------------------------------------
	// PROTECTED METHODS
	// -------------------------------------------------------------------------
	/**
	 * Returns the current importConfiguration or throws an exception if the
	 * current returns null. This should be called instead of the variable
	 * {@link #importConfiguration} within the builder classes otherwise a
	 * configuration may be missing which is not found while coding.
	 * 
	 * @return current importConfiguration.
	 */
	protected final IEquipmentImportConfigurationBuilder getConfiguration() {
		if (importConfiguration == null) {
			throw new IllegalStateException("Import configuration must not be empty.");
		}
		return importConfiguration;
	}
	
	/**
	 * Returns logger.
	 * 
	 * @return Logger instance
	 */
	protected final Log logger() {
		// The log is looked up by the runtime class, so messages are filed under the concrete
		// builder subclass rather than this base class.
		return LogFactory.getLog(getClass());
	}
	
	// -------------------------------------------------------------------------
	// PUBLIC METHODS
	// -------------------------------------------------------------------------
	/**
	 * Creates import builder with given class.
	 * 
	 * @param <BUILDER_TYPE>
	 *            class of builder
	 * @param clazz
	 *            builder class
	 * @param importConfiguration
	 *            import configuration
	 * @return instance of <builder>
	 */
	public static <BUILDER_TYPE> BUILDER_TYPE createImportBuilder(final Class<BUILDER_TYPE> clazz, final IEquipmentImportConfigurationBuilder importConfiguration) {
		final ObjectFactory objectFactory = ObjectFactory.getInstance();
		// Types and values must stay aligned by position; together they select a constructor
		// taking one IEquipmentImportConfigurationBuilder, like the protected one above.
		final Class<?>[] parameterTypes = new Class[] { IEquipmentImportConfigurationBuilder.class };
		final Object[] parameterValues = new Object[] { importConfiguration };
		final BUILDER_TYPE instance = objectFactory.createObject(clazz, parameterTypes, parameterValues);
		return instance;
	}
	
	// -------------------------------------------------------------------------
	// INNER CLASSES
	// -------------------------------------------------------------------------
	/**
	 * Field holder for singleton (thread-safe).
	 */
	protected final static class FieldHolder {
		/**
		 * The nested holder defers both service lookups until FieldHolder is first used, and class
		 * initialization runs them once per class loader without extra locking.
		 */
		public final static IS88EquipmentService S88EQUIPMENT_SERVICE = ServiceFactory
				.getService(IS88EquipmentService.class);
		
		public final static IMESLDTagService MESLDTAG_SERVICE = ServiceFactory
				.getService(IMESLDTagService.class);
	}
}
