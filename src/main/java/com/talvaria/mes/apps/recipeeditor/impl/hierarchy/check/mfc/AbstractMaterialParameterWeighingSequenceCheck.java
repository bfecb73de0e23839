/*
 * Restricts this parameter check to material parameters and re-runs it when a material parameter's
 * weighing sequence, MFC position or MFC relevance changes. When a master recipe's usage type
 * changes into or out of production, the whole model is checked again. Subclasses get a helper
 * that turns material parameters into a sorted, comma-separated list of their distinct, non-blank
 * MFC positions for messages.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureParameterCheck;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.recipe.ifc.EnumRecipeUsageType;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Abstract base class for model checks for the usefulness of weighing sequence numbers.
 */
public abstract class AbstractMaterialParameterWeighingSequenceCheck extends AbstractRecipeStructureParameterCheck {

    @Override
    protected final boolean isRelevantParameterType(final ParameterType parameterType) {
        return ParameterType.MATERIAL == parameterType;
    }

    @Override
    protected final boolean isRelevantPropertyChange(final PropertyChangeEvent event) {
        String propertyName = event.getPropertyName();
        return StringUtils.equals("weighingSequence", propertyName) ||
               StringUtils.equals("MFCPosition", propertyName) ||
               StringUtils.equals("MFCRelevant", propertyName);
    }

    protected final String getCSVStringWithPositions(List<IMaterialParameter> materialParameters) {
        List<String> filteredListWithPositions = filterMaterialParameterWithPosition(materialParameters);
        // Sizes differ whenever a parameter has a blank position or two parameters share one. For
        // example, positions "B", "A", "B" give the list A, B and then "...", since the three
        // parameters yield only two entries.
        if (materialParameters.size() != filteredListWithPositions.size()) {
            filteredListWithPositions.add("...");
        }
        return StringUtilsEx.buildCommaSeparatedListForUI(filteredListWithPositions);
    }

    private static List<String> filterMaterialParameterWithPosition(final List<IMaterialParameter> materialParameters) {
        // Collecting into a set drops duplicate positions, and the filter drops null, empty and
        // whitespace-only ones.
        Set<String> positions = materialParameters.stream().map(IMaterialParameter::getMFCPosition).filter(StringUtils::isNotBlank)
                .collect(Collectors.toSet());
        List<String> filteredListWithPositions = new ArrayList<>(positions);
        // Sorting is by string order, so position "10" comes before "9".
        Collections.sort(filteredListWithPositions);
        return filteredListWithPositions;
    }

    @Override
    public final void structurePropertyChanged(IRecipeStructureModel recipeStructureModel, PropertyChangeEvent e) {
        // Other structure property changes are ignored here, and the superclass handler is not
        // called.
        if (isRelevantUsageTypeChanged(e)) {
            checkRecipeStructureModelCompletely();
        }
    }

    static boolean isRelevantUsageTypeChanged(PropertyChangeEvent event) {
        if ((event.getSource() instanceof IMasterRecipeStructureModel) && "usageType".equals(event.getPropertyName())) {
            // The old and new values are cast to Long, so the event must carry usage types as Long
            // values.
            IMESChoiceElement oldValue = EnumRecipeUsageType.getChoiceElement((Long)event.getOldValue());
            IMESChoiceElement newValue = EnumRecipeUsageType.getChoiceElement((Long)event.getNewValue());
            // A change from a production usage type to a non-production one, or the reverse,
            // triggers a new check. A change between two non-production types does not.
            return EnumRecipeUsageType.isProduction(oldValue) || EnumRecipeUsageType.isProduction(newValue);
        }
        else {
            return false;
        }
    }

}
