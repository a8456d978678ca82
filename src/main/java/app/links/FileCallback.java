/*
 * Single-method callback that receives a File, so it can be a lambda target.
 */
package app.links;

import java.io.File;

public interface FileCallback{
    void accept(File file);
}
