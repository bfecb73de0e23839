// Stand-in for com.datasweep.compatibility.ui.MessagesHolder (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

public class MessagesHolder {
}
