// Stand-in for com.talvaria.activity.CComponentEventListener (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activity;

public interface CComponentEventListener extends java.util.EventListener {
	Object ccomponentEventFired(CComponentEvent event);
}
