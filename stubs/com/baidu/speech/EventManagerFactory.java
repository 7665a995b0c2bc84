// Stand-in for Baidu speech's com.baidu.speech.EventManagerFactory: hands out the EventManager
// stand-in, which hears the utterance given to EventManager.say instead of a microphone.
package com.baidu.speech;

import android.content.Context;

public class EventManagerFactory {

    public static EventManager create(Context context, String name) {
        // The name is ignored here; Baidu's factory picks the manager by it.
        return new EventManager();
    }
}
