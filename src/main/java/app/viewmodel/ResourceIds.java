/*
 * Exposes the model_calculator view id as a constant for this package.
 */
package app.viewmodel;

public abstract class ResourceIds {

    public static final int resourceId = R.id.model_calculator;
}
