/*
 * Converts S88 recipe entities into compact trees of ATRows and back, and stores those trees as
 * serialized bytes on a master recipe's procedure or on a building block template. Going down,
 * createCompactRecipeEntity wraps one entity's ATRow and turns each of its parameters into a
 * compact form chosen by parameter type. Going up, createRecipeEntityTree rebuilds entities depth
 * first, parent before children, through the recipe services. Serialization writes a version
 * header on the raw stream, then ATDefinition descriptions, then the structure. Deserialization
 * reads them in the same order, registers converters for the stream while reading, nulls the
 * internal reference attributes listed in the static table, and migrates anything older than the
 * current version.
 */
package com.talvaria.mes.services.s88.impl.recipe.compact;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.serialization.ATDefinitionDescription;
import com.talvaria.mes.commons.base.ifc.serialization.ATDefinitionDescriptions;
import com.talvaria.mes.commons.base.ifc.serialization.IATRowSerializationConverterRegistry;
import com.talvaria.mes.commons.base.ifc.serialization.SerializationHeader;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentRecipeService;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameterChild;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;
import com.talvaria.mes.services.s88.ifc.recipe.InputExpressionContainer;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactCheckMessagesPool;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactDefaultParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactHierarchicalParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactMFCStructure;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactProcessParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88Structure;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88.impl.recipe.MESEquipmentParameter;
import com.talvaria.mes.services.s88.impl.recipe.MESEquipmentReqParameter;
import com.talvaria.mes.services.s88.impl.recipe.MESMaterialParameter;
import com.talvaria.mes.services.s88.impl.recipe.MESPrivilegeParameter;
import com.talvaria.mes.services.s88.impl.recipe.MESProcessParameterInstance;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Default implementation of the {@link ICompactS88RecipeService} interface for creating, loading,
 * saving, serializing and deserializing compact representations of S88 recipe structures and
 * their parameters.
 */
public class CompactS88RecipeService implements ICompactS88RecipeService {

	private static final Log LOGGER = LogFactory.getLog(CompactS88RecipeService.class);

	/**
	 * Versions carried by the SerializationHeader. 0 is what reading reports when a stream has no
	 * header at all. Versions up to 1 hold a bare root node instead of a whole structure. Anything
	 * below 4 is handed to CompactS88StructureMigration after reading.
	 */
	private static final int SERIALIZATION_VERSION_NO_HEADER = 0;
	private static final int SERIALIZATION_VERSION_NO_MFC = 1;
	/**
	 * Package-visible, unlike the other version constants, so other classes of this package can
	 * refer to it.
	 */
	static final int SERIALIZATION_VERSION_WITH_MFC = 2;
	private static final int SERIALIZATION_VERSION_CURRENT = 4;

	/**
	 * Static singleton shared by all instances of this service. readCompactStructure registers
	 * converters in it for each ObjectInputStream and removes them again when reading ends.
	 */
	private static final IATRowSerializationConverterRegistry CONVERTER_REGISTRY = ObjectFactory
		.getInstance().getSingletonInstance(
			IATRowSerializationConverterRegistry.class);

	/*
	 * Attributes per ATDefinition that hold internal references between ATRows of a structure;
	 * they are cleared after deserialization.
	 */
	private static final MultiMap<String, String> INTERNAL_REFERENCES_OF_ATDEFINITION = //
		new MultiMap<>();

	static {
		// Procedure
		INTERNAL_REFERENCES_OF_ATDEFINITION.add("X_Procedure", "X_masterRecipe");
		// Keys are ATDefinition names, matched against getATDefinition().getName(). Values are
		// attribute names passed to ATRow.setValue. A definition may list several attributes, as
		// X_Procedure does here with two.
		INTERNAL_REFERENCES_OF_ATDEFINITION.add("X_Procedure", "X_activitySet");

		// UnitProcedure
		INTERNAL_REFERENCES_OF_ATDEFINITION.add("X_UnitProcedure", "X_parent");
		INTERNAL_REFERENCES_OF_ATDEFINITION.add("X_UnitProcedure", "X_activitySet");

		// Operation
		INTERNAL_REFERENCES_OF_ATDEFINITION.add("X_Operation", "X_parent");
		INTERNAL_REFERENCES_OF_ATDEFINITION.add("X_Operation", "X_activitySet");

		// Phase
		INTERNAL_REFERENCES_OF_ATDEFINITION.add("X_Phase", "X_parent");

		// EquipmentPropertyReq
		INTERNAL_REFERENCES_OF_ATDEFINITION.add("X_EquipmentPropertyReq", "X_equipmentReqParameter");

		// Capability parameter children
		INTERNAL_REFERENCES_OF_ATDEFINITION
			.add("X_CapabilityParamActionCfg", "X_capabilityParameter");
		// These child definitions share one back-reference attribute name, but each is listed
		// under its own definition name because lookup uses the row's exact definition name.
		INTERNAL_REFERENCES_OF_ATDEFINITION.add("X_CapabilityParEscalAction", "X_capabilityParameter");
		INTERNAL_REFERENCES_OF_ATDEFINITION.add("X_CapabilityParTriggerAttr", "X_capabilityParameter");
	}

