/*
 * Generic response envelope holding a status code, a message and a payload of type T, with plain
 * accessors and no checks between them.
 */
package com.mellaro.merchant.android.model;

public class ResultWrapper<T> {

  int code;

  String message;

  T data;

  public int getCode() {
    return code;
  }

  public T getData() {
    return data;
  }

  public String getMessage() {
    return message;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setData(T data) {
    this.data = data;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
