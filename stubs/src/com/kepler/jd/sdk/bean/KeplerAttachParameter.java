// Stands in for JD Kepler's KeplerAttachParameter: extra parameters for a JD page.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
