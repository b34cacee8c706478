/*
 * Stand-in for Play Core's task listener (Play Core is not served here).
 */
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
