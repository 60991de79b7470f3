/*
 * Constant holding the app's package-scoped cloud-to-device messaging permission name.
 */
package com.elvovik.gpsfix;

public final class Manifest {
  public final static class permission {
    public static final String C2D_MESSAGE="com.elvovik.gpsfix.permission.C2D_MESSAGE";
  }
}
