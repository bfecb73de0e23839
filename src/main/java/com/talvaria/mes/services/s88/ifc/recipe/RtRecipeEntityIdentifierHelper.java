/*
 * Builds and parses display identifiers for runtime recipe entities. A name may carry an instance
 * suffix such as "Mix [3]" or a group suffix such as "Mix [2.3]". splitExtendedName turns that
 * text back into its name and numbers. getPath joins identifiers with a slash followed by a
 * left-to-right mark, and splitPath splits on the same separator. buildMinimalPath picks the
 * identifiers needed for a phase or an operation, leaving out the unit procedure unless it has
 * more than one instance.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public final class RtRecipeEntityIdentifierHelper
{

    /**
     * The separator contains no regex metacharacters, so splitPath's String.split treats it
     * literally.
     */
    public static final String PATH_SEPARATOR = "/\u200e";

    private static final String INSTANCE_COUNT_BRACKET_OPEN = " [";

    private static final String INSTANCE_COUNT_SEPARATOR = ".";

    private static final String INSTANCE_COUNT_BRACKET_CLOSE = "]";

    public static final String INSTANCE_COUNT_FORMAT = "%s ["
                                                       + "%d" + INSTANCE_COUNT_BRACKET_CLOSE;

    private static final String GROUP_INSTANCE_COUNT_INNER_FORMAT = "%d" + INSTANCE_COUNT_SEPARATOR + "%d";

    public static final String GROUP_INSTANCE_COUNT_FORMAT = "%s [" + GROUP_INSTANCE_COUNT_INNER_FORMAT + "]";

    private RtRecipeEntityIdentifierHelper()
    {
        // prevent instantiation
    }

    public static String getIdentifierWithInstanceCountSuffix(String extendedName, Long instanceCount)
    {
        return getIdentifierWithGroupAndInstanceCountSuffix(extendedName, null, instanceCount);
    }

    /**
     * Any non-null group count selects the group form, for example ("Mix", 2, 3) gives "Mix
     * [2.3]". Without a group count, only an instance count above 1 adds a suffix: 3 gives "Mix
     * [3]", while 1 or null leaves "Mix" unchanged.
     */
    public static String getIdentifierWithGroupAndInstanceCountSuffix(String extendedName, Long groupCount,
                                                                      Long instanceCount)
    {
        String rv;
        if (groupCount != null)
        {
            rv = String.format(GROUP_INSTANCE_COUNT_FORMAT, extendedName, groupCount, instanceCount);
        }
        else if (instanceCount != null && instanceCount > 1)
        {
            rv = String.format(INSTANCE_COUNT_FORMAT, extendedName, instanceCount);
        }
        else
        {
            rv = extendedName;
        }
        return rv;
    }

    /**
     * Follows the same case rules as the suffix builder, but without the name or brackets. (2, 3)
     * gives "2.3", (null, 3) gives "3", and (null, 1) gives null.
     */
    public static String getGroupAndInstanceCountAsString(Long groupCount, Long instanceCount)
    {
        if (groupCount != null)
        {
            return String.format(GROUP_INSTANCE_COUNT_INNER_FORMAT, groupCount, instanceCount);
        }
        else if (instanceCount != null && instanceCount > 1)
        {
            return String.format("%d", instanceCount);
        }
        else
        {
            return null;
        }
    }

    /**
     * Null and empty identifiers are dropped without leaving an empty segment. For example ("UP",
     * "", "Op") gives "UP", separator, "Op". With no non-empty identifiers the result is "".
     */
    public static String getPath(String... identifiers)
    {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String identifier : identifiers)
        {
            if (!StringUtils.isEmpty(identifier))
            {
                if (!first)
                {
                    sb.append(PATH_SEPARATOR);
                }
                sb.append(identifier);
                first = false;
            }
        }
        return sb.toString();
    }

    /**
     * String.split drops trailing empty strings, so a trailing separator adds no final element.
     */
    public static String[] splitPath(String bbPath)
    {
        return bbPath.split(PATH_SEPARATOR);
    }

    public static Comparable[] splitExtendedName(String extendedName)
    {
        Comparable[] rv;
        // lastIndexOf means only the final " [" counts as a suffix. A result of -1, or a bracket
        // at position 0, returns the whole text as the single element.
        final int firstBracket = extendedName.lastIndexOf(INSTANCE_COUNT_BRACKET_OPEN);
        if (firstBracket <= 0)
        {
            rv = new Comparable[]{extendedName};
        }
        else
        {
            // For "Mix [2.3]": the bracket sits at 3, so numbers start at 5. The "." is at 6 and
            // "]" at 8. That gives name "Mix", group 2 and instance 3.
            int separatorIndex = extendedName.indexOf(INSTANCE_COUNT_SEPARATOR, firstBracket);
            int secondBracket = extendedName.indexOf(INSTANCE_COUNT_BRACKET_CLOSE, firstBracket);
            // Searching from a positive firstBracket gives either -1 or a larger index, so this
            // test in effect catches only a missing "]".
            if (secondBracket <= 0)
            {
                throw new MESRuntimeException(
                    "Opening but no closing bracket not found in '" + extendedName + "'");
            }
            String name = extendedName.substring(0, firstBracket);
            int firstNumStart = firstBracket + INSTANCE_COUNT_BRACKET_OPEN.length();
            // Without a "." after the bracket, "Mix [3]" yields {"Mix", 3L}. Text between the
            // brackets that is not a number makes Long.parseLong throw NumberFormatException.
            if (separatorIndex > 0)
            {
                int secondNumStart = separatorIndex + INSTANCE_COUNT_SEPARATOR.length();
                String groupNumStr = extendedName.substring(firstNumStart, separatorIndex);
                String instanceCountStr = extendedName.substring(secondNumStart, secondBracket);
                Long groupNum = Long.parseLong(groupNumStr);
                Long instanceCount = Long.parseLong(instanceCountStr);
                rv = new Comparable[]{name, groupNum, instanceCount};
            }
            else
            {
                String instanceCountStr = extendedName.substring(firstNumStart, secondBracket);
                Long instanceCount = Long.parseLong(instanceCountStr);
                rv = new Comparable[]{name, instanceCount};
            }
        }
        return rv;
    }

    /**
     * Requires each phase to have a parent operation and each operation a parent unit procedure.
     * For a phase the list is [unit procedure if instance count > 1, operation, phase]. Any other
     * entity gives only its own extended name.
     */
    public static List<String> buildMinimalPath(IRuntimeEntity forRtEntity)
    {
        List<String> rv = new ArrayList<>();
        if (forRtEntity instanceof IMESRtPhase)
        {
            IMESRtPhase phase = (IMESRtPhase) forRtEntity;
            IMESRtOperation operation = phase.getParent();
            IMESRtUnitProcedure unitProcedure = operation.getParent();
            if (unitProcedure.getInstanceCount() > 1)
            {
                rv.add(unitProcedure.getExtendedName());
            }
            rv.add(operation.getExtendedName());
            rv.add(phase.getExtendedName());
        }
        else if (forRtEntity instanceof IMESRtOperation)
        {
            IMESRtOperation operation = (IMESRtOperation) forRtEntity;
            IMESRtUnitProcedure unitProcedure = operation.getParent();
            if (unitProcedure.getInstanceCount() > 1)
            {
                rv.add(unitProcedure.getExtendedName());
            }
            rv.add(operation.getExtendedName());
        }
        else
        {
            rv.add(forRtEntity.getExtendedName());
        }
        return rv;
    }
}
