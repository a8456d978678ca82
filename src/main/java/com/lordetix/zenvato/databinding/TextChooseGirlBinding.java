/*
 * Binds the text_choose_girl layout to typed fields. The inflate overloads build the view tree
 * from a LayoutInflater, then bind looks up the single TextView child by id and wraps it together
 * with the root. The root must be a LinearLayout, because bind casts it. If the child is missing,
 * the call fails at once with the resource name in the message, so the tvChooseGirl field is never
 * left null.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

public final class TextChooseGirlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChooseGirl;

  private TextChooseGirlBinding(@NonNull LinearLayout rootView, @NonNull TextView tvChooseGirl) {
    this.rootView = rootView;
    this.tvChooseGirl = tvChooseGirl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextChooseGirlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextChooseGirlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates unattached so the addView below controls attachment, while parent still
    // supplies layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.text_choose_girl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextChooseGirlBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view was not found.
    int id;
    missingId: {
      id = R.id.tv_choose_girl;
      TextView tvChooseGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseGirl == null) {
        break missingId;
      }

      return new TextChooseGirlBinding((LinearLayout) rootView, tvChooseGirl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
