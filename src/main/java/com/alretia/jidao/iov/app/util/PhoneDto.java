package com.alretia.jidao.iov.app.util;

/**
 * One phone number of a contact in the phone's address book.
 */
public class PhoneDto {
    public final String name;
    public final String telPhone;

    public PhoneDto(String name, String telPhone) {
        this.name = name;
        this.telPhone = telPhone;
    }
}
