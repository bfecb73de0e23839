/*
 * Builds a server object from three anonymous subclasses. A ProxyFactory always reports protocol
 * 2, and a DBInfo always reports product type 10. A ServerImpl returns those two from
 * getProxyFactory and getDBInfo, and all other ServerImpl behaviour stays as inherited.
 */
package com.talvaria.mes.commons.testdata.mock;

import com.datasweep.compatibility.client.DBInfo;
import com.datasweep.compatibility.manager.ProxyFactory;
import com.datasweep.compatibility.manager.ServerImpl;
import com.talvaria.mes.commons.base.ifc.services.IMockServerFactory;

/**
 * Creates the fake server that PCContext uses in mock database mode (system property
 * "PCContext.MockDatabaseMode" other than "off"): a server without a database behind it that
 * answers the startup checks as a transactional RMI/IIOP connection to an Oracle database would.
 */
public class MockServerFactory implements IMockServerFactory {

  /** The RMI/IIOP protocol, the only one PCContext accepts. */
  private static final int PROTOCOL_RMI_IIOP = 2;

  /** The product type of an Oracle database. */
  private static final int DATABASE_ORACLE = 10;

  @Override
  public ServerImpl createServer(final String jnpAddress, final String httpAddress) {
    // Both objects are created once per call and captured by the server below. Repeated
    // getProxyFactory or getDBInfo calls on one server therefore return the same objects, while
    // each createServer call gets new ones.
    final ProxyFactory proxyFactory = new ProxyFactory() {
      @Override
      public int getActiveProtocol() {
        return PROTOCOL_RMI_IIOP;
      }
    };
    final DBInfo dbInfo = new DBInfo() {
      @Override
      public int getActiveDBDatabaseProductType() {
        return DATABASE_ORACLE;
      }
    };
    return new ServerImpl() {
      @Override
      public ProxyFactory getProxyFactory() {
        return proxyFactory;
      }

      @Override
      public DBInfo getDBInfo() {
        return dbInfo;
      }
    };
  }
}
