package com.talvaria.mes.services.s88.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;
import com.talvaria.mes.commons.base.ifc.i18n.ILocalizedValue;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 ** The hierarchy levels of the S88 structure, from the recipe down to the phase.
 *
 * 
 */
public enum HierarchyLevel implements ILocalizedValue, IMESChoiceListEnum<HierarchyLevel> {

    /**
     ** Top-most level in the S88 hierarchy
     */
    RECIPE("Recipe"),

    /**
     ** Shortcut: "Proc"! NO process!
     */
    PROCEDURE("Proc"),

    /**
     * Declaration order is the hierarchy. All level arithmetic and comparisons use ordinal(), so
     * reordering or inserting a constant changes every result.
     */
    UNIT_PROCEDURE("UnitProc"),

    OPERATION("Operation"),

    /**
     ** Bottom-most level in the S88 hierarchy
     */
    PHASE("Phase");



    /**
     * These are the stored choice values used by valueOf(long). They are not ordinals: OPERATION
     * has ordinal 3 but choice value 40.
     */
    private static final int CL_PHASE = 50;
    private static final int CL_OPERATION = 40;
    private static final int CL_UNIT_PROCEDURE = 30;
    private static final int CL_PROCEDURE = 20;
    private static final int CL_RECIPE = 10;

    /**
     * Every constant's choice element is looked up in this one list, keyed by its abbreviation.
     */
    public static final String CL_NAME_HIERARCHYLEVEL = "HierarchyLevel";

    private final IMESChoiceListEnum.ChoiceListEnumDelegate<HierarchyLevel> enumDelegate;

    /**
     * The first and the last enum element.
     */
    public static final HierarchyLevel HIGHEST;
    public static final HierarchyLevel LOWEST;

    public static final String PATH_SEPARATOR = "/";

    static {
        // Runs after all constants exist. HIGHEST and LOWEST must stay the first and last
        // constants, or the single-step getLevelBelow/getLevelAbove will index outside values().
        LOWEST = PHASE;
        HIGHEST = RECIPE;
    }

    private final String meaning;

    /**
     ** Returns the choice list entry by value.
     *
     ** @param   choiceValue
     **          the internal value of the choice list entry.
     **
     ** @return  the choice list entry.
     */
    public static HierarchyLevel valueOf(final long choiceValue) {

        // An unknown value returns null, not an exception.
        if (choiceValue == CL_RECIPE) {
            return HierarchyLevel.RECIPE;
        }
        if (choiceValue == CL_PROCEDURE) {
            return HierarchyLevel.PROCEDURE;
        }
        if (choiceValue == CL_UNIT_PROCEDURE) {
            return HierarchyLevel.UNIT_PROCEDURE;
        }
        if (choiceValue == CL_OPERATION) {
            return HierarchyLevel.OPERATION;
        }
        if (choiceValue == CL_PHASE) {
            return HierarchyLevel.PHASE;
        }
        return null;
    }

    private HierarchyLevel(final String theMeaning) {

        meaning = theMeaning;

        // The choice element is keyed by the abbreviation, so changing an abbreviation changes
        // which choice list entry a constant maps to.
        enumDelegate = new ChoiceListEnumDelegate<HierarchyLevel>(CL_NAME_HIERARCHYLEVEL,
            meaning);
    }

    public String getAbbreviation() {

        return meaning;
    }

    /**
     * Return <code>true</code> if this hierarchy level's enum element is the very
     * beginning of the whole enum.
     */
    public boolean isHighestLevel() {

        return this == HIGHEST;
    }

    /**
     * Return <code>true</code> if this hierarchy level's enum element is the very
     * end of the whole enum.
     */
    public boolean isLowestLevel() {

        return this == LOWEST;
    }

    /**
     ** Returns the level below this one or <code>null</code> if none available.
     */
    public HierarchyLevel getLevelBelow() {

        if (isLowestLevel()) {
            return null;
        }

        // Cannot overflow: the lowest level has already returned null.
        int i = ordinal() + 1;

        return values()[i];
    }

