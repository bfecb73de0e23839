package com.talvaria.mes.commons.base.ifc.sql;

import com.datasweep.compatibility.client.DBInfo;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Error;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.utility.DataConverter;
import com.datasweep.plantops.common.utility.GUID;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.converter.StringToBinaryConversion;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesXMLConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Hilfsklasse für Datenbank-spezifische Aufgaben.
 * 
 */
public class DataBaseUtility {

  /** Logger instance. */
  private static final Log LOGGER = LogFactory.getLog(DataBaseUtility.class);

  /** DB-FALSE in the DB-Server (as a string). */
  public static final String DB_FALSE = "0";

  /** DB-TRUE in the DB-Server (as a string). */
  public static final String DB_TRUE = "1";
  
  /** Maximum number of items to be used inside a SQL query
    * IN( x, x, x, ....) operation. */
  public static final int MAX_IN_ITEMS = 999;

  /** expression that is considered to be unknown to all entities: "-1". */
  public static final String NOT_EXISTING_KEY = Long.toString(-1L);

  /** Maximum number of items to be used inside a SQL query
    * IN( x, x, x, ....) operation. */
  @Deprecated    
  public static final int MAX_NUMBER_OF_LIST_ELEMENTS = MAX_IN_ITEMS;

  /**
   * Maximum length of an identifier (e.g. names of tables, columns or constraints) in Oracle.
   */
  public static final int MAX_LENGTH_IDENTIFIER_ORACLE = 30;

  /** Limit in Oracle-Datenbank für Zeichen-basierte Spalten: 4000 Bytes. */
  public static final int MAX_BYTE_SIZE_STRING_ORACLE = 4000;

  /**
   * Maximum supported string length in the database.
   */
  public static final int MAX_SUPPORTED_STRING_LENGTH_IN_DB = 2000;

  /** Pattern for an Oracle database name containing a SID declaration; group 2 is the SID. */
  private static final Pattern SID_DECLARATION_PATTERN_LONG = Pattern.compile("^(.*)\\(SID=([^)]*)\\)(.*)$");

  /** Describes the type of the database system. */
  public enum DBType {
    /** MS SQL Server. */
    MS_SQL_SERVER,

    /** Oracle. */
    ORACLE,

    /** other databases are not supported by now. */
    OTHER
  }

  /**
   * Constructor.
   */
  private DataBaseUtility() {
    super();
  }

  /**
   * Gets called for every request, returns the current database type.
   * 
   * @return the current database system information
   */
  public static DBType getDatabaseType() {
    DBType result;
    // The type is read from the server on every call and is not cached. Every isOracleDatabase
    // call and every function-name helper repeats this lookup.
    switch (PCContext.getServerImpl().getDBInfo().getActiveDBDatabaseProductType()) {
      case 10: // Oracle
        result = DBType.ORACLE;
        break;
      case 11: // MS SQL Server
        result = DBType.MS_SQL_SERVER;
        break;
      default:
        result = DBType.OTHER;
        break;
    }
    return result;
  }

  /**
   * Returns the correct method to be used in Oracle or Sql-Server database for replacing null values.
   * 
   * @return "NVL" if Oracle database, "Isnull" for Sql-Server
   */
  public static String getNullReplacementFunction() {
    // Any database not detected as Oracle, OTHER included, gets the SQL Server spelling.
    if (DataBaseUtility.isOracleDatabase()) {
      return "NVL";
    }
    else {
      return "Isnull";
    }
  }

  /**
   * Returns the correct method to be used in Oracle or Sql-Server database for substring replacements.
   * 
   * @return "SUBSTR" if Oracle database, "Substring" for Sql-Server
   */
  public static String getSubstringFunction() {
    if (DataBaseUtility.isOracleDatabase()) {
      return "SUBSTR";
    }
    else {
      return "Substring";
    }
  }

  /**
   * Returns the correct method to be used in Oracle or Sql-Server database for string length determination.
   * 
   * @return "LENGTH" if Oracle database, "Len" for Sql-Server
   */
  public static String getStringLengthFunction() {
    if (DataBaseUtility.isOracleDatabase()) {
      return "LENGTH";
    }
    else {
      return "Len";
    }
  }

  /**
   * Returns the correct operator to be used in Oracle or Sql-Server database for concatenating strings.
   * 
   * @return "||" if Oracle database, "+" for Sql-Server
   */
  public static String getStringConcatOperator() {
    // As with the other helpers, everything except Oracle gets "+".
    if (DataBaseUtility.isOracleDatabase()) {
      return "||";
    }
    else {
      return "+";
    }
  }

  /**
   * returns true if an oracle database system is detected.
   * 
   * @return if it is an oracle database.
   */
  public static boolean isOracleDatabase() {
    return getDatabaseType() == DBType.ORACLE;
  }

  /**
   * returns true if an MS SQL database system is detected.
   * 
   * @return if it is an MS SQL database.
   */
  public static boolean isMsSqlDatabase() {
    return getDatabaseType() == DBType.MS_SQL_SERVER;
  }

  /**
   * A unique constraint was violated. Here only the possible error messages are tested - test for specific constraint failures is done based on this.
   * 
   * @param mainError
   *          The server exception message (caught).
   * @return if the main error scenario is a possible unique constraint failure.
   */
  private static boolean isPossibleUniqueConstraintViolation(final Error mainError) {
    final String messageId = mainError.getMessageId();
    // Any of these three server message ids may come from a unique constraint. Which constraint
    // was hit is read only from the message text.
    return ("8187".equals(messageId) || "0360".equals(messageId)) || "0026".equals(messageId);
  }

  /**
   * A unique constraint was violated.
   * 
   * @param mainError
   *          The server exception message (caught).
   * @param uniqueConstraintName
   *          (is case insensitive here).
   * @return if it was violated this specific unique constraint.
   */
  public static boolean isUniqueConstraintViolation(final Error mainError, final String uniqueConstraintName) {
    boolean result = false;

    if (isPossibleUniqueConstraintViolation(mainError)) {
      final String formatErrorMessage = mainError.getFormatErrorMessage();
      final String uniqueConstraintNameUpperCase = uniqueConstraintName.toUpperCase(Locale.ENGLISH);
      // Both sides are upper-cased with the English locale, so the result does not depend on the
      // server locale. The test is a substring test: a name contained in a longer constraint name
      // also matches.
      if (formatErrorMessage.toUpperCase(Locale.ENGLISH).contains(uniqueConstraintNameUpperCase)) {
        result = true;
      }
    }

    return result;
  }

