// Stand-in for com.talvaria.activityset.TransitionEventListener (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activityset;

public interface TransitionEventListener extends java.util.EventListener {
}