    /**
     * Returns the level below this one or <code>null</code> if the <code>theDelta</code>
     * is out of bounds. E.g. calling LevelX.getLevelBelow( + 1) leads to LevelY
     * where LevelX is OPERATION and LevelY is PHASE.
     * Calling LevelY.getLevelBelow( + 1 ) will return <code>null</code>.
     *
     * @param  theDelta
     *         the distance to the level below
     * @return the level below this one or <code>null</code> if none available
     */
    public HierarchyLevel getLevelBelow(final int theDelta) {

        // theDelta may be negative. OPERATION (3) + 1 = 4 gives PHASE, PHASE (4) + 1 = 5 is out of
        // range and gives null, and OPERATION - 1 = 2 gives UNIT_PROCEDURE.
        int i = ordinal() + theDelta;

        if (i < 0 || i >= values().length) {
            return null;
        }

        return values()[i];
    }

    /**
     * Returns the delta by which this level is below the <code>otherLevel</code>.
     * E.g. calling LevelY.getDeltaBelow(LevelX) leads to +1
     * where LevelY is PHASE and LevelX is OPERATION.
     * Calling LevelX.getDeltaBelow(LevelY) will return -1.
     *
     * LevelX.getLevelBelow(delta) will return LevelY.
     */
    public int getDeltaBelow(final HierarchyLevel otherLevel) {

        // PHASE (4) - OPERATION (3) = 1, and OPERATION.getDeltaBelow(PHASE) = -1.
        return ordinal() - otherLevel.ordinal();
    }

    /**
     * Returns the level above this one or <code>null</code> if none available.
     */
    public HierarchyLevel getLevelAbove() {

        if (isHighestLevel()) {
            return null;
        }

        int i = ordinal() - 1;

        return values()[i];
    }

    /**
     * Returns the level above this one or <code>null</code> if the <code>theDelta</code>
     * is out of bounds. E.g. calling LevelX.getLevelAbove( + 1) leads to LevelY
     * where LevelX is OPERATION and LevelY is UNIT_PROCEDURE.
     * Calling RECIPE.getLevelAbove( + 1 ) will return <code>null</code>.
     *
     * @param  theDelta
     *         the distance to the above level
     * @return the level above this one or <code>null</code> if none available
     */
    public HierarchyLevel getLevelAbove(final int theDelta) {

        // Delegates with the delta negated: OPERATION.getLevelAbove(1) becomes index 3 - 1 = 2,
        // which is UNIT_PROCEDURE.
        return getLevelBelow(-theDelta);
    }

    /**
     * Returns the delta by which this level is above the <code>otherLevel</code>.
     * E.g. calling LevelY.getDeltaAbove(LevelX) leads to +1
     * where LevelY is UNIT_PROCEDURE and LevelX is OPERATION.
     * Calling LevelX.getDeltaAbove(LevelY) will return -1.
     *
     * LevelX.getLevelAbove(delta) will return LevelY.
     */
    public int getDeltaAbove(final HierarchyLevel otherLevel) {

        // For UNIT_PROCEDURE against OPERATION this gives 3 - 2 = 1.
        return otherLevel.ordinal() - ordinal();
    }

    /**
     ** Tells whether this level is 'strictly' below the given level (same level tells false).
     ** Example: 'phase' is below 'operation'
     **
     ** @return  <code>true</code> if "this" level is below the given level, e.g. same level tells
     **          <code>false</code>.
     */
    public boolean isBelow(final HierarchyLevel otherLevel) {

        // "Below" means a larger ordinal, that is, further from RECIPE.
        return ordinal() > otherLevel.ordinal();
    }

    /**
     ** Tells whether this level is below or same to the given level.
     ** Example 1: 'phase' is below or same 'operation'
     ** Example 2: 'phase' is below or same 'phase'
     **
     ** @return  <code>true</code> if "this" level is below or same level.
     */
    public boolean isBelowOrEqual(final HierarchyLevel otherLevel) {

        return ordinal() >= otherLevel.ordinal();
    }

    /**
     ** Tells whether this level is 'strictly' above the given level (same level tells false).
     **
     ** @return  <code>true</code> if "this" level is above the given level, e.g. same level tells
     **          <code>false</code>.
     */
    public boolean isAbove(final HierarchyLevel otherLevel) {

        return ordinal() < otherLevel.ordinal();
    }

