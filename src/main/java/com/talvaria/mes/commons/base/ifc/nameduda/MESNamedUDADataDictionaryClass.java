/*
 * Exposes the String-typed user-defined attributes of a DataDictionaryClass through static getter
 * and setter pairs, one per UDA_ key. Each getter casts the result of getUDA to String, and each
 * setter calls setUDA with the value and then the key. Any exception, including a
 * ClassCastException from the cast, is rethrown wrapped in a RuntimeException. The class holds no
 * state.
 */
package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.DataDictionaryClass;

//
// Named UDAs for DataDictionaryClass
//
public class MESNamedUDADataDictionaryClass {
	/**
	 * All six keys are read and written as Strings and passed through with no check on their
	 * content.
	 */
	public static final String UDA_BEANVALIDATORCLASSNAME = "X_beanValidatorClassName";
	public static final String UDA_DISPLAYMETHOD = "X_displayMethod";
	public static final String UDA_KEYCOLUMNNAME = "X_keyColumnName";
	public static final String UDA_NAMECOLUMNNAME = "X_nameColumnName";
	public static final String UDA_TABLENAME = "X_tableName";
	public static final String UDA_UDATABLENAME = "X_udaTableName";

	/**
	 * Protected, so only this package or a subclass can create an instance.
	 */
	protected MESNamedUDADataDictionaryClass() {
	}

	public static String getBeanValidatorClassName(DataDictionaryClass obj) {
		try {
			return (String) obj.getUDA(UDA_BEANVALIDATORCLASSNAME);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setBeanValidatorClassName(DataDictionaryClass obj, String val) {
		try {
			obj.setUDA(val, UDA_BEANVALIDATORCLASSNAME);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Any non-String value stored under this key fails the cast inside the try. The caller gets a
	 * RuntimeException whose cause is the ClassCastException.
	 */
	public static String getDisplayMethod(DataDictionaryClass obj) {
		try {
			return (String) obj.getUDA(UDA_DISPLAYMETHOD);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setDisplayMethod(DataDictionaryClass obj, String val) {
		try {
			obj.setUDA(val, UDA_DISPLAYMETHOD);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String getKeyColumnName(DataDictionaryClass obj) {
		try {
			return (String) obj.getUDA(UDA_KEYCOLUMNNAME);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setKeyColumnName(DataDictionaryClass obj, String val) {
		try {
			obj.setUDA(val, UDA_KEYCOLUMNNAME);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String getNameColumnName(DataDictionaryClass obj) {
		try {
			return (String) obj.getUDA(UDA_NAMECOLUMNNAME);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setNameColumnName(DataDictionaryClass obj, String val) {
		try {
			obj.setUDA(val, UDA_NAMECOLUMNNAME);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String getTableName(DataDictionaryClass obj) {
		try {
			return (String) obj.getUDA(UDA_TABLENAME);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setTableName(DataDictionaryClass obj, String val) {
		try {
			obj.setUDA(val, UDA_TABLENAME);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String getUdaTableName(DataDictionaryClass obj) {
		try {
			return (String) obj.getUDA(UDA_UDATABLENAME);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A null val is passed to setUDA as is; how it is stored is left to setUDA.
	 */
	public static void setUdaTableName(DataDictionaryClass obj, String val) {
		try {
			obj.setUDA(val, UDA_UDATABLENAME);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