  /**
   * A unique constraint was violated.
   * 
   * @param dsException
   *          The server exception message (caught).
   * @param uniqueConstraintName
   *          (is case insensitive here).
   * @return if it was violated this specific unique constraint.
   */
  public static boolean isUniqueConstraintViolation(final DatasweepException dsException, final String uniqueConstraintName) {
    final Error mainError = getMainError(dsException);
    return (mainError != null) && isUniqueConstraintViolation(mainError, uniqueConstraintName);
  }

  /**
   * A unique constraint was violated.
   * 
   * @param dsException
   *          The server exception message (caught).
   * @return if this is a unique constraint error.
   */
  public static boolean isUniqueConstraintViolation(final DatasweepException dsException) {
    final Error mainError = getMainError(dsException);
    boolean result = false;
    // A response without errors is not reported as a violation.
    if (mainError != null) {
      result = isPossibleUniqueConstraintViolation(mainError);
    }
    return result;
  }

  /**
   * An object could not be deleted due to being referenced.
   * 
   * @param dsException
   *          The server exception message (caught).
   * @return if this is an object referenced error.
   */
  public static boolean isObjectReferencedError(final DatasweepException dsException) {
    final Error mainError = getMainError(dsException);
    boolean result = false;
    if (mainError != null) {
      result = "0213".equals(mainError.getMessageId());
    }
    return result;
  }

  /**
   * Returns the main error scenario caught in an exception.
   * 
   * @param dsException
   *          The server exception message (caught).
   * @return the main error from the exception.
   */
  private static Error getMainError(final DatasweepException dsException) {
    Error result = null;
    final Error[] arrayOfErrors = dsException.getResponse().getErrors();
    // Only the first error counts. An empty error array gives null.
    if (arrayOfErrors.length != 0) {
      result = arrayOfErrors[0];
    }
    return result;
  }

  /**
   * Compresses the string into a string of representable binary characters.
   * @param stringValue The long string value to be compressed.
   * @return The compressed string containing binary characters.
   */
  public static String encodeLongStringValue(final String stringValue) {
    
    //Convert string into byte_array by using UTF8 encoding.
    byte[] stringValueAsByteArray = MesXMLConstants.toUTF8Bytes(stringValue);
    
    //Compress the byte_array
    String compressedString = StringToBinaryConversion.binaryToZippedString(stringValueAsByteArray);
    
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Compressed string of length " + stringValue.length() + " to new length " + compressedString.length() + ".");
    }
    
