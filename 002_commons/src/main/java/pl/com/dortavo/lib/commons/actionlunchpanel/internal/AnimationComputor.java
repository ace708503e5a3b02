/*
 * Callback that receives an animated component each time one of its time values is set.
 */
package pl.com.dortavo.lib.commons.actionlunchpanel.internal;

public interface AnimationComputor {
    void compute(Object component);
}
