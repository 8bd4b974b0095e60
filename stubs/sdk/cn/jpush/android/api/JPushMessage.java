/*
 * Stand-in for the JPush SDK (not the vendor SDK): written from the app's callers only.
 * The result of a tag, alias or mobile-number operation, handed to the JPushMessageService
 * on*OperatorResult callbacks; com.norvilor.main.service.PushMessageService passes it on to
 * TagAliasOperatorHelper. The app never starts such an operation, so this stand-in never
 * creates one.
 */
package cn.jpush.android.api;

public class JPushMessage {
}
