/*
 * CodeBean declares no fields or methods, so an instance carries no data.
 */
package com.zennoria.myStudyroom.bean;

public class CodeBean {

}
