/*
 * Wraps the system AudioManager to read and switch the ringer mode, save, mute and restore the
 * music stream volume, request transient audio focus, and send pause or previous-track commands to
 * a music player by broadcast. setSilent and cancelSilent form a pair: the first silences the
 * ringer and mutes music, the second restores normal ringer mode and sets music back to
 * savedVolume. Only saveVolume writes savedVolume, so call it before setSilent, or cancelSilent
 * restores the initial 0 or an older saved level.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.youth.banner.util.LogUtils;

public class AudioUtil {
    /**
     * Shared between saveVolume and restoreVolume, and stays 0 until saveVolume runs.
     */
    public static int savedVolume;

    /**
     * 获取铃音模式
     */
    public static int getRingerMode(Context context) {
        AudioManager ringerMode = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int result = 0;
        // If the audio service is unavailable, the method returns 0 without querying anything.
        if (ringerMode != null) {
            result = ringerMode.getRingerMode();
        }
        return result;
    }


    public static void touchAudioManager(Context context) {
        AudioManager ringerMode = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static void saveVolume(Context context) {
        try {
            AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            savedVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停播放音乐
     */
    public static void pauseMusic(Context context) {
        // The broadcast names no target package, so any receiver registered for this action may
        // handle it. Nothing confirms that one did.
        Intent intent = new Intent();
        intent.setAction("com.android.music.musicservicecommand.pause");
        intent.putExtra("command", "pause");
        context.sendBroadcast(intent);
    }

    /**
     * 播放上一首
     */
    public static void playPreviousMusic(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.android.music.musicservicecommand.previous");
        intent.putExtra("command", "previous");
        context.sendBroadcast(intent);
    }

    public static void restoreVolume(Context context) {
        try {
            AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // FLAG_SHOW_UI makes the system show its volume slider while the level changes.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, AudioManager.FLAG_SHOW_UI);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void requestAudioFocus2(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // With a null listener, the caller is never told when focus is lost or regained.
        // AUDIOFOCUS_GAIN_TRANSIENT asks other players to pause only briefly.
        am.requestAudioFocus(null,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public static void muteVolume(Context context) {
        try {
            AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_SHOW_UI);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消静音
     */
    public static void cancelSilent(Context context) {
        AudioManager ringerMode = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (ringerMode != null) {
            ringerMode.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            ringerMode.getStreamVolume(AudioManager.STREAM_RING);
            // The ringer mode is set back to normal before the music volume is restored from
            // savedVolume.
            restoreVolume(context);
            LogUtils.e("SilentListenerService RINGING 取消静音");
        }
    }

    /**
     * 设置静音
     */
    public static void setSilent(Context context) {
        AudioManager ringerMode = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (ringerMode != null) {
            ringerMode.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            ringerMode.getStreamVolume(AudioManager.STREAM_RING);
            LogUtils.e("Silent: RINGING 已被静音");
            // Muting happens after the ringer switch and does not store the previous level.
            muteVolume(context);
        }
    }
}
