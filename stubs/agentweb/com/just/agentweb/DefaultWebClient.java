// Stand-in for AgentWeb's DefaultWebClient (only its OpenOtherPageWays setting)
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        /**
         * Only ASK is defined here, while AgentWeb's OpenOtherPageWays has other ways too.
         */
        ASK
    }
}