    return compressedString;
  }
  
  /**
   * Unpacks the string that was packed with the method encodeLongStringValue.
   * @param compressedValue The compressed value.
   * @return The uncompressed value.
   */
  public static String decodeLongStringValue(final String compressedValue) {
    //If the value is null, return null.
    if (compressedValue == null) {
      return null;
    }
    
    //Convert string to byte array
    byte[] compressedValueAsByteArray = StringToBinaryConversion.binaryFromString(compressedValue);
    
    // Strings not in the compressed format come back unchanged, so both plain and encoded values
    // can be passed in.
    if (ArrayUtils.isEmpty(compressedValueAsByteArray)) {
      // The value is not in a compressed (zipped) format.
      return compressedValue;
    }
    
    //Extract byte_array into string
    String uncompressedString = MesXMLConstants.toUTF8String(compressedValueAsByteArray);
    
    // A byte array that cannot be read as UTF-8 text is treated as an error rather than returned
    // as null.
    if (uncompressedString == null) {
      throw new MESRuntimeException("Converting byte-array into string failed.");
    }
    
    //Debug informations
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Unpacked string of length '" + compressedValue.length() + "' to new length '" + uncompressedString.length() + "'.");
    }
    
    return uncompressedString;
  }
  
  /**
   * Converts a string from the UI to a string for the database. This includes but is not limited to encoding the string.
   * <p>
   * As a side effect, it guarantees that two database strings that have a difference in space counts compare different.
   * <p>
   * On MS SQL Server the string is combined with a freshly generated GUID; if the GUID generation fails, the given default
   * string is used instead. On other databases the string is returned unchanged.
   * 
   * @param aStringValueOfUI
   *          a string from the UI, as generated by a user
   * @param aDefaultNullString
   *          the default database value to be used if no GUID can be generated
   * @return the adapted string to be stored in the DB.
   */
  public static String uiStringToDbString(final String aStringValueOfUI, final String aDefaultNullString) {
    final String result;
    // Only MS SQL Server gets a transformed value. Other databases store the UI string unchanged,
    // and dbStringToUIString returns it unchanged.
    if (!isMsSqlDatabase()) {
      result = aStringValueOfUI;
    }
    else {
      String toDefaultNullString = aDefaultNullString;
      try {
        // A new GUID is created on every call. If that fails, the caller's default takes its
        // place, and the value still goes through toUniqueStringForDB.
        final GUID guid = new GUID();
        // The user string is stored combined with a randomized GUID.
        // The user value is decoded in dbStringToUIString again.
        toDefaultNullString = guid.toString();
      }
      catch (Exception e) {
        LOGGER.error("GUID generation failed, using default value instead.", e);
        // use the default null string
      }

      result = StringUtilsEx.toUniqueStringForDB(aStringValueOfUI, toDefaultNullString);
    }
    return result;
  }

  /**
   * restores the UI String representation from a SQL-Server DB string.
   * 
   * @param aStringValueOfDB
   *          the string value we get from the DB.
   * @return restores the original string gerenated from the User if there was one.
   */
  public static String dbStringToUIString(final String aStringValueOfDB) {
    final String result;
    if (!isMsSqlDatabase()) {
      result = aStringValueOfDB;
    }
    else {
      // This must reverse toUniqueStringForDB as used in uiStringToDbString.
      result = StringUtilsEx.fromUniqueStringForUI(aStringValueOfDB);
    }
    return result;
  }

  /**
   * returns true if the DB string represents an empty string. This is necessary, since in the Oracle DS Database "null" = "" and in the MS SQL Server DS Database "null" != "";
   * 
   * @param aStringValueOfDB
   *          a string value got from the database (which is unique):
   * @return true if the corresponding UI-string is an empty string.
   */
  public static boolean representsEmptyDbString(final String aStringValueOfDB) {
    // Decoding first makes the empty test work on both databases.
    return StringUtils.isEmpty(dbStringToUIString(aStringValueOfDB));
  }

  /**
   * Wraps the given string value in single quotes to form an SQL string constant.
   * 
   * @return the SQL-Constant string, includes ''
   * @param constantValue
   *          The constant string value
   */
  public static String toSQLStringConstant(final String constantValue) {
    String prefix;
    // N marks a Unicode literal on MS SQL Server. Oracle gets a plain literal.
    if (isMsSqlDatabase()) {
      // Unicode String constant marker (N in MSSQL)
      prefix = "N";
    }
    else {
      prefix = "";
    }
    // constantValue is not escaped here. Single quotes must already be doubled, as
    // convertToDbStringConstant does.
    return (prefix + "'" + constantValue + "'");
  }

  /**
   * Converts an object (which has toString()) into an SQL-Constant String.
   * 
   * @return the SQL-Constant string with SQL-escaping, includes ''
   * @param value
   *          The DB string value
   */
  public static String convertToDbStringConstant(final Object value) {
    return convertToDbStringConstant(value, true);
  }

  /**
   * Converts an object (which has toString()) into an SQL-Constant String.
   * 
   * @return the SQL-Constant string with SQL-escaping, includes ''
   * @param obj
   *          The DB string value
   * @param caseSensitive
   *          - true if case is to be preserved in the mapping to common ground, false otherwise
   */
  public static String convertToDbStringConstant(final Object obj, final boolean caseSensitive) {
    final String dbStringValue = convertToDbStringValue(obj, caseSensitive);
    return toSQLStringConstant(dbStringValue);
  }
  
  /**
   * Converts an object (which has toString()) into an SQL-String representation.
   * 
   * @return the SQL string
   * @param obj
   *          The DB string value
   */
  public static String convertToDbStringValue(final Object obj) {
    return convertToDbStringValue(obj, true);
  }
  
  /**
   * Converts an object (which has toString()) into an SQL-String representation.
   * 
   * @return the SQL string
   * @param obj
   *          The DB string value
   * @param caseSensitive
   *          - true if case is to be preserved in the mapping to common ground, false otherwise
   */
  public static String convertToDbStringValue(final Object obj, final boolean caseSensitive) {
    // obj must not be null.
    String dbStringValue = obj.toString();
    if (!caseSensitive) {
      // Upper-casing uses the JVM default locale, so the result can differ between servers with
      // different locales.
      dbStringValue = dbStringValue.toUpperCase(Locale.getDefault());
    }
    
    // Quotes are doubled after upper-casing. For example, "O'k" with caseSensitive false becomes
    // "O''K".
    return dbStringValue.replace("'", "''");
  }

  /**
   * Convert a boolean to it's String representation used in the DB.
   *
   * @param value
   *          to convert.
   * @return String representation for given value.
   */
  public static String convertBooleanToStringConstant(final Boolean value) {
    // Only Boolean.FALSE maps to "0". Null maps to "1".
    if (Boolean.FALSE.equals(value)) {
      return DB_FALSE;
    }
    else {
      return DB_TRUE;
    }
  }
  
  /**
   * Escapes a string argument of a like expression, so that it matches the string that is given as argument, not including any
   * characters that are interpreted as wild-card character. Escaping is performed by prefixing the escape character and the
   * LIKE-wildcard characters '%' and '_' with the escape character. Single-quote characters are doubled.
   * 
   * @param string the java string to be escaped.
   * @param escapeCharacter the character that is used for escaping characters. It must be prioritized, i.e. it must not be 
   * used as delimiter string literal. Recommended escape characters include '\' and '`'
   * @return The string that will be matched by a 'LIKE string' expression.
   */
  public static String escapeDbStringValue(final String string, final char escapeCharacter) {
    
    // Defaults: "%" is prefixed with the escape character, and quotes are doubled for use inside a
    // string literal.
    return escapeDbStringValue(string, escapeCharacter, false, true);
  }
  
  
  /**
   * Escapes a string argument of a like expression, so that it matches the string that is given as argument, not including any
   * characters that are interpreted as wild-card character.
   * 
   * @param string the java string to be escaped.
   * @param escapeCharacter the character that is used for escaping characters. It must be prioritized, i.e. it must not be 
   * used as delimiter string literal.  Recommended escape characters include '\' and '`'
   * @param doublePercentCharacter if true, then the percent character is also escaped, by doubling.
   * "In MS SQL, %% (two percent characters) are interpreted as an escaped percent character, which matches exactly a
   * single percent sign (%)."
   * @param doubleSingleQuoteCharacter if true, then also possible single-quote characters are doubled. This should
   * be parameterized to true, in all cases where the resulting string is embedded in a string literal, i.e. when separated
   * by a single-quote character - otherwise, the result string can be used for a LIKE command directly.  
   * @return The string that will be matched by a 'LIKE string' expression,  
   */
  public static String escapeDbStringValue(final String string, final char escapeCharacter, 
         final boolean doublePercentCharacter, final boolean doubleSingleQuoteCharacter) {
    final String escapeCharacterString = (Character.toString(escapeCharacter));
    String result = string;
    
    // Quotes are doubled first. The escape character is doubled before it is put in front of "_"
    // and "%", so the escape characters added there are not doubled again. Example with '\' on MS
    // SQL Server and the default flags: "50%_a[b" becomes "50\%\_a[[]b".
    if (doubleSingleQuoteCharacter) {
        // any possible single-quote characters get doubled - all in all, this corresponds to the escaping of single-quotes in any string literal
        result = result.replace("'", "''");
    }
    
    // double the escape character
    result = result.replace(escapeCharacterString, escapeCharacterString + escapeCharacterString);
    // escape the single wildcard "any character" pattern character
    result = result.replace("_", escapeCharacterString + "_");

    // With doublePercentCharacter, "%" becomes the escape character followed by "%%". Otherwise it
    // becomes the escape character followed by "%".
    if (doublePercentCharacter) {
      // escape the "any sequence of characters" pattern character, escaping can be done by using two "any sequence of characters"
      // pattern characters, as stated in the MS SQL Server documentation.
      result = result.replace("%", escapeCharacterString + "%%");
    } else {
      // escape the "any sequence of characters" pattern character, escaping can be done by prefixing with the escape character
      result = result.replace("%", escapeCharacterString + "%");
    }
     
   
    // This is done last and only on MS SQL Server, where "[" opens a LIKE character set. "[[]" is
    // the set that matches one literal "[".
    if (isMsSqlDatabase()) {
      // "[[]" escapes the "'[' characters...
      result = result.replace("\u005B", "\u005B" + "\u005B" + "\u005D");
    }
    return result;
  }


  /**
   * Converts list of Keyed objects to list of keys of these objects.
   * @param elements list of Keyed objects.
   * @return list of keys of the of objects.
   */
  public static List<Long> convertToKeyList(final List<Keyed> elements) {
    // Keys keep the order of the elements.
    List<Long> result = new ArrayList<Long>(elements.size());
    for (Keyed object : elements) {
      result.add(object.getKey());
    }
    return result;
  }

  /**
   * Cuts the string so that it matches to the column size of the database. Works only for strings that have compatible byte and characters size. (basic latin character set)
   * 
   * @param string
   *          this string is to be cut.
   * @param columnSize
   *          the maximal number allowed characters or storage size. Must be positive.
   * @exception IllegalArgumentException
   *              if columnSize is not positive.
   * @return a string that will not cause SQL-storage size exception.
   */
  public static String fitIntoDatabaseColumn(final String string, final int columnSize) {
    if (columnSize <= 0) {
      throw new IllegalArgumentException("columnSize must be positive");
    }
    // The string is first cut to columnSize characters. StringUtils.length treats null as 0 and
    // left(null, 0) stays null, so null input returns null.
    int currentLength = Math.min(columnSize, StringUtils.length(string));
    String result = StringUtils.left(string, currentLength);
    // cut off to many postfix characters
    while ((currentLength > 0) && !fitsIntoDatabaseColumn(result, columnSize)) {
      currentLength--;
      result = StringUtils.left(string, currentLength);
    }
    return result;
  }

  /**
   * Tests whether a string fits into the given database column.
   * 
   * @param string
   *          this string is to be used to test the column
   * @param columnSize
   *          the maximal number allowed characters or storage size.
   * @return true if the string will not cause an SQL-storage size exception.
   */
  public static boolean fitsIntoDatabaseColumn(final String string, final int columnSize) {
    boolean result = false;
    if (string == null) {
      result = true; // null value always fit into the table...
    }
    else {
      final int length = StringUtils.length(string);
      // String length exceeds the column size.
      if (length > columnSize) {
        result = false;
      }
      else {
        // String length does not always fit into the storage size. Therefore we might have to test it.
        if ((StringUtilsEx.getMaxStorageSize(length) > MAX_BYTE_SIZE_STRING_ORACLE) && isOracleDatabase()) {
          result = (StringUtilsEx.getStorageSize(string) <= MAX_BYTE_SIZE_STRING_ORACLE);
        }
        else {
          // The largest storage size is ok, the current string must fit.
          result = true;
        }
      }
    }
    return result;
  }

  /**
   * Splits up the elements in the element list into parts with {@link #MAX_NUMBER_OF_LIST_ELEMENTS} elements (except the last).<br>
   * For example (assuming <code>MAX_NUMBER_OF_LIST_ELEMENTS = 3</code>: The elements {@code [0, 1, 2, 3, 4, 5, 6, 7, 8, 9]} would be split up into the parts: <br>
   * {@code [0, 1, 2], [3, 4, 5], [6, 7, 8], [9]}
   * 
   * @param <T>
   *          the type of the objects in the list
   * @param elementList
   *          The elements of the list.
   * @return The lists (parts) of the elements. Empty if the element list is empty.
   */
  public static <T> List<List<T>> splitUpElementList(final List<T> elementList) {
    return splitUpElementList(elementList, MAX_NUMBER_OF_LIST_ELEMENTS);
  }

  /**
   * Splits up the elements in the element list into parts with <code>maxNumberOfListElements</code> elements (except the last).<br>
   * For example (assuming <code>maxNumberOfListElements = 3</code>: The elements {@code [0, 1, 2, 3, 4, 5, 6, 7, 8, 9]} would be split up into the parts: <br>
   * {@code [0, 1, 2], [3, 4, 5], [6, 7, 8], [9]}
   * 
   * @param <T>
   *          the type of the objects in the list
   * @param elementList
   *          The elements of the list.
   * @param maxNumberOfListElements
   *          The maximum number of elements per list (except the last list).
   * @return The lists (parts) of the elements. Empty if the element list is empty.
   */
  public static <T> List<List<T>> splitUpElementList(final List<T> elementList, final int maxNumberOfListElements) {
    // empty list => no element
    if (elementList.isEmpty()) {
      // Empty input gives an immutable empty list, so callers must not add to it.
      return Collections.<List<T>> emptyList();
    }
    // at least one list
    final List<List<T>> result = new ArrayList<List<T>>();

    // (at least) one part
    if ((elementList.size() <= maxNumberOfListElements)) {
      // When everything fits, the caller's list itself is the single part, not a copy.
      result.add(elementList);
    }
    else {
      List<T> currentPart = new ArrayList<T>();
      for (T element : elementList) {
        // The current part is filled up to the maximum, then a new one is started. This expects
        // maxNumberOfListElements of at least 1. Example: 10 elements with 3 per part give parts
        // of 3, 3, 3 and 1.
        if (currentPart.size() < maxNumberOfListElements) {
          currentPart.add(element);
        }
        else {
          result.add(currentPart);
          currentPart = new ArrayList<T>();
          currentPart.add(element);
        }
      }
      if (!currentPart.isEmpty()) {
        result.add(currentPart);
      }
    }
    return result;
  }

  /**
   * Executes a query that contains a IN-clause with one single criterium to test for the elements and returns the resulting values of the table. If the number of elements in the elements list is greater than
   * {@link #MAX_NUMBER_OF_LIST_ELEMENTS} the IN clause in the query (created from <code>fromAndWhereTemplate</code> is split into several parts to fulfill the IN clause maximum length.<br>
   * <b>Assumption:</b> Only <b>one</b> IN-clause (in the origin query, i.e. the from- and where-clause) is allowed (no other criterium containing an IN-clause).
   * 
   * @param <T>
   *          the type of the objects in the list
   * @param columnDescriptors
   *          the columns of the result (the select-clause of the original query).
   * @param fromAndWhereTemplate
   *          the template string used for the queries containing the IN-clause. Has to contain a '%s', to set the IN clause elements.
   * @param columnNameForInClause
   *          the column name (of which the value is to be checked) for the IN-Clause.
   * @param elementList
   *          the values to be checked in the IN-clause.
   * @return the resulting entries from the queries (can be results from different queries!) never null.
   */
  public static <T> List<String[]> executeQueryWithOneInClause(final ColumnDescriptor[] columnDescriptors, final String fromAndWhereTemplate, final String columnNameForInClause, final List<T> elementList) {

    return executeQueryWithOneInClause(columnDescriptors, fromAndWhereTemplate, columnNameForInClause, elementList, true);
  }

  /**
   * Executes a query that contains a IN-clause with one single criterium to test for the elements and returns the resulting values of the table. If the number of elements in the elements list is greater than
   * {@link #MAX_NUMBER_OF_LIST_ELEMENTS} the IN clause in the query (created from <code>fromAndWhereTemplate</code> is split into several parts to fulfill the IN clause maximum length.<br>
   * <b>Assumption:</b> Only <b>one</b> IN-clause (in the origin query, i.e. the from- and where-clause) is allowed (no other criterium containing an IN-clause).
   * 
   * @param <T>
   *          the type of the objects in the list
   * @param columnDescriptors
   *          the columns of the result (the select-clause of the original query).
   * @param fromAndWhereTemplate
   *          the template string used for the queries containing the IN-clause. Has to contain a '%s', to set the IN clause elements.
   * @param columnNameForInClause
   *          the column name (of which the value is to be checked) for the IN-Clause.
   * @param elementList
   *          the values to be checked in the IN-clause.
   * @param useDistinctInSelect
   *          <code>true</code> if the statement has to be used with DISTINCT, <code>false</code> otherwise
   * @return the resulting entries from the queries (can be results from different queries!) never null.
   */
  public static <T> List<String[]> executeQueryWithOneInClause(final ColumnDescriptor[] columnDescriptors, final String fromAndWhereTemplate, final String columnNameForInClause, final List<T> elementList,
      final boolean useDistinctInSelect) {
    final FastLaneReader reader = new FastLaneReader();

    final List<String[]> result = new ArrayList<String[]>();
    // Each part of up to 999 values runs as its own query, and the rows are appended in part
    // order. DISTINCT applies per query, so one row can appear once per part. An empty element
    // list runs no query and returns an empty list.
    for (List<T> elementsPart : splitUpElementList(elementList)) {
      final String conditionForListPart = FastLaneReader.list2InClause(" " + columnNameForInClause + " in ", elementsPart);

      // The template goes through String.format, so any other literal "%" in it must be written as
      // "%%".
      final List<String[]> resultForInCondition = reader.executeQueryUnformatted(columnDescriptors, useDistinctInSelect, String.format(fromAndWhereTemplate, conditionForListPart));
      result.addAll(resultForInCondition);
    }
    return result;
  }

  /**
   * Returns the elements in a String in a well-known sequence usable for SQL-<code>IN</code> clauses. This differs from the list-of methods in FastlaneReader, since no FastLane-connection is needed to
   * generate the list. Furthermore, lists with some elements could be generated.
   * 
   * @param <T>
   *          the type of the object elements
   * @param elements
   *          the given elements, if no element then <code>null</code> is returned. Given elements can be <code>null</code>
   * @return a SQL String, example: "(34,212,213)", or <code>null</code> if the collection is empty.
   */
  public static <T> String getElementListForInClause(final Collection<T> elements) {
    return getElementListForInClause(elements, true);
  }

  /**
   * Returns the elements in a String in a well-known sequence usable for SQL-IN-clauses. This differs from the list-of methods in FastlaneReader, since no FastLane-connection is needed to generate the list.
   * Furthermore, lists with some elements could be generated.
   * 
   * @param <T>
   *          the type of the object elements
   * @param elements
   *          the given elements, if no element then <code>null</code> is returned. Given elements can be <code>null</code>
   * @param withBrackets
   *          String returned with "()" if true, otherwise false
   *          @return a SQL String, example: "(34,212,213)", or <code>null</code> if the collection is empty.
   */
  public static <T> String getElementListForInClause(final Collection<T> elements, final boolean withBrackets) {
    
    // An empty collection gives null, not "()". The collection itself must not be null. A
    // collection holding only nulls gives "()".
    if(elements.isEmpty()){
      
      return null;
    }
    
    final StringBuilder sb = new StringBuilder();
    if (withBrackets) {
      sb.append("(");
    }
    boolean firstInList = true;
    for (Object element : elements) {
      // Null elements are skipped without leaving a separator.
      if (element != null) {
        // Add a separating comma only if we already noted the first element before.
        if (!firstInList) {
          sb.append(",");
        }
        else {
          firstInList = false;
        }
        // Choice elements contribute their value, Booleans 1 or 0, strings a quoted literal, and
        // everything else its toString unquoted.
        if (element instanceof IMESChoiceElement) {
          sb.append(((IMESChoiceElement) element).getValue());
        }
        //All elements of type Boolean have to be replaced with 1 or 0
        else if(element instanceof Boolean){
          sb.append(MesClassUtility.boolToLong((Boolean) element, false));
        }
        else if(element instanceof String) {
          // Strings are quoted and their quotes doubled. Unlike toSQLStringConstant, they get no N
          // prefix.
          sb.append("'").append(convertToDbStringValue(element)).append("'");
        }
        else {
          sb.append(element);
        }
      }
    }
    if (withBrackets) {
      sb.append(")");
    }
    return sb.toString();
  }
  
  
  
  /**
   * Returns the elements in a String in a well-known sequence usable for SQL-IN-clauses. This differs from the list-of methods in FastlaneReader, since no FastLane-connection is needed to generate the list.
   * Furthermore, lists with some elements could be generated.
   * 
   * @param <T>
   *          the type of the object elements
   * @param elementsNoneNull
   *          the given elements, if no element then <code>null</code> is returned. Given elements can not be <code>null</code>
   * @return a SQL String, example: "(34,212,213)", or <code>null</code> if the list is empty.
   */
  public static <T> String getElementListForInClause(final List<T> elementsNoneNull) {
    // The cast selects the Collection overload instead of calling this method again.
    return getElementListForInClause((Collection<T>) elementsNoneNull);
  }

  /**
   * Same as the Collection overload with optional brackets. The cast avoids calling this method
   * again.
   */
  public static <T> String getElementListForInClause(final List<T> elementsNoneNull, final boolean withBrackets) {
    return getElementListForInClause((Collection<T>) elementsNoneNull, withBrackets);
  }

  /**
   * Fill in a value in the selected place holder of the input SQL statement.
   * 
   * @param sqlWithReplacements
   *          the SQL statement with place holders of the kind of {strings}
   * @param key
   *          the name of the place holder to be replaced with value
   * @param value
   *          the value
   * @return the resulting SQL statement
   */
  public static String resolvePlaceHolder(final String sqlWithReplacements, final String key, final String value) {
    final Map<String, String> hMap = new HashMap<String, String>(1);
    hMap.put(key, value);
    return resolvePlaceHolders(sqlWithReplacements, hMap);
  }
  
  /**
   * Fill in all with the same value of the places holder specified in the hMap.
   * 
   * @param inStr
   *          the SQL statement with place holders of the kind of {strings}
   * @param paramMap
   *          map of the values and the names of place holders to be replaced
   * @return the resulting SQL statement
   */
  public static String resolvePlaceHolders(final String inStr, final Map<String, String> paramMap) {
    return resolvePlaceHolders(inStr, paramMap, false);
  }
  
  /**
   * Fill in all with the same value of the places holder specified in the hMap.
   * 
   * @param inStr
   *          the SQL statement with place holders of the kind of {strings}
   * @param paramMap
   *          map of the values and the names of place holders to be replaced
   * @param ignoreUnresolvedParameters
   *          if no replacement for a parameter is found, it is only logged on info level instead of warn level
   * @return the resulting SQL statement
   */
  public static String resolvePlaceHolders(final String inStr, final Map<String, String> paramMap, 
      final boolean ignoreUnresolvedParameters) {

    int lastpos = 0;
    StringBuilder sbTarget = new StringBuilder();

    // Matches "{name}" or "{name:k1=v1,k2=v2}". Group 1 is the name, which holds no colon or
    // brace. Group 2 holds the optional child assignments. Example: "{A:x=1}" with A mapped to "c
    // = {x}" becomes "c = 1".
    Pattern pat = Pattern.compile("[{]([^:}]+)[:]?([^}]+)?[}]");
    Pattern childPat = Pattern.compile("([^=]+)[=]([^,]*)[,]?");
    Matcher mat = pat.matcher(inStr);
    while (mat.find(lastpos)) {
      // Scanning resumes after each match, so text inserted as a replacement is never searched
      // again for outer placeholders.
      sbTarget.append(inStr, lastpos, mat.start());
      lastpos = mat.end();

      Map<String, String> childParameterMap = getChildParameterMap(childPat, mat.group(2));
      String parameter = mat.group(1);
      String paramVal = paramMap.get(parameter);
      if (paramVal != null) {
        if (childParameterMap != null) {
          // Child assignments are applied only inside this parameter's replacement value.
          // Placeholders they leave open are logged at warn level.
          paramVal = resolvePlaceHolders(paramVal, childParameterMap);
        }
        sbTarget.append(paramVal);
      }
      else {
        // An unresolved placeholder is copied verbatim, child part included, so the output may
        // still contain braces.
        sbTarget.append(inStr, mat.start(), mat.end());
        if(ignoreUnresolvedParameters) {
          LOGGER.info("No replacement string for parameter '" + parameter + "' found");
        } else {
          LOGGER.warn("No replacement string for parameter '" + parameter + "' found");
        }
      }
    }
    sbTarget.append(inStr, lastpos, inStr.length());
    return sbTarget.toString();
  }

  private static Map<String, String> getChildParameterMap(Pattern childPat, String childParameters) {
    if (childParameters == null) {
      return null;
    }
    Map<String, String> retParMap = new HashMap<String, String>();

    Matcher mat = childPat.matcher(childParameters);
    // Each match takes one "key=value" pair and its trailing comma. Keys and values are not
    // trimmed, so "x=1, y=2" yields the key " y". Values may be empty.
    for (int lastpos = 0; mat.find(lastpos); lastpos = mat.end()) {
      retParMap.put(mat.group(1), mat.group(2));
    }
    return retParMap;
  }

  /**
   * Returns the SQL-string representation of the object.
   * 
   * @param object
   *          the object to create the SQL-string for. If <code>null</code> "NULL" is returned.
   * @return the SQL-representation
   */
  public static String constructSQLStringRepresentation(final Object object) {
    String objectValue;
    // Branch order matters. Long and Keyed give the bare number, choice elements their value, and
    // Booleans 1 or 0. Everything else, Integer and other numbers included, becomes a quoted
    // string constant.
    if (object == null) {
      objectValue = "NULL";
    }
    else if (object instanceof Long) {
      objectValue = object.toString();
    }
    else if (object instanceof Keyed) {
      objectValue = Long.toString(((Keyed) object).getKey());
    }
    else if (object instanceof IMESChoiceElement) {
      objectValue = ((IMESChoiceElement) object).getValue().toString();
    }
    else if (object instanceof Boolean) {
      objectValue = MesClassUtility.boolToLong((Boolean) object, false).toString();
    }
    else if(object instanceof IMeasuredValue){
      final IMeasuredValue measuredValue = (IMeasuredValue)object;
      // A measured value is turned into a string by DataConverter and quoted like any other
      // string.
      objectValue = convertToDbStringConstant(DataConverter.fromMeasuredValue(measuredValue.getValue(), measuredValue.getScale(), measuredValue.getSymbol()));
    }
    else {
      objectValue = convertToDbStringConstant(object);
    }
    return objectValue;
  }

  /**
   * Constructs a SQL statement with IN operator on [List<IMESATObject>]filterValueList items.
   *
   * @param filterListName
   *          string used for the filter set in the SQL statement
   * @param filterValueList
   *          list of IMESATObjects to be used as filter items
   * @return the corresponding string representation
   */
  public static String constructSQLWithInOperatorForATObjects( final String filterListName, final List<? extends IMESATObject> filterValueList) {
    // Keys are inserted as bare numbers, unquoted.
    final List<String> filterValueListKeys = new ArrayList<String>(filterValueList.size());
    for (IMESATObject mesATObject : filterValueList) {
      filterValueListKeys.add(Long.toString(mesATObject.getKey()));
    }
    return constructSQLWithInOperator(filterListName, filterValueListKeys);
  }
  
  /**
   * Constructs a SQL statement with IN operator on [List<Keyed>]filterValueList items.
   *
   * @param filterListName
   *          string used for the filter set in the SQL statement
   * @param filterValueList
   *          list of Keyed like ATObjects to be used as filter items
   * @return the corresponding string representation
   */
  public static String constructSQLWithInOperatorForKeyeds( final String filterListName, final List<? extends Keyed> filterValueList) {
    final List<String> filterValueListKeys = new ArrayList<String>(filterValueList.size());
    for (Keyed mesATObject : filterValueList) {
      filterValueListKeys.add(Long.toString(mesATObject.getKey()));
    }
    return constructSQLWithInOperator(filterListName, filterValueListKeys);
  }

  /**
   * Constructs a SQL statement with IN operator on [List<String>]filterValueList items.
   *
   * @param filterValueListName string used for the filter set in the SQL statement
   * @param filterValueList list of strings to be used as filter items
   * @return the corresponding string representation
   */
  public static String constructSQLWithInOperator(final String filterValueListName, final List<String> filterValueList) {
    final StringBuilder sb = new StringBuilder();
    sb.append("(");
    // An empty or null list yields "(name IN (-1))", using the key that is considered unknown to
    // all entities.
    if ((filterValueList == null) || filterValueList.isEmpty()) {
      sb.append(filterValueListName);
      sb.append(" IN (-1)");
    }
    else {
      for (int i = 0; i < filterValueList.size(); i++) {
        // A new IN list starts at every multiple of MAX_IN_ITEMS, so no list holds more than 999
        // values. Values are inserted as given, without quoting or escaping, so they must already
        // be valid SQL literals.
        if ((i % MAX_IN_ITEMS) == 0) {
          if (i > 0) {
            // terminate previous IN list
            sb.replace(sb.length() - 2, sb.length(), ") ");
            sb.append(" OR ");
          }
          sb.append(filterValueListName);
          sb.append(" IN (");
        }
        sb.append(filterValueList.get(i));
        sb.append(", ");
      }
      sb.replace(sb.length() - 2, sb.length(), ") "); // terminate last list
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Constructs an in clause for a nullable table column.
   * <p>
   * Null values of the column are replaced by {@link #NOT_EXISTING_KEY}, which is also added to the list of entries.
   * 
   * @param tableAlias
   *          name of the table
   * @param nullableColumn
   *          name of the column (must be nullable)
   * @param entries
   *          entries that should be in the list
   * @return in clause, or an "is null" condition if the entries are empty.
   */
  public static String constructInClauseForNullableColumn(final String tableAlias, final String nullableColumn, final List<?> entries) {
    // NOT_EXISTING_KEY is a String, so it is emitted quoted. Example on Oracle, table t, column c,
    // entries [5L]: "NVL(t.c, '-1') IN ('-1', 5)".
    return constructInClauseForNullableColumn(tableAlias, nullableColumn, NOT_EXISTING_KEY, entries);
  }

  /**
   * Constructs an in clause for a nullable table column.
   * <p>
   * Null values of the column are replaced by the given null replacement, which is also added to the list of entries.
   * 
   * @param tableAlias
   *          name of the table
   * @param nullableColumn
   *          name of the column (must be nullable)
   * @param nullReplacement
   *          object instance refering to a non existing object. Must not be null.
   * @param entries
   *          entries that should be in the list
   * @return in clause, or an "is null" condition if the entries are empty.
   */
  public static String constructInClauseForNullableColumn(final String tableAlias, final String nullableColumn, final Object nullReplacement, final List<?> entries) {
    String result;
    if (entries.isEmpty()) {
      // With no entries, only rows whose column is null match.
      result = String.format("%s.%s is null", tableAlias, nullableColumn);
    }
    else {
      final String nullReplacementValue = convertToDbStringConstant(nullReplacement);
      // convertToDbStringConstant adds the N prefix on MS SQL Server, e.g. "Isnull(t.c, N'-1')".
      final String nullableColumnExpression = String.format("%s(%s.%s, %s)", getNullReplacementFunction(), tableAlias, nullableColumn, nullReplacementValue);
      // The replacement is put in front of the list so rows with a null column still match. At
      // most 998 entries fit, because constructSQLList rejects more than 999.
      final String entriesSQLList = constructSQLList(nullReplacement, entries);
      result = String.format("%s IN %s", nullableColumnExpression, entriesSQLList);
    }
    return result;
  }

  /**
   * Constructs a SQL list in brackets, containing the given first entry followed by all other entries.
   * 
   * @param object
   *          first entry for SQL list (used for replacing NULL in Nullable columns)
   * @param otherEntries
   *          all other entries of the list
   * @return the corresponding string representation
   */
  public static String constructSQLList(final Object object, final List<?> otherEntries) {
    final List<Object> list = new ArrayList<Object>(1 + otherEntries.size());
    list.add(object);
    list.addAll(otherEntries);
    return constructSQLList(list);
  }

  /**
   * Constructs a SQL list in brackets, containing all given entries, each converted by
   * {@link #constructSQLStringRepresentation(Object)}. An empty or null list results in "(NULL)".
   * 
   * @param entries
   *          object values to construct the list from; at most {@link #MAX_IN_ITEMS} entries.
   * @return the corresponding string representation
   */
  public static String constructSQLList(final List<?> entries) {
    final StringBuilder sb = new StringBuilder();
    sb.append("(");

    // "col IN (NULL)" matches no row, since comparing with NULL is never true.
    if ((entries == null) || entries.isEmpty()) {
      sb.append("NULL");
    }
    else {
      // Callers with more entries must split the list, as constructSQLInList does.
      if (entries.size() > MAX_IN_ITEMS) {
        throw new MESRuntimeException("Too many entries for one SQL list");
      }
      // The outer loop runs exactly once; it only scopes bFirst, which keeps the separator from
      // being written before the first entry.
      for (boolean bFirst = true, iter = true; iter; iter = false) {
        for (Object object : entries) {
          if (bFirst) {
            bFirst = false;
          }
          else {
            sb.append(", ");
          }
          sb.append(constructSQLStringRepresentation(object));
        }
      }
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Constructs a valid sql string for an 'in' filter using the specified items. This works with all data types and even with sets of items that are larger than {@link #MAX_IN_ITEMS}. The entries are converted
   * by {@link #constructSQLStringRepresentation(Object)}.
   * 
   * @param colName
   *          name of the column to filter.
   * @param entries
   *          items of the in filter.
   * @return the corresponding string representation
   */
  public static String constructSQLInList(final String colName, final List<?> entries) {
    final StringBuilder sb = new StringBuilder();
    sb.append("(");
    // Below 999 entries one IN list is built. From 999 on, splitUpElementList is used, which for
    // exactly 999 still yields a single list. An empty list gives "(col IN (NULL))", which matches
    // nothing.
    if (entries.size() < MAX_IN_ITEMS) {
      sb.append(colName).append(" IN ").append(constructSQLList(entries));
    }
    else {
      for (List<?> part : splitUpElementList(entries, MAX_IN_ITEMS)) {
        // The opening "(" has length 1, so a longer buffer means an earlier list exists and an OR
        // is needed.
        if (sb.length() > 1) {
          sb.append(" OR ");
        }
        sb.append(colName).append(" IN ").append(constructSQLList(part));
      }
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Constructs a filter array for an SQL 'in' filter. Each entry is converted by {@link #constructSQLStringRepresentation(Object)}.
   * 
   * @param entries
   *          Can contain null entries.
   * @return filter array with string representations of the objectValues
   */
  public static String[] constructFilterArray(final List<?> entries) {
    final String[] result;
    if ((entries == null) || entries.isEmpty()) {
      // An empty or null input gives a single "NULL" entry, so the filter array is never empty.
      result = new String[1];
      result[0] = "NULL";
    }
    else {
      if (entries.size() > MAX_IN_ITEMS) {
        throw new MESRuntimeException("Too many entries for one filter array");
      }

      result = new String[entries.size()];
      int i = 0;
      for (Object entry : entries) {
        result[i++] = constructSQLStringRepresentation(entry);
      }
    }
    return result;
  }

  /**
   * Constructs a SQL list in brackets, containing all given entries, see {@link #constructSQLList(List)}.
   * 
   * @param entries
   *          entry values to construct the list from.
   * @return the corresponding string representation
   */
  public static String constructSQLListFromEntries(final Object... entries) {
    final String result;
    if (entries == null) {
      // A null array is treated as empty and gives "(NULL)".
      result = constructSQLList(Collections.emptyList());
    }
    else {
      result = constructSQLList(Arrays.asList(entries));
    }
    return result;
  }

  /**
   * returns a ready-to-use sql-statement, Sql-Comments are removed.
   * 
   * @param parts
   *          must not be null or empty
   * @param currentAlternative
   *          must not be null
   * @return sql-statement or null
   */
  public static String buildSQLStatementFromParts(final List<String> parts, final String currentAlternative) {
    List<String> stmtParts = extractPartsForCurrentAlternative(parts, currentAlternative);
    String sql = null;
    // Null or empty input yields null. Input made only of comment parts yields an empty string.
    if ((stmtParts != null) && !stmtParts.isEmpty()) {
      StringBuilder sb = new StringBuilder();
      for (String currentPartStr : stmtParts) {
        String currentPartWoBlanks = currentPartStr.trim();
        // Only whole parts that start with "--" after trimming are dropped. A comment after code
        // in the same part stays in the statement.
        if (currentPartWoBlanks.startsWith("--")) {
          // skip comment lines
          continue;
        }
        // Parts are joined with single spaces, so a part needs no leading or trailing blank of its
        // own. The final trim removes the first space.
        sb.append(" ");
        sb.append(currentPartWoBlanks);
      }
      sql = sb.toString().trim();
    }
    return sql;
  }

  private static List<String> extractPartsForCurrentAlternative(final List<String> parts, final String currentAlternative) {
    List<String> result = parts;
    // Without an alternative name the parts are used unchanged, tag parts included.
    if (currentAlternative == null) {
      result = parts;
    }
    else if ((parts != null) && !parts.isEmpty()) {
      result = new ArrayList<String>();
      PartsParser partsParser = new PartsParser(parts, currentAlternative);
      String nextPart = null;
      do {
        nextPart = partsParser.next();
        if (nextPart != null) {
          result.add(nextPart);
        }
      }
      while (nextPart != null);
    }
    return result;
  }

  /**
   * Returns the active database name. Handles cases where databaseName is declared with an 'Service Identifier'. In Oracle SID declaration is possible.
   * 
   * @return the database name
   */
  public static String getActiveDataBaseName() {
    return getActiveDataBaseName(PCContext.getServerImpl().getDBInfo());
  }

  /**
   * Returns the active database name. Handles cases where databaseName is declared with an 'Service Identifier'. In Oracle SID declaration is possible.
   * 
   * @param dbInfo
   *          the database info object to work with
   * @return the database name
   */
  public static String getActiveDataBaseName(final DBInfo dbInfo) {
    final String databaseName = dbInfo.getActiveDBDatabaseName();
    // The database type comes from the active server, not from the dbInfo passed in.
    if (!isOracleDatabase()) {
      // nothing special here: it really works like that
      return databaseName;
    }
    // the database name may contain a SID declaration
    final Matcher matcher = SID_DECLARATION_PATTERN_LONG.matcher(databaseName);
    if (!matcher.find()) {
      // no SID declaration found
      return databaseName;
    }
    final String result = matcher.group(2);
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(String.format("databaseName (raw) = %s, (real) = %s ", databaseName, result));
    }
    return result;
  }

  /**
   * Stateful parser for statement parts, returning only the parts outside of alternatives and the parts inside the alternative to extract.
   * Alternatives are enclosed in tags of the kind &lt;name&gt; ... &lt;/name&gt; and must not be nested.
   */
  private static class PartsParser {
    /**
     * currentAlternative is the name of the open alternative, or null outside one. extract tells
     * whether non-tag parts are returned.
     */
    private final Iterator<String> currentPartIter;
    private final String alternativeToExtract;
    private String currentAlternative;
    private boolean extract;

    /**
     * @param parts
     *          substrings to use. Must not be null or empty
     * @param alternativeName
     *          Name of the current alternative. Must not be null
     */
    public PartsParser(final List<String> parts, final String alternativeName) {
      currentPartIter = parts.iterator();
      alternativeToExtract = alternativeName;
      // Parts before the first tag, and parts between alternatives, are always extracted.
      extract = true;
    }

    /**
     * Returns the next substring taking the current alternative into account.
     * 
     * @return substring or null if no more parts
     */
    public String next() {
      String currentPartStr = null;
      while (currentPartIter.hasNext()) {
        currentPartStr = currentPartIter.next();
        String currentPartWoBlanks = currentPartStr.trim();
        // A tag is a trimmed part that starts with "<", ends with ">" and contains no space. Every
        // other part is statement text.
        if (currentPartWoBlanks.startsWith("<") && currentPartWoBlanks.endsWith(">") && !currentPartWoBlanks.contains(" ")) {
          if (currentPartWoBlanks.charAt(1) != '/') {
            // is start tag
            if (currentAlternative == null) {
              // new alternative
              currentAlternative = currentPartWoBlanks.substring(1, currentPartWoBlanks.length() - 1);
              // Only the alternative whose name equals alternativeToExtract exactly,
              // case-sensitive, is kept. The parts of every other alternative are skipped.
              extract = alternativeToExtract.equals(currentAlternative);
            }
            else {
              throw new MESRuntimeException("Found a nested alternative in " + "'" + currentAlternative + "'");
            }
          }
          else {
            // end tag
            if (StringUtils.equals(currentPartWoBlanks.substring(2, currentPartWoBlanks.length() - 1), currentAlternative)) {
              // alternative closed correctly
              currentAlternative = null;
              extract = true;
            }
            else {
              throw new MESRuntimeException("Alternative not closed properly: " + "'" + currentAlternative + "'");
            }
          }
          // Tag parts are never returned. Clearing the value means a tag as the last part makes
          // next() return null.
          currentPartStr = null;
        }
        else {
          // is not a tag, might be no alternative tag or a sql statement part
          if (extract) {
            // we are inside current alternative
            break;
          }
          else {
            // we are outside current alternative, skip part ...
          }
        }
      }
      // Reaching the end of the parts while an alternative is still open is an error.
      if ((currentPartStr == null) && (currentAlternative != null)) {
        throw new MESRuntimeException("Alternative not closed at end of data: " + "'" + currentAlternative + "'");
      }
      return currentPartStr;
    }

  }

}
