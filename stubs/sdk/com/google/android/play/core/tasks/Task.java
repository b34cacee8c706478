/*
 * Stand-in for Play Core's Task: a task that is already over when it is made, unsuccessful, as there is no Play Store here.
 */
package com.google.android.play.core.tasks;

public class Task<T> {

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    public boolean isSuccessful() {
        return false;
    }
}
