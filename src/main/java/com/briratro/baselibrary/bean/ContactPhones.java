/*
 * Pairs one contact name with its phone numbers; the constructor keeps the given list reference
 * instead of copying it.
 */
package com.briratro.baselibrary.bean;

import java.util.List;

/**
 * 解析通讯录电话实体类
 */
public class ContactPhones {
    public String contactName;
    public List<String> phones;
    public ContactPhones() {
    }
    public ContactPhones(String contactName, List<String> phones) {
        this.contactName = contactName;
        this.phones = phones;
    }
}
