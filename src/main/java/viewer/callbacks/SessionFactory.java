/*
 * Builds a session from a ResultCallback2 and returns an ActionResult.
 */
package viewer.callbacks;

import util.ActionResult;

public interface SessionFactory {
    ActionResult createSession(ActionResult.ResultCallback2 callback);
}
