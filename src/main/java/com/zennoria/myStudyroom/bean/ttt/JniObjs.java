/*
 * Serializable holder of public mutable fields with no behaviour of its own: numeric ids and
 * codes, strings, a byte buffer, flags and audio and video rate counters, filled and read by
 * callers.
 */
package com.zennoria.myStudyroom.bean.ttt;

import java.io.Serializable;

public class JniObjs implements Serializable {
    public long mUid;
    public int mReason;
    public int mIdentity;
    public int mJniType;
    public int mErrorType;
    public String pushURL;
    public boolean status;
    public String mChannelName;
    public byte[] buf;
    public String mSEI;
    public int mAudioRoute;
    public int mAudioSentBitrate;
    public int mAudioRecvBitrate;
    public int mVideoSentFps;
    public int mVideoSentBitrate;
    public int mVideoRecvBitrate;
    public int mAudioLevel;
    public boolean mIsDisableAudio;
}
