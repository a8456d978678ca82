package app.login;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

public final class AuthDialog extends Dialog {

    public final LoginClient client;

    /** Creates the dialog in the auth dialog style for the given client. */
  public AuthDialog(LoginClient client, FragmentActivity context) {
    // The theme is looked up in the app's resources, so removing that style breaks the build.
    super(context, com.lordetix.zenvato.R.style.com_facebook_auth_dialog);

    this.client = client;
  }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
