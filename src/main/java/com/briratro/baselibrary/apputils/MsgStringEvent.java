/*
 * Carries a string-to-string map as an event payload; the map given to the constructor or setter
 * is held by reference and returned as is by getMap.
 */
package com.briratro.baselibrary.apputils;

import java.util.Map;

/**
 * @ Describe 消息Event
 */
public class MsgStringEvent {

    //直播信息
    public static final String LIVE_MESSAGE = "live_message";


    private Map<String, String> mapString;

    public Map<String, String> getMap() {
        return mapString;
    }

    public void setMap(Map<String, String> mapString) {
        this.mapString = mapString;
    }

    public MsgStringEvent(Map<String, String> mapString) {
        this.mapString = mapString;
    }
}
