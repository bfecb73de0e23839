/*
 * Immutable value object that identifies a baseline by name, revision and S88 structure category,
 * all checked when it is built. equals and hashCode use all three fields, so instances can serve
 * as map keys or set members. getDisplayString builds a localized label from the name and
 * revision. The revision gets an extra localized label only when the category's structure type is
 * master recipe, and the static variant applies that same master-recipe formatting to a bare
 * revision string.
 */
package com.talvaria.mes.services.s88.ifc;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Functional baseline information (name, revision, structure category)
 *
 */
public final class BaselineInfo {

    private final String name;
    private final String rawRevision;
    private final IS88StructureCategory structureCategory;

    public BaselineInfo(String theName, String theRawRevision, IS88StructureCategory s88StructureCategory) {
        // StringUtils.isEmpty rejects null and "" but accepts whitespace-only text such as " ", so
        // a blank name or revision passes this check.
        if (StringUtils.isEmpty(theName) || StringUtils.isEmpty(theRawRevision)) {
            throw new IllegalArgumentException("name and revision must not be empty");
        }
        if (s88StructureCategory == null) {
            throw new IllegalArgumentException("structure category must not be null");
        }
        name = theName;
        rawRevision = theRawRevision;
        structureCategory = s88StructureCategory;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the revision exactly as passed in; only the display methods format it.
     */
    public String getRevision() {
        return rawRevision;
    }

    public IS88StructureCategory getStructureCategory() {
        return structureCategory;
    }

    /**
     * Pretty printing name and revision of the function baseline
     * @return pretty printed string representation of the function baseline
     */
    public String getDisplayString() {
        // For name "Mix" with a master-recipe category and revision "3", the revision first goes
        // through BaselineRevision_Label, and that result is then combined with "Mix" in
        // FileName_Label from the ui_RecipeDesigner bundle.
        String displayStringOfBaselineRevision = getDisplayStringOfBaselineRevision(getStructureCategory().getStructureType(), getRevision());
        return I18nMessageUtility.getLocalizedMessage("ui_RecipeDesigner", "FileName_Label", new Object[] { getName(), displayStringOfBaselineRevision });
    }
    
    private static String getDisplayStringOfBaselineRevision(S88StructureType s88StructureType, String baselineRevision) {
    	if (s88StructureType == S88StructureType.MASTER_RECIPE) {
        	// pretty print revision for master recipe structures
            return I18nMessageUtility.getLocalizedMessage("ui_RecipeDesigner", "BaselineRevision_Label", new Object[] { baselineRevision });
    	} else { 
	    	// Every other structure type shows the revision unchanged.
	    	return baselineRevision;
    	}
    }
    
    /**
     * Pretty printing revision of the recipe structure assuming master recipe structure
     * @param baselineRevision baseline revision of the recipe structure to pretty print
     * @return pretty printed baseline revision
     */
    public static String getDisplayStringOfBaselineRevisionForMasterRecipeStructures(String baselineRevision) {
	   	return getDisplayStringOfBaselineRevision(S88StructureType.MASTER_RECIPE, baselineRevision);
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(name, rawRevision, structureCategory);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        BaselineInfo other = (BaselineInfo) obj;
        return name.equals(other.name) && rawRevision.equals(other.rawRevision)
                && structureCategory.equals(other.structureCategory);
    }

    @Override
    public String toString() {
        return structureCategory + ": " + name + "[" + (rawRevision != null ? rawRevision : "") + "]";
    }
}
