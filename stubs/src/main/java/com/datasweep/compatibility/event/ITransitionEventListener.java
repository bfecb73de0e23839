// Stand-in for com.datasweep.compatibility.event.ITransitionEventListener (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.event;

public interface ITransitionEventListener {

    void onPostTransitionEvent(PostTransitionEvent e);

    com.datasweep.compatibility.client.Response onPreTransitionEvent(PreTransitionEvent e);
}
