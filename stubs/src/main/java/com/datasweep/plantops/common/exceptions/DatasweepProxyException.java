// Stand-in for com.datasweep.plantops.common.exceptions.DatasweepProxyException (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.exceptions;

public class DatasweepProxyException extends Exception {
}
