// Stands in for JD Kepler's LoginListener: the outcome of a JD login.
package com.kepler.jd.Listener;

public abstract class LoginListener {
    public abstract void authSuccess();

    public abstract void authFailed(int errCode);
}
