/*
 * Receives notice that no task exists, or that one starts or ends.
 */
package com.mg.ad;

public interface ITaskCallback {
    void noTask();
    void taskStart();
    void taskEnd();
}
