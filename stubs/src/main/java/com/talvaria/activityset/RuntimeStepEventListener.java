// Stand-in for com.talvaria.activityset.RuntimeStepEventListener (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activityset;

public interface RuntimeStepEventListener extends java.util.EventListener {

    void onAfterStepActivated(RuntimeStepEvent event);

    void onAfterStepDeactivated(RuntimeStepEvent event);

    void onBeforeStepActivated(RuntimeStepEvent event);

    void onBeforeStepDeactivated(RuntimeStepEvent event);

    void onStepStateChanged(RuntimeStepEvent event);
}
