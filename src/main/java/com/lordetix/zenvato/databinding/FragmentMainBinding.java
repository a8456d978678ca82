/*
 * Holds the main screen's toolbar, its fragment container and its bottom navigation, with a
 * LinearLayout root rather than the ConstraintLayout used by the sibling bindings. The toolbar is
 * an included layout, bound through ToolbarMainBinding as soon as it is found and before the other
 * lookups, so a fault inside the toolbar layout surfaces before a missing container or navigation
 * view would. inflate builds the tree from fragment_main and passes it to bind.
 */
package com.lordetix.zenvato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lordetix.zenvato.R;

/**
 * Binds the fragment_main layout: the toolbar, the tab host and the bottom navigation.
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarMainBinding toolbar;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final BottomNavigationView bottomNav;

  private FragmentMainBinding(@NonNull LinearLayout rootView, @NonNull ToolbarMainBinding toolbar, @NonNull FragmentContainerView fragmentContainer, @NonNull BottomNavigationView bottomNav) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.fragmentContainer = fragmentContainer;
    this.bottomNav = bottomNav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only helps build layout params; addView attaches the root when asked and throws
    // if parent is null then.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before fragment_container is looked up, so an exception from inside the toolbar
      // layout takes precedence over one about the later views.
      ToolbarMainBinding binding_toolbar = ToolbarMainBinding.bind(toolbar);

      // The resource id uses an underscore, fragment_container, while the field is
      // fragmentContainer; renaming one does not rename the other.
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      // The root must be a LinearLayout here; a ConstraintLayout root would throw
      // ClassCastException.
      return new FragmentMainBinding((LinearLayout) rootView, binding_toolbar, fragmentContainer, bottomNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
