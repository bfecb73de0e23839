/*
 * Builds the recipe editor's expression function descriptors from two sources and returns them in
 * one list. The first source is the methods found by reflection on the class of a fresh
 * ExpressionEval instance, each scoped by its RDExpressionFunctionScope annotation. The second is
 * the virtual context functions listed in an XML configuration. Each virtual entry names a root
 * enum constant and a dotted property path, and the root supplies the Java class the path is
 * resolved against, the key argument types and the structure, sub type and level filters. From
 * these, a type inferencer, a translator and the arity are derived. Reading the configuration
 * chooses between a file and a stored list, uses an XSD copied to a temporary file on first use,
 * and reports failures as MESRuntimeException.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.context;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.ProcessBomItem;
import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.ExpressionEval;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.RDExpressionFunctionScope;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.ExpressionUsageType;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionFunctionDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel.MasterRecipeSubType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation.ExpressionFunctionTranslatorForVirtualFunction;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.inference.SimpleExpressionFunctionTypeInferencer;
import com.talvaria.mes.apps.recipeeditor.impl.expressionContextFunctions.generated.ExpressionContextFunctions;
import com.talvaria.mes.apps.recipeeditor.impl.expressionContextFunctions.generated.FunctionDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.AbstractExpressionFunctionDescriptorFactory;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTranslator;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;
import com.talvaria.mes.commons.base.ifc.persistence.XmlManager;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.DsListUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESPropertyUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.order.ifc.mfc.IOrderStepMFCItemService;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.expression.IExpressionEval;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class RDExpressionFunctionDescriptorFactory
		extends AbstractExpressionFunctionDescriptorFactory<IRDExpressionFunctionDescriptor> {

	private static final Log LOGGER = LogFactory.getLog(RDExpressionFunctionDescriptorFactory.class);

	private static final XmlManager XML_MANAGER = new XmlManager();
	private static final String XSD_FILE_NAME = "expressionContextFunctions.xsd";
	/**
	 * Set once by getXsdValidationFileName and reused for every later read; access is guarded by
	 * that method's class-level lock.
	 */
	private static URL xsdValidationFile = null;

	private static final String XML_LIST_NAME = "red_expressionContextFunctionConfiguration";
	/**
	 * Shared by several ExpressionVirtualFunctionPropertyPathRoot constants, each of which exposes
	 * it only through an unmodifiable wrapper.
	 */
	private static final Set<MasterRecipeSubType> ALL_SUB_TYPES = EnumSet.allOf(MasterRecipeSubType.class);

	private RDExpressionFunctionDescriptorFactory() {
	}

	/**
	 * Reflected eval methods come first and virtual functions after them. The provider keys
	 * descriptors by name, so this order decides which descriptor remains when two share a name.
	 */
	public static List<IRDExpressionFunctionDescriptor> getAllFunctionDescriptors() {
		List<IRDExpressionFunctionDescriptor> allDescriptors = getFunctionDescriptorsForMethodsInEvalInstance();
		allDescriptors.addAll(getFunctionDescriptorsForVirtualContextFunctions());
		return allDescriptors;
	}

	static List<IRDExpressionFunctionDescriptor> getFunctionDescriptorsForMethodsInEvalInstance() {
		IExpressionEval expressionEval = ExpressionEval.createInstance();
		RDExpressionFunctionDescriptorFactory factory = new RDExpressionFunctionDescriptorFactory();
		return factory.getDescriptorsForMethodsInEvalClass(expressionEval.getClass());
	}

	@Override
	protected IRDExpressionFunctionDescriptor createDescriptor(Method functionMethod, String functionName,
			IExpressionFunctionTypeInferencer functionTypeInferencer,
			IExpressionFunctionTranslator functionTranslator, int idxVarArgs, int maxArgCount, int minArgCount,
			boolean isDeterministic, String groupId, int sortIndex) {
		// Without the annotation all four lists stay null, and an annotation array left empty
		// gives an empty list. RDExpressionFunctionDescriptor treats both cases as no restriction
		// for that filter.
		RDExpressionFunctionScope scopeAnnotation = functionMethod.getAnnotation(RDExpressionFunctionScope.class);

		List<RecipeStructureType> structureTypes = scopeAnnotation != null
				? Arrays.asList(scopeAnnotation.structureTypes())
				: null;
		List<MasterRecipeSubType> structureSubTypes = scopeAnnotation != null
				? Arrays.asList(scopeAnnotation.structureSubTypes())
				: null;
		List<HierarchyLevel> hierarchyLevels = scopeAnnotation != null
				? Arrays.asList(scopeAnnotation.hierarchyLevels())
				: null;
		List<ExpressionUsageType> expressionUsageTypes = scopeAnnotation != null
				? Arrays.asList(scopeAnnotation.expressionUsageType())
				: null;
		return new RDExpressionFunctionDescriptor(functionName, functionTypeInferencer, functionTranslator, minArgCount,
				maxArgCount, idxVarArgs, isDeterministic, groupId, sortIndex, structureTypes, structureSubTypes,
				hierarchyLevels, expressionUsageTypes);
	}

	static List<IRDExpressionFunctionDescriptor> getFunctionDescriptorsForVirtualContextFunctions() {
		List<IRDExpressionFunctionDescriptor> result = new ArrayList<>();
		// Builds one descriptor per configured entry, in configuration order; the first entry that
		// fails stops the whole build with its exception.
		for (FunctionDescriptor functionDescriptor : readExpressionContextFunctionsConfiguration(XML_LIST_NAME)
				.getFunctionDescriptor()) {
			result.add(createDescriptorForVirtualFunction(functionDescriptor));
		}
		return result;
	}

	private static synchronized String getXsdValidationFileName() {
		// The temporary XSD file is created once per class load; synchronized keeps concurrent
		// first reads from creating it twice.
		if (xsdValidationFile == null) {
			xsdValidationFile = XmlManager.createTempXsdFile(XSD_FILE_NAME);
		}
		return xsdValidationFile.getPath();
	}

	/**
	 * Read expressionContextFunctions-Configuration from XML
	 *
	 * @param xmlConfigName The XML configuration name
	 * @return The XML configuration
	 * @throws MESRuntimeException if reading XML file fails
	 */
	private static ExpressionContextFunctions readExpressionContextFunctionsConfiguration(String xmlConfigName) {
		return readExpressionContextFunctionsConfiguration(xmlConfigName, false);
	}

	private static ExpressionContextFunctions readExpressionContextFunctionsConfiguration(String xmlConfigName,
			boolean refresh) {
		// SFCEditorResources decides whether the configuration comes from a file, and maps the
		// list name to the name that is actually read.
		boolean readFromFile = SFCEditorResources.readConfigFromFile(xmlConfigName);
		String fileOrListName = SFCEditorResources.getCustomerConfigName(xmlConfigName);
		return readExpressionContextFunctionsConfiguration(fileOrListName, readFromFile, refresh);
	}

	private static ExpressionContextFunctions readExpressionContextFunctionsConfiguration(final String fileOrListName,
			final boolean readFromFile, final boolean refresh) {
		try {
			String xmlConfig;
			if (readFromFile) {
				// File mode appends .xml, so the resolved name must come without an extension.
				xmlConfig = XmlManager.readAsciiFile(fileOrListName + ".xml");
			} else {
				xmlConfig = DsListUtility.getList(fileOrListName, refresh, true);
			}

			// Empty content is rejected before parsing. This MESRuntimeException is not one of the
			// caught types, so it propagates without being logged or wrapped.
			if (StringUtils.isEmpty(xmlConfig)) {
				throw new MESRuntimeException("Expression context functions XML configuration '" + fileOrListName + "' not found!");
			}

			return (ExpressionContextFunctions) XML_MANAGER.readString(xmlConfig, ExpressionContextFunctions.class,
					getXsdValidationFileName());
		} catch (IOException | MarshalException | ValidationException | MappingException e) {
			// The four checked exception types are logged once here and rethrown wrapped, so
			// callers only ever see MESRuntimeException.
			LOGGER.error("Reading configuration file failed", e);
			throw new MESRuntimeException(e);
		}
	}

	private static IRDExpressionFunctionDescriptor createDescriptorForVirtualFunction(
			FunctionDescriptor contextFunctionDescriptor) {
		// Name, class name and path are trimmed so that whitespace in the XML does not break the
		// root lookup or the path split.
		String name = contextFunctionDescriptor.getFunctionName().trim();
		String mainClassName = contextFunctionDescriptor.getClassName().trim();
		String propertyPath = contextFunctionDescriptor.getPropertyPath().trim();
		String groupId = contextFunctionDescriptor.getGroupId();
		// The group id is optional: null or empty stays as read, and only a non-empty value is
		// trimmed.
		if (!StringUtils.isEmpty(groupId)) {
			groupId = groupId.trim();
		}
		int sortIndex = contextFunctionDescriptor.getSortIndex();

		try {
			return createDescriptorForVirtualFunction(name, mainClassName, propertyPath, groupId, sortIndex);
		} catch (RuntimeException e) {
			LOGGER.error("Could not create function descriptor for virtual function " + name, e);
			throw e;
		}
	}

	private static IRDExpressionFunctionDescriptor createDescriptorForVirtualFunction(String name,
			String mainClassName, String propertyPath, String groupId, int sortIndex) {
		// The path is split on literal dots, e.g. "a.b" gives ["a", "b"], and the same list goes
		// both to path resolution and to the translator.
		List<String> propertyNames = Arrays.asList(propertyPath.split("\\."));
		ExpressionVirtualFunctionPropertyPathRoot root = ExpressionVirtualFunctionPropertyPathRoot
				.fromCamelCaseName(mainClassName);
		Class<?> javaClassOfLastProperty = root.getJavaClassOfLastProperty(propertyNames);
		if (javaClassOfLastProperty == null) {
			throw new MESRuntimeException(
					"Invalid property path " + propertyPath + " for main class " + root);
		}

		// The root's key argument types become the argument types known to the inferencer and fix
		// the arity below.
		Class<?>[] keyArgumentTypes = root.getKeyArgumentTypes();
		SimpleExpressionFunctionTypeInferencer typeInferencer = new SimpleExpressionFunctionTypeInferencer(
				javaClassOfLastProperty, true, keyArgumentTypes);
		ExpressionFunctionTranslatorForVirtualFunction translator = new ExpressionFunctionTranslatorForVirtualFunction(
				root, propertyNames);
		// Null here lets the descriptor allow every expression usage type.
		Collection<ExpressionUsageType> expressionUsageTypes = null;
		// Fixed arity applies when there are no key arguments or the last one is not an array. For
		// example, STATION with no keys takes exactly 0 arguments, and BOM_ITEM with String.class
		// takes exactly 1.
		if (keyArgumentTypes.length <= 0 || !keyArgumentTypes[keyArgumentTypes.length - 1].isArray()) {
			return new RDExpressionFunctionDescriptor(name, typeInferencer, translator, keyArgumentTypes.length,
					false, groupId, sortIndex, root.getStructureTypes(), root.getStructureSubTypes(),
					root.getHierarchyLevels(), expressionUsageTypes);
		}

		// use var-args feature to implement array variants.
		int idxVarArgs = keyArgumentTypes.length - 1;
		// An array-typed last key turns into var-args. For ORDER_STEP_MFC_INPUT_SUMMED_UP, the
		// keys {String[].class} give idxVarArgs 0, so this call passes minimum 0, maximum
		// Integer.MAX_VALUE and var-args index 1.
		return new RDExpressionFunctionDescriptor(name, typeInferencer, translator, idxVarArgs, Integer.MAX_VALUE,
				idxVarArgs + 1, false, groupId, sortIndex, root.getStructureTypes(),
				root.getStructureSubTypes(), root.getHierarchyLevels(), expressionUsageTypes);
	}

	/**
	 * The main class on which the expression context functions are called
	 *
	 */
	public enum ExpressionVirtualFunctionPropertyPathRoot {
		/**
		 * CONTROL_RECIPE_FOR_WORKFLOW, CONTROL_RECIPE_COMMON and ORDER_STEP_OUTPUT_ITEM read the
		 * function name of a constant declared above them. These constants must stay below the
		 * ones they reference, because an enum constant cannot refer by simple name to one
		 * declared later.
		 */
		CONTROL_RECIPE(ControlRecipe.class, EnumSet.of(RecipeStructureType.MASTER_RECIPE, RecipeStructureType.BUILDING_BLOCK), ALL_SUB_TYPES, EnumSet.allOf(HierarchyLevel.class)),
		/**
		 * The empty sub type set given here is widened to all sub types once
		 * RDExpressionFunctionDescriptor receives it, so sub types do not narrow this root.
		 */
		CONTROL_RECIPE_FOR_WORKFLOW(ControlRecipe.class, EnumSet.of(RecipeStructureType.WORKFLOW, RecipeStructureType.BUILDING_BLOCK), EnumSet.noneOf(MasterRecipeSubType.class), EnumSet.allOf(HierarchyLevel.class),CONTROL_RECIPE.getPropertyFunctionNameInExpressionEvalFunctions()),
		CONTROL_RECIPE_COMMON(ControlRecipe.class, EnumSet.allOf(RecipeStructureType.class), ALL_SUB_TYPES, EnumSet.allOf(HierarchyLevel.class),CONTROL_RECIPE.getPropertyFunctionNameInExpressionEvalFunctions()),
		BOM_ITEM(ProcessBomItem.class, EnumSet.of(RecipeStructureType.MASTER_RECIPE, RecipeStructureType.BUILDING_BLOCK), ALL_SUB_TYPES, EnumSet.allOf(HierarchyLevel.class), String.class),
		/**
		 * The three ORDER_STEP constants obtain their implementation classes from ServiceFactory
		 * while the enum initialises, so the service must be available on first use of any
		 * constant.
		 */
		ORDER_STEP_MFC_ITEM(getOrderStepMFCItemService().getOrderStepMFCItemImplementationClass(), EnumSet.allOf(RecipeStructureType.class), ALL_SUB_TYPES, EnumSet.allOf(HierarchyLevel.class), String.class),
		ORDER_STEP_MFC_INPUT_SUMMED_UP(getOrderStepMFCItemService().getOrderStepMFCInputItemImplementationClass(), EnumSet.allOf(RecipeStructureType.class), ALL_SUB_TYPES, EnumSet.allOf(HierarchyLevel.class), String[].class),
		ORDER_STEP_OUTPUT_ITEM(getOrderStepMFCItemService().getOrderStepMFCOutputItemImplementationClass(), EnumSet.of(RecipeStructureType.MASTER_RECIPE, RecipeStructureType.BUILDING_BLOCK), EnumSet.of(MasterRecipeSubType.BATCH), EnumSet.allOf(HierarchyLevel.class), ORDER_STEP_MFC_ITEM.getPropertyFunctionNameInExpressionEvalFunctions(), String.class),
		STATION(Station.class, EnumSet.allOf(RecipeStructureType.class), ALL_SUB_TYPES, EnumSet.of(HierarchyLevel.PHASE)),
		/**
		 * The room class is loaded by name. If it is missing, the MESRuntimeException from
		 * getRoomClass fails initialisation of the whole enum and surfaces as
		 * ExceptionInInitializerError.
		 */
		ROOM(getRoomClass(), EnumSet.allOf(RecipeStructureType.class), ALL_SUB_TYPES, EnumSet.of(HierarchyLevel.PHASE));


		private final Class<?> javaClassOfRootProperty;
		private final Set<RecipeStructureType> structureTypes;
		private final Set<MasterRecipeSubType> structureSubTypes;
		private final Set<HierarchyLevel> hierarchyLevels;
		private final String propertyFunctionNameInExpressionEvalFunctions;
		private final Class<?>[] keyArgumentTypes;

		private ExpressionVirtualFunctionPropertyPathRoot(Class<?> javaClassOfRootProperty,
				Set<RecipeStructureType> structureTypes, Set<MasterRecipeSubType> structureSubTypes,
				Set<HierarchyLevel> hierarchyLevels,  Class<?>... keyArgumentTypes) {
			this(javaClassOfRootProperty, structureTypes, structureSubTypes, hierarchyLevels, null, keyArgumentTypes);
		}

		private ExpressionVirtualFunctionPropertyPathRoot(Class<?> javaClassOfRootProperty,
				Set<RecipeStructureType> structureTypes, Set<MasterRecipeSubType> structureSubTypes,
				Set<HierarchyLevel> hierarchyLevels, String propertyFunctionNameInExpressionEvalFunctions, Class<?>... keyArgumentTypes) {
			this.javaClassOfRootProperty = javaClassOfRootProperty;
			this.structureTypes = Collections.unmodifiableSet(structureTypes);
			this.structureSubTypes = Collections.unmodifiableSet(structureSubTypes);
			this.hierarchyLevels = Collections.unmodifiableSet(hierarchyLevels);
			// Null only arrives when a caller passes an explicit null for the var-args parameter.
			// It is normalised so that getKeyArgumentTypes always has an array to clone.
			this.keyArgumentTypes = keyArgumentTypes != null ? keyArgumentTypes : ArrayUtils.EMPTY_CLASS_ARRAY;
			// Without an explicit name the default is "get" + nameCamelCase() + "Property";
			// constants that pass a name share another constant's function instead.
			this.propertyFunctionNameInExpressionEvalFunctions = propertyFunctionNameInExpressionEvalFunctions != null
					? propertyFunctionNameInExpressionEvalFunctions
					: "get" + nameCamelCase() + "Property";
		}

		protected Class<?> getJavaClassOfRootProperty() {
			return javaClassOfRootProperty;
		}

		/**
		 * @return The 'virtual class' (can be another class than the root class) of the property specified by 'propertyNames'.
		 */
		public Class<?> getJavaClassOfLastProperty(List<String> propertyNames) {
			// Resolution is left to MESPropertyUtility; createDescriptorForVirtualFunction treats
			// a null result as an invalid path.
			return MESPropertyUtility.getPropertyType(getJavaClassOfRootProperty(), propertyNames);
		}

		public Set<RecipeStructureType> getStructureTypes() {
			return structureTypes;
		}

		public Set<MasterRecipeSubType> getStructureSubTypes() {
			return structureSubTypes;
		}

		public Set<HierarchyLevel> getHierarchyLevels() {
			return hierarchyLevels;
		}

		public String getPropertyFunctionNameInExpressionEvalFunctions() {
			return propertyFunctionNameInExpressionEvalFunctions;
		}

		public Class<?>[] getKeyArgumentTypes() {
			// Returns a copy so callers cannot change the array shared by every descriptor built
			// from this constant.
			return keyArgumentTypes.clone();
		}

		public String nameCamelCase() {
			return StringUtilsEx.toCamelCase(name());
		}

		public static ExpressionVirtualFunctionPropertyPathRoot fromCamelCaseName(String nameCamelCase) {
			// Scans all constants and compares the camel-case form exactly, case included. An
			// unknown name throws IllegalArgumentException, which the per-entry wrapper in the
			// factory logs with the function name.
			for (ExpressionVirtualFunctionPropertyPathRoot match : values()) {
				if (match.nameCamelCase().equals(nameCamelCase)) {
					return match;
				}
			}
			throw new IllegalArgumentException("no value with camel case name " + nameCamelCase);
		}

		private static Class<?> getRoomClass() {
			try {
			 return Class.forName("com.talvaria.mes.services.eqm.impl.MESRoomEquipment");
			} catch (ClassNotFoundException e) {
				throw new MESRuntimeException(e);
			}
		}
		
		/**
		 * Looked up anew on each call; during enum initialisation it runs once per ORDER_STEP
		 * constant.
		 */
		private static IOrderStepMFCItemService getOrderStepMFCItemService() {
			return ServiceFactory.getService(IOrderStepMFCItemService.class);
		}
	}

}
