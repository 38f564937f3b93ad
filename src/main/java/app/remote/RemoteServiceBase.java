/*
 * Base for remote services that passes 0 to the base.FlagsBase constructor.
 */
package app.remote;

public abstract class RemoteServiceBase extends base.FlagsBase {

    protected RemoteServiceBase() {
        super(0);
    }
}
