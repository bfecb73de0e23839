package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.ContextSensitiveCellRenderer;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellEditorManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellRendererManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88equipment.ifc.AbstractTechnicalEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

import java.util.Arrays;

/**
 * Register machinery for Equipment Property editors.
 */
public class EquipmentPropertyEditorManager {

	/**
	 * Registration flag; when set, {@link #register()} does nothing.
	 */
	private static boolean registered = false;

	/**
	 * Register cell editor and renderer for equipment properties.
	 * <p>
	 * The renderer is registered for the following data types:
	 * <ul>
	 * <li>{@link IMESEquipmentPropertyType}</li>
	 * <li>{@link IMESEquipmentProperty}</li>
	 * <li>{@link IMESEquipmentPropertyReq}</li>
	 * </ul>
	 * <p>
	 * The following basic type editors are registered:
	 * <ul>
	 * <li>String Property</li>
	 * <li>Boolean Property</li>
	 * <li>Decimal Property</li>
	 * <li>Duration Property</li>
	 * </ul>
	 * <p>
	 * The following advanced type editors are registered:
	 * <ul>
	 * <li>Scales Configuration Property</li>
	 * <li>Scale Test and Calibration Property</li>
	 * <li>Work Center Assignment Property</li>
	 * <li>Range Property</li>
	 * <li>Measured Value Property</li>
	 * <li>Room Cleaning Configuration Property</li>
	 * <li>FSM Property</li>
	 * <li>Live Data Group Property</li>
	 * <li>Flexible Attribute Property</li>
	 * <li>Historian Decimal Property</li>
	 * <li>Historian String Property</li>
	 * </ul>
	 */
	public static void register() {
		if (registered) {
			return;
		}

		// Init the jide managers in case it was not done before.
		initJideManagers();

		// Register the converter for equipment property type/property/requirement.
		EquipmentPropertyTypeConverter.register();
		EquipmentPropertyConverter.register();

		// Register the renderer for equipment properties.
		ContextSensitiveCellRenderer renderer = new ContextSensitiveCellRenderer();
		// One renderer instance is shared by all three types.
		MESCellRendererManager.registerRenderer(IMESEquipmentPropertyType.class, renderer);
		MESCellRendererManager.registerRenderer(IMESEquipmentProperty.class, renderer);
		MESCellRendererManager.registerRenderer(IMESEquipmentPropertyReq.class, renderer);

		// Register the String property cell editor.
		StringEquipmentPropertyCellEditor.register();
		// Register the String property cell editor for Automation.
		StringEquipmentPropertyForAutomationCellEditor.register();

		// Register the Boolean property cell editor.
		BooleanEquipmentPropertyCellEditor.register();
		// Register the Boolean property cell editor for Automation.
		BooleanEquipmentPropertyForAutomationCellEditor.register();

		// Register the Decimal property type cell editor.
		DecimalEquipmentPropertyTypeCellEditor.register();
		// Register the Decimal property cell editor.
		DecimalEquipmentPropertyCellEditor.register();
		// Register the Decimal property type cell editor for Automation.
		DecimalEquipmentPropertyTypeForAutomationCellEditor.register();
		// Register the Decimal property cell editor for Automation.
		DecimalEquipmentPropertyForAutomationCellEditor.register();

		// Register the Scales configuration property type cell editor.
		ScalesConfigurationEquipmentPropertyTypeCellEditor.register();
		// Register the Scales configuration property cell editor.
		ScalesConfigurationEquipmentPropertyCellEditor.register();

		// Register the Scale test and calibration property cell editor.
		ScaleTestAndCalibrationEquipmentPropertyCellEditor.register();

		// Register the Work center assignment property cell editor.
		WorkCenterAssignmentEquipmentPropertyCellEditor.register();

		// Register the Range property cell editor.
		RangesEquipmentPropertyCellEditor.register();

		// Register the measured value property cell editor.
		MeasuredValueEquipmentPropertyCellEditor.register();

		// Register the Duration property cell editor.
		DurationEquipmentPropertyCellEditor.register();

		// Register the room cleaning configuration property type cell editor.
		RoomCleaningConfigurationEquipmentPropertyTypeCellEditor.register();
		// Register the room cleaning configuration property cell editor.
		RoomCleaningConfigurationEquipmentPropertyCellEditor.register();

		// Register the FSM property type cell editor.
		FSMEquipmentPropertyTypeCellEditor.register();
		// Register the FSM property cell editor.
		FSMEquipmentPropertyCellEditor.register();

		// Register the Live Data Group property type cell editor.
		LiveDataGroupEquipmentPropertyTypeCellEditor.register();
		// Register the Live Data Group property cell editor.
		LiveDataGroupEquipmentPropertyCellEditor.register();

		// Register the Flexible Attribute property type cell editor.
		FlexibleAttributeEquipmentPropertyTypeCellEditor.register();
		// Register the Flexible Attribute property cell editor.
		FlexibleAttributeEquipmentPropertyCellEditor.register();
		// Register the String Flexible Attribute definition property cell editor.
		FlexibleAttributeDefinitionStringCellEditor.register();

		// Register the Historian decimal property type cell editor.
		HistorianDecimalEquipmentPropertyTypeCellEditor.register();
		// Register the Historian decimal property cell editor.
		HistorianDecimalEquipmentPropertyCellEditor.register();
		// Register the Historian string property cell editor.
		HistorianStringEquipmentPropertyCellEditor.register();
	}

