/*
 * Disconnect event; the one-argument constructor stores the given status unchanged.
 */
package com.norvilor.main.controller.ble.event;

/**
 * 断开连接事件，未指定状态码时 status 为 -1
 */

public class DisconnectedEvent {

    public int status = -1;

    public DisconnectedEvent(){
    }

    public DisconnectedEvent(int status){
        this.status = status;
    }
}
