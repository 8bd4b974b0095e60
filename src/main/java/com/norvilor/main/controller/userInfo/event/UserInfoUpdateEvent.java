/*
 * Empty marker type with no fields, so only its class carries meaning.
 */
package com.norvilor.main.controller.userInfo.event;

public class UserInfoUpdateEvent {
}
