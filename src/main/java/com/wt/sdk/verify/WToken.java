package com.wt.sdk.verify;

/**
 * 登录验证结果
 */
public class WToken {
}
