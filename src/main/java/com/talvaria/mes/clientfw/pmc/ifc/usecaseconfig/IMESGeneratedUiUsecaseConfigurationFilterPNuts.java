package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 * A simple convenience interface with default accessors and mutators for all attributes of <code>UiUsecaseConfiguration</code> values
 * of which should be accessed from other forms again.
 *
 *
 */
public interface IMESGeneratedUiUsecaseConfigurationFilterPNuts extends IMESATObjectFilterPNuts
{

   /**
    * Convenience function for accessing
    * <code>IUiUsecaseConfigurationFilter.forIDContaining(String)</code>.
    * 
    * @param p0 the ID to test for containment
    * @return the result of <code>IUiUsecaseConfigurationFilter.forIDContaining(String)</code>
    */
   Response forIDContaining(String p0);

   /**
    * Convenience function for accessing
    * <code>IUiUsecaseConfigurationFilter.forIDEqualTo(String)</code>.
    * 
    * @param p0 the ID to test for equality
    * @return the result of <code>IUiUsecaseConfigurationFilter.forIDEqualTo(String)</code>
    */
   Response forIDEqualTo(String p0);

   /**
    * Convenience function for accessing
    * <code>IUiUsecaseConfigurationFilter.forIDNotEqualTo(String)</code>.
    * 
    * @param p0 the ID to test for non-equality
    * @return the result of <code>IUiUsecaseConfigurationFilter.forIDNotEqualTo(String)</code>
    */
   Response forIDNotEqualTo(String p0);

   /**
    * Convenience function for accessing
    * <code>IUiUsecaseConfigurationFilter.forIDStartingWith(String)</code>.
    * 
    * @param p0 the start of the ID to match
    * @return the result of <code>IUiUsecaseConfigurationFilter.forIDStartingWith(String)</code>
    */
   Response forIDStartingWith(String p0);

   /**
    * Convenience function for accessing
    * <code>IUiUsecaseConfigurationFilter.forISADMINISTRATIVEEqualTo(Boolean)</code>.
    * 
    * @param p0 the value of the flag for equality to test
    * @return the result of <code>IUiUsecaseConfigurationFilter.forISADMINISTRATIVEEqualTo(Boolean)</code>
    */
   Response forISADMINISTRATIVEEqualTo(Boolean p0);

   /**
    * Convenience function for accessing
    * <code>IUiUsecaseConfigurationFilter.forISADMINISTRATIVENotEqualTo(Boolean)</code>.
    * 
    * @param p0 the value of the flag for non-equality to test
    * @return the result of <code>IUiUsecaseConfigurationFilter.forISADMINISTRATIVENotEqualTo(Boolean)</code>
    */
   Response forISADMINISTRATIVENotEqualTo(Boolean p0);

   /**
    * Convenience function for accessing
    * <code>IUiUsecaseConfigurationFilter.forPOSITIONEqualTo(Long)</code>.
    * 
    * @param p0 the POSITION to test for equality
    * @return the result of <code>IUiUsecaseConfigurationFilter.forPOSITIONEqualTo(Long)</code>
    */
   Response forPOSITIONEqualTo(Long p0);

   /**
    * Convenience function for accessing
    * <code>IUiUsecaseConfigurationFilter.forPOSITIONGreaterThanOrEqualTo(Long)</code>.
    * 
    * @param p0 the POSITION to test for greater than or equal to
    * @return the result of <code>IUiUsecaseConfigurationFilter.forPOSITIONGreaterThanOrEqualTo(Long)</code>
    */
   Response forPOSITIONGreaterThanOrEqualTo(Long p0);

   /**
    * Convenience function for accessing
    * <code>IUiUsecaseConfigurationFilter.forPOSITIONLessThan(Long)</code>.
    * 
    * @param p0 the POSITION to test for less than
    * @return the result of <code>IUiUsecaseConfigurationFilter.forPOSITIONLessThan(Long)</code>
    */
   Response forPOSITIONLessThan(Long p0);

   /**
    * Convenience function for accessing
    * <code>IUiUsecaseConfigurationFilter.forPOSITIONNotEqualTo(Long)</code>.
    * 
    * @param p0 the POSITION to test for non-equality
    * @return the result of <code>IUiUsecaseConfigurationFilter.forPOSITIONNotEqualTo(Long)</code>
    */
   Response forPOSITIONNotEqualTo(Long p0);

   /**
    * Convenience function for accessing
    * <code>IUiUsecaseConfigurationFilter.forPRIVILEGEContaining(String)</code>.
    * 
    * @param p0 the PRIVILEGE to test for containment
    * @return the result of <code>IUiUsecaseConfigurationFilter.forPRIVILEGEContaining(String)</code>
    */
   Response forPRIVILEGEContaining(String p0);

   /**
    * Convenience function for accessing
    * <code>IUiUsecaseConfigurationFilter.forPRIVILEGEEqualTo(String)</code>.
    * 
    * @param p0 the PRIVILEGE to test for equality
    * @return the result of <code>IUiUsecaseConfigurationFilter.forPRIVILEGEEqualTo(String)</code>
    */
   Response forPRIVILEGEEqualTo(String p0);

   /**
    * Convenience function for accessing
    * <code>IUiUsecaseConfigurationFilter.forPRIVILEGENotEqualTo(String)</code>.
    * 
    * @param p0 the PRIVILEGE to test for non-equality
    * @return the result of <code>IUiUsecaseConfigurationFilter.forPRIVILEGENotEqualTo(String)</code>
    */
   Response forPRIVILEGENotEqualTo(String p0);

   /**
    * Convenience function for accessing
    * <code>IUiUsecaseConfigurationFilter.forPRIVILEGEStartingWith(String)</code>.
    * 
    * @param p0 the PRIVILEGE to test for starting with
    * @return the result of <code>IUiUsecaseConfigurationFilter.forPRIVILEGEStartingWith(String)</code>
    */
   Response forPRIVILEGEStartingWith(String p0);

   /**
    * Convenience function for accessing
    * <code>IUiUsecaseConfigurationFilter.forXMLEqualTo(byte[])</code>.
    * 
    * @param p0 the XML to test for equality
    * @return the result of <code>IUiUsecaseConfigurationFilter.forXMLEqualTo(byte[])</code>
    */
   Response forXMLEqualTo(byte[] p0);

   /**
    * Convenience function for accessing
    * <code>IUiUsecaseConfigurationFilter.forXMLNotEqualTo(byte[])</code>.
    * 
    * @param p0 the XML to test for non-equality
    * @return the result of <code>IUiUsecaseConfigurationFilter.forXMLNotEqualTo(byte[])</code>
    */
   Response forXMLNotEqualTo(byte[] p0);

   /**
    * Convenience function for accessing the filtered objects.
    * 
    * @return the filtered objects
    */
   Response getFilteredObjects();

}