	/**
	 * Init the JIDE managers.
	 */
	private static void initJideManagers() {
		// This runs before any registration below, so the default editors, renderers and
		// converters exist before these types are added to them.
		MESCellEditorManager.initDefaultEditor();
		MESCellRendererManager.initDefaultRenderer();
		PSObjectConverterManager.initDefaultConverter();
	}

	/**
	 * Check if an editor has been registered for given class and given editor context.
	 *
	 * @param editorContext
	 *            a given {@link MESEditorContext}.
	 * @param forClass
	 *            the class we want to check.
	 * @return true if there is a registered editor for that class and editor context, false
	 *         otherwise.
	 */
	private static boolean hasEditorFor(MESEditorContext editorContext, Class forClass) {
		// contains compares with equals against the contexts registered for forClass. A freshly
		// built context therefore has to produce the same name as the one used at registration.
		return Arrays.asList(CellEditorManager.getEditorContexts(forClass)).contains(editorContext);
	}

	/**
	 * Check if an editor has been registered for given equipment property type.
	 *
	 * @param propertyType
	 *            a given {@link IMESEquipmentPropertyType}.
     * @return true if there is a registered editor for that equipment property type, false
     *         otherwise.
	 */
	public static boolean hasEditorFor(IMESEquipmentPropertyType<?> propertyType) {
		// Property types are looked up with no holder suffix, matching
		// registerCellEditorFactoryForPropertyType. The key class keeps them apart from
		// requirements, which use the same name.
		return hasEditorFor(createContext(propertyType), IMESEquipmentPropertyType.class);
	}

	/**
	 * Check if an editor has been registered for given equipment property.
	 *
	 * @param property
	 *            a given {@link IMESEquipmentProperty}.
	 * @return true if there is a registered editor for given equipment property, false otherwise.
	 */
	public static boolean hasEditorFor(IMESEquipmentProperty<?> property) {
		// A property's context always ends in CLASS or ENTITY. Only the class and entity
		// registration methods, or registerCellEditorFactoryForProperty, produce a match.
		return hasEditorFor(createContext(property), IMESEquipmentProperty.class);
	}

	/**
	 * Check if an editor has been registered for given equipment property requirement.
	 *
	 * @param propertyRequirement
	 *            a given {@link IMESEquipmentPropertyReq}.
	 * @return true if there is a registered editor for given equipment property requirement, false
	 *         otherwise.
	 */
	public static boolean hasEditorFor(IMESEquipmentPropertyReq<?> propertyRequirement) {
		// A requirement uses its property type's context name, looked up under
		// IMESEquipmentPropertyReq.class.
		return hasEditorFor(createContext(propertyRequirement), IMESEquipmentPropertyReq.class);
	}

