package com.talvaria.mes.clientfw.commons.ifc.helper;

import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.RuntimeArgumentsParser;

/**
 * Starter class for {@link com.datasweep.compatibility.runtime.Runtime}.
 * 
 * Stores the program arguments and starts the Shop Operations client
 * with the parsed runtime arguments.
 */
public class ShopOperationsStartMain
{
  public static void main(final String[] args)
  {
    ShopOperationsStartMain.launchShopOps(args);
  }


  private static void launchShopOps(final String[] originalArgs)
  {
    // The raw arguments are stored before launching, because the runtime main receives only the
    // parsed argument set.
    PCContext.setProgramArguments(originalArgs);
    doLaunchShopOps(RuntimeArgumentsParser.getRuntimeConnectionInfo(originalArgs));
  }


  @SuppressWarnings("squid:S4823")
  private static void doLaunchShopOps(final RuntimeArgumentsParser.ConnectionInfo info)
  {
    com.datasweep.compatibility.runtime.Runtime.main(info.getArguments());
  }
}
