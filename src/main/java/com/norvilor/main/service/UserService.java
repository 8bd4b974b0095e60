/*
 * Subclasses the JPush common service without overriding anything and keeps the inherited
 * behavior.
 */
package com.norvilor.main.service;

import cn.jpush.android.service.JCommonService;

public class UserService extends JCommonService {
}
