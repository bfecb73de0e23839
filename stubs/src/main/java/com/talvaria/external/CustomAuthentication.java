// Stand-in for com.talvaria.external.CustomAuthentication (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.external;

public interface CustomAuthentication {
	void addEventListener(AuthenticationEventListener listener);

	int getAutoOKDelay();

	void readyToAuthenticate();
}
