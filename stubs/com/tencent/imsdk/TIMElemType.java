// Stand-in for Tencent IM (old TIM v4 API, com.tencent.imsdk): the served SDK works in native code against Tencent's servers, neither of which runs here; this one delivers messages in-process.
package com.tencent.imsdk;

public enum TIMElemType {
    Text,
    Custom
}
