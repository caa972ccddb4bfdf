// Stands in for JD Kepler's ActionCallBck: the answer to a login-state check.
package com.kepler.jd.Listener;

public abstract class ActionCallBck {
    public abstract boolean onDateCall(int code, String data);

    public abstract boolean onErrCall(int code, String msg);
}
