package com.norvilor.main.activity.personal.bean;

/**
 * 修改个人信息数据
 */
public class EditInfoBean {
}
