/*
 * Runs script code taken from the handler's "pnutsCode" configuration parameter and returns its
 * result, handing the script the bean data of the data node's parent and of that parent's parent.
 */
package com.talvaria.mes.clientfw.pmc.impl.datahandler;

import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.commons.base.ifc.utility.MesPNutsUtility;

/**
 * The data handler invokes PNuts code.
 */
public class PnutsDataHandler extends BasicDataHandler {

   final static String PARAM_PNUTSCODE = "pnutsCode";

   public PnutsDataHandler() {
      super();
   }

   public Object executeHandler() {
      IDataNode dataNode = getDataNode();
      IDataNode parent = dataNode.getParent();
      String code = getParameter(PARAM_PNUTSCODE);
      // Assumes the data node sits at least two levels below the root, since both the parent and
      // the grandparent are dereferenced without a check.
      return MesPNutsUtility.execPnutsCode(code, parent.getBeanData(), parent.getParent().getBeanData());
   }

}//PnutsDataHandler
