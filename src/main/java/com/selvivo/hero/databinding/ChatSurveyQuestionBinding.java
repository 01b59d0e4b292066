/*
 * Binds the chat_survey_question layout: a ConstraintLayout root with two Button choices, a
 * Guideline and a question text view. inflate creates the views and delegates to bind. bind
 * resolves the four children by id in order, and either builds the binding or throws naming the
 * first missing id. All fields are final and set in the private constructor.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivo.hero.R;

public final class ChatSurveyQuestionBinding implements ViewBinding {
  /**
   * Exposed only by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button choice1;

  @NonNull
  public final Button choice2;

  /**
   * The Guideline is a view in the hierarchy, so bind requires it to be present like the other
   * children.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView question;

  private ChatSurveyQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull Button choice1,
      @NonNull Button choice2, @NonNull Guideline guideline, @NonNull AppCompatTextView question) {
    this.rootView = rootView;
    this.choice1 = choice1;
    this.choice2 = choice2;
    this.guideline = guideline;
    this.question = question;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSurveyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSurveyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing. parent only yields layout params, and addView attaches when
    // requested. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.chat_survey_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSurveyQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // choice1 is looked up first, so it is the id reported when every child is missing.
      id = R.id.choice1;
      Button choice1 = ViewBindings.findChildViewById(rootView, id);
      if (choice1 == null) {
        break missingId;
      }

      id = R.id.choice2;
      Button choice2 = ViewBindings.findChildViewById(rootView, id);
      if (choice2 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.question;
      AppCompatTextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a non-ConstraintLayout root, after all four
      // children are found.
      return new ChatSurveyQuestionBinding((ConstraintLayout) rootView, choice1, choice2, guideline,
          question);
    }
    // id names the lookup that failed. For example, a missing guideline yields a resource name of
    // the form package:id/guideline in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
