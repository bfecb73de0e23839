// Stand-in for com.datasweep.plantops.common.exceptions.DatasweepServerException (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.exceptions;

public class DatasweepServerException extends Exception {
}
