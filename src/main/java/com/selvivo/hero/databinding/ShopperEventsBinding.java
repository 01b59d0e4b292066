/*
 * Binds a layout whose root is itself a RecyclerView, exposed both through getRoot and through the
 * events field, which bind sets to the same object.
 */
package com.selvivo.hero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvivo.hero.R;

public final class ShopperEventsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView events;

  private ShopperEventsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView events) {
    this.rootView = rootView;
    this.events = events;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopperEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopperEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shopper_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopperEventsBinding bind(@NonNull View rootView) {
    // The casts below would let null through and store it in both fields, so null is rejected up
    // front with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup happens here. A root of any type other than RecyclerView fails this cast with
    // ClassCastException.
    RecyclerView events = (RecyclerView) rootView;

    return new ShopperEventsBinding((RecyclerView) rootView, events);
  }
}
