package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw;

import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

/**
 * Type of recipe check message with indication of importance / severity.
 */
public enum CheckMessageLevel {

    /**
     * Error message.
     */
    ERROR,
    /**
     * Warning message.
     */
    WARNING,
    /**
     * Info message.
     */
    INFO;

    /**
     * Returns the name of the enum constant in camel case, i.e., as used in model of Recipe Check.
     * @return  the name of the enum constant in camel case, i.e., as used in model of Recipe Check
     */
    public String nameCamelCase() {
        return StringUtilsEx.toCamelCase(name());
    }

    /**
     * Determines whether this check message level is more severe than the given check message level.
     * @param otherLevel  the level to be compared with (not null)
     * @return true if and only if this check message level is more severe than the given check message level.
     */
    public boolean isMoreSevereThan(CheckMessageLevel otherLevel) {
        // Severity follows declaration order, with a lower ordinal being more severe: ERROR (0)
        // beats WARNING (1), which beats INFO (2). Reordering the constants changes every
        // comparison.
        return ordinal() < otherLevel.ordinal();
    }

    /**
     * Returns the more severe level from the given two check message level values.
     * @param level1  one of the levels
     * @param level2  the other levels
     * @return the more severe level from the given two check message level values (not null).
     */
    public static CheckMessageLevel mostSevere(final CheckMessageLevel level1, final CheckMessageLevel level2) {
        // A null argument is ignored, so mostSevere(null, WARNING) gives WARNING.
        if (level1 == null) {
            return level2;
        }
        if (level2 == null) {
            return level1;
        }
        // On a tie level2 is returned, which is then the same constant as level1.
        return level1.isMoreSevereThan(level2) ? level1 : level2;
    }

}
