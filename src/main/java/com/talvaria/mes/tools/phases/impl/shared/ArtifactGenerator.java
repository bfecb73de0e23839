/*
 * Drives a set of artifact managers through a fixed sequence of generation phases. mainImpl calls
 * the subclass's initializeArtifacts, which must register managers with addArtifact. Then
 * parseArguments builds the context map shared by every manager, initialize makes sure the admin
 * user belongs to the MinimalAccess group, run executes the phases, and cleanup is called. run
 * invokes each phase method by name on every manager in the ordered set, stopping at the first
 * false result. Managers whose simple name is mapped to false in the context are skipped.
 */
package com.talvaria.mes.tools.phases.impl.shared;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.UserGroup;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.tools.phases.ifc.IArtifactGenerator;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.TreeSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ArtifactGenerator implements IArtifactGenerator {

    private static final Log LOGGER = LogFactory.getLog(ArtifactGenerator.class);

    /**
     * Map shared by reference with every manager; set to null when argument parsing fails.
     */
    protected Map<String, Object> context;

    protected Map<String, Method> states;

    /**
     * Ordered by IArtifactManager.compareTo, so the managers' dependency lists decide the
     * execution order; null until the first addArtifact.
     */
    private NavigableSet<IArtifactManager> artifacts;

    protected NavigableSet<IArtifactManager> getArtifacts() {
        return artifacts;
    }

    /**
     * The set is created lazily. With ArtifactManager.compareTo, a second manager with the same
     * simple name compares as 0 and is not added, unless one lists the other's class as a
     * dependency.
     */
    protected void addArtifact(IArtifactManager artifact)
    {
        if (artifacts == null)
        {
            artifacts = new TreeSet<IArtifactManager>();
        }
        artifacts.add(artifact);
    }

    /**
     * Phase names are taken from the interface by reflection, so a renamed interface method fails
     * here as MESRuntimeException. The order is loadSource, loadTarget, update, save, export,
     * generateSource.
     */
    protected List<String> getStates() {
            try
            {
                return Arrays.asList(IArtifactStateInvokable.class.getMethod("loadSource").getName(),
                                     IArtifactStateInvokable.class.getMethod("loadTarget").getName(),
                                     IArtifactStateInvokable.class.getMethod("update").getName(),
                                     IArtifactStateInvokable.class.getMethod("save").getName(),
                                     IArtifactStateInvokable.class.getMethod("export").getName(),
                                     IArtifactStateInvokable.class.getMethod("generateSource").getName());
            }
            catch (SecurityException e)
            {
                LOGGER.error("failed to fetch generation state methods", e);
                throw new MESRuntimeException("failed to fetch generation state methods", e);
            }
            catch (NoSuchMethodException e)
            {
                LOGGER.error("failed to fetch generation state methods", e);
                throw new MESRuntimeException("failed to fetch generation state methods", e);
            }
    }

    public boolean run()
    {
               // Phases form the outer loop, so every manager finishes one phase before any
               // manager starts the next.
               for (String stateName : getStates())
                {
                    for (IArtifactManager manager : getArtifacts())
                    {

                        String simpleName = manager.getClass().getSimpleName();
                        // A manager is skipped when the context holds its simple class name with
                        // value false; an absent key means it runs.
                        if (context.containsKey(simpleName)
                                && !(boolean) context.get(simpleName))
                        {
                            continue;
                        }

                        // The context is handed over again before each call, so all managers see
                        // the same map.
                        manager.setContext(context);
                        try
                        {
                            LOGGER.info("Invoking " + stateName + " on "
                                    + manager.getUniqueKey());
                            // getDeclaredMethod finds only methods declared in the manager's own
                            // class, not inherited ones; a missing declaration ends in the catch
                            // below as MESRuntimeException.
                            Method declaredMethod = manager.getClass()
                                    .getDeclaredMethod(stateName);
                            // A false result ends the whole run at once; later managers and phases
                            // do not run and mainImpl receives false.
                            if (!(boolean) declaredMethod.invoke(manager))
                            {
                                LOGGER.error("Invoking " + stateName 
                                		+ " on " + manager.getUniqueKey() 
                                		+ " returned false, breaking up.");
                                return false;
                            }
                        }
                        catch (Exception e)
                        {
                            // Any reflection failure, or an exception thrown inside a phase
                            // method, is logged and rethrown as MESRuntimeException.
                            LOGGER.error("failed to invoke generation state method:" + stateName, e);
                            throw new MESRuntimeException(
                                    "failed to invoke generation state method:" + stateName,
                                    e);
                        }
                    }
                }

                LOGGER.info("GENERATION COMPLETED SUCCESSFULLY!");
            return true;
    }

    @Override
    public boolean mainImpl(String[] args)
    {
        // If no manager was registered, artifacts stays null and the run ends with false before
        // any argument parsing.
        initializeArtifacts();

            if (artifacts == null)
            {
                LOGGER.error("No artifacts to generate, breaking up");
                cleanup();
                return false;
            }

            // On failure this leaves context null, which ends the run below.
            parseArguments(args);

            if (context == null)
            {
                LOGGER.error("Arguments parse failed, breaking up");
                cleanup();
                return false;
            }

            initialize();

            boolean run = run();

            // Reached only when run returns normally, with either result.
            cleanup();

        return run;
    }

    @Override
    public Object getContextValue(String key)
    {
        return context.get(key);
    }

    protected abstract void initializeArtifacts();

    /**
     * Builds a fresh context and lets each manager add its parsed values. The skip check only sees
     * entries written by managers that parsed earlier in set order.
     */
    protected void parseArguments(String[] args)
    {
        context = new HashMap<String, Object>();
        for (IArtifactManager manager : artifacts)
        {
            String simpleName = manager.getClass().getSimpleName();
            if (context.containsKey(simpleName) && !(Boolean) context.get(simpleName))
            {
                continue;
            }

            manager.setContext(context);
            if (!manager.parseArguments(args))
            {
                LOGGER.error("Artifact manager <" + manager.getUniqueKey()
                        + "> failed to parse arguments, breaking up");
                // Null context is the failure signal mainImpl checks.
                context = null;
                return;
            }
        }

    }

    /**
     * Adds the admin user to the MinimalAccess group only when not already a member, then saves
     * the group; a save failure becomes MESRuntimeException.
     */
    protected void initialize()
    {
        User user = PCContext.getFunctions().getUser("admin");
        @SuppressWarnings("unchecked") List<UserGroup> userGroups = user.getUserGroups();

        boolean found = false;

        for (UserGroup userGroup : userGroups)
        {
            if (userGroup.getName().equals("MinimalAccess"))
            {
                found = true;
                break;
            }
        }

        if (!found)
        {
            UserGroup userGroupByName = PCContext.getFunctions().getUserGroupByName("MinimalAccess");
            userGroupByName.addUser(user);
            try
            {
                userGroupByName.Save(null, null, PCContext.getDefaultAccessPrivilege());
            }
            catch (DatasweepException e)
            {
                throw new MESRuntimeException("Could not save user group 'MinimalAccess'", e);
            }
        }
    }

    /**
     * No-op hook that mainImpl calls on both early failure paths and after run.
     */
    protected void cleanup()
    {
    }
}
