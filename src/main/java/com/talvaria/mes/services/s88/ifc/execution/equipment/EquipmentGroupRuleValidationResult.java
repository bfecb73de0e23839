/*
 * Collects rule validation results that all refer to the same rule requirement and joins them into
 * one error report. Each added result is kept in insertion order in a list and is also filed in a
 * map keyed by its concrete class and actual result, so callers can read the results grouped by
 * kind. The combined message is every member message separated by line breaks, and an empty group
 * makes message building throw.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Validation result, encapsulating results for same-type recipe rule references. 
 *
 */
public class EquipmentGroupRuleValidationResult extends EquipmentRuleValidationResult {

    /**
     * Every added result in insertion order; the source for the combined message and the entity
     * list.
     */
    private final List<EquipmentRuleValidationResult> equipmentGroupRuleValidationResults = new ArrayList<>();
    /**
     * The LinkedHashMap keeps the keys in the order their first result was added.
     */
    private final Map<String, List<EquipmentRuleValidationResult>> equipmentGroupRuleValidationResultsPerType = new LinkedHashMap<String, List<EquipmentRuleValidationResult>>();

    /**
     * @param ruleReq Usually the "root", i.e. the generating rule reference, should be passed.
     */
    public EquipmentGroupRuleValidationResult(final IMESEquipmentPropertyReq ruleReq) {
        // The group has no entity and no actual result of its own; the base constructor still
        // rejects a requirement that is not rule related.
        super(ruleReq, null, null);
    }

    @Override
    public String getI18nErrorMessage() {
        return getI18nErrorMessage(this.equipmentGroupRuleValidationResults);
    }

    public static String getI18nErrorMessage(final List<EquipmentRuleValidationResult> groupValidationResults) {
        // An empty group has no error to report, so it is treated as invalid instead of yielding
        // an empty message.
        if (groupValidationResults.size() == 0) {
            throw new MESRuntimeException("Invalid group validation result: Group validation result must contain at least one validation result (i.e. error)!");
        }
        
        StringBuilder builder = new StringBuilder();
        for (final EquipmentRuleValidationResult result : groupValidationResults) {
            // A break goes only between messages: for two results the text is message one, a line
            // break, then message two, with no trailing break.
            if (builder.length() > 0) {
                builder.append(StringConstants.LINE_BREAK);
            }
            builder.append(result.getI18nErrorMessage());
        }
        return builder.toString();
    }

    /**
     * Only results for the same rule requirement can be added.
     */
    public final void addEquipmentRuleValidationResult(final EquipmentRuleValidationResult equipmentRuleValidationResult) {
        // Compares references, not equality, so an equal but distinct requirement object is
        // rejected.
        if (equipmentRuleValidationResult.getRequired() != this.getRequired()) {
            throw new MESRuntimeException("Can only add equipment rule validation result for same rule requirement!"
                    + StringConstants.LINE_BREAK + this.getRequired() + StringConstants.LINE_BREAK + equipmentRuleValidationResult.getRequired());
        }

        this.equipmentGroupRuleValidationResults.add(equipmentRuleValidationResult);

        // Cache the result internally in a map (per type of the 'EquipmentRuleValidationResult') so that afterwards this data is available
        final String key = getKey(equipmentRuleValidationResult);
        if (!this.equipmentGroupRuleValidationResultsPerType.containsKey(key)) {
            this.equipmentGroupRuleValidationResultsPerType.put(key, new ArrayList<>());
        }
        this.equipmentGroupRuleValidationResultsPerType.get(key).add(equipmentRuleValidationResult);
    }

    private String getKey(final EquipmentRuleValidationResult equipmentRuleValidationResult) {
        // The "key" value consists of the class name + the actual result which was caused by the violation
        final StringBuilder builder = new StringBuilder();
        builder.append(equipmentRuleValidationResult.getClass().getName());
        builder.append("_");
        // A null actual result is appended as the text null, so a result without an outcome gets
        // its class name followed by _null, while one with false gets _false.
        builder.append(equipmentRuleValidationResult.getActualResult());
        return builder.toString();
    }

    public List<IMESS88Equipment> getEquipmentEntities() {
        return getEquipmentEntities(equipmentGroupRuleValidationResults);
    }

    public static List<IMESS88Equipment> getEquipmentEntities(final List<EquipmentRuleValidationResult> groupValidationResults) {
        final List<IMESS88Equipment> result = new ArrayList<IMESS88Equipment>();
        for (final EquipmentRuleValidationResult r : groupValidationResults) {
            // Entries may be null, since a result can be built without an entity.
            result.add(r.getEquipmentEntity());
        }
        return result;
    }

    public List<EquipmentRuleValidationResult> getEquipmentGroupRuleValidationResults() {
        return Collections.unmodifiableList(equipmentGroupRuleValidationResults);
    }

    /**
     * Helper cache
     * @return internal map, made readonly
     */
    public Map<String, List<EquipmentRuleValidationResult>> getEquipmentGroupRuleValidationResultsPerType() {
        return Collections.unmodifiableMap(this.equipmentGroupRuleValidationResultsPerType);
    }
}
