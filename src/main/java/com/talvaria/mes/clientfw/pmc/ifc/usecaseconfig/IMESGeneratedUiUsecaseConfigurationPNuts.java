package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * A simple convenience interface with default accessors and mutators for all
 * attributes of <code>IUiUsecaseConfiguration</code> values of which should be
 * accessed from other forms again.
 * 
 */
public interface IMESGeneratedUiUsecaseConfigurationPNuts extends
      IMESATObjectPNuts
{

   /**
    * Convenience function for accessing
    * <code>IUiUsecaseConfiguration.getXML()</code>.
    * 
    * @return the result of <code>IUiUsecaseConfiguration.getXML()</code>.
    */
   Response getXML();

   /**
    * Convenience function for accessing
    * <code>IUiUsecaseConfiguration.getISADMINISTRATIVE()</code>.
    * 
    * @return the result of <code>IUiUsecaseConfiguration.getISADMINISTRATIVE()</code>.
    */
   Response getISADMINISTRATIVE();

   /**
    * Convenience function for accessing
    * <code>IUiUsecaseConfiguration.getPOSITION()</code>.
    * 
    * @return the result of <code>IUiUsecaseConfiguration.getPOSITION()</code>.
    */
   Response getPOSITION();

   /**
    * Convenience function for accessing
    * <code>IUiUsecaseConfiguration.getID()</code>.
    * 
    * @return the result of <code>IUiUsecaseConfiguration.getID()</code>.
    */
   Response getID();

   /**
    * Convenience function for accessing
    * <code>IUiUsecaseConfiguration.getPRIVILEGE()</code>.
    * 
    * @return the result of <code>IUiUsecaseConfiguration.getPRIVILEGE()</code>.
    */
   Response getPRIVILEGE();

   /**
    * Convenience function for accessing
    * <code>IUiUsecaseConfiguration.setID(String)</code>.
    * 
    * @param ID the ID to set.
    * @return the result of <code>IUiUsecaseConfiguration.setID(String)</code>.
    */
   Response setID(String ID);
   /**
    * Convenience function for accessing
    * <code>IUiUsecaseConfiguration.setISADMINISTRATIVE(Boolean)</code>.
    * 
    * @param ISADMINISTRATIVE the ISADMINISTRATIVE to set.
    * @return the result of <code>IUiUsecaseConfiguration.setISADMINISTRATIVE(Boolean)</code>.
    */
   Response setISADMINISTRATIVE(Boolean ISADMINISTRATIVE);
   /**
    * Convenience function for accessing
    * <code>IUiUsecaseConfiguration.setPOSITION(Long)</code>.
    * 
    * @param POSITION the POSITION to set.
    * @return the result of <code>IUiUsecaseConfiguration.setPOSITION(Long)</code>.
    */
   Response setPOSITION(Long POSITION);
   /**
    * Convenience function for accessing
    * <code>IUiUsecaseConfiguration.setPRIVILEGE(String)</code>.
    * 
    * @param PRIVILEGE the PRIVILEGE to set.
    * @return the result of <code>IUiUsecaseConfiguration.setPRIVILEGE(String)</code>.
    */
   Response setPRIVILEGE(String PRIVILEGE);
   /**
    * Convenience function for accessing
    * <code>IUiUsecaseConfiguration.setXML(byte[])</code>.
    * 
    * @param XML the XML to set.
    * @return the result of <code>IUiUsecaseConfiguration.setXML(byte[])</code>.
    */
   Response setXML(byte[] XML);
}