	/**
	 * Create editor context holding the (technical) property type and the usage.
	 *
	 * @param propertyType
	 *            an {@link IMESEquipmentPropertyType}.
	 * @return an editor context.
	 */
	public static MESEditorContext createContext(IMESEquipmentPropertyType<?> propertyType) {
		// A null technical property type fails on getClass below.
		AbstractTechnicalEquipmentPropertyType technicalEquipmentPropertyType = propertyType
				.getTechnicalEquipmentPropertyType();

		IMESChoiceElement usage = propertyType.getUsage();

		Class<? extends AbstractTechnicalEquipmentPropertyType> techPropertyTypeClass = technicalEquipmentPropertyType
				.getClass();

		// A null holder type leaves the name without a holder suffix. This is the form shared by
		// property types and requirements.
		return createEditorContext(techPropertyTypeClass, usage, null);
	}

	/**
	 * Create editor context holding the (technical) property type and the usage. In addition, tell
	 * whether the property is bound to an equipment class or to an equipment.
	 *
	 * @param property
	 *            an {@link IMESEquipmentProperty}.
	 * @return an editor context.
	 */
	public static MESEditorContext createContext(IMESEquipmentProperty<?> property) {
		IMESEquipmentPropertyType equipmentPropertyType = property.getEquipmentPropertyType();
		AbstractTechnicalEquipmentPropertyType technicalEquipmentPropertyType = equipmentPropertyType
				.getTechnicalEquipmentPropertyType();

		IMESChoiceElement usage = equipmentPropertyType.getUsage();

		PropertyHolderType holderType;
		// A property with a parent equipment class is CLASS. Every other property is ENTITY,
		// including one with neither a parent equipment nor a parent class.
		if (property.getParentEquipmentClass() != null) {
			holderType = PropertyHolderType.CLASS;
		} else {
			holderType = PropertyHolderType.ENTITY;
		}

		Class<? extends AbstractTechnicalEquipmentPropertyType> techPropertyTypeClass = technicalEquipmentPropertyType
				.getClass();

		return createEditorContext(techPropertyTypeClass, usage, holderType);
	}

	/**
	 * Create editor context holding the (technical) property type and the usage.
	 *
	 * @param propertyRequirement
	 *            an {@link IMESEquipmentPropertyReq}.
	 * @return an editor context.
	 */
	public static MESEditorContext createContext(IMESEquipmentPropertyReq<?> propertyRequirement) {
		// This delegates to the property type, so a requirement's context name is the same as its
		// type's. The two differ only by the class they are registered under.
		IMESEquipmentPropertyType<?> propertyType = propertyRequirement.getEquipmentPropertyType();
		return createContext(propertyType);
	}

	/**
	 * A method which creates a editor context with the given type, usage and property holder type.
	 * <p>
	 * The infos are encoded into a simple string used as context name.
	 *
	 * @param technicalPropertyTypeClass
	 *            an {@link AbstractTechnicalEquipmentPropertyType} Class.
	 * @param propertyTypeUsage
	 *            an {@link IMESChoiceElement} representing a usage.
	 * @param holderType
	 *            the type of holder class for the property (class or entity).
	 * @return an editor context.
	 */
	private static MESEditorContext createEditorContext(Class<? extends AbstractTechnicalEquipmentPropertyType> technicalPropertyTypeClass,
			IMESChoiceElement propertyTypeUsage, PropertyHolderType holderType) {

		// Every register and lookup path builds its context here, so registration and hasEditorFor
		// agree as long as all of them pass the same three arguments.
		String contextName = createContextName(technicalPropertyTypeClass, propertyTypeUsage,
				holderType);
		return new MESEditorContext(contextName);
	}

