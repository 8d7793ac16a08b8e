// Stand-in for Tencent IM (old TIM v4 API, com.tencent.imsdk): the served SDK works in native code against Tencent's servers, neither of which runs here; this one delivers messages in-process.
package com.tencent.imsdk;

/** One part of a TIMMessage. */
public abstract class TIMElem {

    private final TIMElemType type;

    TIMElem(TIMElemType type) {
        this.type = type;
    }

    public TIMElemType getType() {
        return type;
    }
}
