package com.mellaro.merchant.android.model;

import java.io.Serializable;

/**
 * 可序列化的实体
 */
public class SerializableModel implements Serializable {

}
