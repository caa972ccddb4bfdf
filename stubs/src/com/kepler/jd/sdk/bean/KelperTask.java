// Stands in for JD Kepler's KelperTask: a handle on a JD page being opened.
package com.kepler.jd.sdk.bean;

public class KelperTask {
}
