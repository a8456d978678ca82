/*
 * Reports the local and remote version numbers of a module by id.
 */
package app.module;

import android.content.Context;

public interface ModuleVersionChecker {

  public int getLocalVersion(Context context, String moduleId);

  public int getRemoteVersion(Context context, String moduleId, boolean retry);
}