	/**
	 * Serializes the compact representation of a master recipe structure to an
	 * {@link OutputStream}.
	 * 
	 * @param compactStructure
	 *            an instance of {@link ICompactS88Structure}; may not be <code>null</code>
	 * @param outputStream
	 *            the stream to serialize to; may not be <code>null</code>
	 */
	public void serializeStructure(ICompactS88Structure compactStructure, OutputStream outputStream) {
		// An IOException from either the header or the object stream surfaces as an unchecked
		// MESRuntimeException.
		try {
			// we write the serializer version as a header
			writeSerializationHeaderWithCurrentVersion(outputStream); 

			// Created only after the SerializationHeader is already on the raw stream, because an
			// ObjectOutputStream writes its own stream header when constructed.
			// deserializeStructure relies on this order to read the version before wrapping the
			// input. Closing the object stream also closes outputStream.
			try (ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream)) {
				LOGGER.info("serialize - start");
				// Descriptions go first because the reader needs them to register converters
				// before the structure's ATRows are read back.
				writeATDefinitionDescriptions(objectOutputStream, compactStructure);
				writeCompactStructure(objectOutputStream, compactStructure);
				LOGGER.info("serialize - stop");
			}
		} catch (IOException e) {
			throw new MESRuntimeException(e);
		}
	}

	private static void writeSerializationHeaderWithCurrentVersion(OutputStream outputStream)
		throws IOException {
		SerializationHeader header = new SerializationHeader(SERIALIZATION_VERSION_CURRENT);
		header.write(outputStream);
	}

	private static void writeATDefinitionDescriptions(
		ObjectOutputStream objectOutputStream, ICompactS88Structure compactStructure) throws IOException {
		ATDefinitionDescriptions atDefinitionDescriptions = new ATDefinitionDescriptions();
		// The descriptions are gathered from the ATRows the structure reports through getATRows.
		atDefinitionDescriptions.addATDefinitionDescriptions(compactStructure.getATRows());
		objectOutputStream.writeObject(atDefinitionDescriptions);
		// The guard avoids building the dump string when trace logging is off.
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace(atDefinitionDescriptions.dump());
		}
	}

	private static void writeCompactStructure(ObjectOutputStream objectOutputStream,
		ICompactS88Structure compactStructure) throws IOException {
		// The whole structure, including its ATRows, goes through Java serialization in a single
		// writeObject call.
		objectOutputStream.writeObject(compactStructure);
	}

	/**
	 * Deserializes a {@link #loadCompactStructure(IS88StructureDescriptor) compact representation}
	 * of a master recipe structure from an {@link InputStream}.
	 * 
	 * @param inputStream
	 *            the stream to deserialize from; may not be <code>null</code>
	 * @return an instance of {@link ICompactS88Structure}
	 */
	public ICompactS88Structure deserializeStructure(InputStream inputStream) {
		int serialVersion;
		ICompactS88Structure compactStructure;
		try {
			// The version is read from the raw stream before the ObjectInputStream exists. It
			// decides whether a description object follows and whether a bare root node or a whole
			// structure was written.
			serialVersion = readSerializationHeaderAndDetermineVersion(inputStream); 

			// Closing the object stream at the end of this block also closes inputStream.
			try (ObjectInputStream objectInputStream = new ObjectInputStream(inputStream)) {
				LOGGER.info("deserialize - start");

				Iterable<ATDefinitionDescription> atDefinitionDescriptions = //
					readATDefinitionDescriptions(objectInputStream, serialVersion);
				compactStructure = readCompactStructure(objectInputStream,
					serialVersion, atDefinitionDescriptions);
				LOGGER.info("deserialize - stop");
			}
		} catch (IOException | ClassNotFoundException e) {
			// Checked failures are wrapped. RuntimeExceptions from readCompactStructure pass
			// through unchanged, after it has logged them.
			throw new MESRuntimeException(e);
		}

		/*
		 * The internal reference attributes of the ATRows cannot be dereferenced after
		 * deserialization, so they are always set to null. THIS METHOD MUST BE CALLED AFTER
		 * DESERIALIZATION HAS COMPLETED!
		 */
		clearInternalReferencesInATRowsOfSubTree(compactStructure.getRootEntity());

		// Example: a stream with header version 2 is read as a whole structure and then migrated
		// from 2. Version 4 skips migration. So does an unexpected higher value such as 7, which
		// readSerializationHeaderAndDetermineVersion only logs as an error.
		if (serialVersion < SERIALIZATION_VERSION_CURRENT) {
			CompactS88StructureMigration.migrateOlderVersionOfCompactStructure(compactStructure,
				serialVersion);
		}

		return compactStructure;
	}

	private static int readSerializationHeaderAndDetermineVersion(InputStream inputStream)
		throws IOException {

		SerializationHeader header = SerializationHeader.readFromStream(inputStream);
		// A null header means the stream starts directly with object data, which is read as the
		// oldest format.
		if (header == null) {
			// Old serialization versions had no header.
			return SERIALIZATION_VERSION_NO_HEADER;
		}
		int readVersion = header.getVersion();

		if (readVersion == SERIALIZATION_VERSION_CURRENT) {
			LOGGER.debug("serialization version matches current version: " + readVersion);
		} else if (readVersion > SERIALIZATION_VERSION_NO_HEADER && readVersion < SERIALIZATION_VERSION_CURRENT) {
			LOGGER.info("older serialization version " + readVersion + " (current is "
				+ SERIALIZATION_VERSION_CURRENT + ")");
		} else {
			LOGGER.error("unexpected serialization version " + readVersion + " (current is "
				+ SERIALIZATION_VERSION_CURRENT + ")");
		}

		return readVersion;
	}

	private static Iterable<ATDefinitionDescription> readATDefinitionDescriptions(
		ObjectInputStream objectInputStream, final int version) throws IOException,
		ClassNotFoundException {

		Iterable<ATDefinitionDescription> atDefinitionDescriptions = null;

		// Version 0 streams contain no description object. In that case null is returned and
		// passed on to the converter registry unchanged.
		if (version > SERIALIZATION_VERSION_NO_HEADER) {
			// readObject returns Object, so the element type is not checked here. A wrong element
			// type would only show when the descriptions are iterated.
			@SuppressWarnings("unchecked")
			Iterable<ATDefinitionDescription> iterable = //
				(Iterable<ATDefinitionDescription>) objectInputStream.readObject();
			atDefinitionDescriptions = iterable;
			if (LOGGER.isTraceEnabled()) {
				LOGGER.trace(atDefinitionDescriptions);
			}
		}

		return atDefinitionDescriptions;
	}

	private static ICompactS88Structure readCompactStructure(ObjectInputStream objectInputStream,
		int version, Iterable<ATDefinitionDescription> atDefinitionDescriptions) throws IOException,
		ClassNotFoundException {
		ICompactS88Structure compactStructure;

		// Converters are registered under this stream object, so the ATRows being read are
		// resolved against the descriptions written with them. The finally block removes them
		// whether reading succeeds or fails.
		CONVERTER_REGISTRY.addConverterMap(objectInputStream, atDefinitionDescriptions);
		try {
			// Versions 0 and 1 stored only the root tree node, so it is wrapped in a new
			// CompactS88Structure here. From version 2 on, the structure object itself was
			// written.
			if (version <= SERIALIZATION_VERSION_NO_MFC) {
				ICompactRecipeEntityTreeNode rootEntity = (ICompactRecipeEntityTreeNode) objectInputStream
					.readObject();
				compactStructure = new CompactS88Structure(rootEntity);
			} else {
				compactStructure = (ICompactS88Structure) objectInputStream.readObject();
			}
		} catch (RuntimeException e) {
			// Only runtime failures are logged here, together with the descriptions, before being
			// rethrown. IOException and ClassNotFoundException reach deserializeStructure
			// unlogged.
			LOGGER.warn("deserialize - error: " + atDefinitionDescriptions);
			throw e;
		} finally {
			CONVERTER_REGISTRY.removeConverterMap(objectInputStream);
		}
		return compactStructure;
	}

	/**
	 * Pre-order walk: a node's own rows are cleared before the method recurses into each of its
	 * children.
	 */
	private static void clearInternalReferencesInATRowsOfSubTree(ICompactRecipeEntityTreeNode root) {
		clearInternalReferencesInATRowsOfNode(root);
		for (ICompactRecipeEntityTreeNode node : root.getChildren()) {
			clearInternalReferencesInATRowsOfSubTree(node);
		}
	}

	/**
	 * Covers the node's ATRow and every row that each of its parameters reports through getATRows.
	 */
	private static void clearInternalReferencesInATRowsOfNode(ICompactRecipeEntityTreeNode node) {
		clearInternalReferencesInATRow(node.getATRow());
		for (ICompactParameter parameter : node.getParameters()) {
			clearInternalReferencesInATRows(parameter.getATRows());
		}
	}

	private static void clearInternalReferencesInATRows(Collection<ATRow> atRows) {
		for (ATRow atRow : atRows) {
			clearInternalReferencesInATRow(atRow);
		}
	}

	/**
	 * Example: a row of X_Procedure gets X_masterRecipe and X_activitySet set to null, while an
	 * X_Phase row loses only X_parent. The loop sets to null whatever attribute names the table
	 * yields for the row's definition name.
	 */
	private static void clearInternalReferencesInATRow(ATRow atRow) {
		String atDefinitionName = atRow.getATDefinition().getName();
		for (String attributeName : INTERNAL_REFERENCES_OF_ATDEFINITION.get(atDefinitionName)) {
			atRow.setValue(attributeName, null);
		}
	}

	/**
	 * Serializes the compact representation of a master recipe structure to a byte array.
	 * 
	 * @param compactStructure
	 *            an instance of {@link ICompactS88Structure}; may not be <code>null</code>
	 * @return the serialized structure as a byte array
	 */
	public byte[] serializeStructure(ICompactS88Structure compactStructure) {
		// ByteArrayOutputStream ignores close, so its bytes can still be read after
		// serializeStructure has closed it through the object stream.
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		serializeStructure(compactStructure, outputStream);
		return outputStream.toByteArray();
	}

	/**
	 * Deserializes the {@link #loadCompactStructure(IS88StructureDescriptor) structure} of a master
	 * recipe from a byte array.
	 * 
	 * @param serializedStructure
	 *            a byte array holding the serialized structure; may not be <code>null</code>
	 * @return an instance of {@link ICompactS88Structure}
	 */
	public ICompactS88Structure deserializeStructure(byte[] serializedStructure) {
		ByteArrayInputStream inputStream = new ByteArrayInputStream(serializedStructure);
		return deserializeStructure(inputStream);
	}

	@Override
	public CompactRecipeEntityTreeNode createCompactRecipeEntity(IRecipeEntity recipeEntity) {
		// Only this entity's own ATRow and parameters are converted; child entities are not
		// visited here.
		CompactRecipeEntityTreeNode compactEntity = new CompactRecipeEntityTreeNode(
			recipeEntity.getATRow());
		addCompactParameters(compactEntity, recipeEntity);
		return compactEntity;
	}

	private void addCompactParameters(CompactRecipeEntityTreeNode compactEntity,
		IRecipeEntity recipeEntity) {
		// Every list goes through createCompactParameter, which chooses the compact form from each
		// parameter's own getParameterType. The list a parameter comes from therefore does not
		// decide its form, only its position among the node's parameters.
		addCompactParameters(compactEntity, recipeEntity.getMaterialParameters());
		addCompactParameters(compactEntity, recipeEntity.getParameters());
		addCompactParameters(compactEntity, recipeEntity.getPrivilegeParameters());
		addCompactParameters(compactEntity, recipeEntity.getEquipmentParameters());
		addCompactParameters(compactEntity, recipeEntity.getEquipmentReqParameters());
		addCompactParameters(compactEntity, recipeEntity.getCapabilityParameters());
	}

	private void addCompactParameters(CompactRecipeEntityTreeNode compactEntity,
		final List<? extends IS88Parameter> s88Parameters) {
		for (IS88Parameter s88Parameter : s88Parameters) {
			compactEntity.addParameter(createCompactParameter(s88Parameter));
		}
	}

	/**
	 * Creates a compact representation of the specified parameter.
	 * 
	 * @param s88Parameter
	 *            an instance of one of the sub classes of {@link IS88Parameter}; may not be
	 *            <code>null</code>
	 * @return an instance of {@link ICompactParameter}
	 */
	public ICompactParameter createCompactParameter(IS88Parameter s88Parameter) {
		ICompactParameter compactParameter;
		// There are three compact shapes: a single ATRow for material, equipment and privilege; an
		// instance row plus a data row with input expressions for process; and a parent row plus
		// child rows for equipment requirement and capability. Each cast requires the parameter
		// object to implement the interface matching its reported type, otherwise a
		// ClassCastException is thrown.
		ParameterType parameterType = s88Parameter.getParameterType();
		switch (parameterType) {
			case MATERIAL:
			case EQUIPMENT:
			case PRIVILEGE: {
				compactParameter = createDefaultCompactParameter(s88Parameter);
				break;
			}
			case PROCESS: {
				compactParameter = createCompactProcessParameter((IMESProcessParameterInstance) s88Parameter);
				break;
			}
			case EQUIPMENT_REQUIREMENT: {
				compactParameter = createCompactEquipmentRequirementParameter((IMESEquipmentReqParameter) s88Parameter);
				break;
			}
			case CAPABILITY: {
				compactParameter = createCompactCapabilityParameter((IMESCapabilityParameter) s88Parameter);
				break;
			}
			// Reached by any ParameterType value not listed in the cases above.
			default: {
				throw new MESRuntimeException("Unknown parameter type " + parameterType);
			}
		}
		return compactParameter;
	}

	private static ICompactParameter createDefaultCompactParameter(IS88Parameter parameter) {
		ParameterType parameterType = parameter.getParameterType();
		ATRow atRow = parameter.getATRow();
		return new CompactDefaultParameter(atRow, parameterType);
	}

	private static ICompactParameter createCompactProcessParameter(
		IMESProcessParameterInstance parameterInstance) {
		ATRow atRowInstance = parameterInstance.getATRow();
		// The data row is taken from the associated process parameter data, so that association
		// must be present before conversion.
		ATRow atRowData = parameterInstance.getAssociatedProcessParameterData().getATRow();
		CompactProcessParameter compactProcessParameter = new CompactProcessParameter(atRowInstance,
			atRowData);
		// Input expressions are stored per attribute name so that createProcessParameter can
		// restore them onto a rebuilt instance.
		for (String attributeName : parameterInstance.getAllAttributesWithInputExpressions()) {
			compactProcessParameter.addInputExpression(attributeName,
				parameterInstance.getInputExpression(attributeName));
		}
		return compactProcessParameter;
	}

	private static ICompactParameter createCompactEquipmentRequirementParameter(
		IMESEquipmentReqParameter parameterInstance) {
		ATRow parentATRow = parameterInstance.getATRow();
		List<ATRow> childATRows = new ArrayList<>();
		// Child rows keep the order of getPropertyRequirements.
		// createEquipmentRequirementParameters later turns them back into property requirements in
		// the same order.
		for (IMESEquipmentPropertyReq child : parameterInstance.getPropertyRequirements()) {
			childATRows.add(child.getATRow());
		}
		return new CompactHierarchicalParameter(ParameterType.EQUIPMENT_REQUIREMENT, parentATRow,
			childATRows);
	}

	private static ICompactParameter createCompactCapabilityParameter(
		IMESCapabilityParameter parameterInstance) {
		ATRow parentATRow = parameterInstance.getATRow();
		List<ATRow> childATRows = new ArrayList<>();
		// Child rows keep the order of getChildren and are later handed back to
		// populateChildrenOfCapabilityParameter in that order.
		for (IMESCapabilityParameterChild child : parameterInstance.getChildren()) {
			childATRows.add(child.getATRow());
		}
		return new CompactHierarchicalParameter(ParameterType.CAPABILITY, parentATRow, childATRows);
	}

	public ICompactS88Structure createCompactStructure(ICompactRecipeEntityTreeNode root) {
		return new CompactS88Structure(root);
	}

	public ICompactRecipeEntityTreeNode createCompactRecipeEntity(ATRow atRow) {
		return new CompactRecipeEntityTreeNode(atRow);
	}

	/**
	 * Creates a compact representation of the specified parameter.
	 * 
	 * @param atRow
	 *            the {@link ATRow} of the parameter; may not be <code>null</code>
	 * @param type
	 *            the type of the parameter; must <b>not</b> be hierarchical (refers to
	 *            {@link IMESEquipmentReqParameter} or {@link IMESCapabilityParameter}) and not be
	 *            {@link ParameterType#PROCESS}
	 * @return an instance of {@link ICompactParameter}
	 * @throws IllegalArgumentException
	 *             if the specified parameter type is hierarchical (is {@link
	 *             ParameterType#EQUIPMENT_REQUIREMENT} or {@link ParameterType#CAPABILITY}) or is
	 *             {@link ParameterType#PROCESS}
	 */
	public ICompactDefaultParameter createCompactDefaultParameter(ATRow atRow,
		ParameterType type) {
		// Example: MATERIAL, EQUIPMENT and PRIVILEGE pass. PROCESS is rejected because its compact
		// form needs a second data row, and the hierarchical types because theirs needs child
		// rows.
		if (type.isHierarchical() || type == ParameterType.PROCESS) {
			throw new IllegalArgumentException("Unsupported parameter type: " + type);
		}
		return new CompactDefaultParameter(atRow, type);
	}

	public ICompactProcessParameter createCompactProcessParameter(ATRow atRowInstance, ATRow atRowData) {
		return new CompactProcessParameter(atRowInstance, atRowData);
	}

	public ICompactMFCStructure createCompactMFCStructure() {
		return new CompactMFCStructure();
	}

	public IRecipeEntity createRecipeEntity(ICompactRecipeEntityTreeNode recipeEntityTreeNode,
		IRecipeEntity parentEntity) {
		return createRecipeEntity(recipeEntityTreeNode, parentEntity, true);
	}

	private IRecipeEntity createRecipeEntity(ICompactRecipeEntityTreeNode recipeEntityTreeNode,
		IRecipeEntity parentEntity, boolean withParameters) {

		IS88RecipeService recipeService = ServiceFactory.getService(IS88RecipeService.class);

		// References are nulled again here because the node may never have passed through
		// deserializeStructure, for example when it was built directly with the create methods.
		clearInternalReferencesInATRowsOfNode(recipeEntityTreeNode);

		IRecipeEntity recipeEntity = recipeService.createRecipeEntityInstance(recipeEntityTreeNode
			.getATRow());

		// The parent is set before any parameters or children are populated. For a root entity it
		// is null.
		recipeEntity.setParentEntity(parentEntity);

		// With withParameters false, no populate call is made at all, so the entity's parameter
		// lists stay as createRecipeEntityInstance left them.
		if (withParameters) {
			populateParameters(recipeEntity, recipeEntityTreeNode);
		}

		return recipeEntity;
	}

	private void populateParameters(IRecipeEntity recipeEntity,
		ICompactRecipeEntityTreeNode recipeEntityTreeNode) {

		// Each populate call runs even when the node has no parameters of that type. In that case
		// it receives an immutable empty list.
		populateProcessParameters(recipeEntity, recipeEntityTreeNode);
		populateMaterialParameters(recipeEntity, recipeEntityTreeNode);
		populatePrivilegeParameters(recipeEntity, recipeEntityTreeNode);
		populateEquipmentParameters(recipeEntity, recipeEntityTreeNode);
		populateEquipmentRequirementParameters(recipeEntity, recipeEntityTreeNode);
		populateCapabilityParameters(recipeEntity, recipeEntityTreeNode);

	}

	private void populateProcessParameters(IRecipeEntity recipeEntity,
		ICompactRecipeEntityTreeNode recipeEntityTreeNode) {
		List<ICompactParameter> compactParameters = recipeEntityTreeNode
			.getParameters(ParameterType.PROCESS);
		// Process parameters go through populateParameterCache, while every other type has its own
		// dedicated populate method on the entity.
		recipeEntity.populateParameterCache(createProcessParameters(compactParameters));
	}

	private List<IMESProcessParameterInstance> createProcessParameters(
		List<ICompactParameter> compactParameters) {

		// Collections.emptyList is immutable. The same shortcut recurs in each of the create
		// methods below.
		if (compactParameters.isEmpty()) {
			return Collections.emptyList();
		}

		List<IMESProcessParameterInstance> processParameters = new ArrayList<>(compactParameters.size());
		for (ICompactParameter compactParameter : compactParameters) {
			// The cast requires every PROCESS compact parameter to be a CompactProcessParameter,
			// the class that both createCompactProcessParameter methods produce.
			CompactProcessParameter compactProcessParameter = (CompactProcessParameter) compactParameter;
			processParameters.add(createProcessParameter(compactProcessParameter));
		}
		return processParameters;
	}

	private IMESProcessParameterInstance createProcessParameter(
		CompactProcessParameter compactProcessParameter) {
		ATRow atRowInstance = compactProcessParameter.getATRowInstance();
		ATRow atRowData = compactProcessParameter.getATRowData();
		// The instance is built first because its parameter class names the concrete data class.
		// That class is then instantiated reflectively through its constructor taking a single
		// ATRow, fed with the stored data row.
		IMESProcessParameterInstance processParameterInstance = new MESProcessParameterInstance(
			atRowInstance);
		processParameterInstance
			.setAssociatedProcessParameterData((IMESProcessParameterData) ReflectionUtility
				.createObject(processParameterInstance.getParameterClass().getInstanceClassName(),
					new Class[] { ATRow.class }, new Object[] { atRowData }));

		// Restores the input expressions that createCompactProcessParameter copied, keyed by the
		// same attribute names.
		for (Map.Entry<String, InputExpressionContainer> entry : compactProcessParameter.getInputExpressions()
			.entrySet()) {
			processParameterInstance.addInputExpression(entry.getKey(), entry.getValue());
		}

		return processParameterInstance;
	}

	private void populateMaterialParameters(IRecipeEntity recipeEntity,
		ICompactRecipeEntityTreeNode recipeEntityTreeNode) {
		List<ICompactParameter> compactParameters = recipeEntityTreeNode.getParameters(ParameterType.MATERIAL);
		recipeEntity.populateMaterialParameters(createMaterialParameters(compactParameters));
	}

	private List<IMESMaterialParameter> createMaterialParameters(
		List<ICompactParameter> compactParameters) {

		if (compactParameters.isEmpty()) {
			return Collections.emptyList();
		}

		List<IMESMaterialParameter> materialParameters = new ArrayList<>(compactParameters.size());
		for (ICompactParameter compactParameter : compactParameters) {
			// A default compact parameter holds a single ATRow, which becomes the material
			// parameter directly.
			ATRow atRow = ((ICompactDefaultParameter) compactParameter).getATRow();
			materialParameters.add(new MESMaterialParameter(atRow));
		}
		return materialParameters;
	}

	private void populatePrivilegeParameters(IRecipeEntity recipeEntity,
		ICompactRecipeEntityTreeNode recipeEntityTreeNode) {
		List<ICompactParameter> compactParameters = recipeEntityTreeNode
			.getParameters(ParameterType.PRIVILEGE);
		recipeEntity.populatePrivilegeParameters(createPrivilegeParameters(compactParameters));
	}

	private List<IMESPrivilegeParameter> createPrivilegeParameters(
		List<ICompactParameter> compactParameters) {

		if (compactParameters.isEmpty()) {
			return Collections.emptyList();
		}

		List<IMESPrivilegeParameter> privilegeParameters = new ArrayList<>(compactParameters.size());
		for (ICompactParameter compactParameter : compactParameters) {
			ATRow atRow = ((ICompactDefaultParameter) compactParameter).getATRow();
			privilegeParameters.add(new MESPrivilegeParameter(atRow));
		}
		return privilegeParameters;
	}

	private void populateEquipmentParameters(IRecipeEntity recipeEntity,
		ICompactRecipeEntityTreeNode recipeEntityTreeNode) {
		List<ICompactParameter> compactParameters = recipeEntityTreeNode
			.getParameters(ParameterType.EQUIPMENT);
		recipeEntity.populateEquipmentParameters(createEquipmentParameters(compactParameters));
	}

	private List<IMESEquipmentParameter> createEquipmentParameters(
		List<ICompactParameter> compactParameters) {

		if (compactParameters.isEmpty()) {
			return Collections.emptyList();
		}

		List<IMESEquipmentParameter> equipmentParameters = new ArrayList<>(compactParameters.size());
		for (ICompactParameter compactParameter : compactParameters) {
			ATRow atRow = ((ICompactDefaultParameter) compactParameter).getATRow();
			equipmentParameters.add(new MESEquipmentParameter(atRow));
		}
		return equipmentParameters;
	}

	private void populateEquipmentRequirementParameters(IRecipeEntity recipeEntity,
		ICompactRecipeEntityTreeNode recipeEntityTreeNode) {
		List<ICompactParameter> compactParameters = recipeEntityTreeNode
			.getParameters(ParameterType.EQUIPMENT_REQUIREMENT);
		recipeEntity.populateEquipmentReqParameters(createEquipmentRequirementParameters(compactParameters));
	}

	private List<IMESEquipmentReqParameter> createEquipmentRequirementParameters(
		List<ICompactParameter> compactParameters) {

		if (compactParameters.isEmpty()) {
			return Collections.emptyList();
		}

		List<IMESEquipmentReqParameter> equipmentRequirementParameters = new ArrayList<>(
			compactParameters.size());
		// The service is looked up once per call. Each child row becomes a property requirement
		// through it, added in the stored order.
		IS88EquipmentRecipeService equipmentRecipeService = ServiceFactory
			.getService(IS88EquipmentRecipeService.class);
		for (ICompactParameter compactParameter : compactParameters) {
			ICompactHierarchicalParameter compactEquipmentRequirementParameter = (ICompactHierarchicalParameter) compactParameter;
			ATRow atRow = compactEquipmentRequirementParameter.getParentATRow();
			IMESEquipmentReqParameter equipmentRequirementParameter = new MESEquipmentReqParameter(atRow);
			for (ATRow childAtRow : compactEquipmentRequirementParameter.getChildATRows()) {
				equipmentRequirementParameter.addPropertyRequirement(equipmentRecipeService
					.createEquipmentPropertyRequirement(childAtRow));
			}
			equipmentRequirementParameters.add(equipmentRequirementParameter);
		}
		return equipmentRequirementParameters;
	}

	private void populateCapabilityParameters(IRecipeEntity recipeEntity,
		ICompactRecipeEntityTreeNode recipeEntityTreeNode) {
		List<ICompactParameter> compactParameters = recipeEntityTreeNode
			.getParameters(ParameterType.CAPABILITY);
		recipeEntity.populateCapabilityParameters(createCapabilityParameters(compactParameters));
	}

	private List<IMESCapabilityParameter> createCapabilityParameters(
		List<ICompactParameter> compactParameters) {

		if (compactParameters.isEmpty()) {
			return Collections.emptyList();
		}

		List<IMESCapabilityParameter> capabilityParameters = new ArrayList<>(compactParameters.size());
		for (ICompactParameter compactParameter : compactParameters) {
			capabilityParameters.add(createCapabilityParameter(compactParameter));
		}
		return capabilityParameters;
	}

	private IMESCapabilityParameter createCapabilityParameter(ICompactParameter compactParameter) {
		ICompactHierarchicalParameter compactCapabilityParameter = //
			(ICompactHierarchicalParameter) compactParameter;
		return createCapabilityParameterWithChildrenFromCompactParameter(compactCapabilityParameter);
	}

	private IMESCapabilityParameter createCapabilityParameterWithChildrenFromCompactParameter(
		final ICompactHierarchicalParameter compactCapabilityParameter) {

		ATRow atRow = compactCapabilityParameter.getParentATRow();

		// Both creating the parameter and populating its children are left to the recipe service,
		// which receives the child rows in stored order.
		IS88RecipeService recipeService = ServiceFactory.getService(IS88RecipeService.class);

		IMESCapabilityParameter capabilityParameter = recipeService
			.createMESCapabilityParameterInstance(atRow);

		recipeService.populateChildrenOfCapabilityParameter(capabilityParameter,
			compactCapabilityParameter.getChildATRows());

		return capabilityParameter;
	}

	@Override
	public IRecipeEntity createRecipeEntityTree(ICompactS88Structure compactStructure,
		boolean includeParameters) {
		// root entities are created with null for their parents
		return createRecipeEntityTree(compactStructure.getRootEntity(), null, includeParameters);
	}

	/**
	 * Depth first: the entity is created with its parent before its children, so each child can
	 * receive a reference to it. populateChildren runs once, after all children exist. Example: a
	 * root with children A and B, where A has child C, is built in the order root, A, C, B.
	 */
	private IRecipeEntity createRecipeEntityTree(ICompactRecipeEntityTreeNode compactRoot,
		IRecipeEntity parentOfEntityToCreate, boolean withParameters) {

		IRecipeEntity entity = createRecipeEntity(compactRoot, parentOfEntityToCreate, withParameters);

		List<IRecipeEntity> recipeEntityChildren = new ArrayList<>();
		for (ICompactRecipeEntityTreeNode compactChild : compactRoot.getChildren()) {
			recipeEntityChildren.add(createRecipeEntityTree(compactChild, entity, withParameters));
		}

		entity.populateChildren(recipeEntityChildren);

		return entity;
	}

	@Override
	public ICompactS88Structure loadCompactStructure(IS88StructureDescriptor structureDescriptor)
		throws DatasweepException {
		// Master recipes are found by key alone. Custom building blocks also need the root
		// hierarchy level to find their template. Any other structure type throws.
		S88StructureType structureType = structureDescriptor.getStructureType();
		long key = structureDescriptor.getKey();
		switch (structureType) {
			case MASTER_RECIPE: {
				return loadCompactStructureOfMasterRecipe(key);
			}
			case CUSTOM_BUILDING_BLOCK: {
				HierarchyLevel hierarchyLevel = structureDescriptor.getRootLevel();
				IBuildingBlockTemplate customBuildingBlockTemplate = //
					ServiceFactory.getService(IS88LibraryService.class).getBuildingBlockTemplateByKey(
						key, hierarchyLevel);
				return loadCompactStructureOfBuildingBlock(customBuildingBlockTemplate);
			}
			default: {
				throw new MESRuntimeException("Unsupported structure type " + structureType);
			}
		}
	}

	public ICompactS88Structure loadCompactStructureOfMasterRecipe(long key)
		throws DatasweepException {
		return loadCompactRepresentationOfFTPCMasterRecipeBasedStructure(key);
	}

	private ICompactS88Structure loadCompactRepresentationOfFTPCMasterRecipeBasedStructure(long key)
		throws DatasweepException {
		IS88RecipeService recipeService = ServiceFactory.getService(IS88RecipeService.class);
		// Null is returned when the recipe does not exist, when it has no procedure, or when the
		// procedure holds no serialized bytes.
		IMESMasterRecipe mesMasterRecipe = (IMESMasterRecipe) recipeService.getRecipeEntityByKey(
			key, HierarchyLevel.RECIPE);
		ICompactS88Structure compactStructure;
		IMESProcedure procedure = (mesMasterRecipe != null) ? mesMasterRecipe.getProcedure() : null;
		if (procedure != null) {
			byte[] serializedRep = procedure.getSerializedRep();
			if (serializedRep != null) {
				compactStructure = deserializeStructure(serializedRep);
			} else {
				compactStructure = null;
			}
		} else {
			compactStructure = null;
		}
		return compactStructure;
	}

	/**
	 * Takes the same path as master recipes, so the key is resolved at HierarchyLevel.RECIPE.
	 */
	public ICompactS88Structure loadCompactStructureOfWorkflow(long key) throws DatasweepException {
		return loadCompactRepresentationOfFTPCMasterRecipeBasedStructure(key);
	}

	public ICompactS88Structure loadCompactStructureOfBuildingBlock(IBuildingBlockTemplate cbb)
		throws DatasweepException {
		ICompactS88Structure compactStructure;
		byte[] serializedRep = cbb.getSerializedRep();
		// A template without serialized bytes yields null rather than an empty structure.
		if (serializedRep != null) {
			compactStructure = deserializeStructure(serializedRep);
		} else {
			compactStructure = null;
		}
		return compactStructure;
	}

	public void saveCompactStructureOfMasterRecipe(long key,
		ICompactS88Structure compactStructure) throws DatasweepException {
		saveCompactRepresentationOfFTPCMasterRecipeBasedStructure(key, compactStructure);
	}

	private void saveCompactRepresentationOfFTPCMasterRecipeBasedStructure(long key,
		ICompactS88Structure compactStructure) throws DatasweepException {
		if (compactStructure == null) {
			throw new IllegalArgumentException("compactStructure must not be null");
		}
		IS88RecipeService recipeService = ServiceFactory.getService(IS88RecipeService.class);
		IMESMasterRecipe mesMasterRecipe = (IMESMasterRecipe) recipeService.getRecipeEntityByKey(
			key, HierarchyLevel.RECIPE);
		// The checks run in order, and each throws: a missing recipe, a missing procedure, then a
		// procedure that is new or changed. Serialization happens only after all of them pass.
		if (mesMasterRecipe == null) {
			throw new MESRuntimeException("master recipe does not exist");
		}
		IMESProcedure procedure = mesMasterRecipe.getProcedure();
		if (procedure == null) {
			throw new MESRuntimeException("master recipe has no procedure");
		}
		if (procedure.isNew() || procedure.isChanged()) {
			throw new MESRuntimeException("procedure must not be new or modified");
		}
		byte[] serializedStructure = serializeStructure(compactStructure);
		procedure.setSerializedRep(serializedStructure);
		procedure.Save(null, null, PCContext.getDefaultAccessPrivilege());
	}

	public void saveCompactStructureOfWorkflow(long key, ICompactS88Structure compactStructure)
		throws DatasweepException {
		saveCompactRepresentationOfFTPCMasterRecipeBasedStructure(key, compactStructure);
	}

	public void saveCompactStructureOfBuildingBlock(long key, HierarchyLevel level,
		ICompactS88Structure compactStructure) throws DatasweepException {
		// The bytes are produced before the template is fetched, so a serialization failure leaves
		// the template untouched.
		byte[] serializedStructure = serializeStructure(compactStructure);
		IBuildingBlockTemplate buildingBlockTemplate = //
			ServiceFactory.getService(IS88LibraryService.class).getBuildingBlockTemplateByKey(key,
				level);
		buildingBlockTemplate.setSerializedRep(serializedStructure);
		buildingBlockTemplate.Save(null, null, PCContext.getDefaultAccessPrivilege());
	}

	public void clearCompactStructureOfMasterRecipe(long key) throws DatasweepException {
		IS88RecipeService recipeService = ServiceFactory.getService(IS88RecipeService.class);
		IMESMasterRecipe mesMasterRecipe = (IMESMasterRecipe) recipeService.getRecipeEntityByKey(
			key, HierarchyLevel.RECIPE);
		if (mesMasterRecipe == null) {
			throw new MESRuntimeException("master recipe does not exist");
		}
		IMESProcedure procedure = mesMasterRecipe.getProcedure();
		if (procedure == null) {
			throw new MESRuntimeException("master recipe has no procedure");
		}
		if (procedure.isNew() || procedure.isChanged()) {
			throw new MESRuntimeException("procedure must not be new or modified");
		}
		// Unlike saving, clearing also requires an expanded representation. Once the null
		// representation is saved, loading the compact structure for this key returns null.
		if (!procedure.hasExpandedRepresentation()) {
			throw new MESRuntimeException("procedure must have an expanded representation");
		}
		procedure.setSerializedRep(null);
		procedure.Save(null, null, PCContext.getDefaultAccessPrivilege());
	}

	/**
	 * Creates a human readable dump (as a string) of the specified structure
	 * 
	 * @param compactStructure
	 *            an instance of {@link ICompactS88Structure}
	 * @return a {@link String} containing a readable dump of the specified structure
	 */
	public String dumpCompactStructure(ICompactS88Structure compactStructure) {
		// Formatting is done entirely by the static dump helper; nothing is read from or written
		// to storage.
		return CompactS88RecipeStructureDump.dumpCompactStructure(compactStructure);
	}

	/**
	 * @return an instance of {@link ICompactCheckMessagesPool}
	 */
	public ICompactCheckMessagesPool createCompactCheckMessagesPool() {
		return new CompactCheckMessagesPool();
	}

}
