/*
 * Shows one participant's video from the RTC engine in a layout with speaker, camera-switch,
 * channel and fullscreen controls. showRemoteWindow creates a renderer surface and attaches it to
 * the engine as the local camera when localId equals remoteId, or otherwise as that remote user's
 * video. reset removes the surface and hides the controls. Two flags hold mute state: localMuted
 * for this device's own audio, changed by the speaker button or updateAudio, and remoteMuted for
 * the other user, set by setRemoteMuted and checked by setVolumeLevel. backCamera tracks camera
 * switches, drives video mirroring and is turned back to the front camera on detach.
 */
package com.zennoria.myStudyroom.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wushuangtech.wstechapi.TTTRtcEngine;
import com.wushuangtech.wstechapi.model.VideoCanvas;
import com.zennoria.myStudyroom.R;

import app.model.IntHolder;
import app.util.LogUtils2;

import org.greenrobot.eventbus.EventBus;

public class RemoteWindow extends RelativeLayout implements View.OnClickListener {
  public ConstraintLayout videoLayout;
  public ImageView speakerImage;
  public ImageView switchCameraImage;
  public LinearLayout switchCameraLayout;
  public TextView idText;
  public TextView audioRateText;
  public TextView videoRateText;

  public LinearLayout fullLayout;
  public LinearLayout channelLayout;
  public ImageView channelImage;

  public Context context;
  public SurfaceView renderView;
  public TTTRtcEngine engine;
  /**
   * Mute state of this device's own outgoing audio.
   */
  public boolean localMuted = false;
  public boolean remoteMuted;
  public long localId;
  /**
   * A value of -1 means no participant is shown; reset puts it back.
   */
  public long remoteId = -1;
  public int orientation;
  /**
   * Remote video mirroring is always set to the opposite of this flag, so the front camera is
   * mirrored and the back camera is not.
   */
  public boolean backCamera = false;


  public RemoteWindow(Context context, AttributeSet set) {
    super(context, set);
    this.context = context;
    View view = LayoutInflater.from(context).inflate(R.layout.audio_remote_window, this, true);
    speakerImage = (ImageView) view.findViewById(R.id.speakimage);
    switchCameraImage = view.findViewById(R.id.remote_btn_switch_camera);
    switchCameraLayout = view.findViewById(R.id.layout_switch_camera_remote);
    idText = (TextView) view.findViewById(R.id.id);
    audioRateText = (TextView) view
            .findViewById(R.id.audiorate);
    videoRateText = (TextView) view.findViewById(R.id.videorate);
    videoLayout = view.findViewById(R.id.video_layout);
    fullLayout = view.findViewById(R.id.layout_full);
    fullLayout.setOnClickListener(this);
    channelLayout = view.findViewById(R.id.layout_channel);
    channelImage = view.findViewById(R.id.channel);

    // backCamera is still false here, so mirroring starts on.
    engine = TTTRtcEngine.getInstance();
    LogUtils2.log("RemoteWindow mTTTEngine.setRemoteVideoMirrored(!mIsBackCamera)==" + !backCamera);
    engine.setRemoteVideoMirrored(!backCamera);
  }

