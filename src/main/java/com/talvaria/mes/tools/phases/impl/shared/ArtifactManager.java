/*
 * Base implementation of an artifact manager. It holds the context map assigned by the generator,
 * a logger created lazily per concrete class, and the executeCritical flag. parseArguments takes
 * the flag from the context or, failing that, from a system property and writes it back, so the
 * first manager to parse decides it for all later ones sharing the map. failIf and the two
 * checkSet variants gate critical changes: non-critical changes run the normal action, and
 * critical ones run criticalAction when the flag is set or fail otherwise. compareTo sorts a
 * manager after any other manager whose class it lists as a dependency.
 */
package com.talvaria.mes.tools.phases.impl.shared;

import com.talvaria.mes.tools.phases.impl.util.RunnableWithReturn;

import java.util.Locale;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ArtifactManager implements IArtifactManager {

    /**
     * Used both as the context key and as the system property name.
     */
    private static final String KEY_EXECUTECRITICAL = "executeCritical";

    private Log logger;

    private Map<String, Object> theContext;

    /**
     * False until parseArguments runs, so critical changes are refused by default.
     */
    protected boolean executeCriticalChanges = false;

    protected abstract String getXSDFileName();

    @Override
    public Map<String, Object> getContext()
    {
        return theContext;
    }

    @Override
    public void setContext(Map<String, Object> context)
    {
        theContext = context;
    }

    @Override
    public String getUniqueKey()
    {
        return getClass().getSimpleName();
    }

    /**
     * Returns 1 when this manager lists the other's class as a dependency, 0 for the same simple
     * name, otherwise -1. Only this side's dependency list is consulted.
     */
    @Override
    public int compareTo(IArtifactManager other)
    {
        if (getDependencies().contains(other.getClass()))
        {
            return 1;
        }
        else if (getUniqueKey().equals(other.getUniqueKey()))
        {
            return 0;
        }
        else
        {
            return -1;
        }
    }

    protected Log getLogger()
    {
        if (logger == null)
        {
            logger = LogFactory.getLog(getClass());
        }
        return logger;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean parseArguments(String[] args)
    {
        // A value already stored in the context wins over the system property.
        if (getContext().containsKey(KEY_EXECUTECRITICAL))
        {
            executeCriticalChanges = (boolean) getContext().get(KEY_EXECUTECRITICAL);
        }
        else
        {
            // Only "y" or "Y" enables the flag; any other value or an absent property leaves it
            // false. The fixed English locale keeps the uppercasing independent of the default
            // locale.
            String property = System.getProperty(KEY_EXECUTECRITICAL);
            Locale locale = new Locale("en");
            if ((property != null) && property.toUpperCase(locale).equals("Y"))
            {
                executeCriticalChanges = true;
            }
            // Stores the decision so managers that parse later take it from the context.
            getContext().put(KEY_EXECUTECRITICAL, executeCriticalChanges);
        }

        return true;
    }

    /**
     *
     * @param isCritical - the failIf condition
     * @param message - the message that gets written on the logger when condition is evaluated
     * @return 1 - success all ok, 0 - failure return false from the calling method, -1 failure, execute critical flag set, execute criticalAction
     */
    protected short failIf(final boolean isCritical, final String message)
    {
        // Returns 1 for a non-critical change, -1 for a critical change with the flag set, and 0
        // for a critical change without it; critical changes are logged at info level.
        short ret = 1;

        if (!isCritical)
        {
            return ret;
        }

        getLogger().info("CRITICAL CHANGE: " + message);
        if (executeCriticalChanges)
        {
            getLogger().info("CRITICAL CHANGE: executing!");
            ret = -1;
        }
        else
        {
            getLogger().info("CRITICAL CHANGE: breaking up execution!");
            ret = 0;
        }

        return ret;
    }

    /**
     * Returns true when the change is not critical (after running action), or when it is critical,
     * the flag is set and criticalAction is non-null. Example: condition true and flag off runs
     * failedAction and returns false.
     */
    protected boolean checkSet(final boolean condition, final String message, Runnable action, Runnable criticalAction, Runnable failedAction)
    {
        boolean ret = false;

        final short failedIf = failIf(condition, message);

        switch (failedIf)
        {
        case 1:
            if (action != null)
            {
                action.run();
            }
            ret = true;
            break;
        case 0:
            if (failedAction != null)
            {
                failedAction.run();
            }
            ret =  false;
            break;
        case -1:
            if (criticalAction != null)
            {
                criticalAction.run();
                ret = true;
            }
            else
            {
                ret =  false;
            }
        }

        return ret;
    }

    /**
     * Returns oldVal, or action's result, when the change is not critical. It returns null when
     * the change is critical and the needed failedAction or criticalAction is missing; the column
     * handlers read that null as abort.
     */
    protected <T> T checkSet(final boolean condition, final String message, RunnableWithReturn<T> action, RunnableWithReturn<T> criticalAction, RunnableWithReturn<T> failedAction, T oldVal)
    {
        T ret = null;
        final short failedIf = failIf(condition, message);

        switch (failedIf)
        {
        case 1:
            if (action != null)
            {
                ret = action.run(oldVal);
            }
            else
            {
                ret = oldVal;
            }

            break;
        case 0:
            if (failedAction != null)
            {
                ret = failedAction.run(oldVal);
            }
            break;
        case -1:
            if (criticalAction != null)
            {
                ret = criticalAction.run(oldVal);
            }
        }

        return ret;
    }

}
