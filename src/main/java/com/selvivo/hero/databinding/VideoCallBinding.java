/*
 * Wraps the video_call layout and exposes each of its required child views as a typed, non-null
 * public field. Callers either inflate the layout through one of the two inflate methods, both of
 * which end in bind, or pass an already inflated root straight to bind. bind looks up each view by
 * id in a fixed order. It stops and throws at the first view it cannot find, and otherwise hands
 * every view to the private constructor, which only stores them. The root ConstraintLayout is kept
 * twice: as the private rootView returned by getRoot, and as the public videoContainer field.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.twilio.video.VideoTextureView;
import com.twilio.video.VideoView;
import com.selvivo.hero.R;

/**
 * Holds nothing but final view references, each set once in the constructor, so a binding stays
 * tied to the one view tree passed to bind; binding another tree means calling bind or inflate
 * again and getting a new instance.
 */
public final class VideoCallBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind fills it by casting the passed view to
   * ConstraintLayout, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Callers read these public fields directly; each one is non-null because bind throws rather
   * than build the object when any lookup returns null.
   */
  @NonNull
  public final FrameLayout accept;

  @NonNull
  public final AppCompatTextView associateStateText;

  @NonNull
  public final AppCompatTextView backToChat;

  @NonNull
  public final LinearLayout callControls;

  @NonNull
  public final AppCompatTextView calling;

  @NonNull
  public final ImageView callingAvatar;

  @NonNull
  public final AppCompatTextView callingFullStops;

  @NonNull
  public final AppCompatTextView callingName;

  @NonNull
  public final ConstraintLayout callingScreen;

  @NonNull
  public final ConstraintLayout connectionEnd;

  @NonNull
  public final AppCompatTextView connectionEndBottomLabel;

  @NonNull
  public final AppCompatTextView connectionEndText;

  @NonNull
  public final FrameLayout decline;

  @NonNull
  public final AppCompatTextView done;

  @NonNull
  public final FrameLayout endCall;

  @NonNull
  public final ImageView endedAvatar;

  @NonNull
  public final AppCompatTextView endedLabel;

  @NonNull
  public final AppCompatTextView endedName;

  @NonNull
  public final ConstraintLayout endedScreen;

  /**
   * Guideline objects are required just like the visible views, so deleting one from the layout
   * makes bind throw even if no caller ever reads that field.
   */
  @NonNull
  public final Guideline gradientGuidelineBottom;

  @NonNull
  public final Guideline gradientGuidelineTop;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final FrameLayout hidePrimaryView;

  @NonNull
  public final FrameLayout hideWindowedView;

  @NonNull
  public final AppCompatTextView incoming;

  @NonNull
  public final ImageView incomingAvatar;

  @NonNull
  public final Guideline incomingGuideline;

  @NonNull
  public final AppCompatTextView incomingName;

  @NonNull
  public final ConstraintLayout incomingScreen;

  @NonNull
  public final AppCompatTextView live;

  @NonNull
  public final ImageView participantAudioDisabled;

  @NonNull
  public final AppCompatTextView participantDisabledAudioText;

  @NonNull
  public final AppCompatTextView participantDisabledEverythingText;

  @NonNull
  public final AppCompatTextView participantDisabledVideoText;

  @NonNull
  public final ConstraintLayout participantNoAudio;

  @NonNull
  public final ConstraintLayout participantNoVideo;

  @NonNull
  public final ConstraintLayout participantNothing;

  @NonNull
  public final ImageView participantNothingAudio;

  @NonNull
  public final ImageView participantNothingVideo;

  @NonNull
  public final ImageView participantVideoDisabled;

  @NonNull
  public final ConstraintLayout poorConnection;

  /**
   * primaryVideoView and windowedVideoView use two different view classes from the same video
   * library; the layout must declare each id with the matching class, or the typed assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final VideoView primaryVideoView;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final AppCompatTextView recordingTime;

  @NonNull
  public final FrameLayout toggleAudio;

  @NonNull
  public final FrameLayout toggleCamera;

  @NonNull
  public final FrameLayout toggleMicrophone;

  @NonNull
  public final ImageView toggleVideo;

  /**
   * Not found by id: bind stores the root view here, so this field and getRoot return the very
   * same ConstraintLayout instance.
   */
  @NonNull
  public final ConstraintLayout videoContainer;

  @NonNull
  public final VideoTextureView windowedVideoView;

  @NonNull
  public final CardView windowedView;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument; the constructor itself checks nothing and just stores each reference.
   */
  private VideoCallBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout accept,
      @NonNull AppCompatTextView associateStateText, @NonNull AppCompatTextView backToChat,
      @NonNull LinearLayout callControls, @NonNull AppCompatTextView calling,
      @NonNull ImageView callingAvatar, @NonNull AppCompatTextView callingFullStops,
      @NonNull AppCompatTextView callingName, @NonNull ConstraintLayout callingScreen,
      @NonNull ConstraintLayout connectionEnd, @NonNull AppCompatTextView connectionEndBottomLabel,
      @NonNull AppCompatTextView connectionEndText, @NonNull FrameLayout decline,
      @NonNull AppCompatTextView done, @NonNull FrameLayout endCall, @NonNull ImageView endedAvatar,
      @NonNull AppCompatTextView endedLabel, @NonNull AppCompatTextView endedName,
      @NonNull ConstraintLayout endedScreen, @NonNull Guideline gradientGuidelineBottom,
      @NonNull Guideline gradientGuidelineTop, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull FrameLayout hidePrimaryView, @NonNull FrameLayout hideWindowedView,
      @NonNull AppCompatTextView incoming, @NonNull ImageView incomingAvatar,
      @NonNull Guideline incomingGuideline, @NonNull AppCompatTextView incomingName,
      @NonNull ConstraintLayout incomingScreen, @NonNull AppCompatTextView live,
      @NonNull ImageView participantAudioDisabled,
      @NonNull AppCompatTextView participantDisabledAudioText,
      @NonNull AppCompatTextView participantDisabledEverythingText,
      @NonNull AppCompatTextView participantDisabledVideoText,
      @NonNull ConstraintLayout participantNoAudio, @NonNull ConstraintLayout participantNoVideo,
      @NonNull ConstraintLayout participantNothing, @NonNull ImageView participantNothingAudio,
      @NonNull ImageView participantNothingVideo, @NonNull ImageView participantVideoDisabled,
      @NonNull ConstraintLayout poorConnection, @NonNull VideoView primaryVideoView,
      @NonNull FrameLayout progress, @NonNull AppCompatTextView recordingTime,
      @NonNull FrameLayout toggleAudio, @NonNull FrameLayout toggleCamera,
      @NonNull FrameLayout toggleMicrophone, @NonNull ImageView toggleVideo,
      @NonNull ConstraintLayout videoContainer, @NonNull VideoTextureView windowedVideoView,
      @NonNull CardView windowedView) {
    // Plain assignments with nothing read back, but many neighbouring parameters share a type, so
    // a swapped argument in bind would still compile and silently bind the wrong view to a field.
    this.rootView = rootView;
    this.accept = accept;
    this.associateStateText = associateStateText;
    this.backToChat = backToChat;
    this.callControls = callControls;
    this.calling = calling;
    this.callingAvatar = callingAvatar;
    this.callingFullStops = callingFullStops;
    this.callingName = callingName;
    this.callingScreen = callingScreen;
    this.connectionEnd = connectionEnd;
    this.connectionEndBottomLabel = connectionEndBottomLabel;
    this.connectionEndText = connectionEndText;
    this.decline = decline;
    this.done = done;
    this.endCall = endCall;
    this.endedAvatar = endedAvatar;
    this.endedLabel = endedLabel;
    this.endedName = endedName;
    this.endedScreen = endedScreen;
    this.gradientGuidelineBottom = gradientGuidelineBottom;
    this.gradientGuidelineTop = gradientGuidelineTop;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.hidePrimaryView = hidePrimaryView;
    this.hideWindowedView = hideWindowedView;
    this.incoming = incoming;
    this.incomingAvatar = incomingAvatar;
    this.incomingGuideline = incomingGuideline;
    this.incomingName = incomingName;
    this.incomingScreen = incomingScreen;
    this.live = live;
    this.participantAudioDisabled = participantAudioDisabled;
    this.participantDisabledAudioText = participantDisabledAudioText;
    this.participantDisabledEverythingText = participantDisabledEverythingText;
    this.participantDisabledVideoText = participantDisabledVideoText;
    this.participantNoAudio = participantNoAudio;
    this.participantNoVideo = participantNoVideo;
    this.participantNothing = participantNothing;
    this.participantNothingAudio = participantNothingAudio;
    this.participantNothingVideo = participantNothingVideo;
    this.participantVideoDisabled = participantVideoDisabled;
    this.poorConnection = poorConnection;
    this.primaryVideoView = primaryVideoView;
    this.progress = progress;
    this.recordingTime = recordingTime;
    this.toggleAudio = toggleAudio;
    this.toggleCamera = toggleCamera;
    this.toggleMicrophone = toggleMicrophone;
    this.toggleVideo = toggleVideo;
    // Receives the same object as rootView above, since bind passes the root for both parameters.
    this.videoContainer = videoContainer;
    this.windowedVideoView = windowedVideoView;
    this.windowedView = windowedView;
  }

  /**
   * Returns the ConstraintLayout stored at construction, which is the view first given to bind;
   * callers show or attach this view to display the layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container; the caller must place getRoot() in a view hierarchy itself.
   */
  @NonNull
  public static VideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater so the root's layout attributes become layout params suited to
   * that parent, even when the root is not attached.
   */
  @NonNull
  public static VideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true the inflater returns the parent instead of the
    // inflated view, and bind would then search and cast the wrong view; attaching is done by hand
    // just below.
    View root = inflater.inflate(R.layout.video_call, parent, false);
    // parent is dereferenced only here, so a null parent is accepted when attachToParent is false
    // and throws NullPointerException when it is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required id is absent, bind throws here; by then the root has already been added to
    // parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere, as long as it is a ConstraintLayout whose subtree holds
   * every required id; most lookups run before the root is cast, so a missing early view is
   * reported before a wrong root class would be.
   */
  @NonNull
  public static VideoCallBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The success path returns from inside this labeled block; every break skips that return and
    // lands on the error code after the block.
    missingId: {
      // id is set before each lookup, not after, so a failed lookup leaves its own id behind; for
      // example, if accept is found but associateStateText is not, id equals
      // R.id.associateStateText when the block is left.
      id = R.id.accept;
      // findChildViewById returns null rather than throwing when nothing under rootView has the
      // id; the result is cast to FrameLayout by the assignment.
      FrameLayout accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.associateStateText;
      AppCompatTextView associateStateText = ViewBindings.findChildViewById(rootView, id);
      if (associateStateText == null) {
        break missingId;
      }

      id = R.id.backToChat;
      AppCompatTextView backToChat = ViewBindings.findChildViewById(rootView, id);
      if (backToChat == null) {
        break missingId;
      }

      id = R.id.callControls;
      LinearLayout callControls = ViewBindings.findChildViewById(rootView, id);
      if (callControls == null) {
        break missingId;
      }

      id = R.id.calling;
      AppCompatTextView calling = ViewBindings.findChildViewById(rootView, id);
      if (calling == null) {
        break missingId;
      }

      id = R.id.callingAvatar;
      ImageView callingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (callingAvatar == null) {
        break missingId;
      }

      id = R.id.callingFullStops;
      AppCompatTextView callingFullStops = ViewBindings.findChildViewById(rootView, id);
      if (callingFullStops == null) {
        break missingId;
      }

      id = R.id.callingName;
      AppCompatTextView callingName = ViewBindings.findChildViewById(rootView, id);
      if (callingName == null) {
        break missingId;
      }

      // Container views such as callingScreen are required in the same way as their children;
      // every lookup searches from rootView independently, so finding a child does not depend on
      // its container having been checked first.
      id = R.id.callingScreen;
      ConstraintLayout callingScreen = ViewBindings.findChildViewById(rootView, id);
      if (callingScreen == null) {
        break missingId;
      }

      id = R.id.connectionEnd;
      ConstraintLayout connectionEnd = ViewBindings.findChildViewById(rootView, id);
      if (connectionEnd == null) {
        break missingId;
      }

      id = R.id.connectionEndBottomLabel;
      AppCompatTextView connectionEndBottomLabel = ViewBindings.findChildViewById(rootView, id);
      if (connectionEndBottomLabel == null) {
        break missingId;
      }

      id = R.id.connectionEndText;
      AppCompatTextView connectionEndText = ViewBindings.findChildViewById(rootView, id);
      if (connectionEndText == null) {
        break missingId;
      }

      id = R.id.decline;
      FrameLayout decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      id = R.id.done;
      AppCompatTextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.endCall;
      FrameLayout endCall = ViewBindings.findChildViewById(rootView, id);
      if (endCall == null) {
        break missingId;
      }

      id = R.id.endedAvatar;
      ImageView endedAvatar = ViewBindings.findChildViewById(rootView, id);
      if (endedAvatar == null) {
        break missingId;
      }

      id = R.id.endedLabel;
      AppCompatTextView endedLabel = ViewBindings.findChildViewById(rootView, id);
      if (endedLabel == null) {
        break missingId;
      }

      id = R.id.endedName;
      AppCompatTextView endedName = ViewBindings.findChildViewById(rootView, id);
      if (endedName == null) {
        break missingId;
      }

      id = R.id.endedScreen;
      ConstraintLayout endedScreen = ViewBindings.findChildViewById(rootView, id);
      if (endedScreen == null) {
        break missingId;
      }

      // With incomingGuideline further down, there are seven Guideline lookups in all, and each
      // must succeed for bind to return.
      id = R.id.gradientGuidelineBottom;
      Guideline gradientGuidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (gradientGuidelineBottom == null) {
        break missingId;
      }

      id = R.id.gradientGuidelineTop;
      Guideline gradientGuidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (gradientGuidelineTop == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.hidePrimaryView;
      FrameLayout hidePrimaryView = ViewBindings.findChildViewById(rootView, id);
      if (hidePrimaryView == null) {
        break missingId;
      }

      id = R.id.hideWindowedView;
      FrameLayout hideWindowedView = ViewBindings.findChildViewById(rootView, id);
      if (hideWindowedView == null) {
        break missingId;
      }

      id = R.id.incoming;
      AppCompatTextView incoming = ViewBindings.findChildViewById(rootView, id);
      if (incoming == null) {
        break missingId;
      }

      id = R.id.incomingAvatar;
      ImageView incomingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (incomingAvatar == null) {
        break missingId;
      }

      id = R.id.incomingGuideline;
      Guideline incomingGuideline = ViewBindings.findChildViewById(rootView, id);
      if (incomingGuideline == null) {
        break missingId;
      }

      id = R.id.incomingName;
      AppCompatTextView incomingName = ViewBindings.findChildViewById(rootView, id);
      if (incomingName == null) {
        break missingId;
      }

      id = R.id.incomingScreen;
      ConstraintLayout incomingScreen = ViewBindings.findChildViewById(rootView, id);
      if (incomingScreen == null) {
        break missingId;
      }

      id = R.id.live;
      AppCompatTextView live = ViewBindings.findChildViewById(rootView, id);
      if (live == null) {
        break missingId;
      }

      // bind only checks that each view exists, not that it is visible, so views set to GONE in
      // the layout still pass the lookup.
      id = R.id.participantAudioDisabled;
      ImageView participantAudioDisabled = ViewBindings.findChildViewById(rootView, id);
      if (participantAudioDisabled == null) {
        break missingId;
      }

      id = R.id.participantDisabledAudioText;
      AppCompatTextView participantDisabledAudioText = ViewBindings.findChildViewById(rootView, id);
      if (participantDisabledAudioText == null) {
        break missingId;
      }

      id = R.id.participantDisabledEverythingText;
      AppCompatTextView participantDisabledEverythingText =
          ViewBindings.findChildViewById(rootView, id);
      if (participantDisabledEverythingText == null) {
        break missingId;
      }

      id = R.id.participantDisabledVideoText;
      AppCompatTextView participantDisabledVideoText = ViewBindings.findChildViewById(rootView, id);
      if (participantDisabledVideoText == null) {
        break missingId;
      }

      id = R.id.participantNoAudio;
      ConstraintLayout participantNoAudio = ViewBindings.findChildViewById(rootView, id);
      if (participantNoAudio == null) {
        break missingId;
      }

      id = R.id.participantNoVideo;
      ConstraintLayout participantNoVideo = ViewBindings.findChildViewById(rootView, id);
      if (participantNoVideo == null) {
        break missingId;
      }

      id = R.id.participantNothing;
      ConstraintLayout participantNothing = ViewBindings.findChildViewById(rootView, id);
      if (participantNothing == null) {
        break missingId;
      }

      id = R.id.participantNothingAudio;
      ImageView participantNothingAudio = ViewBindings.findChildViewById(rootView, id);
      if (participantNothingAudio == null) {
        break missingId;
      }

      id = R.id.participantNothingVideo;
      ImageView participantNothingVideo = ViewBindings.findChildViewById(rootView, id);
      if (participantNothingVideo == null) {
        break missingId;
      }

      id = R.id.participantVideoDisabled;
      ImageView participantVideoDisabled = ViewBindings.findChildViewById(rootView, id);
      if (participantVideoDisabled == null) {
        break missingId;
      }

      id = R.id.poorConnection;
      ConstraintLayout poorConnection = ViewBindings.findChildViewById(rootView, id);
      if (poorConnection == null) {
        break missingId;
      }

      // Typed as VideoView, while windowedVideoView is a VideoTextureView; swapping the two
      // classes in the layout would pass the null check and fail on the assignment cast.
      id = R.id.primaryVideoView;
      VideoView primaryVideoView = ViewBindings.findChildViewById(rootView, id);
      if (primaryVideoView == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recordingTime;
      AppCompatTextView recordingTime = ViewBindings.findChildViewById(rootView, id);
      if (recordingTime == null) {
        break missingId;
      }

      id = R.id.toggleAudio;
      FrameLayout toggleAudio = ViewBindings.findChildViewById(rootView, id);
      if (toggleAudio == null) {
        break missingId;
      }

      id = R.id.toggleCamera;
      FrameLayout toggleCamera = ViewBindings.findChildViewById(rootView, id);
      if (toggleCamera == null) {
        break missingId;
      }

      id = R.id.toggleMicrophone;
      FrameLayout toggleMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (toggleMicrophone == null) {
        break missingId;
      }

      // toggleVideo is an ImageView, while the other toggle ids are FrameLayouts; the declared
      // type here must follow the layout's class for that id.
      id = R.id.toggleVideo;
      ImageView toggleVideo = ViewBindings.findChildViewById(rootView, id);
      if (toggleVideo == null) {
        break missingId;
      }

      // No lookup or null check: the root itself fills this field, so it cannot be missing, but
      // the cast throws ClassCastException if the root is not a ConstraintLayout, before the two
      // remaining lookups run.
      ConstraintLayout videoContainer = (ConstraintLayout) rootView;

      // These last two lookups run after the root cast, so when the root has the wrong class,
      // their absence is never reported.
      id = R.id.windowedVideoView;
      VideoTextureView windowedVideoView = ViewBindings.findChildViewById(rootView, id);
      if (windowedVideoView == null) {
        break missingId;
      }

      id = R.id.windowedView;
      CardView windowedView = ViewBindings.findChildViewById(rootView, id);
      if (windowedView == null) {
        break missingId;
      }

      // The root is passed twice, cast directly as rootView and through the local videoContainer;
      // arguments must follow the constructor's parameter order exactly.
      return new VideoCallBinding((ConstraintLayout) rootView, accept, associateStateText,
          backToChat, callControls, calling, callingAvatar, callingFullStops, callingName,
          callingScreen, connectionEnd, connectionEndBottomLabel, connectionEndText, decline, done,
          endCall, endedAvatar, endedLabel, endedName, endedScreen, gradientGuidelineBottom,
          gradientGuidelineTop, guideline, guideline2, guideline3, guideline4, hidePrimaryView,
          hideWindowedView, incoming, incomingAvatar, incomingGuideline, incomingName,
          incomingScreen, live, participantAudioDisabled, participantDisabledAudioText,
          participantDisabledEverythingText, participantDisabledVideoText, participantNoAudio,
          participantNoVideo, participantNothing, participantNothingAudio, participantNothingVideo,
          participantVideoDisabled, poorConnection, primaryVideoView, progress, recordingTime,
          toggleAudio, toggleCamera, toggleMicrophone, toggleVideo, videoContainer,
          windowedVideoView, windowedView);
    }
    // This builds the full resource name of the first id that failed, for example
    // "com.selvivo.hero:id/accept" when the accept view is not found. Lookups run in the order
    // written, so if several views are missing, only the first one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so no binding with a null field is ever built; a
    // NullPointerException is unchecked, so callers of bind and both inflate methods need no
    // throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
