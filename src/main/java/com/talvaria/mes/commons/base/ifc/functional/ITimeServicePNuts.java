package com.talvaria.mes.commons.base.ifc.functional;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
 * Server methods for global functions related to time (e.g. isExpired?) 
 */
public interface ITimeServicePNuts extends IMESServicePNuts
{
	/**
	 * Returns true if the current datetime is later than the given expiration time.
	 * @param expirationTime
	 * @return
	 */
	public Response isBatchExpired(Time expirationTime);
	
	/**
	 * Returns true if the current datetime is the same as or later than the specified expirationtime, compared by the given rule.
	 * @param expirationTime
	 * @param rule
	 * @param useServerTime true, if the server time is the current time; false, if the client time is
	 * @return
	 */
	public Response isExpired(Time expirationTime, int rule, boolean useServerTime);
	
	/**
	 * Returns true if the current datetime is later than the given expiration time.
	 * @param expirationTime
	 * @return
	 */
	public Response isSublotExpired(Time expirationTime);

	
	/**
	 * Returns its result wrapped in a Response, like the other methods of this interface, so
	 * callers must unwrap it rather than use a plain return value.
	 */
	public Response compareTo(com.datasweep.compatibility.ui.Time time_1, com.datasweep.compatibility.ui.Time time_2, int field);
	
	
}
