/*
 * Event carrying the adapter state, where open is true when the adapter is on.
 */
package com.norvilor.main.controller.ble.event;

public class BluetoothStateEvent {

    public boolean open;

    public BluetoothStateEvent(boolean open) {
        this.open = open;
    }
}
