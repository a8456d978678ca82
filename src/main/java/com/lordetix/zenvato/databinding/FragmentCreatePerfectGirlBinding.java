/*
 * Binds the create-perfect-girl layout, whose root is a LinearLayout, and exposes its generate
 * button, tag list, premium label and an included toolbar as a nested ToolbarGalleryBinding. Both
 * inflate overloads inflate the layout and pass the root to bind. bind checks four ids in fixed
 * order and builds the instance only when all are present; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

public final class FragmentCreatePerfectGirlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnGenerate;

  /**
   * A binding for the included toolbar layout, not a view; it is built from the view under
   * includeToolbarPerfectGirl.
   */
  @NonNull
  public final ToolbarGalleryBinding includeToolbarPerfectGirl;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final TextView tvPremium;

  private FragmentCreatePerfectGirlBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnGenerate, @NonNull ToolbarGalleryBinding includeToolbarPerfectGirl,
      @NonNull RecyclerView rvTags, @NonNull TextView tvPremium) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.includeToolbarPerfectGirl = includeToolbarPerfectGirl;
    this.rvTags = rvTags;
    this.tvPremium = tvPremium;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePerfectGirlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePerfectGirlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attachment happens by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_perfect_girl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePerfectGirlBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting the last id looked up.
    int id;
    missingId: {
      id = R.id.btn_generate;
      AppCompatTextView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.includeToolbarPerfectGirl;
      View includeToolbarPerfectGirl = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbarPerfectGirl == null) {
        break missingId;
      }
      // Converted before rv_tags is checked, so anything ToolbarGalleryBinding.bind throws comes
      // ahead of later lookups.
      ToolbarGalleryBinding binding_includeToolbarPerfectGirl = ToolbarGalleryBinding.bind(includeToolbarPerfectGirl);

      id = R.id.rv_tags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.tv_premium;
      TextView tvPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast is reached only after all four lookups succeed.
      return new FragmentCreatePerfectGirlBinding((LinearLayout) rootView, btnGenerate,
          binding_includeToolbarPerfectGirl, rvTags, tvPremium);
    }
    // Only the first absent id is named. For example, when rv_tags is missing, tv_premium is never
    // looked up and the message ends with id/rv_tags.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
