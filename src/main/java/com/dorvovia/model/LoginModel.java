/*
 * Login result holding a token, a refresh token and two status flags.
 */
package com.dorvovia.model;

/**
 * desc : 登录成功的参数实体
 */

public class LoginModel {

    public String token;

    public String refreshToken;

    public boolean businessAuthStatus;

    public boolean keepRecordStatus;


}
