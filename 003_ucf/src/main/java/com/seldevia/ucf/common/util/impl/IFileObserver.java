/*
 * Callback given the changed file when FileWatcher sees a newer modification time.
 */
package com.seldevia.ucf.common.util.impl;

import java.io.File;

public interface IFileObserver {

    void update(File file);
}
