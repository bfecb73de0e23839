/*
 * A JasperReports scriptlet whose helper methods turn raw field values into display text, mapping
 * missing values to the localized N/A label and boolean text to localized true or false.
 */
package com.talvaria.mes.phase.product.createworkflow.report;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReportScriptletCreateWorkflow0100 extends JRDefaultScriptlet {
    
   // Constants
   protected static final Log LOGGER = LogFactory.getLog( ReportScriptletCreateWorkflow0100.class );
   
   public String defaultString(String str) {
       // Null and the empty string both count as missing, but whitespace-only text such as " " is
       // returned unchanged.
       if (StringUtils.isEmpty(str)) {
           return I18nMessageUtility.getNALabel();
       } else {
           return str;
       }
   }
   
   /**
    * i18n
    * @param msgId the message id
    * @return the localized message
    *
    */
   public String getLocalizedMessage ( final String msgId ) {
      return I18nMessageUtility.getLocalizedMessage ( "PhaseEbrCreateWorkflow0100",  msgId );
   }
   
   public String getBooleanString(String booleanString) {
	       if (StringUtils.isEmpty(booleanString)) {
	           return I18nMessageUtility.getNALabel();
	       } else {
	    	   
	    	   // The match is exact and case-sensitive, so "TRUE", "yes" or any other non-empty
	    	   // text gets the localized false value.
	    	   if("true".equals(booleanString)) {
	    		   return I18nMessageUtility.getI18NValue(Boolean.TRUE);
	    	   }else {
	    		   return I18nMessageUtility.getI18NValue(Boolean.FALSE);
 	    	   }
	       }
	   }
	}
