// Stand-in for com.talvaria.activity.ActivityStateChangeEventListener (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activity;

public interface ActivityStateChangeEventListener extends java.util.EventListener {
	void stateChanged(ActivityStateChangeEvent evt);
}
