// Stand-in for com.talvaria.activity.IActivity (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activity;

public interface IActivity {
}
