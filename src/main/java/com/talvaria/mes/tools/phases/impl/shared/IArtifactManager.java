/*
 * Contract the generator relies on for each manager: a dependency list that orders managers,
 * shared context access, a unique key for logging and skipping, and argument parsing before the
 * phases run.
 */
package com.talvaria.mes.tools.phases.impl.shared;

import java.util.List;
import java.util.Map;

public interface IArtifactManager extends Comparable<IArtifactManager>, IArtifactStateInvokable
{

    List<Class<? extends IArtifactManager>> getDependencies();

    Map<String, Object> getContext();

    void setContext(Map<String, Object> context);

    String getUniqueKey();

    boolean parseArguments(String[] args);

}
