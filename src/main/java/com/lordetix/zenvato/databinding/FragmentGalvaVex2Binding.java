/*
 * Binds the layout fragment_flirty_level_2, which holds a single IndicatorSeekBar from the
 * com.warkiz widget library; the class name and the layout name differ, so the layout is found by
 * the name passed to inflate. bind succeeds only when the seek bar exists under the root and the
 * root is a ConstraintLayout; otherwise it throws.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lordetix.zenvato.R;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Binds the fragment_flirty_level_2 layout: the flirt level seek bar.
 */
public final class FragmentGalvaVex2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndicatorSeekBar seekbar;

  private FragmentGalvaVex2Binding(@NonNull ConstraintLayout rootView, @NonNull IndicatorSeekBar seekbar) {
    this.rootView = rootView;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalvaVex2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalvaVex2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching happens through addView when requested,
    // which fails on a null parent.
    View root = inflater.inflate(R.layout.fragment_flirty_level_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalvaVex2Binding bind(@NonNull View rootView) {
    int id;
    // The single lookup sets id first so the exception after the block can name the missing view.
    missingId: {
      id = R.id.seekbar;
      IndicatorSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // The cast makes a root of any other type throw ClassCastException instead of returning a
      // binding.
      return new FragmentGalvaVex2Binding((ConstraintLayout) rootView, seekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