	/**
     * A method which creates a editor context name with the given type, usage and property holders.
     *
     * @param technicalPropertyTypeClass
     *            an {@link AbstractTechnicalEquipmentPropertyType} Class.
     * @param propertyTypeUsage
     *            an {@link IMESChoiceElement} representing a usage.
     * @param holderType
     *            the type of holder class for the property (class or entity), may be
     *            <code>null</code>.
     * @return the name for the editor context.
     */
	private static String createContextName(Class<? extends AbstractTechnicalEquipmentPropertyType> technicalPropertyTypeClass,
			IMESChoiceElement propertyTypeUsage, PropertyHolderType holderType) {

		StringBuilder builder = new StringBuilder();
		// The name is built like this: for example
		// "techEQMPropType:DurationEquipmentPropertyType#<meaning>#CLASS", or without "#CLASS"
		// when holderType is null.
		builder.append("techEQMPropType:");
		// Only the simple name is used, so two technical classes with the same simple name in
		// different packages map to the same context.
		builder.append(technicalPropertyTypeClass.getSimpleName());
		// A null usage throws NullPointerException here. The name depends on getMeaning, so usages
		// with equal meanings share one context.
		builder.append("#").append(propertyTypeUsage.getMeaning());
		if (holderType != null) {
			// The enum constant name is used, so renaming CLASS or ENTITY changes every property
			// context name.
			builder.append("#").append(holderType.name());
		}

		return builder.toString();
	}

	/**
	 * Registers the given editor factory for {@link IMESEquipmentPropertyType}s for the given technical property class and the
	 * given usage.
	 *
	 * @param propertyTypeEditorFactory
	 *            an {@link IMESCellEditorFactory} for property types.
	 * @param technicalPropertyTypeClass
	 *            an {@link AbstractTechnicalEquipmentPropertyType} Class.
	 * @param propertyTypeUsage
	 *            an {@link IMESChoiceElement} representing a usage.
	 */
	public static void registerCellEditorFactoryForPropertyType(
			IMESCellEditorFactory propertyTypeEditorFactory,
			Class<? extends AbstractTechnicalEquipmentPropertyType> technicalPropertyTypeClass,
			IMESChoiceElement propertyTypeUsage) {
		// The holder is null, giving the same name as requirements. Registering under
		// IMESEquipmentPropertyType.class keeps the two from overwriting each other.
		MESEditorContext context = createEditorContext(technicalPropertyTypeClass, propertyTypeUsage, null);
		MESCellEditorManager.registerEditor(IMESEquipmentPropertyType.class,
				propertyTypeEditorFactory, context);
	}

	/**
	 * Registers the given editor factory for {@link IMESEquipmentProperty}s for the given technical property class and the
	 * given usage. The editor context is registered both for usage in equipment class properties and in non-class
	 * equipment properties.
	 *
	 * @param propertyEditorFactory
	 *            an {@link IMESCellEditorFactory} for properties
	 * @param technicalPropertyTypeClass
	 *            an {@link AbstractTechnicalEquipmentPropertyType} Class.
	 * @param propertyTypeUsage
	 *            an {@link IMESChoiceElement} representing a usage.
	 */
	public static void registerCellEditorFactoryForProperty(IMESCellEditorFactory propertyEditorFactory,
			Class<? extends AbstractTechnicalEquipmentPropertyType> technicalPropertyTypeClass,
			IMESChoiceElement propertyTypeUsage) {
		// Both holder variants are registered because createContext(property) always produces one
		// of them. Registering only one would leave the other kind of property with no editor.
		registerCellEditorFactoryForClassProperty(propertyEditorFactory, technicalPropertyTypeClass, propertyTypeUsage);
		registerCellEditorFactoryForEntityProperty(propertyEditorFactory, technicalPropertyTypeClass, propertyTypeUsage);
	}

	/**
	 * Registers the given editor factory for {@link IMESEquipmentProperty}s for the given technical property class and the
	 * given usage. This editor context is registered only for usage in equipment class properties.
	 *
	 * @param propertyEditorFactory
	 *            an {@link IMESCellEditorFactory} for properties
	 * @param technicalPropertyTypeClass
	 *            an {@link AbstractTechnicalEquipmentPropertyType} Class.
	 * @param propertyTypeUsage
	 *            an {@link IMESChoiceElement} representing a usage.
	 */
	public static void registerCellEditorFactoryForClassProperty(IMESCellEditorFactory propertyEditorFactory,
			Class<? extends AbstractTechnicalEquipmentPropertyType> technicalPropertyTypeClass, IMESChoiceElement propertyTypeUsage) {
		MESEditorContext context = createEditorContext(technicalPropertyTypeClass, propertyTypeUsage, PropertyHolderType.CLASS);
		MESCellEditorManager.registerEditor(IMESEquipmentProperty.class, propertyEditorFactory, context);
	}

