/*
 * Carries one portal account as plain properties with a no-argument constructor and a setter per
 * field, so both the JSON reader and the database layer can build and fill it. The getters and
 * setters only pass values through; none checks or converts them.
 */
package com.eldero.android.product.component.user;

import android.support.annotation.Keep;

/**
 * The signed-in portal user: Gson reads the login reply into it (field names = the reply's keys) and greenDAO keeps
 * it (key: loginid). result/message belong to the reply only.
 */
@Keep
public class UserInfoBean {

    /**
     * The storage key: two beans with the same loginid stand for the same stored user.
     */
    private String loginid;
    private String password;
    private String type;
    private String name;
    private String phone;
    private String email;
    private String headurl;
    private String code;
    private String result;
    private String message;

    /**
     * Lets the JSON reader and greenDAO create the bean empty before filling its fields.
     */
    public UserInfoBean() {
    }

    public String getLoginid() {
        return loginid;
    }

    public void setLoginid(String loginid) {
        this.loginid = loginid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
