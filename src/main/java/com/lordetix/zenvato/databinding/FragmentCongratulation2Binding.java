/*
 * Gives typed access to the single text view of the congratulation screen, either by inflating
 * fragment_congratulation_2 and binding it or by binding a root view that already exists. A
 * binding is only ever created with tvIAm present; if it is absent, bind throws a
 * NullPointerException naming the id.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lordetix.zenvato.R;

/**
 * Binds the fragment_congratulation_2 layout: the summary text of the new character.
 */
public final class FragmentCongratulation2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvIAm;

  private FragmentCongratulation2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView tvIAm) {
    this.rootView = rootView;
    this.tvIAm = tvIAm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCongratulation2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCongratulation2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in addView when requested, and a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_congratulation_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCongratulation2Binding bind(@NonNull View rootView) {
    int id;
    // Only one lookup; id is set first so the message below can name it when the break is taken.
    missingId: {
      id = R.id.tvIAm;
      TextView tvIAm = ViewBindings.findChildViewById(rootView, id);
      if (tvIAm == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new FragmentCongratulation2Binding((ConstraintLayout) rootView, tvIAm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