    /**
     ** Tells whether this level is above or same to the given level.
     ** Example 1: 'operation' is above or same 'phase'
     ** Example 2: 'phase' is above or same 'phase'
     **
     ** @return  <code>true</code> if "this" level is above or same level.
     */
    public boolean isAboveOrEqual(final HierarchyLevel otherLevel) {

        return ordinal() <= otherLevel.ordinal();
    }

    /**
     * @return The name in camelCase.
     */
    public String nameCamelCase() {

        // Also used by HierarchyLevelHelper as the base of the message id, so renaming a constant
        // changes its label lookup.
        return StringUtilsEx.toCamelCase(name());
    }

    /**
     ** Get the Localized Representation
     *
     * @return         the localized Name
     */
    public String getLocalizedRepresentation() {

        return HierarchyLevelHelper.getLocalizedName(this);
    }

    /**
     ** Determines the minimum hierarchy level from a set of hierarchy levels.
     **
     ** @param   level1
     **          the 1st hierarchy level
     ** @param   level2
     **          the 2nd hierarchy level
     **
     ** @return  the minimum hierarchy level
     */
    public static HierarchyLevel min(final HierarchyLevel level1, final HierarchyLevel level2) {

        // Null is ignored when the other level is given. Two nulls return null.
        if (level1 == null) {
            return level2 == null ? null : level2;
        } else if (level2 == null) {

            return level1;
        }

        // "Minimum" is the lower (deeper) level: min(OPERATION, PHASE) is PHASE. On equal levels
        // level1 is returned.
        return level1.isBelowOrEqual(level2) ? level1 : level2;
    }

    /**
     ** Determines the maximum hierarchy level from a set of hierarchy levels.
     **
     ** @param   level1
     **          the 1st hierarchy level
     ** @param   level2
     **          the 2nd hierarchy level
     **
     ** @return  the maximum hierarchy level
     */
    public static HierarchyLevel max(final HierarchyLevel level1, final HierarchyLevel level2) {

        if (level1 == null) {
            return level2 == null ? null : level2;
        } else if (level2 == null) {

            return level1;
        }

        // "Maximum" is the higher level: max(OPERATION, PHASE) is OPERATION.
        return level1.isAboveOrEqual(level2) ? level1 : level2;
    }

    /**
     * Returns the hierarchy level matching against a particular runtime entity.
     *
     * Never returns {@link #RECIPE}.
     *
     * @param  theRtEntity The runtime entity to be matched.
     * @return <code>null</code> when no hierarchy level would match the class
     *         of the provided runtime entity object; hierarchy level otherwise.
     */
    @Deprecated
    public static HierarchyLevel valueOf(IRuntimeEntity theRtEntity) {
        // Tests run from the lowest level up, so an entity implementing several of these
        // interfaces gets the lowest matching level. Null matches nothing and returns null.
        if (theRtEntity instanceof IMESRtPhase) {
            return PHASE;
        }  else if (theRtEntity instanceof IMESRtOperation) {
            return OPERATION;
        } else if (theRtEntity instanceof IMESRtUnitProcedure) {
            return UNIT_PROCEDURE;
        } else if (theRtEntity instanceof IMESRtProcedure) {
            return PROCEDURE;
        } else {
            return null;
        }

    }


     /**
     * Joins the given path elements into a single string using {@link #PATH_SEPARATOR}.
     *
     * @param  path the path elements
     * @return the joined path
     */
    public static String pathToString(List<String> path) {
        // Per commons-lang3, a null list gives null, an empty list gives "", and null elements
        // become empty segments.
        return StringUtils.join(path, PATH_SEPARATOR);
    }


    /**
     ** Compares two levels in reverse declaration order, so lower levels come first.
     ** 
     */
    public static int compare(final HierarchyLevel level1, final HierarchyLevel level2) {
        // Enum.compareTo returns the ordinal difference. compare(PHASE, RECIPE) = 0 - 4 = -4, so
        // PHASE sorts first. Null arguments throw.
        return level2.compareTo(level1);
    }


    public IMESChoiceElement getChoiceElement() {

        return enumDelegate.getChoiceElement();
    }

    /**
     * This comes from the choice element, not from ordinal().
     */
    public long longValue() {

        return enumDelegate.longValue();
    }
}
