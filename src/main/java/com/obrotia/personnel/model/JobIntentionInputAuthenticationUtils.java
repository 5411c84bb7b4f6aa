package com.obrotia.personnel.model;

/**
 * 求职意向 验证数据
 */
public class JobIntentionInputAuthenticationUtils {
}
