/*
 * Implements the room-cleaning technical property type, whose configuration is stored as delimited
 * text. The property type holds one entry per cleaning-rule bean with an active flag, e.g.
 * "#A|true#B|false#". Each property value holds one entry per active rule with a cleaning-demand
 * meaning, e.g. "#A|M#". initialize derives the second form from the first and gives every active
 * rule the "none" demand; the display methods parse the second form back into localized demand
 * labels. The transform methods encode and decode both forms, so the writer and the reader must
 * stay in step.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListLabels;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.base.ifc.validation.StandardValidationMessage;
import com.talvaria.mes.services.eqm.ifc.cleaning.CleaningDemand;
import com.talvaria.mes.services.eqm.ifc.cleaning.IRoomCleaningRule;
import com.talvaria.mes.services.eqm.ifc.cleaning.RoomCleaningRulesEvaluator;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88equipment.ifc.AbstractTechnicalEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;
import com.talvaria.mes.services.s88equipment.ifc.IllegalPropertyTypeStateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public final class RoomCleaningEquipmentPropertyType
        extends AbstractTechnicalEquipmentPropertyType<String> 
{
    /**
     * Every entry has this character on both sides. Parsing with StringUtils.split drops the empty
     * pieces, so the outer delimiters are harmless, but a bean name must not contain this
     * character.
     */
    private static final char CONFIG_ENTRY_DELIMITER = '#';
    private static final char RULE_ACTIVE_DELIMITER = '|';

    /**
     * This is the same character as RULE_ACTIVE_DELIMITER, so both forms split the same way. A
     * bean name containing '|' would break the pairing.
     */
    private static final char RULE_DEMAND_DELIMITER = '|';

    private static final String MSGCAT = "ui_MasterDataEditor";
    private static final String DISPLAY_STRING_ID_FORMATTER = 
            "CellEditor_RoomCleaningConfiguration_DisplayString";
    /**
     * Resolved once when the class is initialized, so the locale in effect at that moment is used
     * for every later display string.
     */
    private static final String DEMAND_SEPARATOR = 
            I18nMessageUtility.getLocalizedMessage("ui_Common", "ItemSeparator_Label");
    private static final String BLANK_SEPARATOR = " ";

    /**
     * Like DEMAND_SEPARATOR, this label is fixed when the class is initialized.
     */
    public static final String UNDEFINED_CLEANING_DEMAND_LOCALIZED = MESChoiceListLabels.getLocalizedNoChoiceEntry();
    /**
     * Written for a null demand and recognised again when parsing. A demand whose meaning were
     * this literal would parse back as null.
     */
    public static final String UNDEFINED_CLEANING_DEMAND_UNLOCALIZED = "null";
    /**
     * Matches what transformRuleAndActiveToString writes for a null flag, because StringBuilder
     * appends a null String as "null".
     */
    public static final String UNDEFINED_CLEANING_ACTIVE_UNLOCALIZED = "null";

    protected AbstractDisplayStringBuilderForEquipmentProperty createStringBuilder() { 
        return new RoomCleaningDisplayStringBuilder();
    }

    @Override
    public String getDisplayString(IEquipmentPropertyCommons property) {
        // Recipe equipment properties get no display string
        if (property instanceof IMESEquipmentPropertyReq) {
            return "";
        }

        // Property values hold the demand form, so they go through the demand parser. For example,
        // "#A|M#B|null#" yields two entries, the second with no demand.
        String attributeValue = property.getStringValue();
        List<RuleAndDemand> cfg = transformStringToRuleAndDemand(attributeValue);
        
        return calculateDisplayStringFromRuleAndDemand(cfg);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyType#getValueOnlyDisplayString
     * (com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons)
     */
    @Override
    public String getValueOnlyDisplayString(final IEquipmentPropertyCommons property) {
        //as we only have the enabled rules in the display string, we don't have to filter anything here, both representations are the same
        return getDisplayString(property);
    }
    
    @Override
    public String getUnlocalizedDisplayStringRepresentation(IEquipmentPropertyCommons property) {
        // A fresh builder per call holds this property's string. The result is the builder's
        // encoded form, not localized text.
        AbstractDisplayStringBuilderForEquipmentProperty stringBuilder = createStringBuilder();
        stringBuilder.populateFrom(property);
        return stringBuilder.getUnlocalizedRepresentation();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyType#getUnlocalizedString
     * (com.talvaria.mes.services.s88equipment.ifc.IEquipmentProperty)
     */
    @Override
    public String getUnlocalizedString(final IEquipmentPropertyCommons value) {
        // Uses the builder's value-only unlocalized display string; this builder's
        // appendUnlocalizedDisplayString contributes the stored string unchanged.
        AbstractDisplayStringBuilderForEquipmentProperty stringBuilder = createStringBuilder();
        stringBuilder.populateFrom(value);
        return stringBuilder.getValueOnlyUnlocalizedDisplayString();
    }

    @Override
    public String getDisplayStringFromUnlocalizedRepresentation(
            final String unlocalizedRepresentation) {
        AbstractDisplayStringBuilderForEquipmentProperty property = createStringBuilder();
        // Decodes the representation into the builder, whose display string carries the stored
        // configuration text. That text is then parsed and localized just as
        // getDisplayString(property) does.
        property.fill(unlocalizedRepresentation);
        
        List<RoomCleaningEquipmentPropertyType.RuleAndDemand> cfg =
                transformStringToRuleAndDemand(property.getDisplayString());
        return calculateDisplayStringFromRuleAndDemand(cfg);
    }

    private String calculateDisplayStringFromRuleAndDemand(
            final List<RoomCleaningEquipmentPropertyType.RuleAndDemand> cfg) {
        StringBuilder displayString = new StringBuilder();
        // Labels are joined with the localized separator plus a blank, with none before the first;
        // a null demand shows the localized no-choice label. Demands X and null give "X" +
        // separator + " " + no-choice label, and an empty list gives "".
        for (int i = 0; i < cfg.size(); i++) {
            RuleAndDemand e = cfg.get(i);
            String demand;
            if (e.getDemand() == null) {
                demand = UNDEFINED_CLEANING_DEMAND_LOCALIZED;
            } else {
                demand = e.getDemand().getLocalizedMessage();
            }
            displayString.append((displayString.length() == 0 ? "" : DEMAND_SEPARATOR + BLANK_SEPARATOR) + demand);
        }
        return displayString.toString();
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void initialize(final IEquipmentPropertyCommons property) {
        // Every active rule of the property type starts without cleaning demand
        property.setDataType((long) getDataType());
        // Both casts require the property's type to be configured with this technical type. The
        // rules are read from the type's string through that instance rather than through this
        // one.
        IMESEquipmentPropertyType<String> propertyType = (IMESEquipmentPropertyType<String>) property
                .getEquipmentPropertyType();
        RoomCleaningEquipmentPropertyType cleaningFunctionality = (RoomCleaningEquipmentPropertyType) propertyType
                .getTechnicalEquipmentPropertyType();

        List<RuleAndActive> configRuleAndActive = cleaningFunctionality
                .transformStringToRuleAndActive(propertyType.getStringValue());
        List<RuleAndDemand> configRuleAndDemand = new ArrayList<>();
        for (Iterator<RuleAndActive> iterator = configRuleAndActive.iterator(); iterator.hasNext();) {
            RuleAndActive entry = iterator.next();
            Boolean active = entry.getActive();
            // Rules with a false or undefined flag get no entry, so the property lists only the
            // active rules, in the order of the type's configuration.
            if (active != null && active.booleanValue()) {
                configRuleAndDemand.add(new RuleAndDemand(entry.getBeanName(), CleaningDemand.NONE_CLEANING_DEMAND));
            }
        }
        // Overwrites any existing property value. With no active rules this writes "#", which
        // parses back to an empty list.
        property.setStringValue(cleaningFunctionality.transformRuleAndDemandToString(configRuleAndDemand));
    }

    @Override
    protected String getChoiceElementMeaningTechnicalType() {
        return EnumEqmPropertyTechnicalType.CLEANING_RULES.getMeaning();
    }

    @Override
    public List<String> getFixedAttributeIdentifiers() {
        return Collections.emptyList();
    }

    @Override
    public Class<? extends String> getValueClass() {
        return String.class;
    }

    @Override
    public short getDataType() {
        // This data type code is written onto each property in initialize.
        return 4;
    }

    /**
     * Returns a localized text with the number of active cleaning rules of the
     * given property type.
     * 
     * @param eqmPropertyType
     *            To take the cleaning rules from.
     * @return a localized text with the number of active cleaning rules.
     */
    @Override
    public String getDisplayString(final IMESEquipmentPropertyType eqmPropertyType) {
        // For example, "#A|true#B|null#C|false#" counts 1, and that count is passed as the single
        // message argument.
        int numberOfActiveRules = calculateNumberOfActiveRules(eqmPropertyType);
        return I18nMessageUtility.getLocalizedMessage(MSGCAT, DISPLAY_STRING_ID_FORMATTER,
                new String[] { Integer.toString(numberOfActiveRules) });
    }

    @Override
    public boolean isCompatibleWithPropertyTypeUsage(final IMESChoiceElement usage) {
        return EnumEqmPropertyTypeUsage.SPECIFICATION.equals(usage);
    }

    @Override
    public boolean isUnique() {
        return true;
    }

    /**
     * The object must be an IMESEquipmentProperty. The configuration string is stored and read
     * directly, with no parsing or checking of its format.
     */
    @Override
    public void setPropertyValue(IValueMinMaxBean<String> object, String value) {
        ((IMESEquipmentProperty) object).setStringValue(value);
    }

    @Override
    public String getPropertyValue(IValueMinMaxBean<String> object) {
        return ((IMESEquipmentProperty) object).getStringValue();
    }

    @Override
    public void setMinPropertyValue(IValueMinMaxBean<String> object, String value) {
        // A minimum and maximum don't apply to a rule configuration, so both setters reject every
        // call.
        throw new IllegalArgumentException("This property type does not support minimum value");
    }

    @Override
    public void setMaxPropertyValue(IValueMinMaxBean<String> object, String value) {
        throw new IllegalArgumentException("This property type does not support maxmimum value");
    }

    private int calculateNumberOfActiveRules(IMESEquipmentPropertyType<String> eqmPropertyType) {
        int count = 0;
        List<RuleAndActive> ruleAndActive = transformStringToRuleAndActive(eqmPropertyType.getStringValue());
        for (Iterator<RuleAndActive> iterator = ruleAndActive.iterator(); iterator.hasNext();) {
            RuleAndActive entry = iterator.next();
            Boolean active = entry.getActive();
            // Only a flag that parsed to true counts; false and the "null" literal are skipped.
            if (active != null && active.booleanValue()) {
                count++;
            }
        }
        return count;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<IValidationMessage> validateBeforeSave(IMESEquipmentPropertyType<String> propertyType) {
        // Both possible results are immutable lists, so a caller must copy before adding messages.
        List<IValidationMessage> result = Collections.emptyList();
        int numberOfActiveRules = calculateNumberOfActiveRules(propertyType);
        if (numberOfActiveRules == 0) {
            StandardValidationMessage validationMessage = new StandardValidationMessage();
            validationMessage.setMessagePackName(MSGCAT);
            // The property type's identifier is the one argument of the message.
            validationMessage.setMessageID(
                    IllegalPropertyTypeStateException.PropertyTypeStateExceptionType.EXCEPTION_SAVE_NO_CLEANING_RULES
                            .getMessageID(),
                    new String[] { propertyType.getIdentifier() });
            result = Collections.singletonList((IValidationMessage) validationMessage);
        }
        return result;
    }

    public static class RuleAndDemand extends AbstractRule {

        /**
         * Unlike the active flag, the demand can be replaced after construction. Null stands for
         * an undefined demand and is written as UNDEFINED_CLEANING_DEMAND_UNLOCALIZED.
         */
        private IMESChoiceElement demand;

        public RuleAndDemand(final String beanNameIn, final IMESChoiceElement demandIn) {
            super(beanNameIn);
            demand = demandIn;
        }

        public IMESChoiceElement getDemand() {
            return demand;
        }

        public void setDemand(final IMESChoiceElement demandIn) {
            demand = demandIn;
        }

        @Override
        public String toString() {
            return "RuleAndDemand: " + this.getBeanName() + " -> " + this.demand.getMeaning();
        }
    }

    public static class RuleAndActive extends AbstractRule {

        /**
         * Three-valued: true, false, or null for an undefined flag.
         */
        private final Boolean active;

        public RuleAndActive(final String beanNameIn, final Boolean activeIn) {
            super(beanNameIn);
            active = activeIn;
        }

        public Boolean getActive() {
            return active;
        }

        @Override
        public String toString() {
            return "RuleAndActive: " + this.getBeanName() + " -> " + this.active;
        }
    }

    public static abstract class AbstractRule {

        private final String beanName;

        public AbstractRule(String beanNameIn) {
            beanName = beanNameIn;
        }

        public String getBeanName() {
            return beanName;
        }

        @Override
        public int hashCode() {
            // Hash and equality depend only on the bean name and the exact class. So two
            // RuleAndDemand entries for one bean are equal whatever their demands, and a
            // RuleAndDemand never equals a RuleAndActive.
            return Objects.hashCode(this.beanName);
        }

        @Override
        public boolean equals(Object that) {
            if (this == that)
                return true;
            if (that == null || this.getClass() != that.getClass())
                return false;
            AbstractRule other = (AbstractRule) that;
            return StringUtils.equals(this.beanName, other.beanName);
        }

    }

    public String transformRuleAndDemandToString(List<RuleAndDemand> configRuleAndDemand) {
        StringBuilder configEntryBuilder = new StringBuilder();
        for (Iterator<RuleAndDemand> iterator = configRuleAndDemand.iterator(); iterator.hasNext();) {
            RuleAndDemand entry = iterator.next();
            // Each entry is preceded by the delimiter, and one more delimiter closes the string.
            // [("A", demand with meaning M), ("B", null)] gives "#A|M#B|null#", and an empty list
            // gives "#".
            configEntryBuilder.append(CONFIG_ENTRY_DELIMITER);
            configEntryBuilder.append(entry.getBeanName());
            configEntryBuilder.append(RULE_DEMAND_DELIMITER);
            final IMESChoiceElement demand = entry.getDemand();
            configEntryBuilder.append(demand == null ? UNDEFINED_CLEANING_DEMAND_UNLOCALIZED
                    : demand.getMeaning().toString());
        }
        configEntryBuilder.append(CONFIG_ENTRY_DELIMITER);
        return configEntryBuilder.toString();
    }

    public List<RuleAndDemand> transformStringToRuleAndDemand(String configRuleAndDemand) {
        List<RuleAndDemand> result = new ArrayList<>();
        // Null and "" give an empty list. Any other text needs every non-empty entry to contain
        // the pair delimiter followed by a value, since index 1 is read without a check.
        if (StringUtils.isEmpty(configRuleAndDemand)) {
            return result;
        }

        String[] configEntries = StringUtils.split(configRuleAndDemand, CONFIG_ENTRY_DELIMITER);
        for (int i = 0; i < configEntries.length; i++) {
            String currentEntry = configEntries[i];
            String[] ruleAndValue = StringUtils.split(currentEntry, RULE_DEMAND_DELIMITER);
            String beanName = ruleAndValue[0];
            String stringValue = ruleAndValue[1];
            // "null" maps back to a null demand; any other text is looked up as a CleaningDemand
            // meaning.
            final IMESChoiceElement demand = stringValue.equals(UNDEFINED_CLEANING_DEMAND_UNLOCALIZED) 
                    ? null : CleaningDemand.getChoiceElement(stringValue);
            result.add(new RuleAndDemand(beanName, demand));
        }

        return result;
    }

    public List<RuleAndActive> transformStringToRuleAndActive(String configRuleAndActive) {
        List<RuleAndActive> result = new ArrayList<>();
        if (StringUtils.isEmpty(configRuleAndActive)) {
            return result;
        }

        String[] configEntries = StringUtils.split(configRuleAndActive, CONFIG_ENTRY_DELIMITER);
        for (int i = 0; i < configEntries.length; i++) {
            String currentEntry = configEntries[i];
            String[] ruleAndValue = StringUtils.split(currentEntry, RULE_ACTIVE_DELIMITER);
            String beanName = ruleAndValue[0];
            String stringValue = ruleAndValue[1];
            // Boolean.valueOf gives true only for "true" in any letter case, so all other text
            // apart from the "null" literal becomes false.
            final Boolean active = stringValue.equals(UNDEFINED_CLEANING_ACTIVE_UNLOCALIZED) ? null : Boolean.valueOf(ruleAndValue[1]);
            result.add(new RuleAndActive(beanName, active));
        }

        return result;
    }

    public String transformRuleAndActiveToString(List<RuleAndActive> configRuleAndActive) {
        StringBuilder configEntryBuilder = new StringBuilder();
        for (Iterator<RuleAndActive> iterator = configRuleAndActive.iterator(); iterator.hasNext();) {
            RuleAndActive entry = iterator.next();
            configEntryBuilder.append(CONFIG_ENTRY_DELIMITER);
            configEntryBuilder.append(entry.getBeanName());
            configEntryBuilder.append(RULE_ACTIVE_DELIMITER);
            // A null flag yields a null String, which StringBuilder writes as "null", the text the
            // parser turns back into null. For example, [("A", TRUE), ("B", null)] gives
            // "#A|true#B|null#".
            configEntryBuilder.append(entry.getActive() == null ? null : entry.getActive().toString());
        }
        configEntryBuilder.append(CONFIG_ENTRY_DELIMITER);
        return configEntryBuilder.toString();
    }

    public String getLocalizedName(String beanName) {
        // Rules are matched on their implementation class name, which is the bean name stored in
        // both configuration forms. The first match wins, and no match throws MESRuntimeException
        // naming the bean.
        final List<? extends IRoomCleaningRule> rules = RoomCleaningRulesEvaluator.getRoomCleaningRules();
        for (Iterator<? extends IRoomCleaningRule> iterator = rules.iterator(); iterator.hasNext();) {
            IRoomCleaningRule rule = iterator.next();
            if (rule.getImplementationClassName().equals(beanName)) {
                return rule.getLocalizedDescription();
            }
        }
        throw new MESRuntimeException(String.format("No rule with given bean name '%s' found.", beanName));
    }

    public String getDefaultRuleAndActiveAsString() {
        final List<? extends IRoomCleaningRule> rules = RoomCleaningRulesEvaluator.getRoomCleaningRules();
        List<RuleAndActive> transformedRules = new ArrayList<>();
        for (Iterator<? extends IRoomCleaningRule> iterator = rules.iterator(); iterator.hasNext();) {
            IRoomCleaningRule rule = iterator.next();
            // Every registered rule starts active, in the evaluator's order. With rules A and B
            // the result is "#A|true#B|true#"; with no rules it is "#".
            transformedRules.add(new RuleAndActive(rule.getImplementationClassName(), Boolean.TRUE));
        }
        return transformRuleAndActiveToString(transformedRules);
    }

}
