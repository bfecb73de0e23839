// Stand-in for com.talvaria.external.AuthenticationEventListener (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.external;

public interface AuthenticationEventListener extends java.util.EventListener {
	void onAuthenticationEvent(AuthenticationEvent event);
}
