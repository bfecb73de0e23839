// Stand-in for com.talvaria.external.AuthenticationEvent (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.external;

public class AuthenticationEvent extends java.util.EventObject {
	private static final long serialVersionUID = 1L;

	private final String userName;
	private final String password;
	private final boolean autoOK;

	public AuthenticationEvent(Object source, String userName, String password, boolean autoOK) {
		super(source);
		this.userName = userName;
		this.password = password;
		this.autoOK = autoOK;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}

	public boolean isAutoOK() {
		return autoOK;
	}
}
