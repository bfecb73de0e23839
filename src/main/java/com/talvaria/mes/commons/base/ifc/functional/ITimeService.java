package com.talvaria.mes.commons.base.ifc.functional;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

/**
 * The Time Service is responsible for mainly two different aspects:
 * <ol>
 * <li> Performing time related evaluations and checks.
 * <li> Providing access to services related to analysing the batch schedules.
 * </ol>
 * Note: Please do <b>NOT</b> use the <code>java.util.Date</code> objects when implementing this service.
 * 
 */
public interface ITimeService extends IMESService {

	// //////////
	// Constants
	// //////////

	/**
	 * Used to compare times at daily level (so the exact hour is not taken into account)
	 */
	int RULE_DAILY = 1;

	/**
	 * Used to compare times including hour information (see to the seconds).
	 */
	int RULE_PRECISE = 2;

	// //////////
	// Methods / functions / operations
	// //////////

	/**
	 * Determines whether the validityDate is before (or equals) current local date time.
	 * 
	 * @param validityDate
	 * @param rule
	 * @param useServerTime
	 * @return <code>true</code> if <code>validityDate</code> and current date time are the same or
	 *         <code>validityDate</code> is before current date time, <code>false</code> otherwise.
	 *         <p>
	 *         <b>NOTE:</b> This method is also OK if the validityDate is null.
	 */
	boolean isExpired(Time validityDate, int rule, boolean useServerTime);

	/**
	 * Determines whether the validityDate, i.e. batch expiration date, is before (or equals) current local date time.
	 * <p>
	 * batch expiration date of parent batch has "valid to" date
	 * 
	 * @param validityDate
	 * @return <code>true</code> if <code>validityDate</code> and current date time are the same OR
	 *         <code>validityDate</code> is before current date time, <code>false</code> otherwise.
	 *         <p>
	 *         <b>NOTE:</b> This method is also OK if the validityDate is null.
	 */
	boolean isBatchExpired(Time validityDate);

	/**
	 * Determines whether the validityDate, i.e. batch expiration date, is before (or equals) current local date time.
	 * <p>
	 * batch expiration date of parent batch does <b>NOT</b> have "valid to" date
	 * 
	 * @param validityDate
	 * @return <code>true</code> if <code>validityDate</code> and current date time are the same OR
	 *         <code>validityDate</code> is before current date time, <code>false</code> otherwise.
	 *         <p>
	 *         <b>NOTE:</b> This method is also OK if the validityDate is null.
	 */
	boolean isSublotExpired(Time validityDate);

	/**
	 * Compares two dates. The returned value specifies the result of that comparison.
	 * 
	 * @param d1
	 * @param d2
	 * @param rule
	 * @return int
	 */
	int compareTo(Time d1, Time d2, int rule);

}