  public void clickSpeaker() {
    // Runs the speaker listener, which showRemoteWindow installs only for the local stream.
    speakerImage.performClick();
  }


  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.layout_full) {
      showFullscreen();
      // Posted after the window has switched to fullscreen, carrying the last stored orientation.
      EventBus.getDefault().post(new IntHolder(orientation));
    }
  }

  @Override
  public void onDetachedFromWindow() {
    // Going back to the front camera keeps engine state matched to backCamera=false for whatever
    // uses the engine next.
    if (backCamera) {
      engine.switchCamera();
      backCamera = false;
      engine.setRemoteVideoMirrored(!backCamera);
    }
    super.onDetachedFromWindow();
  }

  public void reset() {
    remoteId = -1;
    // Controls become INVISIBLE, not GONE, so they keep their layout space.
    speakerImage.setImageResource(R.drawable.mainly_btn_speaker_selector);
    speakerImage.setVisibility(INVISIBLE);
    switchCameraImage.setVisibility(INVISIBLE);
    idText.setVisibility(INVISIBLE);
    audioRateText.setVisibility(INVISIBLE);
    videoRateText.setVisibility(INVISIBLE);
    videoLayout.removeAllViews();
  }

  public void showById(long id) {
    LogUtils2.log("RemoteWindow show(long id)" + id);
    // localId is passed as -1, so an id of 42 fails the equality check and is set up as remote
    // video.
    showRemoteWindow(-1, id, 0);
  }

  public void showRemoteWindow(long localIdParam, long remoteIdParam, int orientationParam) {
    LogUtils2.log("RemoteWindow show(long localId, long id, int oritation)" + remoteIdParam);
    remoteId = remoteIdParam;
    localId = localIdParam;
    idText.setText(remoteId + "");
    // Only the local stream gets mute and camera handlers. Listeners installed by an earlier call
    // are left in place.
    if (localIdParam == remoteIdParam) {
      speakerImage.setOnClickListener(v -> {
        if (localIdParam == remoteIdParam) {
          // Flips the flag, updates both speaker icons, then tells the engine to mute or unmute
          // the outgoing stream.
          localMuted = !localMuted;
          speakerImage.setImageResource(localMuted ? R.drawable.mainly_btn_mute_speaker_selector : R.drawable.mainly_btn_speaker_selector);
          channelImage.setImageResource(localMuted ? R.drawable.mainly_btn_mute_speaker_selector : R.drawable.mainly_btn_speaker_selector);
          engine.muteLocalAudioStream(localMuted);
        }
      });
      switchCameraImage.setVisibility(VISIBLE);
      switchCameraImage.setOnClickListener(v -> {
        if (localIdParam == remoteIdParam) {
          engine.switchCamera();
          // Each tap flips the flag. Two taps return to the front camera with mirroring back on.
          backCamera = !backCamera;
          LogUtils2.log("mCameraImage mTTTEngine.setRemoteVideoMirrored(!mIsBackCamera)==" + !backCamera);
          engine.setRemoteVideoMirrored(!backCamera);
        }
      });
      // The camera-switch layout does the same as the camera icon.
      switchCameraLayout.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (localIdParam == remoteIdParam) {
            engine.switchCamera();
            backCamera = !backCamera;
            LogUtils2.log("mCameraImage mTTTEngine.setRemoteVideoMirrored(!mIsBackCamera)==" + !backCamera);
            engine.setRemoteVideoMirrored(!backCamera);
          }
        }
      });
      channelImage.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // Delegating keeps the channel and speaker icons on one shared mute state.
          speakerImage.performClick();
        }
      });
    }

    // A new surface is made on every call. Z-order media overlay places it above other surface
    // views in the window.
    renderView = TTTRtcEngine.CreateRendererView(context);
    renderView.setZOrderMediaOverlay(true);
    // 160102 is the render mode handed to the SDK for both local and remote canvases
    if (localIdParam == remoteIdParam) {
      // The local canvas uses uid 0 and receives the orientation. The remote canvas uses remoteId
      // and takes no orientation.
      engine.setupLocalVideo(new VideoCanvas(0L, 160102, renderView), orientationParam);
    } else {
      engine.setupRemoteVideo(new VideoCanvas(remoteId, 160102, renderView));
    }
    videoLayout.addView(renderView);
    // The icon follows remoteMuted even when the local stream is shown.
    speakerImage.setImageResource(remoteMuted ? R.drawable.mainly_btn_mute_speaker_selector : R.drawable.mainly_btn_speaker_selector);
  }

  /**
   * Hides the overlay layouts and shows the camera icon only for the local stream. Without a
   * renderer, only the window itself becomes visible.
   */
  public void showFullscreen() {
    if (renderView != null) {
      renderView.setVisibility(VISIBLE);
      fullLayout.setVisibility(GONE);
      channelLayout.setVisibility(GONE);
      switchCameraLayout.setVisibility(GONE);
      if (localId == remoteId) {
        switchCameraImage.setVisibility(VISIBLE);
      }
    }
    setVisibility(VISIBLE);
  }

  /**
   * The three overlay layouts change only when orientation is 8: they are shown for the local
   * stream and hidden otherwise. For any other value they keep their state. The speaker and camera
   * icons are hidden whenever a renderer exists.
   */
  public void updateLayout(int orientation) {
    if (renderView != null) {
      renderView.setVisibility(VISIBLE);
      if (orientation == 8) {
        if (localId == remoteId) {
          fullLayout.setVisibility(VISIBLE);
          channelLayout.setVisibility(VISIBLE);
          switchCameraLayout.setVisibility(VISIBLE);
        } else {
          fullLayout.setVisibility(GONE);
          channelLayout.setVisibility(GONE);
          switchCameraLayout.setVisibility(GONE);
        }
      }
      speakerImage.setVisibility(GONE);
      switchCameraImage.setVisibility(GONE);
    }
    setVisibility(VISIBLE);
  }

  public void hide() {
    if (renderView != null) {
      renderView.setVisibility(GONE);
    }
    setVisibility(GONE);
  }

  public void setAudioRate(String rate) {
    audioRateText.setText(rate);
  }

  public void setRemoteMuted(boolean isMuted) {
    remoteMuted = isMuted;
    speakerImage
            .setImageResource(isMuted ? R.drawable.mainly_btn_mute_speaker_selector : R.drawable.mainly_btn_speaker_selector);
    channelImage.setImageResource(isMuted ? R.drawable.mainly_btn_mute_speaker_selector : R.drawable.mainly_btn_speaker_selector);

  }

  /**
   * Ranges 0–3, 4–6 and 7–9 pick the normal, middle and big icons, so a level of 5 shows the
   * middle one. Levels outside 0–9 leave the icon unchanged. While remoteMuted is set, the call is
   * ignored so the mute icon stays.
   */
  public void setVolumeLevel(int volLevel) {
    if (!remoteMuted) {
      if (volLevel >= 0 && volLevel <= 3) {
        speakerImage.setImageResource(R.drawable.mainly_btn_speaker_selector);
      } else if (volLevel > 3 && volLevel <= 6) {
        speakerImage.setImageResource(R.drawable.mainly_btn_speaker_middle_selector);
      } else if (volLevel > 6 && volLevel <= 9) {
        speakerImage.setImageResource(R.drawable.mainly_btn_speaker_big_selector);
      }
    }

  }

  public void setVideoRate(String rate) {
    videoRateText.setText(rate);
  }

  public void updateAudio(boolean bool) {
    LogUtils2.log("RemoteWindow updateAudio ===bool===" + bool + "===mLocalIsMuted===" + localMuted);
    // Returns early when the state already matches. Otherwise the flip leaves localMuted equal to
    // bool: false with true becomes true. Only the icons change; the engine is not told.
    if (bool == localMuted) return;
    localMuted = !localMuted;
    speakerImage
            .setImageResource(localMuted ? R.drawable.mainly_btn_mute_speaker_selector : R.drawable.mainly_btn_speaker_selector);
    channelImage.setImageResource(localMuted ? R.drawable.mainly_btn_mute_speaker_selector : R.drawable.mainly_btn_speaker_selector);

  }
}
