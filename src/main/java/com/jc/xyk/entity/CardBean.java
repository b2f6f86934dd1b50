/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.jc.xyk.entity;

public class CardBean {

}
