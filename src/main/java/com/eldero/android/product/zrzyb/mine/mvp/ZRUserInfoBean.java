/*
 * Holds one signed-in user's profile as seventeen string fields. The login code fills it from
 * server JSON and stores it as a row through greenDAO. It implements Parcelable: writeToParcel and
 * the Parcel constructor handle the fields in the same fixed order, iid through nickName, and
 * CREATOR rebuilds instances from that stream. The first eight fields start as empty strings and
 * the remaining nine as null, so a bean made with the no-argument constructor can return null from
 * getters such as getMobile.
 */
package com.eldero.android.product.zrzyb.mine.mvp;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

/**
 * 用户信息实体类
 */
@Keep
public class ZRUserInfoBean implements Parcelable {
    /**
     * Starts empty like the next seven fields; the fields from mobile onward have no initializer
     * and start as null.
     */
    private String iid = "";
    /** 用户唯一标识 */
    private String uuid = "";
    /** 登录名 */
    private String loginName = "";
    // 登录密码
    private String pwd = "";
    // 真实姓名
    private String name = "";
    // 年龄
    private String age = "";
    // 性别
    private String sex = "";
    // 账号状态
    private String enable = "";
    // 手机号
    private String mobile;
    // 固定电话
    private String phone;
    // 头像 URL
    private String headUrl;
    // 电子邮箱
    private String email;
    // 身份证号
    private String idCard;
    // 实名认证
    private String authentication;
    // 用户类型
    private String type;
    // 工作单位
    private String workUnit;
    // 昵称
    private String nickName;

    /**
     * Used by the login code, which then fills every field through setters.
     */
    public ZRUserInfoBean() {}

    /**
     * Reads must follow the exact order of writeToParcel. A new field has to be added at the same
     * position in both methods, or every later field is shifted.
     */
    protected ZRUserInfoBean(Parcel in) {
        iid = in.readString();
        uuid = in.readString();
        loginName = in.readString();
        pwd = in.readString();
        name = in.readString();
        age = in.readString();
        sex = in.readString();
        enable = in.readString();
        mobile = in.readString();
        phone = in.readString();
        headUrl = in.readString();
        email = in.readString();
        idCard = in.readString();
        authentication = in.readString();
        type = in.readString();
        workUnit = in.readString();
        nickName = in.readString();
    }

    /**
     * Assigns each argument as given, so passing null replaces the empty-string defaults of the
     * first eight fields.
     */
    public ZRUserInfoBean(String iid, String uuid, String loginName, String pwd, String name, String age, String sex,
            String enable, String mobile, String phone, String headUrl, String email, String idCard,
            String authentication, String type, String workUnit, String nickName) {
        this.iid = iid;
        this.uuid = uuid;
        this.loginName = loginName;
        this.pwd = pwd;
        this.name = name;
        this.age = age;
        this.sex = sex;
        this.enable = enable;
        this.mobile = mobile;
        this.phone = phone;
        this.headUrl = headUrl;
        this.email = email;
        this.idCard = idCard;
        this.authentication = authentication;
        this.type = type;
        this.workUnit = workUnit;
        this.nickName = nickName;
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR to rebuild beans and arrays from
     * a Parcel.
     */
    public static final Creator<ZRUserInfoBean> CREATOR = new Creator<ZRUserInfoBean>() {
        @Override
        public ZRUserInfoBean createFromParcel(Parcel in) {
            return new ZRUserInfoBean(in);
        }

        @Override
        public ZRUserInfoBean[] newArray(int size) {
            return new ZRUserInfoBean[size];
        }
    };

    /**
     * Returns the same CREATOR instance, never a new one.
     */
    public static Parcelable.Creator<ZRUserInfoBean> getCREATOR() {
        return CREATOR;
    }

    public String getAge() {
        return this.age;
    }

    public String getAuthentication() {
        return this.authentication;
    }

    public String getEmail() {
        return this.email;
    }

    public String getEnable() {
        return this.enable;
    }

    public String getHeadUrl() {
        return this.headUrl;
    }

    public String getIdCard() {
        return this.idCard;
    }

    public String getIid() {
        return this.iid;
    }

    public String getLoginName() {
        return this.loginName;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getName() {
        return this.name;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getPwd() {
        return this.pwd;
    }

    public String getSex() {
        return this.sex;
    }

    public String getType() {
        return this.type;
    }

    public String getUuid() {
        return this.uuid;
    }

    public String getWorkUnit() {
        return this.workUnit;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }


    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire layout that the Parcel constructor reads back field by field.
        dest.writeString(iid);
        dest.writeString(uuid);
        dest.writeString(loginName);
        dest.writeString(pwd);
        dest.writeString(name);
        dest.writeString(age);
        dest.writeString(sex);
        dest.writeString(enable);
        dest.writeString(mobile);
        dest.writeString(phone);
        dest.writeString(headUrl);
        dest.writeString(email);
        dest.writeString(idCard);
        dest.writeString(authentication);
        dest.writeString(type);
        dest.writeString(workUnit);
        dest.writeString(nickName);
    }
}
