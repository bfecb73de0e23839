/*
 * Turns one equipment entity plus one column definition into an EquipmentPropertyListRowModel,
 * with one strategy per query property kind. Each constant takes the choice element of the
 * same-named EnumEquipmentQueryPropertyKind constant and overrides the abstract factory method.
 * UNDEFINED yields nothing, EQUIPMENT_PROPERTY_TYPE reads a property value or one attribute of a
 * flexible property, and STATUS_GRAPH reads a status graph assignment's current state or expiry
 * date. Missing data becomes a row carrying a localized missing-data message, or null when
 * ignoreMissingDataSilent is true. Static lookups map camel-case names or choice-element meanings
 * back to constants.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment.query;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.ILocalizedValue;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.EquipmentPropertyListRowModel;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryResult.EquipmentQueryItem;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnknownAttribute;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.technical.FlexibleAttributeEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.utils.EquipmentPropertyAttributeValueLocalizationHelper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public enum EquipmentQueryPropertyKind implements ILocalizedValue {
   /**
    * Returns null whatever the silent flag says, so callers must already treat null as "no row"
    * for this kind.
    */
   UNDEFINED(EnumEquipmentQueryPropertyKind.UNDEFINED) {
      @Override
      public EquipmentPropertyListRowModel createEquipmentPropertyListRowModel(
            final IMESS88Equipment equipmentEntity,
            final EquipmentQueryColumnDefinition propertyDefinition,
            final boolean ignoreMissingDataSilent) {
         return null;
      }
   },
   /**
    * The column's identifier names an equipment property; its attribute matters only when that
    * property has a flexible technical type.
    */
   EQUIPMENT_PROPERTY_TYPE(EnumEquipmentQueryPropertyKind.EQUIPMENT_PROPERTY_TYPE) {

      @Override
      public EquipmentPropertyListRowModel createEquipmentPropertyListRowModel(
            final IMESS88Equipment equipmentEntity,
            final EquipmentQueryColumnDefinition propertyDefinition,
            final boolean ignoreMissingDataSilent) {
         // retrieve property (may be null)
         final IMESEquipmentProperty property = getProperty(equipmentEntity,
               propertyDefinition.getPropertyIdentifier());
         // the property may be missing in this equipment
         if (property == null) {
            // Silent mode drops the row by returning null; otherwise the row keeps the identifier
            // as name, has no label, and shows the MISSING_PROPERTY message as its value.
            if (ignoreMissingDataSilent) {
               return null;
            } else {
               return new EquipmentPropertyListRowModel(equipmentEntity,
                     propertyDefinition.getPropertyIdentifier(), null,
                     EquipmentQueryItem.MISSING_PROPERTY.getI18nMessage(null));
            }
         }
         String propertyLabel = null;
         String attributeValue = null;
         // determine attribute name
         String attributeName = null;
         // The branch depends on the property's technical type, not on the column, so one column
         // definition can yield flexible or plain rows on different equipment.
         if (isFlexibleProperty(property)) {
            // flexible property - name combines property identifier and attribute
            attributeName = EquipmentQueryItem.PROPERTY_ATTRIBUTE_FORMAT.getI18nMessage(new String[] {
                  propertyDefinition.getPropertyIdentifier(), propertyDefinition.getPropertyAttribute() });
            propertyLabel = property.getShortDescription();
            // For an unknown attribute this value is the localized MISSING_ATTRIBUTE text, and
            // that string is what gets handed to the localization helper.
            final Object value = getAttributeValue(property, propertyDefinition.getPropertyAttribute());
            attributeValue = EquipmentPropertyAttributeValueLocalizationHelper.getLocalizedStringOfAttributeValue(property,
                  propertyDefinition.getPropertyAttribute(), value);
         } else {
            // normal property
            attributeName = propertyDefinition.getPropertyIdentifier();
            propertyLabel = property.getShortDescription();
            attributeValue = EquipmentPropertyAttributeValueLocalizationHelper.getLocalizedStringOfAValueFor(property, property.getPropertyValue());
         }
         return new EquipmentPropertyListRowModel(equipmentEntity, attributeName, propertyLabel,
               attributeValue);
      }

      private IMESEquipmentProperty getProperty(final IMESS88Equipment entity,
            final String identifier) {
         // Returns null for an unknown identifier; the miss is only logged, and only at debug
         // level.
         final IMESEquipmentProperty result = entity.getProperty(identifier);
         if ((result == null) && (LOGGER.isDebugEnabled())) {
            LOGGER.debug(String.format("Unknown property identifier %s.", identifier));
         }
         return result;
      }

      private boolean isFlexibleProperty(final IMESEquipmentProperty<?> property) {
         // Walks from property to property type to technical type, so the property must have a
         // property type or this throws NullPointerException.
         return property.getEquipmentPropertyType()
               .getTechnicalEquipmentPropertyType() instanceof FlexibleAttributeEquipmentPropertyType;
      }

      private Object getAttributeValue(final IMESEquipmentProperty<?> property,
            final String attributeIdentifier) {
         Object result = null;
         try {
            // Only S88UnknownAttribute is turned into the missing-attribute text; any other
            // exception from the property propagates.
            result = property.getAttributeValue(attributeIdentifier);
         } catch (final S88UnknownAttribute unknownAttribute) {
            if (LOGGER.isDebugEnabled()) {
               LOGGER.debug(String.format("Unknown attribute identifier %s.", attributeIdentifier));
            }
            result = EquipmentQueryItem.MISSING_ATTRIBUTE.getI18nMessage(null);
         }
         return result;
      }
   },
   /**
    * The column's identifier names the status graph; its attribute must equal one of the
    * EquipmentQueryStatusGraphAttribute strings.
    */
   STATUS_GRAPH(EnumEquipmentQueryPropertyKind.STATUS_GRAPH) {
      @Override
      public EquipmentPropertyListRowModel createEquipmentPropertyListRowModel(
            final IMESS88Equipment equipmentEntity,
            final EquipmentQueryColumnDefinition propertyDefinition,
            final boolean ignoreMissingDataSilent) {
         // retrieve status graph assignment (may be null)
         final IMESS88StatusGraphAssignment graphAssignment = getGraphAssignment(equipmentEntity,
               propertyDefinition.getPropertyIdentifier());
         // the graph assignment may be missing in this equipment
         if (graphAssignment == null) {
            if (ignoreMissingDataSilent) {
               return null;
            } else {
               return new EquipmentPropertyListRowModel(equipmentEntity,
                     propertyDefinition.getPropertyIdentifier(), null,
                     EquipmentQueryItem.MISSING_GRAPH.getI18nMessage(null));
            }
         }
         // get status graph for the texts
         final IMESS88StatusGraph statusGraph = graphAssignment.getStatusGraph();
         String propertyIdentifier = null;
         String propertyLabel = null;
         String attributeValue = null;
         // A null column attribute fails both equals checks and reaches the final branch, which
         // throws or returns null depending on the silent flag.
         if (EquipmentQueryStatusGraphAttribute.STATUS_GRAPH_ATTRIBUTE_STATUS.getAttribute()
               .equals(propertyDefinition.getPropertyAttribute())) {
            // The assignment must have a current state here, since its display string is read
            // without a null check.
            final IMESS88StatusGraphState currentState = graphAssignment.getCurrentState();
            // The column name is the message pattern filled with the graph's display string, so
            // each graph yields its own status column name.
            propertyIdentifier = EquipmentQueryItem.GRAPH_STATUS_FORMAT
                  .getI18nMessage(new String[] { statusGraph.getDisplayString() });
            propertyLabel = statusGraph.getShortDescription();
            attributeValue = currentState.getDisplayString();
         } else if (EquipmentQueryStatusGraphAttribute.STATUS_GRAPH_ATTRIBUTE_EXPIRY_DATE.getAttribute()
               .equals(propertyDefinition.getPropertyAttribute())) {
            propertyIdentifier = EquipmentQueryItem.GRAPH_EXPIRY_DATE_FORMAT
                  .getI18nMessage(new String[] { statusGraph.getDisplayString() });
            propertyLabel = statusGraph.getShortDescription();
            // The expiry date is formatted with the status-graph expiry format configuration.
            attributeValue = MESDateUtility.getLocalizedDateTime(graphAssignment.getExpiryDate(),
                  IMESDateFormatConfig.DM_STATUS_GRAPH_EXPIRY_DATE_AS_PROPERTY);
         } else {
            // invalid attribute for status graph
            if (!ignoreMissingDataSilent) {
               throw new MESRuntimeException("Unsupported status graph attribute: "
                     + propertyDefinition.getPropertyAttribute());
            } else {
               return null;
            }
         }
         return new EquipmentPropertyListRowModel(equipmentEntity, propertyIdentifier, propertyLabel,
               attributeValue);
      }

      // Like getProperty: null for an unknown graph identifier, logged at debug level only.
      private IMESS88StatusGraphAssignment getGraphAssignment(final IMESS88Equipment eqm,
            final String graphIdentifier) {
         final IMESS88StatusGraphAssignment graphAssignment = eqm
               .getStatusGraphAssignment(graphIdentifier);
         if ((graphAssignment == null) && (LOGGER.isDebugEnabled())) {
            LOGGER.debug(String.format("Unknown graph %s.", graphIdentifier));
         }
         return graphAssignment;

      }
   };

   /**
    * Shared by the constant bodies, which log only when debug is enabled.
    */
   private static final Log LOGGER = LogFactory.getLog(EquipmentQueryPropertyKind.class);
   private final IMESChoiceElement choiceElement;


   /**
    * Constructor.
    * 
    * @param queryKind
    *           choice list singleton
    */
   private EquipmentQueryPropertyKind(final EnumEquipmentQueryPropertyKind queryKind) {
      // The choice element is fetched once per constant here and reused by getChoiceElement,
      // getLocalizedRepresentation and fromChoiceElement.
      this.choiceElement = queryKind.getChoiceElement();
   }

   /**
    * 
    * @return name in camel case
    */
   public String nameCamelCase() {
      return StringUtilsEx.toCamelCase(name());
   }

   /**
    * 
    * @param camelCaseName
    *           name ending with the camel case name of a constant
    * @return matching enum constant
    */
   public static EquipmentQueryPropertyKind fromCamelCaseName(final String camelCaseName) {
      // Matches by suffix and checks constants in declaration order, so the first constant whose
      // camel-case name ends the input wins; a null input throws NullPointerException.
      for (final EquipmentQueryPropertyKind kind : values()) {
         if (camelCaseName.endsWith(kind.nameCamelCase())) {
            return kind;
         }
      }
      // Reached only when no constant's camel-case name is a suffix of the input.
      throw new IllegalArgumentException("No equipment property kind matching " + camelCaseName);
   }

   /**
    * 
    * @param choiceElement
    *           which meaning is found in the enum
    * @return matching enum constant
    */
   public static EquipmentQueryPropertyKind fromChoiceElement(
         final IMESChoiceElement choiceElement) {
      // Matches on meaning alone, ignoring list name and numeric value; a null element or a null
      // meaning throws NullPointerException.
      final String meaning = choiceElement.getMeaning();
      for (final EquipmentQueryPropertyKind kind : values()) {
         if (meaning.equals(kind.getChoiceElement().getMeaning())) {
            return kind;
         }
      }
      throw new IllegalArgumentException(
            "No equipment property kind matching choice element " + choiceElement);
   }

   /**
    * 
    * @return singleton definition
    */
   public IMESChoiceElement getChoiceElement() {
      return this.choiceElement;
   }

   /**
    * @see ILocalizedValue#getLocalizedRepresentation()
    */
   public String getLocalizedRepresentation() {
      // Delegates localization to the stored choice element.
      return this.choiceElement.getLocalizedMessage();
   }

   /**
    * Create a {@link EquipmentPropertyListRowModel} from the equipment and the property definition
    * 
    * @param equipmentEntity
    *           business object of this query result row
    * @param propertyDefinition
    *           defines the property for this column
    * @param ignoreMissingDataSilent
    *           true if missing data is silently ignored
    * @return model representation of property value, may be <tt>null</tt> for ignored missing data
    */
   public abstract EquipmentPropertyListRowModel createEquipmentPropertyListRowModel(
         final IMESS88Equipment equipmentEntity,
         final EquipmentQueryColumnDefinition propertyDefinition,
         final boolean ignoreMissingDataSilent);
}
