/*
 * Declares a single no-argument callback, onLoadingFinished, for implementers.
 */
package com.solrelix.nullLabs.test;

public interface ILoadingTaskListener
{
    void onLoadingFinished();
}