	/**
	 * Registers the given editor factory for {@link IMESEquipmentProperty}s for the given technical property class and the
	 * given usage. This editor context is registered only for usage in non-class equipment properties.
	 *
	 * @param propertyEditorFactory
	 *            an {@link IMESCellEditorFactory} for properties
	 * @param technicalPropertyTypeClass
	 *            an {@link AbstractTechnicalEquipmentPropertyType} Class.
	 * @param propertyTypeUsage
	 *            an {@link IMESChoiceElement} representing a usage.
	 */
	public static void registerCellEditorFactoryForEntityProperty(IMESCellEditorFactory propertyEditorFactory,
			Class<? extends AbstractTechnicalEquipmentPropertyType> technicalPropertyTypeClass, IMESChoiceElement propertyTypeUsage) {
		MESEditorContext context = createEditorContext(technicalPropertyTypeClass, propertyTypeUsage, PropertyHolderType.ENTITY);
		MESCellEditorManager.registerEditor(IMESEquipmentProperty.class, propertyEditorFactory, context);
	}

	/**
	 * Registers the given editor factory for {@link IMESEquipmentPropertyReq}s for the given technical property class and the
	 * given usage.
	 *
	 * @param propertyEditorFactory
	 *            an {@link IMESCellEditorFactory} for properties
	 * @param technicalPropertyTypeClass
	 *            an {@link AbstractTechnicalEquipmentPropertyType} Class.
	 * @param propertyTypeUsage
	 *            an {@link IMESChoiceElement} representing a usage.
	 */
	public static void registerCellEditorFactoryForPropertyReq(IMESCellEditorFactory propertyEditorFactory,
			Class<? extends AbstractTechnicalEquipmentPropertyType> technicalPropertyTypeClass,
			IMESChoiceElement propertyTypeUsage) {
		MESEditorContext context = createEditorContext(technicalPropertyTypeClass, propertyTypeUsage, null);
		MESCellEditorManager.registerEditor(IMESEquipmentPropertyReq.class, propertyEditorFactory, context);
	}

	/**
	 * Registers the given editor factory for {@link IMESEquipmentProperty}s and {@link IMESEquipmentPropertyReq}s for the
	 * given technical property class and the given usage. The equipment property editor context is registered
	 * for usage in equipment class properties and in non-class equipment properties.
	 *
	 * @param propertyEditorFactory
	 *            an {@link IMESCellEditorFactory} for properties
	 * @param technicalPropertyTypeClass
	 *            an {@link AbstractTechnicalEquipmentPropertyType} Class.
	 * @param propertyTypeUsage
	 *            an {@link IMESChoiceElement} representing a usage.
	 */
	public static void registerCellEditorFactoryForPropertyAndPropertyReq(
			IMESCellEditorFactory propertyEditorFactory,
			Class<? extends AbstractTechnicalEquipmentPropertyType> technicalPropertyTypeClass,
			IMESChoiceElement propertyTypeUsage) {
		// One factory covers properties of both holder kinds and requirements, so all three get
		// new editors from the same factory.
		registerCellEditorFactoryForProperty(propertyEditorFactory, technicalPropertyTypeClass, propertyTypeUsage);
		registerCellEditorFactoryForPropertyReq(propertyEditorFactory, technicalPropertyTypeClass, propertyTypeUsage);
	}

	/**
	 * Enum to differentiate property editor contexts for properties.
	 */
	private enum PropertyHolderType {
		/**
		 * Context is used for properties in the class of an equipment.
		 */
		CLASS,

		/**
		 * Context is used for properties in equipments.
		 */
		ENTITY
	}
}
