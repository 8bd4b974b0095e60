/*
 * Plain holder for a server reply that carries a message, a code and a string payload.
 */
package com.norvilor.main.activity.personal.bean;

public class CodeBean {

    public String msg;
    public String code;
    public String data;
}
