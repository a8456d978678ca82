/*
 * Ties the name-entry screen's text field and its three icon buttons to typed fields. inflate
 * builds the view tree from fragment_enter_name_2 and defers to bind, which looks the four views
 * up in the order et, ivCleanTextName, ivEditName, ivRandomName and stops at the first one
 * missing. A binding that is created always holds all four, so callers need no null checks on
 * these fields.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lordetix.zenvato.R;

/**
 * Binds the fragment_enter_name_2 layout: the name field and its clear, edit and random buttons.
 */
public final class FragmentEnterName2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView ivCleanTextName;

  @NonNull
  public final ImageView ivEditName;

  @NonNull
  public final ImageView ivRandomName;

  private FragmentEnterName2Binding(@NonNull ConstraintLayout rootView, @NonNull EditText et, @NonNull ImageView ivCleanTextName, @NonNull ImageView ivEditName, @NonNull ImageView ivRandomName) {
    this.rootView = rootView;
    this.et = et;
    this.ivCleanTextName = ivCleanTextName;
    this.ivEditName = ivEditName;
    this.ivRandomName = ivRandomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterName2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root has no
    // container layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterName2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only helps build the root's layout params; addView below attaches it when asked,
    // and throws if parent is null in that case.
    View root = inflater.inflate(R.layout.fragment_enter_name_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterName2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and the first null breaks out, so the error names only the first absent
    // id; if both ivEditName and ivRandomName are missing, only ivEditName is reported.
    missingId: {
      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.ivCleanTextName;
      ImageView ivCleanTextName = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanTextName == null) {
        break missingId;
      }

      id = R.id.ivEditName;
      ImageView ivEditName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditName == null) {
        break missingId;
      }

      id = R.id.ivRandomName;
      ImageView ivRandomName = ViewBindings.findChildViewById(rootView, id);
      if (ivRandomName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top element is a
      // ConstraintLayout.
      return new FragmentEnterName2Binding((ConstraintLayout) rootView, et, ivCleanTextName, ivEditName, ivRandomName);
    }
    // getResourceName yields the full name, for example com.lordetix.zenvato:id/ivEditName, which
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
