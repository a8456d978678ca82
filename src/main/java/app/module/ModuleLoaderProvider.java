/*
 * Loads a module by id for a context, given a version checker.
 */
package app.module;

import android.content.Context;

public interface ModuleLoaderProvider {

  public loader.LoadedModule loadModule(
      Context context, String moduleId, ModuleVersionChecker mc);
}
