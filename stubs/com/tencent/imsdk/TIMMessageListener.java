// Stand-in for Tencent IM (old TIM v4 API, com.tencent.imsdk): the served SDK works in native code against Tencent's servers, neither of which runs here; this one delivers messages in-process.
package com.tencent.imsdk;

import java.util.List;

/** Receives new messages; returning true keeps them from the listeners added after this one. */
public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
