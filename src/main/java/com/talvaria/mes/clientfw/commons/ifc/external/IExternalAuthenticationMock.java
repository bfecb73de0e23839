/*
 * Lets a mock authenticator receive the first-signature flag before sign-in.
 */
package com.talvaria.mes.clientfw.commons.ifc.external;

public interface IExternalAuthenticationMock {
  void setIsFirstSignature(boolean isFirstSignature);
}
