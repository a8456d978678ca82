package app.login;

/** Outcome codes, each with its string label. */
public enum OutcomeType {
  SUCCESS("success"),
  CANCEL("cancel"),
  ERROR("error");

  /**
   * Each label is the lowercase name, e.g. CANCEL carries "cancel".
   */
  public final String label;

  OutcomeType(String label) {
    this.label = label;
  }
}
