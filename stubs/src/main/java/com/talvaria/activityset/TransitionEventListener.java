// Stand-in for com.talvaria.activityset.TransitionEventListener (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activityset;

public interface TransitionEventListener extends java.util.EventListener {

    void onActivate(TransitionEvent event);

    void onBeginEvaluation(TransitionEvent event);

    void onBeginExecute(TransitionEvent event);

    void onBeginPreparation(TransitionEvent event);

    void onDeactivate(TransitionEvent event);

    void onEndEvaluation(TransitionEvent event);

    void onEndExecute(TransitionEvent event);

    void onEndPreparation(TransitionEvent event);
}
