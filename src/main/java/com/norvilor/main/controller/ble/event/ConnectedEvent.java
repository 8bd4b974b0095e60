/*
 * Marker event with no fields; its type is the whole message.
 */
package com.norvilor.main.controller.ble.event;

public class ConnectedEvent {


}
