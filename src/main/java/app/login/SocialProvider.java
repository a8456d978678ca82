package app.login;

/** App a login can target; {@link #toString()} gives its lowercase key. */
public enum SocialProvider {
  FACEBOOK("facebook"),
  INSTAGRAM("instagram")
  ;

  public final String value;

  SocialProvider(String value) {
    this.value = value;
  }

  /**
   * Final, so every provider prints as its lowercase key, e.g. FACEBOOK as "facebook".
   */
  @Override
  public final String toString() {
    return value;
  }
}
