/*
 * Binds a screen layout that holds two copies of the same card layout, a toolbar and a linear
 * container. The root is a LinearLayout, and bind casts it to that type. bind finds each included
 * element by its include id and wraps it: create_famous and create_perfect both go through
 * CustomGirlChooseBinding.bind, and the toolbar goes through ItemToolbarBinding.bind. Each card
 * therefore gets its own holder over its own subtree. A missing view, here or inside an included
 * layout, ends in a NullPointerException that names the id.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetix.zenvato.R;

public final class FragmentCustomGirlChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both card fields use the same binding class. Their inner views carry the same ids, so only the
   * include ids create_famous and create_perfect tell the two cards apart.
   */
  @NonNull
  public final CustomGirlChooseBinding createFamous;

  @NonNull
  public final CustomGirlChooseBinding createPerfect;

  @NonNull
  public final ItemToolbarBinding includeToolbarChooseGirl;

  @NonNull
  public final LinearLayout scrollViewCustomGirl;

  private FragmentCustomGirlChooseBinding(@NonNull LinearLayout rootView,
      @NonNull CustomGirlChooseBinding createFamous,
      @NonNull CustomGirlChooseBinding createPerfect,
      @NonNull ItemToolbarBinding includeToolbarChooseGirl,
      @NonNull LinearLayout scrollViewCustomGirl) {
    this.rootView = rootView;
    this.createFamous = createFamous;
    this.createPerfect = createPerfect;
    this.includeToolbarChooseGirl = includeToolbarChooseGirl;
    this.scrollViewCustomGirl = scrollViewCustomGirl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomGirlChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomGirlChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach set to false so that the root gets layout params but is
    // returned itself. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_custom_girl_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomGirlChooseBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the return to the throw, and id holds the id that was not
    // found.
    missingId: {
      id = R.id.create_famous;
      View createFamous = ViewBindings.findChildViewById(rootView, id);
      if (createFamous == null) {
        break missingId;
      }
      // bind gets only this card's subtree. Its lookups for btn_generate, title_tv and the other
      // views therefore resolve inside this card, not inside create_perfect.
      CustomGirlChooseBinding binding_createFamous = CustomGirlChooseBinding.bind(createFamous);

      id = R.id.create_perfect;
      View createPerfect = ViewBindings.findChildViewById(rootView, id);
      if (createPerfect == null) {
        break missingId;
      }
      CustomGirlChooseBinding binding_createPerfect = CustomGirlChooseBinding.bind(createPerfect);

      id = R.id.includeToolbarChooseGirl;
      View includeToolbarChooseGirl = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbarChooseGirl == null) {
        break missingId;
      }
      ItemToolbarBinding binding_includeToolbarChooseGirl = ItemToolbarBinding.bind(includeToolbarChooseGirl);

      id = R.id.scroll_view_custom_girl;
      // A plain view lookup with no nested binding, so only the presence of the container is
      // checked.
      LinearLayout scrollViewCustomGirl = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewCustomGirl == null) {
        break missingId;
      }

      return new FragmentCustomGirlChooseBinding((LinearLayout) rootView, binding_createFamous,
          binding_createPerfect, binding_includeToolbarChooseGirl, scrollViewCustomGirl);
    }
    // getResourceName gives the readable package:id/name form for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
