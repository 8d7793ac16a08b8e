// Stand-in for Tencent IM (old TIM v4 API, com.tencent.imsdk): the served SDK works in native code against Tencent's servers, neither of which runs here; this one delivers messages in-process.
package com.tencent.imsdk;

public class TIMGroupMemberInfo {

    private final String user;
    private final long joinTime;

    TIMGroupMemberInfo(String user, long joinTime) {
        this.user = user;
        this.joinTime = joinTime;
    }

    public String getUser() {
        return user;
    }

    /** Join time in seconds. */
    public long getJoinTime() {
        return joinTime;
    }
}
