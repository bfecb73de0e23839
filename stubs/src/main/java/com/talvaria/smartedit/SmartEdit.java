// Stand-in for com.talvaria.smartedit.SmartEdit (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.smartedit;

public class SmartEdit {
}
