/*
 * Supplies the grid cell editor for equipment runtime property descriptors, built by a universe
 * explorer editor from one shared traits object. The traits turn a picked universe object into a
 * descriptor. They also turn a descriptor back into an object type name plus a predicate that
 * finds its object again, and both directions are keyed on the kind's camel-case name.
 * Registration is accepted only for the descriptor class, and editor contexts only for mandatory
 * properties, in line with the traits' mandatory-value flag.
 */
package com.talvaria.mes.parameter.eqmcolumndef;

import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IUniverseExplorerBasedCellEditorFactory;
import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IUniverseExplorerBasedCellEditorTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.IUniverseObjectContent;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellEditorManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.AbstractMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.parameter.eqmcolumndef.EquipmentRuntimePropertyTypeDescriptor0100.PropertyKind;

import java.util.Objects;
import java.util.function.Predicate;

import javax.swing.CellEditor;

/**
 * Cell editor factory for {@link EquipmentRuntimePropertyTypeDescriptor0100} values, selecting them via a
 * universe explorer based cell editor. It can only be registered for that class.
 */
public class EquipmentRuntimePropertyTypeDescriptorCellEditorFactory0100 extends AbstractMESCellEditorFactory {

	/**
	 * Holds no state, so every editor this factory creates shares the same instance.
	 */
	private static final IUniverseExplorerBasedCellEditorTraits<EquipmentRuntimePropertyTypeDescriptor0100> TRAITS = new IUniverseExplorerBasedCellEditorTraits<EquipmentRuntimePropertyTypeDescriptor0100>() {
		
		// Keys read from universe object content: property types keep their attribute under
		// attributeIdentifier, while status graphs keep theirs under attribute.
		public static final String PROPERTY_IDENTIFIER = "identifier";
		public static final String PROPERTY_ATTRIBUTE = "attribute";
		public static final String PROPERTY_ATTRIBUTE_IDENTIFIER = "attributeIdentifier";
		
		@Override
		public String getComponentName() {
			return "EquipmentRuntimePropertyTypeSelector";
		}

		@Override
		public boolean isValueMandatory() {
			return true;
		}
		
		@Override
		public String getPopupTitle() {
			return I18nMessageUtility.getLocalizedMessage(PropertyKind.MSG_PACK, "runtimePropertyAndGraphSelector_Title");
		}

		@Override
		public String getNameOfDsListContainingUniverseConfiguration() {
			// Names the DS list that holds the universe configuration the explorer shows.
			return "phase_eqm_PropertySelectionConfig0100";
		}

		@Override
		public EquipmentRuntimePropertyTypeDescriptor0100 convertUniverseObjectContentToValue(IUniverseObjectContent content) {
			// The object type must exactly equal one kind's camel-case name; any other string
			// throws MESRuntimeException, and a null type throws NullPointerException.
			String objectType = content.getObjectType();
			if(objectType.equals(PropertyKind.EQUIPMENT_PROPERTY_TYPE.nameCamelCase())) {
				String identifier = (String) content.getPropertyValue(PROPERTY_IDENTIFIER);
				String attributeIdentifier = (String) content.getPropertyValue(PROPERTY_ATTRIBUTE_IDENTIFIER);
				// attributeIdentifier may be null, and the descriptor then renders as just kind
				// and identifier.
				return new EquipmentRuntimePropertyTypeDescriptor0100(PropertyKind.EQUIPMENT_PROPERTY_TYPE, identifier, attributeIdentifier);
			}
			if(objectType.equals(PropertyKind.EQUIPMENT_STATUS_GRAPH.nameCamelCase())) {
				String identifier = (String) content.getPropertyValue(PROPERTY_IDENTIFIER);
				String attribute = (String) content.getPropertyValue(PROPERTY_ATTRIBUTE);
				return new EquipmentRuntimePropertyTypeDescriptor0100(PropertyKind.EQUIPMENT_STATUS_GRAPH, identifier, attribute);
			}
			throw new MESRuntimeException("Unknown type " + content.getObjectType());
		}

		@Override
		public Pair<String, Predicate<IUniverseObjectContent>> getUniverseObjectTypeIdentifierAndContentMatcherForValue(EquipmentRuntimePropertyTypeDescriptor0100 value) {
			final Predicate<IUniverseObjectContent> predicate;
			
			// Each branch reads the same attribute key that convertUniverseObjectContentToValue
			// uses for that kind, so a value converted from some content matches that content
			// again. Objects.equals treats two nulls as equal.
			switch (value.getKind()) {
			case EQUIPMENT_PROPERTY_TYPE:
				predicate = content -> Objects.equals(content.getPropertyValue(PROPERTY_IDENTIFIER), value.getPropertyIdentifier())
						&& Objects.equals(content.getPropertyValue(PROPERTY_ATTRIBUTE_IDENTIFIER), value.getPropertyAttribute());
				break;
			case EQUIPMENT_STATUS_GRAPH:
				predicate = content -> Objects.equals(content.getPropertyValue(PROPERTY_IDENTIFIER), value.getPropertyIdentifier())
						&& Objects.equals(content.getPropertyValue(PROPERTY_ATTRIBUTE), value.getPropertyAttribute());
				break;
			// Not reachable with the two current kinds; adding a kind needs a branch both here and
			// in convertUniverseObjectContentToValue.
			default:
				throw new MESRuntimeException("Unknown kind " + value.getKind());
			}
			
			// This is the same string that convertUniverseObjectContentToValue compares the object
			// type against.
			String nameCamelCase = value.getKind().nameCamelCase();
			return new Pair<>(nameCamelCase, predicate);
		}
	};
	
	@Override
	public CellEditor create() {
		return IUniverseExplorerBasedCellEditorFactory.getInstance().createUniverseExplorerBasedCellEditor(TRAITS);
	}

	@Override
	public MESEditorContext registerFor(Class<?> klass) {
		// Compares class identity, so subclasses of the descriptor are rejected too.
		if (klass != EquipmentRuntimePropertyTypeDescriptor0100.class) {
			throw new IllegalArgumentException("Can only register for EquipmentRuntimePropertyTypeDescriptor");
		}
		MESCellEditorManager.registerEditor(klass, this);
		return MESEditorContext.MES_DEFAULT_CONTEXT;
	}

	@Override
	public MESEditorContext createEditorContext(IMESExtendedPropertyDescriptor descriptor) {
		// Throws before the base context is built, so an optional property never gets this editor.
		if (!descriptor.isMandatory()) throw new MESRuntimeException("property needs to be mandatory");
		return super.createEditorContext(descriptor);
	}
	
	public static void register() {
		// Registers a fresh factory directly for the descriptor class, without going through the
		// class check in registerFor.
		MESCellEditorManager.registerEditor(EquipmentRuntimePropertyTypeDescriptor0100.class, new EquipmentRuntimePropertyTypeDescriptorCellEditorFactory0100());
	}
}
