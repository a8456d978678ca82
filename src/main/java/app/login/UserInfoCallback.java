/*
 * Handles a JSON user-info response during login: it saves the response's "id" into the extras and
 * finishes the login through the handler, or completes the handler's client with an error result
 * for its pending request.
 */
package app.login;

import android.os.Bundle;

import app.analytics.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

import parcel.RequestException;

public final class UserInfoCallback implements JsonCallback {
  public final Bundle extras;
  public final ImageItem handler;
  public final LoginRequest request;

  public UserInfoCallback(Bundle extras, ImageItem handler, LoginRequest request) {
    this.extras = extras;
    this.handler = handler;
    this.request = request;
  }

  @Override
  public final void onSuccess(JSONObject jsonObject) {
    try {
      // A null response stores a null user id instead of failing, while a missing "id" key throws
      // JSONException and takes the error path.
      extras.putString(
        "com.facebook.platform.extra.USER_ID",
        jsonObject == null ? null : jsonObject.getString("id"));
      handler.completeLogin(extras, request);
    } catch (JSONException ex) {
      LoginHandler h = handler;
      h.getClient().complete(
        LoginResult.error(h.getClient().pendingRequest, "Caught exception",
          ex.getMessage(), null));
    }
  }

  @Override
  public final void onFailure(RequestException ex) {
    // A null exception still yields an error result, with a null message.
    LoginHandler h = handler;
    h.getClient().complete(LoginResult.error(h.getClient().pendingRequest, "Caught exception",
      ex == null ? null : ex.getMessage(), null));
  }
}
