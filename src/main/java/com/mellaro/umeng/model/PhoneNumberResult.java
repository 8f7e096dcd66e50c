/*
 * Carries the phone number that reportToken hands to loginCallback.onSuccess.
 */
package com.mellaro.umeng.model;

public class PhoneNumberResult {

    public String phoneNumber;
}
