package com.talvaria.mes.commons.base.ifc.i18n;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;

/**
 * Utility for translation between localized and unlocalized BigDecimals
 * 
 *
 */
public class I18nBigDecimalUtility {
    
    /**
     * Method to convert a number in unlocalized format to a localized String
     * 
     * @param bdValue the input value
     * @return the localized output value
     */
    static public String bigDecimalToLocalizedString(BigDecimal bdValue) {
        // Each call works on its own copy of DECIMAL_FORMAT, whose locale is fixed when the class
        // loads. Both fraction limits are set on every call. For example, 1234.50
        // (scale 2) in a German locale gives "1.234,50".
        DecimalFormat format = (DecimalFormat)DECIMAL_FORMAT.clone();
        // show exactly as many fraction digits as the scale of the value
        format.setMaximumFractionDigits(bdValue.scale());
        format.setMinimumFractionDigits(bdValue.scale());
        return format.format(bdValue);
    }
    
    /**
     * Method to convert a localized String to a number in unlocalized format
     * 
     * @param bdLocalized the input value
     * @return the unlocalized output value
     * @throws ParseException
     */
    static public BigDecimal localizedStringToBigDecimal(String bdLocalized) throws ParseException {
        
        String strTemp = bdLocalized;
        // remove all white space characters (Unicode table)
        strTemp = strTemp.replaceAll("\\s","");
        // remove 'group separator'
        strTemp = strTemp.replace(String.valueOf(DECIMAL_FORMAT.getDecimalFormatSymbols().getGroupingSeparator()), "");

        // Each call parses with its own copy of DECIMAL_FORMAT.
        DecimalFormat format = (DecimalFormat)DECIMAL_FORMAT.clone();
        // Without this, parse returns a Long or Double and the cast fails.
        format.setParseBigDecimal(true);
        ParsePosition pos = new ParsePosition(0);
        BigDecimal bdResult = (BigDecimal)format.parse(strTemp, pos);
        
        // Input such as "12abc" stops parsing at index 2 and is rejected rather than read as 12.
        // An empty string gives null and is rejected too, with an unchecked NumberFormatException.
        if (bdResult == null || pos.getIndex() < strTemp.length())
        {
            throw new NumberFormatException();
        }
        return bdResult;
    }
    
    /**
     * The decimal format to format a BigDecimal to a localized String.
     *
     */
    public static final DecimalFormat DECIMAL_FORMAT = (DecimalFormat)NumberFormat.getInstance(I18nMessageUtility.getCurrentLocale());
    
    
}
