/*
 * The six generation phases; ArtifactGenerator calls them by name in fixed order, and false stops
 * the run.
 */
package com.talvaria.mes.tools.phases.impl.shared;

public interface IArtifactStateInvokable
{

    boolean loadSource();

    boolean loadTarget();

    boolean update();

    boolean save();

    boolean export();

    boolean generateSource();

}
